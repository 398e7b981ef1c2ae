package com.daltedex.smartdialer.v6;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment;
import com.daltedex.smartdialer.R;
import com.daltedex.smartdialer.multiprocess.ProcessManager;

/**
 * The launcher: shows the game's home page.
 */
public class TPDStartupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        // After a re-creation the fragment manager has already restored the home page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.startup_container, new HomeFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProcessManager.getInst().onForegroundStartupFinished();
    }
}

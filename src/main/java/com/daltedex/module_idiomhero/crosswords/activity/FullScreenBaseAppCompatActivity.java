package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/**
 * An AppCompatActivity without title bar or status bar.
 */
public class FullScreenBaseAppCompatActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Content of the plain screens: a back button, a title and a line of information; returns the
     * list below them.
     */
    protected ListView setupPlainScreen(String title, String info) {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_screen_title)).setText(title);
        ((TextView) findViewById(R.id.tv_screen_info)).setText(info);
        findViewById(R.id.btn_screen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return findViewById(R.id.list_screen);
    }
}

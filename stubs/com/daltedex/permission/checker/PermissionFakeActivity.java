// Stand-in for the maker's permission-guide library: the screen that guides the user through a permission setting, a plain screen with its hint.
package com.daltedex.permission.checker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PermissionFakeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("请在系统设置中开启权限");
        setContentView(text);
    }
}

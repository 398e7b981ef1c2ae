// Stand-in for the maker's permission-guide library: the screen that guides the user to the accessibility service, a plain screen with its hint.
package com.daltedex.permission.accessibilitypermission;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AccessibilityPermissionProcessHaiLaiDianActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("请在无障碍设置中开启服务");
        setContentView(text);
    }
}

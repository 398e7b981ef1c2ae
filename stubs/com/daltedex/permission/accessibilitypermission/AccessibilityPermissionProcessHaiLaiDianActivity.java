// Stand-in for the maker's permission-guide library: the screen that guides the user to the accessibility service (an empty screen).
package com.daltedex.permission.accessibilitypermission;

import android.app.Activity;

public class AccessibilityPermissionProcessHaiLaiDianActivity extends Activity {
}

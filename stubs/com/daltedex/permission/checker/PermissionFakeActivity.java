// Stand-in for the maker's permission-guide library: the screen that guides the user through a permission setting (an empty screen).
package com.daltedex.permission.checker;

import android.app.Activity;

public class PermissionFakeActivity extends Activity {
}

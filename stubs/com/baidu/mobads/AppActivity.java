// Stand-in for Baidu's ad SDK landing-page activity (an empty screen).
package com.baidu.mobads;

import android.app.Activity;

public class AppActivity extends Activity {
}

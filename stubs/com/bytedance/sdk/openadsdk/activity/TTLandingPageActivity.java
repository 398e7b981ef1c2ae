// Stand-in for ByteDance's ad SDK landing-page activity (an empty screen).
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTLandingPageActivity extends Activity {
}

// Stand-in for the maker's ad library: the ad landing-page browser (an empty screen).
package com.daltedex.ads.naga.browser;

import android.app.Activity;

public class BrowserActivity extends Activity {
}

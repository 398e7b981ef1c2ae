// Stand-in for the maker's ad library: the ad landing-page browser, a plain screen showing the page address it was started with.
package com.daltedex.ads.naga.browser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class BrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getDataString());
        setContentView(text);
    }
}

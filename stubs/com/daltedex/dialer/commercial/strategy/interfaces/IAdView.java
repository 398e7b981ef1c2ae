// Stand-in for the maker's commercial library: receives the ads a presenter fetched.
package com.daltedex.dialer.commercial.strategy.interfaces;

import com.daltedex.ads.platform.AD;

import java.util.List;

public interface IAdView {
    void renderAd(List<AD> ads);
}

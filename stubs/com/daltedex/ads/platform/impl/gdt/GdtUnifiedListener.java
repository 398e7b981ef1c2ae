// Stand-in for the maker's ad platform library: click callback of a bound native ad.
package com.daltedex.ads.platform.impl.gdt;

public interface GdtUnifiedListener {
    void onAdClicked();
}

// Stand-in for the maker's HTTP library: the disk cache's converter. The app runs with
// CacheType.NO_CACHE, so nothing is ever written through it.
package com.daltedex.android.http.cache.converter;

public class GsonDiskConverter {
}

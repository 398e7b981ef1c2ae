// Stand-in for the maker's HTTP library: the cache policy of requests.
package com.daltedex.android.http.cache.entity;

public enum CacheType {
    NO_CACHE
}

/* Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode), not served by any registry: the one
   cache mode the app sets. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always go to the network; nothing is cached. */
    NO_CACHE
}

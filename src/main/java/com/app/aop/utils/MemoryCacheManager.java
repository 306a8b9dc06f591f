/*
 * Shares one least-recently-used cache of string-keyed objects through static fields. The
 * singleton instance holds no state, so add and get act on the same cache however they are
 * reached.
 */
package com.app.aop.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryCacheManager {
    /**
     * The limit is an eighth of the maximum heap in kilobytes: a 256 MB heap gives 262144 / 8 =
     * 32768 units.
     */
    static final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
    /**
     * A bitmap counts its size in kilobytes toward the size limit; any other entry counts as 1.
     */
    static LruCache<String, Object>  mMemoryCache = new LruCache<String, Object>(cacheSize) {
        @Override
        protected int sizeOf(String key, Object value) {
            if (value instanceof Bitmap) {
                // A bitmap under 1 KB would count as 0, so its size is raised to 1.
                return Math.max(1, ((Bitmap) value).getByteCount() / 1024);
            }
            return 1;
        }
    };

    private static class Holder{
        public static final MemoryCacheManager instance = new MemoryCacheManager();
    }

    public static MemoryCacheManager getInstance(){
        return Holder.instance;
    }

    private MemoryCacheManager(){

    }

    public static void add(String key, Object mObject){
        mMemoryCache.put(key, mObject);
    }

    public static Object get(String key){
        return mMemoryCache.get(key);
    }
}

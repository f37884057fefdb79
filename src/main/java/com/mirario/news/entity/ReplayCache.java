/*
 * Keeps one process-wide String-to-String map behind a lazily created single instance; a put
 * replaces an existing key's text, lookups of absent keys return null, and getCacheMap exposes the
 * live map.
 */
package com.mirario.news.entity;

import java.util.HashMap;
import java.util.Map;

public class ReplayCache {
    private static ReplayCache cache;
    private Map<String, String>cacheMap=new HashMap<>();
    public static ReplayCache getInstance() {
        if (cache == null) {
            cache = new ReplayCache();
        }
        return cache;
    }

    public void addCacheMap(String key,String content){
        cacheMap.put(key, content);
    }
    public  void removeCacheMap(String key){
        cacheMap.remove(key);
    }
    public String getReplayContet(String key){
        return cacheMap.get(key);
    }

    public Map<String, String> getCacheMap() {
        return cacheMap;
    }
}

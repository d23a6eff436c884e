package nl.ns.commonandroid.util.cache;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheMemory extends Cache {

    /**
     * The map is static, so every instance shares the same entries.
     */
    private static Map<String, CacheElement> cache = new HashMap<String, CacheElement>();

    /**
     * Expired entries are swept on every put and get; a null element only triggers the sweep. The
     * shared map is the lock, for every instance.
     */
    public void put(CacheElement element) {
        synchronized (cache) {
            clean();
            if(element != null) {
                Log.d("CacheMemory", "Putting element in cache " + element.getCacheKey());
                cache.put(element.getCacheKey(), element);
            }
        }
    }

    public CacheElement get(String cacheKey) {
        synchronized (cache) {
            clean();
            Log.d("CacheMemory", "Getting element from cache " + cacheKey);
            // Expired entries are removed just before, so a returned element was valid at that moment.
            return cache.get(cacheKey);
        }
    }

    /**
     * Called only while the map is locked, which keeps it stable during both passes.
     */
    private void clean() {

        List<String> dirtyCacheKeys = new ArrayList<String>();

        // Detemineer eerst welke elementen verlopen zijn
        Iterator<String> iterator = cache.keySet().iterator();
        while (iterator.hasNext()) {
            String cacheKey = iterator.next();
            CacheElement cachedElement = cache.get(cacheKey);
            if (cachedElement.isExpired()) {
                dirtyCacheKeys.add(cacheKey);
            }
        }

        // En verwijder na afloop van de iterator ze pas. We mogen namelijk niets meer
        // veranderen als we een iterator over de map laten lopen.
        iterator = dirtyCacheKeys.iterator();
        while (iterator.hasNext()) {
            String cacheKey = iterator.next();
            // Removing outside the first loop avoids a ConcurrentModificationException from the
            // key iterator.
            cache.remove(cacheKey);
        }

        showElements();

    }

    @Override
    public void put(Context context, CacheElement element) {

        put(element);
    }

    @Override
    public void invalidate(Context context, String cacheKey) {

        synchronized (cache) {
            cache.remove(cacheKey);
        }
    }

    /**
     * Not synchronized itself; the lock is taken in get(String).
     */
    @Override
    public CacheElement get(Context context, String cacheKey) {

        return get(cacheKey);
    }

    private void showElements() {

        Log.d("CacheMemory", "Cleaned cache contains:");
        for (CacheElement e : cache.values()) {
            Log.d("CacheMemory", "--> " + e + "\n");
        }
    }
}

package nl.ns.commonandroid.util.cache;

import java.io.Serializable;
import java.util.Date;

/**
 * Element welke zetbaar en leesbaar is uit de cache. Dit element is echter altijd leesbaar maar wel even met {@link #isExpired()}
 * wellicht niet nog een geldige inhoud.
 */
public class CacheElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cacheKey;

    /**
     * Seconds; zero, the default, makes the element expire right after creation.
     */
    private int timeToLive;

    /**
     * Set at construction and serialized with the element, so age counts from creation, not from
     * when it was read back.
     */
    private Date creationTime = new Date();

    private Object object;

    public CacheElement(String cacheKey, Object object) {
        this.cacheKey = cacheKey;
        this.object = object;
    }

    /**
     * Bouw een cache element op met de opgegeven object en key
     *
     * @param timeToLiveInSeconds een negatieve waarde is ook leuk, maar heeft niet veel zin. De inhoud is op het moment dat je deze kunt
     *                            ophalen namelijk zo prachtig verlopen.
     */
    public CacheElement(String cacheKey, Object object, int timeToLiveInSeconds) {
        this(cacheKey, object);
        timeToLive = timeToLiveInSeconds;
    }

    public Object getValue() {
        return object;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setTimeToLive(int timeToLiveInSeconds) {
        timeToLive = timeToLiveInSeconds;
    }

    public boolean isExpired() {
        // Cache.ONEINDIG is checked first so the addition below is never needed for it.
        if (timeToLive == Cache.ONEINDIG) {
            return false;
        }
        else {
            // Multiplying by 1000L gives long math; 3600 s adds 3,600,000 ms without int overflow.
            Date expiration = new Date(creationTime.getTime() + timeToLive * 1000L);
            return new Date().after(expiration);
        }
    }

    @Override
    public String toString() {
        return "cacheKey: " + cacheKey + ", timeToLive: " + timeToLive;
    }
}

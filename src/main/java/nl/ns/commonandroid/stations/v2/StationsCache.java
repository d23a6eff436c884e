package nl.ns.commonandroid.stations.v2;

import android.content.Context;

import java.util.List;

import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.cache.Cache;
import nl.ns.commonandroid.util.cache.CacheElement;
import nl.ns.commonandroid.util.functional.FArrayList;

/**
 * Cache for stations that stores the stationslist in memory and in disk cache.
 * Reading is done from memory if possible, otherwise from disk cache.
 */
public final class StationsCache {

    private static final String STATIONS = "stations";
    /**
     * Singleton instantie
     */
    private static final StationsCache SINGLETON = new StationsCache();
    /**
     * Reference to disk cache
     */
    private final Cache diskCache;
    /**
     * This is the in-memory stored list of stations
     */
    private final FArrayList<Station> stations;

    /**
     * Constructor
     * <p>
     * Private so we have one singleton
     */
    private StationsCache() {
        stations = new FArrayList<>();
        diskCache = Cache.getDiskCache();
    }

    /**
     * Factory method
     *
     * @return singleton
     */
    public static StationsCache getInstance() {
        return SINGLETON;
    }

    /**
     * Factory method
     * <p>
     * If the in-memory cache is empty, it is filled from the disk cache first.
     *
     * @return singleton
     */
    public static StationsCache getInstance(Context context) {
        // Only an empty in-memory list triggers a disk read, so a filled list is never refreshed
        // here.
        if (SINGLETON.stations.isEmpty()) {
            SINGLETON.getStations(context);
        }
        return SINGLETON;
    }

    /**
     * Get a {@link nl.ns.commonandroid.reisplanner.Station} by its code or name (or synonym)
     *
     * @param codeOrNaam
     * @return the station instance
     */
    public Optional<Station> getStationByCodeOrNaam(final String codeOrNaam) {
        if (codeOrNaam == null) {
            return Optional.absent();
        }
        // Lowercasing matters only for name or synonym matching; the code comparison already
        // ignores case.
        final String lowered = codeOrNaam.toLowerCase();
        // Returns the first match in list order, so a duplicate code or name resolves to the
        // earliest station.
        return stations.find(new FArrayList.PredicateFunction<Station>() {
            @Override
            public boolean matches(Station station) {
                return lowered.equalsIgnoreCase(station.getCode()) || station.matchesNameOrSynonym(lowered);
            }
        });
    }

    /**
     * Clear the cache and populate with new values
     * <p>
     * Individual elements can not be cleared, nor added.
     *
     * @param stations to cache
     * @param context
     */
    public void clearAndPopulate(List<Station> stations, Context context) {
        // An empty list is ignored, so a failed or empty download never wipes existing memory or
        // disk contents.
        if (!stations.isEmpty()) {
            // Put into memory
            this.stations.clear();
            this.stations.addAll(stations);
            // Put into cache for one week
            CacheElement stationsElement = new CacheElement(STATIONS, stations, Cache.WEEK);
            diskCache.put(context, stationsElement);
        }
    }

    /**
     * Provide the list of stations, we know the list will never be null, but it could point to en empty list if disk cache is not ready yet
     *
     * @return the list of stations
     */
    public FArrayList<Station> getStations(Context context) {
        if (!stations.isEmpty()) {
            return stations;
        }
        CacheElement cacheElement = diskCache.get(context, STATIONS);
        if (cacheElement != null && !cacheElement.isExpired()) {
            // Loads the disk copy into memory once; later calls return the in-memory list
            // directly.
            stations.addAll((List<Station>) cacheElement.getValue());
            return stations;
        }
        // Missing or expired disk data returns a new empty list, so callers never receive null and
        // the cache stays empty.
        return new FArrayList<>();
    }

}

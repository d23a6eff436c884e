package nl.ns.commonandroid.util.cache;

import android.content.Context;

public abstract class Cache {

	public final static int MINUUT = 60;

	public final static int UUR = 3600;

	/**
	 * Values are in seconds: 60 * 60 * 24 = 86400.
	 */
	public final static int DAG = 60 * 60 * 24;

	public final static int WEEK = 60 * 60 * 24 * 7;

	/**
	 * This exact value means the element never expires.
	 */
	public final static int ONEINDIG = Integer.MAX_VALUE;

	/**
	 * One shared memory instance and one shared disk instance, so the full lock holds.
	 */
	private static Cache cacheMemoryInstance = new CacheMemory();
	private static Cache cacheDiskInstance = new CacheDisk();

	protected Cache() {
		// Dit is een Cache en niet instantieerbaar
	}

	public static final Cache getMemoryCache() {
		return cacheMemoryInstance;
	}

	public static final Cache getDiskCache() {
		return cacheDiskInstance;
	}

	public abstract void put(Context context, CacheElement element);

	public abstract CacheElement get(Context context, String cacheKey);

	public abstract void invalidate(Context context, String cacheKey);

}

package nl.ns.commonandroid.util.cache;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import nl.ns.commonandroid.util.StreamUtil;

/**
 * Een klassieke disk based cache met een fulllock: alle methoden zijn synchronized.
 */

public class CacheDisk extends Cache {

	@Override
	public synchronized void put(Context context, CacheElement element) {

		Log.d("CacheDisk", "Bewaar element in cache: " + element.getCacheKey());
		FileOutputStream fos = null;
		try {
			// If opening fails, it is logged and nothing is written.
			fos = context.openFileOutput(cachekey2filename(element.getCacheKey()), Context.MODE_PRIVATE);
		}
		catch (FileNotFoundException e) {
			Log.e("CacheDisk", "Raar deze error want ik moet juist een bestand gaan aanmaken", e);
			return;
		}

		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(fos);
			oos.writeObject(element);
		}
		catch (IOException e) {
			Log.e("CacheDisk", "Probleem met het serialiseren van: " + element.getCacheKey(), e);
		}
		finally {
			// Closing the object stream also closes the file stream under it; the file stream is
			// closed itself when the object stream could not be made.
			StreamUtil.close(oos);
			StreamUtil.close(fos);
		}
	}

	@Override
	public synchronized CacheElement get(Context context, String cacheKey) {

		Log.d("CacheDisk", "Probeer element op te halen: " + cacheKey);
		FileInputStream fis = null;
		try {
			// A missing file is a plain cache miss and returns null.
			fis = context.openFileInput(cachekey2filename(cacheKey));
		}
		catch (FileNotFoundException e) {
			Log.d("CacheDisk", "Element bestaat niet: " + cacheKey);
			return null;
		}

		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(fis);
			CacheElement cacheElement = (CacheElement) ois.readObject();
			// An expired element is deleted from disk as well as reported as a miss.
			if (cacheElement.isExpired()) {
				// Verwijder expired element;
				invalidate(context, cacheKey);
				return null;
			}
			Log.d("CacheDisk", "Element komt uit de cache: " + cacheKey);
			return cacheElement;
		}
		catch (Exception e) {
			Log.e("CacheDisk", "Probleem met deserialiseren element: " + cacheKey, e);
			return null;
		}
		finally {
			StreamUtil.close(ois);
			StreamUtil.close(fis);
		}
	}

	@Override
	public synchronized void invalidate(Context context, String cacheKey) {

		Log.d("CacheDisk", "Verwijder element: " + cacheKey);
		context.deleteFile(cachekey2filename(cacheKey));
	}

	private String cachekey2filename(String cacheKey) {

		// Slashes are stripped because a key becomes a file name; "a/b" and "ab" share one file.
		return cacheKey.replaceAll("/", "");
	}

}

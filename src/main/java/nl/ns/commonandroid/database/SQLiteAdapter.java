package nl.ns.commonandroid.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * QueryTemplate calls open before every operation, then getDatabase, then close afterwards.
 */
public interface SQLiteAdapter {

	/**
	 * Open the database.
	 * 
	 * @return the database
	 */
	SQLiteDatabase open();

	/**
	 * Close the database.
	 */
	void close();

	/**
	 * Get the actual database.
	 * 
	 * @return the reference to the database
	 */
	SQLiteDatabase getDatabase();

}

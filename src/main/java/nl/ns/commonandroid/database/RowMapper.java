package nl.ns.commonandroid.database;

import android.database.Cursor;

/**
 * Interface to allow the {@link QueryTemplate#rawQuery(String, RowMapper)} to map the result cursors of the
 * query to the given POJO.<br/>
 * The implementing class for this interface is to be created.
 * It is this implementation thtat maps
 * the cursor values.<br/>
 * This way every table or even query can be mapped on their own object without a single change in
 * this
 * CommonAndroid project.
 */
public interface RowMapper<T> {

	/**
	 * Maps a {@link Cursor} object on an POJO.
	 * 
	 * @param resultSet
	 *            the {@link Cursor} that needs to be mapped
	 * @param rowNumber
	 *            the row number (required for some implementations
	 *         of the interface)
	 * @return The mapped POJO
	 * @see QueryTemplate#rawQuery(String, RowMapper)
	 */
	public T mapRow(Cursor resultSet, int rowNumber);

}

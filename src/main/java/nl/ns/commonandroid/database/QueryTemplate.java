package nl.ns.commonandroid.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import nl.ns.commonandroid.util.StreamUtil;

/**
 * Utility class that simplifies access to the database.
 * Uses a {@link SQLiteAdapter object} to open and close the database in behalf of
 * the client
 * using the template.
 */
public final class QueryTemplate {

	/** Reference to the database adapter. */
	private final SQLiteAdapter sqliteAdapter;

	/**
	 * Constructor accepting a SQLiteAdapter.
	 * 
	 * @param sqliteAdapter
	 *            adapter to use for getting connections
	 *         to the database.
	 */
	public QueryTemplate(final SQLiteAdapter sqliteAdapter) {
		this.sqliteAdapter = sqliteAdapter;
	}

	/**
	 * Queries the database using the given raw sql query.
	 * Maps the result cursors to the given POJO using the {@link RowMapper} interface.
	 * 
	 * @param <T>
	 *            the POJO to map to
	 * @param mainQuery
	 *            the main raw sql query
	 * @param rowMapper
	 *            the class that maps cursors to POJO
	 * @return the single POJO found or null
	 */
	public <T> T rawQueryForObject(final String mainQuery, final RowMapper<T> rowMapper) {
		// Every row is mapped, but only the first is returned, and null is returned when there are
		// no rows.
		List<T> entries = rawQuery(mainQuery, rowMapper);
		return !entries.isEmpty() ? entries.get(0) : null;
	}

	/**
	 * Queries the database using the given raw sql query.
	 * Maps the result cursors to the given POJO using the {@link RowMapper} interface.
	 * 
	 * @param <T>
	 *            the POJO to map to
	 * @param rawQuery
	 *            the raw sql query
	 * @param rowMapper
	 *            the class that maps cursors to POJO
	 * @return the POJO's found or an empty list if none are found
	 */
	public <T> List<T> rawQuery(final String rawQuery, final RowMapper<T> rowMapper) {
		try {
			sqliteAdapter.open();
			// An empty argument array means the query must not contain any '?' placeholders.
			return query(sqliteAdapter.getDatabase().rawQuery(rawQuery, new String[] {}),
					new RowMapperCursorExtractor<T>(rowMapper));
		} finally {
			// The database is closed even when the query or the mapping throws. The cursor has
			// already been consumed and closed by the extractor at this point.
			closeDatabase();
		}
	}

	/**
	 * Maps the tuples in the given cursor to a POJO using the {@link RowMapperCursorExtractor} given.
	 * 
	 * @param <T>
	 *            the POJO to map to
	 * @param cursor
	 *            the cursor with tuples to map
	 * @param cursorExtractor
	 *            the utility class that extracts the tuples in the cursor to a POJO
	 * @return the POJO's found or an empty list if none are found
	 */
	private <T> List<T> query(final Cursor cursor, final RowMapperCursorExtractor<T> cursorExtractor) {
		return cursorExtractor.extractData(cursor);
	}

	/**
	 * Queries the database using the given raw sql query with the given selectionArgs.
	 * Maps the result cursors to the given POJO using the {@link RowMapper} interface.
	 * 
	 * @param <T>
	 *            the POJO to map to
	 * @param rawQuery
	 *            the raw sql query
	 * @param selectionArgs
	 *            values to be bound to '?' in the query.
	 * @param rowMapper
	 *            the class that maps cursors to POJO
	 * @return the single POJO found or null
	 */
	public <T> T rawQueryForObject(final String rawQuery, final String[] selectionArgs, final RowMapper<T> rowMapper) {
		List<T> entries = rawQuery(rawQuery, selectionArgs, rowMapper);
		return !entries.isEmpty() ? entries.get(0) : null;
	}

	/**
	 * Queries the database using the given raw sql query with the given selectionArgs.
	 * Maps the result cursors to the given POJO using the {@link RowMapper} interface.
	 * 
	 * @param <T>
	 *            the POJO to map to
	 * @param rawQuery
	 *            the raw sql query
	 * @param selectionArgs
	 *            values to be bound to '?' in the query.
	 * @param rowMapper
	 *            the class that maps cursors to POJO
	 * @return the POJO's found or an empty list if none are found
	 */
	public <T> List<T> rawQuery(final String rawQuery, final String[] selectionArgs,
			final RowMapper<T> rowMapper) {
		try {
			sqliteAdapter.open();
			return query(sqliteAdapter.getDatabase().rawQuery(rawQuery, selectionArgs),
					new RowMapperCursorExtractor<T>(
							rowMapper));
		} finally {
			closeDatabase();
		}
	}

	/**
	 * Compile the given query to a statement.
	 * 
	 * @param <T>
	 *            The POJO used to bind the parameters
	 * @param query
	 *            the sql query
	 * @param paramBinder
	 *            the paramBinder utility class that binds parameters to the query
	 */
	public <T> Long insert(final String query, final ParamBinder<T> paramBinder) {
		// -1 is returned only if executeInsert itself reports failure; an exception skips the
		// return and propagates to the caller.
		Long result = -1L;
		SQLiteStatement statement = null;
		try {
			sqliteAdapter.open();
			SQLiteDatabase sqlDb = sqliteAdapter.getDatabase();
			// The transaction is ended in closeDatabase. Without setTransactionSuccessful being
			// reached, that end rolls the insert back.
			sqlDb.beginTransaction();
			statement = sqlDb.compileStatement(query);
			paramBinder.bindParams(statement);
			result = statement.executeInsert();
			sqlDb.setTransactionSuccessful();
		} finally {
			StreamUtil.close(statement);
			closeDatabase();
		}
		return result;
	}

	/**
	 * Updates the given query.
	 * 
	 * @param <T>
	 *            The POJO used to bind the parameters
	 * @param query
	 *            the sql query
	 * @param paramBinder
	 *            the paramBinder utility class that binds parameters to the query or null
	 */
	public <T> long update(final String query, final ParamBinder<T> paramBinder) {
		SQLiteStatement statement = null;
		try {
			sqliteAdapter.open();
			sqliteAdapter.getDatabase().beginTransaction();
			statement = sqliteAdapter.getDatabase().compileStatement(query);
			if (paramBinder != null) {
				paramBinder.bindParams(statement);
			}
			// executeInsert is used here, so the value returned is the insert row id and not a
			// count of changed rows.
			long result = statement.executeInsert();
			sqliteAdapter.getDatabase().setTransactionSuccessful();
			return result;
		} finally {
			StreamUtil.close(statement);
			closeDatabase();
		}
	}

	/**
	 * Queries for a single object in the given table. Uses the given arguments to construct the query
	 * Use {@link QueryTemplate#queryWithParams(String, String[], String, String[], String, String, String, RowMapper)}
	 * in case a lot of rows are returned
	 * 
	 * @param table
	 *            the table to query
	 * @param selectColumns
	 *            the columns to return or null for all
	 * @param selection
	 *            the where clause or null
	 * @param selectArgs
	 *            the arguments for the where clause
	 * @param groupBy
	 *            the group by clause or null
	 * @param having
	 *            the having clause or null
	 * @param order
	 *            the order by clause or null
	 * @param rowMapper
	 *            the POJO with data
	 * @return the POJO's from the query or null
	 */
	public <T> T queryForObject(final String table, final String[] selectColumns, final String selection,
			final
			String[] selectArgs,
			final String groupBy, final String having, final String order, final RowMapper<T> rowMapper) {
		try {
			sqliteAdapter.open();
			List<T> result = query(sqliteAdapter.getDatabase()
					.query(table, selectColumns, selection, selectArgs, groupBy,
							having, order), new RowMapperCursorExtractor<T>(rowMapper));
			// Only the first row is returned, so callers rely on the selection or order to pick
			// the row they want.
			return !result.isEmpty() ? result.get(0) : null;
		} finally {
			closeDatabase();
		}
	}

	/**
	 * Queries data from the database using the given parameters. Used to map more than 1 rows.
	 * 
	 * @param table
	 *            the table to query
	 * @param column
	 *            the columns to return
	 * @param selection
	 *            the where clause
	 * @param selectionArgs
	 *            the arguments of the where clause
	 * @param groupBy
	 *            the group by clause
	 * @param having
	 *            the having clause
	 * @param order
	 *            the order by clause
	 * @param rowMapper
	 *            POJO to map to.
	 * @return the POJO's
	 */
	public <T> List<T> queryWithParams(final String table, final String[] column, final String selection,
			final
			String[] selectionArgs, final String groupBy, final String having, final String order,
			final
			RowMapper<T> rowMapper) {
		try {
			sqliteAdapter.open();
			Cursor data = sqliteAdapter.getDatabase()
					.query(table, column, selection, selectionArgs, groupBy, having,
							order);
			return query(data, new RowMapperCursorExtractor<T>(rowMapper));
		} finally {
			closeDatabase();
		}
	}

	/**
	 * Queries data from the database using the given parameters. Used to map more than 1 rows.
	 * 
	 * @param table
	 *            the table to query
	 * @param column
	 *            the columns to return
	 * @param selection
	 *            the where clause
	 * @param selectionArgs
	 *            the arguments of the where clause
	 * @param groupBy
	 *            the group by clause
	 * @param having
	 *            the having clause
	 * @param order
	 *            the order by clause
	 * @param limit
	 *            the limit clause
	 * @param rowMapper
	 *            POJO to map to.
	 * @return the POJO's
	 */
	public <T> List<T> queryWithParams(final String table, final String[] column, final String selection,
			final String[] selectionArgs, final String groupBy, final String having, final String order,
			final String limit, final RowMapper<T> rowMapper) {
		try {
			sqliteAdapter.open();
			Cursor data = sqliteAdapter.getDatabase()
					.query(table, column, selection, selectionArgs, groupBy, having, order, limit);
			return query(data, new RowMapperCursorExtractor<T>(rowMapper));
		} finally {
			closeDatabase();
		}
	}

	/**
	 * Utility function that closes the database.
	 */
	private void closeDatabase() {
		// endTransaction must run before close. It commits only when setTransactionSuccessful was
		// called and otherwise rolls back.
		if (sqliteAdapter.getDatabase().isOpen() && sqliteAdapter.getDatabase().inTransaction()) {
			sqliteAdapter.getDatabase().endTransaction();
		}
		// The open check keeps close from being called on a database that is already closed.
		if (sqliteAdapter.getDatabase().isOpen()) {
			sqliteAdapter.close();
		}
	}

}

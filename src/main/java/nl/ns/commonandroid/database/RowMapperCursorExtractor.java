package nl.ns.commonandroid.database;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class that maps tuples in a cursor to a POJO using the {@link RowMapper} interface.
 */
public class RowMapperCursorExtractor<T> {

    /** The interface that maps the cursor to the POJO. */
    private final RowMapper<T> rowMapper;

    /**
     * Constructor accepting the {@link RowMapper} interface.
     * 
     * @param rowMapper
     *            the interface that maps the cursor to a POJO.
     */
    public RowMapperCursorExtractor(final RowMapper<T> rowMapper) {
        this.rowMapper = rowMapper;
    }

    /**
     * Maps all rows of the cursor and closes it afterwards.
     */
    public List<T> extractData(final Cursor cursor) {
        // The cursor is closed on every path, including when the cursor is empty or a mapping
        // throws.
        final List<T> results = new ArrayList<T>();
        try {
            int rowNum = 0;
            if (cursor.getCount() > 0) {
                // The loop starts before the first row and advances until the last one, so each
                // row is visited exactly once. rowNum counts from 0.
                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    results.add(this.rowMapper.mapRow(cursor, rowNum++));
                }
            }
        } catch (final Exception ex) {
            Log.e("RowMapper", "could not map rows", ex);
            // Any failure, including one thrown by the mapper, is rethrown wrapped as
            // SQLRuntimeException.
            throw new SQLRuntimeException(ex);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return results;
    }

}

/*
 * Gives each adapter subclass its own QueryTemplate, which opens and closes the database through
 * this adapter.
 */
package nl.ns.commonandroid.database;

public abstract class BaseSQLiteAdapter implements SQLiteAdapter {

    private final QueryTemplate queryTemplate = new QueryTemplate(this);

    protected final QueryTemplate getQueryTemplate() {
        return queryTemplate;
    }

}

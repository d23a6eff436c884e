/*
 * Callback that binds values to a compiled SQLite statement before QueryTemplate executes it.
 */
package nl.ns.commonandroid.database;

import android.database.sqlite.SQLiteStatement;

public interface ParamBinder<T> {

    void bindParams(SQLiteStatement statement);

}

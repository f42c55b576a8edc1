/*
 * Abstracts SQL-style table access. query hands its result to a QueryCallback instead of returning
 * it, and insert, insertOrThrow, update and delete take ContentValues and where-clauses.
 */
package app.database;

import android.content.ContentValues;

import callbacks.QueryCallback;

public interface DatabaseAccess {

    void query(String table, String[] columns, String selection, String[] selectionArgs,
               String groupBy, String having, String orderBy, String limit, QueryCallback listener);

    void insert(String table, String nullColumnHack, ContentValues values);

    void insertOrThrow(String table, String whereClause, ContentValues cv);

    /**
     * update is the only write method here that returns a value, as an int; the others return
     * nothing.
     */
    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    void delete(String table, String whereClause, String[] whereArgs);
}

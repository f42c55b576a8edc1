/*
 * Room database over the saved and search tables at schema version 1, using SavedItemConverters
 * for column types and exposing one DAO.
 */
package com.ellevo.urdu.roomDatabase.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.ellevo.urdu.roomDatabase.tables.SavedTable;
import com.ellevo.urdu.roomDatabase.tables.SearchTable;

import dao.SavedSearchDao;

@Database(entities = {SavedTable.class, SearchTable.class}, version = 1, exportSchema = false)
@TypeConverters(SavedItemConverters.class)
public abstract class MyRoomDatabase extends RoomDatabase {
    // Volatile, so once a value is stored here every thread sees it.
    public static volatile MyRoomDatabase instance;

    public abstract SavedSearchDao getSavedSearchDao();
}

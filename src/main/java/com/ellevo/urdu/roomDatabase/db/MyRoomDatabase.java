package com.ellevo.urdu.roomDatabase.db;

import androidx.room.e_2;

import database.MyRoomDatabaseCompanion;

import dao.SavedSearchDao;

public abstract class MyRoomDatabase extends e_2 {
    public static final MyRoomDatabaseCompanion Companion = new MyRoomDatabaseCompanion(null);
    /**
     * volatile, so a thread that reads a non-null instance also sees it fully built.
     */
    public static volatile MyRoomDatabase instance;

    public abstract SavedSearchDao getSavedSearchDao();
}

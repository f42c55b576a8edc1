/*
 * Concrete Room database. It lists the two table names, opens the database through the config's
 * factory with a callback, and hands out one RoomDaoImpl that is created on the first request. The
 * DAO is built with double-checked locking on this instance.
 */
package com.ellevo.urdu.roomDatabase.db;

import android.content.Context;

import i3.e0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k2.g_2;
import k2.t0_2;
import k2.w_2;

import p2.f_2;
import p2.h_2;
import p2.j_2;

import dao.RoomDaoImpl;

import dao.SavedSearchDao;

import wa.a_2;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    public static final int DEFAULT_VALUE;
    public volatile RoomDaoImpl savedSearchDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final w_2 d() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new w_2(this, hashMap, hashMap2, "table_saved", "table_search");
    }

    @Override
    public final j_2 e(g_2 config) {
        // The callback gets the config, a new e0_2 built from this database with 1 and 1, and two
        // fixed strings passed through unchanged.
        t0_2 openHelperCallback = new t0_2(config, new e0_2(this, 1, 1), "70d40dd6567f98cd899f47381d8776a5", "f873ef29f100ef57caec130579a7e553");
        h_2.f.getClass();
        Context context = config.a;
        a_2.m(context, "context");
        f_2 builder = new f_2(context);
        builder.b = config.b;
        builder.c = openHelperCallback;
        h_2 helperConfig = builder.a();
        return config.c.a(helperConfig);
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set i() {
        return new HashSet();
    }

    @Override
    public final Map j() {
        HashMap map = new HashMap();
        // j maps SavedSearchDao to an empty list, while g and i return new empty collections.
        map.put(SavedSearchDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final SavedSearchDao getSavedSearchDao() {
        // Fast path: once the field is set, it is read through the volatile field without taking
        // the lock.
        if (this.savedSearchDao != null) {
            return this.savedSearchDao;
        }
        synchronized (this) {
            // The field is checked again under the lock, so two threads that both saw null create
            // only one RoomDaoImpl.
            if (this.savedSearchDao == null) {
                this.savedSearchDao = new RoomDaoImpl(this);
            }
            return this.savedSearchDao;
        }
    }
}

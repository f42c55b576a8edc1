package com.ellevo.urdu.roomDatabase.viewmodel;

import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.p_2;
import androidx.lifecycle.s1_2;

import com.bumptech.glide.d_2;
import com.ellevo.urdu.roomDatabase.tables.SavedTable;
import com.ellevo.urdu.roomDatabase.tables.SearchTable;

import gh.l_2;

import rh.m0_2;

import repositories.DaoHolder;

import wa.a_2;

public final class RoomViewModel extends s1_2 {
    public final DaoHolder repository;
    public final CoroutineLiveData savedLiveData;
    public final CoroutineLiveData searchLiveData;

    public RoomViewModel(DaoHolder repository) {
        super();
        a_2.m(repository, "repository");
        this.repository = repository;
        // Both live data objects are built once here. All observers share them for this view
        // model's life.
        this.savedLiveData = p_2.a(repository.b);
        this.searchLiveData = p_2.a(repository.c);
    }

    public final void deleteAllSaved() {
        a_2.A(d_2.D(this), null, new RoomViewModel$deleteAllSaved$1(this, null), 3);
    }

    public final void deleteAllSearch() {
        a_2.A(d_2.D(this), null, new RoomViewModel$deleteAllSearch$1(this, null), 3);
    }

    public final void deleteSaved(SavedTable savedTable) {
        a_2.m(savedTable, "savedTable");
        a_2.A(d_2.D(this), null, new RoomViewModel$deleteSaved$1(this, savedTable, null), 3);
    }

    /**
     * Unlike deleteSaved, table is not checked before the coroutine starts.
     */
    public final void deleteSearch(SearchTable table) {
        a_2.A(d_2.D(this), null, new RoomViewModel$deleteSearch$1(this, table, null), 3);
    }

    public final void getSavedId(String id, l_2 onResult) {
        a_2.m(id, "id");
        // This is the only method launched on a scope built from m0_2.c instead of d_2.D(this).
        // onResult is passed into that coroutine.
        a_2.A(a_2.b(m0_2.c), null, new RoomViewModel$getSavedId$1(this, id, onResult, null), 3);
    }

    public final void insertSaved(SavedTable savedTable) {
        a_2.m(savedTable, "savedTable");
        a_2.A(d_2.D(this), null, new RoomViewModel$insertSaved$1(this, savedTable, null), 3);
    }

    public final void insertSearch(SearchTable table) {
        a_2.A(d_2.D(this), null, new RoomViewModel$insertSearch$1(this, table, null), 3);
    }
}

/*
 * Gives the UI the saved and search rows as LiveData and runs inserts and deletes in coroutines.
 * Each write method launches on Dispatchers.IO and calls a matching top-level helper with this
 * view model and its arguments. The method returns at once and gives back no result. Work launched
 * on viewModelScope is cancelled when the view model is cleared; the getSavedId lookup is not.
 */
package com.ellevo.urdu.roomDatabase.viewmodel;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ellevo.urdu.roomDatabase.tables.SavedTable;
import com.ellevo.urdu.roomDatabase.tables.SearchTable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import repositories.DaoHolder;

/**
 * The database work runs on Dispatchers.IO: the DAO is a Java interface with blocking methods.
 */
public final class RoomViewModel extends ViewModel {
    public final DaoHolder repository;
    /**
     * Both fields are set once in the constructor, so every observer shares the same two LiveData
     * objects.
     */
    public final LiveData<List<SavedTable>> savedLiveData;
    public final LiveData<List<SearchTable>> searchLiveData;

    public RoomViewModel(DaoHolder repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // asLiveData collects each flow only while its LiveData has an active observer, so rows
        // are read while the UI watches them.
        this.savedLiveData = FlowLiveDataConversions.asLiveData(repository.getAllSaved());
        this.searchLiveData = FlowLiveDataConversions.asLiveData(repository.getAllSearches());
    }

    public final void deleteAllSaved() {
        // Like every method below, this only schedules the work, so the delete may not have run
        // yet when the method returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> DeleteAllSavedKt.deleteAllSaved(this, cont));
    }

    public final void deleteAllSearch() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> DeleteAllSearchKt.deleteAllSearch(this, cont));
    }

    public final void deleteSaved(SavedTable savedTable) {
        Intrinsics.checkNotNullParameter(savedTable, "savedTable");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> DeleteSavedKt.deleteSaved(this, savedTable, cont));
    }

    public final void deleteSearch(SearchTable table) {
        // Unlike deleteSaved, table is not null-checked, so a null value passes on to the helper.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> DeleteSearchKt.deleteSearch(this, table, cont));
    }

    public final void getSavedId(String id, Function1<? super Boolean, Unit> onResult) {
        Intrinsics.checkNotNullParameter(id, "id");
        // This is the only method launched on a scope of its own, CoroutineScope(Dispatchers.IO),
        // instead of the view model's scope. onResult is passed into that coroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> GetSavedIdKt.getSavedId(this, id, onResult, cont));
    }

    public final void insertSaved(SavedTable savedTable) {
        Intrinsics.checkNotNullParameter(savedTable, "savedTable");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> InsertSavedKt.insertSaved(this, savedTable, cont));
    }

    public final void insertSearch(SearchTable table) {
        // Like deleteSearch and unlike insertSaved, table is not null-checked here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> InsertSearchKt.insertSearch(this, table, cont));
    }
}

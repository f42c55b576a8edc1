package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ellevo.urdu.roomDatabase.tables.SavedTable;
import com.ellevo.urdu.roomDatabase.tables.SearchTable;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Saved posts and recent searches. Java, so that room-compiler (a Java processor) reads it; the
 * writes block, so callers run them off the main thread. The lists come newest first.
 */
@Dao
public interface SavedSearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSaved(SavedTable savedTable);

    @Delete
    void deleteSaved(SavedTable savedTable);

    @Query("DELETE FROM table_saved")
    void deleteAllSaved();

    /**
     * The number of saved rows with this id.
     */
    @Query("SELECT COUNT(*) FROM table_saved WHERE id = :id")
    int getSavedId(String id);

    @Query("SELECT * FROM table_saved ORDER BY timeStamp DESC")
    Flow<List<SavedTable>> getAllSaved();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSearch(SearchTable searchTable);

    @Delete
    void deleteSearch(SearchTable searchTable);

    @Query("DELETE FROM table_search")
    void deleteAllSearch();

    @Query("SELECT * FROM table_search ORDER BY timeStamp DESC")
    Flow<List<SearchTable>> getAllSearches();
}

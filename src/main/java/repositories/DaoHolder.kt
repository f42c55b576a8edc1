package repositories

import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.roomDatabase.tables.SearchTable

import dao.SavedSearchDao

import kotlinx.coroutines.flow.Flow

/**
 * The DAO with the two lists the screens observe: saved posts and recent searches, newest first.
 */
class DaoHolder(val dao: SavedSearchDao) {
    val allSaved: Flow<List<SavedTable>> = dao.getAllSaved()
    val allSearches: Flow<List<SearchTable>> = dao.getAllSearches()
}

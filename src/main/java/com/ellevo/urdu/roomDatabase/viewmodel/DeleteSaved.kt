/*
 * Suspending RoomViewModel extension that passes the given SavedTable unchanged to the repository
 * DAO's deleteSaved.
 */
package com.ellevo.urdu.roomDatabase.viewmodel

import com.ellevo.urdu.roomDatabase.tables.SavedTable

suspend fun RoomViewModel.deleteSaved(table: SavedTable) {
    repository.dao.deleteSaved(table)
}

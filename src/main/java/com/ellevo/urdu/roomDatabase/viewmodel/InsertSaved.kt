/*
 * Suspending RoomViewModel extension that passes the given SavedTable unchanged to the repository
 * DAO's insertSaved.
 */
package com.ellevo.urdu.roomDatabase.viewmodel

import com.ellevo.urdu.roomDatabase.tables.SavedTable

suspend fun RoomViewModel.insertSaved(table: SavedTable) {
    repository.dao.insertSaved(table)
}

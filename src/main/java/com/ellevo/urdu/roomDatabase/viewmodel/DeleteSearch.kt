/*
 * Suspending RoomViewModel extension that passes the given SearchTable unchanged to the repository
 * DAO's deleteSearch.
 */
package com.ellevo.urdu.roomDatabase.viewmodel

import com.ellevo.urdu.roomDatabase.tables.SearchTable

suspend fun RoomViewModel.deleteSearch(table: SearchTable) {
    repository.dao.deleteSearch(table)
}

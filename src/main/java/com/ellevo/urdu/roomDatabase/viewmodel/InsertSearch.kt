/*
 * Suspending RoomViewModel extension that passes the given SearchTable unchanged to the repository
 * DAO's insertSearch.
 */
package com.ellevo.urdu.roomDatabase.viewmodel

import com.ellevo.urdu.roomDatabase.tables.SearchTable

suspend fun RoomViewModel.insertSearch(table: SearchTable) {
    repository.dao.insertSearch(table)
}

/*
 * Suspending RoomViewModel extension that only calls the repository DAO's deleteAllSearch, so it
 * must run inside a coroutine.
 */
package com.ellevo.urdu.roomDatabase.viewmodel

suspend fun RoomViewModel.deleteAllSearch() {
    repository.dao.deleteAllSearch()
}

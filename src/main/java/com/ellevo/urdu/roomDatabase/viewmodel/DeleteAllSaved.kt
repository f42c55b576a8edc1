/*
 * Suspending RoomViewModel extension that only calls the repository DAO's deleteAllSaved, so it
 * must run inside a coroutine.
 */
package com.ellevo.urdu.roomDatabase.viewmodel

suspend fun RoomViewModel.deleteAllSaved() {
    repository.dao.deleteAllSaved()
}

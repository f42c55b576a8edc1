package com.ellevo.urdu.roomDatabase.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Counts saved rows with this id, then reports on the main thread whether any exist.
suspend fun RoomViewModel.getSavedId(id: String, onResult: (Boolean) -> Unit) {
    // Count 0 gives false; any positive count, even 2 duplicates, gives true.
    val exists = repository.dao.getSavedId(id) > 0
    withContext(Dispatchers.Main) {
        onResult(exists)
    }
}

package com.ellevo.urdu.ui.bottomSheets

import com.ellevo.urdu.roomDatabase.tables.SavedTable

/** Told when the options sheet has saved or removed its item. */
fun interface FavouriteListener {
    fun onFavouriteChanged(table: SavedTable)
}

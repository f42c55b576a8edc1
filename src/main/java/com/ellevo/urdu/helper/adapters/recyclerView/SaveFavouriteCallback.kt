/*
 * Handles a saved-state lookup for one playlist entry by flipping that state. It repaints the
 * favourite icon with the adapter's cached colours and then inserts or deletes the SavedTable row
 * through the adapter's saved repository.
 */
package com.ellevo.urdu.helper.adapters.recyclerView

import android.graphics.Color
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import app.science.news.R
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import utils.resolveColorAttr

// Toggles the saved state: saves the entry when it is not saved yet, otherwise removes it
internal class SaveFavouriteCallback(
    private val playlist: AdapterYoutubePlaylist,
    private val view: ImageFilterView,
    private val table: SavedTable,
) :
    (Boolean) -> Unit {
    /**
     * isSaved is the state before the tap, so false leads to a save and true to a removal; a
     * colour is resolved only while the adapter's cached value is still 0.
     */
    override fun invoke(isSaved: Boolean) {
        val context = view.getContext()
        if (!isSaved) {
            if (playlist.favColor == 0)
                playlist.favColor = ContextCompat.getColor(context, R.color.red)
            view.setColorFilter(playlist.favColor)
            view.setImageResource(R.drawable.ic_fav)
            playlist.diComponent.savedRepository.insertSaved(table)
        } else {
            if (playlist.unFavColor == 0) playlist.unFavColor =
                context.resolveColorAttr(R.attr.lightGray, Color.BLACK)
            view.setColorFilter(playlist.unFavColor)
            view.setImageResource(R.drawable.ic_un_fav)
            playlist.diComponent.savedRepository.deleteSaved(table)
        }
    }
}

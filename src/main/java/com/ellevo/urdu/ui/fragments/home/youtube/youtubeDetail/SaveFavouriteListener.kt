/*
 * A callback that toggles one item's favourite state from the saved flag it receives. An unsaved
 * item is inserted and gets the filled icon; a saved item is deleted and gets the empty icon.
 */
package com.ellevo.urdu.ui.fragments.home.youtube.youtubeDetail

import com.ellevo.urdu.roomDatabase.tables.SavedTable
import app.science.news.R

class SaveFavouriteListener(private val fragment: FragmentYoutubeDetail, private val table: SavedTable) : (Boolean) -> Unit {

    override fun invoke(isSaved: Boolean) {
        // When the fragment is no longer added, a late result changes neither the repository nor
        // the binding.
        if (fragment.isAdded) {
            with(fragment) {
                if (!isSaved) {
                    diComponent.savedRepository.insertSaved(table)
                    binding.btnFavourite.setImageResource(R.drawable.ic_fav)
                } else {
                    diComponent.savedRepository.deleteSaved(table)
                    binding.btnFavourite.setImageResource(R.drawable.ic_un_fav)
                }
            }
        }
    }

}

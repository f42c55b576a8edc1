package listeners

import app.science.news.R
import bf.FavouriteListener
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.fragments.home.youtube.youtubeDetail.FragmentYoutubeDetail

/** After the options sheet saves or removes the item, shows the detail screen's heart as Room now holds it. */
class YoutubeDetailFavouriteListener(private val fragment: FragmentYoutubeDetail) : FavouriteListener {
    override fun onFavouriteChanged(table: SavedTable) {
        fragment.diComponent.savedRepository.getSavedId(table.id) { saved ->
            if (fragment.isViewAlive()) {
                fragment.binding.btnFavourite.setImageResource(if (saved) R.drawable.ic_fav else R.drawable.ic_un_fav)
            }
        }
    }
}

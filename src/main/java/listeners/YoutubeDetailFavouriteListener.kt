package listeners

import androidx.lifecycle.viewModelScope
import app.science.news.R
import com.ellevo.urdu.ui.bottomSheets.FavouriteListener
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import com.ellevo.urdu.ui.fragments.home.youtube.youtubeDetail.FragmentYoutubeDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/** After the options sheet saves or removes the item, shows the detail screen's heart as Room now holds it. */
class YoutubeDetailFavouriteListener(private val fragment: FragmentYoutubeDetail) : FavouriteListener {
    override fun onFavouriteChanged(table: SavedTable) {
        val savedRepository = fragment.diComponent.savedRepository
        // The sheet's insert or delete runs on a coroutine of the view model's scope: Room is asked once it has ended.
        val writes = savedRepository.viewModelScope.coroutineContext[Job]!!.children.toList()
        savedRepository.viewModelScope.launch {
            writes.joinAll()
            savedRepository.getSavedId(table.id) { saved ->
                if (fragment.isViewAlive()) {
                    fragment.binding.btnFavourite.setImageResource(if (saved) R.drawable.ic_fav else R.drawable.ic_un_fav)
                }
            }
        }
    }
}

package com.ellevo.urdu.helper.adapters.recyclerView

import android.view.View
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import databinding.ListItemYoutubeBinding

/** The heart of a video row: looks the video up in Room, then YoutubeFavouriteToggle saves or removes it. */
class YoutubeFavouriteClickListener(
    private val item: YoutubeVideoItem,
    private val adapter: AdapterYoutube,
    private val binding: ListItemYoutubeBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        val table = SavedTable(item.etag!!, System.currentTimeMillis(), "youtubeItem", null, null, item, null)
        adapter.diComponent.value.savedRepository.getSavedId(table.id, YoutubeFavouriteToggle(adapter, binding.favIcon, table))
    }
}

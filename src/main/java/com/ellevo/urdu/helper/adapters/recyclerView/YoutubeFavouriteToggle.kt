/*
 * Toggle run when a YouTube video's favourite icon is tapped: isFav is the current state, and the
 * code moves the icon and storage to the opposite state. If isFav is true, it shows the
 * unfavourite look and deletes the SavedTable row; otherwise it shows the favourite look and
 * inserts the row. The tint colours are lazily cached on the owning AdapterYoutube, and the
 * repository is reached through that adapter's DI component.
 */
package com.ellevo.urdu.helper.adapters.recyclerView

import android.graphics.Color
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import app.science.news.R
import com.ellevo.urdu.roomDatabase.tables.SavedTable
import utils.resolveColorAttr

internal class YoutubeFavouriteToggle(
    private val adapter: AdapterYoutube,
    private val imageView: ImageFilterView,
    private val table: SavedTable
) : (Boolean) -> Unit {
    override fun invoke(isFav: Boolean) {
        if (isFav) {
            if (adapter.unfavColor == 0)
                adapter.unfavColor = imageView.context.resolveColorAttr(R.attr.lightGray, Color.BLACK)
            imageView.setColorFilter(adapter.unfavColor)
            imageView.setImageResource(R.drawable.ic_un_fav)
            adapter.diComponent.value.savedRepository.deleteSaved(table)
        } else {
            if (adapter.favColor == 0)
                adapter.favColor = ContextCompat.getColor(imageView.context, R.color.red)
            imageView.setColorFilter(adapter.favColor)
            imageView.setImageResource(R.drawable.ic_fav)
            adapter.diComponent.value.savedRepository.insertSaved(table)
        }
    }
}

/*
 * Sets the favourite icon of a small grid WordPress news row from a boolean saved flag. The red or
 * lightGray tint is read from the WordpressNewsAdapter cache and, when that value is still 0,
 * resolved from the row's context and stored back, before ic_fav or ic_un_fav is applied.
 */
package com.ellevo.urdu.helper.adapters.recyclerView

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.science.news.R
import databinding.ListItemWordpressNewsSmallBinding
import utils.resolveColorAttr

internal class WordpressNewsGridFavourite(
    private val adapter: WordpressNewsAdapter,
    private val binding: ListItemWordpressNewsSmallBinding
) : (Boolean) -> Unit {
    override fun invoke(isFav: Boolean) {
        if (isFav) {
            if (adapter.favColor == 0)
                adapter.favColor = ContextCompat.getColor(binding.root.context, R.color.red)
            binding.favIcon.setColorFilter(adapter.favColor)
            binding.favIcon.setImageResource(R.drawable.ic_fav)
        } else {
            // lightGray is resolved as a theme attribute, falling back to black when the theme
            // does not define it.
            if (adapter.unfavColor == 0)
                adapter.unfavColor = binding.root.context.resolveColorAttr(R.attr.lightGray, Color.BLACK)
            binding.favIcon.setColorFilter(adapter.unfavColor)
            binding.favIcon.setImageResource(R.drawable.ic_un_fav)
        }
    }
}

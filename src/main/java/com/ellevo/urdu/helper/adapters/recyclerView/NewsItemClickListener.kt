package com.ellevo.urdu.helper.adapters.recyclerView

import android.view.View
import androidx.viewbinding.ViewBinding
import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem

/** A tap on a news row of any of the three layouts (kind 1 to 3 tells which): opens the post through the screen's listener. */
class NewsItemClickListener(
    private val kind: Int,
    private val adapter: WordpressNewsAdapter,
    private val binding: ViewBinding,
    private val item: WPItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemClick(item)
    }
}

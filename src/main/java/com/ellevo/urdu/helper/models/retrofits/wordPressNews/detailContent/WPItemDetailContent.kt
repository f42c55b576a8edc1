package com.ellevo.urdu.helper.models.retrofits.wordPressNews.detailContent

import androidx.annotation.Keep

/**
 * One post's full content, with the tags that find its related posts.
 */
@Keep
data class WPItemDetailContent(
    val content: Content = Content(),
    val tags: List<Int> = emptyList()
)

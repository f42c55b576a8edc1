/*
 * A titled group of topic items, which default to an empty list.
 */
package com.ellevo.urdu.helper.models.retrofits.language

import androidx.annotation.Keep

@Keep
data class Subtopic(
    val items: List<TopicItem> = emptyList(),
    val title: String? = null
)

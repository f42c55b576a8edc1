package com.ellevo.urdu.helper.models.retrofits.language

import androidx.annotation.Keep

/**
 * One topic; tag_id is its WordPress tag.
 */
@Keep
data class TopicItem(
    val tag_id: String? = null,
    val title: String? = null
)

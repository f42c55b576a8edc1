package com.ellevo.urdu.helper.models.retrofits.wordPressNews.detailContent

import androidx.annotation.Keep

/**
 * The post body as HTML.
 */
@Keep
data class Content(
    val rendered: String = ""
)

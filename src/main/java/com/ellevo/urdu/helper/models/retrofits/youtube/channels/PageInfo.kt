/*
 * A YouTube result page's total result count, zero by default.
 */
package com.ellevo.urdu.helper.models.retrofits.youtube.channels

import androidx.annotation.Keep

@Keep
data class PageInfo(
    val totalResults: Int = 0
)

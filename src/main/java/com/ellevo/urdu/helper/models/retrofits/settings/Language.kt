package com.ellevo.urdu.helper.models.retrofits.settings

import androidx.annotation.Keep

/**
 * One news language offered in settings.json; url is its language JSON. selected is the list's
 * own tick, stored with the chosen language.
 */
@Keep
data class Language(
    val title: String? = null,
    val unique_id: String? = null,
    val url: String? = null,
    @get:JvmName("isSelected")
    var selected: Boolean = false
)

/*
 * The news languages offered in settings.json, empty by default.
 */
package com.ellevo.urdu.helper.models.retrofits.settings

import androidx.annotation.Keep

@Keep
data class NewsLanguage(
    val languages: List<Language> = emptyList()
)

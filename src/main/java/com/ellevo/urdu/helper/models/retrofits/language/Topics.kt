/*
 * The topics of a language JSON: a base URL and titled subtopic groups.
 */
package com.ellevo.urdu.helper.models.retrofits.language

import androidx.annotation.Keep

@Keep
data class Topics(
    val base_url: String? = null,
    val subtopics: List<Subtopic> = emptyList()
)

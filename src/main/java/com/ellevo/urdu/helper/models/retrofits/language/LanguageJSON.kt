package com.ellevo.urdu.helper.models.retrofits.language

import androidx.annotation.Keep

/**
 * One language's configuration: its navigation and its topics.
 */
@Keep
data class LanguageJSON(
    val bottom_navigation: BottomNavigation? = null,
    val drawer_navigation: DrawerNavigation? = null,
    val topics: Topics? = null
)

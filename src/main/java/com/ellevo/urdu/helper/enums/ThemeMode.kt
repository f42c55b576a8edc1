package com.ellevo.urdu.helper.enums

/** The app's theme choices: their names are what PreferenceStore.themeMode stores and App applies at start. */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK
}

package com.ellevo.urdu.helper.models.retrofits.settings

import androidx.annotation.Keep

/**
 * The app's settings.json.
 */
@Keep
data class SettingJSON(
    val app_settings: AppSettings? = null
)

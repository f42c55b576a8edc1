package data

import android.content.Context
import app.science.news.R

/** A row of the settings lists: the id FragmentSettings acts on, its title and its FontAwesome icon name. */
data class SettingsItem(val id: Int, val title: String, val icon: String)

/** The rows of FragmentSettings' four lists. Ids are unique over all four: the screen acts on the id alone. */
class SettingsItems(private val context: Context) {
    private fun item(id: Int, title: Int, icon: String) = SettingsItem(id, context.getString(title), icon)

    val generalItems = listOf(
        item(0, R.string.settings_notifications, "bell"),
        item(1, R.string.clear_app_title, "trash"),
        item(16, R.string.settings_data_saver, "tachometer_alt")
    )
    val newsItems = listOf(
        item(2, R.string.settings_news_style, "th_list"),
        item(3, R.string.settings_language, "language"),
        item(4, R.string.settings_topics, "tags"),
        item(15, R.string.settings_publishers, "newspaper")
    )
    val connectItems = listOf(
        item(5, R.string.contact_us, "envelope"),
        item(6, R.string.website, "globe"),
        item(7, R.string.settings_rate, "star"),
        item(8, R.string.settings_share, "share_alt"),
        item(13, R.string.settings_feedback, "comment")
    )
    val aboutItems = listOf(
        item(9, R.string.about_us, "info_circle"),
        item(10, R.string.privacy_policy, "shield_alt"),
        item(11, R.string.terms_of_service, "file_contract"),
        item(12, R.string.settings_version, "code_branch"),
        item(14, R.string.open_source_licenses, "balance_scale")
    )
}

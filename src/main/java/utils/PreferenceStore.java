/*
 * Wraps one private SharedPreferences file, news_preferences, with getters and setters for stored
 * JSON texts and a few settings. Every setter here writes through put. The string getters return
 * null for a key never stored, so callers must handle null before parsing.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences: the stored settings, the chosen language and its configuration, the
 * user's choices, each under its key.
 */
public class PreferenceStore {
    /**
     * Public, as are the keys, so callers can write entries that have no setter here, as
     * TestSupport does for the navigation and topics JSON.
     */
    public final SharedPreferences sharedPreferences;

    public final String settingJsonKey = "setting_json";
    public final String newsLanguageKey = "news_language";
    public final String uniqueIdKey = "unique_id";
    // What the screens show now, and the copies that a language load refreshes for the next start
    public final String bottomNavigationKey = "bottom_navigation";
    public final String drawerNavigationKey = "drawer_navigation";
    public final String bottomNavigationCacheKey = "bottom_navigation_cache";
    public final String drawerNavigationCacheKey = "drawer_navigation_cache";
    public final String topicsJsonKey = "topics_json";
    public final String customTopicsJsonKey = "custom_topics_json";
    public final String onboardingKey = "onboarding";
    public final String languageCodeValidKey = "language_code_valid";
    public final String publishersKey = "publishers";
    public final String themeModeKey = "theme_mode";
    public final String newsStyleKey = "news_style";
    public final String dataSaverKey = "data_saver";
    public final String keySwitchPreference = "switch_preference";

    public PreferenceStore(Context context) {
        sharedPreferences = context.getSharedPreferences("news_preferences", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply updates the in-memory map at once and writes to disk later, so a get right after a
        // put already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getSettingJson() {
        return sharedPreferences.getString(settingJsonKey, null);
    }

    public void setSettingJson(String json) {
        put(settingJsonKey, json);
    }

    public String getSelectedLanguage() {
        return sharedPreferences.getString(newsLanguageKey, null);
    }

    /**
     * Stores the chosen language as whatever JSON text the caller serialised; nothing here checks
     * it.
     */
    public void saveSelectedLanguage(String json) {
        put(newsLanguageKey, json);
    }

    public void setUniqueId(String uniqueId) {
        put(uniqueIdKey, uniqueId);
    }

    public String getDrawerNavigation() {
        return sharedPreferences.getString(drawerNavigationKey, null);
    }

    public String getTopicsJson() {
        return sharedPreferences.getString(topicsJsonKey, null);
    }

    public String getCustomTopicsJson() {
        return sharedPreferences.getString(customTopicsJsonKey, null);
    }

    public void setCustomTopicsJson(String json) {
        put(customTopicsJsonKey, json);
    }

    public String getThemeMode() {
        return sharedPreferences.getString(themeModeKey, null);
    }

    public void setThemeMode(String mode) {
        put(themeModeKey, mode);
    }

    public void savePublishers(String json) {
        put(publishersKey, json);
    }

    // The settings screen's switch, stored as the negation of what it shows: shown on, videos start by themselves
    public boolean isAutoPlayEnabled() {
        // An unset key reads as true, so autoplay starts off. A stored true gives false; a stored
        // false gives true.
        return !sharedPreferences.getBoolean(keySwitchPreference, true);
    }
}

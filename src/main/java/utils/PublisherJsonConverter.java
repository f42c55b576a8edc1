/*
 * Holds one Gson instance and turns stored JSON text into the app's model classes; each method is
 * a single fromJson call into its target class.
 */
package utils;

import com.ellevo.urdu.helper.models.retrofits.language.BottomNavigation;
import com.ellevo.urdu.helper.models.retrofits.language.CustomTopicList;
import com.ellevo.urdu.helper.models.retrofits.language.Topics;
import com.ellevo.urdu.helper.models.retrofits.settings.Language;
import com.ellevo.urdu.helper.models.retrofits.settings.SettingJSON;
import com.google.gson.Gson;

/** Gson parsing of the JSON that the app stores: settings, a language, bottom navigation, topics. */
public class PublisherJsonConverter {
    private final Gson gson = new Gson();

    /**
     * Exposed so callers can write models back to JSON, or parse types that have no method here,
     * with the same Gson.
     */
    public Gson getGson() {
        return gson;
    }

    /**
     * Malformed text throws Gson's JsonSyntaxException, while null or empty text gives null.
     */
    public SettingJSON parseSettings(String json) {
        return gson.fromJson(json, SettingJSON.class);
    }

    public Language parseLanguage(String json) {
        return gson.fromJson(json, Language.class);
    }

    public BottomNavigation parseBottomNavigation(String json) {
        return gson.fromJson(json, BottomNavigation.class);
    }

    public Topics toTopics(String json) {
        return gson.fromJson(json, Topics.class);
    }

    public CustomTopicList toCustomTopicList(String json) {
        return gson.fromJson(json, CustomTopicList.class);
    }
}

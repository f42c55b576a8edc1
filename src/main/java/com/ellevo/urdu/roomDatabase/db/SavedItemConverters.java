/*
 * Room type converters that turn SavedTable's three item types into JSON text with Gson and back,
 * one pair per type. A null item becomes a null column and a null column becomes a null item, so a
 * row can leave empty the item kinds it does not hold.
 */
package com.ellevo.urdu.roomDatabase.db;

import androidx.room.TypeConverter;

import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem;
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem;
import com.google.gson.Gson;

/**
 * Stores the saved WordPress and YouTube items of SavedTable as JSON text.
 */
public final class SavedItemConverters {
    /**
     * One Gson instance is shared by all six converters; Gson is thread-safe.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromWpItem(WPItem item) {
        // Gson writes every non-transient field, so WPItem's app state, such as saveArticle and
        // isLike, is stored as well.
        return item == null ? null : GSON.toJson(item);
    }

    @TypeConverter
    public static WPItem toWpItem(String json) {
        return json == null ? null : GSON.fromJson(json, WPItem.class);
    }

    @TypeConverter
    public static String fromYoutubeItem(YoutubeVideoItem item) {
        return item == null ? null : GSON.toJson(item);
    }

    @TypeConverter
    public static YoutubeVideoItem toYoutubeItem(String json) {
        return json == null ? null : GSON.fromJson(json, YoutubeVideoItem.class);
    }

    @TypeConverter
    public static String fromYoutubePlaylistItem(YoutubePlaylistItem item) {
        return item == null ? null : GSON.toJson(item);
    }

    @TypeConverter
    public static YoutubePlaylistItem toYoutubePlaylistItem(String json) {
        return json == null ? null : GSON.fromJson(json, YoutubePlaylistItem.class);
    }
}

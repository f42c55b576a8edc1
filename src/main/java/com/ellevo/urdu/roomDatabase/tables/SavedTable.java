/*
 * A Room row for one saved post, keyed by id, with a save time, a kind name, a URL and up to three
 * item objects; it can also travel in a Parcel. Room builds rows through the seven-argument
 * constructor, the only one not marked @Ignore, and the other two constructors fill the remaining
 * fields with nulls. writeToParcel and CREATOR share one field order.
 */
package com.ellevo.urdu.roomDatabase.tables;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ellevo.urdu.helper.models.retrofits.wordPressNews.WPItem;
import com.ellevo.urdu.helper.models.retrofits.youtube.channels.YoutubeVideoItem;
import com.ellevo.urdu.helper.models.retrofits.youtube.playlists.YoutubePlaylistItem;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A saved post: a WordPress item or a YouTube video or playlist item, by its id. Java, so that
 * room-compiler (a Java processor) reads it; the constructors are the ones the Kotlin data class
 * had, the default-mask one included.
 */
@Keep
@Entity(tableName = "table_saved")
public final class SavedTable implements Parcelable {
    /**
     * A non-null primary key, so each saved id has at most one row.
     */
    @PrimaryKey @NonNull
    private String id;
    /**
     * When the item was saved; equals also compares it, so two rows for one id saved at different
     * times are unequal.
     */
    private long timeStamp;
    private String postType;
    private String completeUrl;

    /**
     * These are nullable, so a row may hold any mix of the three; Room needs type converters to
     * store them.
     */
    private WPItem wpItem;
    private YoutubeVideoItem youtubeItem;
    private YoutubePlaylistItem youtubePlaylistItem;

    public SavedTable(@NonNull String id, long timeStamp, String postType, String completeUrl,
            WPItem wpItem, YoutubeVideoItem youtubeItem, YoutubePlaylistItem youtubePlaylistItem) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.postType = postType;
        this.completeUrl = completeUrl;
        this.wpItem = wpItem;
        this.youtubeItem = youtubeItem;
        this.youtubePlaylistItem = youtubePlaylistItem;
    }

    @Ignore
    public SavedTable(@NonNull String id, long timeStamp, String postType, String completeUrl, WPItem wpItem) {
        this(id, timeStamp, postType, completeUrl, wpItem, null, null);
    }

    /**
     * Each set mask bit nulls one argument: 0x4 postType, 0x8 completeUrl, 0x10 wpItem,
     * 0x20 youtubeItem, 0x40 youtubePlaylistItem.
     */
    @Ignore
    public SavedTable(@NonNull String id, long timeStamp, String postType, String completeUrl, WPItem wpItem,
            YoutubeVideoItem youtubeItem, YoutubePlaylistItem youtubePlaylistItem, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x30 is 0x10 | 0x20, so wpItem and youtubeItem become null and the rest
        // pass through; bits 0x1 and 0x2 are not read, so id and timeStamp always pass through.
        this(id, timeStamp, (mask & 0x4) != 0 ? null : postType, (mask & 0x8) != 0 ? null : completeUrl,
                (mask & 0x10) != 0 ? null : wpItem, (mask & 0x20) != 0 ? null : youtubeItem,
                (mask & 0x40) != 0 ? null : youtubePlaylistItem);
    }

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public String getPostType() { return postType; }
    public void setPostType(String postType) { this.postType = postType; }
    public String getCompleteUrl() { return completeUrl; }
    public void setCompleteUrl(String completeUrl) { this.completeUrl = completeUrl; }
    public WPItem getWpItem() { return wpItem; }
    public void setWpItem(WPItem wpItem) { this.wpItem = wpItem; }
    public YoutubeVideoItem getYoutubeItem() { return youtubeItem; }
    public void setYoutubeItem(YoutubeVideoItem youtubeItem) { this.youtubeItem = youtubeItem; }
    public YoutubePlaylistItem getYoutubePlaylistItem() { return youtubePlaylistItem; }
    public void setYoutubePlaylistItem(YoutubePlaylistItem youtubePlaylistItem) { this.youtubePlaylistItem = youtubePlaylistItem; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedTable)) return false;
        SavedTable that = (SavedTable) other;
        // The nullable fields go through Objects.equals; the items then compare by their own
        // equals, which for these data classes compares field by field.
        return id.equals(that.id) && timeStamp == that.timeStamp && Objects.equals(postType, that.postType)
                && Objects.equals(completeUrl, that.completeUrl) && Objects.equals(wpItem, that.wpItem)
                && Objects.equals(youtubeItem, that.youtubeItem) && Objects.equals(youtubePlaylistItem, that.youtubePlaylistItem);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal rows always get equal
        // hashes.
        return Objects.hash(id, timeStamp, postType, completeUrl, wpItem, youtubeItem, youtubePlaylistItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the reads in createFromParcel: id, timeStamp, postType,
        // completeUrl, then the three items.
        out.writeString(id);
        out.writeLong(timeStamp);
        out.writeString(postType);
        out.writeString(completeUrl);
        // writeParcelable records each item's class name, or a null marker, so createFromParcel
        // reads the item back with a class loader.
        out.writeParcelable(wpItem, flags);
        out.writeParcelable(youtubeItem, flags);
        out.writeParcelable(youtubePlaylistItem, flags);
    }

    public static final Parcelable.Creator<SavedTable> CREATOR = new Parcelable.Creator<SavedTable>() {
        @Override
        public SavedTable createFromParcel(Parcel in) {
            // The app's class loader, which can find the item classes named in the parcel; the
            // framework's default loader cannot.
            ClassLoader loader = SavedTable.class.getClassLoader();
            // Java evaluates arguments left to right, so these reads follow the written order.
            return new SavedTable(in.readString(), in.readLong(), in.readString(), in.readString(),
                    in.readParcelable(loader), in.readParcelable(loader), in.readParcelable(loader));
        }

        @Override
        public SavedTable[] newArray(int size) {
            return new SavedTable[size];
        }
    };
}

/*
 * A Room row for one search text and the time it was made, which can also be written to a Parcel.
 * Room builds it through its single constructor and reads it through the getters. writeToParcel
 * and CREATOR share one field order.
 */
package com.ellevo.urdu.roomDatabase.tables;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * title is the primary key, so each distinct search text is stored once. Java, so that
 * room-compiler (a Java processor) reads it.
 */
@Keep
@Entity(tableName = "table_search")
public final class SearchTable implements Parcelable {
    @PrimaryKey @NonNull
    private String title;
    /**
     * The search time; it is not part of the key, so the same text searched again still maps to
     * the same primary key.
     */
    private long timeStamp;

    public SearchTable(@NonNull String title, long timeStamp) {
        this.title = title;
        this.timeStamp = timeStamp;
    }

    @NonNull
    public String getTitle() { return title; }
    public void setTitle(@NonNull String title) { this.title = title; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchTable)) return false;
        SearchTable that = (SearchTable) other;
        // Two rows with the same text but different times are unequal here, even though they share
        // one primary key.
        return title.equals(that.title) && timeStamp == that.timeStamp;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(title, timeStamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes title, then timeStamp; createFromParcel reads them back in that order.
        out.writeString(title);
        out.writeLong(timeStamp);
    }

    public static final Parcelable.Creator<SearchTable> CREATOR = new Parcelable.Creator<SearchTable>() {
        @Override
        public SearchTable createFromParcel(Parcel in) {
            return new SearchTable(in.readString(), in.readLong());
        }

        @Override
        public SearchTable[] newArray(int size) {
            return new SearchTable[size];
        }
    };
}

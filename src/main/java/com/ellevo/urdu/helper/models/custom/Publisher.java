/*
 * Immutable value for a story's author: an id, a name, an image and a creation time in
 * milliseconds, carried between Android components as a Parcelable. writeToParcel writes the
 * fields as int, string, string, long, so CREATOR must read them back in that same order. equals
 * and hashCode both use all four fields, so two instances match only when every field matches.
 */
package com.ellevo.urdu.helper.models.custom;

import android.os.Parcel;
import android.os.Parcelable;

import publishers.PublisherCreator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Publisher implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild a Publisher from a Parcel.
     */
    public static final Parcelable.Creator<Publisher> CREATOR = new PublisherCreator();
    public final long createdDate;

    public final String authorImage;

    public final String authorName;

    public final int authorId;

    /**
     * Both strings are checked before any field is set, so a null name or image fails here instead
     * of later in hashCode.
     */
    public Publisher(int authorId, String authorName, String authorImage, long createdDate) {
        Intrinsics.checkNotNullParameter(authorName, "authorName");
        Intrinsics.checkNotNullParameter(authorImage, "authorImage");
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorImage = authorImage;
        this.createdDate = createdDate;
    }

    // Uses the current time as createdDate when bit 3 of the mask is set.
    public Publisher(int authorId, String authorName, String authorImage, long createdDate, int mask, DefaultConstructorMarker marker) {
        // Only the value 8 is tested, so mask 9 still takes the current time and mask 1 keeps the
        // given createdDate; marker is never read.
        this(authorId, authorName, authorImage, (mask & 8) != 0 ? System.currentTimeMillis() : createdDate);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Publisher)) {
            return false;
        }
        Publisher publisher = (Publisher) other;
        if (this.authorId != publisher.authorId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorName, publisher.authorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorImage, publisher.authorImage)) {
            return false;
        }
        return this.createdDate == publisher.createdDate;
    }

    @Override
    public final int hashCode() {
        int nameHash = (this.authorId * 31 + this.authorName.hashCode()) * 31;
        int imageHash = (nameHash + this.authorImage.hashCode()) * 31;
        long created = this.createdDate;
        // The long is folded by XORing its high and low 32 bits, the same way Long.hashCode does.
        return ((int) (created ^ (created >>> 32))) + imageHash;
    }

    public final String toString() {
        return "Publisher(authorId=" + this.authorId + ", authorName=" + this.authorName + ", authorImage=" + this.authorImage + ", createdDate=" + this.createdDate + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.authorId);
        out.writeString(this.authorName);
        out.writeString(this.authorImage);
        out.writeLong(this.createdDate);
    }
}

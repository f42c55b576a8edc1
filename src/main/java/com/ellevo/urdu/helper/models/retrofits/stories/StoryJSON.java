/*
 * A list of StoryJSONItem that can itself travel in a Parcel. The Object-typed list methods check
 * the argument's type first and then call typed overloads that go straight to ArrayList. An
 * argument of another type, or null, gives false or -1 without touching the list. writeToParcel
 * writes the item count and then each item in list order.
 */
package com.ellevo.urdu.helper.models.retrofits.stories;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import stories.StoryJSONCreator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class StoryJSON extends ArrayList<StoryJSONItem> implements Parcelable {

    public static final Parcelable.Creator<StoryJSON> CREATOR = new StoryJSONCreator();

    /**
     * The Object overloads cast before calling here; without the cast, the call would resolve back
     * to contains(Object) and recurse forever.
     */
    public boolean contains(StoryJSONItem storyJSONItem) {
        return super.contains(storyJSONItem);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(StoryJSONItem storyJSONItem) {
        return super.indexOf(storyJSONItem);
    }

    public int lastIndexOf(StoryJSONItem storyJSONItem) {
        return super.lastIndexOf(storyJSONItem);
    }

    public final StoryJSONItem removeItemAt(int index) {
        return removeAt(index);
    }

    /**
     * ArrayList throws IndexOutOfBoundsException when index is outside 0..size-1.
     */
    public StoryJSONItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        // getSize must call super.size(), not size(), or the two methods would call each other
        // endlessly.
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof StoryJSONItem)) {
            return false;
        }
        return contains((StoryJSONItem) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof StoryJSONItem)) {
            return -1;
        }
        return indexOf((StoryJSONItem) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof StoryJSONItem)) {
            return -1;
        }
        return lastIndexOf((StoryJSONItem) obj);
    }

    public boolean remove(StoryJSONItem storyJSONItem) {
        return super.remove(storyJSONItem);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof StoryJSONItem)) {
            return false;
        }
        return remove((StoryJSONItem) obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(size());
        for (StoryJSONItem item : this) {
            item.writeToParcel(out, flags);
        }
    }
}

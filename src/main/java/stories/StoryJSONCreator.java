/*
 * Rebuilds a StoryJSON list from a parcel: the count first, then that many items through
 * StoryJSONItem's creator, so reads must follow the write order.
 */
package stories;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSON;
import com.ellevo.urdu.helper.models.retrofits.stories.StoryJSONItem;

/**
 * Parcelable.Creator of StoryJSON: the item count, then each item, as writeToParcel wrote them.
 */
public final class StoryJSONCreator implements Parcelable.Creator<StoryJSON> {
    @Override
    public StoryJSON createFromParcel(Parcel parcel) {
        StoryJSON stories = new StoryJSON();
        // A zero or negative count reads no items and gives an empty list.
        for (int i = parcel.readInt(); i > 0; i--) {
            stories.add(StoryJSONItem.CREATOR.createFromParcel(parcel));
        }
        return stories;
    }

    @Override
    public StoryJSON[] newArray(int size) {
        return new StoryJSON[size];
    }
}

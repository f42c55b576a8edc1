package publishers;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellevo.urdu.helper.models.custom.Publisher;

/**
 * Parcelable.Creator of Publisher: reads back authorId, authorName, authorImage, createdDate in the
 * order writeToParcel wrote them.
 */
public final class PublisherCreator implements Parcelable.Creator<Publisher> {
    @Override
    public Publisher createFromParcel(Parcel parcel) {
        return new Publisher(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readLong());
    }

    @Override
    public Publisher[] newArray(int size) {
        return new Publisher[size];
    }
}

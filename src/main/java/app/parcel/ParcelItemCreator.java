/*
 * Rebuilds TaggedValue objects from a Parcel through the raw Parcelable.Creator interface. Both
 * overrides hand off to typed helpers, so callers still receive TaggedValue instances.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelItemCreator implements Parcelable.Creator {
    public TaggedValue createItem(Parcel source) {
        return new TaggedValue(source);
    }
    public TaggedValue[] newItems(int size) {
        return new TaggedValue[size];
    }
    @Override
    public Object[] newArray(int size) {
        return newItems(size);
    }
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }
}

/*
 * Rebuilds NameComparator instances from a Parcel for Android's Parcelable machinery. The two
 * framework overrides, createFromParcel and newArray, only forward to createItem and newItems.
 * Those call NameComparator's Parcel constructor and allocate an array whose slots are all null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class NameComparatorCreator implements Parcelable.Creator<NameComparator> {
    public NameComparator createItem(Parcel source) {
        return new NameComparator(source);
    }
    public NameComparator[] newItems(int size) {
        return new NameComparator[size];
    }
    @Override
    public NameComparator[] newArray(int size) {
        return newItems(size);
    }
    @Override
    public NameComparator createFromParcel(Parcel source) {
        return createItem(source);
    }
}

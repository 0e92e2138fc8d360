package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelItemCreator implements Parcelable.Creator {
    public ParcelItem createItem(Parcel source) {
        return new ParcelItem(source);
    }
    public ParcelItem[] newItems(int size) {
        return new ParcelItem[size];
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

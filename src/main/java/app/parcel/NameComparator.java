/*
 * Orders NamedItem objects by comparing their names with compareTo. It can travel in a Parcel
 * because it carries no state: nothing is written on the way out and nothing is read back in.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.model.NamedItem;

import java.util.Comparator;

public class NameComparator implements Parcelable, Comparator {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public static final Parcelable.Creator<NameComparator> CREATOR = new NameComparatorCreator();

    public NameComparator() {}

    NameComparator(Parcel parcel) {}

    public int compareItems(NamedItem item1, NamedItem item2){
        return item1.getName().compareTo(item2.getName());
    }

    @Override
    public int compare(Object o, Object t1)
    {
        // The raw Comparator interface passes plain Objects, so any argument that is not a
        // NamedItem throws ClassCastException here.
        return compareItems((NamedItem)o, (NamedItem)t1);
    }
}

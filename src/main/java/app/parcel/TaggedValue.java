/*
 * Pairs a label with an optional Kind and flattens it into an Android Parcel as a string then an
 * int index. Equality and hashing cover both fields, treating two missing kinds as equal.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.model.Kind;

public class TaggedValue implements Parcelable
{
    public String label;
    public Kind kind;

    @Override
    public int describeContents()
    {
        return 0;
    }

    public TaggedValue(final String label, final Kind kind)
    {
        this.label = label;
        this.kind = kind;
    }

    TaggedValue(Parcel parcel)
    {
        this.label = parcel.readString();
        final int kindIndex = parcel.readInt();
        // Mirrors writeToParcel's order; the int is a Kind ordinal, so 2 yields Kind.values()[2],
        // and reordering Kind constants changes what a written index means.
        this.kind = kindIndex == -1 ? null : Kind.values()[kindIndex];
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof TaggedValue) {
            TaggedValue other = (TaggedValue) o;
            return this.label.equals(other.label) &&
                    (this.kind==null ? other.kind==null : this.kind.equals(other.kind));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Summing both hashes keeps equal objects, including two with null kinds, hashing alike.
        return label.hashCode() + (kind == null ? 0 : kind.hashCode());
    }

    @Override
    public String toString()
    {
        return String.format("'%s' - '%s'", this.label, this.kind);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        // -1 marks a missing kind
        parcel.writeInt(this.kind==null ? -1 : this.kind.ordinal());
    }

    public static final Parcelable.Creator<TaggedValue> CREATOR = new ParcelItemCreator();
}

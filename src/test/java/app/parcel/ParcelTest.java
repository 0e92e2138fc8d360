/*
 * Robolectric tests that write Parcelable objects into a real Parcel and read them back through
 * their CREATOR. throughParcel does the round trip, and named builds a NamedItem from a lambda.
 * The tests check that NameComparator survives the trip and still sorts by name, and that
 * TaggedValue keeps its label and either a set Kind or null. They also check that
 * TaggedValue.equals needs both label and kind to match.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.model.Kind;
import app.parcel.model.NamedItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    static <T> T throughParcel(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding to 0 is required: after writing, the position sits at the end, and reading
        // from there would find no data.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        // Recycling returns the Parcel to the pool; this is done only after the object has been
        // read out.
        parcel.recycle();
        return back;
    }

    static NamedItem named(final String name) {
        // NamedItem has a single abstract method, so a lambda returning the captured name
        // implements it.
        return () -> name;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nameComparatorOrdersByNameAndComesBackThroughAParcel() {
        List<NamedItem> items = Arrays.asList(named("witch"), named("bat"), named("owl"));
        NameComparator comparator = throughParcel(new NameComparator(), NameComparator.CREATOR);
        // Sorting with the comparator that came through the Parcel shows the creator restores a
        // working instance: witch, bat, owl becomes bat, owl, witch.
        items.sort(comparator);
        assertEquals("bat", items.get(0).getName());
        assertEquals("witch", items.get(2).getName());
    }

    @Test
    public void taggedValueComesBackWithItsKindOrNone() {
        TaggedValue value = throughParcel(new TaggedValue("crow", Kind.SECOND), TaggedValue.CREATOR);
        assertEquals("crow", value.label);
        assertEquals(Kind.SECOND, value.kind);
        // A null kind must also survive the trip and come back as null.
        TaggedValue none = throughParcel(new TaggedValue("crow", null), TaggedValue.CREATOR);
        assertEquals("crow", none.label);
        assertNull(none.kind);
    }

    @Test
    public void equalityNeedsLabelAndKind() {
        TaggedValue value = new TaggedValue("crow", Kind.FIRST);
        assertEquals(value, new TaggedValue("crow", Kind.FIRST));
        assertFalse(value.equals(new TaggedValue("crow", Kind.SECOND)));
        assertFalse(value.equals(new TaggedValue("owl", Kind.FIRST)));
        assertEquals(new TaggedValue("crow", null), new TaggedValue("crow", null));
        // A null kind compared with FIRST is unequal, while two null kinds with the same label are
        // equal.
        assertFalse(new TaggedValue("crow", null).equals(value));
    }
}

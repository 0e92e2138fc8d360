/*
 * Type with a single method that exposes a name; the tests sort these with NameComparator by
 * getName.
 */
package app.parcel.model;

public interface NamedItem {
    String getName();
}

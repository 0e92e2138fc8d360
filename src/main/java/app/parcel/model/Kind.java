/*
 * Enum with two constants; the tests use it as TaggedValue's optional kind, which may also be
 * null.
 */
package app.parcel.model;

public enum Kind {
    FIRST,
    SECOND
}

/*
 * An empty final class with no members, state or behavior.
 */
package app.parcel;

public final class Placeholder
{
}

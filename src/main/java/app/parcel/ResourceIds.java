/*
 * Holds one public static final int, which is inlined wherever it is used.
 */
package app.parcel;

public final class ResourceIds
{
    public static final int state_encrypted = 2131296256;
}

/*
 * Marker type with no members, parameterised by the result type T it stands for.
 */
package app.core.util.callback;

public interface Result<T> {
}

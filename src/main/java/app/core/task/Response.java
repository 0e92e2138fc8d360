/*
 * Marker type for responses; it declares no methods of its own.
 */
package app.core.task;

public interface Response {
}

/*
 * Marker type with no members, used as the value a Resolver is told to remove.
 */
package app.core.task;

public interface Handle {
}

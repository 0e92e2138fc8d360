/*
 * Marker type with no members; CancelHandler.onCancel receives one when a cancellation is
 * reported.
 */
package app.core.task;

public interface CancelEvent {
}

/*
 * Callback contract: an implementer is given a CancelEvent through onCancel when a cancellation
 * happens.
 */
package app.core.task;

public interface CancelHandler {
  void onCancel(CancelEvent event);
}

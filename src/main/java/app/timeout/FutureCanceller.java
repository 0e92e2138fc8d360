/*
 * Cancels the scheduled timeout when the task's result completes, so the timeout no longer fires
 * for a finished task.
 */
package app.timeout;

import app.core.task.Response;
import app.core.util.callback.Listener;
import app.core.util.callback.Result;

import java.util.concurrent.ScheduledFuture;

/** Stops the pending timeout once a result arrives. */
class FutureCanceller implements Listener<Result<Response>> {

  final TaskOwner owner;
  final ScheduledFuture timeout;

  FutureCanceller(TaskOwner owner, ScheduledFuture timeout) {
    this.owner = owner;
    this.timeout = timeout;
  }

  @Override
  public void onComplete(Result<Response> result) {
    if (timeout != null) {
      // Passing false lets a timeout action that is already running finish rather than
      // interrupting it.
      timeout.cancel(false);
    }
  }
}

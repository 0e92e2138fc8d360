/*
 * Cancel handler that, when a task is cancelled, stops its scheduled timeout and then removes the
 * task's handle from the resolver.
 */
package app.timeout;

import app.core.task.CancelEvent;
import app.core.task.CancelHandler;
import app.core.task.Handle;
import app.core.task.Resolver;

import java.util.concurrent.ScheduledFuture;

/** On cancellation, stops the pending timeout and hands the handle back to the resolver. */
class ScheduledTaskCanceller implements CancelHandler {

  final TaskOwner owner;
  final ScheduledFuture timeout;
  final Resolver resolver;
  final Handle handle;

  ScheduledTaskCanceller(TaskOwner owner, ScheduledFuture timeout, Resolver resolver, Handle handle) {
    this.owner = owner;
    this.timeout = timeout;
    this.resolver = resolver;
    this.handle = handle;
  }

  @Override
  public void onCancel(CancelEvent event) {
    // With a null timeout, only the handle removal below happens.
    if (timeout != null) {
      // False avoids interrupting a timeout action already in progress.
      timeout.cancel(false);
    }
    resolver.remove(handle);
  }
}

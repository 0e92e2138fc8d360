/*
 * Plain JUnit tests for two cancellers that share one ScheduledFuture set to fire after an hour,
 * so it is still pending when they cancel it. FutureCanceller's onComplete cancels the future and
 * must tolerate a null future. ScheduledTaskCanceller's onCancel cancels the future and hands its
 * Handle to the removing lambda. tearDown stops the scheduler thread after each test.
 */
package app.timeout;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.task.Handle;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class CancellerTest {
  final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
  /**
   * The hour-long delay keeps the task pending for the whole test.
   */
  final ScheduledFuture<?> timeout = scheduler.schedule(() -> { }, 1, TimeUnit.HOURS);

  @After
  public void tearDown() {
    scheduler.shutdownNow();
  }

  @Test
  public void resultCancelsThePendingTimeout() {
    new FutureCanceller(null, timeout).onComplete(null);
    assertTrue(timeout.isCancelled());
    // Completing with a null future must not throw.
    new FutureCanceller(null, null).onComplete(null);
  }

  @Test
  public void cancelStopsTheTimeoutAndHandsTheHandleBack() {
    Handle handle = new Handle() { };
    // A one-element array lets the lambda record its argument, because a lambda can only capture
    // effectively final locals.
    Handle[] removed = new Handle[1];
    new ScheduledTaskCanceller(null, timeout, h -> removed[0] = h, handle).onCancel(null);
    assertTrue(timeout.isCancelled());
    assertSame(handle, removed[0]);
  }
}

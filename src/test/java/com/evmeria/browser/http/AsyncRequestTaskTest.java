/*
 * Robolectric test for how AsyncRequestTask delivers to its ResultCallback. Each task's compute
 * returns a fixed value, and executeSafely gets either a direct executor or one that rejects. The
 * expected log shows that a rejection and a null result both reach onEmpty and that a value
 * reaches onResult. It also shows that a task cancelled before it runs delivers null to onResult.
 */
package com.evmeria.browser.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncRequestTaskTest {
    final List<Object> calls = new ArrayList<>();
    final Executor direct = Runnable::run;

    AsyncRequestTask task(final Object value) {
        return new AsyncRequestTask(new ResultCallback<Object>() {
            public void onEmpty() {
                calls.add("empty");
            }

            public void onResult(Object result) {
                calls.add(result);
            }
        }) {
            @Override
            protected Object compute() {
                return value;
            }
        };
    }

    @Test
    public void resultEmptyRejectedAndCancelledReachTheCallback() {
        // The executor throws RejectedExecutionException; executeSafely must turn that into a
        // callback rather than let it escape.
        task("never").executeSafely(command -> {
            throw new RejectedExecutionException();
        });
        // The rejection is reported at once, before the looper is idled.
        assertEquals(Arrays.asList("empty"), calls);
        task("body").executeSafely(direct);
        task(null).executeSafely(direct);
        AsyncRequestTask cancelled = task("late");
        // Cancelled before execution; the log shows onResult then receives null rather than
        // onEmpty being called.
        cancelled.cancel(false);
        cancelled.executeSafely(direct);
        // Idling the main looper lets any results delivered through it arrive before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("empty", "body", "empty", null), calls);
    }
}

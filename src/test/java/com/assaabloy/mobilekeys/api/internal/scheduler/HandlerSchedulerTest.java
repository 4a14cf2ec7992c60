package com.assaabloy.mobilekeys.api.internal.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scheduler that has been shut down runs none of the tasks it still held. */
@RunWith(RobolectricTestRunner.class)
public class HandlerSchedulerTest {

    @Test
    public void shutdownDropsQueuedAndDelayedTasks() {
        HandlerScheduler scheduler = new HandlerScheduler() { };
        scheduler.handler = new Handler(Looper.getMainLooper());
        AtomicInteger runs = new AtomicInteger();
        scheduler.post(runs::incrementAndGet);
        scheduler.postDelayed(runs::incrementAndGet, 1000);

        assertTrue(scheduler.shutdown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, runs.get());
    }
}

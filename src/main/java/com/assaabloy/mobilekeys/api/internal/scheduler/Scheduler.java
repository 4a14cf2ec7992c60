/*
 * Task queue contract; each method reports whether the request was accepted.
 */
package com.assaabloy.mobilekeys.api.internal.scheduler;

public interface Scheduler {
   boolean replace(Runnable task);

   boolean replaceDelayed(Runnable task, long delayMillis);

   boolean remove(Runnable task);

   boolean post(Runnable task);
}

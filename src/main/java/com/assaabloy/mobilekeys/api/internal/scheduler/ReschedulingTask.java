/*
 * Runnable that, while pending, passes payload to an EventHandler and then re-queues itself on the
 * scheduler after delayMillis; a one-shot task fires once and clears pending.
 */
package com.assaabloy.mobilekeys.api.internal.scheduler;

public final class ReschedulingTask<TCallbackObject> implements Runnable {
   public final Scheduler scheduler;
   public final long delayMillis;
   private final EventHandler<TCallbackObject> callback;
   public TCallbackObject payload;
   /**
    * Must be set true by the caller before the first run, otherwise run does nothing.
    */
   public boolean pending;
   private final boolean oneShot;

   public ReschedulingTask(Scheduler scheduler, EventHandler<TCallbackObject> callback, long delayMillis) {
      this(scheduler, callback, delayMillis, false);
   }

   public ReschedulingTask(Scheduler scheduler, EventHandler<TCallbackObject> callback, long delayMillis, boolean oneShot) {
      this.scheduler = scheduler;
      this.delayMillis = delayMillis;
      this.callback = callback;
      this.oneShot = oneShot;
      this.pending = false;
   }

   @Override
   public final void run() {
      if (this.pending) {
         this.callback.handleEvent(this.payload);
         if (!this.oneShot) {
            // replaceDelayed removes any queued copy of this task first, so an earlier copy does
            // not fire twice.
            this.scheduler.replaceDelayed(this, this.delayMillis);
            this.pending = true;
         } else {
            this.pending = false;
         }
      }

   }
}

/*
 * Reads the fragment's start time list at invoke time, not at construction, and hands it to
 * SrgbColorspace.appendList with the fetchStartTimes prefix.
 */
package app.galderix.ui;

import cache.SrgbColorspace;

import kotlin.jvm.functions.Function0;

public final class StartTimesLog implements Function0 {
   public final OneTimeBookingFragment owner;

   public StartTimesLog(OneTimeBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return SrgbColorspace.appendList("fetchStartTimes: startTimes = ", this.owner.getStartTimeList());
   }
}

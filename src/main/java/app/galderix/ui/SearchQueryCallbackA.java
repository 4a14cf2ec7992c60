/*
 * Handles a newly picked date string for a one-time booking: it stores the date, clears the times
 * and galderix chosen before, and refreshes the submit button.
 */
package app.galderix.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SearchQueryCallbackA implements Function1 {
   public final OneTimeBookingFragment owner;

   public SearchQueryCallbackA(OneTimeBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      String date = (String) value;
      OneTimeBookingFragment owner = this.owner;
      owner.setSelectedDate(date);
      owner.setStartTimeList(CollectionsKt.emptyList());
      owner.setEndTimeList(CollectionsKt.emptyList());
      owner.setStartTime(null);
      owner.setEndTime(null);
      owner.setGalderix(null);
      // With all-day set, the start time list stays empty; only timed bookings fetch start times.
      if (!owner.isAllDay()) {
         owner.fetchStartTimes();
      }
      owner.updateSubmitButton();
      return Unit.INSTANCE;
   }
}

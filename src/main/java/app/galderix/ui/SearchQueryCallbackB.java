/*
 * Handles a new start date string for a recurring booking and clears more than
 * SearchQueryCallbackA does. The recurrence options, the days and the chosen option are cleared
 * too, along with the times and the galderix.
 */
package app.galderix.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SearchQueryCallbackB implements Function1 {
   public final RecurringGalderixBookingFragment owner;

   public SearchQueryCallbackB(RecurringGalderixBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      String dateRange = (String) value;
      RecurringGalderixBookingFragment owner = this.owner;
      owner.setStartDate(dateRange);
      owner.setStartTimeList(CollectionsKt.emptyList());
      owner.setEndTimeList(CollectionsKt.emptyList());
      owner.setRecurrenceOptionList(CollectionsKt.emptyList());
      owner.setDays(CollectionsKt.emptyList());
      owner.setRecurrenceOption(null);
      owner.setStartTime(null);
      owner.setEndTime(null);
      owner.setGalderix(null);
      // Start times load only when all-day is off; updateSubmitButton runs either way, after
      // everything is cleared.
      if (!owner.isAllDay()) {
         owner.loadStartTimes();
      }
      owner.updateSubmitButton();
      return Unit.INSTANCE;
   }
}

/*
 * Handles a recurrence option picked from a list. An item that is not SystemData becomes a null
 * option, and the text argument is ignored.
 */
package app.galderix.ui;

import com.jalletia.one.common.model.SystemData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class BookingDataCallback implements Function2 {
   public final RecurringGalderixBookingFragment owner;

   public BookingDataCallback(RecurringGalderixBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object item, Object text) {
      SystemData data = item instanceof SystemData ? (SystemData) item : null;
      RecurringGalderixBookingFragment owner = this.owner;
      owner.setRecurrenceOption(data);
      // Clears the start and end lists, the times and the galderix before loadStartTimes, so
      // nothing chosen under the old option remains. updateSubmitButton runs last and sees the
      // cleared state.
      owner.setStartTimeList(CollectionsKt.emptyList());
      owner.setEndTimeList(CollectionsKt.emptyList());
      owner.setStartTime(null);
      owner.setEndTime(null);
      owner.setGalderix(null);
      owner.loadStartTimes();
      owner.updateSubmitButton();
      return Unit.INSTANCE;
   }
}

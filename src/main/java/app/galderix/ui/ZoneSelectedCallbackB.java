/*
 * Handles a zone picked for a recurring booking. It stores the zone (null for an item that is not
 * a GalderixZoneInfo) and clears the times, recurrence options, days, the chosen option and the
 * galderix before reloading.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.GalderixZoneInfo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ZoneSelectedCallbackB implements Function2 {
   public final RecurringGalderixBookingFragment owner;

   public ZoneSelectedCallbackB(RecurringGalderixBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object item, Object text) {
      GalderixZoneInfo info = item instanceof GalderixZoneInfo ? (GalderixZoneInfo) item : null;
      RecurringGalderixBookingFragment owner = this.owner;
      owner.setZone(info);
      owner.setStartTimeList(CollectionsKt.emptyList());
      owner.setEndTimeList(CollectionsKt.emptyList());
      owner.setRecurrenceOptionList(CollectionsKt.emptyList());
      owner.setDays(CollectionsKt.emptyList());
      owner.setRecurrenceOption(null);
      owner.setStartTime(null);
      owner.setEndTime(null);
      owner.setGalderix(null);
      // Start times load here regardless of the all-day setting, unlike SearchQueryCallbackB; the
      // submit button is refreshed afterwards.
      owner.loadStartTimes();
      owner.updateSubmitButton();
      return Unit.INSTANCE;
   }
}

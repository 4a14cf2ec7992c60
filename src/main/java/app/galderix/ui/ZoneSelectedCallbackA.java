/*
 * Handles a zone picked for a one-time booking. It stores the zone (null for an item that is not a
 * GalderixZoneInfo), clears the start and end lists, the times and the galderix, fetches start
 * times and refreshes the submit button.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.GalderixZoneInfo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ZoneSelectedCallbackA implements Function2<Object, Object, Unit> {
   public final OneTimeBookingFragment owner;

   public ZoneSelectedCallbackA(OneTimeBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Unit invoke(Object item, Object text) {
      GalderixZoneInfo info = item instanceof GalderixZoneInfo ? (GalderixZoneInfo) item : null;
      OneTimeBookingFragment owner = this.owner;
      owner.setZone(info);
      owner.setStartTimeList(CollectionsKt.emptyList());
      owner.setEndTimeList(CollectionsKt.emptyList());
      owner.setStartTime(null);
      owner.setEndTime(null);
      owner.setGalderix(null);
      // Unlike SearchQueryCallbackA, this fetches start times without checking all-day.
      owner.fetchStartTimes();
      owner.updateSubmitButton();
      return Unit.INSTANCE;
   }
}

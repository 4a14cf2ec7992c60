/*
 * Handles a picked start time slot for a one-time booking. An item that is not a TimeSlotInfo
 * stores null, and the text argument is ignored.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class TimeSlotSelectedCallback implements Function2<Object, Object, Unit> {
   public final OneTimeBookingFragment owner;

   public TimeSlotSelectedCallback(OneTimeBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Unit invoke(Object item, Object text) {
      TimeSlotInfo info = item instanceof TimeSlotInfo ? (TimeSlotInfo) item : null;
      OneTimeBookingFragment owner = this.owner;
      owner.setStartTime(info);
      // Only the end side and the galderix are cleared before fetchEndTimes. The start time list
      // is left as it is, and the submit button is not updated here.
      owner.setEndTimeList(CollectionsKt.emptyList());
      owner.setEndTime(null);
      owner.setGalderix(null);
      owner.fetchEndTimes();
      return Unit.INSTANCE;
   }
}

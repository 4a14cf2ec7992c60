/*
 * Stores a picked start slot for quick booking and then reloads time slots. An item that is not a
 * TimeSlotInfo stores null, and loadTimeSlots still runs.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeSlotStartCallback implements Function2<Object, Object, Unit> {
   public final QuickGalderixBookingFragment owner;

   public TimeSlotStartCallback(QuickGalderixBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Unit invoke(Object item, Object text) {
      TimeSlotInfo info = item instanceof TimeSlotInfo ? (TimeSlotInfo) item : null;
      QuickGalderixBookingFragment owner = this.owner;
      owner.setSelectedTime(info);
      owner.loadTimeSlots();
      return Unit.INSTANCE;
   }
}

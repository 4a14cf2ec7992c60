package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores the chosen start slot and loads the end times that follow from it.
 */
public final class TimeSlotStartCallback implements Function2 {
   public final QuickGalderixBookingFragment owner;

   public TimeSlotStartCallback(QuickGalderixBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object source, Object item) {
      // Anything that is not a TimeSlotInfo clears the start time.
      TimeSlotInfo info = item instanceof TimeSlotInfo ? (TimeSlotInfo) item : null;
      QuickGalderixBookingFragment owner = this.owner;
      owner.startTime = info;
      owner.fetchEndTimes();
      return Unit.INSTANCE;
   }
}

/*
 * Stores an end time slot picked in quick booking, then sets the activity's progress visibility
 * from the current selection. The text argument is ignored.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectedSlotCallback implements Function2 {
   public final QuickGalderixBookingFragment owner;

   public SelectedSlotCallback(QuickGalderixBookingFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object item, Object text) {
      TimeSlotInfo info = item instanceof TimeSlotInfo ? (TimeSlotInfo) item : null;
      QuickGalderixBookingFragment owner = this.owner;
      owner.setEndTime(info);
      // With a start time chosen, an item that is not a TimeSlotInfo nulls the end time, so
      // setProgressVisible gets false.
      ContentActivity activity = owner.getMainActivity();
      if (activity != null) {
         // Submitting needs both a start and an end time.
         activity.setProgressVisible(owner.getSelectedTime() != null && owner.getEndTime() != null);
      }
      return Unit.INSTANCE;
   }
}

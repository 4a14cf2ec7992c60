/*
 * Toggles all-day mode for a recurring booking from the binding's switch. It clears the start and
 * end lists, the times and the galderix, then hides or shows the flowTime view.
 */
package app.galderix.ui;

import android.view.View;

import app.databinding.RecurringBookingBinding;

import kotlin.collections.CollectionsKt;

public final class ZoneToggleListener implements View.OnClickListener {
   public final RecurringGalderixBookingFragment owner;
   public final RecurringBookingBinding binding;

   public ZoneToggleListener(RecurringGalderixBookingFragment owner, RecurringBookingBinding binding) {
      this.owner = owner;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      this.owner.setAllDay(binding.switchAllDay.isChecked());
      this.owner.setStartTimeList(CollectionsKt.emptyList());
      this.owner.setEndTimeList(CollectionsKt.emptyList());
      this.owner.setStartTime(null);
      this.owner.setEndTime(null);
      this.owner.setGalderix(null);
      // Checked hides flowTime with View.GONE (8); unchecked shows it with View.VISIBLE (0) and
      // loads start times. Recurrence options and days are not cleared here.
      if (binding.switchAllDay.isChecked()) {
         binding.flowTime.setVisibility(8);
      } else {
         binding.flowTime.setVisibility(0);
         this.owner.loadStartTimes();
      }

      this.owner.updateSubmitButton();
   }
}

/*
 * Toggles all-day mode for a one-time booking from the binding's switch, reading isChecked at
 * click time. It clears the start and end lists, the times and the galderix, then hides or shows
 * the container.
 */
package app.galderix.ui;

import android.view.View;

import app.databinding.DateInputBinding;

import kotlin.collections.CollectionsKt;

public final class AllDayToggleListener implements View.OnClickListener {
   public final OneTimeBookingFragment fragment;
   public final DateInputBinding binding;

   public AllDayToggleListener(OneTimeBookingFragment fragment, DateInputBinding binding) {
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.setAllDay(binding.switchAllDay.isChecked());
      this.fragment.setStartTimeList(CollectionsKt.emptyList());
      this.fragment.setEndTimeList(CollectionsKt.emptyList());
      this.fragment.setStartTime(null);
      this.fragment.setEndTime(null);
      this.fragment.setGalderix(null);
      // Checked hides the container with View.GONE (8); unchecked shows it with View.VISIBLE (0)
      // and fetches start times. The submit button is refreshed in both cases.
      if (binding.switchAllDay.isChecked()) {
         binding.container.setVisibility(8);
      } else {
         binding.container.setVisibility(0);
         this.fragment.fetchStartTimes();
      }

      this.fragment.updateSubmitButton();
   }
}

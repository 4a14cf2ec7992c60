/*
 * Handles a click on a facility time slot row. It passes the position and FacilityTimeSlotInfo
 * captured at bind time to the TimeSlotAdapter's listener, which is fetched at click time.
 */
package app.adapters;

import android.view.View;

import com.jalletia.one.facility.model.FacilityTimeSlotInfo;

public final class TimeSlotClickListener implements View.OnClickListener {
  public final TimeSlotAdapter adapter;

  public final int position;

  public final FacilityTimeSlotInfo timeSlot;

  public TimeSlotClickListener(TimeSlotAdapter adapter, int position, FacilityTimeSlotInfo timeSlot) {
    this.adapter = adapter;
    this.position = position;
    this.timeSlot = timeSlot;
  }

  @Override
  public void onClick(View v) {
    adapter.getListener().accept(position, timeSlot);
  }
}

/*
 * Raw Kotlin two-argument callback for a slot choice on RecurringGalderixBookingFragment: it sets
 * the slot as the end time, clears the galderix and refreshes the submit button.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Slot-selection callback. */
public final class SlotSelectionCallback implements Function2 {

  public final RecurringGalderixBookingFragment host;

  public SlotSelectionCallback(RecurringGalderixBookingFragment host) {
    this.host = host;
  }

  @Override
  public final Object invoke(Object slot, Object text) {
    // A null or non-TimeSlotInfo slot becomes a null end time; the text argument is unused.
    TimeSlotInfo info = (slot instanceof TimeSlotInfo) ? (TimeSlotInfo) slot : null;
    this.host.setEndTime(info);
    this.host.setGalderix(null);
    this.host.updateSubmitButton();
    return Unit.INSTANCE;
  }
}

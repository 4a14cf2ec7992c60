/*
 * Raw Kotlin one-argument function that returns the slot's time, or null when the input is null or
 * not a TimeSlotInfo.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import kotlin.jvm.functions.Function1;

/** Time accessor via safe cast. */
public final class TimeSlotTextMapper implements Function1 {

  @Override
  public final Object invoke(Object o) {
    TimeSlotInfo info = (o instanceof TimeSlotInfo) ? (TimeSlotInfo) o : null;
    return info != null ? info.getTime() : null;
  }
}

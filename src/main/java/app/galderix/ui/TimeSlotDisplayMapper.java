/*
 * Returns the slot's time string, or null for null or non-TimeSlotInfo input, as a Kotlin
 * one-argument function.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import kotlin.jvm.functions.Function1;

/** Time accessor via safe cast. */
public final class TimeSlotDisplayMapper implements Function1<Object, String> {

  @Override
  public final String invoke(Object o) {
    return (o instanceof TimeSlotInfo) ? ((TimeSlotInfo) o).getTime() : null;
  }
}

/*
 * Maps a list item to its TimeSlotInfo time string, or null for any other item. It matches
 * TimeSlotTimeMapper but returns Object.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import kotlin.jvm.functions.Function1;

public final class TimeSlotLabelMapper2 implements Function1 {
   @Override
   public final Object invoke(Object item) {
      String time;
      if (item instanceof TimeSlotInfo) {
         time = ((TimeSlotInfo)item).getTime();
      } else {
         time = null;
      }

      return time;
   }
}

/*
 * Typed String mapper from a list item to its TimeSlotInfo time, giving null for any other item,
 * including null.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.TimeSlotInfo;

import kotlin.jvm.functions.Function1;

public final class TimeSlotTimeMapper implements Function1<Object, String> {
   @Override
   public final String invoke(Object item) {
      String time;
      if (item instanceof TimeSlotInfo) {
         time = ((TimeSlotInfo)item).getTime();
      } else {
         time = null;
      }

      return time;
   }
}

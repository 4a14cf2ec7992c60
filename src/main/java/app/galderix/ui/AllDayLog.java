/*
 * Holds the all-day flag fixed at construction and formats it only when invoke runs; false gives
 * the same text ending "= false".
 */
package app.galderix.ui;

import kotlin.jvm.functions.Function0;

/**
 * Log line, for example "setupGalderixListener: allDay = true".
 */
public final class AllDayLog implements Function0 {
   public final boolean allDay;

   public AllDayLog(boolean allDay) {
      this.allDay = allDay;
   }

   @Override
   public final Object invoke() {
      return "setupGalderixListener: allDay = " + this.allDay;
   }
}

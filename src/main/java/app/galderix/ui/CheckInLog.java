/*
 * Builds the checkIn debug text only when invoked; a currentItem of 2 gives "checkIn: currentItem
 * = 2".
 */
package app.galderix.ui;

import kotlin.jvm.functions.Function0;

public final class CheckInLog implements Function0 {
   public final int currentItem;

   public CheckInLog(int currentItem) {
      this.currentItem = currentItem;
   }

   @Override
   public final Object invoke() {
      return "checkIn: currentItem = " + this.currentItem;
   }
}

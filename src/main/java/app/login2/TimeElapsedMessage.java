/*
 * Log text showing a stored elapsed-time value after a run of leading spaces.
 */
package app.login2;

import kotlin.jvm.functions.Function0;

public final class TimeElapsedMessage implements Function0 {
   public final long timeElapsed;

   public TimeElapsedMessage(long timeElapsed) {
      this.timeElapsed = timeElapsed;
   }

   @Override
   public final Object invoke() {
      return "         timeElapsed = " + this.timeElapsed;
   }
}

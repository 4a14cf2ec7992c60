package app.login2;

import kotlin.jvm.functions.Function0;

/**
 * Formats a stored long with one of two prefixes chosen by kind.
 */
public final class TimeStampMessage implements Function0 {
   public final int kind;
   public final long value;

   public TimeStampMessage(long value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // 0 gives the elapsed-time text and any other kind gives the save text; for example (1500,
      // 2) yields "saveChanges: startTimeStamp = 1500".
      switch(this.kind) {
      case 0:
         return "         timeElapsed = " + this.value;
      default:
         return "saveChanges: startTimeStamp = " + this.value;
      }
   }
}

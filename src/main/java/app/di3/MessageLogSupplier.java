/*
 * Returns one of two fixed log strings chosen by kind, or Kotlin's Unit for any other kind; no
 * argument feeds the text.
 */
package app.di3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageLogSupplier implements Function0 {
  public final int kind;

  public MessageLogSupplier(int kind) {
    this.kind = kind;
  }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                return "startQrCodeReplenishmentWorker: flexTime = 15 minutes";
            }
            case 1: {
                return "processEndPoint: Unexpected response format from server.";
            }
            default:
                // Kinds other than 0 and 1 yield Unit.INSTANCE, not a String.
                return Unit.INSTANCE;
        }
    }
}

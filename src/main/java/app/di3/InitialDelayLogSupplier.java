/*
 * Builds a log line that reports the stored initial delay with a minutes suffix, only when
 * invoked.
 */
package app.di3;

import kotlin.jvm.functions.Function0;

public final class InitialDelayLogSupplier implements Function0 {
  public final long initialDelay;

  public InitialDelayLogSupplier(long initialDelay) {
    this.initialDelay = initialDelay;
  }

    @Override
    public final Object invoke() {
        // An initialDelay of 30 gives "startQrCodeReplenishmentWorker: initialDelay = 30 minutes".
        return "startQrCodeReplenishmentWorker: initialDelay = " + initialDelay + " minutes";
    }
}

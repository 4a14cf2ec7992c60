/*
 * Builds a log line reporting the chosen delay, only when invoked; e.g. 12 gives
 * "generateRandomInitialDelay: chosen = 12".
 */
package app.di3;

import kotlin.jvm.functions.Function0;

public final class RandomDelayLogSupplier implements Function0 {
  public final long chosenDelay;

  public RandomDelayLogSupplier(long chosenDelay) {
    this.chosenDelay = chosenDelay;
  }

    @Override
    public final Object invoke() {
        return "generateRandomInitialDelay: chosen = " + chosenDelay;
    }
}

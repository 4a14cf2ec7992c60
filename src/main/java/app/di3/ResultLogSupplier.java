/*
 * Formats a stored int result into a log line when invoked, so a result of -1 gives "onResume:
 * result = -1".
 */
package app.di3;

import kotlin.jvm.functions.Function0;

public final class ResultLogSupplier implements Function0 {
  public final int result;

  public ResultLogSupplier(int result) {
    this.result = result;
  }

    @Override
    public final Object invoke() {
        return "onResume: result = " + result;
    }
}

/*
 * Builds one of two log lines from a stored long, and picks the text by kind only when invoke
 * runs.
 */
package app.di3;

import kotlin.jvm.functions.Function0;

public final class DelayLogSupplier implements Function0 {
  public final int kind;

  public final long value;

  public DelayLogSupplier(long value, int kind) {
    this.kind = kind;
    this.value = value;
  }

    @Override
    public final Object invoke() {
        // Kind 0 gives the generated-delay text and every other kind the load-position text, so
        // value 42 with kind 0 yields "generateRandomInitialDelay: generated = 42".
        switch(kind) {
            case 0:
                return "generateRandomInitialDelay: generated = " + value;
            default:
                return "load: position = " + value;
        }
    }
}

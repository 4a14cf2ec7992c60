/*
 * Supplies either a foreground log line or Kotlin's Unit value on invoke, depending on the kind
 * fixed at construction.
 */
package app.di3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleLogSupplier implements Function0 {
  public final int kind;

  public LifecycleLogSupplier(int kind) {
    this.kind = kind;
  }

    @Override
    public final Object invoke() {
        // Only kind 0 produces text; kind 1 and every other kind return Unit.INSTANCE, the same
        // singleton either way.
        switch(kind) {
            case 0:
                return "onResume: App in foreground";
            case 1:
                Unit it2 = (Unit) Unit.INSTANCE;
                return it2;
            default:
                Unit it = (Unit) Unit.INSTANCE;
                return it;
        }
    }
}

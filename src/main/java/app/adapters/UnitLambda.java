/*
 * A no-op Function0 that always returns Kotlin's Unit singleton.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitLambda implements Function0 {
  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}

/*
 * A Function0 that returns a setSelection debug line with the captured allAvailable flag, for
 * example "setSelection: allAvailable = false".
 */
package app.adapters;

import kotlin.jvm.functions.Function0;

public final class SetSelectionLogLambda implements Function0 {
  public final boolean allAvailable;

  public SetSelectionLogLambda(boolean allAvailable) {
    this.allAvailable = allAvailable;
  }

  @Override
  public Object invoke() {
    return "setSelection: allAvailable = " + allAvailable;
  }
}

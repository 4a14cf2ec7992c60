/*
 * A Function0 that returns a debug line for processSelection with the captured flag, for example
 * "processSelection: allAvailable = true".
 */
package app.adapters;

import kotlin.jvm.functions.Function0;

public final class ProcessSelectionLogLambda implements Function0 {
  public final boolean allAvailable;

  public ProcessSelectionLogLambda(boolean allAvailable) {
    this.allAvailable = allAvailable;
  }

  @Override
  public Object invoke() {
    return "processSelection: allAvailable = " + allAvailable;
  }
}

/*
 * A Function0 that returns "setSelection: start = " followed by the captured start string.
 */
package app.adapters;

import kotlin.jvm.functions.Function0;

public final class SelectionStartLogLambda implements Function0 {
  public final String start;

  public SelectionStartLogLambda(String start) {
    this.start = start;
  }

  @Override
  public Object invoke() {
    return "setSelection: start = " + start;
  }
}

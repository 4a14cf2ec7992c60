/*
 * A Function0 that formats a setSelection debug line quoting the text and its index, for example
 * "setSelection: index of \"A\" = 0".
 */
package app.adapters;

import kotlin.jvm.functions.Function0;

public final class SelectionIndexFoundLogLambda implements Function0 {
  public final String text;

  public final int index;

  public SelectionIndexFoundLogLambda(String text, int index) {
    this.text = text;
    this.index = index;
  }

  @Override
  public Object invoke() {
    return "setSelection: index of \"" + text + "\" = " + index;
  }
}

/*
 * A Function0 that formats a setSelection debug line with the quoted text and index captured at
 * construction, for example index 3.
 */
package app.adapters;

import kotlin.jvm.functions.Function0;

public final class SelectionIndexLogLambda implements Function0 {
  public final String text;

  public final int index;

  public SelectionIndexLogLambda(String text, int index) {
    this.text = text;
    this.index = index;
  }

  @Override
  public Object invoke() {
    return "setSelection: index of \"" + text + "\" = " + index;
  }
}

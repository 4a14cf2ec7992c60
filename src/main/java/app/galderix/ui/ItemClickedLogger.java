/*
 * Builds a click log line lazily; index 2 with pair (a, b) yields "onItemClicked: (2) (a, b)".
 */
package app.galderix.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ItemClickedLogger implements Function0<String> {

  public final int index;

  public final Pair pair;

  public ItemClickedLogger(int index, Pair pair) {
    this.index = index; this.pair = pair;
  }

  @Override
  public final String invoke() {
    return "onItemClicked: (" + this.index + ") " + this.pair;
  }
}

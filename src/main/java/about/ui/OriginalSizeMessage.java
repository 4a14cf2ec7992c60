/*
 * Lazily built log message reporting an image's original byte size.
 */
package about.ui;

import kotlin.jvm.functions.Function0;

public final class OriginalSizeMessage implements Function0<String> {
  public final long size;

  public OriginalSizeMessage(final long size) {
    this.size = size;
  }

  @Override
  public final String invoke() {
    // Built only when invoked; a size of 2048 yields "processImageAsync: original size: 2048".
    return "processImageAsync: original size: " + this.size;
  }
}

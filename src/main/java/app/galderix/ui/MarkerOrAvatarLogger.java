/*
 * Lazy log message: kind 0 reports the text as markers for showGalderixSelection, and any nonzero
 * kind reports it as the avatar path.
 */
package app.galderix.ui;

import kotlin.jvm.functions.Function0;

public final class MarkerOrAvatarLogger implements Function0<String> {

  public final int kind;

  public final String text;

  public MarkerOrAvatarLogger(String text, int kind) {
    this.kind = kind; this.text = text;
  }

  @Override
  public final String invoke() {
    return this.kind != 0
      ? "writeAvatarPath: path = " + this.text
      : "showGalderixSelection: markers = " + this.text;
  }
}

/*
 * Lazy log-message supplier: kind 0 yields the encoded-markers message for the stored text, and
 * any other kind yields the temporary avatar path message.
 */
package app.galderix.ui;

import kotlin.jvm.functions.Function0;

public final class EncodedMarkersLogger implements Function0<String> {

  public final int kind;

  public final String text;

  public EncodedMarkersLogger(String text, int kind) {
    this.kind = kind; this.text = text;
  }

  @Override
  public final String invoke() {
    return this.kind != 0
      ? "writeTempAvatarPath: path = " + this.text
      : "showGalderixSelection: encodedMarkers = " + this.text;
  }
}

/*
 * A Function0 that returns a debug line with the image width captured at construction, for example
 * "onBindViewHolder: imageWidth = 80".
 */
package app.adapters;

import kotlin.jvm.functions.Function0;

public final class ImageWidthLogLambda implements Function0 {
  public final int imageWidth;

  public ImageWidthLogLambda(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  @Override
  public Object invoke() {
    return "onBindViewHolder: imageWidth = " + imageWidth;
  }
}

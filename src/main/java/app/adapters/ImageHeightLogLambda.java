/*
 * A Function0 that returns a debug line with the image height captured at construction, for
 * example "onBindViewHolder: imageHeight = 120".
 */
package app.adapters;

import kotlin.jvm.functions.Function0;

public final class ImageHeightLogLambda implements Function0 {
  public final int imageHeight;

  public ImageHeightLogLambda(int imageHeight) {
    this.imageHeight = imageHeight;
  }

  @Override
  public Object invoke() {
    return "onBindViewHolder: imageHeight = " + imageHeight;
  }
}

package app.imagecrop;

import com.canhub.cropper.CropImageView;

/** Holder for a pair of {@link CropImageView} widgets. */
public final class CropImageViewPair {

  /**
   * Both widgets are stored as given and never reassigned; the holder adds no checks, so either
   * may be null.
   */
  public final CropImageView first;
  public final CropImageView second;

  public CropImageViewPair(CropImageView first, CropImageView second) {
    this.first = first; this.second = second;
  }
}

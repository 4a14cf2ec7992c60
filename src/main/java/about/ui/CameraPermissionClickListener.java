/*
 * Click listener that asks for camera access by launching the fragment's documentLauncher with a
 * one-element array holding the camera permission string.
 */
package about.ui;

import android.view.View;

public final class CameraPermissionClickListener implements View.OnClickListener {
  public final FeedbackFragment fragment;

  public CameraPermissionClickListener(FeedbackFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // A fresh array is built on each click, so every tap relaunches the request with exactly one
    // permission.
    this.fragment.documentLauncher.launch(new String[]{"android.permission.CAMERA"});
  }
}

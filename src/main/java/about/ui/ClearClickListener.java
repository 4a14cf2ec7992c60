/*
 * Click listener that removes the chosen photo from the feedback fragment by clearing its preview
 * and dropping its file reference.
 */
package about.ui;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
  public final FeedbackFragment fragment;

  public ClearClickListener(FeedbackFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    FeedbackFragment fragment= this.fragment;

    fragment.setPhotoPreview(null);
    // Nulling photoFile as well as the preview means later code reading the field sees no
    // attachment, not just a blank image.
    fragment.photoFile=null;
  }
}

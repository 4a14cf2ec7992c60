package about.ui;

import android.net.Uri;

import app.ui.EventDetailsAction;
import app.ui.UriLogAction;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uris.UriFiles;

/**
 * Handles the picked image: records its file, logs diagnostics, and shows a preview.
 */
public final class ImageSelectedHandler implements Function1<Uri, Unit> {
  public final FeedbackFragment fragment;

  public ImageSelectedHandler(FeedbackFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final Unit invoke(Uri uri) {
    if (uri != null) {
      this.fragment.uploadQueue.debug(new UriLogAction(uri, 1));
      // toFile may yield null, so the size below falls back to 0 rather than dereferencing it.
      fragment.photoFile=UriFiles.toFile(uri);
      this.fragment.uploadQueue.debug(new EventDetailsAction(this.fragment,3 ));

      File file = fragment.photoFile;
      // For example, a 2048-byte file gives size 2048; a null file gives 0.
      long size =file != null?file.length():0;

      fragment.uploadQueue.debug(new OriginalSizeMessage(size));
      this.fragment.setPhotoPreview(uri);

    } else {
      // A null result clears the stored file but leaves any existing preview untouched.
      fragment.photoFile=null;
    }

    return Unit.INSTANCE;
  }
}

package about.ui;

import android.net.Uri;

import app.ui.UriLogMessageSupplier;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives an image Uri result and, when present, forwards it to the crop launcher.
 */
public final class ImageUriResultHandler implements Function1<Uri, Unit> {
  public final FeedbackFragment fragment;

  public ImageUriResultHandler(FeedbackFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final Unit invoke(Uri uri) {
    // Logged before the null check, so cancelled picks with a null Uri are recorded too.
    this.fragment.uploadQueue.debug(new UriLogMessageSupplier(uri, 2));
    if (uri != null) {
      // The second element of the pair is null, so the crop launcher gets no extra argument.
      this.fragment.cropImageLauncher.launch(new Pair(uri, null));
    }

    return Unit.INSTANCE;
  }
}

/*
 * Takes the image picker's result and, when a Uri is present, launches the fragment's cropper
 * launcher with that Uri and a 1:1 ratio pair.
 */
package account.ui;

import android.net.Uri;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePickedHandler implements Function1 {
    public final UserProfileFragment owner;

    public ImagePickedHandler(UserProfileFragment owner) {
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri launches nothing, and Unit is returned either way.
        if (uri != null) {
            this.owner.imagePickerLauncher.launch(new Pair(uri, new Pair(Float.valueOf(1.0f), Float.valueOf(1.0f))));
        }
        return Unit.INSTANCE;
    }
}

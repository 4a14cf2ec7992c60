/*
 * Stores a translation value on a view translation request builder under the android:text key, the
 * key ViewTranslationRequest.ID_TEXT names. The builder is changed in place.
 */
package translation;

import android.view.translation.TranslationRequestValue;
import android.view.translation.ViewTranslationRequest;

public final class TranslationRequestHelper {

    public static void setText(ViewTranslationRequest.Builder builder,
            TranslationRequestValue translationRequestValue) {
        builder.setValue("android:text", translationRequestValue);
    }
}

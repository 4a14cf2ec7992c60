/*
 * Reads the value under the android:text key of a view translation response, the same key that
 * TranslationRequestHelper writes.
 */
package translation;

import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class TranslationResponseHelper {

    public static TranslationResponseValue getText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }
}

/*
 * Appends the captured Uri's string form to one of two labels. Kind 0 uses the parseResult output
 * label, and any other kind uses the processImageAsync label. A null Uri prints as null.
 */
package app.ui;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

public final class UriLogAction implements Function0 {
    
    public final Uri uri;
    public final int kind;
    public UriLogAction(final Uri value,final int k) {
        kind = k;
        uri = value;
    }
    
    @Override
    public final Object invoke() {
    	  Uri image;
        switch (kind) {
            /* parseResult: outputUri = */
            case 0: return "parseResult: outputUri = " + uri;
            /* processImageAsync: image: */
            default: image = uri;
            return "processImageAsync: image: " + image;
        }
    }
}

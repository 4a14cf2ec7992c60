/*
 * Formats a log message from a captured value that is a String for kinds 0 and 1 and a Uri for the
 * rest.
 */
package app.ui;

import android.net.Uri;


import app.splash.ContentActivity;

import kotlin.jvm.functions.Function0;

public final class UriLogMessageSupplier implements Function0 {
    public final int kind;
    /**
     * Typed as Comparable so that both String and Uri fit; each branch casts it to the type its
     * kind expects.
     */
    public final Comparable value;

    public UriLogMessageSupplier(Comparable value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "createIntent: extension = " + ((String) this.value);
            case 1:
                int n = ContentActivity.marginPx;
                StringBuilder builder = new StringBuilder("showConnectionErrorAlert: Dialog '");
                return builder.append((String) this.value).append("' is already shown on screen.").toString();
            default:
                return "gallery result: " + ((Uri) this.value);
        }
    }
}

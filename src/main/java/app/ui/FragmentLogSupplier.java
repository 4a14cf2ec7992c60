/*
 * Builds one of three message strings from an untyped payload chosen by variant. The payload is a
 * fragment, a mobile-access configuration whose activation URL is read, or, for any other variant,
 * a response body.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import app.text.MessageFormatter;

import app.functions.MobileAccessConfiguration;

public final class FragmentLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public FragmentLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        switch (variant) {
            case 0:
                return "onResume: fragment = " + ((PopResultFragment) obj);
            case 1:
                // The URL is read from the configuration each time invoke runs, and a null
                // configuration throws NullPointerException.
                return MessageFormatter.concat("provideMobileAccessConfiguration: activationURL = ", ((MobileAccessConfiguration) obj).getActivationURL());
            default:
                return "getErrorMessage: body: " + ((ResponseBody) obj);
        }
    }
}

/*
 * Packs a branch selector and one untyped payload into a no-argument Kotlin function. Invoke
 * switches on the selector and casts the payload to the type that branch expects. It returns a
 * text message, or, in the last branch, Unit after sending a MainActivity back. The payload's type
 * must match the variant chosen at construction.
 */
package app.ui;

import com.jalletia.one.view.activity.MainActivity;

import java.util.List;

import app.collections.PermissionsState;
import app.splash.ContentActivity;

import app.format.LogFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public ActivityLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        // Variants 0 to 3 only format text. Any other value, including a negative one, falls to
        // the default branch, which has a side effect.
        switch (variant) {
            case 0:
                return "adjustInitialTime: origAmPm = " + ((String) obj);
            case 1:
                // A null payload here throws NullPointerException inside getLoadSize, while the
                // branches that only concatenate print null instead.
                return LogFormatter.appendInt(((androidx.paging.PagingSource.LoadParams) obj).getLoadSize(), "load: loadSize = ");
            case 2:
                return "readCachedInitializationData: permissions = " + ((PermissionsState) obj);
            case 3:
                return "showGalderixSelection: list = " + ((List) obj);
            default:
                MainActivity mainActivity = (MainActivity) obj;
                int marginPx = ContentActivity.marginPx;
                // This branch returns Unit rather than text, so a caller must not treat every
                // result of invoke as a String.
                mainActivity.goBack(null);
                return Unit.INSTANCE;
        }
    }
}

package app.log;

import android.telephony.TelephonyManager;

import androidx.core.os.BundleKt;
import app.galderix.ui.GalderixSelectionFragment;
import app.splash.ContentActivity;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0 logs a TelephonyManager, variant 1 calls a on its target, and any other value clears
 * the galderix selection and opens a screen.
 */
public final class LocationLogAction implements Function0<Object> {
    public final int variant;
    public final Object target;

    public LocationLogAction(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    /**
     * The target's type must match the variant, or the cast throws ClassCastException.
     */
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                TelephonyManager tm = (TelephonyManager) obj;
                return "getLocationCountryIso: telephonyManager = " + tm;
            case 1:
                ((androidx.appcompat.widget.y0_2) obj).a();
                return Unit.INSTANCE;
            default:
                GalderixSelectionFragment galderixSelectionFragment = (GalderixSelectionFragment) obj;
                // The result key is posted with a null galderix before navigating, so any listener
                // sees the selection cleared first.
                androidx.fragment.app.e0_2.a(BundleKt.bundleOf(TuplesKt.to("GalderixSelectionFragment#KEY_GALDERIX", null)), galderixSelectionFragment, "GalderixSelectionFragment#SELECTION_RESULT");
                MainActivity mainActivity = galderixSelectionFragment.mainActivity();
                // Navigation is skipped when the fragment has no MainActivity.
                if (mainActivity != null) {
                    int i2 = ContentActivity.marginPx;
                    mainActivity.openScreen(null);
                }
                return Unit.INSTANCE;
        }
    }
}

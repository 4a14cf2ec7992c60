/*
 * Pairs a stored object with an integer selector and, on invoke, either formats a server-error
 * line for token refresh or has a booking-details fragment's MainActivity open a screen.
 */
package app.splash;

import app.galderix.ui.GalderixBookingDetailsFragment;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * With 0 the object must be a Resource and its error code is logged; otherwise it must be a
 * galderix fragment, and this navigates.
 */
public final class RefreshLogFunction implements Function0 {
    public final int value;
    /**
     * Held as Object, so a mismatch between selector and type shows up only as a
     * ClassCastException inside invoke.
     */
    public final Object together;

    public RefreshLogFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.together;
        switch (this.value) {
            case 0:
                int m = SplashActivity.DEFAULT_CODE;
                // For error code 500 the text reads "refreshToken: Server error (500).  User
                // already logged in.", keeping two spaces after the period.
                return "refreshToken: Server error (" + ((Resource) obj).getErrorCode()
                        + ").  User already logged in.";
            default:
                MainActivity mainActivity = ((GalderixBookingDetailsFragment) obj).getMainActivity();
                // With no MainActivity nothing opens; Unit is still returned.
                if (mainActivity != null) {
                    int margin = ContentActivity.marginPx;
                    mainActivity.openScreen(null);
                }
                return Unit.INSTANCE;
        }
    }
}

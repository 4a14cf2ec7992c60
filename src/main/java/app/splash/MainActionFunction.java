/*
 * Holds one object and an integer selector and, on invoke, either performs a UI action or builds a
 * log string for that object. Selector 0 sends an event to a visible MobileAccessFragment, 1 and 2
 * format booking and weekday data, and any other value adds a new LoginFragment to a re-login
 * fragment's activity. Action branches return Unit.INSTANCE; log branches return a String.
 */
package app.splash;

import androidx.fragment.app.Fragment;

import app.mobileaccess.ui.MobileAccessFragment;
import app.login2.LoginFragment;
import app.login2.ReLoginFragment;
import app.ui.ScanningLogAction;

import com.jalletia.one.facility.model.BookingDetailsResponse;
import com.jalletia.one.view.activity.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActionFunction implements Function0 {
    public final int value;
    /**
     * Runtime type must match the selector: MainActivity, BookingDetailsResponse, List, or
     * ReLoginFragment for any other value, or the cast throws.
     */
    public final Object together;

    public MainActionFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.together;
        switch (this.value) {
            case 0:
                int state = MainActivity.DEFAULT_STATE;
                Fragment fragment = ((MainActivity) obj).findVisibleFragment();
                // If the visible fragment is of another type, or null, nothing is sent and the
                // branch just returns Unit.
                MobileAccessFragment mobileAccessFragment = fragment instanceof MobileAccessFragment ? (MobileAccessFragment) fragment : null;
                if (mobileAccessFragment != null) {
                    mobileAccessFragment.getEventChannel().debug(new ScanningLogAction(5));
                }
                return Unit.INSTANCE;
            case 1:
                return "cancelBooking: recurrenceFrequency = " + ((BookingDetailsResponse) obj).getRecurrenceFrequency();
            case 2:
                return "setupDaysOfWeekListener: days = " + (List) obj;
            default:
                // When getLoginActivity returns null no fragment is added, and the branch only
                // returns Unit.
                ContentActivity loginActivity = ((ReLoginFragment) obj).getLoginActivity();
                if (loginActivity != null) {
                    LoginFragment loginFragment = new LoginFragment();
                    int margin = ContentActivity.marginPx;
                    loginActivity.addFragment(loginFragment, false, false);
                }
                return Unit.INSTANCE;
        }
    }
}

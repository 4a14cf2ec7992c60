/*
 * Builds one of five log lines from a stored object; the integer selector decides both the cast
 * and the label, and every branch returns a String.
 */
package app.splash;

import account.ui.UserProfileFragment;

import com.google.firebase.database.DatabaseReference;
import com.jalletia.common.model.Resource;
import com.jalletia.one.galderix.model.GalderixBookingRequest;
import com.jalletia.one.profile.model.UserProfile;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.utils.SecurityGuardManager;

import kotlin.jvm.functions.Function0;

public final class MultiValueLogFunction implements Function0 {
    public final int value;
    /**
     * Must be a SecurityType for 0, DatabaseReference for 1, UserProfileFragment for 2,
     * GalderixBookingRequest for 3, and Resource for any other selector.
     */
    public final Object together;

    public MultiValueLogFunction(Object obj, int i) {
        this.value = i;
        this.together = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.together;
        switch (this.value) {
            case 0:
                int m = MainActivity.DEFAULT_STATE;
                return "checkSecurityType: securityType = " + (SecurityGuardManager.SecurityType) obj;
            case 1:
                return "openRtdb: callRtdb = " + (DatabaseReference) obj;
            case 2:
                // Reads the fragment's profile state at invoke time, so the log shows the value
                // held then, not when this object was created.
                return "saveChanges: userProfile = " + (UserProfile) ((UserProfileFragment) obj).profileState.getValue();
            case 3:
                return "confirmBooking: request = " + (GalderixBookingRequest) obj;
            default:
                return "doLogin: resource = " + (Resource) obj;
        }
    }
}

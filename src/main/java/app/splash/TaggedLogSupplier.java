/*
 * Builds log messages from one source object whose type depends on kind: a Resource for kind 0, a
 * BookingInstanceListFragment for kind 1, and a UserTypeFragment otherwise. Each branch reads live
 * state from that object at invoke time, so the message shows the values current when it is built.
 */
package app.splash;

import app.booking.BookingInstanceListFragment;
import app.signup.UserTypeFragment;
import app.text.MessageFormatter;
import com.jalletia.common.model.Resource;
import com.jalletia.one.auth.viewmodel.AuthViewModel;
import com.jalletia.one.view.activity.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class TaggedLogSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public TaggedLogSupplier(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        String tag;
        int tag2;
        Object obj2 = this.source;
        switch (this.kind) {
            case 0:
                Resource resource = (Resource) obj2;
                tag2 = MainActivity.DEFAULT_STATE;
                Integer errorCode = resource.getErrorCode();
                tag = resource.getMessage();
                // For example, error code 500 with message "Server error" gives a two-line message
                // whose second line is "(500) Server error".
                return "initializeAccountData:fetchUserProfile: Failed to fetch user profile info...\n(" + errorCode + ") " + tag;
            case 1:
                BookingInstanceListFragment bookingInstanceListFragment = (BookingInstanceListFragment) obj2;
                // The size and the contents both come from the same selectedBookings list, read at
                // invoke time.
                ArrayList arrayList = bookingInstanceListFragment.selectedBookings;
                Integer valueOf = Integer.valueOf(arrayList.size());
                return "cancelBookings: selectedInstances (" + valueOf + ") = " + arrayList;
            default:
                UserTypeFragment userTypeFragment = (UserTypeFragment) obj2;
                // getAuthViewModel returns a holder; getValue reaches the AuthViewModel whose
                // username MessageFormatter appends to the label.
                AuthViewModel authViewModel = (AuthViewModel) userTypeFragment.getAuthViewModel().getValue();
                return MessageFormatter.format("verifyTenant: username = ", authViewModel.getUsername());
        }
    }
}

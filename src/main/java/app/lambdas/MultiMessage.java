package app.lambdas;

import androidx.compose.runtime.MutableState;

import com.jalletia.one.auth.utils.AccessTokenAuthenticator;
import com.jalletia.one.view.utils.SecurityGuardManager;

import app.logging2.SessionPrefs;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.login2.VerifyTrustedDeviceFragment;

import app.event.cancellation.EventInstanceListFragment;

/**
 * The type of value must match kind: 0 needs a PromptReason, 1 a Status, 3 a
 * VerifyTrustedDeviceFragment, and any other kind an EventInstanceListFragment. A mismatch throws
 * ClassCastException.
 */
public final class MultiMessage implements Function0 {
    public final int kind;
    public final Object value;

    public MultiMessage(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "showLoginPromptInternal: promptReason = " + ((SecurityGuardManager.PromptReason) this.value);
            case 1:
                return "onStatusChanged: status = " + ((AccessTokenAuthenticator.Status) this.value);
            case 2:
                ((MutableState<Boolean>) this.value).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // Login state is read from the preferences when invoked, so the log shows the
                // state at that moment.
                boolean isLoggedIn = SessionPrefs.isLoggedIn(((VerifyTrustedDeviceFragment) this.value).getSharedPreferences());
                return ("handleVerificationSuccess: isLoggedIn = " + isLoggedIn);
            default:
                // Prints the count and then the list. An empty selection gives "(0) = []".
                ArrayList arrayList = ((EventInstanceListFragment) this.value).selectedEvents;
                return "cancelBookings: selectedInstances (" + arrayList.size() + ") = " + arrayList;
        }
    }
}

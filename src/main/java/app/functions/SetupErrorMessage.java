/*
 * Produces a result from value according to caseIndex, casting value to the type each case needs.
 * Case 0 builds the endpoint-not-setup log text from the fragment's string, and case 1 formats a
 * Long refresh key. Any other value opens a screen on MainActivity and returns Unit.
 */
package app.functions;

import app.splash.ContentActivity;
import app.text.MessageFormatter;

import com.jalletia.mobileaccess.MobileAccessActivationFragment;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class SetupErrorMessage implements Function0 {
    public final /* synthetic */ Object value;
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ SetupErrorMessage(Object obj, int i) {
        this.caseIndex = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.value;
        switch (this.caseIndex) {
            case 0:
                int i = StringRes.mobile_endpoint_not_setup;
                return MessageFormatter.concat(">>>>HID Seos end point setup don't complete. showing error ", ((MobileAccessActivationFragment) obj).getString(i));
            case 1:
                return "getRefreshKey: key = " + ((Long) obj);
            default:
                MainActivity mainActivity = (MainActivity) obj;
                // Reading the field makes sure the class is initialized.
                int i2 = ContentActivity.marginPx;
                // The default case has a side effect, so each call to invoke with this caseIndex
                // opens the screen again.
                mainActivity.openScreen(null);
                return Unit.INSTANCE;
        }
    }
}

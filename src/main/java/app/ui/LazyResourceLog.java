/*
 * Builds one of six log strings on invoke(), choosing by kind (0 to 4, or any other value for the
 * last) and casting the stored value to that case's type. Cases 2 and 4 read data from the value
 * at invoke time, so they log state as it is then.
 */
package app.ui;

import com.jalletia.common.model.Resource;
import com.jalletia.one.config.model.InitializationResponse;
import com.jalletia.one.event.model.EventDetailsRequest;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.utils.SecurityGuardManager;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import app.galderix.ui.RecurringGalderixBookingFragment;

import app.format.LogFormatter;
import app.format.LogFormatter;

public final class LazyResourceLog implements Function0 {
    public final Object value;
    public final int kind;

    public LazyResourceLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "adjustInitialTime: origTime = " + (Date) this.value;
            case 1:
                int mainState = MainActivity.DEFAULT_STATE;
                return "updateTabs: initializationData = " + (InitializationResponse) this.value;
            case 2:
                // LogFormatter.format takes the value first and the prefix second, the reverse of
                // the argument order MessageFormatter.format uses elsewhere in this package.
                return LogFormatter.format(((Resource) this.value).getData(), "refreshOnlineQrCode: online = ");
            case 3:
                return "keyguardSetupLauncher: type = " + (SecurityGuardManager.SecurityType) this.value;
            case 4:
                return LogFormatter.format(((RecurringGalderixBookingFragment) this.value).getPendingRequests(), "hideProgress: progressCount = ");
            default:
                return "saveChanges: meeting = " + (EventDetailsRequest) this.value;
        }
    }
}

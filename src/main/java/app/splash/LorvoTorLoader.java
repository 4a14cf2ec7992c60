/*
 * Starts device removal for the current identity and observes the result on the main activity. The
 * account id from the user profile repository is preferred; the settings' current office centre id
 * is the fallback, and 0 is used when both are missing. The returned LiveData is observed with the
 * activity as lifecycle owner. Results go to a ResourceObserver that holds the chosen id and a
 * MainObserverRegistration built from the activity and both callbacks.
 */
package app.splash;

import androidx.lifecycle.LiveData;

import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LorvoTorLoader implements Function0 {
    public final MainActivity mainActivity;
    public final AccountFragment onLoaded;
    public final MainActionFunction onAccountReady;

    public LorvoTorLoader(MainActivity mainActivity, AccountFragment function0, MainActionFunction listener) {
        this.mainActivity = mainActivity;
        this.onLoaded = function0;
        this.onAccountReady = listener;
    }

    @Override
    public final Object invoke() {
        int tag2;
        MainObserverRegistration registration = new MainObserverRegistration(mainActivity, onLoaded, onAccountReady);
        tag2 = MainActivity.DEFAULT_STATE;
        MainActivity mainActivity2 = this.mainActivity;
        AccountInfo accountInfo = mainActivity2.getUserProfileViewModel().repository.getCurrentAccount();
        Long accountId = accountInfo != null ? accountInfo.getId() : null;
        // For example, account id 42 gives 42; when there is no account, 0 stands until the
        // fallback below replaces it.
        long longValue = accountId != null ? accountId.longValue() : 0L;
        if (accountId == null) {
            // Fall back to the current office centre when no account id is available
            Long currentOfficeCentreId = mainActivity2.getConfigViewModel().repository.getSettings().getCurrentOfficeCentreId();
            accountId = currentOfficeCentreId != null ? Long.valueOf(currentOfficeCentreId.longValue()) : null;
            longValue = accountId != null ? accountId.longValue() : 0L;
        }
        // removeDevice is still called when neither id exists, using 0.
        LiveData removeDevice = mainActivity2.getAuthViewModel().removeDevice(longValue);
        ResourceObserver observer = new ResourceObserver(mainActivity2, longValue, registration);
        // With the activity as owner, LiveData delivers results only while the activity is active
        // and drops the observer when it is destroyed.
        removeDevice.observe(mainActivity2, new MainActivity.FunctionObserver(observer));
        return Unit.INSTANCE;
    }
}

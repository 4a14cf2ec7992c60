/*
 * Builds one of several debug texts on demand, or runs one UI action, chosen by the kind passed
 * with a single value. The value is cast to the type that case expects, so a mismatched pair fails
 * only when invoke runs.
 */
package app.splash;

import com.jalletia.one.config.model.RtdbLiftInfo;
import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.view.activity.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

import account.ui.UserProfileFragment;

public final class AccountLogMessage implements Function0 {
    public final int kind;
    public final Object value;

    public AccountLogMessage(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = MainActivity.DEFAULT_STATE;
                return "fetchInitializationData: account = " + ((AccountInfo) this.value);
            case 1:
                return "getLiftInfoFlow: onDataChange: sending " + ((RtdbLiftInfo.Success) this.value);
            case 2:
                ((UserProfileFragment) this.value).getPermissionLauncher().launch(new String[]{"android.permission.CAMERA"});
                return Unit.INSTANCE;
            case 3:
                return "subscribeToRtdb: flow = " + ((StateFlow) this.value);
            default:
                return "continueSignUp: offices = " + ((List) this.value);
        }
    }
}

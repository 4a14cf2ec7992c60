/*
 * Function0 keyed by kind: most kinds cast the captured value and build a log message from it,
 * while kind 1 finishes a ContentActivity. A value of the wrong type for its kind throws
 * ClassCastException on invoke.
 */
package app.ui;

import app.format.LogFormatter;
import com.google.firebase.messaging.RemoteMessage;
import com.jalletia.one.view.utils.SecurityGuardManager;
import com.jalletia.one.viewxt.TextInputDropDown;

import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoteMessageLogSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public RemoteMessageLogSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TextInputDropDown textInputDropDown = (TextInputDropDown) this.value;
                // Reads defStyleRes from the drop-down at invoke time and passes it, with the
                // prefix second, to LogFormatter.format.
                return LogFormatter.format(textInputDropDown.defStyleRes, "initView: defStyleRes = ");
            case 1:
                ContentActivity contentActivity = (ContentActivity) this.value;
                // Kind 1 finishes the activity on every invoke and returns Unit instead of text.
                contentActivity.finish();
                return Unit.INSTANCE;
            case 2:
                return "onAlertNotificationReceived: remoteNotification = " + ((RemoteMessage.Notification) this.value);
            case 3:
                Boolean bool = (Boolean) this.value;
                return "updateQrPass: isProgressShown = " + bool;
            default:
                SecurityGuardManager.LoginPromptResult securityGuardResult = (SecurityGuardManager.LoginPromptResult) this.value;
                return "showAppLockPrompt: result = " + securityGuardResult;
        }
    }
}

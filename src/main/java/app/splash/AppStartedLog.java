/*
 * Returns a fixed log line picked by kind. No state is held beyond that integer.
 */
package app.splash;

import com.jalletia.one.JalletiaApp;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppStartedLog implements Function0 {
    public final int kind;

    public AppStartedLog(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = SplashActivity.SPLASH_STATE;
                return "updateListener: DOWNLOADED";
            case 1:
                return ">>>>HID TYPE_VISITOR Endpoint setup is completed before. 2nd time activation";
            case 2:
                // Reading the static flag loads JalletiaApp; the value is unused.
                int flag = JalletiaApp.defaultFlag;
                return "========================================================================== APP STARTED ==========================================================================";
            // Kinds outside 0 to 2, including negative ones, return Unit, so a caller expecting
            // text gets a non-string object.
            default:
                return Unit.INSTANCE;
        }
    }
}

/*
 * Returns one of two constant log messages on invoke, selected by the integer given at
 * construction: 0 gives the pending-update message, any other value the old-data deletion message.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class SplashLogFunction implements Function0 {
    public final int together;

    public SplashLogFunction(int i) {
        this.together = i;
    }

    @Override
    public final Object invoke() {
        switch (this.together) {
            case 0:
                int m = SplashActivity.DEFAULT_CODE;
                return "checkPendingUpdate: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS";
            default:
                return "load: Deleting old data...";
        }
    }
}

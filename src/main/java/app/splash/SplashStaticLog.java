/*
 * Returns a fixed log line about an accepted update, a Wi-Fi connection or an installation ID key,
 * picked by kind. Kind 2 returns Unit.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashStaticLog implements Function0 {
    public final int kind;

    public SplashStaticLog(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = SplashActivity.SPLASH_STATE;
                return "startUpdate: update accepted";
            case 1:
                return "isConnected: Connected through TRANSPORT_WIFI.";
            case 2:
                return Unit.INSTANCE;
            default:
                // The key text is a constant in this class; nothing is read from storage here.
                return "getInstallationId: oldKey = ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSU5TVEFMTEFUSU9OX0lE_";
        }
    }
}

/*
 * Returns one of two fixed log lines: kind 0 gives the biometric authentication error text, and
 * every other kind gives the unknown-transport text.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class ConnectivityUnknownLog implements Function0 {
    public final int kind;

    public ConnectivityUnknownLog(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = SplashActivity.SPLASH_STATE;
                return "login: biometric/keyguard AUTHENTICATION_ERROR";
            default:
                return "isConnected: Not connected.  Unknown transport.";
        }
    }
}

/*
 * Returns one of three fixed log messages chosen by kind: a canceled update, a failed
 * ACTION_SENDTO launch, or the refresh start message.
 */
package app.splash;

import mu.KLogger;
import app.log.UrlOpenerKt;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class RefreshLogSupplier implements Function0 {
    public final int kind;

    public RefreshLogSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int tag;
        KLogger eventChannel;
        switch (this.kind) {
            case 0:
                tag = SplashActivity.DEFAULT_STATE;
                return "startUpdate: update canceled";
            // Kind 1 only returns text about retrying with ACTION_SEND; no intent is launched
            // here.
            case 1:
                eventChannel = UrlOpenerKt.log;
                return "createNewEmail: Failed to launch ACTION_SENDTO.  Attempting ACTION_SEND...";
            default:
                return "refreshData: Refreshing...";
        }
    }
}

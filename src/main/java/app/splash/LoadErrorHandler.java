/*
 * Receives a Throwable, wraps it in a DebugMessageSupplier of kind 2, and hands that supplier to
 * the splash activity's logger at debug level; returns Unit.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import app.qr.logging.DebugMessageSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadErrorHandler implements Function1 {
    public final SplashActivity splashActivity;

    public LoadErrorHandler(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast expects a Throwable argument; any other type throws ClassCastException.
        Throwable error = (Throwable) obj;
        SplashActivity splashActivity = this.splashActivity;
        DebugMessageSupplier messageSupplier = new DebugMessageSupplier(error, 2);
        splashActivity.getLogger().debug(messageSupplier);
        return Unit.INSTANCE;
    }
}

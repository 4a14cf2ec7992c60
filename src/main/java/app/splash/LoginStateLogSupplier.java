/*
 * Builds "login: isLoggedIn = <flag>" from the boolean captured at construction, appending it to a
 * preset StringBuilder.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class LoginStateLogSupplier implements Function0 {
    public final boolean isLoggedIn;

    public LoginStateLogSupplier(boolean z) {
        this.isLoggedIn = z;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("login: isLoggedIn = ");
        int tag = SplashActivity.DEFAULT_STATE;
        sb.append(this.isLoggedIn);
        return sb.toString();
    }
}

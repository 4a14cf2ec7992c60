/*
 * Kind 0 returns the text for starting to retrieve sign-up offices. Any other kind returns the
 * onUnavailable text, with nothing after the colon.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;


import kotlin.jvm.functions.Function0;

public final class SignUpOfficesLog implements Function0 {
    public final int kind;

    public SignUpOfficesLog(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = SplashActivity.SPLASH_STATE;
                return "continueSignUp: Retrieving offices...";
            default:
                return "onUnavailable:";
        }
    }
}

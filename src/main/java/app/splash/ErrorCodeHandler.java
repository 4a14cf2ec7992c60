/*
 * Handles an error code passed to invoke according to the code stored at construction. If the
 * stored code is 401, the passed code goes to SplashActivity.handleAuthError; otherwise an
 * unknown-error snackbar shows "Error code" followed by the passed code.
 */
package app.splash;

import app.di3.StringIds;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorCodeHandler implements Function1 {
    public final Integer errorCode;
    public final SplashActivity splashActivity;

    public ErrorCodeHandler(Integer num, SplashActivity splashActivity) {
        this.errorCode = num;
        this.splashActivity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int tag;
        Integer num = (Integer) obj;
        Integer num2 = this.errorCode;
        SplashActivity splashActivity = this.splashActivity;
        // The null check comes first, so a missing stored code goes to the snackbar branch instead
        // of failing on unboxing.
        if (num2 != null && num2.intValue() == 401) {
            tag = SplashActivity.DEFAULT_STATE;
            splashActivity.handleAuthError(num);
        } else {
            ContentActivity.showSnackbar(splashActivity, StringIds.error_unknown, "Error code " + num);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Acts as a one-argument Kotlin function that ignores its argument, calls initializeSession on the
 * fragment's LoginActivity when getLoginActivity returns one, and always returns Unit.
 */
package app.signup;

import com.jalletia.one.view.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginCallback implements Function1 {
    public final UserTypeFragment fragment;

    public LoginCallback(UserTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        LoginActivity loginActivity = this.fragment.getLoginActivity();
        if (loginActivity != null) {
            loginActivity.initializeSession();
        }
        return Unit.INSTANCE;
    }
}

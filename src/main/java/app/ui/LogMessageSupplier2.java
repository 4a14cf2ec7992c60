/*
 * Switches on a variant fixed at construction to either build a message string from an untyped
 * payload or perform one action. Variants 0 to 3 and the default format an intent, a splash
 * activity's intent, an error's code and cause, a list size or a camera URI. Variant 4 instead
 * opens a sign-up screen from a login fragment and returns Unit.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import app.login2.LoginFragment;
import app.signup.SignUpFragment;
import app.splash.ContentActivity;

import com.jalletia.one.view.activity.SplashActivity;
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode;
import com.selbevia.origo.api.OrigoLorvoTorException;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier2 implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public LogMessageSupplier2(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        switch (variant) {
            case 0:
                return "parseResult: intent = " + ((Intent) obj);
            case 1:
                int i2 = SplashActivity.INIT_TRIGGER;
                // The intent is read when invoke runs, so it reflects any setIntent call made
                // after construction.
                Object intent = ((SplashActivity) obj).getIntent();
                return "onCreate: intent = " + intent;
            case 2:
                OrigoLorvoTorException error = (OrigoLorvoTorException) obj;
                // A null error is allowed: both values become null and the message reads
                // errorCode=null causeMessage=null.
                OrigoLorvoTorApiErrorCode errorCode = error != null ? error.getErrorCode() : null;
                String str = error != null ? error.getCauseMessage() : null;
                return ">>>>HID errorCode=" + errorCode + " causeMessage=" + str;
            case 3:
                // Only the count is logged, so a list of three items gives load: Inserting 3
                // items...
                int size = ((ArrayList) obj).size();
                return "load: Inserting " + size + " items...";
            case 4:
                ContentActivity loginActivity = ((LoginFragment) obj).getLoginActivity();
                // With no login activity attached, no fragment is added, but Unit is still
                // returned.
                if (loginActivity != null) {
                    SignUpFragment signUpFragment = new SignUpFragment();
                    int i3 = ContentActivity.marginPx;
                    loginActivity.addFragment(signUpFragment, true, false);
                }
                return Unit.INSTANCE;
            default:
                return "camera result: " + ((Uri) obj);
        }
    }
}

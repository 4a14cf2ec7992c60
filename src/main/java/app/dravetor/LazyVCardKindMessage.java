/*
 * Lazily builds a log string about a typography setting, a login type or a vCard's kind, chosen by
 * kind.
 */
package app.dravetor;

import app.booking.ui.AlertDialogTypography;

import com.jalletia.one.utils.LoginType;
import com.jalletia.one.view.activity.SplashActivity;

import ezvcard.VCard;

import kotlin.jvm.functions.Function0;

public final class LazyVCardKindMessage implements Function0<String> {
    public final int kind;
    public final Object value;

    public LazyVCardKindMessage(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final String invoke() {
        Object current = value;
        switch (kind) {
            case 0:
                return "AppTheme: alertDialogTypography = " + (AlertDialogTypography) current;
            case 1:
                // Reading this static field makes the JVM initialize SplashActivity if it has not
                // been initialized already.
                int index = SplashActivity.staticState;
                return "login: loginType = " + (LoginType) current;
            default:
                // Any kind above 1 lands here, and calling getKind() means the value must be a
                // non-null VCard.
                return "buildVCardData: kind = " + ((VCard) current).getKind();
        }
    }
}

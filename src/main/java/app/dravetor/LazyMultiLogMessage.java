/*
 * Lazily builds one of four log strings about theme, login, vCard titles or a saved authentication
 * response, chosen by kind.
 */
package app.dravetor;

import app.booking.ui.AlertDialogColorScheme;
import app.core.CipherTextWrapper;

import com.jalletia.one.auth.model.AuthenticationResponse;
import com.jalletia.one.view.activity.SplashActivity;

import ezvcard.VCard;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class LazyMultiLogMessage implements Function0<String> {
    public final int kind;
    public final Object value;

    public LazyMultiLogMessage(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final String invoke() {
        Object value = this.value;
        switch (kind) {
            case 0:
                return "JalletiaOneDefaultTheme: alertDialogColorScheme = " + (AlertDialogColorScheme) value;
            case 1:
                // Reading this static field makes the JVM initialize SplashActivity if it has not
                // been initialized already.
                int index = SplashActivity.staticState;
                return "login: wrapper = " + (CipherTextWrapper) value;
            case 2:
                // Only this case formats through MessageFormatter with the vCard's title list, not
                // plain string concatenation.
                return MessageFormatter.concat("buildVCardData: titles = ", ((VCard) value).getTitles());
            default:
                // Any kind above 2 lands here and needs an AuthenticationResponse.
                return "saveAuthenticationResponse: auth = " + (AuthenticationResponse) value;
        }
    }
}

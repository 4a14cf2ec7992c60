/*
 * Builds a log line from either a SplashActivity's stored login data or a vCard's formatted name,
 * depending on kind.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import app.logging2.SessionPrefs;

import ezvcard.VCard;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class SplashLogMessage implements Function0 {
    public final int kind;
    public final Object value;

    public SplashLogMessage(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = SplashActivity.SPLASH_STATE;
                // Login data is loaded from the activity's preferences through SessionPrefs when
                // invoke runs, so it reflects what is stored at logging time.
                return MessageFormatter.format("login: loginData = ", SessionPrefs.getLoginData(((SplashActivity) this.value).getPrefs()));
            default:
                return "buildVCardData: formattedName = " + ((VCard) this.value).getFormattedName();
        }
    }
}

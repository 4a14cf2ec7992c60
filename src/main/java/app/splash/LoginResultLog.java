/*
 * Returns a log line about a login prompt result, a vCard's email list or an old installation ID.
 * Kind picks both the case and the cast applied to value.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;
import com.jalletia.one.view.utils.SecurityGuardManager;

import cache.SrgbColorspace;

import ezvcard.VCard;

import kotlin.jvm.functions.Function0;

public final class LoginResultLog implements Function0 {
    public final int kind;
    public final Object value;

    public LoginResultLog(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = SplashActivity.SPLASH_STATE;
                return "login: result = " + ((SecurityGuardManager.LoginPromptResult) this.value);
            case 1:
                VCard vCard = (VCard) this.value;
                // The prefix and the vCard's email list, fetched when invoke runs, are passed to
                // SrgbColorspace.appendList, which builds the returned text.
                return SrgbColorspace.appendList("buildVCardData: emails = ", vCard.getEmails());
            default:
                return "getInstallationId: oldId = " + ((String) this.value);
        }
    }
}

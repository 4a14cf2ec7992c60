/*
 * Selects one of five actions by kind when invoked. Kinds 0 and 3 and the default build log
 * strings from a captured List, VCard or String. Kind 1 joins a failure prefix with a Resource's
 * message. Kind 2 calls openScreen(null) on a MainActivity and returns Unit.INSTANCE. Kind 2 is
 * the only case with an effect beyond returning text.
 */
package app.authfilter;

import app.text.MessageFormatter;
import app.splash.ContentActivity;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.activity.SplashActivity;

import ezvcard.VCard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileLogMessage implements Function0 {
    public final Object param;
    public final int kind;
    public ProfileLogMessage(final Object p, final int k) {
        kind = k;
        param = p;
    }
    
    @Override
    public final Object invoke() {
        Object p = param;
        switch (kind) {
            /* hasNoAuthorizationHeader: requestPathSegments = */
            case 0: return "hasNoAuthorizationHeader: requestPathSegments = " + (List) p;
            /* continueSignUp: Failed to retrieve offices.\n */
            case 1: { final Resource resource = (Resource) p;
            final int state = SplashActivity.DEFAULT_STATE; final String message = resource.getMessage();
            // The prefix ends in a newline, so the Resource's message starts on its own line after
            // the failure label.
            return MessageFormatter.concat("continueSignUp: Failed to retrieve offices.\n", message); }
            case 2: { int margin = ContentActivity.marginPx; final MainActivity activity = (MainActivity) p;
            activity.openScreen(null);
            return Unit.INSTANCE; }
            case 3: { final VCard vCard = (VCard) p;
            final Object organization = vCard.getOrganization();
            return "buildVCardData: organization = " + organization; }
            /* getInstallationId: newKey = */
            default: return "getInstallationId: newKey = " + (String) p;
        }
    }
}

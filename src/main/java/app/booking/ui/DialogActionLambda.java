/*
 * Exposes six zero-argument actions through Kotlin's Function0, selected by kind. Kind 0 reports a
 * tertiary-button click to a captured Function1 and returns Unit. Kinds 1 to 4 and the default
 * build a log line from the receiver. The receiver is read once into a local and cast per branch,
 * so its runtime type must suit the branch the kind selects.
 */
package app.booking.ui;

import com.jalletia.one.compose.components.AlertDialogAction;
import com.jalletia.one.profile.model.UserProfile;
import com.jalletia.one.service.HidUpdateService;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogActionLambda implements Function0 {
    public final int kind;
    public final Object receiver;

    public DialogActionLambda(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    AlertDialogAction alertDialogAction = AlertDialogAction.TERTIARY_ACTION_CLICKED;
                    ((Function1) receiver).invoke(alertDialogAction);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    HidUpdateService.Companion companion = HidUpdateService.Companion;
                    com.selbevia.origo.api.ProgressEventWrapper event = (com.selbevia.origo.api.ProgressEventWrapper) receiver;
                    // A null progress event is accepted: the conditional yields null and
                    // String.valueOf prints "null" instead of throwing.
                    return "handleLorvoTorTransactionProgress: event = " + String.valueOf(event != null ? event.getProgressType() : null);
                }
            case 2:
                {
                    int stableFlags = SplashActivity.stableFlags;
                    // The receiver must be an Integer. A null Integer prints as "result = null"
                    // because concatenation does not unbox it.
                    return "startUpdate: result = " + (Integer) receiver;
                }
            case 3:
                return "loadStateFlow: loadState = " + (androidx.paging.CombinedLoadStates) receiver;
            case 4:
                return "buildVCardData: userProfile = " + (UserProfile) receiver;
            // Kind 5 and every value outside 0–4 end here and expect a String receiver, which is
            // wrapped in parentheses. For example, "abc" gives "getEncodedUsername: Failed to
            // encode input (abc).".
            default:
                {
                    StringBuilder builder = new StringBuilder("getEncodedUsername: Failed to encode input (");
                    return builder.append((String) receiver).append(").").toString();
                }
        }
    }
}

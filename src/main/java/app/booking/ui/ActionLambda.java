/*
 * Exposes five zero-argument actions through Kotlin's Function0, chosen by the kind code and
 * applied to the one captured receiver. Kind 0 passes a primary-button click to a captured
 * Function1 and returns Unit. Every other kind returns a log message built from the receiver, so
 * the receiver's runtime type must match the cast that kind makes.
 */
package app.booking.ui;

import app.logging3.ProfileRepositoryImpl;

import com.jalletia.one.compose.components.AlertDialogAction;
import com.jalletia.one.service.HidUpdateService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.SharedFlow;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object receiver;

    public ActionLambda(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // kind selects which captured action or log message this instance produces
        switch (kind) {
            // Kind 0 needs a Function1 receiver, which is called with PRIMARY_ACTION_CLICKED. Its
            // return value is discarded in favour of Unit.
            case 0:
                {
                    AlertDialogAction alertDialogAction = AlertDialogAction.PRIMARY_ACTION_CLICKED;
                    ((Function1) receiver).invoke(alertDialogAction);
                    return Unit.INSTANCE;
                }
            case 1:
                return "handleLorvoTorTransactionCompleted: scanAfterUpdate = " + (((HidUpdateService) receiver).scanAfterUpdate);
            case 2:
                return "getPagedEventInstanceStream: flow = " + (SharedFlow) receiver;
            case 3:
                return "saveUserProfile: cachedUserProfile = " + ((ProfileRepositoryImpl) receiver).cachedProfile;
            // Kind 4 and every value outside 0–3, including negatives, land here and need a String
            // receiver. A null receiver passes the cast and gives "getInstallationId: username =
            // 'null'".
            default:
                {
                    StringBuilder builder = new StringBuilder("getInstallationId: username = '");
                    return builder.append((String) receiver).append("'").toString();
                }
        }
    }
}

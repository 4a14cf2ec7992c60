package app.service.functions;

import com.jalletia.one.view.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds a log message or runs a login callback, selected by {@code kind}.
 */
public final class DispatchLambdaA implements Function0 {
    public final Object value;
    public final int kind;

    /**
     * Creates the bridge.
     *
     * @param value captured value.
     * @param kind  selects what is done on invocation.
     */
    public DispatchLambdaA(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object itCapture = this.value;
        // Any kind other than 0 or 1 falls to the login branch, so a wrong kind casts the value to
        // LoginActivity and can throw ClassCastException.
        switch (kind) {
            case 0:
                final String token = (String) itCapture;
                return "onNewToken: token = " + token;
            case 1:
                final String previousTransactionId = (String) itCapture;
                return "subscribeToLiftRtdb: previousTransactionId = " + previousTransactionId;
            default:
                final LoginActivity activity = (LoginActivity) itCapture;
                // Unlike the other branches this has a side effect and returns Unit instead of a
                // message.
                activity.openScreen(null);
                return Unit.INSTANCE;
        }
    }
}

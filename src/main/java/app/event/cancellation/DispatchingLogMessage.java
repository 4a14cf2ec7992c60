package app.event.cancellation;

import app.auth.state.AuthSessionRepository;
import app.state.CounterCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One action chosen by kind: 0 and 1 build log lines; any other kind is run by the auth
 * repository once a token refresh has finished and lowers its count of refreshes in progress.
 */
public final class DispatchingLogMessage implements Function0 {
    public final Object target;
    public final int kind;
    public DispatchingLogMessage(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return "collectLoadState: loadState = " + target;
            case 1: return "fetchUserProfile: done";
            default:
                CounterCallback counter = ((AuthSessionRepository) target).refreshTokenCounter;
                counter.setCount(counter.getCount() - 1);
                return Unit.INSTANCE;
        }
    }
}

package app.prefs;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 yields Unit, kind 1 the fetching text, and any other value "Loading...".
 */
public final class LoadingMessage implements Function0 {
    public final int kind;

    public LoadingMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return Unit.INSTANCE;
        }
        if (kind != 1) {
            return "Loading...";
        }
        int defaultState = MainActivity.DEFAULT_STATE;
        return "setAccount: Fetching initialization data...";
    }
}

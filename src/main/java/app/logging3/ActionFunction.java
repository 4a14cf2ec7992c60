/*
 * Kotlin no-argument function whose behavior depends on kind: kinds 0 and 1 build a message string
 * from value, and any other kind opens a screen on value.
 */
package app.logging3;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0 {

    public final int kind;
    public final Object value;

    public ActionFunction(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 need value to be a String (null prints as "null"); any other kind needs a
        // MainActivity, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return "currentAccount: json = " + ((String) value);

            case 1:
                return "getInstallationId: newId = " + ((String) value);

            default:
                ((MainActivity) value).openScreen(null);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Kind 0 returns Unit and every other kind returns the text about failing to dismiss a dialog, so
 * only nonzero kinds produce a loggable message.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissTask implements Function0 {
    public final int kind;

    public DialogDismissTask(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int state = ContentActivity.CONTENT_STATE;
                return Unit.INSTANCE;
            default:
                return "Failed to dismiss the dialog";
        }
    }
}

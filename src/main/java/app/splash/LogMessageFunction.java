/*
 * Returns one of two constant log messages, chosen by the integer stored at construction: 0 gives
 * the account-data marker line, any other value the dialog-dismissal line.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class LogMessageFunction implements Function0 {
    public final int together;

    public LogMessageFunction(int i) {
        this.together = i;
    }

    @Override
    public final Object invoke() {
        switch (this.together) {
            case 0:
                int state = MainActivity.DEFAULT_STATE;
                return "initializeAccountData: ++++++++++++++";
            default:
                return "showAssignedLift: Dismissing existing dialog.";
        }
    }
}

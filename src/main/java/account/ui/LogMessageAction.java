/*
 * Formats one of three log lines around a stored string, picked by an integer code, and builds the
 * text only when invoke runs.
 */
package account.ui;

import kotlin.jvm.functions.Function0;

public final class LogMessageAction implements Function0 {
    public final int kind;
    public final String value;

    public LogMessageAction(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Codes 0 and 1 pick fixed prefixes, and every other code, negative ones included, gets
        // the third prefix; a null value is appended as the text "null".
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append("saveChanges: avatarPath = ");
                sb.append(this.value);
                return sb.toString();
            case 1:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("setupDaysOfWeekListener: endDate = ");
                sb2.append(this.value);
                return sb2.toString();
            default:
                StringBuilder sb3 = new StringBuilder();
                sb3.append("textInputFieldUnit.afterTextChanged: unit = ");
                sb3.append(this.value);
                return sb3.toString();
        }
    }
}

/*
 * Builds one of two log texts from a string, choosing the prefix by kind.
 */
package app.login2;

import kotlin.jvm.functions.Function0;

public final class LoginResultMessage implements Function0 {
    public final int kind;
    public final String value;

    public LoginResultMessage(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        String result;
        String text = value;
        // 0 selects the login-success text and any other value selects the result-listener text;
        // for example ("x", 1) gives "fragmentResultListener: key = x".
        switch (kind) {
            case 0:
                result = "handleLoginSuccess: accountType = " + text;
                break;
            default:
                result = "fragmentResultListener: key = " + text;
                break;
        }
        return result;
    }
}

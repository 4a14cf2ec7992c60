/*
 * Log text that appends the given login data to a fixed prefix; a null value shows as "null".
 */
package app.login2;

import kotlin.jvm.functions.Function0;

public final class VerificationSuccessMessage implements Function0 {
    public final String loginData;

    public VerificationSuccessMessage(String str) {
        this.loginData = str;
    }

    @Override
    public final Object invoke() {
        return "handleVerificationSuccess: loginData = " + loginData;
    }
}

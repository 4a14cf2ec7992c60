/*
 * Returns the fixed message logged when the email client cannot be opened.
 */
package app.log;

import kotlin.jvm.functions.Function0;

public final class EmailClientFailureLog implements Function0<Object> {
    public final Object invoke() {
        return "createNewEmail: Failed to open email client.";
    }
}

/*
 * Returns a fixed log line recording that a new email had a null subject.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class NewEmailLog implements Function0 {
    @Override
    public final Object invoke() {
        int state = ContentActivity.CONTENT_STATE;
        return "newEmail: subject = null";
    }
}

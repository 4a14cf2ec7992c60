/*
 * Builds a fetch-count log line only when invoke is called; count 3 gives "fetchData: count = 3".
 */
package app.notifications.ui;

import kotlin.jvm.functions.Function0;

public final class FetchCountMessage implements kotlin.jvm.functions.Function0 {
    public final int count;

    public FetchCountMessage(int count) {
        this.count = count;
    }

    @Override
    public final Object invoke() {
        return "fetchData: count = " + count;
    }
}

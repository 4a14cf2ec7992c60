/*
 * Returns one of two fixed log messages: id 0 reports that mobile keys could not be fetched, and
 * any other id reports a deleted cache.
 */
package app.keys;

import kotlin.jvm.functions.Function0;

public final class LorvoTorErrorLogger implements Function0<Object> {
    public final int id;

    public LorvoTorErrorLogger(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "getLorvoTor: Unable to get mobile keys.";
            default:
                return "deleteCache: Cache deleted.";
        }
    }
}

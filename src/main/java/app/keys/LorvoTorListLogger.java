/*
 * Formats the stored key list into a log message only when invoked, so the text shows the list's
 * contents at that moment; a null list prints as "null".
 */
package app.keys;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LorvoTorListLogger implements Function0<Object> {
    public final List keyList;

    public LorvoTorListLogger(List list) {
        this.keyList = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "getLorvoTor: keyList = " + this.keyList;
    }
}

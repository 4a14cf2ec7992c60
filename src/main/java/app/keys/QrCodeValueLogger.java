/*
 * Formats the stored int into a getQrCode log message each time it is invoked; code 7 reads
 * "getQrCode: code = 7".
 */
package app.keys;

import kotlin.jvm.functions.Function0;

public final class QrCodeValueLogger implements Function0<Object> {
    public final int code;

    public QrCodeValueLogger(int i) {
        this.code = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "getQrCode: code = " + this.code;
    }
}

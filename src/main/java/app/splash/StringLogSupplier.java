/*
 * Builds one of two log lines from a stored string: kind 0 reports an intent's message type, and
 * other kinds report a decompressed string.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class StringLogSupplier implements Function0 {
    public final int kind;
    public final String messageType;

    public StringLogSupplier(String str, int kind) {
        this.kind = kind;
        this.messageType = str;
    }

    @Override
    public final Object invoke() {
        int tag;
        String str = this.messageType;
        switch (this.kind) {
            case 0:
                tag = SplashActivity.DEFAULT_STATE;
                // Concatenation prints a null string as "null", for example "handleIntent:
                // messageType = null".
                return "handleIntent: messageType = " + str;
            default:
                return "decompress: decompressedString = " + str;
        }
    }
}

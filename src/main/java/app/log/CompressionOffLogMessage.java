/*
 * Returns a fixed warning that tells the caller to set compressionOn to true before using
 * compression.
 */
package app.log;

import mu.KLogger;

import kotlin.jvm.functions.Function0;

public final class CompressionOffLogMessage implements Function0<Object> {
    public final Object invoke() {
        KLogger channel = PrefsCache.logger;
        return "mev: Compression is not turned on.  Switch in on first by calling: SharedPreferencesExtensions.compressionOn = true";
    }
}

package app.lambdas;

import kotlin.jvm.functions.Function0;

/**
 * Constant log text for the encryption-cipher key-invalidated case.
 */
public final class KeyInvalidatedLog implements Function0 {
    @Override
    public final Object invoke() {
        return "getEncryptionCipher: Key invalidated.";
    }
}

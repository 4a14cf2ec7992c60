package app.auth.verification;

import app.log.SecureJson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

import mu.KLogger;

/**
 * Supplies a log message chosen by kind when invoked. Kind 1 returns whether the coroutine debug
 * probes are installed, and kind 2 returns the key-invalidated text. Kind 0 and any kind above 2
 * return Unit.
 */
public final class KeyInvalidatedLogMessage implements Function0 {
	public final int kind;

	public KeyInvalidatedLogMessage(int kind) {
		this.kind = kind;
	}

	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return Unit.INSTANCE;
			case 1:
				return DebugProbesImpl.INSTANCE.isInstalled$kotlinx_coroutines_debug();
			case 2:
				KLogger logger = SecureJson.log;
				return "getDecryptionCipher: Key invalidated.";
			default:
				return Unit.INSTANCE;
		}
	}
}

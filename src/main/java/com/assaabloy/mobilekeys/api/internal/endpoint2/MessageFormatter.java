/*
 * Builds short text messages by placing caller strings around a format pattern and a separator
 * that decodeString produces at run time rather than holding as literals. Most public methods
 * decode a pattern, then a separator and sometimes a prefix, and hand everything to String.format.
 * decodeString turns a seed into characters with a key derived from decodeKey and two methods
 * found by reflection. Each method is stored in ReflectionCache.cache after its first lookup, so
 * later calls skip the lookup. The static counters stateA, stateB, slot and cursor are shared by
 * every method and are updated on most calls.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint2;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.analytics.storage.StringConcat;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.codec.CharDecoder;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Every member is static, so the counters and the decoded key persist for the life of the class
 * rather than per caller.
 */
final class MessageFormatter {
	private static byte[] encodedBytes = null;
	private static int encodedOffset = 0;

	/**
	 * Set by initKey from the static block. decodeString XORs it with a fixed constant to get its
	 * per-call key and also passes it unchanged to the reflective character method.
	 */
	private static long decodeKey;
	private static int stateA, stateB, slot, cursor;

	static {
		// initEncodedState and initKey must run before any decode, since decodeBytes reads
		// encodedBytes and decodeString reads decodeKey.
		initEncodedState();
		stateA = 0;
		stateB = 1;
		slot = 0;
		cursor = 1;
		initKey();
		ViewConfiguration.getWindowTouchSlop();
		int step = cursor + 45;
		slot = step % 128;
		if (step % 2 != 0) {
			throw null;
		}
	}

	/**
	 * Formats four values in order: arg1, the decoded separator, arg2, and a suffix. The suffix is
	 * a decoded prefix joined to arg3 through StringConcat.
	 */
	public static String formatWithAnalytics(String arg1, String arg2, String arg3) {
		cursor = ((slot + 21) % 128);
		int formatSeed = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
		Object[] formatOut = new Object[1];
		decodeString("", formatSeed, formatOut);
		String format = ((String) formatOut[0]).intern();
		int separatorSeed = 1 - View.resolveSizeAndState(0, 0, 0);
		Object[] separatorOut = new Object[1];
		decodeString("", separatorSeed, separatorOut);
		String separator = ((String) separatorOut[0]).intern();
		String suffix;
		// A null arg3 gives an empty suffix, so neither the prefix nor the text null appears in
		// the result.
		if (arg3 != null) {
			StringBuilder builder = new StringBuilder();
			Object[] prefixOut = new Object[1];
			decodeString("", 1 - (ViewConfiguration.getPressedStateDuration() >> 16), prefixOut);
			suffix = StringConcat.concat((String) prefixOut[0], arg3, builder);
		} else {
			cursor = ((slot + 21) % 128);
			suffix = "";
		}
		return String.format(format, arg1, separator, arg2, suffix);
	}

	/**
	 * Only args is used; marker, check and time do not affect the result, and the call goes
	 * straight to formatCurrentThread.
	 */
	public static Object formatFromArgs(Object[] args, int marker, int check, int time) {
		return formatCurrentThread(args);
	}

	public static String formatWithTimestamp(String arg1, String arg2) {
		cursor = ((slot + 19) % 128);
		int formatSeed = 1 - View.resolveSize(0, 0);
		Object[] formatOut = new Object[1];
		decodeString("", formatSeed, formatOut);
		String format = ((String) formatOut[0]).intern();
		long elapsed = (SystemClock.elapsedRealtime());
		// The uptime is reduced to its sign, and that sign is the separator seed; for example, any
		// positive elapsedRealtime gives seed 1.
		int separatorSeed = (elapsed < 0 ? -1 : (elapsed == 0 ? 0 : 1));
		Object[] separatorOut = new Object[1];
		decodeString("", separatorSeed, separatorOut);
		String separator = ((String) separatorOut[0]).intern();
		String suffix;
		// With arg2 null the suffix is empty and no prefix is decoded, so the second clock read is
		// skipped.
		if (arg2 != null) {
			StringBuilder builder = new StringBuilder();
			long elapsedAgain = SystemClock.elapsedRealtime();
			int prefixSeed = (elapsedAgain < 0 ? -1 : (elapsedAgain == 0 ? 0 : 1));
			Object[] prefixOut = new Object[1];
			decodeString("", prefixSeed, prefixOut);
			suffix = StringConcat.concat((String) prefixOut[0], arg2, builder);
		} else {
			suffix = "";
		}
		// Only three values are passed here: arg1, the separator and the suffix.
		String formatted = String.format(format, arg1, separator, suffix);
		slot = (int) ((cursor + 105) % 128);
		return formatted;
	}

	public static String formatPair(String arg1, String arg2) {
		String formatted;
		int step = slot + 121;
		cursor = step % 128;
		if (step % 2 == 0) {
			Object[] formatOut = new Object[1];
			decodeString("", 1 / View.MeasureSpec.getMode(0), formatOut);
			String format = ((String) formatOut[0]).intern();
			Object[] args = new Object[2];
			args[1] = arg1;
			Object[] separatorOut = new Object[1];
			decodeString("", 1 % (KeyEvent.getMaxKeyCode() << 20), separatorOut);
			args[1] = ((String) separatorOut[0]).intern();
			args[4] = arg2;
			formatted = String.format(format, args);
		} else {
			// Decodes a pattern and a separator, then formats arg1, the separator and arg2 in that
			// order.
			Object[] formatOut = new Object[1];
			decodeString("", View.MeasureSpec.getMode(0) + 1, formatOut);
			String format = ((String) formatOut[0]).intern();
			Object[] args = new Object[3];
			args[0] = arg1;
			Object[] separatorOut = new Object[1];
			decodeString("", (KeyEvent.getMaxKeyCode() >> 16) + 1, separatorOut);
			args[1] = ((String) separatorOut[0]).intern();
			args[2] = arg2;
			formatted = String.format(format, args);
		}

		int nextStep = slot + 61;
		cursor = nextStep % 128;
		if (nextStep % 2 == 0) throw null;
		return formatted;
	}

	public static void initKey() {
		decodeKey = 1954395468742224330L;
	}

	public static void initEncodedState() {
		encodedBytes = new byte[] {};
		encodedOffset = 198;
	}

	// Builds a name from the encoded byte table into out[0].
	private static void decodeBytes(short s, int i, byte b, Object[] out) {
		byte[] table = encodedBytes;
		// The result has len + 1 bytes, four per unit of i. For example, i = 1 gives len 4 and
		// five bytes. The first byte is the start value, and each later byte subtracts the next
		// table entry from the running value.
		int len = i * 4;
		int value = s * 2 + 119;
		int idx = b * 4 + 4;
		byte[] buffer = new byte[len + 1];
		int pos;
		if (table == null) {
			pos = 0;
			idx++;
			value += -len;
		} else {
			pos = 0;
		}

		while (true) {
			buffer[pos] = (byte) value;
			if (pos == len) {
				// The hibyte form of the String constructor maps each byte to one char with a zero
				// high byte, so no charset is involved.
				out[0] = new String(buffer, 0);
				return;
			}
			pos++;
			byte delta = table[idx];
			idx++;
			value += -delta;
		}
	}

	// Decodes an obfuscated string into out[0]; each character is transformed through cached reflective calls.
	private static void decodeString(String s, int i, Object[] out) {
		try {
			char[] chars;
			if ((s != null)) {
				stateA = ((stateB + 29) % 128);
				chars = s.toCharArray();
			} else {
				chars = null;
			}
			// The working key is recomputed on every call from decodeKey, so changing decodeKey
			// changes all later decodes.
			long key = decodeKey ^ 0x28fcb50c7cf4d4cbl;
			CharDecoder cdec = new CharDecoder();
			chars = CharDecoder.decodeChars(key, chars, i);
			// The first four chars are never transformed. They serve as a mask, and they are left
			// out of the returned string.
			cdec.start = 4;

			while (cdec.start < chars.length) {
				int index = cdec.start;
				stateA = ((stateB + 125) % 128);
				// The position is counted from the first transformed char, so index 6 gives
				// position 2. This value is passed as the offset argument.
				int position = cdec.pos = index - 4;
				// Each char is XORed with the mask char at index % 4 before the reflective call
				// transforms it.
				long mixed = chars[index] ^ chars[index % 4];
				long offset = position;
				long currentKey = decodeKey;

				try {
					Map cache = ReflectionCache.cache;
					// A miss in the cache resolves the owning class and method name once, then
					// stores the Method under the same fixed key.
					Object charMethod = cache.get(-255104783);
					if (charMethod == null) {
						long nanos = SystemClock.elapsedRealtimeNanos();
						Class owner = (Class) ReflectionCache.resolveClass((char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 64682),
								1586 - View.MeasureSpec.getMode(0), 19 - (ViewConfiguration.getTapTimeout() >> 16));
						Object[] nameOut = new Object[1];
						decodeBytes((byte) 0, (byte) 0, (byte) 0, nameOut);
						charMethod = owner.getMethod((String) nameOut[0], long.class, long.class, long.class);
						cache.put(-255104783, charMethod);
					}
					chars[index] = ((Character) ((Method) charMethod).invoke(null, mixed, offset, currentKey)).charValue();

					// The second method receives cdec twice and must advance cdec.start, since
					// nothing else in the loop moves it toward chars.length.
					Object advanceMethod = cache.get(1413830415);
					if (advanceMethod == null) {
						Class owner = (Class) ReflectionCache.resolveClass((char) View.getDefaultSize(0, 0),
								TextUtils.getTrimmedLength("") + 1863, 19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
						Object[] nameOut = new Object[1];
						decodeBytes((byte) 1, (byte) 0, (byte) 0, nameOut);
						advanceMethod = owner.getMethod((String) nameOut[0], Object.class, Object.class);
						cache.put(1413830415, advanceMethod);
					}
					((Method) advanceMethod).invoke(null, cdec, cdec);
					stateA = ((stateB + 29) % 128);
				}
				catch (Throwable throwable) {
					// Reflection wraps errors from the invoked method in
					// InvocationTargetException. Rethrowing the cause surfaces the underlying
					// error, and a throwable without a cause is rethrown as is.
					Throwable cause = throwable.getCause();
					if (cause == null) throw throwable;
					throw cause;
				}
			}

			out[0] = new String(chars, 4, chars.length - 4);
		} catch (Throwable thrown) {
			// Any failure, including checked reflection exceptions, leaves out[0] unset and
			// propagates unchecked to the calling format method.
			throw rethrowUnchecked(thrown);
		}
	}

	private static Object formatCurrentThread(Object[] args) {
		Object[] out = new Object[2];
		// args[0] becomes the first format value and the decoded string the second. A non-String
		// args[0] fails at this cast with ClassCastException.
		out[0] = (String) args[0];
		slot = (cursor + 1) % 128;

		int formatSeed = -TextUtils.lastIndexOf("", '0', 0, 0);
		Object[] formatOut = new Object[1];
		decodeString("", formatSeed, formatOut);
		String format = ((String) formatOut[0]).intern();
		int valueSeed = (android.os.Process.myTid() >> 22) + 1;
		Object[] valueOut = new Object[1];
		decodeString("", valueSeed, valueOut);
		out[1] = ((String) valueOut[0]).intern();
		String formatted = String.format(format, out);
		int step = cursor + 19;
		slot = step % 128;
		if (step % 2 != 0) throw null;
		return formatted;
	}

	public static String formatWithVolume(String arg1, String arg2) {
		cursor = (slot + 69) % 128;
		float maxVolume = AudioTrack.getMaxVolume();
		// The pattern seed is the sign of the maximum volume: 1 if positive, 0 if zero, -1
		// otherwise.
		int formatSeed = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
		Object[] formatOut = new Object[1];
		decodeString("", formatSeed, formatOut);
		String format = ((String) formatOut[0]).intern();
		long nanos = SystemClock.elapsedRealtimeNanos();
		// The separator seed is the sign of elapsedRealtimeNanos, mapped the same way to 1, 0 or
		// -1.
		int separatorSeed = nanos < 0 ? -1 : (nanos == 0 ? 0 : 1);
		Object[] args = new Object[3];
		args[0] = arg1;
		Object[] separatorOut = new Object[1];
		decodeString("", separatorSeed, separatorOut);
		args[1] = ((String) separatorOut[0]).intern();
		args[2] = arg2;
		// Formats arg1, the separator and arg2 in that order; null arguments are passed through to
		// String.format unchanged.
		String formatted = String.format(format, args);
		int step = slot + 23;
		cursor = step % 128;
		if (step % 2 == 0) throw null;
		return formatted;
	}

	public static String formatWithGroup(String arg1, String arg2) {
		// SessionRequest.openChannel calls this with the request id as arg1 and the session id as
		// arg2.
		slot = (cursor + 105) % 128;
		long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
		int formatSeed = 1 - (packedPosition < 0 ? -1 : (packedPosition == 0 ? 0 : 1));
		Object[] formatOut = new Object[1];
		decodeString("", formatSeed, formatOut);
		String format = ((String) formatOut[0]).intern();
		int separatorSeed = 1 - (KeyEvent.getMaxKeyCode() >> 16);
		Object[] args = new Object[3];
		args[0] = arg1;
		Object[] separatorOut = new Object[1];
		decodeString("", separatorSeed, separatorOut);
		args[1] = ((String) separatorOut[0]).intern();
		args[2] = arg2;
		// Unlike formatWithAnalytics, there is no optional suffix, so both arguments are always
		// placed into the pattern.
		String formatted = String.format(format, args);
		slot = (cursor + 115) % 128;
		return formatted;
	}

	public static String formatSingle(String arg1) {
		// The two markers and the current time only fill unused parameters of formatFromArgs, so
		// the output depends only on arg1.
		return (String) MessageFormatter.formatFromArgs(new Object[]{arg1}, -681407330, 681407330, (int) System.currentTimeMillis());
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

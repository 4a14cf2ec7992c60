/*
 * Computes mediaType once, when the class is initialized: the static block fills the table fields,
 * maps every table character and the key through static methods found by reflection, rebuilds a
 * string from the encoded bytes in reverse order and parses it with MediaType.get. dec supplies
 * the method names, and all three resolved Methods are stored in ReflectionCache.cache under fixed
 * int keys. Any throwable escaping the block is rethrown through rethrow, so class initialization
 * fails.
 */
package com.selbevia.origo.analytics.crypto;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.core.DecodeCursor;

import com.guard.core.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.MediaType;

import org.jetbrains.annotations.Nullable;

public final class StringDecryptor {
	/**
	 * Set to 1 in the initializer; marker + 53 picks the start index by parity, and with 1 the sum
	 * 54 is even, so building starts at index 0.
	 */
	public static final int marker;
	/**
	 * Read by dec as its delta table; initBytes replaces the null default before the first dec
	 * call below.
	 */
	public static byte[] bytes = null;
	/**
	 * Indexed by each encoded byte plus offset; the initializer works on a transformed local copy
	 * and leaves this field as initDefaults set it.
	 */
	public static char[] chars;
	/**
	 * When false, the output loop is skipped and the initializer ends in a throw instead of
	 * assigning mediaType.
	 */
	public static boolean enabled;
	/**
	 * Passed through a reflectively resolved int method to produce the shift subtracted from every
	 * output character.
	 */
	public static int key;
	@Nullable
	public static final MediaType mediaType;
	public static boolean ready;

	static {
		// Order matters: initBytes must run before dec is called, and initDefaults must run before
		// chars and key are read.
		try {
			initBytes();
			marker = 1;
			initDefaults();
			KeyEvent.getModifierMetaStateMask();
			View.combineMeasuredStates(0, 0);
			Color.blue(0);
			TextUtils.getOffsetBefore("", 0);
			ViewConfiguration.getTapTimeout();
			MotionEvent.axisFromString("");
			ViewConfiguration.getGlobalActionKeyTimeout();
			Drawable.resolveOpacity(0, 0);
			android.os.Process.myTid();
			CdmaCellLocation.convertQuartSecToDecDegrees(0);
			TextUtils.indexOf("", '0', 0);
			View.resolveSize(0, 0);
			ViewConfiguration.getMinimumFlingVelocity();
			AudioTrack.getMinVolume();
			TypedValue.complexToFloat(0);
			TextUtils.indexOf("", "", 0, 0);
			View.MeasureSpec.getSize(0);
			ViewConfiguration.getLongPressTimeout();
			ViewConfiguration.getJumpTapTimeout();
			MediaType.Companion companion = MediaType.Companion;
			int offset = 127 - TextUtils.getOffsetAfter("", 0);
			byte[] encoded = "".getBytes("ISO-8859-1");
			DecodeCursor cursor = new DecodeCursor();
			char[] table = chars;
			// break done skips both throw paths once mediaType is set, while break failed jumps to
			// the unwrapping code with the caught throwable in failure.
			done: {
				Throwable failure;
				failed: {
					// A null table skips the transform and is used unchanged.
					if (table != null) {
						int length = table.length;
						// New array, so the chars field itself is never changed.
						char[] transformedTable = new char[length];
						for (int index = 0; index < length; index++) {
							char original = table[index];
							char transformed;
							try {
								Object[] args = {(int) original};
								Map cache = ReflectionCache.cache;
								// On a cache miss the class and method name are resolved once, and
								// later characters reuse the cached Method.
								Object method = cache.get(-1038436066);
								if (method == null) {
									// Resolves the character transform reflectively and caches it.
									Class owner = (Class) ReflectionCache.resolveClass((char) (5215
											- (ViewConfiguration.getKeyRepeatDelay() >> 16)),
											19 - TextUtils.indexOf("", "", 0, 0),
											410 - TextUtils.lastIndexOf("", '0', 0));
									byte first = (byte) -1;
									byte second = (byte) (first + 3);
									Object[] name = new Object[1];
									dec(first, second, (byte) (second - 2), name);
									method = owner.getMethod((String) name[0], int.class);
									cache.put(-1038436066, method);
								}
								// Invoked as a static method with a null receiver; a return that
								// is not a Character fails the cast and leaves through break
								// failed.
								transformed = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break failed;
							}
							transformedTable[index] = transformed;
						}
						table = transformedTable;
					}
					// The key is transformed once, outside any loop, and the resulting shift
					// applies to every output character.
					int storedKey = key;
					int shift;
					try {
						Object[] args = {storedKey};
						Map cache = ReflectionCache.cache;
						Object method = cache.get(1098213546);
						if (method == null) {
							Class owner = (Class) ReflectionCache.resolveClass((char) KeyEvent.normalizeMetaState(0),
									19 - (KeyEvent.getMaxKeyCode() >> 16), 634 - View.MeasureSpec.getMode(0));
							byte first = (byte) -1;
							byte second = (byte) (first + 4);
							Object[] name = new Object[1];
							dec(first, second, (byte) (second - 3), name);
							method = owner.getMethod((String) name[0], int.class);
							cache.put(1098213546, method);
						}
						shift = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable t) {
						failure = t;
						break failed;
					}
					if (enabled) {
						char[] output;
						int start;
						// Both branches size the output to the encoded length and store it in
						// cursor.length; only the start index differs.
						if ((marker + 53) % 2 != 0) {
							output = new char[cursor.length = encoded.length];
							start = 1;
						} else {
							output = new char[cursor.length = encoded.length];
							start = 0;
						}
						cursor.index = start;
						while (true) {
							int position = cursor.index;
							int end = cursor.length;
							// Ends when the cursor index reaches the length set above; the
							// collected chars become the interned string parsed into mediaType.
							if (position >= end) {
								String decoded = new String(output).intern();
								companion.getClass();
								mediaType = MediaType.get(decoded);
								break done;
							}
							// Mirrored read: with length 3, position 0 takes encoded[2] and
							// position 2 takes encoded[0].
							end--;
							output[position] = (char) (table[encoded[end - position] + offset] - shift);
							try {
								// The resolved method advances the cursor.
								Object[] args = new Object[2];
								args[1] = cursor;
								args[0] = cursor;
								Map cache = ReflectionCache.cache;
								Object method = cache.get(-1192437306);
								if (method == null) {
									char seed = (char) (ViewConfiguration.getScrollBarSize() >> 8);
									long elapsedRealtime = SystemClock.elapsedRealtime();
									Class owner = (Class) ReflectionCache.resolveClass(seed,
											(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17,
											(android.os.Process.myTid() >> 22) + 523);
									byte first = (byte) -1;
									byte second = (byte) (first + 1);
									Object[] name = new Object[1];
									dec(first, second, (byte) second, name);
									method = owner.getMethod((String) name[0], Object.class, Object.class);
									cache.put(-1192437306, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break failed;
							}
						}
					}
					// Reached only when enabled is false; throw null raises NullPointerException,
					// which the outer catch rethrows.
					if (ready) {
						throw null;
					}
					throw null;
				}
				// Reflective calls wrap a thrown exception in InvocationTargetException, so the
				// cause is rethrown when present.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}
		} catch (Throwable undeclared) {
			// A checked throwable leaves the initializer undeclared; the JVM reports anything
			// other than an Error as ExceptionInInitializerError.
			throw rethrow(undeclared);
		}
	}

	// Builds a string from the byte table and stores it in out[0].
	public static void dec(int start, short bias, int count, Object[] out) {
		// last is the final buffer index, so count 1 gives a three-byte buffer and two table
		// reads; reads begin at table[start + 5] because position is incremented first.
		int last = count * 2;
		int position = start + 4;
		int value = 111 - bias;
		byte[] buffer = new byte[last + 1];
		byte[] table = bytes;
		int index;
		if (table == null) {
			index = 0;
			value = position + -last;
		} else {
			index = 0;
		}
		// Each byte after the first is the previous byte minus the next table entry; the String
		// constructor with high byte 0 makes each char its byte's unsigned value.
		while (true) {
			position++;
			buffer[index] = (byte) value;
			int next = index + 1;
			if (index == last) {
				out[0] = new String(buffer, 0);
				return;
			}
			byte delta = table[position];
			index = next;
			value += -delta;
		}
	}

	public static void initBytes() {
		bytes = new byte[0];
	}

	public static void initDefaults() {
		chars = new char[0];
		key = -2086026434;
		ready = true;
		enabled = true;
	}

	/**
	 * Declared to return RuntimeException so callers can write throw rethrow(t); the cast to T is
	 * erased, so the original throwable leaves unwrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

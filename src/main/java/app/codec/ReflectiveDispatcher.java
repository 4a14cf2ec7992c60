/*
 * Rebuilds a string from a range of the static chars array by running each character through
 * helper methods found by reflection. For each position it calls one method on the character,
 * feeds that result with the index, key and seed into a second method, stores the number, then
 * calls a third method with the shared DecodeState. Once the index passes length, the numbers
 * become characters in a second pass that calls the third method again. Method objects are kept in
 * ReflectionCache.methodCache under fixed integer keys, so each lookup happens only once.
 * decodeString supplies the method names from the data table.
 */
package app.codec;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.guard.runtime.DecodeState;
import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveDispatcher {
	public static char[] chars;
	/**
	 * Passed unchanged as the third argument of the per-character helper call.
	 */
	public static long key;
	public static byte[] data = null;
	/**
	 * initData sets this, and its low two bits give the name seed for the per-character method.
	 */
	public static int mask;
	public static int index;
	public static int state;

	static {
		mask = 0;
		initData();
		index = 0;
		state = 1;
		initKeys();
		int ref = index + 65;
		state = ref % 128;
		if (ref % 2 == 0) {
			throw null;
		}
	}

	public static void initKeys() {
		chars = new char[]{};
		key = 7260671884882725975L;
	}

	// Decodes length characters of chars, starting at offset, into result[0].
	// The helper methods are looked up reflectively and cached by numeric key.
	public static void invokeReflective(char seed, int length, int offset, Object[] result) {
		try {
			DecodeState decodeState = new DecodeState();
			long[] values = new long[length];
			decodeState.index = 0;
			Throwable failure;
			while (true) {
				// Nothing in this method advances decodeState.index; the loop moves on only
				// because the reflective call with decodeState changes it.
				int position = decodeState.index;
				if (position >= length) {
					char[] decoded = new char[length];
					decodeState.index = 0;
					while (true) {
						int current = decodeState.index;
						if (current >= length) {
							// The finished string is handed back through result[0], since the
							// method returns void.
							result[0] = new String(decoded);
							return;
						}
						// Each stored long is narrowed to a char, keeping only its low 16 bits.
						decoded[current] = (char) (int) values[current];
						try {
							Object[] args = new Object[2];
							args[1] = decodeState;
							args[0] = decodeState;
							Map cache = ReflectionCache.methodCache;
							// The same key 1025659173 is used for the advance method in both
							// passes, so whichever pass finds it first caches it for the other.
							Object method = cache.get(1025659173);
							if (method == null) {
								char classKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 3345);
								float maxVolume = AudioTrack.getMaxVolume();
								Class target = (Class) ReflectionCache.resolveClass(classKey,
										19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
										AndroidCharacter.getMirror('0') + 531);
								byte nameSeed = (byte) 0;
								byte nameLength = (byte) nameSeed;
								Object[] name = new Object[1];
								decodeString(nameSeed, nameLength, (byte) nameLength, name);
								method = target.getMethod((String) name[0], Object.class, Object.class);
								cache.put(1025659173, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable throwable) {
							failure = throwable;
							break;
						}
					}
					break;
				}
				// Reads chars from offset + position, so offset + length must not exceed
				// chars.length.
				char symbol = chars[offset + position];
				Map cache;
				Long mixed;
				try {
					Object[] args = {(int) symbol};
					cache = ReflectionCache.methodCache;
					Object method = cache.get(-1038763767);
					if (method == null) {
						char classKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 5215);
						float complexToFloat = TypedValue.complexToFloat(0);
						Class target = (Class) ReflectionCache.resolveClass(classKey,
								(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19,
								410 - TextUtils.lastIndexOf("", '0'));
						byte nameSeed = (byte) data.length;
						byte nameLength = (byte) (nameSeed - 4);
						Object[] name = new Object[1];
						decodeString(nameSeed, nameLength, (byte) nameLength, name);
						method = target.getMethod((String) name[0], int.class);
						cache.put(-1038763767, method);
					}
					// The helper's boxed Long is unboxed for the next call; a null return would
					// throw here.
					mixed = (Long) ((Method) method).invoke(null, args);
				} catch (Throwable throwable) {
					failure = throwable;
					break;
				}
				long currentIndex = decodeState.index;
				long keyValue = key;
				long value;
				try {
					Object[] args = new Object[4];
					args[3] = (int) seed;
					args[2] = keyValue;
					args[1] = currentIndex;
					args[0] = mixed;
					Object method = cache.get(423834831);
					if (method == null) {
						Class target = (Class) ReflectionCache.resolveClass((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
								19 - (ViewConfiguration.getPressedStateDuration() >> 16),
								(ViewConfiguration.getKeyRepeatTimeout() >> 16) + 466);
						byte nameSeed = (byte) (mask & 3);
						byte nameLength = (byte) (nameSeed - 1);
						Object[] name = new Object[1];
						decodeString(nameSeed, nameLength, (byte) nameLength, name);
						String methodName = (String) name[0];
						Class[] parameterTypes = new Class[4];
						Class<Long> longType = long.class;
						parameterTypes[0] = longType;
						parameterTypes[1] = longType;
						parameterTypes[2] = longType;
						parameterTypes[3] = int.class;
						method = target.getMethod(methodName, parameterTypes);
						cache.put(423834831, method);
					}
					value = (Long) ((Method) method).invoke(null, args);
				} catch (Throwable throwable) {
					failure = throwable;
					break;
				}
				// Values are stored by the position read before the calls, not by
				// decodeState.index.
				values[position] = value;
				try {
					Object[] args = new Object[2];
					args[1] = decodeState;
					args[0] = decodeState;
					Object method = cache.get(1025659173);
					if (method == null) {
						Class target = (Class) ReflectionCache.resolveClass((char) (3344 - (byte) KeyEvent.getModifierMetaStateMask()),
								(ViewConfiguration.getFadingEdgeLength() >> 16) + 18,
								(ViewConfiguration.getLongPressTimeout() >> 16) + 579);
						byte nameSeed = (byte) 0;
						byte nameLength = (byte) nameSeed;
						Object[] name = new Object[1];
						decodeString(nameSeed, nameLength, (byte) nameLength, name);
						method = target.getMethod((String) name[0], Object.class, Object.class);
						cache.put(1025659173, method);
					}
					((Method) method).invoke(null, args);
					continue;
				} catch (Throwable throwable) {
					failure = throwable;
				}
				break;
			}
			// Reflective calls wrap a helper's exception in its cause, so the cause is rethrown
			// when present and the throwable itself otherwise.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			// sneakyThrow lets checked throwables escape a method that declares none.
			throw sneakyThrow(undeclared);
		}
	}

	// Builds a string whose bytes are derived step by step from the data table.
	public static void decodeString(byte i0, short i1, int i2, Object[] i3) {
		// The output starts at 106 - 2*i0, and each later byte subtracts the next table entry,
		// read from index i2*4 + 4 onward.
		int current = 106 - i0 * 2;
		int position = i2 * 4 + 4;
		int scaled = i1 * 3;
		// Writing stops when written equals -3*i1, so the string has 1 - 3*i1 bytes; with i1 = -1
		// that is 4 bytes from 3 table entries.
		byte[] bytes = new byte[1 - scaled];
		int last = 0 - scaled;
		byte[] table = data;
		int written;
		if (table == null) {
			int start = position;
			written = 0;
			position++;
			current = start + -last;
		} else {
			written = 0;
		}
		while (true) {
			bytes[written] = (byte) current;
			if (written == last) {
				// The hibyte constructor with 0 makes each char the byte's value masked to 0-255.
				i3[0] = new String(bytes, 0);
				return;
			}
			byte step = table[position];
			written++;
			position++;
			current += -step;
		}
	}

	public static void initData() {
		data = new byte[]{};
		mask = 197;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

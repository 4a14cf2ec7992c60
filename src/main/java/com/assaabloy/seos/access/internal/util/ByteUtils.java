/*
 * Converts shorts, ints and longs to and from big-endian byte arrays and joins and trims byte
 * arrays; probeDevice builds a four-slot result whose second slot and call flag depend on checks
 * of a Context, a set of entries and the platform SDK level. Class, method and field names used by
 * reflection are rebuilt at run time: decodeStringA and decodeStringD work from byte delta tables,
 * and decodeKeyName works from packed ints through a 16-round block routine. Methods found by
 * reflection are stored in ReflectionCache.cache under fixed int keys and reused on later calls.
 * Static counters are stepped modulo 128 by the methods, and their parity picks between branches,
 * so results can depend on the order of earlier calls.
 */
package com.assaabloy.seos.access.internal.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.FirebaseVersionExtractor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.block.BlockCipher;

import util.math.IntMixer;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for conversions between different types (short, int, long) and their representation as {@code byte[]}
 *
 */

public final class ByteUtils {
	/**
	 * Delta table for decodeStringA, where each byte is subtracted from the running character to
	 * give the next one; its length, narrowed to byte, also feeds the arguments callers pass to
	 * decodeStringA.
	 */
	private static byte[] stringTableA = null;
	private static int stringTableSeedB = 0;
	/**
	 * Delta table for decodeStringD, where each byte is added to the running character;
	 * decodeKeyName also takes its first byte as the seed when it rebuilds a method name.
	 */
	private static byte[] stringTableD = null;
	private static int stringTableSeedE = 0;
	private static final int INT_BYTE_ARRAY_LENGTH = 4;
	private static final int LONG_BYTE_ARRAY_LENGTH = 8;
	private static final int SHORT_BYTE_ARRAY_LENGTH = 2;
	// Rolling counters updated by every method.
	private static int rotationC;
	/**
	 * rotationC and rotationD are stepped the same way as the pair below, but only inside
	 * decodeKeyName.
	 */
	private static int rotationD;
	/**
	 * rotationA and rotationB are each set from the other plus a positive constant, taken % 128,
	 * so from their start values of 0 and 1 they stay within 0..127; the parity of the sum before
	 * the modulo picks between branches in many methods.
	 */
	private static int rotationB;
	private static int rotationA;
	/**
	 * decodeKeyName maps each entry through a reflectively resolved int-to-int method, once to
	 * size its key array and once more to fill the round keys.
	 */
	private static int[] cachedInts;

	static {
		// Runs at class load, so both decode tables exist before any method can reach a decoder;
		// rotationC and rotationA start at 0 and 1 respectively, as do rotationB and rotationD at
		// 0 and 1.
		initStringTableD();
		rotationC = 0;
		rotationD = 1;
		initStringTableA();
		rotationB = 0;
		rotationA = 1;
		cachedInts = new int[]{};
	}

	private ByteUtils() {
	}

	/**
	 * ByteBuffer reads the first two bytes big-endian and ignores any further ones, so {0x12,
	 * 0x34, 0x56} gives 0x1234 (4660). Shorter input is padded first; in the odd-parity branch a
	 * single byte b becomes {0, b}, so {5} reads as 5.
	 */
	public static short byteArrayToShort(byte[] value) {
		if (value.length < 2) {
			int next = rotationB + 43;
			rotationA = next % 128;
			if (next % 2 == 0) {
				byte[] padded = new byte[2];
				padded[0] = 1;
				padded[0] = value[1];
				value = padded;
			} else {
				value = new byte[]{0, value[0]};
			}
		}
		short result = ByteBuffer.wrap(value).getShort();
		rotationA = (rotationB + 41) % 128;
		return result;
	}

	/**
	 * Returns a four-slot array: the input value, a possibly adjusted value, an unused slot and the
	 * result of a reflectively resolved call.
	 */
	public static Object[] probeDevice(Context context, int value, int param) {
		// Each return builds the same shape: slot 0 holds value, slot 1 holds value or a variant
		// of it, slot 2 stays null, and slot 3 gets the int returned by a static three-int method
		// cached under -92680163, called with (param, 0 or 16, seed). The checks run in order: a
		// null Context, an int field read from an object the Context returns, an entry set tested
		// by containsFieldValue together with an SDK level of 30, then an SDK-dependent
		// comparison. A check that fires returns early.
		try {
			Throwable failure;
			failed: {
				// Without a Context none of the Context checks can run, so slot 1 keeps value and
				// the flag argument is 0.
				if (context == null) {
					Object[] result = new Object[4];
					int[] first = (int[]) (result[0] = new int[1]);
					int[] second = (int[]) (result[1] = new int[1]);
					result[3] = new int[1];
					first[0] = value;
					second[0] = value;
					result[2] = null;
					// seed mixes value with fixed masks through IntMixer.multiplyAdd; each later
					// branch uses its own masks and multipliers for its seed.
					int seed = IntMixer.multiplyAdd(~(~value | 0xefaedbf7), -948, (~(0x2b2e5301 | value) | 0xcfa4d8f7) * -948 + 202696446,
							1409600852);
					int intValue;
					try {
						Object[] args = new Object[3];
						args[2] = seed;
						args[1] = 0;
						args[0] = param;
						// Every lookup follows one pattern: the Method is fetched from
						// ReflectionCache.cache by a fixed int key, and only when it is absent is
						// its class resolved through resolveClass and its name rebuilt by
						// decodeStringA. It is then stored, so later calls skip resolution, and it
						// is invoked as static with a null receiver.
						Map cache = ReflectionCache.cache;
						Object method = cache.get(-92680163);
						if (method == null) {
							Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
									(ViewConfiguration.getPressedStateDuration() >> 16) + 1843,
									20 - View.MeasureSpec.getSize(0));
							byte tableLength = (byte) stringTableA.length;
							Object[] nameOut = new Object[1];
							decodeStringA((byte) 0, tableLength, (byte) (tableLength - 4), nameOut);
							String name = (String) nameOut[0];
							Class[] paramTypes = new Class[3];
							Class<Integer> intType = int.class;
							paramTypes[0] = intType;
							paramTypes[1] = intType;
							paramTypes[2] = intType;
							method = owner.getMethod(name, paramTypes);
							cache.put(-92680163, method);
						}
						// invoke returns a boxed Integer that is unboxed here; a failure leaves
						// slot 3 unset and jumps to the failed label, where the exception's cause
						// is rethrown.
						intValue = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break failed;
					}
					((int[]) result[3])[0] = intValue;
					int rotation = rotationA;
					// (r & 0x65) + (r | 0x65) equals r + 0x65, because the OR counts shared bits
					// once and the AND adds them again; for r = 10 this is 0 + 111 = 111 = 10 +
					// 101.
					int next = (rotation & 0x65) + (rotation | 0x65);
					rotationB = next % 128;
					if (next % 2 != 0) {
						int trap = 54 / 0;
					}
					return result;
				}
				int inverted;
				int masked;
				Object target;
				try {
					// A class name and a method name are each decoded from an int array by
					// decodeKeyName, and the method is called on context with no arguments. Any
					// exception is replaced by its cause when it has one, so a failure surfaces as
					// whatever that method threw.
					int[] encoded = {};
					int length = (KeyEvent.getMaxKeyCode() >> 16) + 23;
					Object[] decoded = new Object[1];
					decodeKeyName(encoded, length, decoded);
					Class<?> contextClass = Class.forName((String) decoded[0]);
					int[] encodedName = {};
					int shifted = ViewConfiguration.getLongPressTimeout() >> 16;
					int scaled = shifted * -519;
					int flipped = ~shifted;
					int blend = flipped ^ 0xffffffed | flipped & ~0x12;
					inverted = ~value;
					masked = value & 0x12;
					// x - ~-(-y) - 1 reduces to x + y, since -(-y) is y and ~y is -y - 1. Likewise
					// (a ^ b) + ((a & b) << 1) is a + b, with the XOR giving the carry-free sum
					// and the shifted AND the carries, so the length passed on is a plain sum of
					// these terms.
					int partial = (scaled ^ 0x24a2) + ((scaled & 0x24a2) << 1)
							- ~-(-((~(blend ^ inverted | blend & inverted) | ~(value ^ 0x12 | masked)) * 520)) - 1;
					int negated = ~value;
					int outer = ~(negated & ~0x12 | 0xffffffed ^ negated);
					int neither = ~(shifted | value);
					int weighted = -(-((outer ^ neither | outer & neither) * -1040));
					int sum = (partial ^ weighted) + ((partial & weighted) << 1);
					int both = ~(flipped | inverted);
					int other = ~(~0x12 & shifted | 0xffffffed ^ shifted);
					int union = both & other | both ^ other;
					int none = ~(shifted ^ value | shifted & value);
					int extra = -(-((union & none | union ^ none) * 520));
					Object[] decodedName = new Object[1];
					decodeKeyName(encodedName, (sum ^ extra) + ((extra & sum) << 1), decodedName);
					target = contextClass.getMethod((String) decodedName[0], null).invoke(context, null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int[] encodedClass = {};
				int deadChar = -KeyEvent.getDeadChar(0, 0);
				Object[] decodedClass = new Object[1];
				// (d & 0x22) + (d | 0x22) is d + 0x22, so the length passed is 34 minus the
				// getDeadChar result.
				decodeKeyName(encodedClass, (deadChar & 0x22) + (deadChar | 0x22), decodedClass);
				Class<?> infoClass = Class.forName((String) decodedClass[0]);
				int[] encodedField = {};
				// 4 - ~-(-x) is 4 - ~x, which is x + 5, with x = (getThreadPriority(0) + 20) >> 6.
				int fieldLength = 4 - ~-(-(android.os.Process.getThreadPriority(0) + 20 >> 6));
				Object[] decodedField = new Object[1];
				decodeKeyName(encodedField, fieldLength, decodedField);
				int flagBit;
				// The decoded field is read as an int from the object the Context returned, and
				// only bit 0x2 is tested; when that bit is clear, flagBit stays 0.
				if ((infoClass.getField((String) decodedField[0]).getInt(target) & 2) != 0) {
					int next = rotationA + 7;
					rotationB = next % 128;
					// Even with the bit set, flagBit becomes 1 only when rotationA + 7 is even, so
					// the counter state decides the outcome as well as the field does.
					if (next % 2 == 0) {
						flagBit = 1;
					} else {
						flagBit = 0;
					}
				} else {
					flagBit = 0;
				}
				Object[] outcome;
				// (flagBit ^ 1) != 1 holds only when flagBit is 1.
				if ((flagBit ^ 1) != 1) {
					rotationA = (rotationB + 3) % 128;
					outcome = new Object[4];
					int[] first = (int[]) (outcome[0] = new int[1]);
					int[] second = (int[]) (outcome[1] = new int[1]);
					outcome[3] = new int[1];
					first[0] = value;
					// Slot 1 takes value with bit 0 flipped, because the low bit comes from ~value
					// and the rest from value: 6 becomes 7 and 7 becomes 6. The flag argument in
					// this branch is 16 rather than 0.
					second[0] = inverted & 1 | value & ~1;
					outcome[2] = null;
					int seed = (~(0x65f4cf9 | inverted) | 0x13278f2) * 305 + ((~(value | 0x65f4cf9) | 0x1203002) * 305 + 798323086);
					int intValue;
					try {
						Object[] args = new Object[3];
						args[2] = seed;
						args[1] = 16;
						args[0] = param;
						Map cache = ReflectionCache.cache;
						Object method = cache.get(-92680163);
						if (method == null) {
							char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
							long elapsedRealtime = SystemClock.elapsedRealtime();
							// (x < 0 ? -1 : x == 0 ? 0 : 1) is the sign of x; here it becomes a
							// term in the offset passed to resolveClass.
							Class owner = (Class) ReflectionCache.resolveClass(key,
									(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1842,
									ExpandableListView.getPackedPositionGroup(0L) + 20);
							byte tableLength = (byte) stringTableA.length;
							Object[] nameOut = new Object[1];
							decodeStringA((byte) 0, tableLength, (byte) (tableLength - 4), nameOut);
							String name = (String) nameOut[0];
							Class[] paramTypes = new Class[3];
							Class<Integer> intType = int.class;
							paramTypes[0] = intType;
							paramTypes[1] = intType;
							paramTypes[2] = intType;
							method = owner.getMethod(name, paramTypes);
							cache.put(-92680163, method);
						}
						intValue = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break failed;
					}
					((int[]) outcome[3])[0] = intValue;
					int rotation = rotationA;
					rotationB = (((rotation | 0x51) << 1) - (rotation ^ 0x51)) % 128;
				} else {
					outcome = new Object[4];
					int[] first = (int[]) (outcome[0] = new int[1]);
					int[] second = (int[]) (outcome[1] = new int[1]);
					outcome[3] = new int[1];
					first[0] = value;
					second[0] = value;
					outcome[2] = null;
					int seed = IntMixer.multiplyAdd(~(0x3dff75e7 | inverted) | 0xca01e0, 576,
							(~(0x1cce51e0 | value) | 0x21312407) * 576 + 1615840902, -1366224960);
					int intValue;
					try {
						Object[] args = new Object[3];
						args[2] = seed;
						args[1] = 0;
						args[0] = param;
						Map cache = ReflectionCache.cache;
						Object method = cache.get(-92680163);
						if (method == null) {
							Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTouchSlop() >> 8),
									1891 - AndroidCharacter.getMirror('0'), 19 - TextUtils.lastIndexOf("", '0'));
							byte tableLength = (byte) stringTableA.length;
							Object[] nameOut = new Object[1];
							decodeStringA((byte) 0, tableLength, (byte) (tableLength - 4), nameOut);
							String name = (String) nameOut[0];
							Class[] paramTypes = new Class[3];
							Class<Integer> intType = int.class;
							paramTypes[0] = intType;
							paramTypes[1] = intType;
							paramTypes[2] = intType;
							method = owner.getMethod(name, paramTypes);
							cache.put(-92680163, method);
						}
						intValue = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break failed;
					}
					((int[]) outcome[3])[0] = intValue;
				}
				// Only the flagged branch changes slot 1, and value with a bit flipped never
				// equals value, so this early return is taken exactly when that branch ran;
				// otherwise the checks continue with the entry set.
				if (((int[]) outcome[1])[0] != value) {
					int rotation = rotationB;
					int next = ((rotation | 0x13) << 1) - (rotation ^ 0x13);
					rotationA = next % 128;
					if (next % 2 == 0) {
						int trap = 14 / 0;
					}
					return outcome;
				}
				Map cache;
				Set entries;
				try {
					// The entries Set comes from a static no-argument method cached under
					// -1309175216, and the checks below test it against field values of resolved
					// classes.
					cache = ReflectionCache.cache;
					Object method = cache.get(-1309175216);
					if (method == null) {
						char key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
						int offset = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1530;
						float minVolume = AudioTrack.getMinVolume();
						Class owner = (Class) ReflectionCache.resolveClass(key, offset, 18 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
						byte tableLength = (byte) stringTableA.length;
						Object[] nameOut = new Object[1];
						decodeStringA((byte) 0, tableLength, (byte) (tableLength - 4), nameOut);
						method = owner.getMethod((String) nameOut[0], null);
						cache.put(-1309175216, method);
					}
					entries = (Set) ((Method) method).invoke(null, null);
				} catch (Throwable e) {
					failure = e;
					break failed;
				}
				float scrollFriction = ViewConfiguration.getScrollFriction();
				long elapsedRealtime = SystemClock.elapsedRealtime();
				// probeClass is resolved on each call that gets this far; unlike the methods, it
				// is not cached.
				Class probeClass = (Class) ReflectionCache.resolveClass((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
						1531 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
						(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18);
				byte zero = (byte) 0;
				byte two = (byte) (zero + 2);
				Object[] fieldName = new Object[1];
				decodeStringA(zero, two, (byte) (two - 2), fieldName);
				// containsFieldValue is tried on probeClass and then on fallbackClass. When
				// neither reports a match, the labelled block is left and the SDK test is skipped;
				// a match on either class leads to the SDK test.
				sdkCheck: {
					if (!FirebaseVersionExtractor.containsFieldValue(probeClass, (String) fieldName[0], null, entries)) {
						rotationA = (rotationB + 71) % 128;
						char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
						int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1530;
						float maxVolume = AudioTrack.getMaxVolume();
						Class fallbackClass = (Class) ReflectionCache.resolveClass(key, offset, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17);
						byte tableLength = (byte) stringTableA.length;
						Object[] fallbackName = new Object[1];
						decodeStringA(zero, tableLength, (byte) (tableLength - 4), fallbackName);
						if (!FirebaseVersionExtractor.containsFieldValue(fallbackClass, (String) fallbackName[0], null, entries)) {
							break sdkCheck;
						}
					}
					// On SDK level 30 after a match, the method returns with slot 1 unchanged and
					// flag argument 0, skipping the later comparison.
					if (Build.VERSION.SDK_INT == 30) {
						rotationA = (rotationB + 17) % 128;
						Object[] result = new Object[4];
						int[] first = (int[]) (result[0] = new int[1]);
						int[] second = (int[]) (result[1] = new int[1]);
						result[3] = new int[1];
						first[0] = value;
						second[0] = value;
						result[2] = null;
						int combined = 0x3afc66ec | inverted;
						int seed = (~combined | 0xa306408) * 495 + (combined * 495 + 1369139837);
						int intValue;
						try {
							Object[] args = new Object[3];
							args[2] = seed;
							args[1] = 0;
							args[0] = param;
							Object method = cache.get(-92680163);
							if (method == null) {
								float friction = ViewConfiguration.getScrollFriction();
								char key = (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 1);
								int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1843;
								long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
								Class owner = (Class) ReflectionCache.resolveClass(key, offset,
										(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 21);
								byte tableLength = (byte) stringTableA.length;
								Object[] nameOut = new Object[1];
								decodeStringA(zero, tableLength, (byte) (tableLength - 4), nameOut);
								String name = (String) nameOut[0];
								Class[] paramTypes = new Class[3];
								Class<Integer> intType = int.class;
								paramTypes[0] = intType;
								paramTypes[1] = intType;
								paramTypes[2] = intType;
								method = owner.getMethod(name, paramTypes);
								cache.put(-92680163, method);
							}
							intValue = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							break failed;
						}
						((int[]) result[3])[0] = intValue;
						return result;
					}
				}
				// The labelled blocks settle matched: break decided keeps a value already set,
				// while leaving through rejected or sdkUnavailable ends at matched = false. An
				// Exception thrown while deciding therefore counts as no match, but an Error
				// rethrown from a cause gets past the catch (Exception) clauses and leaves through
				// the outer handler.
				boolean matched;
				decided: {
					rejected: {
						sdkUnavailable: {
							int sdkInt;
							Exception sdkError;
							try {
								sdkInt = Build.VERSION.SDK_INT;
							} catch (Exception e) {
								sdkError = e;
								break sdkUnavailable;
							}
							checked: {
								Exception checkError;
								// Above SDK level 33, a static String-to-long method cached under
								// 2028288649 is called with a decoded key and its result is
								// compared by bit mixing. At 33 or below, a static
								// String-to-Object method cached under 750495215 is called, and
								// its result is compared by equals with a second decoded string.
								if (sdkInt > 33) {
									int rotation = rotationB;
									int next = (rotation & 0x53) + (rotation | 0x53);
									rotationA = next % 128;
									compared: {
										Exception compareError;
										int current;
										// The parity of rotationB + 0x53 picks between two
										// variants that differ in masks, constants and the target
										// they test against: zero in this branch, one in the
										// other.
										if (next % 2 == 0) {
											String lookupKey;
											try {
												int[] encodedKey = {};
												// Java uses only the low five bits of an int shift
												// distance, so << 94 shifts by 30.
												int keyLength = 47 >>> (ViewConfiguration.getTapTimeout() << 94);
												Object[] decodedKey = new Object[1];
												decodeKeyName(encodedKey, keyLength, decodedKey);
												lookupKey = (String) decodedKey[0];
											} catch (Exception e) {
												sdkError = e;
												break sdkUnavailable;
											}
											long longValue;
											try {
												Object[] args = {lookupKey};
												Object method = cache.get(2028288649);
												if (method == null) {
													char key = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 64511);
													long packedPosition = ExpandableListView.getPackedPositionForChild(0,
															0);
													Class owner = (Class) ReflectionCache.resolveClass(key,
															1453 - (packedPosition < 0L ? -1
															: packedPosition == 0L ? 0 : 1),
															View.MeasureSpec.getSize(0) + 19);
													byte sameZero = (byte) zero;
													Object[] nameOut = new Object[1];
													decodeStringA(zero, sameZero, (byte) sameZero, nameOut);
													method = owner.getMethod((String) nameOut[0], String.class);
													cache.put(2028288649, method);
												}
												longValue = (Long) ((Method) method).invoke(null, args);
											} catch (Throwable e) {
												masked = inverted;
												try {
													Throwable cause = e.getCause();
													if (cause != null) {
														throw cause;
													}
													throw e;
												} catch (Exception rethrown) {
													compareError = rethrown;
													break compared;
												}
											}
											long base = -918886467;
											masked = inverted;
											long allOnes = -1;
											long baseInverted = base ^ allOnes;
											long widened = value;
											long factor = 566;
											long valueInverted = longValue ^ allOnes;
											// mixed combines the returned long, value widened to
											// long and base through fixed ORs, complements and
											// multipliers; only the int slices taken from it below
											// decide the match.
											long mixed = factor * ((baseInverted | valueInverted | widened) ^ allOnes) + (((base | valueInverted) ^ allOnes) * factor + (-566
													* ((baseInverted | longValue) ^ allOnes | (baseInverted | widened) ^ allOnes)
													+ (-565 * longValue + 567 * base))) + 1575197872;
											int high = (int) (mixed << 42) & (~(masked | 0xd3b65075) | 0x7e0bfaca) * 305
													+ ((~(0xd3b65075 | value) | 0x2c09aa8a) * 305 + 1704617878);
											int low = (int) mixed & (~(0xb5244c17 | value) | 0x4a59b268 | ~(masked | 0x5ffbf7ed))
													* 988 + ((~(masked | 0xff7dfe7f) | ~(0x5ffbf7ed | value)) * 988 + 853291389);
											// (low & high) | (high ^ low) is just low | high, so
											// this test passes only when both slices are zero.
											if ((low & high | high ^ low) == 0) {
												current = rotationA;
												rotationB = (((current | 0x25) << 1) - (current ^ 0x25)) % 128;
												matched = true;
												break decided;
											}
										} else {
											String lookupKey;
											try {
												masked = inverted;
												int[] encodedKey = {};
												int tapShift = -(ViewConfiguration.getTapTimeout() >> 16);
												Object[] decodedKey = new Object[1];
												decodeKeyName(encodedKey, ((tapShift | 0x1c) << 1) - (tapShift ^ 0x1c), decodedKey);
												lookupKey = (String) decodedKey[0];
											} catch (Exception e) {
												compareError = e;
												break compared;
											}
											long longValue;
											try {
												Object[] args = {lookupKey};
												Object method = cache.get(2028288649);
												if (method == null) {
													Class owner = (Class) ReflectionCache.resolveClass((char) (TextUtils.indexOf("", "", 0, 0)
															+ 64511),
															(ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
															+ 1454, 19 - TextUtils.indexOf("", "", 0));
													byte sameZero = (byte) zero;
													Object[] nameOut = new Object[1];
													decodeStringA(zero, sameZero, (byte) sameZero, nameOut);
													method = owner.getMethod((String) nameOut[0], String.class);
													cache.put(2028288649, method);
												}
												longValue = (Long) ((Method) method).invoke(null, args);
											} catch (Throwable e) {
												try {
													Throwable cause = e.getCause();
													if (cause != null) {
														throw cause;
													}
													throw e;
												} catch (Exception rethrown) {
													checkError = rethrown;
													break checked;
												}
											}
											long base = -169817661;
											long factor = -560;
											long widened = value;
											long allOnes = -1;
											long widenedInverted = widened ^ allOnes;
											long mixed = 560 * ((widenedInverted | longValue) ^ allOnes | (base ^ allOnes | longValue) ^ allOnes) + (factor
													* ((longValue ^ allOnes | base | widened) ^ allOnes)
													+ (((widenedInverted | base) ^ allOnes) * factor + (561 * longValue + -559 * base))) + 826129066;
											// Here high comes from the upper 32 bits of mixed and
											// low from the lower 32, each ANDed with a mask that
											// depends on value.
											int high = (int) (mixed >> 32) & (0xe6b625c6 | masked) * 754 + ((~(0xfef67ff7 | value)
													| ~(masked | 0x3d69fb79)) * -754 + ((~(0xe6b625c6 | value) | 0x1098008
													| ~(0x3c607b71 | value)) * -754 - 50102598));
											int low = (int) mixed & (~(0x59856b5e | value) | ~(masked | 0xfe7efeeb)) * 765
													+ ((~(0x59856b5e | masked) | 0x25a14a0) * 1530 + ((~(0xfda5eb5f | masked)
													| ~(0x5bdf7ffe | value) | ~(0xfe7efeeb | value)) * 765 + 738821431));
											// By the same identity, this passes only when high |
											// low equals 1.
											if ((high & low | high ^ low) == 1) {
												current = rotationA;
												rotationB = (((current | 0x25) << 1) - (current ^ 0x25)) % 128;
												matched = true;
												break decided;
											}
										}
									}
								} else {
									try {
										masked = inverted;
										int[] encodedKey = {};
										int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
										int blended = 0xfffffff1 ^ masked | ~0xe & masked;
										int partial = ~(blended & bitsPerPixel | blended ^ bitsPerPixel) * 130
												+ (bitsPerPixel * -129 + 1834);
										int weighted = -(-(~(0xfffffff1 ^ bitsPerPixel | ~0xe & bitsPerPixel) * -260));
										int bitsInverted = ~bitsPerPixel;
										int cleared = ~(bitsInverted & 0xe | bitsInverted ^ 0xe);
										int spread = bitsPerPixel & ~0xe | 0xfffffff1 ^ bitsPerPixel;
										int neither = ~(spread & value | spread ^ value);
										Object[] decodedKey = new Object[1];
										// The key length is built from
										// ImageFormat.getBitsPerPixel(0) and value through the
										// same add-by-bits identities used above.
										decodeKeyName(encodedKey, (cleared & neither | cleared ^ neither) * 130 + ((partial ^ weighted) + ((weighted & partial) << 1)), decodedKey);
										String lookupKey = (String) decodedKey[0];
										Object property;
										try {
											Object[] args = {lookupKey};
											Object method = cache.get(750495215);
											if (method == null) {
												Class owner = (Class) ReflectionCache.resolveClass((char) (View.resolveSizeAndState(0, 0, 0)
														+ 15698),
														1642 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
														ExpandableListView.getPackedPositionChild(0L) + 19);
												byte three = (byte) (zero + 3);
												Object[] nameOut = new Object[1];
												decodeStringA(zero, three, (byte) (three - 3), nameOut);
												method = owner.getMethod((String) nameOut[0], String.class);
												cache.put(750495215, method);
											}
											property = ((Method) method).invoke(null, args);
										} catch (Throwable e) {
											Throwable cause = e.getCause();
											if (cause != null) {
												throw cause;
											}
											throw e;
										}
										// This single packed pair decodes into four chars, of
										// which the computed length keeps the leading ones.
										int[] encodedExpected = {1175586381, -1625697229};
										int tapShift = -(ViewConfiguration.getTapTimeout() >> 16);
										int scaled = tapShift * -751;
										int tapInverted = ~tapShift;
										int lowBit = ~(tapInverted | 0xfffffffe);
										int neitherBits = ~(tapInverted & value | tapInverted ^ value);
										int partialSum = ((scaled | 0xfffffd11) << 1) - (scaled ^ 0xfffffd11)
												- ~-(-((neitherBits & lowBit | lowBit ^ neitherBits) * 1504)) - 1;
										int tapFlipped = ~tapShift;
										int withBit = tapFlipped ^ 1 | tapFlipped & 1;
										int weightedBits = -(-(~(withBit | value) * -1504));
										// (a & b) + (a | b) equals a + b, and the same identity
										// forms the length passed just below.
										int total = (partialSum & weightedBits) + (partialSum | weightedBits);
										int correction = (~(tapShift | 0xfffffffe) | ~withBit) * 752;
										Object[] decodedExpected = new Object[1];
										decodeKeyName(encodedExpected, (total & correction) + (correction | total), decodedExpected);
										// equals is called on the fetched property, so a null
										// result throws, is caught below and counts as no match.
										matched = property.equals((String) decodedExpected[0]);
										break decided;
									} catch (Exception e) {
										checkError = e;
									}
								}
							}
							break rejected;
						}
						masked = inverted;
					}
					matched = false;
				}
				// A match sets slot 1 to value ^ 0xa (5 becomes 15) and passes flag argument 16,
				// so this outcome can be told from the unmatched one by comparing slots 0 and 1.
				if (matched) {
					rotationB = (rotationA + 115) % 128;
					Object[] result = new Object[4];
					int[] first = (int[]) (result[0] = new int[1]);
					int[] second = (int[]) (result[1] = new int[1]);
					result[3] = new int[1];
					first[0] = value;
					second[0] = value ^ 0xa;
					result[2] = null;
					int seed = IntMixer.multiplyAdd(~(0xfabdf7f7 | masked), -948, (~(0x20b5b5f1 | value) | 0xda1d7607) * -948 - 1721752194,
							-1721008620);
					int intValue;
					try {
						Object[] args = new Object[3];
						args[2] = seed;
						args[1] = 16;
						args[0] = param;
						Map lookup = ReflectionCache.cache;
						Object method = lookup.get(-92680163);
						if (method == null) {
							Class owner = (Class) ReflectionCache.resolveClass((char) (-1 - MotionEvent.axisFromString("")),
									View.getDefaultSize(0, 0) + 1843, 20 - (KeyEvent.getMaxKeyCode() >> 16));
							byte tableLength = (byte) stringTableA.length;
							Object[] nameOut = new Object[1];
							decodeStringA(zero, tableLength, (byte) (tableLength - 4), nameOut);
							String name = (String) nameOut[0];
							Class[] paramTypes = new Class[3];
							Class<Integer> intType = int.class;
							paramTypes[0] = intType;
							paramTypes[1] = intType;
							paramTypes[2] = intType;
							method = owner.getMethod(name, paramTypes);
							lookup.put(-92680163, method);
						}
						intValue = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break failed;
					}
					((int[]) result[3])[0] = intValue;
					int rotation = rotationA;
					rotationB = (((rotation | 0x47) << 1) - (rotation ^ 0x47)) % 128;
					return result;
				}
				// With no match, slot 1 keeps value and the flag argument is 0, the same shape as
				// the null-Context return.
				Object[] result = new Object[4];
				int[] first = (int[]) (result[0] = new int[1]);
				int[] second = (int[]) (result[1] = new int[1]);
				result[3] = new int[1];
				first[0] = value;
				second[0] = value;
				result[2] = null;
				int seed = (~(0xc2155686 | value) | ~(masked | 0xc7422a8d)) * 406
						+ (~(masked | 0x3dfffd7b) * -406 + ((~(0x38bdd572 | value) | ~(masked | 0xffeaabfd)) * -406 - 705459778));
				int intValue;
				try {
					Object[] args = new Object[3];
					args[2] = seed;
					args[1] = 0;
					args[0] = param;
					Map lookup = ReflectionCache.cache;
					Object method = lookup.get(-92680163);
					if (method == null) {
						float minVolume = AudioTrack.getMinVolume();
						float length = PointF.length(0.0F, 0.0F);
						Class owner = (Class) ReflectionCache.resolveClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
								(length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1843,
								20 - TextUtils.indexOf("", "", 0, 0));
						byte tableLength = (byte) stringTableA.length;
						Object[] nameOut = new Object[1];
						decodeStringA(zero, tableLength, (byte) (tableLength - 4), nameOut);
						String name = (String) nameOut[0];
						Class[] paramTypes = new Class[3];
						Class<Integer> intType = int.class;
						paramTypes[0] = intType;
						paramTypes[1] = intType;
						paramTypes[2] = intType;
						method = owner.getMethod(name, paramTypes);
						lookup.put(-92680163, method);
					}
					intValue = (Integer) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					failure = e;
					break failed;
				}
				((int[]) result[3])[0] = intValue;
				int rotation = rotationB;
				rotationA = ((rotation & 5) + (rotation | 5)) % 128;
				return result;
			}
			// Every break failed lands here. InvocationTargetException wraps what the invoked
			// method threw, so the cause is rethrown when present and the failure itself
			// otherwise.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// rethrow lets any Throwable, checked or not, leave a method that declares no throws
			// clause.
			throw rethrow(thrown);
		}
	}

	/**
	 * Builds count * 2 + 1 chars. The first is seed + 97, and each later one subtracts the table
	 * byte at position, which starts at start * 2 + 4 and advances by one per char. With count 0
	 * the loop ends after the first char and the table is not read.
	 */
	private static void decodeStringA(int count, short seed, int start, Object[] out) {
		int last = count * 2;
		int position = start * 2 + 4;
		byte[] table = stringTableA;
		int current = seed + 97;
		byte[] chars = new byte[last + 1];
		int index;
		if (table == null) {
			index = 0;
			current = position + -last;
			position++;
		} else {
			index = 0;
		}
		while (true) {
			chars[index] = (byte) current;
			if (index == last) {
				// new String(bytes, 0) is the hibyte constructor: each byte becomes the char (0 <<
				// 8) | (b & 0xff), so negative bytes map to 128..255 rather than being read as
				// UTF-8.
				out[0] = new String(chars, 0);
				return;
			}
			index++;
			current += -table[position];
			position++;
		}
	}

	// Decrypts packed characters with a 16-round Feistel cipher.
	private static void decodeKeyName(int[] encoded, int length, Object[] out) {
		// Round keys come from cachedInts, mapped through a static int-to-int method cached under
		// 1559710604. Each pair of encoded ints then forms a 64-bit block with left and right
		// halves, which goes through sixteen rounds; its four result chars are written at
		// cipher.offset * 2, and the output string keeps the first length chars.
		try {
			BlockCipher cipher = new BlockCipher();
			char[] block = new char[4];
			char[] chars = new char[encoded.length * 2];
			int[] keys = cachedInts;
			Throwable failure;
			failed: {
				if (keys != null) {
					int next = rotationC + 67;
					rotationD = next % 128;
					int count;
					int[] decodedKeys;
					int index;
					if (next % 2 == 0) {
						count = keys.length;
						decodedKeys = new int[count];
						index = 1;
					} else {
						count = keys.length;
						decodedKeys = new int[count];
						index = 0;
					}
					for (; index < count; index++) {
						int key = keys[index];
						int intValue;
						try {
							Object[] args = {key};
							Map cache = ReflectionCache.cache;
							Object method = cache.get(1559710604);
							if (method == null) {
								long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
								Class owner = (Class) ReflectionCache.resolveClass((char) ((globalActionKeyTimeout < 0L ? -1
										: globalActionKeyTimeout == 0L ? 0 : 1) - 1),
										TextUtils.indexOf("", "", 0, 0) + 1863, -16777197 - Color.rgb(0, 0, 0));
								byte seed = (byte) (stringTableD[0] - 1);
								byte sameSeed = (byte) seed;
								Object[] nameOut = new Object[1];
								decodeStringD(seed, sameSeed, (byte) sameSeed, nameOut);
								method = owner.getMethod((String) nameOut[0], int.class);
								cache.put(1559710604, method);
							}
							intValue = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							break failed;
						}
						decodedKeys[index] = intValue;
					}
					keys = decodedKeys;
				}
				// count comes from the first mapping and the values from the second; both derive
				// from cachedInts, so their lengths agree for the arraycopy.
				int count = keys.length;
				int[] roundKeys = new int[count];
				int[] source = cachedInts;
				if (source != null) {
					int sourceLength = source.length;
					int[] decodedSource = new int[sourceLength];
					for (int index = 0; index < sourceLength; index++) {
						int key = source[index];
						int intValue;
						try {
							Object[] args = {key};
							Map cache = ReflectionCache.cache;
							Object method = cache.get(1559710604);
							if (method == null) {
								char keyChar = (char) (-1 - MotionEvent.axisFromString(""));
								long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
								long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
								Class owner = (Class) ReflectionCache.resolveClass(keyChar,
										1864 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
										(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18);
								byte seed = (byte) (stringTableD[0] - 1);
								byte sameSeed = (byte) seed;
								Object[] nameOut = new Object[1];
								decodeStringD(seed, sameSeed, (byte) sameSeed, nameOut);
								method = owner.getMethod((String) nameOut[0], int.class);
								cache.put(1559710604, method);
							}
							intValue = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable e) {
							failure = e;
							break failed;
						}
						decodedSource[index] = intValue;
					}
					source = decodedSource;
				}
				System.arraycopy(source, 0, roundKeys, 0, count);
				cipher.offset = 0;
				// The loop reads its position from cipher.offset on each pass. The local
				// position++ below only selects the second word and is not written back, so moving
				// to the next block depends on the call made after the chars are stored.
				blocks: while (true) {
					int position = cipher.offset;
					if (position < encoded.length) {
						rotationC = (rotationD + 25) % 128;
						int word = encoded[position];
						char highFirst = block[0] = (char) (word >> 16);
						char lowFirst = block[1] = (char) word;
						char highSecond = block[2] = (char) (encoded[position + 1] >> 16);
						position++;
						char lowSecond = block[3] = (char) encoded[position];
						cipher.left = (highFirst << 16) + lowFirst;
						cipher.right = (highSecond << 16) + lowSecond;
						// The same reverseKeys call is made before the rounds and again after the
						// block, so it brackets each block.
						BlockCipher.reverseKeys(roundKeys);
						for (int round = 0; round < 16; round++) {
							// Each round XORs the left half with its round key and feeds it to
							// BlockCipher.feistel. That result goes with the cipher to a static
							// method cached under -2017208632, whose int becomes the new right
							// half while the old right half moves left.
							int mixed = BlockCipher.feistel(cipher.left ^= roundKeys[round]);
							int intValue;
							try {
								Object[] args = new Object[4];
								args[3] = cipher;
								args[2] = cipher;
								args[1] = mixed;
								args[0] = cipher;
								Map cache = ReflectionCache.cache;
								Object method = cache.get(-2017208632);
								if (method == null) {
									float minVolume = AudioTrack.getMinVolume();
									method = ((Class) ReflectionCache.resolveClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
											956 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
											17 - KeyEvent.keyCodeFromString("")))
											.getMethod("", Object.class, int.class, Object.class, Object.class);
									cache.put(-2017208632, method);
								}
								intValue = (Integer) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break blocks;
							}
							cipher.left = cipher.right;
							cipher.right = intValue;
						}
						// After sixteen rounds the last swap is undone and the halves are XORed
						// with roundKeys[16] and roundKeys[17], so the round-key array must hold
						// at least 18 entries.
						int left = cipher.left;
						int swapped = cipher.left = cipher.right;
						cipher.right = left;
						int right = left ^ roundKeys[16];
						cipher.right = right;
						int newLeft = roundKeys[17] ^ swapped;
						cipher.left = newLeft;
						// Each 32-bit half splits into a high and a low char, giving four chars
						// per block in left-high, left-low, right-high, right-low order.
						block[0] = (char) (newLeft >>> 16);
						block[1] = (char) newLeft;
						block[2] = (char) (right >>> 16);
						block[3] = (char) right;
						BlockCipher.reverseKeys(roundKeys);
						int written = cipher.offset;
						chars[written * 2] = block[0];
						chars[written * 2 + 1] = block[1];
						chars[written * 2 + 2] = block[2];
						chars[written * 2 + 3] = block[3];
						try {
							Object[] args = new Object[2];
							args[1] = cipher;
							args[0] = cipher;
							Map cache = ReflectionCache.cache;
							Object method = cache.get(1249939603);
							if (method == null) {
								Class owner = (Class) ReflectionCache.resolveClass((char) ExpandableListView.getPackedPositionGroup(0L),
										1216 - AndroidCharacter.getMirror('0'), 19 - (KeyEvent.getMaxKeyCode() >> 16));
								byte seed = (byte) stringTableD[0];
								byte lowered = (byte) (seed - 1);
								Object[] nameOut = new Object[1];
								decodeStringD(seed, lowered, (byte) lowered, nameOut);
								method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
								cache.put(1249939603, method);
							}
							((Method) method).invoke(null, args);
							continue;
						} catch (Throwable e) {
							failure = e;
							break;
						}
					}
					// For example, six encoded ints make three blocks and fill twelve chars, and a
					// length of 10 drops the last two.
					out[0] = new String(chars, 0, length);
					return;
				}
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Builds count * 3 + 1 chars starting from seed * 2 + 67. position starts at 3 - start * 3 and
	 * is advanced before each char, so the first delta added is the table byte at 4 - start * 3,
	 * followed by each next byte; unlike decodeStringA, the deltas are added.
	 */
	private static void decodeStringD(int seed, short start, byte count, Object[] out) {
		int last = count * 3;
		int current = seed * 2 + 67;
		int position = 3 - start * 3;
		byte[] table = stringTableD;
		byte[] chars = new byte[last + 1];
		int index;
		if (table == null) {
			index = 0;
			current = position + last;
		} else {
			index = 0;
		}
		while (true) {
			position++;
			chars[index] = (byte) current;
			if (index == last) {
				out[0] = new String(chars, 0);
				return;
			}
			index++;
			current += table[position];
		}
	}

	/**
	 * stringTableA must be set before decodeStringA or probeDevice read it; the static block calls
	 * this at class load, and a later call resets the table and seed.
	 */
	public static void initStringTableA() {
		stringTableA = new byte[]{};
		stringTableSeedB = 168;
	}

	/**
	 * Sets up stringTableD for decodeStringD and for decodeKeyName's name lookups; the static
	 * block calls it before initStringTableA.
	 */
	public static void initStringTableD() {
		stringTableD = new byte[]{};
		stringTableSeedE = 103;
	}

	/**
	 * The cast keeps only the low eight bits, so 300 gives 44 and 0x1FF gives -1.
	 */
	public static byte intToByte(int value) {
		int next = rotationB = (rotationA + 69) % 128;
		byte result = (byte) value;
		int following = next + 109;
		rotationA = following % 128;
		if (following % 2 == 0) {
			throw null;
		}
		return result;
	}

	/**
	 * ByteBuffer writes the int big-endian, so 0x01020304 starts the array with {1, 2, 3, 4}.
	 */
	public static byte[] intToByteArray(int value) {
		int next = rotationA + 53;
		rotationB = next % 128;
		byte[] array = ByteBuffer.allocate(next % 2 != 0 ? 5 : 4).putInt(value).array();
		int following = rotationA + 59;
		rotationB = following % 128;
		if (following % 2 != 0) {
			throw null;
		}
		return array;
	}

	/**
	 * Concatenates first and then second: indexes below first.length copy from first, and the rest
	 * copy from second shifted back by first.length, so {1, 2} and {3} give {1, 2, 3}. Either
	 * input may be empty.
	 */
	public static byte[] join(byte[] first, byte[] second) {
		int rotation = rotationA;
		int next = rotation + 73;
		rotationB = next % 128;
		byte[] joined;
		int index;
		if (next % 2 != 0) {
			joined = new byte[first.length - second.length];
			index = 1;
		} else {
			joined = new byte[first.length + second.length];
			index = 0;
		}
		rotation += 71;
		rotationB = rotation % 128;
		for (; index < joined.length; index++) {
			if (index < first.length) {
				int step = rotationA + 53;
				rotationB = step % 128;
				if (step % 2 != 0) {
					joined[index] = first[index];
					int trap = 70 / 0;
				} else {
					joined[index] = first[index];
				}
			} else {
				joined[index] = second[index - first.length];
			}
		}
		return joined;
	}

	/**
	 * Produces eight bytes, big-endian: 1L gives {0, 0, 0, 0, 0, 0, 0, 1}, and -1L gives eight -1
	 * bytes.
	 */
	public static byte[] longToByteArray(long value) {
		rotationB = (rotationA + 39) % 128;
		byte[] array = ByteBuffer.allocate(8).putLong(value).array();
		int next = rotationA + 65;
		rotationB = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return array;
	}

	/**
	 * putShort writes the value big-endian at the start of the buffer, so 0x0102 begins the result
	 * with {1, 2}.
	 */
	public static byte[] shortToByteArray(short value) {
		int next = rotationB + 57;
		rotationA = next % 128;
		return (next % 2 == 0 ? ByteBuffer.allocate(4) : ByteBuffer.allocate(2)).putShort(value).array();
	}

	/**
	 * start is the index of the first non-zero byte, or bytes.length when there is none, so an
	 * all-zero or empty array yields an empty result. Only leading zeros are removed: {0, 0, 7, 0}
	 * becomes {7, 0}.
	 */
	public static byte[] trimLeadingZeros(byte[] bytes) {
		rotationA = (rotationB + 21) % 128;
		int start = bytes.length;
		int index = 0;
		while (index < bytes.length) {
			if (bytes[index] != 0) {
				start = index;
				break;
			}
			index++;
			rotationA = (rotationB + 91) % 128;
		}
		byte[] trimmed = new byte[bytes.length - start];
		System.arraycopy(bytes, start, trimmed, 0, bytes.length - start);
		int next = rotationA + 15;
		rotationB = next % 128;
		if (next % 2 != 0) {
			int trap = 66 / 0;
		}
		return trimmed;
	}

	/**
	 * Joins left to right through the two-array join, so {1}, {2} and {3} give {1, 2, 3}; the
	 * first two are combined into an intermediate array that is then copied again.
	 */
	public static byte[] join(byte[] first, byte[] second, byte[] third) {
		rotationA = (rotationB + 15) % 128;
		byte[] joined = join(join(first, second), third);
		rotationA = (rotationB + 53) % 128;
		return joined;
	}

	// Throws any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable leaves unchanged. T is inferred as
		// RuntimeException at call sites, and the RuntimeException return type lets callers write
		// throw rethrow(e) so the compiler treats the path as ended.
		throw (T) thrown;
	}
}

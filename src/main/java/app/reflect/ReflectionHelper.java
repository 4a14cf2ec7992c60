/*
 * Chooses, from a Context and an int of flags, one of several result arrays, each filled by a
 * reflectively invoked static three-int method, and supplies the string decoder that the chosen
 * path uses to build class, method and field names. resolveFlags reads an object from the context
 * and tests a bit of one of its int fields. On one outcome it also checks a reflectively obtained
 * Set, the SDK level, and either a looked-up string or a hashed long, before choosing the second
 * slot and the middle argument. Methods reached through fixed int keys are looked up once and kept
 * in ReflectionCache.cache, so every later call at any site reuses them. Both methods advance the
 * shared modulo-128 counters phaseA to phaseD, and both pass failures up unchecked through
 * rethrow.
 */
package app.reflect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.core.util.reflect.FieldLookup;

import crypto.IndexHolder2;

import util.math.IntMixer;

import app.security.LongHasher;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static state and static methods, and no instance of it is created here.
 */
public class ReflectionHelper extends Exception {

	/**
	 * Null until the static initializer calls initSeed; its length, cast to byte, is what
	 * resolveFlags hands to byteToString when it builds a method or field name.
	 */
	public static byte[] seedBytes = null;
	/**
	 * phaseA and phaseB are advanced by decodeString, and phaseC and phaseD by resolveFlags; each
	 * update reduces with % 128, and from the starting values of 0 and 1 they stay in 0..127.
	 */
	public static int phaseA;
	public static int phaseB;
	public static int phaseC;
	public static int phaseD;
	/**
	 * Final, so each must be assigned exactly once in the static initializer; decodeString mixes
	 * keyA and keyC into its shifted terms and passes keyB and keyD as the fourth helper argument.
	 */
	public static final char keyA;
	public static final char keyB;
	public static final char keyC;
	public static final char keyD;

	static {
		// Runs during class initialization, before any static method can read the counters or
		// seedBytes.
		warmUp();
		phaseA = 0;
		phaseB = 1;
		// Makes seedBytes non-null before any caller can reach byteToString, so byteToString takes
		// the seed + 97 branch rather than the constant 4.
		initSeed();
		phaseC = 0;
		phaseD = 1;
		keyA = (char) 17277;
		keyB = (char) 41287;
		keyC = (char) 779;
		keyD = (char) 41803;
	}

	/**
	 * Builds a one-character string from a single byte and stores it in objArray[0], which needs
	 * at least one slot. The byte sum wraps inside the byte range, and the high-byte String
	 * constructor with 0 turns the unsigned byte into the char; for example, seed 2 gives 99.
	 */
	public static void byteToString(byte seed, Object[] objArray) {
		byte value = (byte) (seedBytes == null ? 4 : seed + 97);
		byte[] bytes = {value};
		objArray[0] = new String(bytes, 0);
	}

	public static void initSeed() {
		seedBytes = new byte[] {};
	}

	/**
	 * Each returned array has four slots: [0] holds flags in an int[1], [1] holds flags or a
	 * variant of it, [2] is null, and [3] holds the value returned by the cached three-int method,
	 * called with api, 0 or 16, and a code derived from flags. A null context skips straight to
	 * the fallback after the labeled block.
	 */
	public static Object[] resolveFlags(Context context, int flags, int api) {
		try {
			byte[] seed = ReflectionHelper.seedBytes;
			Throwable failure;
			// Any reflective call that fails inside this block stores its Throwable in failure and
			// breaks out, so one shared unwrap after the block handles all of them.
			failed: {
				if (context != null) {
					int counter = phaseC;
					// The expression ((c | b) << 1) - (c ^ b) equals c + b, so this sets phaseD to
					// (counter + 11) % 128; a counter of 0 gives 11.
					phaseD = (((counter | 0xb) << 1) - (counter ^ 0xb)) % 128;
					Object contextValue;
					try {
						long cpuTime = android.os.Process.getElapsedCpuTime();
						// The sign of the CPU time adds -1, 0 or 1, so the requested name length
						// is 21, 22 or 23.
						int nameLength = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 22;
						Object[] decodedClass = new Object[1];
						decodeString("",
								nameLength, decodedClass);
						Class<?> contextClass = Class.forName((String) decodedClass[0]);
						int keyCodeBits = -(-(KeyEvent.getMaxKeyCode() >> 16));
						Object[] decodedMethod = new Object[1];
						decodeString("",
								((keyCodeBits | 0x12) << 1) - (keyCodeBits ^ 0x12), decodedMethod);
						// A null argument array means no arguments; this Method is looked up again
						// on every call rather than cached.
						contextValue = contextClass.getMethod((String) decodedMethod[0], null).invoke(context, null);
					} catch (Throwable thrown) {
						// When the reflective call wraps an exception, its cause is thrown
						// instead, so the caller sees the original exception through the outer
						// catch and rethrow.
						Throwable cause = thrown.getCause();
						if (cause != null) {
							throw cause;
						}
						throw thrown;
					}
					int lastIndex = TextUtils.lastIndexOf("", '0', 0);
					Object[] decodedValueClass = new Object[1];
					decodeString("",
							(lastIndex & 0x23) + (lastIndex | 0x23), decodedValueClass);
					Class<?> valueClass = Class.forName((String) decodedValueClass[0]);
					int flingBits = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
					int scaled = flingBits * -51;
					int biased = (scaled & 0x109) + (scaled | 0x109);
					int notFlags = ~flags;
					// Because ^ and & bind tighter than |, this is notFlags | flingBits. The sums
					// below use (x ^ y) + ((x & y) << 1) == x + y, so sumA = biased + partA and
					// sumB = sumA + partB.
					int mixedA = notFlags ^ flingBits | notFlags & flingBits;
					int partA = ~(mixedA ^ 5 | mixedA & 5) * 52;
					int sumA = (biased ^ partA) + ((biased & partA) << 1);
					int maskA = ~(notFlags ^ 0xfffffffa | notFlags & ~5);
					int maskB = ~(flingBits ^ 0xfffffffa | flingBits & ~5);
					int maskUnion = maskA ^ maskB | maskA & maskB;
					int notMixedA = ~mixedA;
					int partB = (maskUnion & notMixedA | maskUnion ^ notMixedA) * -52;
					int sumB = (sumA ^ partB) + ((sumA & partB) << 1);
					int notFling = ~flingBits;
					int maskC = ~(notFling ^ notFlags | notFling & notFlags);
					int maskD = ~(notFling & 5 | notFling ^ 5);
					int partC = -(-((maskD & maskC | maskC ^ maskD) * 52));
					Object[] decodedField = new Object[1];
					// The length argument reduces to sumB + partC, so it depends on flags as well
					// as on the fling-velocity bits.
					decodeString("", (sumB & partC) + (partC | sumB), decodedField);
					Object[] result;
					// Only the bit with value 2 of the field read from contextValue picks the
					// branch: clear takes this path with middle argument 0, and set takes the else
					// path with middle argument 16.
					if ((valueClass.getField((String) decodedField[0]).getInt(contextValue) & 2) == 0) {
						result = new Object[4];
						int[] first = (int[]) (result[0] = new int[1]);
						int[] second = (int[]) (result[1] = new int[1]);
						result[3] = new int[1];
						first[0] = flags;
						// The second slot equals flags here, so the check after this if/else
						// always passes for this branch and runs the extra checks.
						second[0] = flags;
						result[2] = null;
						int mask = ~(0xf63c1143 | flags) | 0x940e408;
						int code = (0xfb68e54a | flags) * 496 + ((mask | ~(~flags | 0xfbebeffe)) * -496 + (mask * 992 - 28178330));
						int value;
						try {
							Object[] args = new Object[3];
							args[2] = code;
							args[1] = 0;
							args[0] = api;
							// The resolved method is kept in the shared cache under a fixed key.
							Map cache = ReflectionCache.cache;
							// Every site that calls the three-int method shares key -92680163, so
							// whichever site loads it first decides the Method, and later sites
							// never use their own loadClass arguments.
							Object method = cache.get(-92680163);
							if (method == null) {
								Class target = (Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0,
										0), (ViewConfiguration.getEdgeSlop() >> 16) + 1843,
										19 - ExpandableListView.getPackedPositionChild(0L));
								byte length = (byte) seed.length;
								Object[] name = new Object[1];
								byteToString(length, name);
								String methodName = (String) name[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = target.getMethod(methodName, types);
								cache.put(-92680163, method);
							}
							// Invoked as a static method with a null receiver; the boxed Integer
							// result is unboxed into slot 3.
							value = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable thrown) {
							failure = thrown;
							break failed;
						}
						((int[]) result[3])[0] = value;
						// Advances phaseC to (phaseD + 25) % 128 only after the value is stored.
						phaseC = (phaseD + 25) % 128;
					} else {
						int previous = phaseD;
						// The nested assignments run from the inside out: phaseC is set to
						// (previous + 11) % 128, then phaseD to (phaseC + 19) % 128, then phaseC
						// to (phaseD + 67) % 128. With previous = 11, these give 22, 41 and 108.
						phaseC = ((phaseD = ((phaseC = ((previous ^ 0xb) + ((previous & 0xb) << 1)) % 128) + 19) % 128) + 67) % 128;
						result = new Object[4];
						int[] first = (int[]) (result[0] = new int[1]);
						int[] second = (int[]) (result[1] = new int[1]);
						result[3] = new int[1];
						first[0] = flags;
						// ~(flags & 1) & (flags | 1) is flags ^ 1, which always differs from
						// flags, so this branch never enters the extra checks below and returns
						// result directly.
						second[0] = ~(flags & 1) & (flags | 1);
						result[2] = null;
						int inverted = ~flags;
						int code = (~(inverted | 0xf578cd2c) | ~(0xfb406da | flags)) * 950 + ((~(0xfb406da | inverted)
								| ~(0xf578cd2c | flags)) * -950
								+ ((~(0xa8732d3 | inverted) | ~(0xf04bf925 | flags)) * 1900 - 791542334));
						int value;
						try {
							Object[] args = new Object[3];
							args[2] = code;
							args[1] = 16;
							args[0] = api;
							Map cache = ReflectionCache.cache;
							Object method = cache.get(-92680163);
							if (method == null) {
								Class target = (Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0,
										0), 1842 - TextUtils.lastIndexOf("", '0'),
										19 - TextUtils.lastIndexOf("", '0', 0));
								byte length = (byte) seed.length;
								Object[] name = new Object[1];
								byteToString(length, name);
								String methodName = (String) name[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = target.getMethod(methodName, types);
								cache.put(-92680163, method);
							}
							value = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable thrown) {
							failure = thrown;
							break failed;
						}
						((int[]) result[3])[0] = value;
						int current = phaseC;
						// phaseD becomes (current + 15) % 128.
						phaseD = (((current | 0xf) << 1) - (current ^ 0xf)) % 128;
					}
					// True only on the branch where the bit was clear, since only that branch
					// copies flags unchanged into slot 1.
					if (((int[]) result[1])[0] == flags) {
						Map cache;
						Set values;
						try {
							cache = ReflectionCache.cache;
							// Key -1309175216 caches a no-argument static method whose return
							// value is cast to the Set that both field checks below receive.
							Object method = cache.get(-1309175216);
							if (method == null) {
								Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getEdgeSlop()
										>> 16), 1530 - ExpandableListView.getPackedPositionGroup(0L),
										18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
								byte length = (byte) seed.length;
								Object[] name = new Object[1];
								byteToString(length, name);
								method = target.getMethod((String) name[0], null);
								cache.put(-1309175216, method);
							}
							values = (Set) ((Method) method).invoke(null, null);
						} catch (Throwable thrown) {
							failure = thrown;
							break failed;
						}
						Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout()
								>> 16), 1530 - (ViewConfiguration.getEdgeSlop() >> 16),
								18 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
						Object[] fieldName = new Object[1];
						byteToString((byte) 2, fieldName);
						checked: {
							// When this check returns true, control goes straight to the SDK test.
							// When it returns false, the counter parity and a second check decide
							// whether the SDK test is reached.
							if (!FieldLookup.containsFieldValue(owner, (String) fieldName[0], null, values)) {
								int current = phaseC;
								// next equals current + 125, so current 3 gives 128, which makes
								// phaseD 0 and takes the even path, while current 0 gives 125,
								// which is odd and falls through to the second check.
								int next = (current ^ 0x7d) + ((current & 0x7d) << 1);
								phaseD = next % 128;
								if (next % 2 == 0) {
									char loaderChar = (char) View.MeasureSpec.getSize(0);
									long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
									Class fieldOwner = (Class) ReflectionCache.loadClass(loaderChar,
											(actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1)
											+ 1529, 18 - TextUtils.indexOf("", "", 0, 0));
									byte length = (byte) seed.length;
									Object[] name = new Object[1];
									byteToString(length, name);
									values.contains(fieldOwner.getField((String) name[0]).get(null));
									// On the even path the call ends here: the ArithmeticException
									// passes through the outer catch and rethrow to the caller,
									// and the contains result is discarded.
									throw new ArithmeticException();
								}
								long cpuTime = android.os.Process.getElapsedCpuTime();
								Class otherOwner = (Class) ReflectionCache.loadClass((char) (1
										- (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
										1530 - TextUtils.getTrimmedLength(""),
										(ViewConfiguration.getPressedStateDuration() >> 16) + 18);
								byte length = (byte) seed.length;
								Object[] name = new Object[1];
								byteToString(length, name);
								// If this second check also returns false, break checked skips the
								// SDK test and goes to the string and hash checks.
								if (!FieldLookup.containsFieldValue(otherOwner, (String) name[0], null, values)) {
									break checked;
								}
							}
							// On API level 30 this returns early with slot 1 equal to flags and
							// middle argument 0, skipping the string and hash checks.
							if (Build.VERSION.SDK_INT == 30) {
								int current = phaseC;
								// phaseD becomes (current + 87) % 128.
								phaseD = (((current | 0x57) << 1) - (current ^ 0x57)) % 128;
								Object[] reply = new Object[4];
								int[] first = (int[]) (reply[0] = new int[1]);
								int[] second = (int[]) (reply[1] = new int[1]);
								reply[3] = new int[1];
								first[0] = flags;
								second[0] = flags;
								reply[2] = null;
								int code = (~(flags | 0x37cb4c08) | ~(~flags | 0xcd6187fe)) * 627 + ((~(0x329e7801 | flags)
										| 0x37cb4c08) * -627 + ((0xcd75b7ff | flags) * -627 - 1309139272));
								int value;
								try {
									Object[] args = new Object[3];
									args[2] = code;
									args[1] = 0;
									args[0] = api;
									// Reuses the cache reference read before the Set lookup; it is
									// the same static map.
									Object method = cache.get(-92680163);
									if (method == null) {
										Class target = (Class) ReflectionCache.loadClass((char) Color.red(0),
												(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1843,
												20 - KeyEvent.normalizeMetaState(0));
										byte length = (byte) seed.length;
										Object[] name = new Object[1];
										byteToString(length, name);
										String methodName = (String) name[0];
										Class[] types = new Class[3];
										Class<Integer> intType = int.class;
										types[0] = intType;
										types[1] = intType;
										types[2] = intType;
										method = target.getMethod(methodName, types);
										cache.put(-92680163, method);
									}
									value = ((Integer) ((Method) method).invoke(null, args)).intValue();
								} catch (Throwable thrown) {
									failure = thrown;
									break failed;
								}
								((int[]) reply[3])[0] = value;
								return reply;
							}
						}
						boolean matches;
						// Every exit sets matches: a string comparison on API 33 or lower, the
						// hash test above 33, or false when a step fails or the hash test does not
						// pass.
						decided: {
							lookupFailed: {
								checkFailed: {
									Exception error;
									try {
										// On API 33 or lower, only the string comparison decides,
										// and the hash path below is never reached.
										if (Build.VERSION.SDK_INT <= 33) {
											int offset = TextUtils.lastIndexOf("", '0', 0);
											int weighted = offset * -947;
											// Equal to weighted + 0x33e6 by the OR/XOR sum
											// identity; the line after applies the same pattern to
											// the key length.
											int shifted = ((weighted | 0x33e6) << 1) - (weighted ^ 0x33e6);
											int notOffset = ~offset;
											int flagMask = ~(flags ^ 0xfffffff1 | flags & ~0xe);
											// The double negation cancels, so flagPart is
											// (flagMask | notOffset) * -948.
											int flagPart = -(-((flagMask & notOffset | notOffset ^ flagMask) * -948));
											int offsetMask = notOffset | 0xfffffff1;
											int inverted = ~flags;
											Object[] decodedKey = new Object[1];
											decodeString("",
													(offset & ~0xe | offset ^ 0xfffffff1) * 948 + (~(offsetMask
													& inverted | offsetMask ^ inverted) * -948 + (((shifted | flagPart) << 1) - (shifted ^ flagPart))),
													decodedKey);
											String key = (String) decodedKey[0];
											Object lookedUp;
											try {
												Object[] args = {key};
												// Key 750495215 caches a static method that takes
												// one String; its result is compared with the
												// decoded expected string.
												Object method = cache.get(750495215);
												if (method == null) {
													char loaderChar = (char) (TextUtils.getOffsetBefore("", 0) + 15698);
													int classIndex = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1642;
													long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
													Class target = (Class) ReflectionCache.loadClass(loaderChar,
															classIndex,
															19 - (zoomTimeout < 0L ? -1
															: zoomTimeout == 0L ? 0 : 1));
													Object[] name = new Object[1];
													byteToString((byte) 3, name);
													method = target.getMethod((String) name[0], String.class);
													cache.put(750495215, method);
												}
												lookedUp = ((Method) method).invoke(null, args);
											} catch (Throwable thrown) {
												Throwable cause = thrown.getCause();
												if (cause != null) {
													throw cause;
												}
												throw thrown;
											}
											int gid = -android.os.Process.getGidForName("");
											Object[] expected = new Object[1];
											decodeString("", gid, expected);
											// A null lookedUp throws NullPointerException here,
											// which the catch for Exception turns into matches =
											// false through checkFailed.
											matches = lookedUp.equals((String) expected[0]);
											break decided;
										}
									} catch (Exception exception) {
										error = exception;
										break checkFailed;
									}
									int current = phaseC;
									// phaseD becomes (current + 71) % 128 when the API level is
									// above 33.
									phaseD = (((current | 0x47) << 1) - (current ^ 0x47)) % 128;
									String key;
									try {
										long threadTime = SystemClock.currentThreadTimeMillis();
										// sign is -1 for any thread time above -1, so the key
										// length, sign + 29, is usually 28; it is 29 at -1 and 30
										// below that.
										int sign = -(threadTime < -1L ? -1
												: threadTime == -1L ? 0 : 1);
										Object[] decodedKey = new Object[1];
										decodeString("",
												((sign | 0x1d) << 1) - (sign ^ 0x1d), decodedKey);
										key = (String) decodedKey[0];
									} catch (Exception exception) {
										error = exception;
										break checkFailed;
									}
									long lookupValue;
									try {
										Object[] args = {key};
										// Key 2028288649 caches a static method that takes a
										// String and returns a boxed Long.
										Object method = cache.get(2028288649);
										if (method == null) {
											Class target = (Class) ReflectionCache.loadClass((char) (Color.blue(0)
													+ 64511), Drawable.resolveOpacity(0, 0) + 1454,
													TextUtils.indexOf("", "", 0, 0) + 19);
											Object[] name = new Object[1];
											byteToString((byte) 0, name);
											method = target.getMethod((String) name[0], String.class);
											cache.put(2028288649, method);
										}
										lookupValue = ((Long) ((Method) method).invoke(null, args)).longValue();
									} catch (Throwable thrown) {
										try {
											Throwable cause = thrown.getCause();
											if (cause != null) {
												throw cause;
											}
											throw thrown;
										} catch (Exception ignored) {
											break lookupFailed;
										}
									}
									long flagsLong = flags;
									long notFlagsLong = ~flagsLong;
									// The flags and the looked-up long are combined through
									// LongHasher.hash, and the result is split into its high and
									// low 32-bit halves, each masked by a value derived from
									// flags.
									long hashed = LongHasher.hash(~(0x40c2a964L | lookupValue) | ~(notFlagsLong | lookupValue), 560L,
											~(flagsLong | (~lookupValue | 0xffffffffbf3d569bL)) * -560L
											+ (~(notFlagsLong | 0xffffffffbf3d569bL) * -560L + (561L * lookupValue + 607353037707L)),
											1742810578L);
									int inverted = ~flags;
									int high = (int) (hashed >> 32) & IntMixer.multiplyAdd(~(0x15e23bf1 | inverted) | ~(0x94736e63 | flags)
											| 0x14622a61, -370,
											(~(0x94736e63 | inverted) | ~(0x15e23bf1 | flags)) * -370 + 635053406, 1977696306);
									int lowMask = ~(0xb772b3a3 | inverted);
									int low = (int) hashed
											& (lowMask | 0xb262b2a2) * 970 + ((0x5100101 | lowMask) * -970 - 285172149);
									// (high & low | high ^ low) is high | low, so the match holds
									// only when the OR of the two masked halves is exactly 1.
									if ((high & low | high ^ low) == 1) {
										matches = true;
										break decided;
									}
								}
							}
							matches = false;
						}
						if (matches) {
							Object[] reply = new Object[4];
							int[] first = (int[]) (reply[0] = new int[1]);
							int[] second = (int[]) (reply[1] = new int[1]);
							reply[3] = new int[1];
							first[0] = flags;
							// A match marks slot 1 as flags ^ 0xa and passes 16 as the middle
							// argument, unlike the non-match return below, which keeps flags and
							// passes 0.
							second[0] = flags ^ 0xa;
							reply[2] = null;
							int mask = ~(flags | 0x32c688ed);
							int code = mask * 880 + ((~(0xcd397712 | ~flags) | 0xd2664b19 | mask) * -880
									+ ((~(0xcd397712 | flags) | 0x12460809 | ~(0x2d99b4e6 | flags)) * -880 - 817518426));
							int value;
							try {
								Object[] args = new Object[3];
								args[2] = code;
								args[1] = 16;
								args[0] = api;
								// Reads the same shared cache through a fresh local variable.
								Map methodCache = ReflectionCache.cache;
								Object method = methodCache.get(-92680163);
								if (method == null) {
									float distance = PointF.length(0.0F, 0.0F);
									char loaderChar = (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
									int classIndex = TextUtils.lastIndexOf("", '0') + 1844;
									float friction = ViewConfiguration.getScrollFriction();
									Class target = (Class) ReflectionCache.loadClass(loaderChar, classIndex,
											21 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1));
									byte length = (byte) seed.length;
									Object[] name = new Object[1];
									byteToString(length, name);
									String methodName = (String) name[0];
									Class[] types = new Class[3];
									Class<Integer> intType = int.class;
									types[0] = intType;
									types[1] = intType;
									types[2] = intType;
									method = target.getMethod(methodName, types);
									methodCache.put(-92680163, method);
								}
								value = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable thrown) {
								failure = thrown;
								break failed;
							}
							((int[]) reply[3])[0] = value;
							return reply;
						}
						// Reached when matches is false: slot 1 equals flags and the middle
						// argument is 0.
						Object[] reply = new Object[4];
						int[] first = (int[]) (reply[0] = new int[1]);
						int[] second = (int[]) (reply[1] = new int[1]);
						reply[3] = new int[1];
						first[0] = flags;
						second[0] = flags;
						reply[2] = null;
						int inverted = ~flags;
						int code = (~(flags | 0x3c8cbd5) | 0xc08bd4 | ~(0x8f59fdc | inverted)) * 904 + ((~(inverted | 0xfcf7bffe)
								| ~(0xf7caebf7 | flags)) * 904
								+ ((~(0xf70a6023 | flags) | ~(0xfc37342a | inverted)) * -1808 + 93921430));
						int value;
						try {
							Object[] args = new Object[3];
							args[2] = code;
							args[1] = 0;
							args[0] = api;
							Map methodCache = ReflectionCache.cache;
							Object method = methodCache.get(-92680163);
							if (method == null) {
								Class target = (Class) ReflectionCache.loadClass((char) TextUtils.indexOf("",
										"", 0, 0), 1843 - KeyEvent.keyCodeFromString(""),
										20 - Gravity.getAbsoluteGravity(0, 0));
								byte length = (byte) seed.length;
								Object[] name = new Object[1];
								byteToString(length, name);
								String methodName = (String) name[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = target.getMethod(methodName, types);
								methodCache.put(-92680163, method);
							}
							value = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable thrown) {
							failure = thrown;
							break failed;
						}
						((int[]) reply[3])[0] = value;
						// phaseD becomes (phaseC + 69) % 128 just before returning.
						phaseD = (phaseC + 69) % 128;
						return reply;
					}
					return result;
				}
				// Fallback for a null context: phaseD becomes (phaseC + 89) % 128, and the result
				// has slot 1 equal to flags and middle argument 0.
				phaseD = (phaseC + 89) % 128;
				Object[] result = new Object[4];
				int[] first = (int[]) (result[0] = new int[1]);
				int[] second = (int[]) (result[1] = new int[1]);
				result[3] = new int[1];
				first[0] = flags;
				second[0] = flags;
				result[2] = null;
				int code = (~(flags | 0xdff575b) | 0x8ac0342) * 366 + ((~(0x8bf434b | flags) | 0xdec1752) * -366 - 2033614106);
				int value;
				try {
					Object[] args = new Object[3];
					args[2] = code;
					args[1] = 0;
					args[0] = api;
					Map cache = ReflectionCache.cache;
					Object method = cache.get(-92680163);
					if (method == null) {
						char loaderChar = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
						int classIndex = View.MeasureSpec.getSize(0) + 1843;
						long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
						Class target = (Class) ReflectionCache.loadClass(loaderChar, classIndex,
								(actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 19);
						byte length = (byte) seed.length;
						Object[] name = new Object[1];
						byteToString(length, name);
						String methodName = (String) name[0];
						Class[] types = new Class[3];
						Class<Integer> intType = int.class;
						types[0] = intType;
						types[1] = intType;
						types[2] = intType;
						method = target.getMethod(methodName, types);
						cache.put(-92680163, method);
					}
					value = ((Integer) ((Method) method).invoke(null, args)).intValue();
				} catch (Throwable thrown) {
					failure = thrown;
					break failed;
				}
				((int[]) result[3])[0] = value;
				return result;
			}
			// Method.invoke wraps exceptions thrown by the invoked method, so the cause, when
			// present, is thrown in place of the wrapper.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			// Passes every Throwable, checked or not, to the caller without a throws clause.
			throw rethrow(undeclared);
		}
	}

	public static void warmUp() {
	}

	// Decodes the input two characters at a time, running 16 rounds per pair through cached helper methods.
	public static void decodeString(String name, int aint, Object[] objArray) {
		// Only the first aint characters of the decoded buffer become the result, so aint must not
		// exceed the input length, or the String constructor throws.
		try {
			// phaseB becomes (phaseA + 65) % 128 at each entry.
			phaseB = (phaseA + 65) % 128;
			char[] cArray = name.toCharArray();
			IndexHolder2 indexHolder = new IndexHolder2();
			char[] cArray2 = new char[cArray.length];
			indexHolder.index = 0;
			char[] words = new char[2];
			while (true) {
				int position = indexHolder.index;
				// The position is read back from indexHolder on each pass; this method never
				// changes it, and it only passes the holder to the helper called at the end of
				// each pass.
				if (position >= cArray.length) {
					objArray[0] = new String(cArray2, 0, aint);
					return;
				}
				int counter = phaseB + 41;
				phaseA = counter % 128;
				// The parity of phaseB + 41 picks the pair order: even reads the chars at position
				// and position + 1 and runs 16 rounds, while odd fills the slots in swapped order
				// from position and position >>> 1 and starts at round 1, so it runs 15.
				int parity = counter % 2;
				// A round-dependent addend that drops by 40503 each round without wrapping; after
				// the first round it is 58224 - 40503 = 17721.
				int aint2 = 58224;
				int round;
				if (parity == 0) {
					words[0] = cArray[position];
					words[1] = cArray[position + 1];
					round = 0;
				} else {
					words[1] = cArray[position];
					words[0] = cArray[position >>> 1];
					round = 1;
				}
				while (true) {
					Throwable failure;
					failed: {
						if (round < 16) {
							phaseB = (phaseA + 71) % 128;
							char right = words[1];
							char left = words[0];
							// + binds tighter than ^, so this is (left + aint2) ^ ((left << 4) +
							// k), where k keeps only the low 16 bits of keyC XOR the long
							// constant.
							int mixed = left + aint2 ^ (left << 4) + (char) (int) (keyC ^ 0x4e3f407314d47848L);
							int shifted = left >>> 5;
							char firstKey = keyD;
							Map cache;
							char rightValue;
							try {
								Object[] args = new Object[4];
								args[3] = (int) firstKey;
								args[2] = shifted;
								args[1] = mixed;
								args[0] = (int) right;
								cache = ReflectionCache.cache;
								// Key 1531987314 caches a static method that takes four ints and
								// returns a Character; both half-rounds share it.
								Object method = cache.get(1531987314);
								if (method == null) {
									Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration()
											>> 16), 1397 - (ViewConfiguration.getScrollBarSize() >> 8),
											18 - TextUtils.lastIndexOf("", '0', 0));
									Object[] nameHolder = new Object[1];
									byte[] bytes = {107};
									nameHolder[0] = new String(bytes, 0);
									String methodName = (String) nameHolder[0];
									Class[] types = new Class[4];
									Class<Integer> intType = int.class;
									types[0] = intType;
									types[1] = intType;
									types[2] = intType;
									types[3] = intType;
									method = target.getMethod(methodName, types);
									cache.put(1531987314, method);
								}
								// The returned char replaces the right word, and the second
								// half-round then uses it to update the left word.
								rightValue = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable thrown) {
								failure = thrown;
								break failed;
							}
							words[1] = rightValue;
							char leftChar = words[0];
							// Mirrors the first half-round, using the new right value with keyA in
							// the added term and keyB as the fourth argument.
							int mixedRight = rightValue + aint2 ^ (rightValue << 4) + (char) (int) (keyA ^ 0x4e3f407314d47848L);
							int shiftedRight = rightValue >>> 5;
							char secondKey = keyB;
							char leftValue;
							try {
								Object[] args = new Object[4];
								args[3] = (int) secondKey;
								args[2] = shiftedRight;
								args[1] = mixedRight;
								args[0] = (int) leftChar;
								Object method = cache.get(1531987314);
								if (method == null) {
									Class target = (Class) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0')
											- 48), TextUtils.getTrimmedLength("") + 1397,
											18 - TextUtils.indexOf("", '0'));
									Object[] nameHolder = new Object[1];
									byte[] bytes = {107};
									nameHolder[0] = new String(bytes, 0);
									String methodName = (String) nameHolder[0];
									Class[] types = new Class[4];
									Class<Integer> intType = int.class;
									types[0] = intType;
									types[1] = intType;
									types[2] = intType;
									types[3] = intType;
									method = target.getMethod(methodName, types);
									cache.put(1531987314, method);
								}
								leftValue = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable thrown) {
								failure = thrown;
								break failed;
							}
							words[0] = leftValue;
							// The decrement runs after both halves, so every half-round within one
							// round uses the same aint2.
							aint2 -= 40503;
							round++;
							continue;
						}
						int index = indexHolder.index;
						// Writes the pair back in slot order at index and index + 1, whichever
						// order it was read in.
						cArray2[index] = words[0];
						cArray2[index + 1] = words[1];
						try {
							Object[] args = new Object[2];
							args[1] = indexHolder;
							args[0] = indexHolder;
							Map cache = ReflectionCache.cache;
							// Key 1679226610 caches a static two-Object method that receives
							// indexHolder in both arguments; after it succeeds, break returns to
							// the outer loop, which reads the index again.
							Object method = cache.get(1679226610);
							if (method == null) {
								char loaderChar = (char) (-1 - TextUtils.indexOf("", '0'));
								int classIndex = 907 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
								long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
								method = ((Class) ReflectionCache.loadClass(loaderChar, classIndex,
										17 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1)))
										.getMethod("", Object.class, Object.class);
								cache.put(1679226610, method);
							}
							((Method) method).invoke(null, args);
							break;
						} catch (Throwable thrown) {
							failure = thrown;
						}
					}
					// Reached only when a helper call fails; the wrapped cause is thrown when
					// present, otherwise the failure itself.
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * The cast to the erased type parameter is unchecked, so checked exceptions escape undeclared.
	 * The RuntimeException return type lets callers write throw rethrow(...), although the method
	 * never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

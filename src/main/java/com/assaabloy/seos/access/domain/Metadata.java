/*
 * Represents the object stored under tag 65345 and the code around it: Parser accepts only that
 * tag and tries each MetadataFormat on the bytes, Builder collects fields into a Metadata, and
 * seosData hands the object back to its format for encoding. Builder also holds static routines
 * (evaluate, decodeString, decodeName, decodeMethodName) that resolve classes and methods
 * reflectively, cache each Method in ReflectionCache.cache under a fixed int key, and return
 * four-slot result arrays. evaluate and most builder methods share the static counters
 * flowCounterA and flowCounterB, while decodeString updates decodeCounterA and decodeCounterB.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.FirebaseVersionExtractor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.strings.decoding.DecodeState2;

import util.math.IntMixer;

import org.bouncycastle.util.Strings;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Metadata extends WritableSeosObjectBase {

	/**
	 * The single tag this type handles: canParse matches against it and the constructor passes it
	 * to the superclass.
	 */
	public static final SeosTag METADATA_TAG = new SeosTag(65345);
	/**
	 * Chosen when the object is built or parsed; seosData delegates encoding to it, so a parsed
	 * object re-encodes with the format that parsed it.
	 */
	private final MetadataFormat format;

	/**
	 * Only the first tag argument decides whether parsing applies; the second tag argument is
	 * ignored by both methods.
	 */
	public static class Parser implements Parsable<Metadata> {
		@Override
		public boolean canParse(SeosTag tag, SeosTag seosTag, byte[] bytes) {
			return tag.equals(METADATA_TAG);
		}

		@Override
		public Metadata parse(SeosTag tag, SeosTag seosTag, byte[] bytes) {
			// Tries formats in MetadataFormat declaration order and returns the first result whose
			// parseContent does not throw; a later format is never tried once an earlier one
			// succeeds.
			for (MetadataFormat format : MetadataFormat.values()) {
				try {
					return format.parseContent(bytes);
				} catch (Exception e) {
					// failed, ignore
				}
			}
			// Reached only when every format threw; calling SPECIFICATION again lets its exception
			// reach the caller instead of returning null.
			return MetadataFormat.SPECIFICATION.parseContent(bytes);
		}
	}

	/**
	 * Collects fields for one Metadata; every with method returns this so calls can be chained,
	 * and build can be called more than once.
	 */
	public static class Builder {
		/**
		 * Read by decodeName; set to a new array by initNameTable, which the static initializer
		 * calls.
		 */
		private static byte[] nameTable;
		private static int nameTableSeed;
		/**
		 * Read by decodeMethodName; set by initMethodNameTable.
		 */
		private static byte[] methodNameTable;
		private static int methodNameTableSeed;
		/**
		 * Updated only inside decodeString, each time reduced modulo 128.
		 */
		private static int decodeCounterA;
		private static int decodeCounterB;
		/**
		 * Both flow counters start at 0 and 1 and every update adds a positive constant and takes
		 * the result modulo 128, so they stay within 0 to 127.
		 */
		private static int flowCounterA;
		private static int flowCounterB;
		/**
		 * XORed with a second constant in decodeString before it is applied to each decoded value.
		 */
		private static long decodeKey;

		static {
			// The static initializer runs once at class load, so the tables and counters are set
			// before evaluate or any builder method can run.
			initMethodNameTable();
			decodeCounterA = 0;
			decodeCounterB = 1;
			initNameTable();
			flowCounterA = 0;
			flowCounterB = 1;
			decodeKey = -85048723813453657L;
		}

		/**
		 * Stays SEOS unless withCredentialType replaces it.
		 */
		private CredentialType credentialType = CredentialType.SEOS;
		private final MetadataFormat format;
		/**
		 * Passed through ArrayUtils.copy in withOid, again in the Metadata constructor, and again
		 * in Metadata.oid().
		 */
		private byte[] oid;
		private String externalId;
		private String label;
		private Calendar beginDate;
		private Calendar endDate;
		private String configUrl;
		private String issuer;
		private String type;
		private String cardNumber;
		private ExtendedMetadata extendedMetadata;
		/**
		 * Handed to the Metadata constructor by reference, so a Metadata built earlier sees fields
		 * added to this builder afterwards, and two builds from one builder share the same map.
		 */
		private Map<Integer, byte[]> additionalFields = new HashMap();

		/**
		 * The format is stored without a null check; it is needed later by Metadata.seosData.
		 */
		public Builder(MetadataFormat format) {
			this.format = format;
		}

		// Builds a name from the name table, starting at the given offsets.
		private static void decodeName(short start, byte offset, short count, Object[] out) {
			// The first output byte is 101 - start and each later byte is the previous one minus
			// the next table byte; the table is read from index 4 - offset * 3 and the result has
			// count * 2 + 1 bytes.
			byte[] table = nameTable;
			int current = 101 - start;
			int position = 4 - offset * 3;
			int length = count * 2;
			byte[] decoded = new byte[length + 1];
			int index;
			// A missing table shifts the read position and start value, while a present one starts
			// writing directly.
			if (table == null) {
				index = 0;
				position++;
				current += -length;
			} else {
				index = 0;
			}
			// With count 0, as in every call from evaluate that passes a count of zero, length is
			// 0, so the loop stores one byte and returns before any table byte is read; start
			// values 0, 1 and 2 give bytes 101, 100 and 99.
			while (true) {
				decoded[index] = (byte) current;
				if (index == length) {
					// The String(byte[], int) constructor uses the given value as the high byte of
					// every char, so each byte becomes one char from 0 to 255.
					out[0] = new String(decoded, 0);
					return;
				}
				byte delta = table[position];
				index++;
				position++;
				current += -delta;
			}
		}

		// Runs the reflective runtime checks and returns the resulting state arrays for the given seed.
		public static Object[] evaluate(Context context, int seed, int value) {
			try {
				// Returns an Object[4] whose slot 0 holds seed, slot 1 holds seed or an altered
				// seed that marks which check fired, slot 2 is null and slot 3 holds the int
				// returned by the reflective call with (value, 0 or 16, a seed-derived mix).
				int counter = flowCounterB;
				int next = (counter + 45) % 128;
				flowCounterA = next;
				Throwable failure;
				// Any reflective failure inside this block jumps to the code after it, which
				// unwraps and rethrows the failure.
				failed: {
					// A null context skips every check and yields a result with slot 1 equal to
					// seed.
					if (context == null) {
						flowCounterA = ((counter & 0x47) + (counter | 0x47)) % 128;
						Object[] result = new Object[4];
						int[] first = (int[]) (result[0] = new int[1]);
						int[] second = (int[]) (result[1] = new int[1]);
						result[3] = new int[1];
						first[0] = seed;
						second[0] = seed;
						result[2] = null;
						int inverted = ~seed;
						// Depends only on seed, so the same seed always yields the same third
						// argument for the cached call.
						int mixed = (~(seed | 0xfa9ed42d) | 0x3457cb | ~(inverted | 0x5612bd2)) * 45
								+ ((~(0x3457cb | seed) | 0x145409) * -45
										+ ((~(0x3457cb | inverted) | 0x5612bd2) * -90 - 301065964));
						int computed;
						try {
							Object[] args = new Object[3];
							args[2] = mixed;
							args[1] = 0;
							args[0] = value;
							// The same key -92680163 is used by every branch, so whichever branch
							// runs first stores the Method and the others reuse it without
							// resolving it again.
							Map methodCache = ReflectionCache.cache;
							Object method = methodCache.get(-92680163);
							if (method == null) {
								// Each argument comes from a platform call with zero arguments
								// that yields zero, so the resolved arguments are 0, 1843 and 20
								// in this branch.
								float complexToFloat = TypedValue.complexToFloat(0);
								Class target = (Class) ReflectionCache.resolveClass((char) (complexToFloat > 0.0F ? 1
										: complexToFloat == 0.0F ? 0 : -1), 1843 - View.combineMeasuredStates(0, 0),
										20 - (KeyEvent.getMaxKeyCode() >> 16));
								byte offset = (byte) 0;
								byte count = (byte) offset;
								Object[] nameHolder = new Object[1];
								// All three arguments are zero, so the name is the one-byte string
								// traced in decodeName.
								decodeName(offset, count, (byte) count, nameHolder);
								String methodName = (String) nameHolder[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = target.getMethod(methodName, types);
								methodCache.put(-92680163, method);
							}
							// The method is invoked statically with three ints and its boxed
							// Integer result is unboxed into slot 3.
							computed = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable t) {
							// Saved so the code after the labelled block can rethrow the
							// underlying cause.
							failure = t;
							break failed;
						}
						((int[]) result[3])[0] = computed;
						flowCounterA = (flowCounterB + 41) % 128;
						return result;
					}
					// From here on the context is non-null and is used as the receiver of the
					// reflective calls that follow.
					flowCounterB = ((next ^ 0x63) + ((next & 0x63) << 1)) % 128;
					int inverted;
					Object contextValue;
					try {
						// The shift of a small view constant by 16 bits yields zero, so base, and
						// every mask built from it, depends only on seed and the fixed constants.
						int base = -(ViewConfiguration.getFadingEdgeLength() >> 16);
						int scaled = base * -721;
						inverted = ~seed;
						int notBase = ~base;
						int maskA = ~(notBase ^ 0xffffc6e2 | notBase & ~0x391d);
						int maskB = ~(base ^ 0x391d | base & 0x391d);
						int maskC = ~(base ^ seed | base & seed);
						int merged = maskB ^ maskC | maskB & maskC;
						int maskD = ~(seed & 0x391d | seed ^ 0x391d);
						int sum = (maskD & merged | merged ^ maskD) * -1444
								+ ((maskA & inverted | inverted ^ maskA | ~(base | 0x391d)) * 1444
										+ ((scaled & ~0xa0daac) + (scaled | 0xff5f2553)));
						int maskE = ~(~base | 0x391d);
						int maskF = ~(base & ~0x391d | 0xffffc6e2 ^ base);
						int extra = (maskF & maskE | maskE ^ maskF) * 722;
						Object[] classNameHolder = new Object[1];
						decodeString("",
								(sum ^ extra) + ((extra & sum) << 1), classNameHolder);
						Class<?> targetClass = Class.forName((String) classNameHolder[0]);
						int pidTerm = 32422 - ~(android.os.Process.myPid() >> 22);
						Object[] methodNameHolder = new Object[1];
						decodeString("",
								pidTerm, methodNameHolder);
						// A zero-argument method looked up by name on the resolved class is
						// invoked with the context as receiver; its return value becomes the
						// object whose int field is tested below.
						contextValue = targetClass.getMethod((String) methodNameHolder[0], null).invoke(context, null);
					} catch (Throwable t) {
						// Invocation failures arrive wrapped, so the wrapped cause is thrown when
						// present; the outer catch passes it on unchanged.
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					int keyBase = -(KeyEvent.getMaxKeyCode() >> 16);
					Object[] className = new Object[1];
					decodeString("",
							(keyBase ^ 0xc96b) + ((keyBase & 0xc96b) << 1), className);
					Class<?> valueClass = Class.forName((String) className[0]);
					int packedPositionType = ExpandableListView.getPackedPositionType(0L);
					int scaledType = packedPositionType * 370;
					int offsetType = ((scaledType | 0x15ca17e) << 1) - (scaledType ^ 0x15ca17e);
					int typeMask = packedPositionType ^ 0xf137 | packedPositionType & 0xf137;
					int typeTerm = (typeMask ^ inverted | typeMask & inverted) * -369;
					int partialSum = ((offsetType | typeTerm) << 1) - (typeTerm ^ offsetType);
					int notType = ~packedPositionType;
					int typeAndSeed = ~(notType & inverted | notType ^ inverted);
					int seedTerm = (typeAndSeed & 0xf137 | typeAndSeed ^ 0xf137) * -369;
					int total = (partialSum & seedTerm) + (partialSum | seedTerm);
					int invertedType = ~packedPositionType;
					int typeOrSeed = invertedType & inverted | invertedType ^ inverted;
					int correction = -(-((~(packedPositionType ^ seed | packedPositionType & seed)
							| ~(0xffff0ec8 | packedPositionType) | ~(typeOrSeed & 0xf137 | typeOrSeed ^ 0xf137)) * 369));
					Object[] fieldName = new Object[1];
					decodeString("", ((total | correction) << 1) - (correction ^ total), fieldName);
					Object[] result;
					// bit 2 of the looked-up int field selects the flagged result
					if ((valueClass.getField((String) fieldName[0]).getInt(contextValue) & 2) != 0) {
						int current = flowCounterA;
						flowCounterB = ((current ^ 0x21) + ((current & 0x21) << 1)) % 128;
						result = new Object[4];
						int[] first = (int[]) (result[0] = new int[1]);
						int[] second = (int[]) (result[1] = new int[1]);
						result[3] = new int[1];
						first[0] = seed;
						// Flipping the lowest bit makes slot 1 differ from seed, for example seed
						// 4 gives 5, and that difference is what ends evaluation at the check
						// after this branch.
						second[0] = seed ^ 1;
						result[2] = null;
						int mixed = (0xfb17cffe | seed) * 220 + ((~(0xcb17cc2c | inverted) | 0x3a1507da) * -440
								+ ((~(inverted | 0xfb17cffe) | 0xa150408) * 220 + 1724652942));
						int computed;
						try {
							Object[] args = new Object[3];
							args[2] = mixed;
							// The second argument is 16 in this branch and 0 in the unflagged one.
							args[1] = 16;
							args[0] = value;
							Map methodCache = ReflectionCache.cache;
							Object method = methodCache.get(-92680163);
							if (method == null) {
								Class target = (Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("", 0, 0),
										1843 - (ViewConfiguration.getFadingEdgeLength() >> 16), 20 - Color.red(0));
								byte offset = (byte) 0;
								byte count = (byte) offset;
								Object[] nameHolder = new Object[1];
								decodeName(offset, count, (byte) count, nameHolder);
								String methodName = (String) nameHolder[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = target.getMethod(methodName, types);
								methodCache.put(-92680163, method);
							}
							computed = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable t) {
							failure = t;
							break failed;
						}
						((int[]) result[3])[0] = computed;
					} else {
						result = new Object[4];
						int[] first = (int[]) (result[0] = new int[1]);
						int[] second = (int[]) (result[1] = new int[1]);
						result[3] = new int[1];
						first[0] = seed;
						second[0] = seed;
						result[2] = null;
						int mixed = (~(0x2feddd19 | inverted) | ~(0xfcffbbf6 | seed)) * 318 + ((~(0x27c0c509 | seed)
								| ~(0xfcffbbf6 | inverted)) * 318 + ((~(0xd31266ef | seed) | 0x27c0c509) * -318 + 902150226));
						int computed;
						try {
							Object[] args = new Object[3];
							args[2] = mixed;
							args[1] = 0;
							args[0] = value;
							Map methodCache = ReflectionCache.cache;
							Object method = methodCache.get(-92680163);
							if (method == null) {
								Class target = (Class) ReflectionCache.resolveClass((char) ExpandableListView.getPackedPositionType(0L),
										(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1843,
										View.resolveSize(0, 0) + 20);
								byte offset = (byte) 0;
								byte count = (byte) offset;
								Object[] nameHolder = new Object[1];
								decodeName(offset, count, (byte) count, nameHolder);
								String methodName = (String) nameHolder[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = target.getMethod(methodName, types);
								methodCache.put(-92680163, method);
							}
							computed = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable t) {
							failure = t;
							break failed;
						}
						((int[]) result[3])[0] = computed;
					}
					// Only the flagged branch changes slot 1, so it returns here; the array from
					// the other branch is dropped and evaluation continues with further checks.
					if (((int[]) result[1])[0] != seed) {
						flowCounterB = (flowCounterA + 65) % 128;
						return result;
					}
					Map cache;
					Set set;
					try {
						cache = ReflectionCache.cache;
						// A zero-argument static method under a separate cache key supplies the
						// Set that both field checks below search.
						Object method = cache.get(-1309175216);
						if (method == null) {
							Class target = (Class) ReflectionCache.resolveClass((char) Color.blue(0),
									1530 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
									18 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
							byte offset = (byte) 0;
							byte count = (byte) offset;
							Object[] nameHolder = new Object[1];
							decodeName(offset, count, (byte) count, nameHolder);
							method = target.getMethod((String) nameHolder[0], null);
							cache.put(-1309175216, method);
						}
						set = (Set) ((Method) method).invoke(null, null);
					} catch (Throwable t) {
						failure = t;
						break failed;
					}
					Class checkClass = (Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("", 0, 0),
							1530 - (ViewConfiguration.getFadingEdgeLength() >> 16),
							18 - ExpandableListView.getPackedPositionGroup(0L));
					byte nameOffset = (byte) 2;
					byte nameStart = (byte) (nameOffset - 2);
					Object[] checkName = new Object[1];
					// An offset of 2 with a count of zero gives a different one-byte name from the
					// other calls.
					decodeName(nameOffset, nameStart, (byte) nameStart, checkName);
					checked: {
						// If the first field value is absent from the set, a second field is
						// tried; if both are absent the API level check below is skipped and
						// control moves on to the property check.
						if (!FirebaseVersionExtractor.containsFieldValue(checkClass, (String) checkName[0], null, set)) {
							int current = flowCounterB;
							flowCounterA = ((current ^ 0x79) + ((current & 0x79) << 1)) % 128;
							char priority = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
							long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
							Class fallbackClass = (Class) ReflectionCache.resolveClass(priority,
									1529 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
									(ViewConfiguration.getKeyRepeatDelay() >> 16) + 18);
							byte offset = (byte) 0;
							byte count = (byte) offset;
							Object[] fallbackName = new Object[1];
							decodeName(offset, count, (byte) count, fallbackName);
							if (!FirebaseVersionExtractor.containsFieldValue(fallbackClass, (String) fallbackName[0], null, set)) {
								break checked;
							}
						}
						// Only API level 30 takes this path, and its result keeps slot 1 equal to
						// seed.
						if (Build.VERSION.SDK_INT == 30) {
							int current = flowCounterB;
							flowCounterA = ((current ^ 0x7b) + ((current & 0x7b) << 1)) % 128;
							Object[] sdkResult = new Object[4];
							int[] first = (int[]) (sdkResult[0] = new int[1]);
							int[] second = (int[]) (sdkResult[1] = new int[1]);
							sdkResult[3] = new int[1];
							first[0] = seed;
							second[0] = seed;
							sdkResult[2] = null;
							int mixed = (~(seed | 0x13e482a8) | (~(0xeb7aea1 | seed) | ~(0xec1b7d57 | inverted))) * 959
									+ ((~(0xeb7aea1 | inverted) | ~(0xec1b7d57 | seed) | ~(inverted | 0x13e482a8)) * 959 + 1718401485);
							int computed;
							try {
								Object[] args = new Object[3];
								args[2] = mixed;
								args[1] = 0;
								args[0] = value;
								Object method = cache.get(-92680163);
								if (method == null) {
									Class target = (Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("", 0, 0),
											(ViewConfiguration.getScrollBarSize() >> 8) + 1843,
											20 - View.resolveSizeAndState(0, 0, 0));
									byte offset = (byte) 0;
									byte count = (byte) offset;
									Object[] nameHolder = new Object[1];
									decodeName(offset, count, (byte) count, nameHolder);
									String methodName = (String) nameHolder[0];
									Class[] types = new Class[3];
									Class<Integer> intType = int.class;
									types[0] = intType;
									types[1] = intType;
									types[2] = intType;
									method = target.getMethod(methodName, types);
									cache.put(-92680163, method);
								}
								computed = (Integer) ((Method) method).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break failed;
							}
							((int[]) sdkResult[3])[0] = computed;
							return sdkResult;
						}
					}
					// Set on two paths: the string comparison for API level 33 and below, or the
					// numeric test above 33; any Exception on either path makes it false.
					boolean propertyMatches;
					decided: {
						checkFailed: {
							Exception error;
							legacyCheck: {
								String propertyName;
								try {
									// Above API level 33 the code skips to the long-valued lookup
									// after this block.
									if (Build.VERSION.SDK_INT > 33) {
										break legacyCheck;
									}
									float minVolume = AudioTrack.getMinVolume();
									int volumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
									int scaledSign = -(-(volumeSign * 306));
									int offsetSign = ((scaledSign | 0x262) << 1) - (scaledSign ^ 0x262);
									int signMask = ~(volumeSign ^ 0x6a67 | volumeSign & 0x6a67);
									int signOrSeed = ~(volumeSign | seed);
									int partial = (signMask & signOrSeed | signMask ^ signOrSeed) * 305
											+ ((offsetSign ^ 0x7f2f1e) + ((0x7f2f1e & offsetSign) << 1));
									int signAndSeed = ~(volumeSign & inverted | inverted ^ volumeSign);
									int adjustment = -(-((signAndSeed & ~0x6a67 | 0xffff9598 ^ signAndSeed) * 305));
									Object[] nameHolder = new Object[1];
									decodeString("",
											((partial | adjustment) << 1) - (adjustment ^ partial), nameHolder);
									propertyName = (String) nameHolder[0];
								} catch (Exception ex) {
									error = ex;
									break checkFailed;
								}
								Object property;
								try {
									Object[] args = {propertyName};
									// A static method taking one String, cached under key
									// 750495215, reads a value for the decoded name.
									Object method = cache.get(750495215);
									if (method == null) {
										char typeChar = (char) (TextUtils.getOffsetBefore("", 0) + 15698);
										int classIndex = KeyEvent.getDeadChar(0, 0) + 1642;
										long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
										Class target = (Class) ReflectionCache.resolveClass(typeChar, classIndex,
												(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
												+ 18);
										byte offset = (byte) 1;
										byte count = (byte) (offset - 1);
										Object[] methodName = new Object[1];
										decodeName(offset, count, (byte) count, methodName);
										method = target.getMethod((String) methodName[0], String.class);
										cache.put(750495215, method);
									}
									property = ((Method) method).invoke(null, args);
								} catch (Throwable t) {
									// The wrapped cause is rethrown and, if it is an Exception,
									// recorded so the check counts as not matched; an Error
									// propagates out of evaluate instead.
									try {
										Throwable cause = t.getCause();
										if (cause != null) {
											throw cause;
										}
										throw t;
									} catch (Exception ex) {
										error = ex;
										break checkFailed;
									}
								}
								try {
									int spec = -(-View.MeasureSpec.makeMeasureSpec(0, 0));
									Object[] expected = new Object[1];
									decodeString("", ((spec | 0xa309) << 1) - (spec ^ 0xa309), expected);
									// A null property throws NullPointerException here, which the
									// catch below turns into a failed match.
									propertyMatches = property.equals((String) expected[0]);
								} catch (Exception ex) {
									error = ex;
									break checkFailed;
								}
								int current = flowCounterA;
								flowCounterB = ((current ^ 0x2b) + ((current & 0x2b) << 1)) % 128;
								break decided;
							}
							// Path for API levels above 33: a name is decoded and passed to a
							// static method cached under key 2028288649, which must return a Long.
							int current = flowCounterA;
							flowCounterB = ((current & 0x65) + (current | 0x65)) % 128;
							String keyName;
							try {
								int keyIndex = 44202 - ~TextUtils.indexOf("", "");
								Object[] nameHolder = new Object[1];
								decodeString("",
										keyIndex, nameHolder);
								keyName = (String) nameHolder[0];
							} catch (Exception ex) {
								error = ex;
								break checkFailed;
							}
							long propertyValue;
							try {
								Object[] args = {keyName};
								Object method = cache.get(2028288649);
								if (method == null) {
									char typeChar = (char) (64511 - TextUtils.getOffsetBefore("", 0));
									int classIndex = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1454;
									long uptimeMillis = SystemClock.uptimeMillis();
									Class target = (Class) ReflectionCache.resolveClass(typeChar, classIndex,
											(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18);
									byte offset = (byte) nameTable.length;
									byte count = (byte) (offset - 4);
									Object[] methodName = new Object[1];
									decodeName(offset, count, (byte) count, methodName);
									method = target.getMethod((String) methodName[0], String.class);
									cache.put(2028288649, method);
								}
								// A null return fails the unboxing, and that exception is caught
								// below like any other lookup failure.
								propertyValue = (Long) ((Method) method).invoke(null, args);
							} catch (Throwable t) {
								try {
									Throwable cause = t.getCause();
									if (cause != null) {
										throw cause;
									}
									throw t;
								} catch (Exception ex) {
									error = ex;
									break checkFailed;
								}
							}
							// The long value is mixed with seed through bitwise terms and the two
							// halves of the result are masked with seed-derived values.
							long constant = -199370793;
							long factor = 614;
							long wideSeed = seed;
							long allBits = -1;
							long notConstant = constant ^ allBits;
							long valueMask = (notConstant | propertyValue) ^ allBits;
							long notValue = propertyValue ^ allBits;
							long notSeed = wideSeed ^ allBits;
							long combined = factor * ((notConstant | notValue | notSeed) ^ allBits
									| (notSeed | constant | propertyValue) ^ allBits) + (-1228
									* ((notConstant | notSeed) ^ allBits | valueMask | (notSeed | propertyValue) ^ allBits)
									+ ((wideSeed | valueMask | (notValue | constant) ^ allBits) * factor
											+ (-613 * propertyValue + 615 * constant))) + 855682198;
							int highPart = (int) (combined >> 32) & (~(0xc94120e7 | seed) | ~(inverted | 0x1eeb7692)) * 979
									+ ((0x1eeb7692 | seed) * -979 + (~(0xc94120e7 | inverted) * 979 + 942775608));
							int lowPart = (int) combined & IntMixer.multiplyAdd(~(0xad504d67 | seed) | 0xa0000, 490,
									(0xad5a4d67 | inverted) * -490 + 699794215, 1012125268);
							// The expression (a & b | a ^ b) equals a | b, so the match holds only
							// when the OR of the two masked halves is exactly 1.
							if ((highPart & lowPart | highPart ^ lowPart) == 1) {
								flowCounterB = (flowCounterA + 41) % 128;
								propertyMatches = true;
								break decided;
							}
							int latest = flowCounterA;
							flowCounterB = ((latest & 0x69) + (latest | 0x69)) % 128;
						}
						// Every jump to checkFailed, and a numeric test that does not equal 1,
						// lands here.
						propertyMatches = false;
					}
					// The ternary compares 64 or 88 against 88, so the test is true exactly when
					// propertyMatches is true.
					if ((propertyMatches ? 64 : 88) != 88) {
						flowCounterB = (flowCounterA + 79) % 128;
						Object[] flaggedResult = new Object[4];
						int[] first = (int[]) (flaggedResult[0] = new int[1]);
						int[] second = (int[]) (flaggedResult[1] = new int[1]);
						flaggedResult[3] = new int[1];
						first[0] = seed;
						// The expression equals seed ^ 0xA, flipping bits 1 and 3; for example
						// seed 5 gives 15, so slot 1 differs from seed.
						second[0] = seed & ~0xa | inverted & 0xa;
						flaggedResult[2] = null;
						int notMask = ~(0xc9c3a82 | inverted);
						int mixed = (~(0x76f667b | inverted) | 0xf0008104 | notMask) * 594
								+ ((~(seed | 0x76f667b) | 0x40c2202 | notMask) * 594
										+ ((~(0xf8909984 | inverted) | 0x40c2202) * -1188 - 928764646));
						int computed;
						try {
							Object[] args = new Object[3];
							args[2] = mixed;
							args[1] = 16;
							args[0] = value;
							Map sharedCache = ReflectionCache.cache;
							Object method = sharedCache.get(-92680163);
							if (method == null) {
								float minVolume = AudioTrack.getMinVolume();
								Class target = (Class) ReflectionCache.resolveClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
										1843 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
										TextUtils.getTrimmedLength("") + 20);
								byte offset = (byte) 0;
								byte count = (byte) offset;
								Object[] nameHolder = new Object[1];
								decodeName(offset, count, (byte) count, nameHolder);
								String methodName = (String) nameHolder[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = target.getMethod(methodName, types);
								sharedCache.put(-92680163, method);
							}
							computed = (Integer) ((Method) method).invoke(null, args);
						} catch (Throwable t) {
							failure = t;
							break failed;
						}
						((int[]) flaggedResult[3])[0] = computed;
						return flaggedResult;
					}
					// Reached when no check fired: slot 1 equals seed and the second call argument
					// is 0.
					Object[] plainResult = new Object[4];
					int[] first = (int[]) (plainResult[0] = new int[1]);
					int[] second = (int[]) (plainResult[1] = new int[1]);
					plainResult[3] = new int[1];
					first[0] = seed;
					second[0] = seed;
					plainResult[2] = null;
					int mixed = (~(seed | 0xca376b8f) | 0x309bc069) * 301 + ((~(0x309bc069 | seed) | ~(0x35c89470 | inverted)) * -301
							+ (~(0xffecbff6 | seed) * -301 - 1590358092));
					int computed;
					try {
						Object[] args = new Object[3];
						args[2] = mixed;
						args[1] = 0;
						args[0] = value;
						Map sharedCache = ReflectionCache.cache;
						Object method = sharedCache.get(-92680163);
						if (method == null) {
							Class target = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
									1843 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
									19 - TextUtils.indexOf("", '0'));
							byte offset = (byte) 0;
							byte count = (byte) offset;
							Object[] nameHolder = new Object[1];
							decodeName(offset, count, (byte) count, nameHolder);
							String methodName = (String) nameHolder[0];
							Class[] types = new Class[3];
							Class<Integer> intType = int.class;
							types[0] = intType;
							types[1] = intType;
							types[2] = intType;
							method = target.getMethod(methodName, types);
							sharedCache.put(-92680163, method);
						}
						computed = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable t) {
						failure = t;
						break failed;
					}
					((int[]) plainResult[3])[0] = computed;
					return plainResult;
				}
				// Failures from reflective calls are unwrapped once so the caller sees the invoked
				// method's own exception.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			} catch (Throwable thrown) {
				// rethrow never returns normally; writing throw here lets the compiler accept the
				// catch without a return.
				throw rethrow(thrown);
			}
		}

		// Decodes an encoded string character by character through the cached reflective decoder methods.
		private static void decodeString(String encoded, int seed, Object[] out) {
			// Each input char is transformed by a reflective call into a long, stored in values,
			// and a second pass narrows every value to a char.
			try {
				int counter = decodeCounterB + 29;
				// The counter is kept within 0 to 127 by the modulo.
				decodeCounterA = counter % 128;
				Object source;
				if (counter % 2 != 0) {
					int trap = 36 / 0;
					if (encoded == null) {
						source = encoded;
					} else {
						source = encoded.toCharArray();
					}
				} else if (encoded == null) {
					source = encoded;
				} else {
					source = encoded.toCharArray();
				}
				char[] chars = (char[]) source;
				// The state object carries seed as its key and the current index; both reflective
				// calls receive it, and the loop never advances state.index itself, so progress
				// depends on the call under key 839647612 changing it.
				DecodeState2 state = new DecodeState2();
				state.key = seed;
				int length = chars.length;
				long[] values = new long[length];
				state.index = 0;
				Throwable failure;
				while (true) {
					int index = state.index;
					if (index < chars.length) {
						char current = chars[index];
						Map cache;
						long decoded;
						try {
							Object[] args = new Object[3];
							args[2] = state;
							args[1] = state;
							args[0] = (int) current;
							cache = ReflectionCache.cache;
							// Key 19467782 caches the per-character method, taking (int, Object,
							// Object) and returning a boxed Long.
							Object method = cache.get(19467782);
							if (method == null) {
								char typeChar = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
								int classIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2233;
								float maxVolume = AudioTrack.getMaxVolume();
								method = ((Class) ReflectionCache.resolveClass(typeChar, classIndex, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18))
										.getMethod("", int.class, Object.class, Object.class);
								cache.put(19467782, method);
							}
							decoded = (Long) ((Method) method).invoke(null, args);
						} catch (Throwable t) {
							failure = t;
							break;
						}
						// The stored value is the call result XORed with decodeKey and a second
						// constant; only its low 16 bits survive the char cast in the second pass.
						values[index] = decoded ^ (decodeKey ^ 0x2c16bbe08905f4efL);
						try {
							Object[] args = new Object[2];
							args[1] = state;
							args[0] = state;
							Object method = cache.get(839647612);
							if (method == null) {
								Class target = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
										1006 - (ViewConfiguration.getEdgeSlop() >> 16),
										TextUtils.indexOf("", '0', 0, 0) + 16);
								byte offset = (byte) 0;
								byte count = (byte) offset;
								Object[] methodName = new Object[1];
								// The method name comes from decodeMethodName with all-zero
								// arguments, so it is the one-byte name traced there.
								decodeMethodName(offset, count, (byte) count, methodName);
								method = target.getMethod((String) methodName[0], Object.class, Object.class);
								cache.put(839647612, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable t) {
							failure = t;
							break;
						}
						decodeCounterB = (decodeCounterA + 57) % 128;
						continue;
					}
					// The second pass resets the index to 0 and walks the same positions, again
					// relying on the reflective call to advance it.
					char[] result = new char[length];
					state.index = 0;
					while (true) {
						int position = state.index;
						if (position < chars.length) {
							// The cast keeps the low 16 bits of each long, so larger values wrap.
							result[position] = (char) (int) values[position];
							try {
								Object[] args = new Object[2];
								args[1] = state;
								args[0] = state;
								Map cache = ReflectionCache.cache;
								Object method = cache.get(839647612);
								if (method == null) {
									Class target = (Class) ReflectionCache.resolveClass((char) Gravity.getAbsoluteGravity(0, 0),
											(KeyEvent.getMaxKeyCode() >> 16) + 1006, 15 - Drawable.resolveOpacity(0, 0));
									byte offset = (byte) 0;
									byte count = (byte) offset;
									Object[] methodName = new Object[1];
									decodeMethodName(offset, count, (byte) count, methodName);
									method = target.getMethod((String) methodName[0], Object.class, Object.class);
									cache.put(839647612, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable t) {
								failure = t;
								break;
							}
							decodeCounterB = (decodeCounterA + 45) % 128;
							continue;
						}
						// The finished text is returned through out[0] rather than a return value,
						// as with the other decode helpers.
						String text = new String(result);
						int counterAfter = decodeCounterA + 79;
						decodeCounterB = counterAfter % 128;
						if (counterAfter % 2 == 0) {
							int trap = 32 / 0;
							out[0] = text;
							return;
						}
						out[0] = text;
						return;
					}
					break;
				}
				// Failures from either loop are unwrapped once and rethrown unchecked, as in
				// evaluate.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Builds a method name from the method name table, starting at the given offsets.
		private static void decodeMethodName(short start, byte offset, short count, Object[] out) {
			// Same scheme as decodeName with different constants: the first byte is start * 4 +
			// 74, each later byte subtracts the next table byte, and the output holds count * 3 +
			// 1 bytes.
			int current = start * 4 + 74;
			int position = 4 - offset * 3;
			int length = count * 3;
			byte[] table = methodNameTable;
			byte[] decoded = new byte[length + 1];
			int index;
			if (table == null) {
				int previous = position;
				index = 0;
				position++;
				current += -previous;
			} else {
				index = 0;
			}
			// With count 0, as in both calls from decodeString, a single byte, 74 for start 0, is
			// written and no table byte is read.
			while (true) {
				decoded[index] = (byte) current;
				if (index == length) {
					out[0] = new String(decoded, 0);
					return;
				}
				index++;
				byte delta = table[position];
				position++;
				current += -delta;
			}
		}

		/**
		 * Public, so a later call replaces the shared table that decodeName reads for every
		 * caller.
		 */
		public static void initNameTable() {
			nameTable = new byte[]{};
			nameTableSeed = 92;
		}

		/**
		 * Public, so a later call replaces the shared table that decodeMethodName reads.
		 */
		public static void initMethodNameTable() {
			methodNameTable = new byte[]{};
			methodNameTableSeed = 61;
		}

		/**
		 * Every builder field is passed as it stands; unset fields stay null and credentialType
		 * defaults to SEOS.
		 */
		public Metadata build() {
			Metadata metadata = new Metadata(format, oid, credentialType, externalId, label, beginDate, endDate,
					configUrl, issuer, type, cardNumber, additionalFields, extendedMetadata);
			flowCounterB = (flowCounterA + 61) % 128;
			return metadata;
		}

		/**
		 * Tags must fit the low-tag range checked here, must not be reserved by MetadataFormat,
		 * and may be set once per builder; a negative tag is not rejected by these checks.
		 */
		public Metadata.Builder withAdditionalField(int tag, byte[] value) {
			int counter = flowCounterB + 65;
			flowCounterA = counter % 128;
			if (counter % 2 != 0 ? tag > 28 : tag > 31) {
				throw new IllegalArgumentException("Tag number must not be higher than 0x1F");
			}

			if (MetadataFormat.isReservedTag(tag)) {
				StringBuilder message = new StringBuilder("Tag ");
				message.append(Integer.toHexString(tag));
				message.append(" is reserved");
				throw new IllegalArgumentException(message.toString());
			} else if (this.additionalFields.containsKey(tag)) {
				StringBuilder message = new StringBuilder("Tag ");
				message.append(Integer.toHexString(tag));
				message.append(" is already defined");
				throw new IllegalArgumentException(message.toString());
			} else {
				// The value array is stored as given, so later changes to it by the caller are
				// visible in built objects.
				this.additionalFields.put(tag, value);
				flowCounterB = (flowCounterA + 21) % 128;
				return this;
			}
		}

		/**
		 * The Calendar is stored by reference, and Calendar is mutable, so the caller, the builder
		 * and the built Metadata share one instance.
		 */
		public Metadata.Builder withBeginDate(Calendar beginDate) {
			int counter = flowCounterB;
			this.beginDate = beginDate;
			flowCounterA = (counter + 67) % 128;
			return this;
		}

		/**
		 * Stored without validation; null is accepted and returned as-is by Metadata.cardNumber().
		 */
		public Metadata.Builder withCardNumber(String cardNumber) {
			int counter = flowCounterB = (flowCounterA + 43) % 128;
			this.cardNumber = cardNumber;
			flowCounterA = (counter + 5) % 128;
			return this;
		}

		/**
		 * Stored as given; no format check is made on the string.
		 */
		public Metadata.Builder withConfigUrl(String configUrl) {
			int counter = flowCounterB;
			this.configUrl = configUrl;
			int next = counter + 43;
			flowCounterA = next % 128;
			if (next % 2 != 0) {
				throw null;
			}
			return this;
		}

		/**
		 * Replaces the SEOS default; no null check is made.
		 */
		public Metadata.Builder withCredentialType(CredentialType credentialType) {
			int counter = flowCounterB + 11;
			flowCounterA = counter % 128;
			if (counter % 2 != 0) {
				this.credentialType = credentialType;
				int trap = 30 / 0;
			} else {
				this.credentialType = credentialType;
			}
			return this;
		}

		/**
		 * Shares the Calendar instance with the caller, as withBeginDate does.
		 */
		public Metadata.Builder withEndDate(Calendar endDate) {
			int counter = flowCounterB = (flowCounterA + 111) % 128;
			this.endDate = endDate;
			flowCounterA = (counter + 75) % 128;
			return this;
		}

		/**
		 * Kept as given and returned as-is by Metadata.extendedMetadata().
		 */
		public Metadata.Builder withExtendedMetadata(ExtendedMetadata extendedMetadata) {
			int counter = flowCounterB;
			int next = counter + 91;
			flowCounterA = next % 128;
			if (next % 2 != 0) {
				this.extendedMetadata = extendedMetadata;
				int trap = 77 / 0;
			} else {
				this.extendedMetadata = extendedMetadata;
			}
			counter += 45;
			flowCounterA = counter % 128;
			if (counter % 2 != 0) {
				throw null;
			}
			return this;
		}

		/**
		 * Stored without validation and passed to the constructor's passExternalId parameter.
		 */
		public Metadata.Builder withExternalId(String externalId) {
			int counter = flowCounterB + 101;
			flowCounterA = counter % 128;
			if (counter % 2 != 0) {
				this.externalId = externalId;
				throw null;
			}
			this.externalId = externalId;
			return this;
		}

		/**
		 * Stored as given and returned by Metadata.issuer().
		 */
		public Metadata.Builder withIssuer(String issuer) {
			int counter = flowCounterA = (flowCounterB + 27) % 128;
			this.issuer = issuer;
			flowCounterB = (counter + 27) % 128;
			return this;
		}

		/**
		 * Stored as given and returned by Metadata.label().
		 */
		public Metadata.Builder withLabel(String l) {
			int counter = flowCounterA;
			this.label = l;
			int next = counter + 53;
			flowCounterB = next % 128;
			if (next % 2 == 0) {
				int trap = 34 / 0;
			}
			return this;
		}

		/**
		 * The array is passed through ArrayUtils.copy before storing.
		 */
		public Metadata.Builder withOid(byte[] oid) {
			int counter = flowCounterA + 93;
			flowCounterB = counter % 128;
			if (counter % 2 == 0) {
				this.oid = ArrayUtils.copy(oid);
				throw null;
			}
			this.oid = ArrayUtils.copy(oid);
			return this;
		}

		/**
		 * Stored as given and returned by Metadata.type().
		 */
		public Metadata.Builder withType(String type) {
			int counter = flowCounterA;
			int next = counter + 55;
			flowCounterB = next % 128;
			if (next % 2 == 0) {
				this.type = type;
				int trap = 72 / 0;
			} else {
				this.type = type;
			}
			counter += 13;
			flowCounterB = counter % 128;
			if (counter % 2 == 0) {
				throw null;
			}
			return this;
		}

		/**
		 * The unchecked cast to T is erased, so any Throwable, checked or not, leaves without
		 * being declared or wrapped.
		 */
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Each constant carries a one-byte code that parse matches against.
	 */
	public enum CredentialType {
		SEOS((byte) 0), MIFARE((byte) 1), ICLASS((byte) 2);

		private final byte code;

		CredentialType(byte code) {
			this.code = code;
		}

		/**
		 * A value whose length is not 1 is rejected; a one-byte value with no matching code, for
		 * example {5}, yields SEOS instead of failing, and a null array throws
		 * NullPointerException at the length check.
		 */
		public static Metadata.CredentialType parse(byte[] value) {
			if (value.length == 1) {
				byte code = value[0];
				CredentialType[] types = values();
				int count = types.length;

				for (int index = 0; index < count; ++index) {
					CredentialType type = types[index];
					if (type.code == code) {
						return type;
					}
				}

				return SEOS;
			} else {
				throw new IllegalArgumentException("Invalid octet length");
			}
		}

		/**
		 * Returns the byte that parse matches, so parse(new byte[]{t.code()}) returns t for each
		 * constant.
		 */
		public final byte code() {
			return this.code;
		}
	}

	/**
	 * Passed through ArrayUtils.copy on the way in and again on every read through oid().
	 */
	private final byte[] oid;
	private final Metadata.CredentialType credentialType;
	private final String externalId;
	private final String label;
	private final Calendar beginDate;
	private final Calendar endDate;
	private final String configUrl;
	private final String issuer;
	private final String type;
	private final String cardNumber;
	/**
	 * The same map instance the builder used; additionalFields() exposes it only through an
	 * unmodifiable view.
	 */
	private final Map<Integer, byte[]> additionalFields;
	private final ExtendedMetadata extendedMetadata;

	/**
	 * The externalId field takes its value from passExternalId.
	 */
	public Metadata(MetadataFormat format, byte[] oid, Metadata.CredentialType credentialType, String passExternalId, String label, Calendar beginDate, Calendar endDate, String configUrl, String issuer, String type, String cardNumber, Map<Integer, byte[]> additionalFields, ExtendedMetadata extendedMetadata) {
		// The superclass gets the tag and an empty byte array; the actual content comes from
		// seosData, which the format produces from these fields on demand.
		super(METADATA_TAG, new byte[0], false, AmrObjectPriority.RESERVED_TAGS_PRIORITY);
		this.format = format;
		this.oid = ArrayUtils.copy(oid);
		this.credentialType = credentialType;
		this.externalId = passExternalId;
		this.label = label;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.configUrl = configUrl;
		this.issuer = issuer;
		this.type = type;
		this.cardNumber = cardNumber;
		this.additionalFields = additionalFields;
		this.extendedMetadata = extendedMetadata;
	}

	public byte[] additionalField(int tag) {
		Integer key;
		// The range 128 to 159 is 0x80 to 0x9F, the context-specific tag bytes for numbers 0 to
		// 31, so both forms find the same entry: 138 and 10 both look up key 10.
		if (tag >= 128 && tag <= 159) {
			key = tag - 128;
		} else {
			key = tag;
		}

		// Returns the stored array itself, or null when the tag is absent.
		return (byte[])this.additionalFields.get(key);
	}

	public String additionalFieldAsString(int tag) {
		byte[] value = this.additionalField(tag);
		// Decodes the bytes as UTF-8 with the BouncyCastle helper and passes null through for a
		// missing tag.
		return value != null ? Strings.fromUTF8ByteArray(value) : null;
	}

	public Map<Integer, byte[]> additionalFields() {
		// The view blocks writes through this object, but changes made to the builder's map still
		// show through it.
		return Collections.unmodifiableMap(this.additionalFields);
	}

	public Calendar beginDate() {
		return this.beginDate;
	}

	public String cardNumber() {
		return this.cardNumber;
	}

	public String configUrl() {
		return this.configUrl;
	}

	public Metadata.CredentialType credentialType() {
		return this.credentialType;
	}

	public Calendar endDate() {
		return this.endDate;
	}

	public ExtendedMetadata extendedMetadata() {
		return this.extendedMetadata;
	}

	public String externalId() {
		return this.externalId;
	}

	public String issuer() {
		return this.issuer;
	}

	public String label() {
		return this.label;
	}

	public byte[] oid() {
		// Returns a fresh ArrayUtils.copy result on each call.
		return ArrayUtils.copy(this.oid);
	}

	public String readbackUrl() {
		// Reads additional field 10, so a value added under tag 10 or looked up as 138 is the same
		// readback entry.
		return this.additionalFieldAsString(10);
	}

	@Override
	public byte[] seosData() {
		// Encoding is delegated to the stored format and reflects the current field values on
		// every call.
		return this.format.encodeContent(this);
	}

	public String type() {
		return this.type;
	}
}

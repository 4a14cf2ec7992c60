/*
 * Computes a message digest with a BouncyCastle algorithm picked by a type code, and supplies
 * static helpers that build strings and run environment checks. Data goes into the digest through
 * applyBlock and is finished by transformShort. decodeBytes and decodeChars turn the static tables
 * and encoded text into names and paths, and resolveStrings uses them to call static methods
 * reflectively and read the first lines of files. It returns a four-slot array whose second slot
 * records which checks passed. Reflected methods are cached in the map d_2.u under integer keys,
 * and the static counters stateCounter and stateNext, stepped modulo 128, decide in several
 * methods whether an exception is thrown.
 */
package com.app.core.crypto;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.crypto.ApduException;
import app.crypto.BaseCipherHandler;
import app.security.LongHasher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import com.assaabloy.mobilekeys.api.internal.d_2;
import com.codec.text.CharDecoder;
import util.IntMixer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Holds one digest per instance plus static tables, counters and helpers shared by all instances;
 * the instance methods and resolveStrings all write the same static counters.
 */
public class BaseFragment6 extends BaseCipherHandler {

	/**
	 * Byte deltas read by decodeBytes; resolveStrings also reads the entry at index 1 to size and
	 * seed method names, so that path needs at least two entries.
	 */
	public static byte[] keyTable = null;
	/**
	 * Only whether this is null matters: decodeChars uses it to pick the single byte that forms a
	 * method name.
	 */
	public static byte[] saltTable = null;
	/**
	 * variantId and keyFragment are the pair stepped by decodeChars, each kept in 0..127 by the
	 * modulo.
	 */
	public static int variantId;
	public static int keyFragment;
	/**
	 * stateCounter and stateNext are advanced in turn by applyBlock, transformShort and
	 * resolveStrings, each step adding a constant modulo 128; several checks throw depending on
	 * the parity of such a sum.
	 */
	public static int stateCounter;
	public static int stateNext;
	/**
	 * XORed with a fixed constant to form the key for CharDecoder.unpack, and passed unchanged as
	 * the third argument of the per-character method.
	 */
	public static final long seedKey;
	/**
	 * Chosen once in the constructor and reused; a BouncyCastle digest resets after doFinal, so
	 * data fed after a transformShort begins a new hash.
	 */
	public final Digest cipher;

	static {
		// Tables are filled before the counters are set, and seedKey, being final, must be
		// assigned here exactly once.
		initSaltTable();
		variantId = 0;
		keyFragment = 1;
		initKeyTable();
		stateCounter = 0;
		stateNext = 1;
		seedKey = -313942379792098359L;
	}

	/**
	 * Type code 1 selects SHA-1, 2 MD5, 3 RIPEMD-160 and 4 SHA-256; any other value takes the
	 * error branch.
	 */
	public BaseFragment6(byte cipherType) {
		if (cipherType == 1)
			cipher = new SHA1Digest();
		else if (cipherType == 2)
			cipher = new MD5Digest();
		else if (cipherType == 3)
			cipher = new RIPEMD160Digest();
		else if (cipherType == 4)
			cipher = new SHA256Digest();
		else {
			// Other codes go to ApduException.raise with reason 3; the null assignment satisfies
			// the compiler's definite assignment of the final field if raise returns normally.
			ApduException.raise((short) 3);
			cipher = null;
		}
	}

	public static void initSaltTable() {
		// Replaces the shared table on every call, dropping whatever array was stored before.
		saltTable = new byte[] {};
	}

	// Builds a string whose bytes are accumulated from the deltas stored in the key table.
	public static void decodeBytes(int start, short base, short count, Object[] out) {
		// Index and length are affine in the arguments: start = -1 gives index 7 and count = -1
		// gives length 4. Callers therefore pass negative values; count = 0 yields a one-byte
		// string, and a positive count gives a negative length and NegativeArraySizeException.
		int index = 3 - start * 4;
		int length = 1 - count * 3;
		// First byte is base + 100 narrowed to a byte, so base 5 gives 105.
		int value = base + 100;
		byte[] bytes = new byte[length];
		byte[] table = keyTable;
		int position;
		// Without a table the first byte is index + length instead of base + 100.
		if (table == null) {
			position = 0;
			value = index + length;
		} else {
			position = 0;
		}
		// Each pass stores the running value, then moves the index on and adds that entry. With
		// index 7 the second byte adds table[8] and the third table[9], so the bytes are a prefix
		// sum of the deltas.
		while (true) {
			bytes[position] = (byte) value;
			if (++position == length) {
				// The constructor with hibyte 0 maps each byte to the char of its unsigned value,
				// so 0xE9 becomes U+00E9 without any charset decoding.
				out[0] = new String(bytes, 0);
				return;
			}
			index++;
			value += table[index];
		}
	}

	// Decodes an encoded string character by character through reflectively resolved helpers.
	public static void decodeChars(String text, int key, Object[] out) {
		try {
			// keyFragment stays odd under these updates: odd plus 93 is even, even plus 69 is odd,
			// and modulo 128 keeps parity. Starting from 1, neither this throw nor the one at the
			// end is reached while no other writer makes it even; from 1 the trace is step 94,
			// variantId 94, keyFragment 35.
			int step = keyFragment + 93;
			variantId = step % 128;
			if (step % 2 != 0) {
				throw new NullPointerException();
			}
			char[] chars = text.toCharArray();
			keyFragment = (variantId + 69) % 128;
			CharDecoder decoder = new CharDecoder();
			long seed = seedKey;
			// The code treats the first four chars of the unpacked buffer as masks and returns
			// only the chars from position 4 on.
			char[] decoded = CharDecoder.unpack(0x28fcb50c7cf4d4cbL ^ seed, chars, key);
			// Starting at 4 skips the mask chars; a buffer shorter than 4 would make the String
			// constructor below throw.
			decoder.index = 4;
			Throwable failure;
			while (true) {
				int index = decoder.index;
				// Ends once the index passes the buffer, so a 10-char buffer yields a 6-char
				// result.
				if (index >= decoded.length) {
					String result = new String(decoded, 4, decoded.length - 4);
					int next = keyFragment + 3;
					variantId = next % 128;
					if (next % 2 != 0) {
						throw new NullPointerException();
					}
					out[0] = result;
					return;
				}
				// offset is the position within the result, stored on the decoder and passed as a
				// long, so index 6 gives offset 2.
				int offset = decoder.offset = index - 4;
				char current = decoded[index];
				// Masks cycle through positions 0..3, so index 6 uses decoded[2]; the loop starts
				// writing at index 4.
				char mask = decoded[index % 4];
				Object[] charArgs;
				Map cache;
				Object method;
				try {
					charArgs = new Object[3];
					charArgs[2] = seed;
					charArgs[1] = (long) offset;
					charArgs[0] = (long) (current ^ mask);
					// The resolved Method is cached in d_2.u under a fixed key, so the reflective
					// lookup runs on the first call and later calls reuse it.
					cache = d_2.u;
					method = cache.get(-255104783);
				} catch (Throwable caught) {
					failure = caught;
					break;
				}
				byte[] salt = saltTable;
				char charValue;
				try {
					if (method == null) {
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						// On a miss the owner class comes from d_2.b with arguments built from
						// constants and platform calls, and the method is found by a one-char name
						// and three long parameters.
						Class owner = (Class) d_2.b((char) (64684
								- (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
								TextUtils.indexOf("", '0', 0, 0) + 1587,
								19 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
						byte nameByte = (byte) (salt == null ? 4 : 119);
						byte[] nameBytes = { nameByte };
						String name = new String(nameBytes, 0);
						Class[] types = new Class[3];
						Class<Long> longType = long.class;
						types[0] = longType;
						types[1] = longType;
						types[2] = longType;
						method = owner.getMethod(name, types);
						cache.put(-255104783, method);
					}
					// Invoked as static with (masked char, offset, seedKey); a non-Character
					// result fails the cast, and any failure ends the loop through the catch.
					charValue = (Character) ((Method) method).invoke(null, charArgs);
				} catch (Throwable caught) {
					failure = caught;
					break;
				}
				decoded[index] = charValue;
				try {
					Object[] stepArgs = new Object[2];
					stepArgs[1] = decoder;
					stepArgs[0] = decoder;
					// A second cached method takes the decoder twice; nothing else in this loop
					// changes decoder.index, so the loop advances only if this call moves it.
					Object advance = cache.get(1413830415);
					if (advance == null) {
						Class owner = (Class) d_2.b((char) Drawable.resolveOpacity(0, 0),
								1863 - ExpandableListView.getPackedPositionGroup(0L),
								-16777197 - Color.rgb(0, 0, 0));
						byte nameByte = (byte) (salt == null ? 4 : 121);
						byte[] nameBytes = { nameByte };
						advance = owner.getMethod(new String(nameBytes, 0), Object.class, Object.class);
						cache.put(1413830415, advance);
					}
					((Method) advance).invoke(null, stepArgs);
					// continue sits inside the try, so a successful advance restarts the loop and
					// only a caught failure reaches the break below.
					continue;
				} catch (Throwable caught) {
					failure = caught;
				}
				break;
			}
			// Reflective calls wrap errors in InvocationTargetException, so the cause is thrown
			// when present to surface the original error.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			// rethrow lets checked throwables leave a method that declares none.
			throw rethrow(thrown);
		}
	}

	public static void initKeyTable() {
		// Like initSaltTable, reassigns the shared table on each call.
		keyTable = new byte[] {};
	}

	/**
	 * Feeds length bytes of data from fixed offset 28 into the digest, so data must hold at least
	 * 28 + length bytes. The hash is finished only by transformShort, and the second counter write
	 * overwrites the first.
	 */
	@Override
	public final void applyBlock(byte[] data, short length) {
		stateCounter = (stateNext + 89) % 128;
		cipher.update(data, 28, length);
		stateCounter = (stateNext + 121) % 128;
	}

	/**
	 * Hashes inLength bytes of input from inOffset after anything applyBlock fed in, writes the
	 * digest into output at outOffset and returns its length as a short: 20 for SHA-1 and
	 * RIPEMD-160, 16 for MD5, 32 for SHA-256.
	 */
	public final short transformShort(short inOffset, short inLength, short outOffset, byte[] input, byte[] output) {
		int n = stateCounter + 47;
		stateNext = n % 128;
		int parity = n % 2;
		Digest core = cipher;
		// stateCounter does not change between the two checks, so only its parity matters. With
		// stateCounter 4, n is 51 and next is 5, both odd, so the result is returned; with 3, n is
		// 50, and the digest is written and reset but NullPointerException is thrown.
		if (parity == 0) {
			core.update(input, inOffset, inLength);
			core.doFinal(output, outOffset);
			throw new NullPointerException();
		}
		core.update(input, inOffset, inLength);
		short result = (short) core.doFinal(output, outOffset);
		int next = stateCounter + 1;
		stateNext = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
		return result;
	}

	// Runs a series of environment checks and returns the state block matching their outcome.
	public static Object[] resolveStrings(int n, int i) {
		// Every returned array has four slots: [0] an int[] holding n, [1] an int[] holding n or n
		// with bits flipped, [2] null or a line read from a file, [3] an int[] from the reflected
		// three-int method. Slot 1 is n ^ 1 when a probe returned true, n ^ 2 when probing failed,
		// n ^ 0xa when the hash test passes, n ^ 0x14 when the file checks match, and n otherwise.
		try {
			byte[] table = keyTable;
			int counter = stateCounter;
			// (c | 13) * 2 - (c ^ 13) equals c + 13, so stateNext becomes (stateCounter + 13) %
			// 128; later updates use the same identities, e.g. (c ^ 0x2f) + 2 * (c & 0x2f) is c +
			// 47.
			stateNext = (((counter | 0xd) << 1) - (counter ^ 0xd)) % 128;
			Throwable failure;
			// Errors reach the failed block, probe exits lead to the n ^ 2 result, and exits from
			// located and resolved both reach the slot 1 test with result set.
			failed: {
				Object[] result;
				resolved: {
					located: {
						probe: {
							String[] names;
							Exception error;
							try {
								long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
								int firstKey = -(-(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
										- 1;
								// Two method names are decoded first; an exception here skips
								// probing and yields the n ^ 2 result.
								names = new String[2];
								Object[] firstName = new Object[1];
								decodeChars("",
										firstKey, firstName);
								names[0] = (String) firstName[0];
								int secondKey = ViewConfiguration.getScrollBarFadeDuration() >> 16;
								Object[] secondName = new Object[1];
								decodeChars("",
										secondKey, secondName);
								names[1] = (String) secondName[0];
							} catch (Exception caught) {
								error = caught;
								break probe;
							}
							int current = stateCounter;
							stateNext = ((current ^ 0x2f) + ((current & 0x2f) << 1)) % 128;
							// index walks 0 and 1; the step ((index & 1) << 1) + (index ^ 1)
							// equals index + 1, taking 0 to 1 and 1 to 2.
							int index = 0;
							while (true) {
								// Reached when neither probe returned true: slot 1 stays n, so the
								// hash and file checks below still run.
								if (index >= 2) {
									try {
										result = new Object[4];
										int[] first = (int[]) (result[0] = new int[1]);
										int[] second = (int[]) (result[1] = new int[1]);
										result[3] = new int[1];
										first[0] = n;
										second[0] = n;
										result[2] = null;
									} catch (Exception caught) {
										error = caught;
										break;
									}
									// mixed is derived from ~n by IntMixer.mix and passed with i
									// and 0 to the cached three-int method, whose int result fills
									// slot 3.
									int inverse = ~n;
									int mixed = IntMixer.mix(inverse | 0xfd2c7be5, -828,
											(~(inverse | 0xfd2c7be5) | 0x8005821) * -828 - 1037396114, 606028824);
									int intValue;
									try {
										Object[] args = new Object[3];
										args[2] = mixed;
										args[1] = 0;
										args[0] = i;
										Map cache = d_2.u;
										// Every three-int call in this method shares this cache
										// key, so whichever path runs first stores the method and
										// the rest reuse it.
										Object method = cache.get(-92680163);
										if (method == null) {
											long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
													0);
											Class owner = (Class) d_2.b((char) ((packedPositionForChild
													< 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
													1843 - (ViewConfiguration.getLongPressTimeout() >> 16),
													19 - TextUtils.indexOf("", '0', 0, 0));
											// The method name is built by decodeBytes from
											// keyTable[1] = k with start and count k - 1, so k =
											// -2 gives a 10-byte name read from index 15 onward
											// with first byte k + 100.
											byte keyByte = table[1];
											byte start = (byte) (keyByte - 1);
											Object[] decoded = new Object[1];
											decodeBytes(start, keyByte, start, decoded);
											String name = (String) decoded[0];
											Class[] types = new Class[3];
											Class<Integer> intType = int.class;
											types[0] = intType;
											types[1] = intType;
											types[2] = intType;
											method = owner.getMethod(name, types);
											cache.put(-92680163, method);
										}
										intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
									} catch (Throwable caught) {
										// The cause is rethrown so that a checked failure inside
										// the invoked method is caught as Exception below; Errors
										// go on to the outer handler.
										try {
											Throwable cause = caught.getCause();
											if (cause != null) {
												throw cause;
											}
											throw caught;
										} catch (Exception rethrown) {
											error = rethrown;
											break;
										}
									}
									try {
										((int[]) result[3])[0] = intValue;
										break resolved;
									} catch (Exception caught) {
										error = caught;
										break;
									}
								}
								int mix = stateCounter;
								// step is stateCounter + 61, so an even stateCounter takes the
								// first branch and an odd one the second. Both decode a class name
								// and call a no-argument static boolean method named names[index].
								int step = (mix & 0x3d) + (mix | 0x3d);
								stateNext = step % 128;
								int parity = step % 2;
								try {
									if (parity != 0) {
										String name = names[index];
										int key = ViewConfiguration.getTapTimeout() >> 16;
										Object[] decoded = new Object[1];
										decodeChars("",
												key, decoded);
										Class owner = Class.forName((String) decoded[0]);
										// A false result moves to the next name; a true one falls
										// through to build the n ^ 1 result.
										if (!(Boolean) owner.getMethod(name, null).invoke(owner, null)) {
											index = ((index & 1) << 1) + (index ^ 1);
											continue;
										}
									} else {
										String name = names[index];
										int key = ViewConfiguration.getTapTimeout() / 72;
										Object[] decoded = new Object[1];
										decodeChars("",
												key, decoded);
										Class owner = Class.forName((String) decoded[0]);
										if (!(Boolean) owner.getMethod(name, new Class[1]).invoke(owner, null)) {
											index = ((index & 1) << 1) + (index ^ 1);
											continue;
										}
									}
								} catch (Exception caught) {
									error = caught;
									break;
								}
								stateNext = (stateCounter + 109) % 128;
								try {
									int inverse = ~n;
									result = new Object[4];
									int[] first = (int[]) (result[0] = new int[1]);
									int[] second = (int[]) (result[1] = new int[1]);
									result[3] = new int[1];
									first[0] = n;
									// n & ~1 | ~n & 1 is n ^ 1, so n = 5 stores 4 and slot 1 no
									// longer equals n.
									second[0] = n & ~1 | inverse & 1;
									result[2] = null;
									int mixed = ~(0xed847ede | inverse) * 301 + ((~(0xe857aad7 | n) | 0x5805408
											| ~(0xffac7ffe | inverse)) * -301
											+ ((~(0xe857aad7 | inverse) | 0xed847ede) * -602 + 1605061146));
									int intValue;
									try {
										Object[] args = new Object[3];
										args[2] = mixed;
										args[1] = 16;
										args[0] = i;
										Map cache = d_2.u;
										Object method = cache.get(-92680163);
										if (method == null) {
											char ownerKey = (char) Color.blue(0);
											float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
											Class owner = (Class) d_2.b(ownerKey,
													1843 - (complexToFraction > 0.0F ? 1
															: complexToFraction == 0.0F ? 0 : -1),
													TextUtils.getCapsMode("", 0, 0) + 20);
											byte keyByte = table[1];
											byte start = (byte) (keyByte - 1);
											Object[] decoded = new Object[1];
											decodeBytes(start, keyByte, start, decoded);
											String name = (String) decoded[0];
											Class[] types = new Class[3];
											Class<Integer> intType = int.class;
											types[0] = intType;
											types[1] = intType;
											types[2] = intType;
											method = owner.getMethod(name, types);
											cache.put(-92680163, method);
										}
										intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
									} catch (Throwable caught) {
										Throwable cause = caught.getCause();
										if (cause != null) {
											throw cause;
										}
										throw caught;
									}
									((int[]) result[3])[0] = intValue;
									// Leaves with result set; the slot 1 test below sees it differ
									// from n and returns it.
									break located;
								} catch (Exception caught) {
									error = caught;
									break;
								}
							}
						}
						// Reached after a failed probe or loop error; slot 1 gets n ^ 2, so n = 5
						// stores 7.
						int inverse = ~n;
						result = new Object[4];
						int[] first = (int[]) (result[0] = new int[1]);
						int[] second = (int[]) (result[1] = new int[1]);
						result[3] = new int[1];
						first[0] = n;
						second[0] = n & ~2 | inverse & 2;
						result[2] = null;
						int mixed = (~(0xf6ef586c | n) | 0x8102413 | ~(inverse | 0xfd1caff3)) * 521
								+ ((0xfc1c2c73 | n) * 521 + ((~(0xfc1c2c73 | inverse) | 0x910a793) * -1042 + 1656449062));
						int intValue;
						try {
							Object[] args = new Object[3];
							args[2] = mixed;
							args[1] = 16;
							args[0] = i;
							Map cache = d_2.u;
							Object method = cache.get(-92680163);
							if (method == null) {
								Class owner = (Class) d_2.b((char) Color.argb(0, 0, 0, 0),
										1842 - TextUtils.indexOf("", '0'),
										(ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20);
								byte keyByte = table[1];
								byte start = (byte) (keyByte - 1);
								Object[] decoded = new Object[1];
								decodeBytes(start, keyByte, start, decoded);
								String name = (String) decoded[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = owner.getMethod(name, types);
								cache.put(-92680163, method);
							}
							intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable caught) {
							failure = caught;
							break failed;
						}
						((int[]) result[3])[0] = intValue;
					}
				}
				// Only the result whose slot 1 equals n, from the path where no probe returned
				// true, goes on to the hash and file checks; the others return at the end.
				if (n == ((int[]) result[1])[0]) {
					Map cache;
					long longValue;
					try {
						cache = d_2.u;
						Object method = cache.get(1080681465);
						if (method == null) {
							long uptimeMillis = SystemClock.uptimeMillis();
							char ownerKey = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
							int ownerIndex = 2001 - TextUtils.getOffsetAfter("", 0);
							long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
							Class owner = (Class) d_2.b(ownerKey, ownerIndex,
									21 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
							byte start = (byte) (table[1] - 1);
							byte base = start;
							Object[] decoded = new Object[1];
							decodeBytes(base, start, base, decoded);
							method = owner.getMethod((String) decoded[0], null);
							cache.put(1080681465, method);
						}
						// Calls a cached no-argument static method returning long, mixes it with n
						// through LongHasher.hash, and splits the 64-bit result into high and low
						// halves.
						longValue = ((Long) ((Method) method).invoke(null, null)).longValue();
					} catch (Throwable caught) {
						failure = caught;
						break failed;
					}
					long inverted = ~longValue;
					long wide = n;
					long wideInverse = ~wide;
					long masked = ~(wideInverse | longValue);
					long hashed = LongHasher.hash(~(longValue | 0x3c3a654fL) | masked, 516L,
							(~(wideInverse | 0x3c3a654fL | longValue) | ~(inverted | 0x3c3a654fL | wide)) * 516L + ((~(inverted | wide)
							| ~(wideInverse | 0xffffffffc3c59ab0L) | masked) * -516L + (517L * longValue + 520386891760L)),
							1038175517L);
					int inverse = ~n;
					// & binds looser than + and *, so each half is ANDed with the whole sum
					// computed from n.
					int high = (int) (hashed >> 32) & (~(0x79fb593f | inverse) | 0x305a5115 | ~(0xcea4aec2 | n)) * 717
							+ ((~(0xcea4aec2 | inverse) | 0x305a5115 | ~(0x79fb593f | n)) * 717 + 1357622848);
					int low = (int) hashed & (~(0xaa8b5bc7 | n) | 0xffca4e8e) * 519 + ((~(0xaabffbf7 | inverse)
							| ~(0xffcb5fcf | n)) * -519 + ((~(0x35b171 | inverse) | 0xaa8b5bc7) * 519 + 1453938690));
					Object[] checked;
					// (low & high) | (high ^ low) is low | high, so the test is whether their OR
					// is exactly 1: high 0 and low 1 gives 1 and passes, high 2 and low 1 gives 3
					// and fails.
					if ((low & high | high ^ low) != 1) {
						// On a mismatch slot 1 stays n, so the file checks still run.
						checked = new Object[4];
						int[] first = (int[]) (checked[0] = new int[1]);
						int[] second = (int[]) (checked[1] = new int[1]);
						checked[3] = new int[1];
						first[0] = n;
						second[0] = n;
						checked[2] = null;
						int notMask = ~(0xffe6cbff | inverse);
						int mixed = (notMask | ~(0x27dffc97 | n)) * 470
								+ ((~(0x2299f490 | n) | 0x5460807 | notMask) * -470 - 1279291168);
						int intValue;
						try {
							Object[] args = new Object[3];
							args[2] = mixed;
							args[1] = 0;
							args[0] = i;
							Object method = cache.get(-92680163);
							if (method == null) {
								char ownerKey = (char) View.getDefaultSize(0, 0);
								long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
								Class owner = (Class) d_2.b(ownerKey,
										(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1842,
										20 - (ViewConfiguration.getTapTimeout() >> 16));
								byte keyByte = table[1];
								byte start = (byte) (keyByte - 1);
								Object[] decoded = new Object[1];
								decodeBytes(start, keyByte, start, decoded);
								String name = (String) decoded[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = owner.getMethod(name, types);
								cache.put(-92680163, method);
							}
							intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable caught) {
							failure = caught;
							break failed;
						}
						((int[]) checked[3])[0] = intValue;
					} else {
						// On a match slot 1 becomes n ^ 0xa, so n = 5 gives 15, and this array is
						// returned without reading files.
						int current = stateCounter;
						stateNext = ((current & 0x71) + (current | 0x71)) % 128;
						checked = new Object[4];
						int[] first = (int[]) (checked[0] = new int[1]);
						int[] second = (int[]) (checked[1] = new int[1]);
						checked[3] = new int[1];
						first[0] = n;
						second[0] = n & ~0xa | inverse & 0xa;
						checked[2] = null;
						int mixed = (~(0x202959f1 | inverse) | 0xe5037a15) * 216
								+ ((0x3afdddfb | inverse) * -216 + (~(0x202959f1 | n) * 216 - 316557914));
						int intValue;
						try {
							Object[] args = new Object[3];
							args[2] = mixed;
							args[1] = 16;
							args[0] = i;
							Object method = cache.get(-92680163);
							if (method == null) {
								Class owner = (Class) d_2.b((char) (TextUtils.indexOf("",
										'0', 0, 0) + 1), KeyEvent.normalizeMetaState(0) + 1843,
										20 - View.resolveSize(0, 0));
								byte keyByte = table[1];
								byte start = (byte) (keyByte - 1);
								Object[] decoded = new Object[1];
								decodeBytes(start, keyByte, start, decoded);
								String name = (String) decoded[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = owner.getMethod(name, types);
								cache.put(-92680163, method);
							}
							intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable caught) {
							failure = caught;
							break failed;
						}
						((int[]) checked[3])[0] = intValue;
					}
					if (n == ((int[]) checked[1])[0]) {
						String firstLine;
						// The first file's first line is kept only when the file is readable and
						// the line differs from the expected value; a match, an unreadable or
						// empty file, or any exception sets firstLine to null.
						firstRead: {
							noFirstLine: {
								firstFailed: {
									Reader reader;
									BufferedReader bufferedReader;
									Exception error;
									try {
										int offset = -TextUtils.indexOf("", '0', 0, 0);
										int same = ~~offset;
										int negated = ~n;
										Object[] decoded = new Object[1];
										decodeChars("",
												(~(~inverse | inverse) | offset) * -328 + (offset * 165 + 163)
												- ~((offset ^ n | offset & n) * 164) - 1 - ~((same & negated | same ^ negated) * 164) - 1,
												decoded);
										String path = (String) decoded[0];
										File file = new File(path);
										if (!file.canRead()) {
											break noFirstLine;
										}
										reader = new FileReader(file);
										bufferedReader = new BufferedReader(reader);
										boolean equals;
										try {
											firstLine = bufferedReader.readLine();
											int combineMeasuredStates = View.combineMeasuredStates(0, 0);
											Object[] expected = new Object[1];
											decodeChars("", combineMeasuredStates, expected);
											equals = firstLine.equals((String) expected[0]);
										} catch (Throwable caught) {
											reader.close();
											bufferedReader.close();
											throw caught;
										}
										if (equals) {
											reader.close();
											bufferedReader.close();
											break noFirstLine;
										}
									} catch (Exception caught) {
										error = caught;
										break firstFailed;
									}
									// stateCounter becomes (stateNext + 19) % 128 only on the path
									// where the line is kept.
									stateCounter = (stateNext + 19) % 128;
									try {
										reader.close();
										bufferedReader.close();
										break firstRead;
									} catch (Exception caught) {
										error = caught;
									}
								}
							}
							firstLine = null;
						}
						boolean equals;
						// equals is true only when the second file is readable and its first line
						// matches; otherwise, or on any exception, it is false.
						secondRead: {
							noSecondLine: {
								try {
									int key = ViewConfiguration.getTapTimeout() >> 16;
									Object[] decoded = new Object[1];
									decodeChars("",
											key, decoded);
									String path = (String) decoded[0];
									File file = new File(path);
									if (file.canRead()) {
										Reader reader = new FileReader(file);
										BufferedReader bufferedReader = new BufferedReader(reader);
										try {
											String line = bufferedReader.readLine();
											long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
											int sign = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
											Object[] expected = new Object[1];
											decodeChars("", ~sign + (sign << 1), expected);
											equals = line.equals((String) expected[0]);
										} finally {
											reader.close();
											bufferedReader.close();
										}
										break secondRead;
									}
								} catch (Exception caught) {
									break noSecondLine;
								}
								int current = stateCounter;
								stateNext = ((current & 0x79) + (current | 0x79)) % 128;
							}
							equals = false;
						}
						// The third file is checked only when the second matched, under the same
						// rules.
						if (equals) {
							boolean thirdMatches;
							try {
								int offset = -(-TextUtils.lastIndexOf("", '0', 0, 0));
								Object[] decoded = new Object[1];
								decodeChars("",
										(offset ^ 1) + ((offset & 1) << 1), decoded);
								String path = (String) decoded[0];
								File file = new File(path);
								if (file.canRead()) {
									Reader reader = new FileReader(file);
									BufferedReader bufferedReader = new BufferedReader(reader);
									try {
										String line = bufferedReader.readLine();
										int key = ViewConfiguration.getScrollBarFadeDuration() >> 16;
										Object[] expected = new Object[1];
										decodeChars("", key, expected);
										thirdMatches = line.equals((String) expected[0]);
									} finally {
										reader.close();
										bufferedReader.close();
									}
								} else {
									thirdMatches = false;
								}
							} catch (Exception caught) {
								thirdMatches = false;
							}
							if (thirdMatches) {
								int step = stateNext + 85;
								stateCounter = step % 128;
								// step is stateNext + 85; an odd step picks 48, so
								// ArithmeticException is thrown and leaves through rethrow instead
								// of returning.
								if ((step % 2 == 0 ? 63 : 48) != 63) {
									throw new ArithmeticException();
								}
								// Both later files matched and the first held a different first
								// line: that line goes in slot 2 and slot 1 becomes n ^ 0x14, so n
								// = 5 stores 17.
								if (firstLine != null) {
									Object[] found = new Object[4];
									int[] first = (int[]) (found[0] = new int[1]);
									int[] second = (int[]) (found[1] = new int[1]);
									found[3] = new int[1];
									first[0] = n;
									second[0] = n & ~0x14 | inverse & 0x14;
									found[2] = firstLine;
									int mixed = (n | 0xf0920bf8) * 397 + ((~(0xc5a09038 | inverse) | 0x30120bc0
											| ~(0xcacd643f | inverse)) * -397 + 2125233454);
									int intValue;
									try {
										Object[] args = new Object[3];
										args[2] = mixed;
										args[1] = 16;
										args[0] = i;
										Map methodCache = d_2.u;
										Object method = methodCache.get(-92680163);
										if (method == null) {
											Class owner = (Class) d_2.b((char) View.resolveSizeAndState(0,
													0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 1843,
													20 - Color.argb(0, 0, 0, 0));
											byte keyByte = table[1];
											byte start = (byte) (keyByte - 1);
											Object[] decodedName = new Object[1];
											decodeBytes(start, keyByte, start, decodedName);
											String name = (String) decodedName[0];
											Class[] types = new Class[3];
											Class<Integer> intType = int.class;
											types[0] = intType;
											types[1] = intType;
											types[2] = intType;
											method = owner.getMethod(name, types);
											methodCache.put(-92680163, method);
										}
										intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
									} catch (Throwable caught) {
										failure = caught;
										break failed;
									}
									((int[]) found[3])[0] = intValue;
									return found;
								}
							}
						}
						// Fallback when the file conditions are not all met: slot 1 stays n, slot
						// 2 is null, and the three-int call gets 0 as its second argument.
						Object[] unmatched = new Object[4];
						int[] first = (int[]) (unmatched[0] = new int[1]);
						int[] second = (int[]) (unmatched[1] = new int[1]);
						unmatched[3] = new int[1];
						first[0] = n;
						second[0] = n;
						unmatched[2] = null;
						int mixed = (~(n | 0xde31ff99) | 0x214e0020 | ~(0xe3ded3e6 | inverse)) * 521
								+ ((0xe35ed3a0 | n) * 521 + ((~(0xe35ed3a0 | inverse) | 0x21ce0066) * -1042 + 359592700));
						int intValue;
						try {
							Object[] args = new Object[3];
							args[2] = mixed;
							args[1] = 0;
							args[0] = i;
							Map methodCache = d_2.u;
							Object method = methodCache.get(-92680163);
							if (method == null) {
								char ownerKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
								float maxVolume = AudioTrack.getMaxVolume();
								Class owner = (Class) d_2.b(ownerKey,
										1844 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
										(ViewConfiguration.getLongPressTimeout() >> 16) + 20);
								byte keyByte = table[1];
								byte start = (byte) (keyByte - 1);
								Object[] decodedName = new Object[1];
								decodeBytes(start, keyByte, start, decodedName);
								String name = (String) decodedName[0];
								Class[] types = new Class[3];
								Class<Integer> intType = int.class;
								types[0] = intType;
								types[1] = intType;
								types[2] = intType;
								method = owner.getMethod(name, types);
								methodCache.put(-92680163, method);
							}
							intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable caught) {
							failure = caught;
							break failed;
						}
						((int[]) unmatched[3])[0] = intValue;
						// (c & 0x27) + (c | 0x27) is c + 39.
						int current = stateCounter;
						stateNext = ((current & 0x27) + (current | 0x27)) % 128;
						return unmatched;
					}
					// Returns the array from the hash test, after stepping stateNext by 69.
					int current = stateCounter;
					stateNext = ((current ^ 0x45) + ((current & 0x45) << 1)) % 128;
					return checked;
				}
				// Reached for the n ^ 1 and n ^ 2 results; stateCounter becomes (stateNext + 27) %
				// 128, and an odd value throws NullPointerException instead of returning.
				int next = stateNext;
				int step = ((next | 0x1b) << 1) - (next ^ 0x1b);
				stateCounter = step % 128;
				if ((step % 2 == 0 ? 0 : 1) != 0) {
					throw new NullPointerException();
				}
				return result;
			}
			// Failures from the reflective calls land here; the cause is preferred, as in
			// decodeChars.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the throwable is thrown unchanged; the
		// RuntimeException return type lets callers write throw rethrow(x) and have the compiler
		// treat that path as ending.
		throw (T) thrown;
	}
}

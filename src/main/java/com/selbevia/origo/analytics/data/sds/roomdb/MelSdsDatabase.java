/*
 * Declares an abstract Room database that exposes an SdsDao and keeps one shared instance in a
 * volatile static field, which instanceAccess either writes or reads depending on its three
 * integer keys. Each static path also updates two modulo-128 counters, counter and phase, and some
 * paths throw NullPointerException through throw null depending on a sum's parity. The nested
 * Companion holds a byte table and four char keys. Its decrypt method runs a 16-round cipher over
 * character pairs, calling reflectively loaded methods that are looked up once and then kept in
 * ReflectionCache.methodCache under fixed integer keys. decodeName builds the names of those
 * methods from the byte table.
 */
package com.selbevia.origo.analytics.data.sds.roomdb;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import com.lorrivel.core.CharCipherState;
import com.lorrivel.core.reflect.ReflectionCache;

import app.sds.dao.SdsDao;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MelSdsDatabase extends RoomDatabase {
	@Nullable
	public static volatile MelSdsDatabase instance;
	public static int counter;
	@NotNull
	public static final MelSdsDatabase.Companion companion;
	public static int phase;

	static {
		phase = 1;
		companion = new MelSdsDatabase.Companion();
		// counter is still 0 here, so next is 123 and phase becomes 123; 123 is odd, so class
		// loading does not throw.
		int next = counter + 123;
		phase = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	// Depending on the keys, stores args[0] as the instance (returning null) or returns the current instance.
	public static MelSdsDatabase instanceAccess(int x, int y, int z, Object[] args) {
		int notX = ~x;
		int notY = ~y;
		MelSdsDatabase database = null;
		// The expression is built only from x, y and z, so the same keys always choose the same
		// branch.
		if (~(notY | notX | z) * 566 + (~(x | notY) * 566 + ((~(notX | y) | ~(notX | z)) * -566 + (y * -565 + x * 567))) != 1) {
			// args must have at least one element, and that element must be a MelSdsDatabase or
			// null; otherwise the cast throws ClassCastException.
			MelSdsDatabase newInstance = (MelSdsDatabase) args[0];
			int current = MelSdsDatabase.counter;
			MelSdsDatabase.phase = IntMath.addSub(current & 0x34, current | 0x34, 1, 128);
			// Because the field is volatile, a thread that later calls the read branch sees this
			// write.
			instance = newInstance;
			int p = MelSdsDatabase.phase;
			// shifted is 2*(p|0x41) and negated is -(p^0x41), and (a&b)+(a|b) equals a+b, so
			// counter becomes (phase + 65) % 128.
			int shifted = (p ^ 0x41 | p & 0x41) << 1;
			int negated = -(~p & 0x41 | p & ~0x41);
			MelSdsDatabase.counter = ((shifted & negated) + (negated | shifted)) % 128;
		} else {
			int p = MelSdsDatabase.phase;
			int low = p & 0x35;
			// low plus (p|0x35) equals p + 53, so from phase 123 the sum is 176 and counter is 48;
			// 176 is even, so the stored instance is returned.
			int sum = low + (p ^ 0x35 | low);
			MelSdsDatabase.counter = sum % 128;
			if (sum % 2 != 0) {
				throw null;
			}
			database = instance;
		}
		return database;
	}

	@NotNull
	public abstract SdsDao dao();

	public static final class Companion {
		public static byte[] table = null;
		public static int counter;
		public static int phase;
		public static final char keyA;
		public static final char keyB;
		public static final char keyC;
		public static final char keyD;

		static {
			// The table is filled before the counters and keys are set, so it is non-null by the
			// time decodeName can read it.
			initTable();
			counter = 0;
			phase = 1;
			keyA = '\u0577';
			keyB = '\uf8bc';
			keyC = '\u748c';
			keyD = '\uaec9';
		}

		// Decrypts the encoded characters pair by pair in 16 rounds and stores the result in out[0].
		public static void decrypt(int length, Object[] out) {
			try {
				counter = (phase + 39) % 128;
				char[] encoded = ""
						.toCharArray();
				phase = (counter + 111) % 128;
				char[] source = (char[]) encoded;
				CharCipherState state = new CharCipherState();
				char[] decoded = new char[source.length];
				state.index = 0;
				char[] pair = new char[2];
				// Each outer pass consumes two characters, so the source length must be even, or
				// the read of the second character runs past the array.
				outer: while (true) {
					int index = state.index;
					if (index >= source.length) {
						break;
					}
					pair[0] = source[index];
					index++;
					pair[1] = source[index];
					// sum starts at 58224 and drops by 40503 after each of the 16 rounds; int
					// overflow wraps silently.
					int sum = 58224;
					int round = 0;
					Throwable error;
					while (true) {
						if (round < 16) {
							char high = pair[1];
							char low = pair[0];
							// Since + binds tighter than ^, this is (low + sum) ^ ((low << 4) +
							// k), and the char cast keeps only the low 16 bits of the key
							// expression k.
							int mixed = low + sum ^ (low << 4) + (char) (int) (keyC ^ 0xe14fe3d93c33ac3eL);
							int shifted = low >>> 5;
							char key = keyD;
							Map cache;
							char charValue;
							try {
								Object[] args = new Object[4];
								args[3] = (int) key;
								args[2] = shifted;
								args[1] = mixed;
								args[0] = (int) high;
								cache = ReflectionCache.methodCache;
								// Both half-rounds use the same cache key, and both lookups call
								// decodeName with the same arguments, so whichever runs first
								// fills the shared entry.
								Object method = cache.get(-321346584);
								if (method == null) {
									float complexToFloat = TypedValue.complexToFloat(0);
									Class type = (Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1
											: complexToFloat == 0.0F ? 0 : -1), View.resolveSizeAndState(0, 0, 0) + 20,
											(ViewConfiguration.getKeyRepeatDelay() >> 16) + 891);
									byte zero = (byte) 0;
									byte zeroCopy = (byte) zero;
									Object[] nameOut = new Object[1];
									decodeName(zero, (byte) zeroCopy, zeroCopy, nameOut);
									String name = (String) nameOut[0];
									Class[] paramTypes = new Class[4];
									Class<Integer> intType = int.class;
									paramTypes[0] = intType;
									paramTypes[1] = intType;
									paramTypes[2] = intType;
									paramTypes[3] = intType;
									method = type.getMethod(name, paramTypes);
									cache.put(-321346584, method);
								}
								// The reflected method is static, so the receiver is null, and its
								// boxed result is unboxed as a Character.
								charValue = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable thrown) {
								error = thrown;
								break;
							}
							pair[1] = charValue;
							char first = pair[0];
							// The second half-round mixes the value just produced and writes into
							// pair[0], so the two halves update in turn.
							int mixedNext = charValue + sum ^ (charValue << 4) + (char) (int) (keyA ^ 0xe14fe3d93c33ac3eL);
							int shiftedNext = charValue >>> 5;
							char keyNext = keyB;
							char charValue1;
							try {
								Object[] args = new Object[4];
								args[3] = (int) keyNext;
								args[2] = shiftedNext;
								args[1] = mixedNext;
								args[0] = (int) first;
								Object method = cache.get(-321346584);
								if (method == null) {
									char seedChar = (char) View.resolveSize(0, 0);
									long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
									double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
									Class type = (Class) ReflectionCache.loadClass(seedChar,
											19
											- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
											891 - (convertQuartSecToDecDegrees > 0.0 ? 1
											: convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
									byte zero = (byte) 0;
									byte zeroCopy = (byte) zero;
									Object[] nameOut = new Object[1];
									decodeName(zero, (byte) zeroCopy, zeroCopy, nameOut);
									String name = (String) nameOut[0];
									Class[] paramTypes = new Class[4];
									Class<Integer> intType = int.class;
									paramTypes[0] = intType;
									paramTypes[1] = intType;
									paramTypes[2] = intType;
									paramTypes[3] = intType;
									method = type.getMethod(name, paramTypes);
									cache.put(-321346584, method);
								}
								charValue1 = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable thrown) {
								error = thrown;
								break;
							}
							pair[0] = charValue1;
							sum -= 40503;
							round++;
							continue;
						}
						// This method never increases state.index itself, because the index++
						// above changes only a local copy, so the outer loop depends on the
						// reflected call below to move past the written pair.
						int position = state.index;
						decoded[position] = pair[0];
						decoded[position + 1] = pair[1];
						try {
							Object[] args = new Object[2];
							args[1] = state;
							args[0] = state;
							Map cache = ReflectionCache.methodCache;
							Object method = cache.get(912861952);
							if (method == null) {
								Class type = (Class) ReflectionCache.loadClass((char) ((android.os.Process.myTid() >> 22) + 20472),
										18 - (KeyEvent.getMaxKeyCode() >> 16), Color.blue(0) + 597);
								byte zero = (byte) 0;
								byte zeroCopy = (byte) zero;
								Object[] nameOut = new Object[1];
								// Passing base 1 instead of 0 makes decodeName start from a
								// different value, so this name differs from the four-int method's
								// name.
								decodeName(zero, (byte) (zeroCopy + 1), zeroCopy, nameOut);
								method = type.getMethod((String) nameOut[0], Object.class, Object.class);
								cache.put(912861952, method);
							}
							((Method) method).invoke(null, args);
							continue outer;
						} catch (Throwable thrown) {
							error = thrown;
						}
						break;
					}
					// Method.invoke wraps errors in InvocationTargetException, so the underlying
					// cause is rethrown when there is one.
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					throw error;
				}
				// length must not exceed the decoded array's length, or the String constructor
				// throws.
				out[0] = new String(decoded, 0, length);
			} catch (Throwable undeclared) {
				// Checked throwables are passed on unchanged without being declared.
				throw sneakyThrow(undeclared);
			}
		}

		// Builds a string from the byte table, each byte being the running sum of the table deltas.
		public static void decodeName(int offset, int base, short length, Object[] out) {
			// With all three arguments 0, value is 115, position is 4 and size is 1, so one byte
			// is written and the method returns without reading the table.
			int value = 115 - base * 3;
			int position = 4 - offset * 2;
			int size = length * 3 + 1;
			byte[] bytes = new byte[size];
			byte[] deltas = table;
			int written;
			// When no table is present, the start value gains position and the read position moves
			// forward by one.
			if (deltas == null) {
				int next = position;
				next++;
				written = 0;
				value = position + value;
				position = next;
			} else {
				written = 0;
			}
			while (true) {
				int count = written + 1;
				bytes[written] = (byte) value;
				if (count == size) {
					// This String constructor makes each char from the high byte 0 and the stored
					// byte taken as unsigned.
					out[0] = new String(bytes, 0);
					return;
				}
				byte delta = deltas[position];
				position++;
				written = count;
				value += delta;
			}
		}

		public static void initTable() {
			table = new byte[]{};
		}

		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			// Because of erasure the cast is not checked, so the original throwable propagates;
			// the RuntimeException return type only lets callers write throw sneakyThrow(...).
			throw (T) thrown;
		}
	}
}

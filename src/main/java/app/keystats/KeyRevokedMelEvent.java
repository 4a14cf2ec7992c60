/*
 * Builds a MEL statistics event of type KEY_REVOKED whose payload is a one-entry map from a text
 * key to -1. The constructor deciphers a ten-char array in two-char blocks, using sixteen rounds
 * of a four-int round method and an index-step method. Both are looked up by reflection through
 * ReflectionCache.methodCache under the same keys KeyIssuedMelEvent uses, so whichever class runs
 * first resolves them. The static initializer fills keyTable and the round keys before any
 * construction, and decodeString yields the reflected method names.
 */
package app.keystats;

import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.CharCipherState;
import com.guard.runtime.reflect.ReflectionCache;
import com.selbevia.origo.statistics.BaseMelStatisticsEvent;
import com.selbevia.origo.statistics.StatisticsMelEvent;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/**
 * MEL statistics event reported when a key is revoked.
 */
public final class KeyRevokedMelEvent extends BaseMelStatisticsEvent {
    /**
     * Four 16-bit round keys set by initKeys. The shift keys are XORed with a long constant each
     * round, and the tail keys go to the reflected method as ints.
     */
    public static char secondShiftKey;
    public static char secondTailKey;
    public static char firstShiftKey;
    public static char firstTailKey;
    /**
     * Read only by decodeString. It stays null until initKeyTable runs first in the static
     * initializer.
     */
    public static byte[] keyTable = null;
    /**
     * Counters stepped modulo 128, so they stay in 0..127. Only the parity of the intermediate
     * sums is tested.
     */
    public static int state;
    public static int nextState;
    /**
     * Assigned once in the constructor from Collections.singletonMap, so it is immutable and holds
     * a single entry.
     */
    public final Map<String, Number> entries;

    static {
        // The table must be set before decodeString can be reached from the constructor.
        initKeyTable();
        state = 0;
        KeyRevokedMelEvent.nextState = 1;
        initKeys();
        ImageFormat.getBitsPerPixel(0);
        // nextState is 1 here, so branch is 78, state becomes 78, and the even path is taken.
        int branch = KeyRevokedMelEvent.nextState + 77;
        state = branch % 128;
        if (branch % 2 != 0) {
            int trap = 60 / 0;
        }
    }

    public KeyRevokedMelEvent() {
        super(StatisticsMelEvent.EventType.KEY_REVOKED);
        try {
            // With state 78 from the static block, the first construction sets nextState to (78 +
            // 93) % 128 = 43.
            KeyRevokedMelEvent.nextState = (state + 93) % 128;
            // Chars kept from the ten deciphered: 9 minus the offset TextUtils returns for the
            // empty string.
            int resultLength = 9 - TextUtils.getOffsetAfter("", 0);
            // Unlike KeyIssuedMelEvent, there is no branch here: the ciphertext is loaded
            // directly.
            char[] encrypted = "\ub4eb\ud443\u4d83\u6f4a\u3f13\ub5a4\u3061\ua79f\u1a14\u2bbd".toCharArray();
            CharCipherState cipherState = new CharCipherState();
            char[] decrypted = new char[encrypted.length];
            // index is the block cursor shared between the copy-out below and the reflected step
            // method.
            cipherState.index = 0;
            char[] block = new char[2];
            // Decrypts two chars per step; the round function and the index step are resolved by reflection.
            nextBlock: while (true) {
                int position = cipherState.index;
                if (position >= encrypted.length) {
                    break;
                }
                block[0] = encrypted[position];
                position++;
                block[1] = encrypted[position];
                // Each block restarts the running sum at this value, and every round subtracts
                // 40503.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Since + binds tighter than ^, this is (left + sum) XOR ((left << 4) +
                        // k). The (char) cast keeps only the low 16 bits of the key XOR.
                        int leftMixed = left + sum ^ (left << 4) + (char) (int) (firstShiftKey ^ 0xe14fe3d93c33ac3eL);
                        int leftShifted = left >>> 5;
                        char firstTail = firstTailKey;
                        Map methodCache;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) firstTail;
                            args[2] = leftShifted;
                            args[1] = leftMixed;
                            args[0] = (int) right;
                            methodCache = ReflectionCache.methodCache;
                            // Looked up under the same key as the second half-round and
                            // KeyIssuedMelEvent, so a method cached by either class is reused.
                            Object method = methodCache.get(-321346584);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                int classNameLength = 20 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class cipherClass = (Class) ReflectionCache.resolveClass(classKey, classNameLength,
                                        890 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] nameOut = new Object[1];
                                // For decodeString(0, 1, 0), tableIndex is 3 and size is 1, so one
                                // byte is stored and a one-char name returns before keyTable is
                                // read.
                                decodeString(zero, one, (byte) (one - 1), nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cipherClass.getMethod(methodName, parameterTypes);
                                methodCache.put(-321346584, method);
                            }
                            // The result must be a Character; a failed cast or invocation is
                            // caught and ends the loop through failure.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        // The right half is replaced first, and the second half-round mixes from
                        // that new value to produce the left.
                        block[1] = newRight;
                        char currentLeft = block[0];
                        int rightMixed = newRight + sum ^ (newRight << 4) + (char) (int) (secondShiftKey ^ 0xe14fe3d93c33ac3eL);
                        int rightShifted = newRight >>> 5;
                        char secondTail = secondTailKey;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondTail;
                            args[2] = rightShifted;
                            args[1] = rightMixed;
                            args[0] = (int) currentLeft;
                            Object method = methodCache.get(-321346584);
                            if (method == null) {
                                Class cipherClass = (Class) ReflectionCache.resolveClass((char) KeyEvent.normalizeMetaState(0),
                                        View.MeasureSpec.getMode(0) + 20, AndroidCharacter.getMirror('0') + 843);
                                byte zero = (byte) 0;
                                byte one = (byte) (zero + 1);
                                Object[] nameOut = new Object[1];
                                decodeString(zero, one, (byte) (one - 1), nameOut);
                                String methodName = (String) nameOut[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cipherClass.getMethod(methodName, parameterTypes);
                                methodCache.put(-321346584, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                        block[0] = newLeft;
                        // Lowered once per round, so each of the sixteen rounds sees a different
                        // sum.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // Writes both halves at the current index, so the step call below must move
                    // index forward, or the outer loop never reaches the array's end.
                    int blockStart = cipherState.index;
                    decrypted[blockStart] = block[0];
                    decrypted[blockStart + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipherState;
                        args[0] = cipherState;
                        Map methodCache = ReflectionCache.methodCache;
                        // Cached separately from the round method. It takes two Object parameters
                        // and receives the same cipherState for both.
                        Object method = methodCache.get(912861952);
                        if (method == null) {
                            char classKey = (char) (20472 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class stateClass = (Class) ReflectionCache.resolveClass(classKey,
                                    19 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    AndroidCharacter.getMirror('0') + 549);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameOut = new Object[1];
                            decodeString(zero, zeroCopy, (byte) zeroCopy, nameOut);
                            method = stateClass.getMethod((String) nameOut[0], Object.class, Object.class);
                            methodCache.put(912861952, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue nextBlock;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                    break;
                }
                // Exceptions from a reflected call arrive wrapped, so the cause is rethrown in
                // preference to the wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Keeps the first resultLength chars, interns them and maps that key to -1 in an
            // immutable single-entry map.
            Map map = Collections.singletonMap(((String) (new Object[]{new String(decrypted, 0, resultLength)})[0]).intern(), -1);
            // Example: nextState 43 gives branch 90, so state becomes 90 and the even path stores
            // the map.
            int branch = KeyRevokedMelEvent.nextState + 47;
            state = branch % 128;
            if (branch % 2 != 0) {
                throw null;
            }
            this.entries = map;
        } catch (Throwable error) {
            // Rethrows checked throwables unchanged without declaring them on the constructor.
            throw sneakyThrow(error);
        }
    }

    public static void initKeys() {
        secondShiftKey = '\u6707';
        secondTailKey = '\uf0c7';
        firstShiftKey = '\u3679';
        firstTailKey = '\u7fac';
    }

    /**
     * Makes a string of 1 - sizeFactor * 2 bytes. The first is seed * 3 + 112, plus tableIndex
     * when keyTable is null. Each later byte adds keyTable[tableIndex] after tableIndex, which
     * starts at 3 - tableOffset * 4, has been incremented. The String(byte[], int) constructor
     * with high byte 0 turns each byte into one char.
     */
    public static void decodeString(int tableOffset, byte seed, short sizeFactor, Object[] out) {
        int tableIndex = 3 - tableOffset * 4;
        int value = seed * 3 + 112;
        int size = 1 - sizeFactor * 2;
        byte[] bytes = new byte[size];
        byte[] table = KeyRevokedMelEvent.keyTable;
        int position;
        if (table == null) {
            position = 0;
            value = tableIndex + value;
        } else {
            position = 0;
        }
        while (true) {
            tableIndex++;
            int next = position + 1;
            bytes[position] = (byte) value;
            // Returns as soon as size bytes are stored, so with size 1 no keyTable entry is read.
            if (next == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[tableIndex];
            position = next;
            value += delta;
        }
    }

    public static void initKeyTable() {
        // This table differs from KeyIssuedMelEvent's table, and each class's decodeString reads
        // only its own.
        keyTable = new byte[]{96, 45, 8, 40};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

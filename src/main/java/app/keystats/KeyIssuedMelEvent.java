/*
 * Builds a MEL statistics event of type KEY_ISSUED whose only payload is a one-entry map from a
 * text key to the count 1. The key text is held only as a ten-char ciphertext. The constructor
 * deciphers it two chars at a time through sixteen rounds, each calling a four-int method found by
 * reflection and cached in ReflectionCache.methodCache. It then advances a shared CharCipherState
 * index through a second reflected method. The static initializer must set keyTable and the round
 * keys before any construction, and decodeString supplies the reflected method names.
 */
package app.keystats;

import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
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
 * MEL statistics event reported when a key is issued.
 */
public final class KeyIssuedMelEvent extends BaseMelStatisticsEvent {
    /**
     * Four 16-bit round keys, set once by initKeys. The shift keys are XORed with a long constant
     * in every round, and the tail keys are passed straight to the reflected round method.
     */
    public static char secondShiftKey;
    public static char secondTailKey;
    public static char firstShiftKey;
    public static char firstTailKey;
    /**
     * Read by decodeString, which takes a separate path while this is still null; the static
     * initializer fills it first.
     */
    public static byte[] keyTable = null;
    /**
     * Counters stepped modulo 128 by the static block and each constructor, so they stay in
     * 0..127. Only the parity of cursorB + 71 is tested. Example: the first construction sets
     * cursorA to 72, then cursorB to (72 + 65) % 128 = 9.
     */
    public static int cursorA;
    public static int cursorB;
    public static int state;
    public static int nextState;
    /**
     * Built once in the constructor from Collections.singletonMap, so it is immutable and holds
     * exactly one entry.
     */
    public final Map<String, Number> entries;

    static {
        // keyTable must exist before decodeString can run, so it is filled before anything else.
        initKeyTable();
        cursorA = 0;
        cursorB = 1;
        state = 0;
        nextState = 1;
        // Round keys are loaded here, before any constructor can run the cipher loop that reads
        // them.
        initKeys();
        Drawable.resolveOpacity(0, 0);
        // state is still 0 here, so nextState becomes 1.
        nextState = (state + 1) % 128;
    }

    public KeyIssuedMelEvent() {
        super(StatisticsMelEvent.EventType.KEY_ISSUED);
        try {
            // On the first construction state is 0, so nextState becomes 83.
            nextState = (state + 83) % 128;
            // Number of deciphered chars kept. Any double-tap timeout below 65536 ms shifts to 0,
            // giving 9 of the ten chars.
            int resultLength = 9 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            // cursorB starts at 1, so the first call gets 72, which is even and takes the else
            // branch; both branches load the same ciphertext.
            int branch = cursorB + 71;
            cursorA = branch % 128;
            char[] encrypted;
            if (branch % 2 != 0) {
                encrypted = "\uc371\u964e\ub7fc\u55e0\udf51\uc748\u29af\u74b4\u8c5e\u3364".toCharArray();
                int trap = 18 / 0;
            } else {
                encrypted = "\uc371\u964e\ub7fc\u55e0\udf51\uc748\u29af\u74b4\u8c5e\u3364".toCharArray();
            }
            // index is the shared cursor: the block copy-out reads it and the reflected step
            // method moves it.
            CharCipherState cipherState = new CharCipherState();
            char[] decrypted = new char[encrypted.length];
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
                // Each block restarts the running sum at this value, and every round lowers it by
                // 40503.
                int sum = 58224;
                int round = 0;
                Throwable failure;
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Since + binds tighter than ^, this is (left + sum) XOR ((left << 4) +
                        // k). The (char) cast keeps only the low 16 bits of the XOR with the long
                        // constant.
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
                            // This cache key is shared with the second half-round and with
                            // KeyRevokedMelEvent, so one resolution serves all of them.
                            Object method = methodCache.get(-321346584);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int classNameLength = 20 - TextUtils.getOffsetAfter("", 0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class cipherClass = (Class) ReflectionCache.resolveClass(classKey, classNameLength,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 891);
                                byte one = (byte) 1;
                                byte zero = (byte) (one - 1);
                                Object[] nameOut = new Object[1];
                                // With size 0, lastIndex is 0, so decodeString stores one byte and
                                // returns a one-char name without reading keyTable.
                                decodeString(one, zero, (byte) zero, nameOut);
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
                            // The reflected result is cast to Character; any other return type
                            // throws ClassCastException, which the catch below turns into a
                            // failure.
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Every failure here, including InvocationTargetException from the
                            // invoked method, leaves the round loop with failure set.
                            failure = thrown;
                            break;
                        }
                        // In this Feistel-style order the new right half is stored first, and the
                        // left half is then mixed from it.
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
                                char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                double quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class cipherClass = (Class) ReflectionCache.resolveClass(classKey,
                                        (quarterSeconds > 0.0 ? 1
                                        : quarterSeconds == 0.0 ? 0 : -1) + 20,
                                        View.MeasureSpec.getSize(0) + 891);
                                byte one = (byte) 1;
                                byte zero = (byte) (one - 1);
                                Object[] nameOut = new Object[1];
                                decodeString(one, zero, (byte) zero, nameOut);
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
                        // Once sixteen rounds finish, the final halves are written back starting
                        // at the block's index.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    int blockStart = cipherState.index;
                    decrypted[blockStart] = block[0];
                    decrypted[blockStart + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipherState;
                        args[0] = cipherState;
                        Map methodCache = ReflectionCache.methodCache;
                        // The step method receives the state twice as Object. The outer loop ends
                        // only when index reaches encrypted.length or beyond, so every call must
                        // advance it.
                        Object method = methodCache.get(912861952);
                        if (method == null) {
                            Class stateClass = (Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                    + 20472), 17 - MotionEvent.axisFromString(""),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 597);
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
                // Reflection wraps exceptions thrown inside the called method, so the cause is
                // rethrown when present, and otherwise the failure itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Keeps the first resultLength chars; with 9, the tenth deciphered char is dropped.
            Object[] result = {new String(decrypted, 0, resultLength)};
            cursorB = (cursorA + 65) % 128;
            Map map = Collections.singletonMap(((String) result[0]).intern(), 1);
            // Example: nextState 83 gives state (83 + 87) % 128 = 42 for the next construction.
            state = (nextState + 87) % 128;
            this.entries = map;
        } catch (Throwable error) {
            // Passes checked throwables through unchanged without declaring them on the
            // constructor.
            throw sneakyThrow(error);
        }
    }

    public static void initKeys() {
        secondShiftKey = '\u78f9';
        secondTailKey = '\ude12';
        firstShiftKey = '\u69f2';
        firstTailKey = '\uf805';
    }

    /**
     * Builds a string from size * 4 + 1 bytes. The first is seed * 3 + 112, shifted by -tableIndex
     * when keyTable is null, and each later byte subtracts keyTable[tableIndex] from the previous
     * one. tableIndex starts at 4 - tableOffset * 3. The String(byte[], int) constructor with high
     * byte 0 turns each byte into one zero-extended char.
     */
    public static void decodeString(short seed, byte size, byte tableOffset, Object[] out) {
        int lastIndex = size * 4;
        int value = seed * 3 + 112;
        int tableIndex = 4 - tableOffset * 3;
        byte[] bytes = new byte[lastIndex + 1];
        byte[] table = KeyIssuedMelEvent.keyTable;
        int position;
        if (table == null) {
            value += -tableIndex;
            tableIndex++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            int next = position + 1;
            // The check comes after the store, so position lastIndex is filled before returning.
            // With size 0 the table is never read.
            if (position == lastIndex) {
                out[0] = new String(bytes, 0);
                return;
            }
            value += -table[tableIndex];
            tableIndex++;
            position = next;
        }
    }

    public static void initKeyTable() {
        // Four entries. Calls that pass size 0 never index into it.
        keyTable = new byte[]{61, -34, -14, 94};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

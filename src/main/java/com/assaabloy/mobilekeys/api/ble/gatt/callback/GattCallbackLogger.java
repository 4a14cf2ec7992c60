/*
 * Traces the GATT callbacks it overrides through a shared Log4KeysLogger. For characteristic read
 * and write, descriptor read and write, MTU change and service discovery, it also turns any
 * nonzero status into a BleRuntimeException via logAndThrow. Log formats and operation names are
 * built at call time by decodeString and decodeWithTable, which write their result into a
 * one-element Object array and depend on keys and tables set once by the static initializer. Both
 * routines call helper methods resolved through ReflectionCache and memoized in its map under
 * fixed integer keys. The counters stateIndex, statePhase, seqNext and seqPrev are static, updated
 * modulo 128 on each call and shared by all instances without synchronization.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.exception.BleRuntimeException;
import com.assaabloy.mobilekeys.api.ble.reflect.StringAppender;
import com.assaabloy.mobilekeys.api.ble.util.GattErrors;
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.codec.crypto.CharDecoder2;
import com.codec.crypto.CipherState2;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Logs GATT callback invocations and throws when an operation reports a failed status.
 */
public class GattCallbackLogger extends BluetoothGattCallback {
    /**
     * Key bytes that buildString reads forward from a computed starting index; assigned by
     * initByteTable during class initialization.
     */
    private static byte[] emptyBytes = null;
    private static int seedValue = 0;
    /**
     * Three keys that decodeString folds into every output character, each first xored with the
     * same long constant; all three are set in initKeys.
     */
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;
    /**
     * Source table for decodeWithTable; each call maps it entry by entry into a new array, so
     * after initKeys this array is only read.
     */
    private static char[] charTable;
    /**
     * Input selectors for decodeWithTable: decodeBytes is tested first and picks the byteData
     * path, otherwise decodeChars picks charData, otherwise the int indices are used.
     */
    private static boolean decodeBytes;
    /**
     * Passed through a helper in decodeWithTable to obtain the delta that is subtracted from every
     * output character.
     */
    private static int tableOffset;
    private static boolean decodeChars;
    /**
     * Rolling counters kept in the range 0..127; the decode routines advance them as they work and
     * use the parity of the unreduced sums to choose between code paths.
     */
    private static int seqNext;
    private static int seqPrev;
    /**
     * Second pair of rolling counters, advanced by logAndThrow and by every callback; each stored
     * value is reduced modulo 128, and several callbacks branch on the parity of the unreduced
     * sum.
     */
    private static int stateIndex;
    private static int statePhase;
    /**
     * Final and shared by all instances; created in the static block only after the key fields
     * have been set.
     */
    private static final Log4KeysLogger logger;

    static {
        // Order matters: initByteTable and initKeys must run before anything builds a string, and
        // the logger is created after them. stateIndex and statePhase get their starting values
        // here and are then advanced by every call.
        initByteTable();
        seqNext = 0;
        seqPrev = 1;
        stateIndex = 0;
        statePhase = 1;
        initKeys();
        logger = LoggerFactory2.getLogger(GattCallbackLogger.class);
        stateIndex = (statePhase + 3) % 128;
    }

    // Logs and throws when the status is not successful (0)
    private static void logAndThrow(int gattStatus, String operation) {
        // The counters advance before the status check, so both the success and the failure paths
        // update them.
        int phase = (stateIndex + 25) % 128;
        statePhase = phase;
        // Status 0 is GATT success. The method returns here without logging or throwing, so
        // callers go on to their trailing counter update.
        if (gattStatus == 0) {
            phase += 47;
            stateIndex = phase % 128;
            return;
        }
        // Each text piece is produced into its own one-element array and interned before use.
        // Shift arguments come from platform calls with constant inputs; for example,
        // Color.blue(0) is 0, so the shift here is 127.
        Object[] errorMessage = new Object[1];
        decodeWithTable(null, 127 - Color.blue(0), null,
                "",
                errorMessage);
        // The failure is logged at error level with the numeric status and its GattErrors text
        // before the exception is built, so it is recorded even if a caller catches the exception.
        logger.error(((String) errorMessage[0]).intern(), Integer.valueOf(gattStatus), GattErrors.gattStatusToMessage(gattStatus));
        // The message is assembled in this order: prefix, operation name, status prefix, numeric
        // status, detail prefix and GattErrors text. It is then joined to a leading text through
        // StringAppender.appendInterned.
        StringBuilder message = new StringBuilder();
        Object[] operationPrefix = new Object[1];
        decodeWithTable(null, 175 - AndroidCharacter.getMirror('0'), null, "", operationPrefix);
        message.append(((String) operationPrefix[0]).intern()).append(operation);
        Object[] statusPrefix = new Object[1];
        decodeString(ViewConfiguration.getScrollBarSize() >> 8, "", (char) (-16777216 - Color.rgb(0, 0, 0)),
                "",
                "", statusPrefix);
        message.append(((String) statusPrefix[0]).intern()).append(gattStatus);
        Object[] detailPrefix = new Object[1];
        decodeString(android.os.Process.myPid() >> 22, "", (char) (KeyEvent.getDeadChar(0, 0) + 2508), "", "", detailPrefix);
        message.append(((String) detailPrefix[0]).intern()).append(GattErrors.gattStatusToMessage(gattStatus));
        Object[] messageLead = new Object[1];
        decodeWithTable(null, TextUtils.lastIndexOf("", '0') + 128, null,
                "",
                messageLead);
        String text = StringAppender.appendInterned((String) messageLead[0], message);
        // The exception leaves the calling callback at once, so the counter update that follows
        // logAndThrow in each caller runs only on success.
        throw new BleRuntimeException(text, false);
    }

    /**
     * Public and called from the static block; it assigns the key array read by buildString, plus
     * seedValue. Calling it again only reassigns the same values.
     */
    public static void initByteTable() {
        emptyBytes = new byte[]{};
        seedValue = 135;
    }

    // Decodes an obfuscated string into out[0]
    private static void decodeString(int base, String keyStr, char xorMask, String resultStr, String maskedKeyStr, Object[] out) {
        // Every Throwable raised below, checked or not, is passed to rethrow, which throws it
        // again unchanged rather than wrapping it.
        try {
            char[] maskedKey;
            // A non-null maskedKeyStr also advances seqPrev from seqNext, modulo 128, before it is
            // split into chars.
            if (maskedKeyStr != null) {
                seqPrev = (seqNext + 5) % 128;
                maskedKey = maskedKeyStr.toCharArray();
            } else {
                maskedKey = null;
            }
            char[] sChars = resultStr != null ? resultStr.toCharArray() : null;
            char[] decodedData = keyStr != null ? keyStr.toCharArray() : null;
            // Holds the running index that drives the loop and the key char read at each step.
            CipherState2 cipher = new CipherState2();
            // These are working copies of the two key arrays, and all later writes go to arr1 and
            // arr2. arr2 needs at least three chars and arr1 at least one for the next two
            // adjustments. arr1 must also cover every index % 4 the loop reaches, so it needs four
            // chars once the output is four or more characters long.
            int arr1Len = maskedKey.length;
            char[] arr1 = new char[arr1Len];
            int arr2Len = decodedData.length;
            char[] arr2 = new char[arr2Len];
            System.arraycopy(maskedKey, 0, arr1, 0, arr1Len);
            System.arraycopy(decodedData, 0, arr2, 0, arr2Len);
            // Seeds the keys: xorMask alters the first char of arr1 and base is added to the third
            // char of arr2, so the same key text yields different output for different mask and
            // base values.
            arr1[0] ^= xorMask;
            arr2[2] += (char) base;
            int dataLen = sChars.length;
            char[] dest = new char[dataLen];
            cipher.index = 0;
            // One output character per iteration. cipher.index is the only loop variable and is
            // advanced at the end of the labelled block.
            while (cipher.index < dataLen) {
                seqNext = (seqPrev + 75) % 128;
                Throwable failure;
                // Any exception from a reflected call breaks out of this labelled block to the
                // code after it, which rethrows the underlying cause when there is one.
                step: {
                    Map cache;
                    int keyPos;
                    int statePos;
                    try {
                        Object[] args = {cipher};
                        cache = ReflectionCache.cache;
                        // Each helper is resolved only once. On a cache miss, the owner class
                        // comes from ReflectionCache.resolveClass with three computed arguments
                        // and the method name from buildString. The Method is then stored under
                        // the same integer key for later calls.
                        Object method = cache.get(-2147178761);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class owner = (Class) ReflectionCache.resolveClass((char) (-1
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1377,
                                    KeyEvent.normalizeMetaState(0) + 19);
                            byte zero = (byte) 0;
                            Object[] methodName = new Object[1];
                            buildString(zero, (byte) (zero | 0x28), zero, methodName);
                            method = owner.getMethod((String) methodName[0], Object.class);
                            cache.put(-2147178761, method);
                        }
                        // keyPos and statePos are indexes into arr2 and arr1, obtained from two
                        // helpers given the cipher state; they must lie within those arrays or the
                        // reads below throw.
                        keyPos = (Integer) ((Method) method).invoke(null, args);
                        Object[] stateArgs = {cipher};
                        Object stateMethod = cache.get(-1346553599);
                        if (stateMethod == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                    >> 16), 1530 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    Color.rgb(0, 0, 0) + 16777234);
                            byte zero = (byte) 0;
                            Object[] methodName = new Object[1];
                            buildString(zero, (byte) (zero | 0x26), zero, methodName);
                            stateMethod = owner.getMethod((String) methodName[0], Object.class);
                            cache.put(-1346553599, stateMethod);
                        }
                        statePos = (Integer) ((Method) stateMethod).invoke(null, stateArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    // The key char at arr1[index % 4] is multiplied by 32718 and passed, with
                    // arr2[keyPos] and the cipher, to a third helper whose return value is not
                    // used.
                    int scaled = arr1[cipher.index % 4] * 32718;
                    char keyChar = arr2[keyPos];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyChar;
                        args[1] = scaled;
                        args[0] = cipher;
                        Object method = cache.get(-1500492389);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16), 2021 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20);
                            byte zero = (byte) 0;
                            Object[] methodName = new Object[1];
                            buildString(zero, (byte) (zero | 0x27), zero, methodName);
                            String name = (String) methodName[0];
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = owner.getMethod(name, types);
                            cache.put(-1500492389, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    // A fourth helper combines the scaled arr1[statePos] with arr2[keyPos] into a
                    // char that replaces arr2[statePos], so later iterations see the updated key.
                    int scaledState = arr1[statePos] * 32718;
                    char stateKeyChar = arr2[keyPos];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) stateKeyChar;
                        args[0] = scaledState;
                        Object method = cache.get(-1551595854);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) Gravity.getAbsoluteGravity(0,
                                    0), 2195 - TextUtils.indexOf("", ""),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = owner.getMethod("", types);
                            cache.put(-1551595854, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    arr2[statePos] = mixed;
                    // cipher.key is copied into arr1[statePos] and also serves as the key char for
                    // the current output position.
                    char cipherKey = arr1[statePos] = cipher.key;
                    int idx = cipher.index;
                    // Each output char is the key char xor the input char xor the three static
                    // keys, each key first xored with the same long constant. The result is cast
                    // to char, which keeps only the low 16 bits.
                    dest[idx] = (char) (int) (cipherKey ^ sChars[idx] ^ (xorKeyLong ^ 0xefeec6d207d0fdeL) ^ (int) (xorKeyInt ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (xorKeyChar ^ 0xefeec6d207d0fdeL));
                    cipher.index = idx + 1;
                    continue;
                }
                // Reflection wraps exceptions thrown by a helper in InvocationTargetException, so
                // the cause is rethrown when present and the wrapper itself otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // After the loop, the counters advance once more and the built string is stored in
            // out[0] for the caller to read.
            String decoded = new String(dest);
            int next = seqNext + 33;
            seqPrev = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string through the character table into out[0]
    private static void decodeWithTable(int[] indices, int shift, String charData, String byteData, Object[] out) {
        // Errors are routed as in decodeString: every Throwable leaves through rethrow unchanged.
        try {
            byte[] bytes = byteData != null ? byteData.getBytes("") : null;
            char[] charsArr;
            if (charData != null) {
                // Converting charData advances seqNext from seqPrev. Only charData is turned into
                // chars; byteData becomes bytes above.
                int next = seqPrev + 5;
                seqNext = next % 128;
                if (next % 2 != 0) {
                    charData.toCharArray();
                    throw null;
                }
                charsArr = charData.toCharArray();
            } else {
                charsArr = null;
            }
            // Holds pos and len for the three output loops below.
            CharDecoder2 state = new CharDecoder2();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // When charTable is set, each entry is passed through a helper to build a new
                // table of the same length, and charTable itself is only read. Both branches of
                // the parity test use the same cached helper key.
                if (table != null) {
                    int length = table.length;
                    char[] newTable = new char[length];
                    int i = 0;
                    while (i < length) {
                        int next = seqPrev + 59;
                        seqNext = next % 128;
                        if (next % 2 != 0) {
                            char original = table[i];
                            char mapped;
                            try {
                                Object[] args = {(int) original};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(729814081);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getSize(0),
                                            479 - TextUtils.getCapsMode("", 0, 0),
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 53)).getMethod("", int.class);
                                    cache.put(729814081, method);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            newTable[i] = mapped;
                            i %= 0;
                            continue;
                        }
                        char original = table[i];
                        char mapped;
                        try {
                            Object[] args = {(int) original};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(729814081);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char typeChar = (char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                int typeOffset = 478 - TextUtils.indexOf("", '0');
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.resolveClass(typeChar, typeOffset,
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 52))
                                        .getMethod("", int.class);
                                cache.put(729814081, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        newTable[i] = mapped;
                        i++;
                    }
                    // From here on, table refers to the mapped copy, not to charTable.
                    table = newTable;
                }
                // delta comes from tableOffset through another cached helper and is subtracted
                // from every output character on all three paths.
                int offset = tableOffset;
                int delta;
                try {
                    Object[] args = {offset};
                    Map cache = ReflectionCache.cache;
                    Object method = cache.get(1603121196);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (52142
                                - TextUtils.indexOf("", '0')), 1736 - ExpandableListView.getPackedPositionGroup(0L),
                                TextUtils.lastIndexOf("", '0') + 21);
                        byte zero = (byte) 0;
                        Object[] methodName = new Object[1];
                        buildString(zero, zero, zero, methodName);
                        method = owner.getMethod((String) methodName[0], int.class);
                        cache.put(1603121196, method);
                    }
                    delta = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                // decodeBytes takes precedence over decodeChars. With both true, as initKeys sets
                // them, only the byteData path at the end runs.
                if (!decodeBytes) {
                    if (decodeChars) {
                        // On the charData path the output length is the char count, and the parity
                        // of seqPrev + 5 picks which index formula is used at the current
                        // position.
                        char[] resultForChars = new char[state.len = charsArr.length];
                        state.pos = 0;
                        // pos is never incremented inside this loop. It moves only if the helper
                        // called with state changes state.pos, so the loop depends on that call to
                        // finish.
                        while (true) {
                            int pos = state.pos;
                            int len = state.len;
                            if (pos >= len) {
                                out[0] = new String(resultForChars);
                                return;
                            }
                            int next = seqPrev + 5;
                            seqNext = next % 128;
                            if (next % 2 != 0) {
                                resultForChars[pos] = (char) (table[charsArr[(len << 1) * pos] % shift] - delta);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = ReflectionCache.cache;
                                    Object method = cache.get(-547433537);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                                >> 16), Color.rgb(0, 0, 0) + 16777305,
                                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 47))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-547433537, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break;
                                }
                            } else {
                                len--;
                                resultForChars[pos] = (char) (table[charsArr[len - pos] - shift] - delta);
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = ReflectionCache.cache;
                                    Object method = cache.get(-547433537);
                                    if (method == null) {
                                        char typeChar = (char) ExpandableListView.getPackedPositionGroup(0L);
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        method = ((Class) ReflectionCache.resolveClass(typeChar,
                                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                                + 88,
                                                47 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-547433537, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break;
                                }
                            }
                        }
                        break decode;
                    }
                    // The indices path reads the array backwards and subtracts shift before
                    // indexing the table. For three indices, position 0 reads indices[2] and
                    // position 2 reads indices[0], so the output is reversed.
                    char[] resultForIndices = new char[state.len = indices.length];
                    state.pos = 0;
                    while (true) {
                        int pos = state.pos;
                        int len = state.len;
                        if (pos >= len) {
                            break;
                        }
                        len--;
                        resultForIndices[pos] = (char) (table[indices[len - pos] - shift] - delta);
                        pos++;
                        state.pos = pos;
                        seqPrev = (seqNext + 81) % 128;
                    }
                    out[0] = new String(resultForIndices);
                    return;
                }
                // The byteData path also reads backwards but adds shift, since Java bytes are
                // signed. With shift 127, a byte of -5 indexes table[122] and a byte of 0 indexes
                // table[127].
                char[] resultForBytes = new char[state.len = bytes.length];
                state.pos = 0;
                // As in the charData loop, progress depends on the helper updating state.pos,
                // because pos is not advanced here.
                while (true) {
                    int pos = state.pos;
                    int len = state.len;
                    if (pos >= len) {
                        out[0] = new String(resultForBytes);
                        return;
                    }
                    len--;
                    resultForBytes[pos] = (char) (table[bytes[len - pos] + shift] - delta);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-547433537);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            char typeChar = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                            int typeOffset = 89 - Color.alpha(0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.resolveClass(typeChar, typeOffset,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 46))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-547433537, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                }
            }
            // Reached only through a break from a failed helper call; every successful path has
            // already returned above.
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
     * Builds count * 3 + 1 bytes. The first byte is seed + 76, and each following byte is the
     * previous one minus the next byte of emptyBytes, read from index 4 - 2 * offset onwards. With
     * count 0 the loop stops after the first byte and never reads the key array.
     */
    private static void buildString(int count, short seed, short offset, Object[] out) {

        // Example with count 1 and offset 0: total is 3, idx starts at 3, and the three
        // subtractions read key[4], key[5] and key[6] to fill buf[1] to buf[3].
        int value = seed + 76;
        int idx = 3 - (offset * 2);
        int total = count * 3;
        byte[] key = emptyBytes;

        byte[] buf = new byte[total + 1];
        int pos = 0;
        // With no key array, the first byte is total - idx instead of seed + 76.
        if (key == null) {
            value = total + -idx;
        }
        while (true) {
            buf[pos] = (byte) value;
            if (pos == total) break;
            value += -key[++idx];
            pos++;
        }
        // The hibyte constructor places 0 above each byte, so every char takes the byte value
        // 0..255; byte -1 becomes char 255 rather than a sign-extended value.
        out[0] = new String(buf, 0);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications carry no status, so this callback only traces the gatt and characteristic
        // and never calls logAndThrow.
        stateIndex = (statePhase + 47) % 128;
        Object[] traceMessage = new Object[1];
        decodeWithTable(null, 126 - android.os.Process.getGidForName(""), null,
                "",
                traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt, characteristic);
        int next = stateIndex + 79;
        statePhase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Traces the read with its status text, then fails through logAndThrow on any nonzero
        // status. The final counter update runs only on success.
        statePhase = (stateIndex + 101) % 128;
        Object[] traceMessage = new Object[1];
        decodeWithTable(null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), null,
                "",
                traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt, characteristic, GattErrors.gattStatusToMessage(status));
        Object[] operationName = new Object[1];
        decodeWithTable(null, ExpandableListView.getPackedPositionChild(0L) + 128, null,
                "",
                operationName);
        logAndThrow(status, ((String) operationName[0]).intern());
        statePhase = (stateIndex + 115) % 128;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Logs the written value as hex from characteristic.getValue() along with the status text,
        // then applies the same nonzero-status check as a read.
        statePhase = (stateIndex + 81) % 128;
        Object[] traceMessage = new Object[1];
        decodeWithTable(null, 126 - android.os.Process.getGidForName(""), null,
                "",
                traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt,
                HexUtils.toHex(characteristic.getValue()), GattErrors.gattStatusToMessage(status));
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] operationName = new Object[1];
        decodeWithTable(null, (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126, null,
                "",
                operationName);
        logAndThrow(status, ((String) operationName[0]).intern());
        statePhase = (stateIndex + 3) % 128;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Connection changes are only traced, with newState passed through connectionStateToString
        // and status through gattConnectionStatusToMessage. A failing connection status is not
        // turned into an exception here.
        statePhase = (stateIndex + 53) % 128;
        Object[] traceMessage = new Object[1];
        decodeString(1575071650 - (ViewConfiguration.getPressedStateDuration() >> 16), "",
                (char) (ViewConfiguration.getScrollBarSize() >> 8),
                "",
                "", traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt,
                GattErrors.connectionStateToString(newState), GattErrors.gattConnectionStatusToMessage(status));
        int next = stateIndex + 95;
        statePhase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Descriptor reads follow the same order: trace, then the shared status check, then a
        // counter update that runs only on success.
        statePhase = (stateIndex + 65) % 128;
        Object[] traceMessage = new Object[1];
        decodeWithTable(null, 126 - ImageFormat.getBitsPerPixel(0), null,
                "",
                traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt, descriptor, GattErrors.gattStatusToMessage(status));
        Object[] operationName = new Object[1];
        decodeWithTable(null, AndroidCharacter.getMirror('0') + 79, null,
                "", operationName);
        logAndThrow(status, ((String) operationName[0]).intern());
        int next = stateIndex + 47;
        statePhase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // If logAndThrow throws for this descriptor write, the final assignment to stateIndex is
        // skipped.
        statePhase = (stateIndex + 101) % 128;
        Object[] traceMessage = new Object[1];
        decodeWithTable(null, Color.alpha(0) + 127, null,
                "",
                traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt, descriptor, GattErrors.gattStatusToMessage(status));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] operationName = new Object[1];
        decodeWithTable(null, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, null,
                "",
                operationName);
        logAndThrow(status, ((String) operationName[0]).intern());
        stateIndex = (statePhase + 41) % 128;
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // Traces the new MTU, boxed as an Integer, with the status text, then fails on a nonzero
        // status like the other completed operations.
        stateIndex = (statePhase + 23) % 128;
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        char mask = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] traceMessage = new Object[1];
        decodeString(offsetBefore, "", mask,
                "",
                "", traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt, Integer.valueOf(mtu), GattErrors.gattStatusToMessage(status));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] operationName = new Object[1];
        decodeWithTable(null, 128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, "", operationName);
        logAndThrow(status, ((String) operationName[0]).intern());
        int next = stateIndex + 71;
        statePhase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // RSSI results are only traced; a nonzero status does not throw.
        stateIndex = (statePhase + 45) % 128;
        float minVolume = AudioTrack.getMinVolume();
        char mask = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41028);
        Object[] traceMessage = new Object[1];
        decodeString((KeyEvent.getMaxKeyCode() >> 16) + 1819751015, "", mask,
                "",
                "", traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt, Integer.valueOf(rssi), GattErrors.gattStatusToMessage(status));
        int next = statePhase + 19;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        // The parity of stateIndex + 45 selects one of two shift arguments for decoding the same
        // trace format. The result is traced with the status text, and the status is never
        // checked.
        int next = stateIndex + 45;
        statePhase = next % 128;
        Object[] traceMessage = new Object[1];
        if (next % 2 == 0) {
            decodeWithTable(null, TextUtils.indexOf("", "", 1) + 23, null,
                    "",
                    traceMessage);
        } else {
            decodeWithTable(null, TextUtils.indexOf("", "", 0) + 127, null,
                    "",
                    traceMessage);
        }
        logger.trace(((String) traceMessage[0]).intern(), gatt, GattErrors.gattStatusToMessage(status));
        int after = stateIndex + 19;
        statePhase = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Traces service discovery through decodeString, then builds the operation name the same
        // way and passes any nonzero status to logAndThrow.
        statePhase = (stateIndex + 25) % 128;
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        char mask = (char) (31133 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
        Object[] traceMessage = new Object[1];
        decodeString(normalizeMetaState, "", mask,
                "",
                "", traceMessage);
        logger.trace(((String) traceMessage[0]).intern(), gatt, GattErrors.gattStatusToMessage(status));
        int trimmedLength = TextUtils.getTrimmedLength("");
        char operationMask = (char) (MotionEvent.axisFromString("") + 1);
        Object[] operationName = new Object[1];
        decodeString(trimmedLength, "", operationMask,
                "",
                "", operationName);
        logAndThrow(status, ((String) operationName[0]).intern());
        statePhase = (stateIndex + 57) % 128;
    }

    /**
     * Public and called from the static block; it sets the keys and table read by both decode
     * routines. It also sets both path flags to true, which sends decodeWithTable down its
     * byteData path.
     */
    public static void initKeys() {
        xorKeyLong = 1080560914056155102L;
        xorKeyInt = 545066974;
        xorKeyChar = '\u278d';
        charTable = new char[]{};
        tableOffset = -834329741;
        decodeChars = true;
        decodeBytes = true;
    }

    /**
     * Generic rethrow: the cast to T is unchecked and erased, so any Throwable, checked ones
     * included, propagates unchanged. The RuntimeException return type lets callers write throw
     * rethrow(t), so the compiler treats each catch block as ending there; the method itself never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

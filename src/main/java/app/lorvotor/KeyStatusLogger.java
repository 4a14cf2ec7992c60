/*
 * Checks whether any mobile key listed by the shared API client carries an additional-metadata
 * value that equals a fixed decoded token, and keeps the answer in the per-instance flag found.
 * The static initializer fills the byte table, offset and seed before it builds the class logger,
 * because the logger's name comes from decodeText, which needs them. decodeText makes a string by
 * shifting each source char by an offset and passing it through a helper resolved by reflection,
 * then can rotate and reverse the result. decodeName forms the helper method names from a start
 * value and running deltas taken from the byte table.
 */
package app.lorvotor;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.LorvoTorException;
import com.wifi.decode.DecodeState5;
import com.wifi.decode.reflect.MethodResolver;
import com.selbevia.origo.api.OrigoApiClient;
import com.selbevia.origo.api.OrigoLorvoTorMetadata;
import com.selbevia.origo.logger.OrigoLogger;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public final class KeyStatusLogger {
    /**
     * Assigned only at the end of the static initializer, after its name has been decoded.
     */
    public static final Logger log;
    /**
     * Table of signed deltas read by decodeName; initializeStaticData sets it to an empty array.
     */
    public static byte[] state = null;
    /**
     * position, cycle, writePos and readPos are static counters shared by every instance and call;
     * each update is taken modulo 128.
     */
    public static int position;
    public static int cycle;
    public static int writePos;
    public static int readPos;
    /**
     * Per-instance result that only checkLorvoTor writes; it stays false until a matching key is
     * found.
     */
    public boolean found = false;
    /**
     * Set to 9 by initializeStaticData; decodeText uses its low three bits, 9 & 7 = 1, as the
     * start value for one helper name.
     */
    public static int offset;
    /**
     * Passed as the second int argument to the per-character helper in decodeText.
     */
    public static int seed;

    static {
        offset = 0;
        // Must run before decodeText, because decodeName reads state and decodeText reads offset.
        initializeStaticData();
        readPos = 0;
        writePos = 1;
        position = 0;
        cycle = 1;
        // Sets seed before the decodeText call below uses it for every character.
        initializeDynamicData();
        android.os.Process.myPid();
        ViewConfiguration.getJumpTapTimeout();
        View.getDefaultSize(0, 0);
        ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
        int length = 33 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int charOffset = 147 - ImageFormat.getBitsPerPixel(0);
        int rotation = 2 - ExpandableListView.getPackedPositionChild(0L);
        Object[] buf = new Object[1];
        decodeText(length, charOffset, "", rotation, true, buf);
        // The decoded name is interned and used to obtain the logger from the logging library's
        // factory.
        log = loggerFactory.getLogger(((String) buf[0]).intern());
        int next = cycle + 101;
        position = next % 128;
        if (next % 2 != 0) {
            int unused = 85 / 0;
        }
    }

    public final void checkLorvoTor() {
        // Reset first, so a true result from an earlier call cannot outlive a listing that fails
        // or finds nothing.
        found = false;
        try {
            OrigoApiClient client = OrigoApiClient.getInstance();
            client.getClass();
            OrigoApiClient.dispatchSeqNext = (OrigoApiClient.stateIndex + 107) % 128;
            // Keys come from the singleton client's API; a LorvoTorException thrown while listing
            // is caught below.
            Iterator<MobileKey> iterator = client.lorvoTorApi.getLorvoTor().listLorvoTor().iterator();
            position = (cycle + 67) % 128;
            while (iterator.hasNext()) {
                // Metadata entry 16 of each key is turned into hex text; keys whose result is
                // empty are skipped.
                String token = OrigoLorvoTorMetadata.bytesToHex(iterator.next().getAdditionalMetadata(16));
                if (TextUtils.isEmpty(token)) {
                    continue;
                }
                position = (cycle + 17) % 128;
                int bound = -16777214 - Color.rgb(0, 0, 0);
                int charOffset = 99 - TextUtils.lastIndexOf("", '0', 0, 0);
                int rotation = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1;
                Object[] buf = new Object[1];
                // The comparison token is decoded again for every key that has a non-empty value,
                // not just once per check.
                decodeText(bound, charOffset, "", rotation, true, buf);
                // Only an exact string match counts; there is no case folding or trimming.
                if (!((String) buf[0]).intern().equals(token)) {
                    continue;
                }
                int next = position + 35;
                cycle = next % 128;
                found = true;
                // The first match ends the search, so any remaining keys are not examined.
                return;
            }
        } catch (LorvoTorException e) {
            int length = 38 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int charOffset = 147 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int rotation = 39 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] buf = new Object[1];
            decodeText(length, charOffset, "", rotation, false, buf);
            log.debug(((String) buf[0]).intern(), e.getMessage());
        }
    }

    public static void initializeStaticData() {
        state = new byte[]{};
        offset = 9;
    }

    // Decodes an obfuscated string into out[0]; the per-character work is done through reflectively resolved helpers.
    public static void decodeText(int server, int idx, String count, int value, boolean reverse, Object[] out) {
        try {
            writePos = (readPos + 65) % 128;
            char[] chars = count.toCharArray();
            DecodeState5 state5 = new DecodeState5();
            char[] result = new char[server];
            // state5.position is the loop index, and the code here only resets it; it moves
            // forward only inside the helper resolved under key 653548469, which runs after each
            // char.
            state5.position = 0;
            writePos = (readPos + 1) % 128;
            Throwable failure;
            decode: while (true) {
                int index = state5.position;
                int keyOffset = KeyStatusLogger.offset;
                if (index >= server) {
                    // Left rotation by value: with server 5 and shift 2, abcde becomes cdeab. A
                    // shift greater than server makes arraycopy throw.
                    if (value > 0) {
                        state5.shift = value;
                        char[] buf = new char[server];
                        System.arraycopy(result, 0, buf, 0, server);
                        int shift = state5.shift;
                        System.arraycopy(buf, 0, result, server - shift, shift);
                        int shift2 = state5.shift;
                        System.arraycopy(buf, shift2, result, 0, server - shift2);
                    }
                    // Reversal runs after rotation, so the two steps together give the reversed
                    // form of the rotated array.
                    if (reverse) {
                        int next = writePos + 111;
                        readPos = next % 128;
                        char[] blimp;
                        if (next % 2 != 0) {
                            blimp = new char[server];
                        } else {
                            blimp = new char[server];
                        }
                        state5.position = 0;
                        while (true) {
                            int pos = state5.position;
                            if (pos >= server) {
                                break;
                            }
                            // Reads from the end of result, so blimp ends up as result in reverse
                            // order.
                            blimp[pos] = result[server - pos - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state5;
                                args[0] = state5;
                                Map methodCache = MethodResolver.methodCache;
                                Object method = methodCache.get(653548469);
                                // Each helper method is resolved once, then cached in the shared
                                // map under an integer key, so later calls skip the class loading
                                // and name decoding.
                                if (method == null) {
                                    Class type = (Class) MethodResolver.loadClass((char) (19498 - KeyEvent.keyCodeFromString("")),
                                            18 - (android.os.Process.myTid() >> 22),
                                            (ViewConfiguration.getTouchSlop() >> 8) + 853);
                                    byte first = (byte) (keyOffset & 7);
                                    byte second = (byte) (first - 1);
                                    Object[] name = new Object[1];
                                    // With offset 9, first is 1 and second is 0, so decodeName
                                    // gets a size of 1 - 0 * 3 = 1 and never reads the table.
                                    decodeName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], Object.class, Object.class);
                                    methodCache.put(653548469, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            readPos = (writePos + 5) % 128;
                        }
                        result = blimp;
                    }
                    out[0] = new String(result);
                    return;
                }
                // The source char is also saved in state5.lastChar before the shifted value is
                // stored.
                char c = result[index] = (char) (idx + (state5.lastChar = chars[index]));
                int seedValue = KeyStatusLogger.seed;
                Map methodCache;
                char decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = seedValue;
                    args[0] = (int) c;
                    methodCache = MethodResolver.methodCache;
                    Object method = methodCache.get(1187080928);
                    if (method == null) {
                        Class type = (Class) MethodResolver.loadClass((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                19 - View.MeasureSpec.makeMeasureSpec(0, 0), 834 - Color.alpha(0));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] name = new Object[1];
                        // All three arguments are 0 here, so the size is again 1 and the byte
                        // table is not read.
                        decodeName(first, second, (byte) second, name);
                        String methodName = (String) name[0];
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        method = type.getMethod(methodName, paramTypes);
                        methodCache.put(1187080928, method);
                    }
                    // The helper takes two ints and returns a boxed Character, which replaces the
                    // shifted value in result.
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                result[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state5;
                    args[0] = state5;
                    Object method = methodCache.get(653548469);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class type = (Class) MethodResolver.loadClass((char) ((currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) + 19497),
                                18 - View.combineMeasuredStates(0, 0), View.combineMeasuredStates(0, 0) + 853);
                        byte first = (byte) (keyOffset & 7);
                        byte second = (byte) (first - 1);
                        Object[] name = new Object[1];
                        decodeName(first, second, (byte) second, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        methodCache.put(653548469, method);
                    }
                    ((Method) method).invoke(null, args);
                    // The loop continues only after the helper has advanced state5.position; if
                    // the helper throws, the loop exits with that failure.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the invoked method in
            // InvocationTargetException, so the cause is rethrown when present to surface the
            // helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves decodeText without being wrapped and without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the byte table.
    public static void decodeName(short base, byte index, short length, Object[] out) {
        int tablePos = 4 - index * 4;
        int current = base * 2 + 97;
        int size = 1 - length * 3;
        byte[] bytes = new byte[size];
        byte[] table = KeyStatusLogger.state;
        int written;
        // With no table, the start value and the table position are both adjusted before the first
        // byte is written.
        if (table == null) {
            current = size + current;
            tablePos++;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            int next = written + 1;
            bytes[written] = (byte) current;
            // The loop stops after size bytes, so it reads the table size - 1 times, starting from
            // tablePos.
            if (next == size) {
                // This String constructor sets each char's high byte to 0, so each char equals its
                // byte taken as unsigned.
                out[0] = new String(bytes, 0);
                return;
            }
            current += table[tablePos];
            tablePos++;
            written = next;
        }
    }

    /**
     * Returns the flag from the most recent checkLorvoTor on this instance, or false if that
     * method has never run.
     */
    public final boolean isFound() {
        position = (cycle + 121) % 128;
        return found;
    }

    public static void initializeDynamicData() {
        seed = 1498872727;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

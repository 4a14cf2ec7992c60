/*
 * Wraps a BLE scanner with a timeout guard: a rescheduling task built with a 60-second delay and
 * this object as its event handler, whose handleEvent logs and restarts the scan when the scanner
 * is idle and a restart is allowed. startScan and stopScan clear the guard's pending flag and
 * remove it from the scheduler before delegating to the superclass, while isScanSupported re-arms
 * it through replaceDelayed with its stored delay. Log text comes from decodeString, which
 * transforms each character through helper methods looked up by reflection and cached in a shared
 * map under integer keys. Static counters pair up and are advanced on most calls, and their parity
 * picks between equivalent branches.
 */
package com.assaabloy.mobilekeys.api.ble.scan.timed;

import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.ble.adapter.BleConfig;
import com.assaabloy.mobilekeys.api.ble.adapter.ScanListener;
import com.assaabloy.mobilekeys.api.ble.scanner.impl.BleScanner2;
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.scheduler.EventHandler;
import com.assaabloy.mobilekeys.api.internal.scheduler.ReschedulingTask;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.runtime.codec.DecodeState2;

import java.lang.reflect.Method;
import java.util.Map;

public class TimedScanCallback extends BleScanner2 implements EventHandler<Object> {
    /**
     * Created in the constructor with the scheduler and this handler. The scan methods set its
     * pending flag, payload and scheduler entry directly instead of going through methods on the
     * task.
     */
    private final ReschedulingTask<Object> timeoutGuard;
    /**
     * decodeParity and decodeStep are written only inside decodeString. Each new value is the
     * other plus a constant, mod 128, so both stay in 0..127, and the parity of the sum chooses a
     * branch.
     */
    private static int decodeParity = 0;
    private static int decodeStep = 1;
    /**
     * flowState and flowStep alternate in the same way across handleTimeout and the overridden
     * scan methods. Being static, they are shared by every instance.
     */
    private static int flowState = 0;
    private static int flowStep = 1;
    private static final Log4KeysLogger logger;
    private static long cipherKey;
    private static byte[] decodeTable;
    private static int decodeBase;

    static {
        // The table and the key are set before the logger is created. decodeName reads decodeTable
        // and decodeString reads cipherKey, so both must be ready before any message is decoded.
        initTable();
        initCipherKey();
        logger = LoggerFactory2.getLogger(TimedScanCallback.class);
        // Starts the flow counter at (1 + 11) % 128 = 12.
        flowState = (flowStep + 11) % 128;
    }

    public TimedScanCallback(Context ctx, Scheduler scheduler, BleConfig config,
                             ScanListener listener) {
        super(ctx, scheduler, config, listener);

        // 60 * 1000L is evaluated in long arithmetic, giving a 60000 ms delay.
        timeoutGuard = new ReschedulingTask<>(scheduler, this, 60 * 1000L);
    }

    // Builds the name of the reflective helper method from the decode table.
    private static void decodeName(int start, short index, byte length, Object[] out) {
        // The inputs are scaled into a starting byte value, a table offset and an output length.
        // With the all-zero arguments used in decodeString, value is 74, position is 4 and size is
        // 1.
        int value = start * 4 + 74;
        int position = index * 2 + 4;
        int size = length * 4 + 1;
        byte[] table = decodeTable;
        byte[] bytes = new byte[size];
        int written;
        // With no table, the first byte is shifted by size and one table entry is skipped.
        // Otherwise decoding starts straight from the scaled values.
        if (table == null) {
            value = size + value;
            position++;
            written = 0;
        } else {
            written = 0;
        }
        // Each output byte is the running sum of the start value and the table bytes read so far.
        // When size is 1, one byte is written and the loop returns before it reads the table.
        while (true) {
            int next = written + 1;
            bytes[written] = (byte) value;
            if (next == size) {
                // The high-byte String constructor with 0 maps each byte to a char holding that
                // byte's unsigned value.
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[position];
            position++;
            written = next;
        }
    }

    // Decodes an obfuscated string through the reflectively loaded cipher helpers.
    private static void decodeString(String encoded, int seed, Object[] out) {
        try {
            // Advances the decode counter. Its parity below only chooses between two branches that
            // both turn the input into a char array.
            int step = decodeStep + 95;
            decodeParity = step % 128;
            Object source;
            if (step % 2 != 0) {
                int trap = 56 / 0;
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
            // A null input leaves chars null, so reading its length throws a NullPointerException,
            // which the outer catch rethrows.
            char[] chars = (char[]) source;
            // The state carries the seed and the current index and is passed to every reflective
            // helper. The loops never increment state.index themselves, so they rely on the
            // advance helper to move it forward.
            DecodeState2 state = new DecodeState2();
            state.seed = seed;
            int length = chars.length;
            // The first pass stores one long per input character. The second pass narrows each one
            // to a char.
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                // Once the index passes the last character, the index is reset to 0 and the second
                // pass copies the results out.
                if (index >= chars.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    while (true) {
                        int resultIndex = state.index;
                        if (resultIndex >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        // The int-to-char cast keeps only the low 16 bits of the decoded long.
                        result[resultIndex] = (char) (int) decoded[resultIndex];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            Map cache = ReflectionCache.cache;
                            // Key 839647612 caches the advance method for all three call sites.
                            // The first caller resolves it by class lookup and name decoding and
                            // stores it, and later callers reuse the cached Method.
                            Object advance = cache.get(839647612);
                            if (advance == null) {
                                Class helper = (Class) ReflectionCache.loadClass((char) (48
                                        - AndroidCharacter.getMirror('0')), (KeyEvent.getMaxKeyCode() >> 16) + 1006,
                                        (byte) KeyEvent.getModifierMetaStateMask() + 16);
                                byte nameStart = (byte) 0;
                                byte nameIndex = (byte) nameStart;
                                Object[] name = new Object[1];
                                decodeName(nameStart, nameIndex, (byte) nameIndex, name);
                                // The helper method is looked up by the name built in decodeName,
                                // with two Object parameters.
                                advance = helper.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(839647612, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // Advances the paired counter. Its parity selects one of two per-character paths,
                // which differ only in how the mixed value is combined with cipherKey.
                int branch = decodeParity + 69;
                decodeStep = branch % 128;
                if (branch % 2 == 0) {
                    char current = chars[index];
                    Map cache;
                    long mixed;
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = state;
                        mixArgs[1] = state;
                        mixArgs[0] = (int) current;
                        cache = ReflectionCache.cache;
                        // Key 19467782 caches the mixing method, which takes the character code
                        // and the state twice and returns a boxed Long.
                        Object mix = cache.get(19467782);
                        if (mix == null) {
                            char classKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                            int classOffset = Color.green(0) + 2233;
                            float minVolume = AudioTrack.getMinVolume();
                            mix = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            cache.put(19467782, mix);
                        }
                        mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // This path combines the helper result with cipherKey by OR, using the key
                    // reduced modulo a constant.
                    decoded[index] = mixed | cipherKey % 3176933160202401007L;
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advance = cache.get(839647612);
                        if (advance == null) {
                            Class helper = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize()
                                    >> 8), TextUtils.lastIndexOf("", '0', 0) + 1007,
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 15);
                            byte nameStart = (byte) 0;
                            byte nameIndex = (byte) nameStart;
                            Object[] name = new Object[1];
                            decodeName(nameStart, nameIndex, (byte) nameIndex, name);
                            advance = helper.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(839647612, advance);
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        // Goes back to the loop head to read the index that the advance helper
                        // just moved.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    char current = chars[index];
                    Map cache;
                    long mixed;
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = state;
                        mixArgs[1] = state;
                        mixArgs[0] = (int) current;
                        cache = ReflectionCache.cache;
                        Object mix = cache.get(19467782);
                        if (mix == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            mix = ((Class) ReflectionCache.loadClass((char) (complexToFraction > 0.0F
                                    ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    2234 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    19 - TextUtils.indexOf("", "", 0, 0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            cache.put(19467782, mix);
                        }
                        mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // This path combines the helper result with cipherKey by XOR, using the key
                    // XORed with a constant.
                    decoded[index] = mixed ^ (cipherKey ^ 0x2c16bbe08905f4efL);
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advance = cache.get(839647612);
                        if (advance == null) {
                            Class helper = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration()
                                    >> 16), 1006 - KeyEvent.getDeadChar(0, 0), 15 - (android.os.Process.myPid() >> 22));
                            byte nameStart = (byte) 0;
                            byte nameIndex = (byte) nameStart;
                            Object[] name = new Object[1];
                            decodeName(nameStart, nameIndex, (byte) nameIndex, name);
                            advance = helper.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(839647612, advance);
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Reached only after an advance call has failed, so failure is always set here.
                break;
            }
            // Method.invoke wraps a helper's exception in an InvocationTargetException. The cause
            // is rethrown when there is one; otherwise the reflective failure itself is rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Lets checked throwables leave a method that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Runs when the timeout guard fires: logs and restarts the scan when allowed.
    public static Object handleTimeout(Object[] args, int salt, int negatedSalt, int identityHash) {
        // args[0] is the callback and args[1] is the event passed in by handleEvent.
        TimedScanCallback callback = (TimedScanCallback) args[0];
        Object event = args[1];
        int step = flowState + 11;
        flowStep = step % 128;
        // Both branches log a decoded message and return early while a scan is still running, so a
        // timeout never interrupts an active scan.
        if (step % 2 == 0) {
            Log4KeysLogger log = logger;
            int seed = 29221 % View.getDefaultSize(0, 0);
            Object[] message = new Object[1];
            decodeString("", seed, message);
            // Interning makes equal decoded messages share one String instance.
            log.debug(((String) message[0]).intern());
            if (callback.isScanning2()) {
                return null;
            }
        } else {
            Log4KeysLogger log = logger;
            // View.getDefaultSize(0, 0) returns the size 0 under an unspecified measure spec, so
            // the seed is 13451.
            int seed = View.getDefaultSize(0, 0) + 13451;
            Object[] message = new Object[1];
            decodeString("", seed, message);
            log.debug(((String) message[0]).intern());
            if (callback.isScanning2()) {
                return null;
            }
        }
        // A restart happens only when the scanner is idle and isRestartAllowed agrees.
        if (callback.isRestartAllowed()) {
            flowStep = (flowState + 45) % 128;
            Log4KeysLogger log = logger;
            // normalizeMetaState(0) returns 0, so the seed is 56731.
            int seed = KeyEvent.normalizeMetaState(0) + 56731;
            Object[] message = new Object[1];
            decodeString("", seed,
                    message);
            log.debug(((String) message[0]).intern());
            callback.restartScan();
        }
        return null;
    }

    public static void initTable() {
        // An empty table is enough for the single-byte names decodeName builds, because it reads
        // no entries when size is 1.
        decodeTable = new byte[]{};
        decodeBase = 81;
    }

    public static void initCipherKey() {
        // Read on every character in decodeString to combine with the helper output.
        cipherKey = 7530424373387389412L;
    }

    @Override
    public final void handleEvent(Object event) {
        // Packs this object and the event into the argument array that handleTimeout unpacks by
        // position.
        handleTimeout(new Object[]{this, event}, 917466877, -917466877, System.identityHashCode(this));
    }

    @Override
    public final boolean startScan() throws SecurityException {
        int step = flowStep + 43;
        flowState = step % 128;
        ReschedulingTask<Object> guard;
        boolean active;
        // The counter parity decides whether the guard is left marked pending. Either way the
        // guard is taken off the scheduler before the scan starts.
        if (step % 2 != 0) {
            guard = timeoutGuard;
            active = true;
        } else {
            guard = timeoutGuard;
            active = false;
        }
        guard.pending = active;
        // Removing the guard cancels any timeout still queued from an earlier arm, so it cannot
        // fire at the start of a new scan.
        guard.scheduler.remove(guard);
        return super.startScan();
    }

    @Override
    public final void stopScan() {
        flowState = (flowStep + 35) % 128;
        ReschedulingTask<Object> guard = timeoutGuard;
        // The guard is disarmed before the scanner stops, so a queued timeout cannot restart a
        // scan that is being stopped.
        guard.pending = false;
        guard.scheduler.remove(guard);
        super.stopScan();
        int step = flowStep + 39;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final boolean isScanSupported() {
        flowState = (flowStep + 107) % 128;
        ReschedulingTask<Object> guard = timeoutGuard;
        // Re-arms the guard with the delay stored in the task (60000 ms from the constructor) and
        // clears its payload. replaceDelayed puts it back in the scheduler before the superclass
        // answers.
        long delay = guard.delayMillis;
        guard.payload = null;
        guard.pending = true;
        guard.scheduler.replaceDelayed(guard, delay);
        boolean supported = super.isScanSupported();
        flowState = (flowStep + 87) % 128;
        return supported;
    }

    @Override
    public final ScanSettings.Builder createScanSettings(int matchMode) {
        int step = flowState + 79;
        flowStep = step % 128;
        int parity = step % 2;
        // Builds on the superclass settings. The counter parity picks which match mode is set.
        ScanSettings.Builder builder = super.createScanSettings(matchMode);

        // CALLBACK_TYPE_ALL_MATCHES asks for a callback on every matching advertisement rather
        // than only the first or the lost ones.
        ScanSettings.Builder configured = (parity == 0 ? builder.setMatchMode(0) : builder.setMatchMode(
                ScanSettings.MATCH_MODE_AGGRESSIVE)).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        int check = flowState + 51;
        flowStep = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return configured;
    }

    /**
     * The cast to T is erased at runtime, so any throwable passes through unchecked. The
     * RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees
     * the method end there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Queues work on one single-threaded scheduler per instance. dispatch wraps a task in a
 * DispatchRunnable inside a RetryTask that uses the default policy. post wraps the task in a
 * SyncSession that also holds the caller's executor. Each call first logs a debug line that
 * carries the task's simple class name. Message formats and scheduler thread names come from
 * decryptString. decryptString rebuilds text from static tables that the static initialiser fills,
 * and calls helper methods found by reflection and cached in ReflectionCache.methodCache. Several
 * static counters are stepped modulo 128 as the methods run.
 */
package com.assaabloy.mobilekeys.api.internal.retry;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.decoder.crypto.DecodeState3;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TaskDispatcher implements Dispatcher2 {
    /**
     * Passed as the third argument to the reflective helper that yields the first character in
     * decryptString.
     */
    private static int keySeed;

    private SyncSession delegate;
    /**
     * Caller-supplied; each SyncSession that post creates receives it.
     */
    private final Executor executor;
    private static final Log4KeysLogger logger;
    /**
     * decryptString reads this when cipherBytes is null, using indexes that run downward from its
     * start index.
     */
    private static short[] cipherShorts;
    private static int stateD;
    /**
     * XORed with the 64-bit constant and added to primaryIndex to find where decoding starts in
     * the tables.
     */
    private static int keyOffset;
    /**
     * Source bytes for buildString, read from index sIndex + 5 onward.
     */
    private static byte[] obfuscatedBytes;
    /**
     * Passed to the index helper together with secondaryIndex, and also XORed and added to each
     * character count decryptString derives.
     */
    private static int keyMask;
    /**
     * When non-null, decryptString reads its bytes instead of cipherShorts.
     */
    private static byte[] cipherBytes;
    private static int obfuscatedFlag;
    /**
     * Created per instance with NamedThreadFactory threads, so queued work runs one task at a time
     * on that single thread.
     */
    private final ScheduledExecutorService scheduler;
    /**
     * stateA to stateD are stepped modulo 128 by the methods below, and each step is taken from
     * the current value of another counter.
     */
    private static int stateA;
    private static int stateB;
    private static int stateC;

    static {
        // Fills the tables that buildString and decryptString read. Class initialisation completes
        // before any method that reaches those helpers can run.
        initArrays();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initStatics();
        // Created after the tables are set, and used by dispatch and post.
        logger = LoggerFactory2.getLogger(TaskDispatcher.class);
        int value = stateC + 45;
        stateD = value % 128;
        if (value % 2 == 0) {
            throw null;
        }
    }

    /**
     * Each instance owns a separate scheduler thread. The executor is only stored here, for post
     * to hand on.
     */
    public TaskDispatcher(Executor executor) {
        this.scheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.INSTANCE);
        this.executor = executor;
    }

    /**
     * Computes five arguments from platform values, gets the thread name from decryptString and
     * interns it. For example, a window touch slop below 256 shifts to 0, which gives 29 for the
     * first argument, and a positive elapsedRealtime gives 86 for the third.
     */
    private static Thread newNamedThread(final Runnable runnable) {

        final byte obfuscatedByte = (byte) (29 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        final int derivedMagic = -1363296494 - MotionEvent.axisFromString("");
        final short computedProbe = (short) (85 + Long.signum(SystemClock.elapsedRealtime()));
        final int typeProbeR = 2056284174 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        final int inlineBrand = -43 - (ViewConfiguration.getEdgeSlop() >> 16);
        final Object[] stringHolder = new Object[1];
        decryptString(obfuscatedByte, derivedMagic, computedProbe, typeProbeR, inlineBrand, stringHolder);
        String ucString = ((String) stringHolder[0]).intern();
        Thread threadObject = new Thread(runnable, ucString);
        int derivedMagic2 = stateC + 117;
        int stateUpdate3 = derivedMagic2 % 128;
        stateD = stateUpdate3;
        return threadObject;
    }

    /**
     * Casting to the inferred type T lets a checked Throwable leave a method that declares none.
     * Returning RuntimeException lets callers write "throw rethrow(e)" so the compiler treats that
     * branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }

    public static void initArrays() {
        obfuscatedBytes = new byte[0];
        obfuscatedFlag = 128;
    }

    // Decodes an obfuscated string and stores it in container[0].
    private static void decryptString(byte sKey, int intKey, short secondaryKey, int primaryIndex, int secondaryIndex, Object[] container) {
        // Every Throwable raised below, including causes unwrapped from reflective calls, is
        // rethrown unchecked through rethrow.
        try {
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            int mask = keyMask;
            Throwable failure;
            // Any reflective failure breaks out of this block to the unwrapping code after it, so
            // container[0] is written only on success.
            decode: {
                int count;
                try {
                    Object[] args = new Object[2];
                    args[1] = mask;
                    args[0] = secondaryIndex;
                    Map cache = ReflectionCache.methodCache;
                    // The helper is looked up once and cached under this integer key. The lookup
                    // at the table-index step uses the same key, so whichever call runs first
                    // stores the Method that both then reuse.
                    Object method = cache.get(1387733312);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // The class is located from three computed values. complexToFloat(0) is
                        // 0.0 and getPackedPositionGroup(0L) is 0, so the last two arguments come
                        // to 940 and 16.
                        Class loaded = (Class) ReflectionCache.loadClass((char) (1
                                - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                940 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                16 - ExpandableListView.getPackedPositionGroup(0L));
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        method = loaded.getMethod("", paramTypes);
                        cache.put(1387733312, method);
                    }
                    // The helper's result decides the path taken: -1 selects the table branch, and
                    // any other value is used directly as the character count.
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int fromTable;
                if (count == -1) {
                    stateB = (stateA + 81) % 128;
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                // Table branch: first maps each byte of cipherBytes through a second cached helper
                // into a new array, leaving cipherBytes itself unchanged.
                if (fromTable != 0) {
                    int counter = stateA;
                    int next = counter + 119;
                    stateB = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        counter += 37;
                        stateB = counter % 128;
                        byte[] decoded;
                        int length;
                        if (counter % 2 == 0) {
                            length = bytes.length;
                            decoded = new byte[length];
                        } else {
                            length = bytes.length;
                            decoded = new byte[length];
                        }
                        for (int idx = 0; idx < length; idx++) {
                            byte value = bytes[idx];
                            byte decodedByte;
                            try {
                                Object[] args = {(int) value};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(42343022);
                                if (method == null) {
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class loaded = (Class) ReflectionCache.loadClass((char) (31444
                                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1803,
                                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18);
                                    byte nameLength = (byte) 0;
                                    byte nameOffset = (byte) (nameLength - 1);
                                    Object[] nameHolder = new Object[1];
                                    // The helper's method name is built by buildString before the
                                    // Method is looked up and cached.
                                    buildString(nameLength, nameOffset, (byte) (nameOffset + 1), nameHolder);
                                    method = loaded.getMethod((String) nameHolder[0], int.class);
                                    cache.put(42343022, method);
                                }
                                decodedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[idx] = decodedByte;
                        }
                        bytes = decoded;
                    }
                    // With byte data present, the count comes from cipherBytes at an index
                    // returned by the shared helper for (primaryIndex, keyOffset). Otherwise it
                    // comes from cipherShorts at primaryIndex plus the XORed keyOffset.
                    if (bytes != null) {
                        byte[] table = cipherBytes;
                        int offset = keyOffset;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offset;
                            args[0] = primaryIndex;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1387733312);
                            if (method == null) {
                                Class loaded = (Class) ReflectionCache.loadClass((char) (48
                                        - AndroidCharacter.getMirror('0')), (android.os.Process.myPid() >> 22) + 940,
                                        (ViewConfiguration.getTapTimeout() >> 16) + 16);
                                Class[] paramTypes = new Class[2];
                                paramTypes[1] = paramTypes[0] = int.class;
                                method = loaded.getMethod("", paramTypes);
                                cache.put(1387733312, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        // The XORed table entry is narrowed to a byte before the XORed keyMask is
                        // added, so the count is then cut to the byte range.
                        count = (byte) ((byte) (int) (table[tableIndex] ^ 0xd6d35beeb685e1d4L)
                                + (int) (keyMask ^ 0xd6d35beeb685e1d4L));
                    } else {
                        count = (short) ((short) (int) (cipherShorts[primaryIndex + (int) (keyOffset ^ 0xd6d35beeb685e1d4L)]
                                ^ 0xd6d35beeb685e1d4L) + (int) (keyMask ^ 0xd6d35beeb685e1d4L));
                    }
                }
                // A count of zero or less skips all character work, and container[0] becomes the
                // empty string.
                if (count > 0) {
                    int start = primaryIndex + count - 2 + (int) (keyOffset ^ 0xd6d35beeb685e1d4L);
                    int adjust;
                    if (fromTable != 0) {
                        stateA = (stateB + 73) % 128;
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                    // The table branch starts one entry later than the other branch. The index
                    // then moves down by one for each further character.
                    state.index = start + adjust;
                    int seed = keySeed;
                    Object target;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seed;
                        args[1] = intKey;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(931731501);
                        if (method == null) {
                            Class loaded = (Class) ReflectionCache.loadClass((char) (android.os.Process.myTid()
                                    >> 22), View.MeasureSpec.getMode(0) + 586, 54 - KeyEvent.normalizeMetaState(0));
                            Class[] paramTypes = new Class[4];
                            paramTypes[0] = Object.class;
                            paramTypes[2] = paramTypes[1] = int.class;
                            paramTypes[3] = Object.class;
                            method = loaded.getMethod("", paramTypes);
                            cache.put(931731501, method);
                        }
                        // The helper gets the state, intKey, keySeed and the builder. Its return
                        // value is treated as the builder, and state.current is appended to it as
                        // the first character.
                        target = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) target).append(state.current);
                    // Each later character is the previous character plus ((entry + secondaryKey)
                    // ^ sKey). For example, previous 100, entry + secondaryKey = 5 and sKey = 1
                    // give 100 + (5 ^ 1) = 104.
                    state.previous = state.current;
                    byte[] bytes = cipherBytes;
                    if (bytes != null) {
                        int length = bytes.length;
                        byte[] decoded = new byte[length];
                        for (int idx = 0; idx < length; idx++) {
                            stateB = (stateA + 121) % 128;
                            decoded[idx] = (byte) (int) (bytes[idx] ^ 0xd6d35beeb685e1d4L);
                        }
                        bytes = decoded;
                    }
                    int position;
                    int byteMode;
                    // Byte mode is chosen only by whether cipherBytes is non-null, and the loop
                    // below reads cipherBytes directly.
                    if (bytes != null) {
                        position = 1;
                        byteMode = 1;
                    } else {
                        position = 1;
                        byteMode = 0;
                    }
                    // Positions 1 to count - 1 each add one character, so a count of 3 runs the
                    // loop twice and yields three characters in all.
                    while (true) {
                        state.position = position;
                        if (state.position >= count) {
                            break;
                        }
                        int counter = stateB + 73;
                        int next = counter % 128;
                        stateA = next;
                        if (counter % 2 != 0) {
                            throw null;
                        }
                        if (byteMode != 0) {
                            next += 41;
                            stateB = next % 128;
                            byte value = (byte) (int) (cipherBytes[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((byte) (value + secondaryKey) ^ sKey));
                        } else {
                            short value = (short) (int) (cipherShorts[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((short) (value + secondaryKey) ^ sKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        position = state.position + 1;
                    }
                }
                // Reached only when no reflective call failed.
                container[0] = builder.toString();
                return;
            }
            // Method.invoke wraps the helper's own exception in an InvocationTargetException, so
            // its cause is rethrown when present, and the raw failure otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a short string from the seed bytes and stores it in result[0].
    private static void buildString(byte intValByte, short sIndex, byte strKey, Object[] result) {
        // Reads the shared table and never changes it.
        byte encrBuffer[] = obfuscatedBytes;
        int index = sIndex;
        index += 4;
        // The output length is 1 - 2 * intValByte: 0 gives one byte, -2 gives five, and 1 or more
        // gives a negative size, which throws NegativeArraySizeException.
        byte[] charArray = new byte[1 - (intValByte * 2)];
        int pos = 0;
        // The first byte is 118 - 3 * strKey. Each later byte adds the next buffer entry to the
        // running total, so the output bytes are prefix sums of the buffer.
        int valueAcc = 118 - (strKey * 3);
        if (encrBuffer == null) {
            valueAcc += index;
        }
        index += 1;
        charArray[pos++] = (byte) valueAcc;
        int idx = pos;
        for (; idx != charArray.length; idx++) {
            int encrVal = encrBuffer[index];
            index += 1;
            valueAcc = encrVal + valueAcc;
            charArray[idx] = (byte) valueAcc;
        }
        // This String constructor makes each char (0 << 8) | (b & 0xff), so each byte becomes one
        // char in the range 0 to 255.
        result[0] = new String(charArray, 0);
    }

    @Override
    public final synchronized boolean isStopped() {
        int derivedConst = (stateD + 109) % 128;
        stateC = derivedConst;
        if (derivedConst % 2 != 0) {
            int trap = 12 / 0;
        }
        {
            return false;
        }
    }

    @Override
    public final void dispatch(ResultSource task) {
        final float scrollFriction = ViewConfiguration.getScrollFriction();
        final byte obfuscatedByte = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 85);
        final int derivedMagic = -1363296476 - Color.red(0);
        final short computedProbe = (short) (-57 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()));
        final int typeProbeR = 2056284147 - (byte) KeyEvent.getModifierMetaStateMask();
        final int inlineBrand = Long.signum(SystemClock.elapsedRealtime()) - 27;
        final Object[] stringHolder = new Object[1];
        decryptString(obfuscatedByte, derivedMagic, computedProbe, typeProbeR, inlineBrand, stringHolder);
        // The decoded text is the log format, and the task's simple class name is its single
        // argument.
        logger.debug(((String) stringHolder[0]).intern(), task.getClass().getSimpleName());

        // RetryTask gets the scheduler itself, along with the runnable that pairs this dispatcher
        // with the task.
        scheduler.execute(new RetryTask(scheduler, new DispatchRunnable(this, task), ExecutorHelper.defaultPolicy()));
        int loopCount = stateC + 25;
        stateD = loopCount % 128;
        if (loopCount % 2 == 0) {
            throw null;
        }
    }

    /**
     * Entry point for NamedThreadFactory, so every scheduler thread is created through
     * newNamedThread.
     */
    public static Thread createThread(Runnable runnable) {
        return newNamedThread(runnable);
    }

    /**
     * Run by the static initialiser after initArrays. Its keys feed every later decryptString
     * call.
     */
    public static void initStatics() {

        keyOffset = 871004643;
        keyMask = -1232739871;
        keySeed = -406347525;
        cipherBytes = new byte[0];
    }

    @Override
    public final synchronized void post(ResultSource task) {
        final byte obfuscatedByte = (byte) (44 - (ViewConfiguration.getLongPressTimeout() >> 16));
        final int derivedMagic = -1363296490 + (KeyEvent.getMaxKeyCode() >> 16);
        final short computedProbe = (short) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 86);
        final float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        final int typeProbeR = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2056284131;
        final int inlineBrand = (ViewConfiguration.getScrollBarSize() >> 8) - 35;
        final Object[] stringHolder = new Object[1];
        decryptString(obfuscatedByte, derivedMagic, computedProbe, typeProbeR, inlineBrand, stringHolder);
        logger.debug(((String) stringHolder[0]).intern(), task.getClass().getSimpleName());
        // The session runs on the scheduler thread and carries the executor given to the
        // constructor.
        scheduler.execute(new SyncSession(task, executor));
        int helper = stateD + 101;
        stateC = helper % 128;
        if (helper % 2 != 0) {
            throw null;
        }
    }
}

/*
 * Runs a callable on a ScheduledExecutorService until it reports success or the policy's retry
 * limit is passed, then completes this FutureTask with the last result. Each run calls the task
 * and turns a thrown exception into a shared failed result. It then either finishes, posting the
 * result's event to the executor, or reschedules itself after the current delay, which is
 * multiplied by the policy's backoff factor each time it is scheduled. Log texts come from
 * decodeString, which builds them per character through helper methods looked up by reflection and
 * cached in ReflectionCache.methodCache. Static counters, shared by every instance, are updated
 * with modulo-128 arithmetic as methods run.
 */
package com.assaabloy.mobilekeys.api.internal.retry;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.internal.crypto.CharCursor;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Extends FutureTask only for its completion and get() machinery; run is replaced, so the future
 * completes solely through the explicit set calls in run, and the same instance is handed back to
 * the executor for each retry.
 */
class RetryTask extends FutureTask<RetryTask.Result2> {
    /**
     * Byte source read by decodeName; set once in the static block by initEncodedBytes.
     */
    private static byte[] encodedBytes;
    private static int encodedKey;
    /**
     * Passed unchanged as the third argument of the per-character reflective transform in
     * decodeString.
     */
    private static long seed;
    /**
     * Character source indexed by decodeString; set once in the static block by initEncodedChars.
     */
    private static char[] encodedChars;
    // State counters advanced by the obfuscated control flow
    private static int phase;
    private static int nextPhase;
    private static int stateIndex;
    private static int nextStateIndex;
    /**
     * Receives the exception warning, the retry-limit warning and the per-attempt debug message
     * from run.
     */
    private static final Log4KeysLogger logger;
    /**
     * Single shared instance with success false and no event; run starts from it, so a task that
     * throws is treated as a failed attempt with nothing to notify.
     */
    private static RetryTask.Result2 defaultResult;

    static {
        // The encoded sources must be filled before any decodeString or decodeName call reads
        // them; both calls here run before the logger and defaultResult are created.
        initEncodedBytes();
        phase = 0;
        nextPhase = 1;
        stateIndex = 0;
        nextStateIndex = 1;
        initEncodedChars();
        logger = LoggerFactory2.getLogger(RetryTask.class);
        defaultResult = new RetryTask.Result2(false, null);
        stateIndex = (nextStateIndex + 87) % 128;
    }

    /**
     * Used both to schedule retries and to run listener notifications, so notifications run on
     * executor threads, not the caller's.
     */
    private final ScheduledExecutorService executor;
    /**
     * Supplies the time unit, the backoff multiplier and the maximum retry count read on every
     * run.
     */
    private final ExecutorHelper policy;
    private final Callable<RetryTask.Result2> task;
    /**
     * Wait before the next scheduled run; grows geometrically, so it is mutable, unlike the other
     * instance fields.
     */
    private int delay;
    /**
     * Failed runs so far; compared against the policy's maximum only after being incremented.
     */
    private int attempts = 0;

    /**
     * Builds the task but does not schedule it; the caller must submit it to the executor for the
     * first run.
     */
    public RetryTask(ScheduledExecutorService executor, Callable<RetryTask.Result2> task, ExecutorHelper policy) {
        // FutureTask keeps its own reference to the callable, but run calls this.task directly, so
        // that reference is not used to run it.
        super(task);
        this.task = task;
        this.executor = executor;
        this.policy = policy;
        // The starting delay is obtained from the policy through ExecutorHelper.dispatch, whose
        // result is unboxed from Integer; it must be set before the first scheduleRetry, which
        // reads it.
        this.delay = ((Integer) ExecutorHelper.dispatch(new Object[]{policy}, 57074093, -57074093, System.identityHashCode(policy))).intValue();
    }

    /**
     * Posts an EventNotifier for the event to the executor and returns without waiting for it to
     * run.
     */
    private void notifyListener(Event e) {
        int state = nextStateIndex + 103;
        stateIndex = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        // A null event, as in defaultResult, is skipped, so only results that carry an event
        // produce a notification.
        if (e != null) {
            this.executor.execute(new EventNotifier(e));
        }
        int nextState = stateIndex + 43;
        nextStateIndex = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
    }

    /**
     * Schedules this same instance to run again after the current delay in the policy's unit, then
     * grows the delay for the following attempt.
     */
    private void scheduleRetry() {
        stateIndex = (nextStateIndex + 111) % 128;
        this.executor.schedule(this, (long) this.delay, this.policy.getTimeUnit());
        // The multiplication happens after scheduling, so the first retry waits the initial delay:
        // with 100 and a multiplier of 2 the waits are 100, 200, 400; the compound assignment
        // narrows the product back to int, so a long enough chain can wrap.
        this.delay *= this.policy.getBackoffMultiplier();
        nextStateIndex = (stateIndex + 3) % 128;
    }

    /**
     * Called once per attempt, first by whoever submitted the task and afterwards by the scheduled
     * executor.
     */
    @Override
    public void run() {
        // Stays defaultResult only if call throws; otherwise replaced by the task's own result,
        // which must not be null since result.success is read next.
        Result2 result = defaultResult;

        try {
            result = this.task.call();
        } catch (Exception e) {
            // The exception is logged and swallowed, so a throwing task counts as one failed
            // attempt and is retried like any other failure.
            float pointLength = PointF.length(0.0F, 0.0F);
            Object[] message = new Object[1];
            decodeString(30 - TextUtils.lastIndexOf("", '0'),
                    ViewConfiguration.getTouchSlop() >> 8,
                    (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 12736), message);
            logger.warn(((String) message[0]).intern(), e);
        }

        // Success completes at once: the listener is notified first, then set makes the result
        // visible to get().
        if (result.success) {
            this.notifyListener(result.event);
            this.set(result);
        } else {
            nextStateIndex = (stateIndex + 55) % 128;
            // The pre-increment means the limit is checked after counting this failure: with a
            // maximum of 3, failures 1 to 3 reschedule and the fourth completes, giving at most
            // four runs in all.
            if (++this.attempts > this.policy.getMaxRetries()) {
                Object[] message = new Object[1];
                decodeString(TextUtils.indexOf("", "", 0, 0) + 50,
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 31,
                        (char) (Color.red(0) + 44285), message);
                // The configured maximum is passed as the log argument.
                logger.warn(((String) message[0]).intern(), Integer.valueOf(this.policy.getMaxRetries()));
                this.notifyListener(result.event);
                // A task that exhausts its retries still completes normally with the failed result
                // rather than with an exception, so callers must check success.
                this.set(result);
                // The return keeps the exhausted task from falling through to scheduleRetry.
                return;
            }
            Object[] message = new Object[1];
            decodeString(View.getDefaultSize(0, 0) + 55,
                    81 - ExpandableListView.getPackedPositionType(0L),
                    (char) (30471 - Color.argb(0, 0, 0, 0)), message);
            // The logged count is the already incremented attempt number.
            logger.debug(((String) message[0]).intern(), Integer.valueOf(this.attempts));
            this.scheduleRetry();
            stateIndex = (nextStateIndex + 25) % 128;
        }
    }

    /**
     * Immutable outcome of one attempt: whether it succeeded and an optional event to pass to the
     * listener.
     */
    public static final class Result2 {
        final boolean success;
        final Event event;

        public Result2(boolean success, Event event) {
            this.success = success;
            this.event = event;
        }
    }

    /**
     * Installs an empty byte array, so decodeName reads no bytes from it when asked for a length
     * of zero.
     */
    public static void initEncodedBytes() {
        encodedBytes = new byte[0];
        encodedKey = 182;
    }

    /**
     * Builds a string from a running value: each output byte is the current value, which is then
     * lowered by the next source byte.
     */
    private static void decodeName(int length, byte start, short seedValue, Object[] out) {
        int current = seedValue + 71;
        int index = 4 - start * 4;
        byte[] source = encodedBytes;
        // The output holds length * 2 + 1 bytes; with length 0, as every call here passes, limit
        // is 0 and the loop returns after writing one byte, before touching source.
        int limit = length * 2;
        byte[] decoded = new byte[limit + 1];
        int position = -1;
        // A null source shifts the starting value and index once; an empty but non-null array, as
        // installed here, skips this step.
        if (source == null) {
            current += -limit;
            ++index;
        }

        while (true) {
            ++position;
            decoded[position] = (byte) current;
            if (position == limit) {
                // Uses the String(byte[], int hibyte) constructor, so each byte becomes one char
                // with the given high byte, here zero.
                out[0] = new String(decoded, 0);
                return;
            }

            // The value is updated only after the limit check, so source is read length * 2 times
            // for a string of length * 2 + 1 bytes.
            current += -source[index];
            ++index;
        }
    }

    /**
     * Installs an empty char array and the fixed seed that decodeString passes to its transform
     * for every character.
     */
    public static void initEncodedChars() {
        encodedChars = new char[0];
        seed = 3400462646912431749L;
    }

    // Decodes a string from encodedChars through reflectively resolved helper methods
    private static void decodeString(int length, int offset, char key, Object[] out) {
        try {
            CharCursor cursor = new CharCursor();
            // Intermediate results are kept as longs and only narrowed to char in the second loop.
            long[] decoded = new long[length];
            cursor.index = 0;

            // The loop advances through cursor.index, which is moved by the third reflective call
            // rather than by an increment here, so that call decides when the loop ends.
            while (cursor.index < length) {
                int position = cursor.index;
                int parity = phase + 1;
                nextPhase = parity % 128;
                // The parity of the shared phase counter chooses the index: even parity reads
                // encodedChars at offset times position, odd parity at offset plus position.
                if (parity % 2 == 0) {
                    char encoded = encodedChars[offset * position];
                    Map methodCache;
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        methodCache = ReflectionCache.methodCache;
                        // Each helper Method is resolved at most once per key and then reused from
                        // the shared cache; later lookups skip class loading and name resolution.
                        Object method = methodCache.get(-1686882066);
                        if (method == null) {
                            char classKey = (char) (View.resolveSizeAndState(0, 0, 0) + 47457);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class helperClass = (Class) ReflectionCache.loadClass(classKey,
                                    1150 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    TextUtils.getCapsMode("", 0, 0) + 19);
                            Object[] name = new Object[1];
                            decodeName(0, (byte) 0, (byte) 0, name);
                            method = helperClass.getMethod((String) name[0], int.class);
                            methodCache.put(-1686882066, method);
                        }
                        // First step: the encoded char, widened to int, is turned into a long by
                        // the first static helper.
                        charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the helper; the cause is rethrown
                        // so callers see the helper's own exception.
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }

                    long cursorValue = cursor.index;
                    long seedValue = seed;
                    long value;
                    try {
                        // Second step mixes the first result with the current position, the static
                        // seed and the caller's key.
                        Object[] args = new Object[]{charValue, cursorValue, seedValue, (int) key};
                        Object method = methodCache.get(-489853958);
                        if (method == null) {
                            Class helperClass = (Class) ReflectionCache.loadClass((char) (TextUtils.getTrimmedLength("")
                                            + 58377), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1021,
                                    18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            Object[] name = new Object[1];
                            decodeName(0, (byte) 0, (byte) 2, name);
                            Class<Long> longType = long.class;
                            method = helperClass.getMethod((String) name[0], longType, longType, longType, int.class);
                            methodCache.put(-489853958, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }

                    // Stored at the position read before the calls, so it is unaffected by how the
                    // third call moves the cursor.
                    decoded[position] = value;
                    try {
                        Object[] args = new Object[]{cursor, cursor};
                        Object method = methodCache.get(-1271829362);
                        if (method == null) {
                            char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class helperClass = (Class) ReflectionCache.loadClass(classKey,
                                    1287 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    KeyEvent.getDeadChar(0, 0) + 27);
                            Object[] name = new Object[1];
                            decodeName(0, (byte) 0, (byte) 1, name);
                            method = helperClass.getMethod((String) name[0], Object.class, Object.class);
                            methodCache.put(-1271829362, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                } else {
                    // Same three steps as the even branch; only the source index and the arguments
                    // used to locate the helper classes differ.
                    char encoded = encodedChars[offset + position];
                    Map methodCache;
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        methodCache = ReflectionCache.methodCache;
                        Object method = methodCache.get(-1686882066);
                        if (method == null) {
                            char classKey = (char) (47457 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class helperClass = (Class) ReflectionCache.loadClass(classKey,
                                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1149,
                                    18 - TextUtils.lastIndexOf("", '0', 0, 0));
                            Object[] name = new Object[1];
                            decodeName(0, (byte) 0, (byte) 0, name);
                            method = helperClass.getMethod((String) name[0], int.class);
                            methodCache.put(-1686882066, method);
                        }
                        charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }

                    long cursorValue = cursor.index;
                    long seedValue = seed;
                    long value;
                    try {
                        Object[] args = new Object[]{charValue, cursorValue, seedValue, (int) key};
                        Object method = methodCache.get(-489853958);
                        if (method == null) {
                            Class helperClass = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
                                            '0') + 58378), 1020 - TextUtils.indexOf("", '0', 0, 0),
                                    18 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            Object[] name = new Object[1];
                            decodeName(0, (byte) 0, (byte) 2, name);
                            Class<Long> longType = long.class;
                            method = helperClass.getMethod((String) name[0], longType, longType, longType, int.class);
                            methodCache.put(-489853958, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }

                    decoded[position] = value;
                    try {
                        Object[] args = new Object[]{cursor, cursor};
                        Object method = methodCache.get(-1271829362);
                        if (method == null) {
                            Class helperClass = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0,
                                            0), TextUtils.indexOf("", "", 0) + 1286,
                                    27 - (ViewConfiguration.getScrollBarSize() >> 8));
                            Object[] name = new Object[1];
                            decodeName(0, (byte) 0, (byte) 1, name);
                            method = helperClass.getMethod((String) name[0], Object.class, Object.class);
                            methodCache.put(-1271829362, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                }
                // Only nextPhase is written here; phase itself keeps its value, so every character
                // in a call follows the same branch.
                nextPhase = (phase + 115) % 128;
            }

            // Second pass narrows each long to its low 16 bits as a char, again advancing through
            // the cursor helper instead of a counter.
            char[] chars = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int position = cursor.index;
                chars[position] = (char) ((int) decoded[position]);
                try {
                    Object[] args = new Object[]{cursor, cursor};
                    Map methodCache = ReflectionCache.methodCache;
                    Object method = methodCache.get(-1271829362);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class helperClass = (Class) ReflectionCache.loadClass(classKey,
                                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1285,
                                (KeyEvent.getMaxKeyCode() >> 16) + 27);
                        Object[] name = new Object[1];
                        decodeName(0, (byte) 0, (byte) 1, name);
                        method = helperClass.getMethod((String) name[0], Object.class, Object.class);
                        methodCache.put(-1271829362, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
            }
            // The finished text is returned through out[0]; callers intern it before handing it to
            // the logger.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the method unchanged through rethrow, so run
            // sees the original exception type.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so a checked throwable
        // passes through without being declared; the RuntimeException return type only lets
        // callers write throw rethrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}

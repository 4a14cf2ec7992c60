/*
 * Runs four delayed tasks for the READ, CONNECT, WRITE and NOTIFY connection events, and passes
 * each delivered task payload to a listener. init builds one ReschedulingTask per event, each with
 * its own delay, and must run before any other instance method because every task field is null
 * until then. The synchronized complete methods and failPending arm a task through scheduleTask,
 * which throws BleRuntimeException if that task is already pending. The abort methods,
 * completeClose and logQueues cancel tasks through cancelTask. Each task is built with this object
 * as its EventHandler, so handleEvent receives the TaggedValue payload and hands the event and its
 * tag to StateListener.onStateChanged.
 */
package com.assaabloy.mobilekeys.api.ble.reflect;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.exception.BleRuntimeException;
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.scheduler.EventHandler;
import com.assaabloy.mobilekeys.api.internal.scheduler.ReschedulingTask;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.crypto.decode.DecodeState;

import java.lang.reflect.Method;
import java.util.Map;

public class ConnectionStateMachine implements EventHandler {
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static int counterB;
    /**
     * This value is passed as the second int argument of every per-character transform in
     * decodeString, and only initKeys sets it.
     */
    private static int keyHash;
    private static final Log4KeysLogger LOGGER;
    private static int counterA = 0;
    /**
     * Task for WRITE, delayed by minReschedulePeriod. completeWrite arms it and abortWrite cancels
     * it.
     */
    private ReschedulingTask<TaggedValue<ConnectionEvent>> writeQueue;
    /**
     * Task for READ, delayed by idleWakePeriod. completeRead arms it and abortRead cancels it.
     */
    private ReschedulingTask<TaggedValue<ConnectionEvent>> readQueue;
    /**
     * Task for NOTIFY, delayed by maxReschedulePeriod. failPending arms it and completeClose
     * cancels it.
     */
    private ReschedulingTask<TaggedValue<ConnectionEvent>> notifyQueue;
    /**
     * Task for CONNECT, delayed by closeConnectPeriod. completeConnect, which StateMachine.onStart
     * calls, arms it and abortConnect cancels it.
     */
    private ReschedulingTask<TaggedValue<ConnectionEvent>> connectQueue;
    /**
     * Set only by init and called by notifyListener, so any delivered event before init fails with
     * NullPointerException.
     */
    private StateListener<ConnectionEvent> listener;

    static {
        counterA = 1;
        // Sets keyHash during class initialisation, before any trace message can be built by
        // decodeString.
        initKeys();
        LOGGER = LoggerFactory2.getLogger(ConnectionStateMachine.class);
        counterA = (counterB + 81) % 128;
    }

    public ConnectionStateMachine() {
    }

    /**
     * Only args is used: args[0] must be a ConnectionStateMachine and args[1] a TaggedValue. idx,
     * magic and caller are ignored.
     */
    public static Object dispatch(Object[] args, int idx, int magic, int caller) {
        return notifyListener(args);
    }

    public static void initKeys() {
        keyHash = -1860099699;
    }

    // Decodes a string through reflectively resolved helpers, then optionally rotates and reverses it.
    private static void decodeString(int rotation, boolean reverse, int length, String encoded, int offset, Object[] out) {
        try {
            // A null encoded stays null, so reading source throws NullPointerException unless
            // length is 0, in which case the result is an empty string.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeState state = new DecodeState();
            char[] result = new char[length];
            state.index = 0;
            Throwable error;
            decode: while (true) {
                int index = state.index;
                if (index < length) {
                    // Each output character starts as offset plus the source character at the same
                    // index, and state.current keeps that source character.
                    char decoded = result[index] = (char) (offset + (state.current = source[index]));
                    int key = ConnectionStateMachine.keyHash;
                    Map cache;
                    char transformed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) decoded;
                        cache = ReflectionCache.methodCache;
                        // The Method is resolved once and cached under a fixed key in
                        // ReflectionCache.methodCache, so later characters and calls skip the
                        // reflective search.
                        Object method = cache.get(-1321112134);
                        if (method == null) {
                            char type = (char) ExpandableListView.getPackedPositionType(0L);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class resolved = (Class) ReflectionCache.resolveClass(type,
                                    991 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    16 - TextUtils.getTrimmedLength(""));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = resolved.getMethod("", parameterTypes);
                            cache.put(-1321112134, method);
                        }
                        // The transform's Character result overwrites the provisional offset
                        // character stored above.
                        transformed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        // Any failed lookup or call leaves the loop with the throwable, which is
                        // unwrapped after the loop.
                        error = e1;
                        break;
                    }
                    result[index] = transformed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The second cached method receives state twice. The loop ends only if
                        // this call moves state.index up to length, because nothing else in the
                        // loop changes it.
                        Object method = cache.get(-1591734987);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) (View.getDefaultSize(0, 0)
                                    + 1202), Color.green(0) + 292,
                                    47 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-1591734987, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break;
                    }
                    decodeCounterB = (decodeCounterA + 65) % 128;
                    continue;
                }
                // Rotates left by rotation, which must not exceed length or arraycopy throws. For
                // example, with length 5, "abcde" and rotation 2, the first copy puts "ab" at
                // positions 3–4 and the second puts "cde" at 0–2, giving "cdeab".
                if (rotation > 0) {
                    state.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    int tail = state.shift;
                    System.arraycopy(copy, 0, result, length - tail, tail);
                    int head = state.shift;
                    System.arraycopy(copy, head, result, 0, length - head);
                }
                if (reverse) {
                    int counter = decodeCounterA;
                    int next = counter + 73;
                    decodeCounterB = next % 128;
                    char[] reversed;
                    int start;
                    if (next % 2 == 0) {
                        reversed = new char[length];
                        start = 1;
                    } else {
                        reversed = new char[length];
                        start = 0;
                    }
                    state.index = start;
                    counter += 35;
                    decodeCounterB = counter % 128;
                    // As in the first loop, this loop advances only through the cached call that
                    // receives state.
                    while (true) {
                        int position = state.index;
                        if (position >= length) {
                            // Once every position has been visited, the reversed array replaces
                            // result.
                            result = reversed;
                            break;
                        }
                        int step = decodeCounterB + 79;
                        decodeCounterA = step % 128;
                        if (step % 2 != 0) {
                            reversed[position] = result[length * position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1591734987);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) ((KeyEvent.getMaxKeyCode()
                                            >> 16) + 1202), 292 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            TextUtils.indexOf("", "", 0, 0) + 47))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-1591734987, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                        } else {
                            // Mirrors the array so that position p takes the character at length -
                            // p - 1. For example, "cdeab" becomes "baedc".
                            reversed[position] = result[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1591734987);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) ((byte) KeyEvent.getModifierMetaStateMask()
                                            + 1203), Color.red(0) + 292, 47 - Color.blue(0)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-1591734987, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                        }
                    }
                }
                // The text is handed back through out[0], and the method returns nothing.
                out[0] = new String(result);
                return;
            }
            // Reflective invocation wraps a thrown exception, so its cause is rethrown when
            // present to surface the original failure.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Unpacks the machine and the TaggedValue from the array built by dispatch's callers, then
     * gives the listener the value's event and its tag.
     */
    private static Object notifyListener(Object[] args) {
        ConnectionStateMachine machine = (ConnectionStateMachine) args[0];
        TaggedValue value = (TaggedValue) args[1];
        int next = counterA + 115;
        counterB = next % 128;
        if (next % 2 != 0) {
            machine.listener.onStateChanged((ConnectionEvent) value.getValue(), value.getTag());
            throw null;
        }
        machine.listener.onStateChanged((ConnectionEvent) value.getValue(), value.getTag());
        return null;
    }

    /**
     * Sends an event to the listener through the same dispatch path that handleEvent uses, without
     * involving the scheduler.
     */
    private void submit(TaggedValue<ConnectionEvent> event) {
        dispatch(new Object[]{this, event}, 724390448, -724390448, System.identityHashCode(this));
    }

    /**
     * Does nothing when the task is not pending, so cancelling an idle task has no effect and logs
     * nothing.
     */
    private static void cancelTask(ReschedulingTask<TaggedValue<ConnectionEvent>> queue, ConnectionEvent event) {
        counterB = (counterA + 65) % 128;
        if (queue.pending) {
            Log4KeysLogger logger = LOGGER;
            int rotation = TextUtils.indexOf("", '0', 0) + 5;
            int length = 19 - ImageFormat.getBitsPerPixel(0);
            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 121;
            Object[] decoded = new Object[1];
            // The trace message is produced by decodeString at run time and gets the event label
            // as its argument.
            decodeString(rotation, true, length, "", offset, decoded);
            logger.trace(((String) decoded[0]).intern(), event.label);
            // pending is cleared before the task is removed from its scheduler, which lets a later
            // scheduleTask arm this task again.
            queue.pending = false;
            queue.scheduler.remove(queue);
            counterB = (counterA + 117) % 128;
        }
    }

    private static void scheduleTask(ReschedulingTask<TaggedValue<ConnectionEvent>> queue, ConnectionEvent event) {
        int next = counterA + 29;
        counterB = next % 128;
        if (next % 2 != 0) {
            boolean pending = queue.pending;
            throw null;
        }
        // Only an idle task is armed. A task that is already pending skips this block and ends in
        // the exception at the bottom.
        if (!queue.pending) {
            Object[] logArgs = new Object[3];
            long delay = queue.delayMillis;
            // The payload tags the event with the task's delay, and this tag reaches the listener.
            // For example, a READ task built with idleWakePeriod 500 delivers (READ, 500).
            TaggedValue<ConnectionEvent> value = new TaggedValue<>(event, delay);
            Log4KeysLogger logger = LOGGER;
            int rotation = 21 - Color.blue(0);
            float pointLength = PointF.length(0.0F, 0.0F);
            int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 42;
            int offset = 124 - (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] decoded = new Object[1];
            decodeString(rotation, true, length, "", offset, decoded);
            String message = ((String) decoded[0]).intern();
            // The trace arguments are the event label, the payload's hash and the delay in
            // milliseconds.
            logArgs[0] = event.label;
            logArgs[1] = value.hashCode();
            logArgs[2] = queue.delayMillis;
            logger.trace(message, logArgs);
            long scheduledDelay = queue.delayMillis;
            // payload and pending are set before the scheduler call, so the task already carries
            // its value and counts as pending when it is queued.
            queue.payload = value;
            queue.pending = true;
            queue.scheduler.replaceDelayed(queue, scheduledDelay);
            int check = counterA + 121;
            counterB = check % 128;
            if (check % 2 != 0) {
                int trap = 39 / 0;
            }
            return;
        }
        // Arming a task that is still pending is treated as an error. The message is the event
        // label followed by the decoded text, and BleRuntimeException gets true as its second
        // argument.
        StringBuilder builder = new StringBuilder().append(event.label);
        int rotation = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 20;
        int length = 22 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int offset = (ViewConfiguration.getTouchSlop() >> 8) + 124;
        Object[] decoded = new Object[1];
        decodeString(rotation, true, length, "", offset, decoded);
        String message = StringAppender.appendInterned((String) decoded[0], builder);
        throw new BleRuntimeException(message, true);
    }

    /**
     * Arms the read task with the idleWakePeriod delay, and throws BleRuntimeException if it is
     * already pending. Like the other arm and cancel methods, it holds the instance lock so that
     * the pending check and its update happen as one step.
     */
    public final synchronized void completeRead() {
        counterA = (counterB + 111) % 128;
        scheduleTask(readQueue, ConnectionEvent.READ);
        int next = counterB + 111;
        counterA = next % 128;
        if (next % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Arms the write task with the minReschedulePeriod delay, and throws BleRuntimeException if it
     * is already pending.
     */
    public final synchronized void completeWrite() {
        int next = counterB + 7;
        counterA = next % 128;
        if (next % 2 == 0) {
            scheduleTask(writeQueue, ConnectionEvent.WRITE);
            try {
                int trap = 8 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            scheduleTask(writeQueue, ConnectionEvent.WRITE);
        }
        counterB = (counterA + 63) % 128;
    }

    /**
     * Arms the connect task with the closeConnectPeriod delay, and throws BleRuntimeException if
     * it is already pending.
     */
    public final synchronized void completeConnect() {
        counterB = (counterA + 103) % 128;
        scheduleTask(connectQueue, ConnectionEvent.CONNECT);
        int next = counterA + 11;
        counterB = next % 128;
        if (next % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Cancels the notify task armed by failPending. If that task is idle, nothing happens.
     */
    public final synchronized void completeClose() {
        int next = counterA + 3;
        counterB = next % 128;
        if (next % 2 != 0) {
            cancelTask(notifyQueue, ConnectionEvent.NOTIFY);
            try {
                int trap = 39 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            cancelTask(notifyQueue, ConnectionEvent.NOTIFY);
        }
    }

    /**
     * Arms the notify task with the maxReschedulePeriod delay given to init, and throws
     * BleRuntimeException if it is already pending.
     */
    public final synchronized void failPending() {
        counterA = (counterB + 37) % 128;
        scheduleTask(notifyQueue, ConnectionEvent.NOTIFY);
        counterB = (counterA + 27) % 128;
    }

    /**
     * Cancels the write task if it is pending.
     */
    public final synchronized void abortWrite() {
        counterB = (counterA + 53) % 128;
        cancelTask(writeQueue, ConnectionEvent.WRITE);
        counterA = (counterB + 101) % 128;
    }

    /**
     * Cancels the read task if it is pending.
     */
    public final synchronized void abortRead() {
        int next = counterA + 39;
        counterB = next % 128;
        if (next % 2 == 0) {
            cancelTask(readQueue, ConnectionEvent.READ);
            return;
        }
        cancelTask(readQueue, ConnectionEvent.READ);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Cancels the connect task if it is pending.
     */
    public final synchronized void abortConnect() {
        counterA = (counterB + 101) % 128;
        cancelTask(connectQueue, ConnectionEvent.CONNECT);
        counterA = (counterB + 117) % 128;
    }

    /**
     * Stores the listener and builds the four tasks, each bound to this handler and to one delay.
     * Calling init again replaces the task fields without cancelling any task that is already
     * pending in the scheduler.
     */
    public final void init(Scheduler scheduler, StateListener<ConnectionEvent> listener, long idleWakePeriod, long closeConnectPeriod, long minReschedulePeriod, long maxReschedulePeriod) {
        this.listener = listener;
        this.readQueue = new ReschedulingTask<>(scheduler, this, idleWakePeriod, true);
        this.connectQueue = new ReschedulingTask<>(scheduler, this, closeConnectPeriod, true);
        this.writeQueue = new ReschedulingTask<>(scheduler, this, minReschedulePeriod, true);
        this.notifyQueue = new ReschedulingTask<>(scheduler, this, maxReschedulePeriod, true);
        counterB = (counterA + 69) % 128;
    }

    @Override
    public final void handleEvent(Object paramObject) {
        int next = counterA + 3;
        counterB = next % 128;
        int parity = next % 2;
        Object[] args = {this, (TaggedValue) paramObject};
        if (parity != 0) {
            dispatch(args, 724390448, -724390448, System.identityHashCode(this));
            throw null;
        }
        dispatch(args, 724390448, -724390448, System.identityHashCode(this));
    }

    /**
     * Logs one trace line, then cancels every task in the order write, notify, read, connect. Each
     * cancel skips a task that is idle, and each cancel takes the instance lock on its own.
     */
    public final void logQueues() {
        counterA = (counterB + 19) % 128;
        Log4KeysLogger logger = LOGGER;
        int rotation = (ViewConfiguration.getEdgeSlop() >> 16) + 7;
        int length = TextUtils.getCapsMode("", 0, 0) + 51;
        int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 123;
        Object[] decoded = new Object[1];
        decodeString(rotation, true, length, "", offset, decoded);
        logger.trace(((String) decoded[0]).intern());
        abortWrite();
        completeClose();
        abortRead();
        abortConnect();
        int next = counterA + 79;
        counterB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without being
     * declared. The RuntimeException return type lets callers write throw rethrow(e), which ends
     * the code path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives an event together with its tag, which is the task delay that scheduleTask stored in
     * the TaggedValue.
     */
    public static interface StateListener<T> {
        void onStateChanged(T value, long tag);
    }
}

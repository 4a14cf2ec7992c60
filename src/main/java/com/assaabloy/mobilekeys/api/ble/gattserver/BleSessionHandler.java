/*
 * Abstract base for a BLE session that keeps a scheduler, a context, a SessionListener and
 * ConnectionParams, and starts and stops the session by handing two fixed Runnables to the
 * scheduler. stop() and close() log a message, remove the queued start task and pass the stop task
 * to scheduler.replace. stop() and reset() also queue the start task at zero delay when BLE is
 * enabled. The tasks call the subclass hooks canStart and canStop. Log texts and the system
 * service name are built at run time by decodeString, and the static counters phase and sequence
 * are shared by all instances.
 */
package com.assaabloy.mobilekeys.api.ble.gattserver;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.ble.scanning.ConnectionParams;
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.crypto.state.DecodeState2;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Subclasses implement canStart, canStop and onSessionStart, and every public instance method here
 * is final.
 */
public abstract class BleSessionHandler {
    /**
     * Shared by all instances and assigned in the static initializer, so it is set before any
     * constructor runs.
     */
    private final static Log4KeysLogger logger;
    private final ConnectionParams sessionState;
    private final Context context;
    private final Scheduler scheduler;
    /**
     * Created once in the constructor, so the objects later passed to remove, replace and
     * replaceDelayed are the same instances each time.
     */
    private final Runnable startTask;
    private final Runnable stopTask;
    private final SessionListener listener;

    
    /**
     * Stores the arguments as given, with no null checks, and builds the start and stop tasks,
     * each holding a reference back to this handler.
     */
    public BleSessionHandler(final Scheduler scheduler, final Context context, final SessionListener listener, final ConnectionParams sessionState) {
        this.scheduler = scheduler;
        this.context = context;
        this.listener = listener;
        this.sessionState = sessionState;
        this.startTask = new StartTask(this);
        this.stopTask = new StopTask(this);
    }

    /**
     * Passes 762733807 and -762733807, which sum to 0 rather than 1, so resolveListener takes its
     * logging branch: it logs, calls scheduleStart and returns null, which is ignored here. Unlike
     * stop(), nothing queued is removed first.
     */
    public final void reset() {
        resolveListener(new Object[]{this}, 762733807, -762733807, System.identityHashCode(this));
    }

    public final void close() {
        // phase and sequence are static counters kept mod 128, and the parity of step only chooses
        // which branch derives the decode key.
        int step = phase + 103;
        sequence = step % 128;
        Log4KeysLogger logger;
        Object message;
        if (step % 2 == 0) {
            logger = BleSessionHandler.logger;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int stringKey = 38954 << (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeString("", stringKey, decoded);
            message = decoded[0];
        } else {
            logger = BleSessionHandler.logger;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int stringKey = 38954 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] decoded = new Object[1];
            decodeString("", stringKey, decoded);
            message = decoded[0];
        }
        // decodeString rethrows any failure unchecked, so a decode error leaves close() before the
        // scheduler is touched.
        logger.debug(((String) message).intern());
        // Removes the queued start task and hands the stop task to the scheduler. Unlike stop(),
        // close() does not queue a new start.
        registerCallbacks();
        phase = (sequence + 23) % 128;
    }

    /**
     * Returns the scheduler given to the constructor and steps the shared counters on the way.
     */
    public final Scheduler getScheduler() {
        int phase = BleSessionHandler.phase;
        Scheduler scheduler = this.scheduler;
        int step = phase + 55;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return scheduler;
    }

    /**
     * Returns the context given to the constructor. It is also the context used for the BLE check
     * and for getSystemService.
     */
    public final Context getContext() {
        int current = phase = (sequence + 43) % 128;
        Context context = this.context;
        int step = current + 19;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return context;
    }

    /**
     * Run by StartTask when the scheduler executes it, and the returned boolean is discarded
     * there.
     */
    public abstract boolean canStart();

    /**
     * Run by StopTask when the scheduler executes it, and the returned boolean is discarded there.
     */
    public abstract boolean canStop();

    public final void stop() {
        int step = sequence + 41;
        phase = step % 128;
        Log4KeysLogger logger;
        Object message;
        if (step % 2 != 0) {
            logger = BleSessionHandler.logger;
            int stringKey = Color.green(0) * 11453;
            Object[] decoded = new Object[1];
            decodeString("", stringKey, decoded);
            message = decoded[0];
        } else {
            logger = BleSessionHandler.logger;
            int stringKey = 11149 - Color.green(0);
            Object[] decoded = new Object[1];
            decodeString("", stringKey, decoded);
            message = decoded[0];
        }
        logger.debug(((String) message).intern());
        // The order matters: the pending start task is removed before scheduleStart queues it
        // again, so a stop is followed by a fresh start attempt when BLE is enabled.
        registerCallbacks();
        scheduleStart();
    }

    /**
     * Used by stop() and close(). It drops any queued startTask and passes stopTask to
     * scheduler.replace, so that StopTask calls canStop when the scheduler runs it.
     */
    private void registerCallbacks() {
        int step = phase + 101;
        sequence = step % 128;
        if (step % 2 == 0) {
            scheduler.remove(this.startTask);
            scheduler.replace(stopTask);
            int trap = 97 / 0;
        } else {
            scheduler.remove(this.startTask);
            scheduler.replace(stopTask);
        }
    }

    /**
     * Queues startTask at zero delay only when BleSupportHelper reports BLE enabled. Otherwise it
     * returns with nothing queued, and no retry is arranged here.
     */
    private void scheduleStart() {
        sequence = (phase + 21) % 128;
        if (!BleSupportHelper.isBleEnabled(context)) {
            sequence = (phase + 13) % 128;
            return;
        }
        scheduler.replaceDelayed(startTask, 0L);
    }

    public abstract void onSessionStart();

    /**
     * Both branches decode the service name, using a key computed from AndroidCharacter.getMirror.
     * The name goes to getSystemService and the result is cast to BluetoothManager, so a name for
     * another service would fail the cast with ClassCastException.
     */
    public final BluetoothManager getBluetoothManager() {
        int step = sequence + 25;
        phase = step % 128;
        Context context;
        Object serviceName;
        if (step % 2 != 0) {
            context = this.context;
            int stringKey = 39791 % AndroidCharacter.getMirror('5');
            Object[] decoded = new Object[1];
            decodeString("", stringKey, decoded);
            serviceName = decoded[0];
        } else {
            context = this.context;
            int stringKey = AndroidCharacter.getMirror('0') + 39791;
            Object[] decoded = new Object[1];
            decodeString("", stringKey, decoded);
            serviceName = decoded[0];
        }
        return (BluetoothManager) context.getSystemService(((String) serviceName).intern());
    }

    /**
     * The constants -1797932245 and 1797932246 sum to 1, so resolveListener returns this handler's
     * listener without logging or scheduling.
     */
    public final SessionListener getListener() {
        return (SessionListener) resolveListener(new Object[]{this}, -1797932245, 1797932246, System.identityHashCode(this));
    }

    /**
     * Returns the ConnectionParams given to the constructor.
     */
    public final ConnectionParams getConnectionParams() {
        int step = sequence + 45;
        int next = step % 128;
        phase = next;
        if (step % 2 != 0) {
            throw null;
        }
        ConnectionParams sessionState = this.sessionState;
        next += 57;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return sessionState;
    }
    
    /**
     * Static, unsynchronized state shared by all instances: keyBytes is read by decodeName, key is
     * mixed into each decoded char, cursorA and cursorB are stepped by decodeString, and phase and
     * sequence are stepped by the instance methods.
     */
    private static byte[] keyBytes = null;
    private static int keyOffset = 0;
    private static int cursorA = 0;
    private static int cursorB = 1;
    private static int phase = 0;
    private static int sequence = 1;
    private static long key;

    /**
     * The selector expression reduces to lookupType + checksum: a sum of 1 returns the
     * listener, any other sum logs and schedules a start, returning null.
     */
	public static Object resolveListener(final Object[] args, final int lookupType, final int checksum, final int seed) {
		// args[0] must be a BleSessionHandler, or the cast in either branch throws
		// ClassCastException. Following the reduction above, seed does not change which branch is
		// taken.
		int notChecksum = ~checksum;
		int notSeed = ~seed;
		int either = notChecksum | notSeed;
		SessionListener result;
		if ((~(lookupType | notSeed) | (~(notChecksum | lookupType) | ~either)) * 50
				+ ((~(~lookupType | notChecksum | seed) | ~(either | lookupType)) * 50
				+ ((lookupType | seed) * -50 + (checksum * -49 + lookupType * 51))) != 1) {
			// For any sum other than 1, this branch logs a decoded message and then calls
			// scheduleStart, which queues the start task only when BLE is enabled.
			BleSessionHandler handler = (BleSessionHandler) args[0];
			sequence = (phase + 79) % 128;
			Log4KeysLogger logger = BleSessionHandler.logger;
			int stringKey = TextUtils.getCapsMode("", 0, 0) + 45599;
			Object[] decoded = new Object[1];
			decodeString("", stringKey, decoded);
			logger.debug(((String) decoded[0]).intern());
			handler.scheduleStart();
			phase = (sequence + 83) % 128;
			result = null;
		} else {
			// For a sum of 1, this branch returns the listener field exactly as the constructor
			// stored it, which may be null.
			BleSessionHandler handler = (BleSessionHandler) args[0];
			int currentSequence = sequence;
			phase = (currentSequence + 29) % 128;
			result = handler.listener;
			phase = (currentSequence + 35) % 128;
		}
		return result;
	}

	/**
	 * Run from the static initializer before initKey. It sets keyBytes to an empty array, so
	 * decodeName sees a non-null table.
	 */
	public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 252;
    }

    /**
     * Sets the 64-bit key that decodeString XORs into each mixed char value. It must run before
     * the first decode.
     */
    public static void initKey() {
        key = 6502655760147819335L;
    }

    static {
        // Runs once at class initialization. The decoder table and key are set before the logger
        // is created, and all of this comes before any instance method decodes or logs.
        BleSessionHandler.initKeyBytes();
        cursorA = 0;
        cursorB = 1;
        phase = 0;
        sequence = 1;
        BleSessionHandler.initKey();
        logger = LoggerFactory2.getLogger(BleSessionHandler.class);
        sequence = (phase + 69) % 128;
    }        

    /**
     * Decodes a protected method name into out[0].
     */
    private static void decodeName(final byte lengthSeed, final short valueSeed, final int offsetSeed, final Object[] out) {
        // Produces 1 - 3 * lengthSeed bytes. The first byte is valueSeed * 4 + 74, and each later
        // byte subtracts keyBytes[offset] from the previous value, with offset starting at
        // offsetSeed * 2 + 4 and rising by one. A lengthSeed of 1 or more gives a negative size,
        // and the array allocation throws NegativeArraySizeException.
        int value = valueSeed * 4 + 74;
        int offset = offsetSeed * 2 + 4;
        byte[] bytes = keyBytes;
        int limit = 1 - lengthSeed * 3;
        byte[] decoded = new byte[limit];
        int i;
        // With no table, the first byte becomes limit minus offset and offset moves one further.
        if (bytes == null) {
            value = limit + -offset;
            offset++;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            int next = i + 1;
            decoded[i] = (byte) value;
            if (next == limit) {
                // String(byte[], int) uses the given 0 as each char's high byte, so each byte
                // becomes one char in the range 0 to 255.
                out[0] = new String(decoded, 0);
                return;
            }
            value += -bytes[offset];
            offset++;
            i = next;
        }
    }

    /**
     * Decodes a protected string literal into out[0].
     */
    private static void decodeString(final String encoded, final int seed, final Object[] out) {
        // Makes two passes over the input. The first maps each char through a reflected mix method
        // and XORs the result with the key, and the second narrows each long to a char. Both loops
        // move on only through the reflected step method, which receives state and must advance
        // state.index, or the loop never ends.
        try {
            Object source;
            if (encoded != null) {
                cursorB = (cursorA + 49) % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            // A null input makes input.length throw NullPointerException, which the outer catch
            // rethrows.
            char[] input = (char[]) source;
            DecodeState2 state = new DecodeState2();
            state.seed = seed;
            int length = input.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index >= input.length) {
                    char[] output = new char[length];
                    state.index = 0;
                    while (true) {
                        int outIndex = state.index;
                        if (outIndex >= input.length) {
                            out[0] = new String(output);
                            return;
                        }
                        int step = cursorA + 87;
                        cursorB = step % 128;
                        if (step % 2 == 0) {
                            output[outIndex] = (char) (int) values[outIndex];
                            try {
                                Object[] stepArgs = new Object[2];
                                stepArgs[1] = state;
                                stepArgs[0] = state;
                                Map cache = ReflectionCache.methods;
                                // Reflected methods are cached in ReflectionCache.methods under
                                // fixed integer keys, so the class lookup and decodeName run only
                                // while the key is absent.
                                Object advance = cache.get(839647612);
                                if (advance == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity()
                                            >> 16), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1006,
                                            15 - View.MeasureSpec.getSize(0));
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                                    advance = owner.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(839647612, advance);
                                }
                                ((Method) advance).invoke(null, stepArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            throw null;
                        }
                        output[outIndex] = (char) (int) values[outIndex];
                        try {
                            Object[] stepArgs = new Object[2];
                            stepArgs[1] = state;
                            stepArgs[0] = state;
                            Map cache = ReflectionCache.methods;
                            Object advance = cache.get(839647612);
                            if (advance == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class owner = (Class) ReflectionCache.loadClass((char) (packedPositionForGroup
                                        < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        TextUtils.getTrimmedLength("") + 1006,
                                        15 - (ViewConfiguration.getEdgeSlop() >> 16));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                                advance = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(839647612, advance);
                            }
                            ((Method) advance).invoke(null, stepArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        cursorA = (cursorB + 123) % 128;
                    }
                    break;
                }
                cursorA = (cursorB + 21) % 128;
                char current = input[index];
                Map methods;
                long mixed;
                try {
                    Object[] mixArgs = new Object[3];
                    mixArgs[2] = state;
                    mixArgs[1] = state;
                    mixArgs[0] = (int) current;
                    methods = ReflectionCache.methods;
                    // The mix method takes the char as an int plus the state twice and returns a
                    // Long. Its class comes from ReflectionCache.loadClass, with arguments
                    // computed from platform calls.
                    Object mix = methods.get(19467782);
                    if (mix == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char classKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                        int classOffset = Color.green(0) + 2233;
                        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        mix = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1)
                                + 19)).getMethod("", int.class, Object.class, Object.class);
                        methods.put(19467782, mix);
                    }
                    mixed = (Long) ((Method) mix).invoke(null, mixArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The stored value is the mixed result XORed with key and a fixed constant. Only
                // its low 16 bits survive the char cast in the second pass.
                values[index] = mixed ^ (key ^ 0x2c16bbe08905f4efL);
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = state;
                    stepArgs[0] = state;
                    Object advance = methods.get(839647612);
                    if (advance == null) {
                        char classKey = (char) KeyEvent.getDeadChar(0, 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class owner = (Class) ReflectionCache.loadClass(classKey,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1005,
                                15 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                        advance = owner.getMethod((String) name[0], Object.class, Object.class);
                        methods.put(839647612, advance);
                    }
                    ((Method) advance).invoke(null, stepArgs);
                    // Repeats the first pass with whatever index the step method left in state.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps a thrown exception in InvocationTargetException, so the cause is
            // thrown instead when present, and callers see the underlying throwable.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables out without a throws clause, and its
            // RuntimeException return type lets this line be written as a throw.
            throw rethrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so the throwable propagates as it is and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Builds the range-based opening trigger that connects reader scans to opening actions. The outer
 * controller creates a debug logger and one ReaderTriggerService. That service is returned by
 * createTrigger and sends each scan back through createAction, which turns the base trigger's
 * action into the wrapper action type. Text that is built at run time comes from small
 * table-driven decoders. Those decoders call helper methods that are looked up by reflection and
 * cached in ReflectionCache.cache under fixed integer keys. Two static counters, branchState and
 * branchSeed, are shared by createTrigger and createAction: each method reads one and writes the
 * other, so the order of calls changes which branch runs.
 */
package ble.opening;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import checks.BranchGuard;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.lorvotor.api.ble.TapOpeningTrigger;
import com.decoder.runtime.DecodeCursor2;
import com.decoder.runtime.DecodeState;
import com.decoder.runtime.reflect.ReflectionCache;
import com.selbevia.origo.api.ble.OrigoOpeningStatus;
import com.selbevia.origo.api.ble.OrigoOpeningTriggerAction;
import com.selbevia.origo.api.ble.OrigoOpeningType;
import com.selbevia.origo.logger.OrigoLogger;

import java.lang.reflect.Method;
import java.util.Map;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

import counters.ActionCounterHolder;

/**
 * Supplies the trigger and the per-scan action that the abstract range trigger asks for, and owns
 * the single service instance that all scans pass through.
 */
public final class OpeningTriggerController extends AbstractRangeOpeningTrigger {

    /**
     * Step table read by decodeName; it is filled once by the static initializer before any
     * instance exists.
     */
    public static byte[] stringTable = null;
    /**
     * Counter written by createTrigger and read by createAction; it is always reduced modulo 128.
     */
    public static int branchState;
    public static int branchSeed;
    /**
     * These three masks are XOR-ed with one long constant when each logger-name character is
     * decoded in the constructor.
     */
    public static final long maskLong;
    public static final int maskInt;
    public static final char maskChar;
    /**
     * Assigned in the constructor before readerTrigger is built, so the inner service's range
     * callbacks log through a logger that is already set.
     */
    public final Logger logger;
    /**
     * The one service created per controller; createTrigger returns this same object, and
     * createAction scans through it.
     */
    public final ReaderTriggerService readerTrigger;

    static {
        // Runs before the counters and masks are set, so stringTable is ready before any
        // decodeName call.
        initStringTable();
        branchState = 0;
        branchSeed = 1;
        maskLong = 5469826955486902710L;
        maskInt = -1975753561;
        maskChar = '\u64a7';
    }

    /**
     * Decodes a logger-name prefix, appends the class's simple name, gets the logger from the
     * factory and then creates the reader service. Any Throwable is rethrown unchanged through
     * sneakyThrow, so a checked exception from a reflective helper leaves the constructor without
     * being declared.
     */
    public OpeningTriggerController(Context context) {
        try {
            new AbstractRangeOpeningTrigger.RangeOpeningTriggerImpl(this);
            ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
            StringBuilder builder = new StringBuilder();
            char firstKey = (char) KeyEvent.keyCodeFromString("");
            int keyOffset = Color.alpha(0) - 1526041296;
            char[] keyChars = "".toCharArray();
            char[] encoded = "".toCharArray();
            char[] seedChars = "".toCharArray();
            DecodeCursor2 cursor = new DecodeCursor2();
            int seedLength = seedChars.length;
            char[] seed = new char[seedLength];
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            System.arraycopy(seedChars, 0, seed, 0, seedLength);
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            seed[0] = (char) (firstKey ^ seed[0]);
            key[2] += (char) keyOffset;
            int encodedLength = encoded.length;
            char[] decoded = new char[encodedLength];
            // The logger name prefix is decoded one character per pass through reflectively resolved helpers.
            cursor.index = 0;
            // Each pass gets two indexes from helpers that read the shared cursor, lets a third
            // helper update the cursor, gets a mixed character from a fourth, then updates the key
            // and seed arrays and writes one output character.
            while (cursor.index < encodedLength) {
                Throwable error;
                failed: {
                    Map cache;
                    int keyIndex;
                    int seedIndex;
                    try {
                        Object[] args = {cursor};
                        cache = ReflectionCache.cache;
                        // Each helper Method is looked up only the first time its key is missing;
                        // later passes take it straight from the shared cache, so getMethod runs
                        // at most once per key for the process.
                        Object method = cache.get(1806788632);
                        if (method == null) {
                            char classKey = (char) (KeyEvent.normalizeMetaState(0) + 45210);
                            int classLength = 19 - TextUtils.getOffsetAfter("", 0);
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class type = (Class) ReflectionCache.findClass(classKey, classLength,
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 950);
                            byte start = (byte) 0;
                            byte length = (byte) (start + 3);
                            Object[] name = new Object[1];
                            decodeName(start, length, (byte) (length - 3), name);
                            method = type.getMethod((String) name[0], Object.class);
                            cache.put(1806788632, method);
                        }
                        // The returned index selects the key entry used to scale this pass and is
                        // also used again below when the key array is read.
                        keyIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] seedArgs = {cursor};
                        Object seedMethod = cache.get(-1979006468);
                        if (seedMethod == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) ReflectionCache.findClass((char) (19915
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 485);
                            byte start = (byte) 0;
                            byte length = (byte) (start + 1);
                            Object[] name = new Object[1];
                            decodeName(start, length, (byte) (length - 1), name);
                            seedMethod = type.getMethod((String) name[0], Object.class);
                            cache.put(-1979006468, seedMethod);
                        }
                        // seedIndex chooses which seed slot feeds the mixing helper and which key
                        // and seed slots are overwritten at the end of the pass.
                        seedIndex = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The cursor position modulo 4 picks the seed slot, so the seed array is read
                    // in a repeating cycle of four.
                    int scaled = seed[cursor.index % 4] * 32718;
                    char keyEntry = key[keyIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyEntry;
                        args[1] = scaled;
                        args[0] = cursor;
                        Object method = cache.get(-401999538);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            Class type = (Class) ReflectionCache.findClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 20,
                                    1106 - View.combineMeasuredStates(0, 0));
                            byte start = (byte) 0;
                            byte length = (byte) start;
                            Object[] name = new Object[1];
                            decodeName(start, length, (byte) length, name);
                            String methodName = (String) name[0];
                            Class[] parameters = new Class[3];
                            parameters[0] = Object.class;
                            parameters[2] = parameters[1] = int.class;
                            method = type.getMethod(methodName, parameters);
                            cache.put(-401999538, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // Unlike the scale above, this product uses the helper-chosen seedIndex, not
                    // the position cycle.
                    int mixed = seed[seedIndex] * 32718;
                    char keyValue = key[keyIndex];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) keyValue;
                        args[0] = mixed;
                        Object method = cache.get(-1030087540);
                        if (method == null) {
                            char classKey = (char) (48 - AndroidCharacter.getMirror('0'));
                            int classLength = 18 - TextUtils.indexOf("", '0', 0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class type = (Class) ReflectionCache.findClass(classKey, classLength,
                                    672 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            byte start = (byte) 0;
                            Object[] name = new Object[1];
                            decodeName(start, (byte) (start | 0x39), start, name);
                            String methodName = (String) name[0];
                            Class[] parameters = new Class[2];
                            parameters[1] = parameters[0] = int.class;
                            method = type.getMethod(methodName, parameters);
                            cache.put(-1030087540, method);
                        }
                        mixedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The key and seed arrays are written here, so later passes see the values
                    // this pass produced; running the helpers in a different order would change
                    // every later character.
                    key[seedIndex] = mixedChar;
                    char current = seed[seedIndex] = cursor.value;
                    int position = cursor.index;
                    // The output character is the cursor's current value XOR-ed with the encoded
                    // character and with the three static masks, each of them first XOR-ed with
                    // the same long constant.
                    decoded[position] = (char) (int) (current ^ encoded[position] ^ (maskLong ^ 0x46d424cd8a3c64a7L)
                            ^ (int) (maskInt ^ 0x46d424cd8a3c64a7L) ^ (char) (int) (maskChar ^ 0x46d424cd8a3c64a7L));
                    // The position is advanced only after a pass has fully succeeded; a failed
                    // helper call leaves the loop through the labelled block instead.
                    cursor.index = position + 1;
                    continue;
                }
                // Method.invoke wraps exceptions thrown by the helper in
                // InvocationTargetException, so the cause is rethrown when one exists and the
                // wrapper itself otherwise.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The decoded prefix is interned and joined to the simple class name to form the
            // logger name.
            this.logger = loggerFactory.getLogger(builder.append(((String) (new Object[]{new String(decoded)})[0]).intern())
                    .append(OpeningTriggerController.class.getSimpleName()).toString());
            // The service is built last, after the logger field is assigned.
            readerTrigger = new ReaderTriggerService(context);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds an ASCII-range string of length*2+1 characters. It starts from base+65 and adds
     * signed steps read from stringTable, beginning at index start*2+4. For example, when length
     * is 0 the loop writes one character and returns without reading the table.
     */
    public static void decodeName(int start, short base, int length, Object[] out) {
        int count = length * 2;
        int index = start * 2 + 4;
        int value = base + 65;
        byte[] bytes = new byte[count + 1];
        byte[] table = stringTable;
        int position = -1;
        // With no table, the start index moves forward by one and the first value rises by the
        // output length.
        if (table == null) {
            index++;
            value += count;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            // The check comes after the write, so the final character is stored and no extra table
            // entry is read.
            if (position == count) {
                // The String(byte[], int) constructor puts the given high byte, here 0, above each
                // byte, so each character is that byte's unsigned value.
                out[0] = new String(bytes, 0);
                return;
            }
            byte step = table[index];
            index++;
            value += step;
        }
    }

    /**
     * Replaces the decoder table; it is called only from the static initializer.
     */
    public static void initStringTable() {
        stringTable = new byte[]{};
    }

    /**
     * Reads branchSeed, advances it by 77 and stores the result modulo 128 in branchState; the
     * parity of that sum picks the branch. Trace from the initial branchSeed of 1: next is 78,
     * which is even; seed becomes 22, and 22 modulo 128 is stored again; 22 is even, so the shared
     * readerTrigger is returned. An odd sum ends in a NullPointerException instead.
     */
    @Override
    public final OpeningTrigger createTrigger() {
        int seed = branchSeed;
        int next = seed + 77;
        branchState = next % 128;
        if (next % 2 == 0) {
            seed += 21;
            branchState = seed % 128;
            if (seed % 2 != 0) {
                int trap = 50 / 0;
            }
            return readerTrigger;
        }
        seed += 21;
        branchState = seed % 128;
        if (seed % 2 != 0) {
            int trap = 50 / 0;
        }
        throw null;
    }

    /**
     * Scans the reader through the service and turns the resulting action into the wrapper type. A
     * NONE action is replaced by the library's no-opening action, which is wrapped if one is
     * returned. Trace from the initial branchState of 0: next is 83, branchSeed becomes 83, and
     * because the parity is 1 the normal path below runs.
     */
    @Override
    public final OrigoOpeningTriggerAction createAction(ReaderInfo reader) {
        int next = branchState + 83;
        branchSeed = next % 128;
        int parity = next % 2;
        ReaderTriggerService trigger = this.readerTrigger;
        // An even sum still runs the scan, then ends by throwing NullPointerException.
        if (parity == 0) {
            trigger.scanReader(reader.getReader()).action();
            OpeningTriggerAction.OpeningAction open = OpeningTriggerAction.OpeningAction.OPEN;
            throw null;
        }
        // scanReader calls the base trigger's onScanReceived, not the override below, so this call
        // does not loop back into createAction.
        OpeningTriggerAction action = trigger.scanReader(reader.getReader());
        if (action.action() == OpeningTriggerAction.OpeningAction.NONE) {
            branchSeed = (branchState + 75) % 128;
            int state = OrigoOpeningTriggerAction.c;
            // (c & 0x35) + (c | 0x35) equals c + 0x35, so b becomes (c + 53) % 128; for example, c
            // = 0 gives b = 53.
            OrigoOpeningTriggerAction.b = ((state & 0x35) + (state | 0x35)) % 128;
            Object[] holder = {OpeningTriggerAction.noOpening()};
            System.currentTimeMillis();
            OpeningTriggerAction noOpening = (OpeningTriggerAction) holder[0];
            int counter = ActionCounterHolder.counter;
            int counterNext = counter + 125;
            int reduced = counterNext % 128;
            if (counterNext % 2 != 0) {
                throw null;
            }
            OrigoOpeningTriggerAction result;
            // A null no-opening action gives a null result and moves ActionCounterHolder.counter
            // on by 59; otherwise the action is wrapped.
            if (noOpening == null) {
                reduced += 59;
                ActionCounterHolder.counter = reduced % 128;
                if (reduced % 2 == 0) {
                    throw null;
                }
                result = null;
            } else {
                result = new OrigoOpeningTriggerAction(noOpening);
                // The first argument equals counter ^ 0x65, and the second works out to -((counter
                // & 0x65) << 1) - 1; a non-zero result from the guard ends in an exception.
                if (BranchGuard.evaluate(counter & ~0x65 | ~counter & 0x65, ~-(-((counter & 0x65) << 1)), 1, 2) != 0) {
                    throw null;
                }
            }
            int stateAfter = OrigoOpeningTriggerAction.c;
            // doubled is (c | 0x47) << 1 and negated is -(c ^ 0x47). Their sum, computed below as
            // (a ^ b) + ((a & b) << 1), equals a + b, which is c + 71. For example, c = 0 gives
            // sum = 71.
            int doubled = (stateAfter ^ 0x47 | stateAfter & 0x47) << 1;
            int negated = -(~stateAfter & 0x47 | stateAfter & ~0x47);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            OrigoOpeningTriggerAction.b = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
            return result;
        }
        // Every action other than NONE is wrapped as it is.
        return new OrigoOpeningTriggerAction(action);
    }

    /**
     * The type parameter is inferred as RuntimeException at each call site, so any Throwable,
     * checked or not, leaves the method without a throws clause. Because the method never returns,
     * callers write "throw sneakyThrow(...)" to satisfy the compiler's flow checks.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner tap trigger bound to its controller. It logs range changes through the controller's
     * logger, reports lifecycle and session events to TriggerEvents, and hands every scan to the
     * controller's createAction.
     */
    public final class ReaderTriggerService extends TapOpeningTrigger {
        /**
         * Step table read by decodeMethodName; it is set once by the static initializer.
         */
        public static byte[] nameTable = null;
        /**
         * Counters updated as decodeMessage runs, each kept modulo 128.
         */
        public static int tableState;
        public static int tableSeed;
        /**
         * Counters shared by the lifecycle and scan callbacks; each callback reads one and writes
         * the other.
         */
        public static int callState;
        public static int callSeed;
        /**
         * These keys are passed as masks to the reflective helpers in decodeMessage and are XOR-ed
         * with a long constant before use.
         */
        public static final int lengthKey;
        public static final int countKey;
        public static final int appendKey;
        public static final byte[] encodedBytes;

        static {
            // The name table is set first, because decodeMethodName reads it while decodeMessage
            // runs.
            initNameTable();
            tableState = 0;
            tableSeed = 1;
            callState = 0;
            callSeed = 1;
            lengthKey = 1726554382;
            countKey = -662082891;
            appendKey = -1846473682;
            encodedBytes = new byte[]{};
        }

        public ReaderTriggerService(Context context) {
            super(context);
        }

        /** Decodes an obfuscated log message into out[0]. */
        public static void decodeMessage(short shift, int seed, int start, byte mask, int offset, Object[] out) {
            // A length is taken from a helper; a result of -1 means the length is read from the
            // encoded bytes instead. A start position is then derived, and characters are built by
            // reading those bytes backwards. Each new character is the previous one plus ((byte +
            // shift) ^ mask), so every character depends on all the ones before it.
            int countMask = ReaderTriggerService.countKey;
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            Throwable error;
            // Any Throwable from a reflective step leaves this labelled block and reaches the
            // unwrap-and-rethrow code at its end.
            failed: {
                int messageLength;
                int flag;
                try {
                    Object[] args = new Object[2];
                    args[1] = countMask;
                    args[0] = seed;
                    Map cache = ReflectionCache.cache;
                    // The same cache key is used again further down for the position lookup, so
                    // both calls share one cached Method.
                    Object method = cache.get(948881499);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        float minVolume = AudioTrack.getMinVolume();
                        Class type = (Class) ReflectionCache.findClass((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                                - 1), (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20,
                                Color.argb(0, 0, 0, 0) + 1126);
                        byte first = (byte) -1;
                        byte second = (byte) (first + 1);
                        Object[] name = new Object[1];
                        decodeMethodName(first, second, (byte) (second + 1), name);
                        String methodName = (String) name[0];
                        Class[] parameters = new Class[2];
                        parameters[1] = parameters[0] = int.class;
                        method = type.getMethod(methodName, parameters);
                        cache.put(948881499, method);
                    }
                    messageLength = (Integer) ((Method) method).invoke(null, args);
                    // flag records whether the length must come from the data; it is also added to
                    // the start position further down.
                    if (messageLength == -1) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                } catch (Throwable thrown) {
                    error = thrown;
                    break failed;
                }
                int lengthMask = ReaderTriggerService.lengthKey;
                byte[] encoded = ReaderTriggerService.encodedBytes;
                // In the -1 case, each encoded byte is passed through a cached helper to form a
                // converted copy before the position lookup.
                if (flag != 0) {
                    int next = (ReaderTriggerService.tableState + 77) % 128;
                    ReaderTriggerService.tableSeed = next;
                    byte[] bytes;
                    if (encoded != null) {
                        next += 85;
                        ReaderTriggerService.tableState = next % 128;
                        int length;
                        if (next % 2 != 0) {
                            length = encoded.length;
                            bytes = new byte[length];
                        } else {
                            length = encoded.length;
                            bytes = new byte[length];
                        }
                        for (int index = 0; index < length; index++) {
                            byte value = encoded[index];
                            byte converted;
                            try {
                                Object[] args = {(int) value};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-1487578790);
                                if (method == null) {
                                    char classKey = (char) View.getDefaultSize(0, 0);
                                    int classLength = TextUtils.lastIndexOf("", '0', 0) + 19;
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class type = (Class) ReflectionCache.findClass(classKey, classLength,
                                            136 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1));
                                    byte first = (byte) -1;
                                    byte second = (byte) (first + 1);
                                    Object[] name = new Object[1];
                                    decodeMethodName(first, second, (byte) (second + 2), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(-1487578790, method);
                                }
                                converted = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            bytes[index] = converted;
                        }
                    } else {
                        bytes = encoded;
                    }
                    // getClass throws NullPointerException if no byte array was produced, before
                    // the array is indexed.
                    bytes.getClass();
                    int position;
                    try {
                        Object[] args = new Object[2];
                        args[1] = lengthMask;
                        args[0] = start;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(948881499);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.findClass((char) (TextUtils.indexOf("", '0', 0) + 1),
                                    View.combineMeasuredStates(0, 0) + 20,
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 1126);
                            byte first = (byte) -1;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeMethodName(first, second, (byte) (second + 1), name);
                            String methodName = (String) name[0];
                            Class[] parameters = new Class[2];
                            parameters[1] = parameters[0] = int.class;
                            method = type.getMethod(methodName, parameters);
                            cache.put(948881499, method);
                        }
                        position = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The length byte is read at the helper-given position, XOR-ed with the long
                    // constant and added to the masked count key; the result is truncated to a
                    // signed byte.
                    messageLength = (byte) ((byte) (int) (encoded[position] ^ 0x85730040d8896af3L)
                            + (int) (countMask ^ 0x85730040d8896af3L));
                }
                // A length of zero or less skips decoding, and the method then returns an empty
                // string.
                if (messageLength > 0) {
                    // Reading starts at start + length - 2 plus the masked length key and the
                    // flag, and moves down one byte for each further character.
                    state.position = start + messageLength - 2 + (int) (lengthMask ^ 0x85730040d8896af3L) + flag;
                    int appendMask = ReaderTriggerService.appendKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = appendMask;
                        args[1] = offset;
                        args[0] = state;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(156159092);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.findClass((char) TextUtils.getOffsetBefore("", 0),
                                    20 - Color.blue(0), 1106 - (ViewConfiguration.getEdgeSlop() >> 16));
                            byte first = (byte) -1;
                            byte second = (byte) (first + 1);
                            Object[] name = new Object[1];
                            decodeMethodName(first, second, (byte) second, name);
                            String methodName = (String) name[0];
                            Class[] parameters = new Class[4];
                            parameters[0] = Object.class;
                            parameters[2] = parameters[1] = int.class;
                            parameters[3] = Object.class;
                            method = type.getMethod(methodName, parameters);
                            cache.put(156159092, method);
                        }
                        // The helper fills state.current with the first character and returns the
                        // builder it used, and that character is then appended to the builder.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // The first character becomes the base that the next character is added to.
                    state.previous = state.current;
                    byte[] bytes;
                    // Builds an XOR-ed copy of the encoded bytes; the loop below reads the
                    // original array and applies the XOR itself.
                    if (encoded != null) {
                        int snapshot = ReaderTriggerService.tableState;
                        ReaderTriggerService.tableSeed = (snapshot + 123) % 128;
                        int length = encoded.length;
                        bytes = new byte[length];
                        ReaderTriggerService.tableSeed = (snapshot + 63) % 128;
                        for (int index = 0; index < length; index++) {
                            bytes[index] = (byte) (int) (encoded[index] ^ 0x85730040d8896af3L);
                        }
                        ReaderTriggerService.tableSeed = (ReaderTriggerService.tableState + 77) % 128;
                    } else {
                        bytes = encoded;
                    }
                    int ready;
                    // ready is 1 only when a copy exists and the advanced counter is odd; ready =
                    // 0 ends the loop with an exception.
                    if (bytes != null) {
                        int next = ReaderTriggerService.tableState + 97;
                        ReaderTriggerService.tableSeed = next % 128;
                        if (next % 2 != 0) {
                            ready = 1;
                        } else {
                            ready = 0;
                        }
                    } else {
                        ready = 0;
                    }
                    state.count = 1;
                    // The count starts at 1 because the first character has already been appended,
                    // so the loop adds length - 1 more characters.
                    while (state.count < messageLength) {
                        ReaderTriggerService.tableState = (ReaderTriggerService.tableSeed + 15) % 128;
                        if (ready == 0) {
                            state.position--;
                            throw null;
                        }
                        byte value = (byte) (int) (encoded[state.position--] ^ 0x85730040d8896af3L);
                        // For example, with previous = 'a' (97) and (byte)(value + shift) ^ mask =
                        // 2, the next character is 'c' (99).
                        builder.append(state.current = (char) (state.previous + ((byte) (value + shift) ^ mask)));
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // The finished text is returned through out[0].
                out[0] = builder.toString();
                return;
            }
            // Unwraps InvocationTargetException so the caller sees the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(error);
        }

        /**
         * Replaces decodeMethodName's table; it is called only from the static initializer.
         */
        public static void initNameTable() {
            nameTable = new byte[]{};
        }

        /**
         * Builds a string of length*3+1 characters. It starts from 119 - base and adds steps from
         * nameTable, first moving the index on from start + 4 before each read. With no table, the
         * first value is instead the start index plus the output length.
         */
        public static void decodeMethodName(int start, int length, int base, Object[] out) {
            int index = start + 4;
            int value = 119 - base;
            int count = length * 3;
            byte[] bytes = new byte[count + 1];
            byte[] table = ReaderTriggerService.nameTable;
            int position;
            if (table == null) {
                position = 0;
                value = index + count;
            } else {
                position = 0;
            }
            while (true) {
                index++;
                bytes[position] = (byte) value;
                int nextPosition = position + 1;
                // As in decodeName, the last character is written before this check, so no step is
                // read after it.
                if (position == count) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                byte step = table[index];
                position = nextPosition;
                value += step;
            }
        }

        /**
         * Exposes the base class's scan handling so the controller can get the unwrapped action
         * without going through this class's override. An odd counter sum runs the scan and then
         * throws.
         */
        public final OpeningTriggerAction scanReader(Reader reader) {
            int next = callSeed + 75;
            callState = next % 128;
            if (next % 2 != 0) {
                super.onScanReceived(reader);
                throw null;
            }
            return super.onScanReceived(reader);
        }

        /**
         * Initializes the base trigger before announcing creation.
         */
        @Override
        public final void onCreate() {
            callState = (callSeed + 99) % 128;
            super.onCreate();
            TriggerEvents.onCreated();
            int next = callSeed + 109;
            callState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }

        /**
         * Announces destruction before the base trigger is torn down, which is the reverse of the
         * order in onCreate.
         */
        @Override
        public final void onDestroy() {
            callState = (callSeed + 97) % 128;
            TriggerEvents.onDestroyed();
            super.onDestroy();
            int next = callSeed + 89;
            callState = next % 128;
            if (next % 2 != 0) {
                int trap = 86 / 0;
            }
        }

        /**
         * Decodes a debug message from platform-derived arguments, logs it through the outer
         * controller's logger, then reports that no readers are in range.
         */
        @Override
        public final void onNoReadersInRange() {
            callSeed = (callState + 25) % 128;
            Logger log = OpeningTriggerController.this.logger;
            long uptimeMillis = SystemClock.uptimeMillis();
            short shift = (short) (-55 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int seed = -52 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            int start = View.MeasureSpec.makeMeasureSpec(0, 0) + 1100985347;
            byte mask = (byte) (Color.red(0) - 80);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = -1232627309 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] message = new Object[1];
            // The result comes back through the one-element array because decodeMessage returns
            // nothing.
            decodeMessage(shift, seed, start, mask, offset, message);
            log.debug(((String) message[0]).intern());
            TriggerEvents.onNoReadersInRange();
            callSeed = (callState + 113) % 128;
        }

        /**
         * Same pattern as onNoReadersInRange, but with different decode arguments and the in-range
         * event.
         */
        @Override
        public final void onReadersInRange() {
            callSeed = (callState + 7) % 128;
            Logger log = OpeningTriggerController.this.logger;
            short shift = (short) (KeyEvent.keyCodeFromString("") + 106);
            int seed = KeyEvent.keyCodeFromString("") - 54;
            int start = (ViewConfiguration.getTapTimeout() >> 16) + 1100985363;
            double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            byte mask = (byte) (85 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int offset = -1232627309 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] message = new Object[1];
            decodeMessage(shift, seed, start, mask, offset, message);
            log.debug(((String) message[0]).intern());
            TriggerEvents.onReadersInRange();
            callState = (callSeed + 89) % 128;
        }

        /**
         * Every scan is wrapped in a ReaderInfo and sent to the outer createAction. That method
         * scans again through scanReader, which goes to the base class.
         * OrigoOpeningTriggerAction.a then turns the one-element holder back into the action type
         * that the callback returns.
         */
        @Override
        public final OpeningTriggerAction onScanReceived(Reader reader) {
            Object[] result = new Object[1];
            ReaderInfo scanned = new ReaderInfo(reader);
            // The holder slot is filled inside the identityHashCode call; the hash itself is not
            // kept.
            System.identityHashCode(result[0] = OpeningTriggerController.this.createAction(scanned));
            OpeningTriggerAction action = OrigoOpeningTriggerAction.a(result);
            callState = (callSeed + 31) % 128;
            return action;
        }

        /**
         * Passes the status and type to the mapping calls, then reports the finished session; an
         * odd counter sum makes the method end in an exception.
         */
        @Override
        public final void onSessionFinished(String details, OpeningStatus status, OpeningType type) {
            int next = callSeed + 105;
            callState = next % 128;
            int parity = next % 2;
            if (parity == 0) {
                OrigoOpeningStatus.openingStatus(status);
                OrigoOpeningType.openingType(type);
                TriggerEvents.onSessionFinished();
                callSeed = (callState + 73) % 128;
                return;
            }
            OrigoOpeningStatus.openingStatus(status);
            OrigoOpeningType.openingType(type);
            TriggerEvents.onSessionFinished();
            throw null;
        }

        /**
         * Starts the base trigger before reporting the start, on both parity paths.
         */
        @Override
        public final void onStart() {
            int next = callSeed + 47;
            callState = next % 128;
            int parity = next % 2;
            if (parity != 0) {
                super.onStart();
                TriggerEvents.onStarted();
                throw null;
            }
            super.onStart();
            TriggerEvents.onStarted();
        }

        /**
         * Reports the stop before stopping the base trigger, which mirrors the order used in
         * onDestroy.
         */
        @Override
        public final void onStop() {
            callState = (callSeed + 69) % 128;
            TriggerEvents.onStopped();
            super.onStop();
            int next = callSeed + 97;
            callState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }
    }
}

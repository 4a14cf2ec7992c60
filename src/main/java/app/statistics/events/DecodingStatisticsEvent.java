/*
 * A statistics event whose constructor only hands an event type and entries to its base class,
 * alongside a static string decoder. decodeString first maps every charTable entry and tableKey
 * through one reflected single-int method. It then walks the input two characters at a time,
 * either shifting a pair or resolving it through reflected helpers into positions of the mapped
 * table, and finally XORs every character with 0x359a. Reflected Method objects are cached in the
 * shared map b_2.v under fixed integer keys, and their names come from decodeName over nameBytes.
 * The static initializer therefore sets nameBytes and charTable before any decode can run.
 */
package app.statistics.events;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import com.d.b.e.b_2;
import com.d.b.j_2;
import com.selbevia.origo.statistics.StatisticsMelEvent;
import com.selbevia.origo.statistics.BaseMelStatisticsEvent;

import java.lang.reflect.Method;
import java.util.Map;

public final class DecodingStatisticsEvent extends BaseMelStatisticsEvent {
    // Substitution table used by decodeString
    public static char[] charTable;
    /**
     * Mapped through the same reflected method as the table entries, giving keyValue, the row
     * width used by all index arithmetic in decodeString.
     */
    public static char tableKey;
    // Byte deltas used by decodeName to build reflected method names
    public static byte[] nameBytes = null;
    /**
     * flowState and flowStep are rewritten modulo 128 throughout decodeString, and only their
     * parity chooses branches.
     */
    public static int flowState;
    public static int flowStep;

    static {
        // nameBytes must be in place before decodeName runs and charTable before decodeString, so
        // both initializers run in this block ahead of any use.
        initNameBytes();
        flowState = 0;
        flowStep = 1;
        initCharTable();
        // The results of these framework calls are discarded and never stored in the fields above.
        SystemClock.elapsedRealtime();
        TypedValue.complexToFloat(0);
        KeyEvent.getModifierMetaStateMask();
        ViewConfiguration.getTapTimeout();
    }

    public static void initCharTable() {
        charTable = new char[]{'\ud7d7', '\ud7eb', '\ud7e1', '\ud7cc', '\ud7f2', '\ud7d4', '\ud7ec', '\ud7f7', '\ud7f0',
                '\ud7e7', '\ud7ea', '\ud7ed', '\ud7e5', '\ud7e0', '\ud7db', '\ud7d5'};
        tableKey = '\ue21a';
    }

    // Decodes an obfuscated string pair by pair through the substitution table; the result goes to out[0].
    public static void decodeString(int count, byte shift, String input, Object[] out) {
        try {
            // With flowState at its initial 0, step is 57, which is odd, so the method proceeds
            // and flowStep becomes 57.
            int step = flowState + 57;
            flowStep = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            char[] source = input.toCharArray();
            // The fields e, b, d, a, c, g and i of this object serve as the pair cursor, the
            // pair's characters and the row/column values, and the object is passed as an argument
            // to the reflected helpers.
            j_2 state = new j_2();
            char[] table = charTable;
            Throwable failure;
            // Any failure of a reflective call breaks out of this block to the code after it,
            // which rethrows the failure's cause if present and otherwise the failure itself.
            decode: {
                // Each entry is replaced in a fresh array, so charTable itself keeps its original
                // values across calls.
                if (table != null) {
                    int branch = flowStep + 55;
                    flowState = branch % 128;
                    int tableLength;
                    char[] converted;
                    if (branch % 2 != 0) {
                        tableLength = table.length;
                        converted = new char[tableLength];
                    } else {
                        tableLength = table.length;
                        converted = new char[tableLength];
                    }
                    for (int index = 0; index < tableLength; index++) {
                        flowStep = (flowState + 45) % 128;
                        char original = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) original};
                            Map cache = b_2.v;
                            // The method is resolved once under key 1866229829 and cached; the
                            // tableKey mapping below uses the same key, so whichever lookup runs
                            // first fills the cache for both.
                            Object method = cache.get(1866229829);
                            if (method == null) {
                                char classKey = (char) (-1 - TextUtils.indexOf("", '0'));
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class target = (Class) b_2.d(classKey,
                                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 19,
                                        523 - Color.green(0));
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeName(zero, zero, zero, name);
                                // The one-character name from decodeName is looked up as a public
                                // method taking a single int, then invoked statically with a null
                                // receiver.
                                method = target.getMethod((String) name[0], int.class);
                                cache.put(1866229829, method);
                            }
                            // The result is unboxed as Character; any other return type raises
                            // ClassCastException, which the catch below records as the failure.
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        converted[index] = mapped;
                    }
                    table = converted;
                }
                char key = tableKey;
                char keyValue;
                try {
                    Object[] args = {(int) key};
                    Map cache = b_2.v;
                    Object method = cache.get(1866229829);
                    if (method == null) {
                        float complexValue = TypedValue.complexToFloat(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float complexValueAgain = TypedValue.complexToFloat(0);
                        Class target = (Class) b_2.d((char) (complexValue > 0.0F ? 1
                                : complexValue == 0.0F ? 0 : -1),
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17,
                                523 - (complexValueAgain > 0.0F ? 1 : complexValueAgain == 0.0F ? 0 : -1));
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        decodeName(zero, zero, zero, name);
                        method = target.getMethod((String) name[0], int.class);
                        cache.put(1866229829, method);
                    }
                    keyValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break decode;
                }
                // The source must hold at least count characters. For an odd count the last
                // character has no partner and is only shifted: count 5 gives evenCount 4 and
                // result[4] = source[4] - shift.
                char[] result = new char[count];
                int evenCount;
                if (count % 2 != 0) {
                    evenCount = count - 1;
                    result[evenCount] = (char) (source[evenCount] - shift);
                } else {
                    evenCount = count;
                }
                // Pairs are processed only when at least one full pair exists; state.e is the
                // cursor and always points at the first character of the current pair.
                if (evenCount > 1) {
                    int branch = flowStep + 83;
                    flowState = branch % 128;
                    int parity = branch % 2;
                    state.e = 0;
                    while (true) {
                        int position = state.e;
                        if (position >= evenCount) {
                            break;
                        }
                        int check = flowState + 13;
                        flowStep = check % 128;
                        // On an even check value the pair is written straight from the source
                        // minus shift, with no table lookups.
                        if (check % 2 == 0) {
                            state.d = state.b = source[position];
                            result[position] = (char) (state.b - shift);
                            position++;
                            result[position] = (char) (state.d - shift);
                        } else if ((state.b = source[position]) != (state.d = source[position + 1])) {
                            Map cache;
                            int firstIndex;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) keyValue;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) keyValue;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) keyValue;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) keyValue;
                                args[1] = state;
                                args[0] = state;
                                cache = b_2.v;
                                // The parameter types built below must match the helper's
                                // signature exactly: Object, Object and then int in every third
                                // slot, as in args.
                                Object method = cache.get(-401191791);
                                if (method == null) {
                                    Class target = (Class) b_2.d((char) (53534
                                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                            ExpandableListView.getPackedPositionGroup(0L) + 19,
                                            969 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    byte second = nameBytes[1];
                                    Object[] name = new Object[1];
                                    decodeName((byte) 0, second, (byte) (second - 2), name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = target.getMethod(methodName, types);
                                    cache.put(-401191791, method);
                                }
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            int row = state.i;
                            // When the helper's result equals state.i, a second, 11-argument
                            // helper supplies the first character's table index, and the second
                            // character is read at state.c * keyValue + state.i.
                            if (firstIndex == row) {
                                int secondIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) keyValue;
                                    args[8] = state;
                                    args[7] = (int) keyValue;
                                    args[6] = (int) keyValue;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) keyValue;
                                    args[2] = (int) keyValue;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(-1414699839);
                                    if (method == null) {
                                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                        long cpuTime = android.os.Process.getElapsedCpuTime();
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        Class target = (Class) b_2.d((char) ((packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1) + 1),
                                                (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 17,
                                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 134);
                                        byte zero = (byte) 0;
                                        byte five = (byte) (zero + 5);
                                        Object[] name = new Object[1];
                                        decodeName(zero, five, (byte) (five - 5), name);
                                        String methodName = (String) name[0];
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = target.getMethod(methodName, types);
                                        cache.put(-1414699839, method);
                                    }
                                    secondIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable error) {
                                    failure = error;
                                    break decode;
                                }
                                int next = state.c * keyValue + state.i;
                                int at = state.e;
                                result[at] = table[secondIndex];
                                result[at + 1] = table[next];
                            } else {
                                int firstRow = state.a;
                                int secondRow = state.c;
                                // Same row (state.a equals state.c): both columns are replaced by
                                // IntMath.addSub results, which are stored back into state. Each
                                // character is then read at row * keyValue + column; with keyValue
                                // 4, row 2 and column 3 the index is 11.
                                if (firstRow == secondRow) {
                                    flowStep = (flowState + 33) % 128;
                                    int firstColumn = state.g = IntMath.addSub(state.g, keyValue, 1, keyValue);
                                    int secondColumn = state.i = IntMath.addSub(row, keyValue, 1, keyValue);
                                    int at = state.e;
                                    result[at] = table[firstRow * keyValue + firstColumn];
                                    result[at + 1] = table[secondRow * keyValue + secondColumn];
                                } else {
                                    int next = secondRow * keyValue + state.g;
                                    int at = state.e;
                                    result[at] = table[firstRow * keyValue + row];
                                    result[at + 1] = table[next];
                                }
                            }
                        } else {
                            result[position] = (char) (state.b - shift);
                            position++;
                            result[position] = (char) (state.d - shift);
                        }
                        // The cursor advances here for every branch, because incrementing the
                        // local position above does not move state.e.
                        state.e += 2;
                    }
                }
                flowStep = (flowState + 73) % 128;
                int index = 0;
                // Every output character is XORed, including the unpaired last one of an odd
                // count.
                while (index < count) {
                    result[index] ^= 0x359a;
                    index++;
                    flowStep = (flowState + 113) % 128;
                }
                // Callers pass a one-element array and read the decoded string back from slot 0.
                out[0] = new String(result);
                return;
            }
            // Method.invoke wraps a helper's own exception in an InvocationTargetException, so
            // unwrapping the cause surfaces the helper's original exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a short method name from the nameBytes deltas; the result goes to out[0].
    public static void decodeName(short offset, short base, int start, Object[] out) {
        // The output length is 1 - 2 * offset. Every call in this class passes offset 0, which
        // gives a one-byte name written as base + 105 and returned before source is read.
        int index = 4 - start * 3;
        int doubled = offset * 2;
        int value = base + 105;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        byte[] source = nameBytes;
        int position;
        // When nameBytes is null, value is lowered by the starting index first; position starts at
        // 0 either way.
        if (source == null) {
            value += -index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // This String constructor uses 0 as the high byte, so each byte becomes a char in
                // the range 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += -source[index];
            index++;
        }
    }

    public static void initNameBytes() {
        nameBytes = new byte[]{51, 2, -61, -9};
    }

    /**
     * Passes the type and entries unchanged to the base constructor.
     */
    public DecodingStatisticsEvent(StatisticsMelEvent.EventType eventType, Map.Entry[] extra) {
        super(eventType, extra);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" even though the
        // method never returns.
        throw (T) thrown;
    }
}

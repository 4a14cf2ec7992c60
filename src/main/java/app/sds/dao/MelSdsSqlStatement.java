/*
 * Supplies the SQL text for a Room SharedSQLiteStatement, which Room obtains through createQuery
 * when it compiles the statement. createQuery builds the string at runtime with
 * decodeEncryptedData, a character cipher whose per-step work is done by four static methods
 * looked up by reflection, cached in ClassResolver.methodCache and sharing one CipherState. The
 * names for those methods come from buildEncryptedString, which reads the ecmEnc table set in the
 * static block. The static counters eitEncOffset, eucdEncMode, euicFlags and queryCounter are
 * rewritten on every call and shared by all instances.
 */
package app.sds.dao;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import com.protect.runtime.CipherState;
import com.protect.runtime.reflect.ClassResolver;

import java.lang.reflect.Method;
import java.util.Map;

import androidx.room.SharedSQLiteStatement;

public final class MelSdsSqlStatement extends SharedSQLiteStatement {
    /**
     * Byte table read by buildEncryptedString; assigned only by initCtrBytes from the static
     * block.
     */
    public static byte[] ecmEnc = null;
    public static int eitEncOffset;
    public static int eucdEncMode;
    public static int euicFlags;
    public static int queryCounter;
    public static final long xorKey;
    public static final int evbMode;
    public static final char ecmKey;

    static {
        initCtrBytes();
        eitEncOffset = 0;
        eucdEncMode = 1;
        euicFlags = 0;
        queryCounter = 1;
        xorKey = 5103744742923723943L;
        evbMode = -1975753561;
        ecmKey = '\ub71e';
    }

    /**
     * Produces a string in out[0] from a data array, a seed and a key table. key is XORed into the
     * first seed character and keyLength is added to the third table entry, so the seed needs at
     * least four characters (index % 4 reads up to mixed[3]) and the table at least three. Each
     * step gets two indices from reflected calls, passes a mixed value and a table value to an
     * update method, stores the char from a combine method back in the table, and XORs the
     * resulting state.value with the data character and the masks.
     */
    public static void decodeEncryptedData(char key, int keyLength, Object[] out) {
        try {
            // The counters stay in the range 0..127 because every update takes the remainder
            // modulo 128.
            int counter = eucdEncMode + 95;
            eitEncOffset = counter % 128;
            char[] source;
            if (counter % 2 != 0) {
                source = "".toCharArray();
                int trap = 15 / 0;
            } else {
                source = "".toCharArray();
            }
            char[] keyTable = (char[]) source;
            int next = eitEncOffset + 103;
            eucdEncMode = next % 128;
            if (next % 2 == 0) {
                ""
                        .toCharArray();
                throw null;
            }
            char[] data = (char[]) ""
                    .toCharArray();
            eitEncOffset = (eucdEncMode + 61) % 128;
            char[] seed = "".toCharArray();
            eucdEncMode = (eitEncOffset + 65) % 128;
            char[] seedChars = (char[]) seed;
            CipherState state = new CipherState();
            int seedLength = seedChars.length;
            char[] mixed = new char[seedLength];
            int tableLength = keyTable.length;
            char[] table = new char[tableLength];
            // The copies are the arrays that get changed, leaving seedChars and keyTable as they
            // were.
            System.arraycopy(seedChars, 0, mixed, 0, seedLength);
            System.arraycopy(keyTable, 0, table, 0, tableLength);
            mixed[0] ^= key;
            table[2] += (char) keyLength;
            int length = data.length;
            char[] result = new char[length];
            state.index = 0;
            while (state.index < length) {
                Throwable error;
                step: {
                    Map cache;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] firstArgs = {state};
                        // Methods resolved by reflection are cached by key
                        cache = ClassResolver.methodCache;
                        // On a miss the class is resolved, the name built and the Method cached
                        // under this key.
                        Object first = cache.get(1806788632);
                        if (first == null) {
                            char classKey = (char) (45210 - View.getDefaultSize(0, 0));
                            int classLength = ExpandableListView.getPackedPositionChild(0L) + 20;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class owner = (Class) ClassResolver.resolve(classKey, classLength,
                                    951 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            byte shift = (byte) 3;
                            byte start = (byte) (shift - 3);
                            Object[] name = new Object[1];
                            // Every call to buildEncryptedString in this file passes count 0, so
                            // each name is one character from shiftValue + 65 and the table is not
                            // read.
                            buildEncryptedString(shift, (byte) start, start, name);
                            first = owner.getMethod((String) name[0], Object.class);
                            cache.put(1806788632, first);
                        }
                        firstIndex = (Integer) ((Method) first).invoke(null, firstArgs);
                        Object[] secondArgs = {state};
                        Object second = cache.get(-1979006468);
                        if (second == null) {
                            Class owner = (Class) ClassResolver.resolve((char) ((ViewConfiguration.getFadingEdgeLength() >> 16)
                                    + 19914), 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                    ExpandableListView.getPackedPositionType(0L) + 485);
                            byte shift = (byte) 1;
                            byte start = (byte) (shift - 1);
                            Object[] name = new Object[1];
                            buildEncryptedString(shift, (byte) start, start, name);
                            second = owner.getMethod((String) name[0], Object.class);
                            cache.put(-1979006468, second);
                        }
                        secondIndex = (Integer) ((Method) second).invoke(null, secondArgs);
                    } catch (Throwable t) {
                        error = t;
                        break step;
                    }
                    // state.index % 4 cycles through the first four seed slots; the product is
                    // kept as an int.
                    int mixedValue = mixed[state.index % 4] * 32718;
                    char tableValue = table[firstIndex];
                    try {
                        Object[] updateArgs = new Object[3];
                        updateArgs[2] = (int) tableValue;
                        updateArgs[1] = mixedValue;
                        updateArgs[0] = state;
                        Object update = cache.get(-401999538);
                        if (update == null) {
                            Class owner = (Class) ClassResolver.resolve((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    View.combineMeasuredStates(0, 0) + 20,
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 1106);
                            byte shift = (byte) 0;
                            byte start = (byte) shift;
                            Object[] name = new Object[1];
                            buildEncryptedString(shift, (byte) start, start, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            update = owner.getMethod(methodName, parameterTypes);
                            cache.put(-401999538, update);
                        }
                        ((Method) update).invoke(null, updateArgs);
                    } catch (Throwable t) {
                        error = t;
                        break step;
                    }
                    // secondIndex indexes mixed and table directly, so the reflected method must
                    // return an index within both arrays.
                    int secondMixed = mixed[secondIndex] * 32718;
                    char secondTable = table[firstIndex];
                    char charValue;
                    try {
                        Object[] combineArgs = new Object[2];
                        combineArgs[1] = (int) secondTable;
                        combineArgs[0] = secondMixed;
                        Object combine = cache.get(-1030087540);
                        if (combine == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class owner = (Class) ClassResolver.resolve((char) (1
                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    Color.green(0) + 19, 671 - TextUtils.lastIndexOf("", '0', 0));
                            byte start = (byte) 0;
                            Object[] name = new Object[1];
                            buildEncryptedString((byte) 57, (byte) start, start, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            combine = owner.getMethod(methodName, parameterTypes);
                            cache.put(-1030087540, combine);
                        }
                        charValue = (Character) ((Method) combine).invoke(null, combineArgs);
                    } catch (Throwable t) {
                        error = t;
                        break step;
                    }
                    // The table slot at secondIndex takes the combine result, so later steps see
                    // the changed table.
                    table[secondIndex] = charValue;
                    // state.value, as left by the reflected calls, is stored back into the seed
                    // copy and is also the per-character key.
                    char value = mixed[secondIndex] = state.value;
                    int position = state.index;
                    // The cast narrows the XOR of the key char, the data char and the three masks
                    // to one char.
                    result[position] = (char) (int) (value ^ data[position] ^ (xorKey ^ 0x46d424cd8a3c64a7L) ^ (int) (evbMode ^ 0x46d424cd8a3c64a7L)
                            ^ (char) (int) (ecmKey ^ 0x46d424cd8a3c64a7L));
                    // This method advances the index itself; the reflected calls only read it.
                    state.index = position + 1;
                    continue;
                }
                // Unwraps the InvocationTargetException from Method.invoke so the original
                // exception is thrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string byte by byte into out[0]. The first byte is shiftValue + 65 and each later
     * byte subtracts the next table entry, starting at 4 - base * 2. The length is 1 - count * 2:
     * count 0 gives one byte and count -1 gives three bytes, reading two table entries.
     */
    public static void buildEncryptedString(int shiftValue, int base, short count, Object[] out) {
        int tableIndex = 4 - base * 2;
        int value = shiftValue + 65;
        int size = count * 2;
        byte[] bytes = new byte[1 - size];
        int last = 0 - size;
        byte[] table = MelSdsSqlStatement.ecmEnc;
        int position;
        if (table == null) {
            position = 0;
            value = tableIndex + -last;
            tableIndex++;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // Each byte becomes the low half of a char with a zero high byte.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += -table[tableIndex];
            tableIndex++;
        }
    }

    public static void initCtrBytes() {
        ecmEnc = new byte[]{};
    }

    @Override
    public final String createQuery() {
        int counter = euicFlags + 91;
        queryCounter = counter % 128;
        Object decoded;
        if (counter % 2 == 0) {
            AudioTrack.getMaxVolume();
            TextUtils.lastIndexOf("", '\u0013', 1);
            char key = (char) TextUtils.lastIndexOf("", ']', 1, 1);
            int defaultSize = View.getDefaultSize(1, 1);
            Object[] out = new Object[1];
            decodeEncryptedData(key, defaultSize, out);
            decoded = out[0];
        } else {
            AudioTrack.getMaxVolume();
            TextUtils.lastIndexOf("", '0', 0);
            char key = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
            int defaultSize = View.getDefaultSize(0, 0);
            Object[] out = new Object[1];
            decodeEncryptedData(key, defaultSize, out);
            decoded = out[0];
        }
        // Interning returns the canonical instance of the SQL string.
        String sql = ((String) decoded).intern();
        int next = queryCounter + 55;
        euicFlags = next % 128;
        if (next % 2 != 0) {
            int trap = 60 / 0;
        }
        return sql;
    }

    /**
     * The database is passed to SharedSQLiteStatement, which compiles the statement against it.
     */
    public MelSdsSqlStatement(RoomDatabase database) {
        super(database);
    }

    /**
     * Throws any Throwable unchecked, so checked exceptions need no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

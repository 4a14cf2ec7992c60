/*
 * Runs a prepared Room query against the database held by a SdsDaoImpl and turns each cursor row
 * into a MelSdsEntity, returning all of them as a list. Column names are not written as literals:
 * call() produces each one at runtime with decodeEncryptedBytes, which walks encoded characters
 * through two helper methods looked up by reflection, cached in ClassResolver.methodCache and
 * invoked on a shared DecoderState. The names for those lookups come from buildMethodName, which
 * reads the ctiCtr table set by the static initializer. The static counters eitEncOffset and
 * ctaOutput are rewritten on each pass and shared by all instances.
 */
package app.sds.dao;

import android.database.Cursor;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsDatabase_Impl;
import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsEntity;
import com.protect.runtime.DecoderState;
import com.protect.runtime.reflect.ClassResolver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class MelSdsQueryCallable implements Callable {
    /**
     * Byte table read by buildMethodName to step from one name byte to the next; assigned once, by
     * initCtrBytes in the static block.
     */
    public static byte[] ctiCtr = null;
    /**
     * Static counters kept in the range 0..127 by the modulo-128 updates in call(); each one is
     * recomputed from the other.
     */
    public static int eitEncOffset;
    public static int ctaOutput;
    public static final long eccVerify;
    /**
     * Query executed by call(); call() releases it on each path after the cursor is opened, so the
     * callable expects to run once.
     */
    public RoomSQLiteQuery msgSend;
    /**
     * Source of the database handle that the query runs against.
     */
    public SdsDaoImpl dmaStart;

    static {
        // The table is assigned before anything can call buildMethodName, which reads it.
        initCtrBytes();
        eitEncOffset = 0;
        ctaOutput = 1;
        eccVerify = 9075700632758464225L;
    }

    /**
     * Decodes encoded into a String placed in out[0], in two passes over a shared DecoderState.
     * The first pass sends each character's code and the state to a reflected decode method, XORs
     * the returned long with the fixed mask and stores it; the second pass narrows each stored
     * value to a char. Between steps a reflected advance method receives the state, and the loops
     * only end once state.index reaches the length, so that method must move the index forward.
     */
    public static void decodeEncryptedBytes(String encoded, int key, Object[] out) {
        try {
            char[] chars = (char[]) encoded.toCharArray();
            DecoderState state = new DecoderState();
            // The key reaches the helpers only through state, which is passed to every reflected
            // call.
            state.key = key;
            int length = chars.length;
            // One slot per input character, so the output has the same length as encoded.
            long[] decoded = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    char[] result = new char[length];
                    // Rewinds the shared index so the second pass starts again at the first stored
                    // value.
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each decoded long.
                        result[position] = (char) (int) decoded[position];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            // Methods resolved by reflection are cached by key
                            Map cache = ClassResolver.methodCache;
                            // A cache miss resolves the owning class, builds the method name and
                            // stores the Method, so later calls skip the reflective lookup.
                            Object advance = cache.get(-44127363);
                            if (advance == null) {
                                char classKey = (char) (10981 - (ViewConfiguration.getTapTimeout() >> 16));
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class owner = (Class) ClassResolver.resolve(classKey,
                                        (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 19,
                                        653 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                byte low = (byte) 0;
                                byte high = (byte) (low + 1);
                                Object[] name = new Object[1];
                                // With offset 0 buildMethodName returns a one-character name taken
                                // from shift alone, without reading the table.
                                buildMethodName((byte) (high - 1), low, high, name);
                                advance = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-44127363, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                // First pass: each character is decoded at the position held in state.index.
                char current = chars[index];
                Map cache;
                long longValue;
                try {
                    Object[] decodeArgs = new Object[3];
                    decodeArgs[2] = state;
                    decodeArgs[1] = state;
                    decodeArgs[0] = (int) current;
                    cache = ClassResolver.methodCache;
                    Object decode = cache.get(337702989);
                    if (decode == null) {
                        char classKey = (char) (57486 - (byte) KeyEvent.getModifierMetaStateMask());
                        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class owner = (Class) ClassResolver.resolve(classKey,
                                20 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1),
                                560 - View.resolveSizeAndState(0, 0, 0));
                        byte low = (byte) 0;
                        byte high = (byte) low;
                        Object[] name = new Object[1];
                        buildMethodName((byte) high, low, high, name);
                        decode = owner.getMethod((String) name[0], int.class, Object.class, Object.class);
                        cache.put(337702989, decode);
                    }
                    // The reflected decode method returns a boxed Long, which is unboxed here.
                    longValue = (Long) ((Method) decode).invoke(null, decodeArgs);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                decoded[index] = longValue ^ (eccVerify ^ 0x86e85c4825311693L);
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = state;
                    advanceArgs[0] = state;
                    Object advance = cache.get(-44127363);
                    if (advance == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class owner = (Class) ClassResolver.resolve((char) (10980
                                - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                18 - TextUtils.indexOf("", '0', 0), KeyEvent.normalizeMetaState(0) + 653);
                        byte low = (byte) 0;
                        byte high = (byte) (low + 1);
                        Object[] name = new Object[1];
                        buildMethodName((byte) (high - 1), low, high, name);
                        advance = owner.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-44127363, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    // The first pass continues only after a successful advance; any failure drops
                    // to the break that follows.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Method.invoke wraps whatever the target throws in an InvocationTargetException, so
            // the cause is rethrown when present to surface the original exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions leave without a throws clause or a wrapper.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string byte by byte into out[0]. The first byte is shift + 120 and each later byte
     * is the previous one minus the next table entry, starting at index 4 - start * 3. The length
     * is 1 - offset * 3, so offset 0 gives one byte, and offset -1 gives four bytes (last = 3) and
     * reads three consecutive table entries.
     */
    public static void buildMethodName(byte offset, short start, short shift, Object[] out) {
        int size = offset * 3;
        int value = shift + 120;
        int tableIndex = 4 - start * 3;
        byte[] bytes = new byte[1 - size];
        int last = 0 - size;
        byte[] table = ctiCtr;
        int position;
        if (table == null) {
            position = 0;
            tableIndex++;
            value += -last;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // The two-argument String(byte[], int) constructor makes each byte the low half of
                // a char, with 0 as the high byte.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[tableIndex];
            position++;
            tableIndex++;
            value += -delta;
        }
    }

    /**
     * Called only from the static block.
     */
    public static void initCtrBytes() {
        ctiCtr = new byte[]{};
    }

    @Override
    public final Object call() throws Exception {
        try {
            ctaOutput = (eitEncOffset + 63) % 128;
            MelSdsDatabase_Impl database = this.dmaStart.database;
            RoomSQLiteQuery query = this.msgSend;
            Cursor cursor = DBUtil.query(database, query, false, null);
            int firstColumn;
            int secondColumn;
            int thirdColumn;
            int fourthColumn;
            ArrayList list;
            Throwable error;
            try {
                int firstKey = 30259 - TextUtils.getCapsMode("", 0, 0);
                Object[] firstName = new Object[1];
                decodeEncryptedBytes("", firstKey, firstName);
                // Interning returns the canonical String instance for the decoded name before the
                // cursor resolves it to a column index.
                firstColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) firstName[0]).intern());
                int secondKey = (ViewConfiguration.getFadingEdgeLength() >> 16) + 33409;
                Object[] secondName = new Object[1];
                decodeEncryptedBytes("",
                        secondKey, secondName);
                secondColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) secondName[0]).intern());
                int thirdKey = ExpandableListView.getPackedPositionGroup(0L) + 13829;
                Object[] thirdName = new Object[1];
                decodeEncryptedBytes("",
                        thirdKey, thirdName);
                thirdColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) thirdName[0]).intern());
                int fourthKey = 6877 - AndroidCharacter.getMirror('0');
                Object[] fourthName = new Object[1];
                decodeEncryptedBytes("", fourthKey, fourthName);
                fourthColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) fourthName[0]).intern());
                // The row count sizes the list up front, so adding rows never makes it grow.
                list = new ArrayList<>(cursor.getCount());
            } catch (Throwable t) {
                error = t;
                // Closes and releases before rethrowing so a failed column lookup still frees the
                // cursor and the query.
                cursor.close();
                query.release();
                throw error;
            }
            while (true) {
                boolean moveToNext;
                try {
                    // The first call moves to the first row; it returns false once past the last
                    // row, or at once when there are no rows.
                    moveToNext = cursor.moveToNext();
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                if (!moveToNext) {
                    cursor.close();
                    query.release();
                    int counter = eitEncOffset + 115;
                    ctaOutput = counter % 128;
                    if (counter % 2 == 0) {
                        int trap = 51 / 0;
                    }
                    // A query with no rows returns an empty list.
                    return list;
                }
                eitEncOffset = (ctaOutput + 43) % 128;
                String fourthValue;
                String firstValue;
                readFirst: {
                    try {
                        boolean firstIsNull = cursor.isNull(firstColumn);
                        fourthValue = null;
                        if (!firstIsNull) {
                            firstValue = cursor.getString(firstColumn);
                            // A non-null first column skips the null branch below.
                            break readFirst;
                        }
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    int counter = eitEncOffset + 23;
                    ctaOutput = counter % 128;
                    int parity = counter % 2;
                    try {
                        if (parity == 0) {
                            int trap = 40 / 0;
                        }
                        // A null first column produces a null first field.
                        firstValue = null;
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                }
                try {
                    // Second and fourth columns are nullable strings; the third is always read
                    // with getLong.
                    String secondValue = cursor.isNull(secondColumn) ? null : cursor.getString(secondColumn);
                    long thirdValue = cursor.getLong(thirdColumn);
                    if (!cursor.isNull(fourthColumn)) {
                        fourthValue = cursor.getString(fourthColumn);
                    }
                    // Constructor arguments follow column order: first, second, third, fourth.
                    list.add(new MelSdsEntity(firstValue, secondValue, thirdValue, fourthValue));
                } catch (Throwable t) {
                    error = t;
                    break;
                }
            }
            // Reached only through a break carrying an error, so the cursor and query are freed
            // before it is thrown.
            cursor.close();
            query.release();
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

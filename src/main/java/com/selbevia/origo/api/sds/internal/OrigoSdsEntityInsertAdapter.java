/*
 * A Room EntityInsertionAdapter for OrigoSdsEntity: createQuery supplies the statement text, and
 * bind fills its three parameters through bindEntity. createQuery builds that text from charTable.
 * A reflected method maps each char to a long, a second combines it with its position, magicKey
 * and a seed, and the low 16 bits of each result become an output char. A third reflected method
 * advances a LongDecodeCursor shared by both loops. The reflected method names come from
 * decodeBytes and byteTable, and found methods are cached in MethodCache.methods.
 */
package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.guard.strings.LongDecodeCursor;
import com.guard.strings.reflect.MethodCache;

import java.lang.reflect.Method;
import java.util.Map;

public final class OrigoSdsEntityInsertAdapter extends EntityInsertionAdapter<OrigoSdsEntity> {
    /**
     * Step table for decodeBytes, filled by initByteTable in the static initializer.
     */
    public static byte[] byteTable = null;
    public static int state;
    public static int nextState;
    /**
     * Source characters for createQuery, read from index start upward, one per output char.
     */
    public static final char[] charTable;
    /**
     * Passed alongside each mapped value, its position and the seed to the combining method.
     */
    public static final long magicKey;

    static {
        initByteTable();
        state = 0;
        nextState = 1;
        charTable = new char[]{};
        magicKey = -10634767730381500L;
    }

    // Binds the entity's key, label and value to parameters 1 to 3.
    public static void bindEntity(final SupportSQLiteStatement statement, final OrigoSdsEntity entity) {
        state = (nextState + 53) % 128;
        // getClass() dereferences entity, so a null entity fails with NullPointerException before
        // any parameter is bound.
        entity.getClass();
        int state$2 = (OrigoSdsEntity.state = (OrigoSdsEntity.nextState + 87) % 128) + 25;
        OrigoSdsEntity.nextState = state$2 % 128;
        if (state$2 % 2 == 0) {
            throw null;
        }
        // SQLite parameter indexes start at 1: the long key goes to 1, the label to 2 and the
        // value to 3.
        statement.bindLong(1, entity.entityKey);
        int check = OrigoSdsEntity.nextState + 23;
        OrigoSdsEntity.state = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        statement.bindString(2, entity.label);
        // The entity passes through a one-element array and is read back unchanged, so sameEntity
        // is the same object as entity.
        Object[] holder = {entity};
        System.identityHashCode(entity);
        OrigoSdsEntity sameEntity = (OrigoSdsEntity) holder[0];
        check = OrigoSdsEntity.state + 121;
        OrigoSdsEntity.nextState = check % 128;
        if (check % 2 == 0) {
            final String _tmp_1 = sameEntity.value;
            throw null;
        }
        statement.bindString(3, sameEntity.value);
        check = state + 79;
        nextState = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
    }

    // Builds a string from byteTable, stepping through it from the given start values.
    public static void decodeBytes(byte offset, int count, int position, Object[] out) {
        // Builds offset*3+1 bytes, starting at 106-count*2. Each later byte adds the next
        // byteTable entry from index position*4+4, so offset 2 yields 7 bytes and reads 6 entries.
        int value = 106 - count * 2;
        int size = offset * 3 + 1;
        int tableIndex = position * 4 + 4;
        byte[] bytes = new byte[size];
        byte[] table = byteTable;
        int index = 0;
        if (table == null) {
            value += size;
            tableIndex++;
        }
        while (true) {
            int next = index + 1;
            bytes[index] = (byte) value;
            // The loop stops once size bytes are written, so with offset 0 no table entry is read.
            if (next == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[tableIndex];
            tableIndex++;
            index = next;
        }
    }

    public static void initByteTable() {
        byteTable = new byte[]{};
    }

    @Override
    public final String createQuery() {
        try {
            // Room calls this for the statement text. The string is rebuilt from charTable and
            // interned on every call, with no caching.
            state = (nextState + 95) % 128;
            char seed = (char) TextUtils.getCapsMode("", 0, 0);
            final int _tmp_1 = 83 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            // start is the sign of complexToFloat(0) as -1, 0 or 1, and it shifts where reads from
            // charTable begin.
            int start = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
            final LongDecodeCursor cursor = new LongDecodeCursor();
            // _tmp_1 is both the output length and the number of charTable entries read. key holds
            // one combined long per output char.
            final long[] key = new long[_tmp_1];
            cursor.index = 0;
            Throwable error;
            // Two passes share the cursor. The first fills key from charTable; the second, after
            // index is reset to 0, turns key into chars. Only the reflected advance method moves
            // cursor.index, so each pass ends when it reaches _tmp_1.
            while (true) {
                int position = cursor.index;
                if (position >= _tmp_1) {
                    final char[] newString = new char[_tmp_1];
                    cursor.index = 0;
                    while (true) {
                        int charIndex = cursor.index;
                        if (charIndex >= _tmp_1) {
                            // The one-element array round trip leaves the string unchanged.
                            // intern() returns the canonical instance of the SQL text.
                            String _intern = ((String) (new Object[]{new String(newString)})[0]).intern();
                            int check = state + 67;
                            nextState = check % 128;
                            if (check % 2 == 0) {
                                int fault = 86 / 0;
                            }
                            return _intern;
                        }
                        // Casting the long through int to char keeps its low 16 bits, so 65601
                        // (0x10041) becomes 65 (0x41).
                        newString[charIndex] = (char) (int) key[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map methods = MethodCache.methods;
                            Object method = methods.get(1025659173);
                            if (method == null) {
                                char c = (char) (3344 - (byte) KeyEvent.getModifierMetaStateMask());
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class owner = (Class) MethodCache.loadClass(c,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18,
                                        ExpandableListView.getPackedPositionChild(0L) + 580);
                                byte zero = (byte) 0;
                                Object[] name = new Object[1];
                                decodeBytes(zero, zero, zero, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                methods.put(1025659173, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                // start + position must be a valid charTable index for every position below
                // _tmp_1.
                char c = charTable[start + position];
                Map methods;
                Long mapped;
                try {
                    Object[] args = {(int) c};
                    methods = MethodCache.methods;
                    Object method = methods.get(-1038763767);
                    if (method == null) {
                        char owner$c = (char) (Color.rgb(0, 0, 0) + 16782431);
                        float length = PointF.length(0.0F, 0.0F);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class owner = (Class) MethodCache.loadClass(owner$c,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 19,
                                412 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                        // The start values for this method name come from byteTable.length cast to
                        // byte, so the lookup depends on the table's size.
                        byte tableLength = (byte) byteTable.length;
                        Object[] name = new Object[1];
                        decodeBytes((byte) 0, tableLength, (byte) (tableLength - 4), name);
                        method = owner.getMethod((String) name[0], int.class);
                        methods.put(-1038763767, method);
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                    // getClass() makes a null mapped value fail inside this try block, where the
                    // error is captured, rather than in the next call.
                    mapped.getClass();
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                long index = cursor.index;
                long magic = magicKey;
                long longValue;
                try {
                    // Argument order is mapped value, position, magicKey, seed. It matches the
                    // long, long, long, int signature looked up below.
                    Object[] args = new Object[4];
                    args[3] = (int) seed;
                    args[2] = magic;
                    args[1] = index;
                    args[0] = mapped;
                    Object method = methods.get(423834831);
                    if (method == null) {
                        char owner$c = (char) View.getDefaultSize(0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        Class owner = (Class) MethodCache.loadClass(owner$c,
                                19 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                View.resolveSizeAndState(0, 0, 0) + 466);
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        Object[] name = new Object[1];
                        decodeBytes(zero, one, (byte) (one - 1), name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = owner.getMethod(methodName, parameterTypes);
                        methods.put(423834831, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                // Stores the combined value for the second pass, which turns it into a char.
                key[position] = longValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = methods.get(1025659173);
                    if (method == null) {
                        Class owner = (Class) MethodCache.loadClass((char) (3344 - TextUtils.indexOf("", '0', 0)),
                                18 - Color.argb(0, 0, 0, 0), 579 - Color.alpha(0));
                        byte zero = (byte) 0;
                        Object[] name = new Object[1];
                        decodeBytes(zero, zero, zero, name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        methods.put(1025659173, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue skips the break below, so reaching that break means the advance
                    // call threw.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflection failures arrive wrapped, so the cause is rethrown when present.
            // sneakyThrow then lets checked exceptions pass undeclared.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportsqlitestatement, final OrigoSdsEntity object) {
        // Room calls bind for each entity inserted, using the statement compiled from createQuery.
        // The actual binding is done by bindEntity.
        int check = nextState + 19;
        state = check % 128;
        int parity = check % 2;
        bindEntity(supportsqlitestatement, object);
        if (parity != 0) {
            int fault = 54 / 0;
        }
    }

    /**
     * The database is handed to the Room base class, which compiles createQuery's statement
     * against it.
     */
    public OrigoSdsEntityInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * The erased cast rethrows any throwable unchanged without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

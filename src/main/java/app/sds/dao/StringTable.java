/*
 * Builds the SQL text for a Room SharedSQLiteStatement at run time. createQuery first maps every
 * char of charTable through a static method found by reflection, then gets an integer shift by
 * passing cipherSeed to a second reflected method. It then walks a byte array from its end, uses
 * each byte plus a fixed offset as an index into the mapped chars and subtracts the shift. A third
 * reflected method is called after each char to move the shared DecodeCursor forward. decodeBytes
 * supplies the reflected method names, and ReflectionCache.methodCache keeps each Method under a
 * fixed integer key so later calls skip the lookup.
 */
package app.sds.dao;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import com.decoder.runtime.DecodeCursor;
import com.decoder.runtime.cache.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

import androidx.room.SharedSQLiteStatement;

public final class StringTable extends SharedSQLiteStatement {

    /**
     * Source alphabet; createQuery writes the mapped chars into a fresh array, so this one keeps
     * its values across calls.
     */
    public static final char[] charTable;
    /**
     * Step counters kept mod 128: createQuery sets cursorHead from cursorTail on entry and
     * cursorTail from cursorHead on a successful return, so with cursorTail 1 a call sets
     * cursorHead 2 and then cursorTail 87.
     */
    public static int cursorTail;
    public static int cursorHead;
    public static byte[] encodedBytes = null;
    public static final boolean verifyA;
    public static final boolean verifyB;
    public static final int cipherSeed;

    static {
        initEncodedBytes();
        cursorHead = 0;
        cursorTail = 1;
        charTable = new char[]{
        };
        cipherSeed = -2086026297;
        verifyA = true;
        verifyB = true;
    }

    /**
     * Writes a string whose byte i is start + 108 plus the sum of the encodedBytes entries read so
     * far, reading from index offset + 5 onward. The length is 1 - 3 * count, so count must be
     * zero or negative. With count 0, which every call here passes, the loop stores start + 108
     * once and returns before reading encodedBytes. With count -1 and offset -1 the string has
     * four bytes and reads encodedBytes[4] through [6].
     */
    public static void decodeBytes(short count, byte offset, int start, Object[] result) {
        int value = start + 108;
        int scaled = count * 3;
        int index = offset + 4;
        byte[] decoded = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] source = encodedBytes;
        int position;
        if (source == null) {
            position = 0;
            value = index + last;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            decoded[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor makes each char the unsigned byte value, so a byte of -1
                // becomes char 255.
                result[0] = new String(decoded, 0);
                return;
            }
            position++;
            value = source[index] + value;
        }
    }

    public static void initEncodedBytes() {
        encodedBytes = new byte[]{
        };
    }

    @Override
    public final String createQuery() {
        try {
            cursorHead = (cursorTail + 1) % 128;
            View.resolveSizeAndState(0, 0, 0);
            // Thread priorities range from -20 to 19, so priority + 20 is 0 to 39, and shifting by
            // 6 gives 0. The offset is therefore 127, and a byte of -127 selects chars[0].
            int tableOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127;
            byte[] bytes = ""
                    .getBytes("ISO-8859-1");
            DecodeCursor decodeCursor = new DecodeCursor();
            char[] chars = charTable;
            Throwable failure;
            decode: {
                if (chars != null) {
                    int length = chars.length;
                    char[] cArr = new char[length];
                    for (int index = 0; index < length; index++) {
                        char current = chars[index];
                        char mapped;
                        try {
                            Object[] args = {(int) current};
                            // Decoding helpers are resolved reflectively and cached by id.
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1038436066);
                            if (method == null) {
                                // The owning class is located from three computed values; the
                                // class lookup and the name decoding run only when the cache has
                                // no entry for this key.
                                Class owner = (Class) ReflectionCache.loadClass((char) (5215
                                        - ExpandableListView.getPackedPositionType(0L)),
                                        19 - (ViewConfiguration.getTouchSlop() >> 8),
                                        411 - TextUtils.getTrimmedLength(""));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                Object[] name = new Object[1];
                                decodeBytes(zero, minusOne, (byte) -minusOne, name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1038436066, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Any failure, including an InvocationTargetException raised by the
                            // invoked method, leaves the labelled block and is rethrown below.
                            failure = thrown;
                            break decode;
                        }
                        cArr[index] = mapped;
                    }
                    chars = cArr;
                }
                int seed = cipherSeed;
                int charShift;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1098213546);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class owner = (Class) ReflectionCache.loadClass((char) (1
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                AndroidCharacter.getMirror('0') - 29, 633 - (byte) KeyEvent.getModifierMetaStateMask());
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] name = new Object[1];
                        decodeBytes(zero, minusOne, (byte) (minusOne + 1), name);
                        method = owner.getMethod((String) name[0], int.class);
                        cache.put(1098213546, method);
                    }
                    // This shift is subtracted from every char looked up in the loop below.
                    charShift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                if (verifyB) {
                    // limit is set to the byte count and position to 0. Nothing inside the loop
                    // changes position, so the loop ends only when the third reflected call has
                    // moved position up to limit.
                    char[] cArr2 = new char[decodeCursor.limit = bytes.length];
                    decodeCursor.position = 0;
                    while (true) {
                        int position = decodeCursor.position;
                        int limit = decodeCursor.limit;
                        if (position >= limit) {
                            // Interning makes repeated calls return the same String instance for
                            // equal text.
                            String intern = new String(cArr2).intern();
                            cursorTail = (cursorHead + 85) % 128;
                            return intern;
                        }
                        // Decrementing the local limit and subtracting position reads the bytes in
                        // reverse: with three bytes, position 0 reads bytes[2] and position 2
                        // reads bytes[0].
                        limit--;
                        cArr2[position] = (char) (chars[bytes[limit - position] + tableOffset] - charShift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeCursor;
                            args[0] = decodeCursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1192437306);
                            if (method == null) {
                                char first = (char) KeyEvent.normalizeMetaState(0);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class owner = (Class) ReflectionCache.loadClass(first,
                                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 18,
                                        523 - (ViewConfiguration.getTapTimeout() >> 16));
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                Object[] name = new Object[1];
                                decodeBytes(zero, minusOne, (byte) (minusOne + 4), name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1192437306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                if (verifyA) {
                    throw null;
                }
                throw null;
            }
            // A reflective call wraps the exception it raised, so its cause is rethrown when
            // present; otherwise the failure itself is rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave createQuery, which declares none, without
            // wrapping them.
            throw sneakyThrow(undeclared);
        }
    }

    public StringTable(RoomDatabase x) {
        super(x);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

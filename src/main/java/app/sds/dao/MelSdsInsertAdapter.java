/*
 * Tells Room how to insert a MelSdsEntity: createQuery yields the SQL text and bind fills its four
 * parameters from one entity. The SQL is held as ciphertext and rebuilt on each createQuery call
 * by running 16 rounds over each pair of chars. Each half-step of a round is a method looked up by
 * reflection and cached in ReflectionCache.methodCache under an int key. The names for those
 * lookups come from decodeObject, which reads the keyBytes table that getKey1 fills at the start
 * of class initialization. The counter and seed pairs are static, shared by all adapters, and
 * stepped modulo 128.
 */
package app.sds.dao;

import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import com.guard.runtime.CharCipherState;
import com.guard.runtime.reflect.ReflectionCache;
import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsEntity;

import java.lang.reflect.Method;
import java.util.Map;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MelSdsInsertAdapter extends EntityInsertionAdapter<MelSdsEntity> {
    /**
     * Read by decodeObject and assigned by getKey1 during class initialization.
     */
    public static byte[] keyBytes = null;
    public static int cipherCounter;
    public static int cipherSeed;
    public static int counter;
    public static int seed;
    /**
     * Key chars for the cipher rounds: key2 and key0 are mixed into the sums, and key3 and key1
     * are passed as the fourth argument of the round method.
     */
    public static final char key0;
    public static final char key1;
    public static final char key2;
    public static final char key3;

    static {
        getKey1();
        cipherCounter = 0;
        cipherSeed = 1;
        counter = 0;
        seed = 1;
        key0 = '\u9221';
        key1 = '\u7d59';
        key2 = '\u0b72';
        key3 = '\u74b0';
    }

    // Builds a string from the byte table, walking it by running differences.
    public static void decodeObject(byte offset, short start, byte length, Object[] out) {
        // The output array holds 1 - 2·length bytes, and the loop writes index 0 through last =
        // -2·length before returning, so length must be zero or negative. For example, length -1
        // gives an array of 3 and writes indices 0, 1 and 2. Every caller here passes 0, so
        // exactly one byte is written and the table is never read.
        int span = length * 2;
        int position = offset + 4;
        int value = start * 3 + 112;
        byte[] decoded = new byte[1 - span];
        int last = 0 - span;
        byte[] table = MelSdsInsertAdapter.keyBytes;
        int index;
        if (table == null) {
            // With no table, the first value is shifted by position instead.
            value = position + -value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            decoded[index] = (byte) value;
            if (index == last) {
                // new String(bytes, 0) takes each char's high byte from 0, so every byte becomes a
                // char in 0..255.
                out[0] = new String(decoded, 0);
                return;
            }
            index++;
            position++;
            value += -table[position];
        }
    }

    public static void getKey1() {
        keyBytes = new byte[]{};
    }

    // Decrypts the query text two chars at a time through reflectively resolved cipher rounds.
    @Override
    public final String createQuery() {
        try {
            counter = (MelSdsInsertAdapter.seed + 81) % 128;
            // Number of decrypted chars kept for the final string, which can be fewer than the
            // ciphertext length.
            int length = TextUtils.getCapsMode("", 0, 0) + 118;
            char[] encrypted = ""
                    .toCharArray();
            CharCipherState state = new CharCipherState();
            char[] decrypted = new char[encrypted.length];
            state.index = 0;
            char[] pair = new char[2];
            cipherSeed = (cipherCounter + 47) % 128;
            // Ends only when state.index reaches the ciphertext length. This method sets
            // state.index only once, before the loop, so progress depends on the reflective call
            // made after each pair.
            outer: while (true) {
                int index = state.index;
                if (index >= encrypted.length) {
                    break;
                }
                int step = cipherCounter + 53;
                cipherSeed = step % 128;
                int parity = step % 2;
                int sum = 58224;
                // Even parity loads the same char into both halves. Odd parity takes two
                // consecutive chars and advances only the local index.
                if (parity == 0) {
                    pair[1] = encrypted[index];
                    pair[0] = encrypted[index];
                } else {
                    pair[0] = encrypted[index];
                    index++;
                    pair[1] = encrypted[index];
                }
                int round = 0;
                Throwable failure;
                while (true) {
                    // Runs sixteen rounds; sum starts at 58224 and drops by 40503 each round in
                    // int arithmetic.
                    if (round < 16) {
                        cipherSeed = (cipherCounter + 123) % 128;
                        char right = pair[1];
                        char left = pair[0];
                        // The char cast keeps only the low 16 bits of the long xor before it is
                        // added.
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (key2 ^ 0xe14fe3d93c33ac3eL);
                        int shiftedLeft = left >>> 5;
                        char firstKey = MelSdsInsertAdapter.key3;
                        Map cache;
                        char charValue;
                        try {
                            Object[] callArgs = new Object[4];
                            callArgs[3] = (int) firstKey;
                            callArgs[2] = shiftedLeft;
                            callArgs[1] = mixedLeft;
                            callArgs[0] = (int) right;
                            cache = ReflectionCache.methodCache;
                            // Resolved once and cached under -321346584. The second half-step uses
                            // the same key, so both halves call the same method.
                            Object method = cache.get(-321346584);
                            if (method == null) {
                                char loaderKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class cipherClass = (Class) ReflectionCache.resolveClass(loaderKey,
                                        (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 20,
                                        891 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                byte nameOffset = (byte) -1;
                                byte nameStart = (byte) -nameOffset;
                                Object[] nameOut = new Object[1];
                                decodeObject(nameOffset, nameStart, (byte) (nameStart - 1), nameOut);
                                String name = (String) nameOut[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cipherClass.getMethod(name, parameterTypes);
                                cache.put(-321346584, method);
                            }
                            // The method takes four ints (the half being replaced, the mixed sum,
                            // the shifted other half and a key char) and returns a boxed
                            // Character.
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            // Any failure leaves the round loop with failure set; it is unwrapped
                            // after the loop.
                            failure = e;
                            break;
                        }
                        pair[1] = charValue;
                        char leftValue = pair[0];
                        int mixedRight = charValue + sum ^ (charValue << 4) + (char) (int) (key0 ^ 0xe14fe3d93c33ac3eL);
                        int shiftedRight = charValue >>> 5;
                        char secondKey = MelSdsInsertAdapter.key1;
                        char nextLeft;
                        try {
                            Object[] callArgs = new Object[4];
                            callArgs[3] = (int) secondKey;
                            callArgs[2] = shiftedRight;
                            callArgs[1] = mixedRight;
                            callArgs[0] = (int) leftValue;
                            Object method = cache.get(-321346584);
                            if (method == null) {
                                char loaderKey = (char) ExpandableListView.getPackedPositionType(0L);
                                int nameLength = 19 - MotionEvent.axisFromString("");
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class cipherClass = (Class) ReflectionCache.resolveClass(loaderKey, nameLength,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 890);
                                byte nameOffset = (byte) -1;
                                byte nameStart = (byte) -nameOffset;
                                Object[] nameOut = new Object[1];
                                decodeObject(nameOffset, nameStart, (byte) (nameStart - 1), nameOut);
                                String name = (String) nameOut[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = cipherClass.getMethod(name, parameterTypes);
                                cache.put(-321346584, method);
                            }
                            nextLeft = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // The left half is computed from the right half just produced, so the two
                        // half-steps must stay in this order.
                        pair[0] = nextLeft;
                        sum -= 40503;
                        round++;
                        cipherSeed = (cipherCounter + 7) % 128;
                        continue;
                    }
                    // Both halves are written at state.index and state.index + 1, so the output
                    // position follows state, not the local index.
                    int position = state.index;
                    decrypted[position] = pair[0];
                    decrypted[position + 1] = pair[1];
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = state;
                        callArgs[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        // The method receives state as both of its arguments and is cached under
                        // 912861952 after the first lookup.
                        Object method = cache.get(912861952);
                        if (method == null) {
                            char loaderKey = (char) (KeyEvent.getDeadChar(0, 0) + 20472);
                            int nameLength = 18 - TextUtils.indexOf("", "", 0);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class advanceClass = (Class) ReflectionCache.resolveClass(loaderKey, nameLength,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 597);
                            byte nameOffset = (byte) -1;
                            byte nameStart = (byte) (nameOffset + 1);
                            Object[] nameOut = new Object[1];
                            decodeObject(nameOffset, nameStart, (byte) nameStart, nameOut);
                            method = advanceClass.getMethod((String) nameOut[0], Object.class, Object.class);
                            cache.put(912861952, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    cipherCounter = (cipherSeed + 45) % 128;
                    continue outer;
                }
                // Reflection wraps errors thrown by the invoked method, so the cause is thrown
                // when there is one, and otherwise the reflective failure itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first length chars become the query; intern returns the canonical instance
            // of that text.
            String query = ((String) (new Object[]{new String(decrypted, 0, length)})[0]).intern();
            counter = (MelSdsInsertAdapter.seed + 87) % 128;
            return query;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MelSdsEntity item) {
        int current = MelSdsInsertAdapter.seed;
        counter = (current + 75) % 128;
        MelSdsEntity entity = (MelSdsEntity) item;
        counter = (current + 125) % 128;
        // Each nullable column is bound as SQL NULL rather than an empty string. Positions 1 to 4
        // must follow the order of the placeholders in the query text.
        if (entity.getName() == null) {
            MelSdsInsertAdapter.seed = (counter + 97) % 128;
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getName());
            MelSdsInsertAdapter.seed = (counter + 97) % 128;
        }
        // Also advances MelSdsEntity.previousSlot from currentSlot; both are static fields of the
        // entity class.
        MelSdsEntity.previousSlot = (MelSdsEntity.currentSlot + 1) % 128;
        String value = entity.getValue();
        if (value == null) {
            statement.bindNull(2);
        } else {
            MelSdsEntity.previousSlot = (MelSdsEntity.currentSlot + 1) % 128;
            statement.bindString(2, value);
        }
        // Bound without a null check, unlike the three string columns.
        statement.bindLong(3, entity.getTimestamp());
        if (entity.getSignature() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getSignature());
        }
        counter = (MelSdsInsertAdapter.seed + 11) % 128;
    }

    public MelSdsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Lets checked exceptions from the reflective calls leave createQuery, which declares none,
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

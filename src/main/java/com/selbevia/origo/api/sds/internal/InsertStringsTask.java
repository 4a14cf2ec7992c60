/*
 * Runs one write statement through executeUpdateDelete inside a transaction and returns Unit. The
 * statement is built from a decoded head, one placeholder per entry of values and a decoded tail,
 * and each entry is bound as a string. decode turns each encoded char into a long through a
 * reflectively found method, masks it, and narrows it back to a char, while a second reflected
 * method steps a shared DecodeState through both passes. Method objects are cached in
 * ReflectionCache.methods under int keys, so each is looked up once; decodeName supplies their
 * names from key. The step counters are static and unsynchronized.
 */
package com.selbevia.origo.api.sds.internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import com.assaabloy.lorvotor.api.ble.reflect.StringAppender;
import com.decode.runtime.DecodeState;
import com.decode.runtime.cache.ReflectionCache;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertStringsTask implements Callable {
    /**
     * Byte table decodeName reads when it builds names longer than one byte.
     */
    public static byte[] key;
    // Control-flow counters updated alongside the real work.
    public static int decodeStep;
    public static int decodeStepNext;
    public static int callStep;
    public static int callStepNext;
    /**
     * Combined with a second constant at each store to form the mask applied to every decoded
     * value.
     */
    public static final long decodeMask;
    /**
     * Strings bound in order to the statement's placeholders; its size also fixes how many
     * placeholders are appended.
     */
    public ArrayList values;
    /**
     * Provides the database that compiles and runs the statement.
     */
    public OrigoSdsDaoImpl repository;

    static {
        // Runs first so that key is in place before decode or decodeName can read it.
        initKey();
        decodeStep = 0;
        decodeStepNext = 1;
        callStep = 0;
        callStepNext = 1;
        decodeMask = -6462242081420960165L;
    }

    /**
     * Decodes an encoded string; every character goes through transform methods
     * that are looked up reflectively and cached.
     */
    public static void decode(String encoded, int seed, Object[] out) {
        try {
            char[] chars = encoded.toCharArray();
            // One DecodeState carries the seed and the shared index through both passes and is
            // handed to every reflected call.
            DecodeState state = new DecodeState();
            state.seed = seed;
            int length = chars.length;
            // The first pass fills decodedValues; the second pass narrows each value to a char.
            long[] decodedValues = new long[length];
            state.index = 0;
            decodeStepNext = (decodeStep + 43) % 128;
            Throwable error;
            while (true) {
                // Nothing in this method advances state.index, so each pass moves forward only
                // through the reflected step call made per character.
                int index = state.index;
                if (index >= chars.length) {
                    // In the second pass, state.index is reset, each stored long is cast to char
                    // (keeping its low 16 bits), and the step method runs again per character.
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= chars.length) {
                            // This is the only exit with a result; out must have at least one
                            // slot.
                            out[0] = new String(decoded);
                            return;
                        }
                        decodeStep = (decodeStepNext + 15) % 128;
                        decoded[position] = (char) (int) decodedValues[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methods;
                            // The Method is resolved once, with its class from
                            // ReflectionCache.loadClass and its name from decodeName, then cached
                            // under this key. The first pass uses the same key for the same
                            // two-Object signature.
                            Object method = cache.get(-44127363);
                            if (method == null) {
                                char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 10982);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class owner = (Class) ReflectionCache.loadClass(classKey,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18,
                                        653 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                byte offset = (byte) 1;
                                byte lengthSeed = (byte) (offset - 1);
                                Object[] nameOut = new Object[1];
                                decodeName(offset, lengthSeed, (byte) (lengthSeed - 1), nameOut);
                                method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                                cache.put(-44127363, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // Any failure of the step call ends both loops and falls through to
                            // the unwrapping below.
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                decodeStepNext = (decodeStep + 55) % 128;
                char current = chars[index];
                Map cache;
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    cache = ReflectionCache.methods;
                    // This is the per-character transform; it takes the char as an int plus the
                    // state twice, and it is found and cached like the step method.
                    Object method = cache.get(337702989);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        char classKey = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 57486);
                        int nameLength = Color.green(0) + 19;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class owner = (Class) ReflectionCache.loadClass(classKey, nameLength,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 561);
                        byte offset = (byte) 0;
                        byte lengthSeed = (byte) offset;
                        Object[] nameOut = new Object[1];
                        decodeName(offset, lengthSeed, (byte) (lengthSeed - 1), nameOut);
                        method = owner.getMethod((String) nameOut[0], int.class, Object.class, Object.class);
                        cache.put(337702989, method);
                    }
                    // The cast assumes a Long result; anything else fails with ClassCastException
                    // and is rethrown below.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // XORing with the combined mask yields the value the second pass narrows to a
                // char.
                decodedValues[index] = longValue ^ (decodeMask ^ 0x86e85c4825311693L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(-44127363);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (TextUtils.getCapsMode("", 0, 0) + 10981),
                                19 - Drawable.resolveOpacity(0, 0), 653 - Color.blue(0));
                        byte offset = (byte) 1;
                        byte lengthSeed = (byte) (offset - 1);
                        Object[] nameOut = new Object[1];
                        decodeName(offset, lengthSeed, (byte) (lengthSeed - 1), nameOut);
                        method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                        cache.put(-44127363, method);
                    }
                    ((Method) method).invoke(null, args);
                    // After a successful step, the loop continues with the next character; control
                    // falls past here only when the call threw.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Reflected calls wrap their failures in InvocationTargetException, so the cause is
            // thrown when present and the error itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Builds a short method name from the key table. */
    public static void decodeName(int offset, int lengthSeed, byte start, Object[] out) {
        // position starts at start + 4 and moves up one before every table read, so the first read
        // is table[start + 5].
        int position = start + 4;
        // Length is 1 - 2 * lengthSeed: every caller passes 0, giving a one-byte name, while -1
        // would give 3.
        int length = 1 - lengthSeed * 2;
        // Each byte after the first equals the previous byte minus the next table entry.
        int value = offset + 120;
        byte[] bytes = new byte[length];
        byte[] table = key;
        int index;
        if (table == null) {
            index = 0;
            value = position + -length;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            int nextIndex = index + 1;
            bytes[index] = (byte) value;
            // A one-byte name returns here before any table read.
            if (nextIndex == length) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte b to the
                // char b & 0xFF.
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            index = nextIndex;
            value += -delta;
        }
    }

    public static void initKey() {
        key = new byte[]{};
    }

    @Override
    public final Object call() throws Exception {
        callStep = ((callStepNext = (callStep + 95) % 128) + 89) % 128;
        StringBuilder builder = new StringBuilder();
        // The head and the tail each decode with their own seed, derived from a platform call
        // offset by a constant.
        int seed = 34871 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] out = new Object[1];
        decode("",
                seed, out);
        // The decoded head starts the SQL and is interned before it is appended.
        builder.append(((String) out[0]).intern());
        ArrayList items = values;
        // Room appends one ? per entry, comma-separated: three values give ?,?,? and an empty list
        // appends nothing.
        StringUtil.appendPlaceholders(builder, items.size());
        int suffixSeed = 25770 - android.os.Process.getGidForName("");
        Object[] suffixOut = new Object[1];
        decode("", suffixSeed, suffixOut);
        // The decoded tail is joined with the builder, and the returned text is the SQL compiled
        // below.
        String sql = StringAppender.appendInterned((String) suffixOut[0], builder);
        OrigoSdsDaoImpl repository = this.repository;
        // Compiling and binding happen outside the transaction; only execution runs inside it.
        SupportSQLiteStatement statement = repository.database.compileStatement(sql);
        // SQLite parameter indexes start at 1, so entry i of values binds to index i + 1.
        int index = 1;
        // Entries are cast to String as they are read, so a non-String entry fails with
        // ClassCastException.
        for (String item : (ArrayList<String>) items) {
            statement.bindString(index, item);
            index++;
            callStepNext = (callStep + 49) % 128;
        }
        RoomDatabase database = repository.database;
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the write back.
        database.beginTransaction();
        Unit unit;
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
        int next = callStepNext + 45;
        callStep = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Unit stands for "no result", since Callable must return an Object.
        return unit;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

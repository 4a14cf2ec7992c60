/*
 * Stores and reads app values in a SharedPreferences file whose name, like each key, is produced
 * at run time by decodeString. It keeps hex digests of given strings in a string set, a digest of
 * a single string, and a lazily created random install id, and reads one value from SecurePrefs.
 * decodeString turns a character source and a seed into text using the static key, the byte table
 * and reflectively found helper methods. The static counters change on most calls and decide which
 * branch, and so which seed, is used.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.codec.DigestHelper;

import com.selbevia.origo.api.sds.internal.SecurePrefs;
import com.runtime.strings.CharDecoder;
import com.runtime.strings.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PreferenceStore {
    /**
     * XORed with a fixed constant before it goes to CharDecoder.decode, and also passed raw to the
     * per-character helper.
     */
    public static long key;
    /**
     * Running-sum deltas read by decodeBytes; it stays null until initTables runs.
     */
    public static byte[] table = null;
    /**
     * decodeString masks this with 5 to get the base for a decodeBytes call.
     */
    public static int tableMask;
    public static int decodeState;
    // Counters that only steer the branch choices below.
    public static int primaryState;
    public static int secondaryState;

    static {
        // initTables and initKey must both finish before any decode, because decodeBytes reads
        // table and decodeString reads key.
        tableMask = 0;
        initTables();
        decodeState = 1;
        primaryState = 0;
        secondaryState = 1;
        initKey();
        ViewConfiguration.getScrollFriction();
        ExpandableListView.getPackedPositionForChild(0, 0);
        SystemClock.elapsedRealtime();
        int state = secondaryState + 99;
        primaryState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }

    public PreferenceStore() {}

    /**
     * Returns the string stored under a decoded key, or null when none is stored.
     */
    public static String getSavedValue(Context context) {
        primaryState = (secondaryState + 11) % 128;
        Object[] args = {context};
        System.currentTimeMillis();
        SharedPreferences preferences = getPreferences(args);
        int offset = -1 - android.os.Process.getGidForName("");
        Object[] result = new Object[1];
        decodeString("",
                offset, result);
        String string = preferences.getString(((String) result[0]).intern(), null);
        int state = primaryState + 15;
        secondaryState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return string;
    }

    public static void initKey() {
        key = 7581898893332091231L;
    }

    /**
     * Stores the hex digest of s, not s itself, in a string set, so adding the same s twice leaves
     * one entry.
     */
    public static void addToStringSet(Context context, String s) {
        String digest = DigestHelper.digestHex(s);
        Object[] args = {context};
        System.currentTimeMillis();
        SharedPreferences preferences = getPreferences(args);
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        Object[] result = new Object[1];
        decodeString("",
                offsetBefore, result);
        Set stringSet = preferences.getStringSet(((String) result[0]).intern(), new HashSet<>());
        // The set returned by getStringSet must not be changed in place, so a copy is edited; a
        // missing set starts empty.
        HashSet set = new HashSet<>(stringSet);
        set.add(digest);
        Object[] editArgs = {context};
        System.currentTimeMillis();
        // apply updates the in-memory values at once and writes to disk asynchronously.
        SharedPreferences.Editor editor = getPreferences(editArgs).edit();
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] keyResult = new Object[1];
        decodeString("",
                packedPositionType, keyResult);
        editor.putStringSet(((String) keyResult[0]).intern(), set).apply();
        primaryState = (secondaryState + 27) % 128;
    }

    /**
     * Opens the file in private mode (0) under a decoded name. primaryState 0 gives state 67,
     * which is odd, so the seed is Color.argb(0,0,0,0) = 0; primaryState 1 gives 68, even, so the
     * seed is Color.argb(1,0,1,1) = 16777473.
     */
    public static SharedPreferences getPreferences(Object[] args) {
        Context context = (Context) args[0];
        int state = primaryState + 67;
        secondaryState = state % 128;
        Object name;
        if (state % 2 == 0) {
            int argb = Color.argb(1, 0, 1, 1);
            Object[] result = new Object[1];
            decodeString("", argb, result);
            name = result[0];
        } else {
            int argb = Color.argb(0, 0, 0, 0);
            Object[] result = new Object[1];
            decodeString("", argb, result);
            name = result[0];
        }
        return context.getSharedPreferences(((String) name).intern(), 0);
    }

    /**
     * Reads a string from SecurePrefs under a decoded key, with an empty string as the default.
     */
    public static String getSecureValue() {
        int state = secondaryState + 117;
        primaryState = state % 128;
        Object name;
        if (state % 2 != 0) {
            // Color.rgb sets alpha to 0xff, so this is -16777216 - (-16777215) = -1, and the else
            // branch gives -16777216 - (-16777216) = 0.
            int offset = -16777216 - Color.rgb(0, 0, 1);
            Object[] result = new Object[1];
            decodeString("",
                    offset, result);
            name = result[0];
        } else {
            int offset = -16777216 - Color.rgb(0, 0, 0);
            Object[] result = new Object[1];
            decodeString("",
                    offset, result);
            name = result[0];
        }
        return SecurePrefs.getString(((String) name).intern(), "");
    }

    /**
     * Saves the hex digest of s, not s, under a decoded key whose seed depends on the counter's
     * parity.
     */
    public static void putEncryptedString(Context context, String s) {
        int state = primaryState + 103;
        secondaryState = state % 128;
        SharedPreferences.Editor editor;
        Object name;
        if (state % 2 == 0) {
            Object[] args = {context};
            System.currentTimeMillis();
            editor = getPreferences(args).edit();
            int offset = ViewConfiguration.getTapTimeout() - 26;
            Object[] result = new Object[1];
            decodeString("",
                    offset, result);
            name = result[0];
        } else {
            Object[] args = {context};
            System.currentTimeMillis();
            editor = getPreferences(args).edit();
            int offset = ViewConfiguration.getTapTimeout() >> 16;
            Object[] result = new Object[1];
            decodeString("",
                    offset, result);
            name = result[0];
        }
        editor.putString(((String) name).intern(), DigestHelper.digestHex(s)).apply();
    }

    /**
     * Returns the stored id, or when none is stored creates a random UUID string, saves it with
     * apply and returns it.
     */
    public static String getOrCreateInstallId(Context context) {
        Object[] args = {context};
        System.currentTimeMillis();
        SharedPreferences preferences = getPreferences(args);
        int offset = ViewConfiguration.getTouchSlop() >> 8;
        Object[] result = new Object[1];
        decodeString("",
                offset, result);
        String string = preferences.getString(((String) result[0]).intern(), null);
        if (string == null) {
            int state = primaryState + 81;
            secondaryState = state % 128;
            SharedPreferences.Editor editor;
            Object name;
            if (state % 2 == 0) {
                string = UUID.randomUUID().toString();
                editor = preferences.edit();
                int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
                Object[] names = new Object[1];
                decodeString("",
                        scrollDefaultDelay, names);
                name = names[0];
            } else {
                string = UUID.randomUUID().toString();
                editor = preferences.edit();
                int delayOffset = ViewConfiguration.getScrollDefaultDelay() >> 16;
                Object[] names = new Object[1];
                decodeString("",
                        delayOffset, names);
                name = names[0];
            }
            editor.putString(((String) name).intern(), string).apply();
        }
        secondaryState = (primaryState + 27) % 128;
        return string;
    }

    // Decodes an obfuscated string literal and stores it in result[0].
    public static void decodeString(String s, int seed, Object[] result) {
        try {
            int state = decodeState + 51;
            int next = state % 128;
            if (state % 2 != 0) {
                int unused = 79 / 0;
            }
            next += 117;
            decodeState = next % 128;
            // CharDecoder.decode uses the XORed key and the seed; the first four decoded chars are
            // a header and the rest become the text.
            char[] source = (char[]) s.toCharArray();
            CharDecoder decoder = new CharDecoder();
            char[] chars = CharDecoder.decode(PreferenceStore.key ^ 0xf794b2dfeae2ef87L, source, seed);
            decoder.position = 4;
            while (true) {
                int position = decoder.position;
                if (position >= chars.length) {
                    break;
                }
                int index = decoder.index = position - 4;
                // Each char from index 4 is XORed with the header char at position % 4; for
                // example position 6 mixes with chars[2] and gets index 2, and a reflected static
                // method maps (mixed, index, key) to the new char.
                long mixed = chars[position] ^ chars[position % 4];
                long indexValue = index;
                long key = PreferenceStore.key;
                Throwable failure;
                step: {
                    Map methods;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = indexValue;
                        args[0] = mixed;
                        methods = ReflectionCache.methods;
                        // Methods are cached in ReflectionCache.methods under fixed integer keys,
                        // so class loading and getMethod run only when a key is missing.
                        Object method = methods.get(-420489294);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class target = (Class) ReflectionCache.loadClass((char) ((uptimeMillis < 0L ? -1
                                    : uptimeMillis == 0L ? 0 : 1) + 28761), 24 - Drawable.resolveOpacity(0, 0),
                                    269 - TextUtils.indexOf("", ""));
                            byte low = (byte) 0;
                            byte high = (byte) low;
                            Object[] name = new Object[1];
                            decodeBytes(low, high, (byte) high, name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = target.getMethod(methodName, parameterTypes);
                            methods.put(-420489294, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break step;
                    }
                    chars[position] = charValue;
                    try {
                        // The loop reads decoder.position on each pass and nothing here increments
                        // it, so this reflected call, which gets the decoder twice, has to move it
                        // forward for the loop to end.
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = methods.get(-1205371658);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass((char) (MotionEvent.axisFromString("") + 20473),
                                    18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 597);
                            byte low = (byte) (tableMask & 5);
                            byte high = (byte) (low - 1);
                            Object[] name = new Object[1];
                            decodeBytes(low, high, (byte) high, name);
                            method = target.getMethod((String) name[0], Object.class, Object.class);
                            methods.put(-1205371658, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                // A failure inside a reflected call arrives wrapped, so its cause is thrown when
                // present and the throwable itself otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The four header chars are dropped.
            result[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the byte table, one running sum per byte.
    public static void decodeBytes(int base, int length, byte start, Object[] result) {
        // Reading starts at table offset start * 3 + 4, and the output holds 1 - 4 * length bytes,
        // so length 0 gives one byte and length -1 gives five.
        int position = start * 3 + 4;
        int scaled = length * 4;
        // The first byte is 103 - base, and each later byte adds the next table byte to a running
        // int that is truncated to a byte when stored.
        int value = 103 - base;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        byte[] table = PreferenceStore.table;
        int index;
        // With no table, the first value becomes last plus the starting offset, and reading moves
        // one offset further on.
        if (table == null) {
            int previous = position;
            index = 0;
            position++;
            value = last + previous;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            // The loop stops once index reaches last, after last + 1 bytes; String(bytes, 0) turns
            // each byte into a char whose high byte is 0.
            if (index == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            index++;
            position++;
            value += delta;
        }
    }

    /**
     * tableMask 99 makes decodeString's 99 & 5 equal 1.
     */
    public static void initTables() {
        table = new byte[]{};
        tableMask = 99;
    }

    public PreferenceStore(int i) {}

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown unchanged and no RuntimeException is
        // ever returned; callers write throw sneakyThrow(...) only so the statement ends the
        // method.
        throw (T) thrown;
    }
}

/*
 * Keeps at most one StoredEntry in the app's SharedPreferences and exposes it through the
 * java.util.Queue interface. offer, poll, peek, iterator and size all use the same preference
 * file, which preferences() opens again on every call, so the entry lives in storage rather than
 * in this object. An entry is written as three string preferences: value, label and the type's
 * string form. Whether an entry is present is judged by a single key. Preference keys, the file
 * name and the error message are built at run time by decode, which runs a block cipher over
 * packed int words with keys resolved through reflectively loaded methods.
 */
package com.assaabloy.mobilekeys.api.internal.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.block.BlockCipher;

import java.lang.reflect.Method;
import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;

/**
 * Queue with a capacity of one: offer refuses a second entry and size only ever returns 0 or 1. As
 * a result, the add, remove and element methods inherited from AbstractQueue throw when the queue
 * is full or empty.
 */
public final class SharedPrefsQueue extends AbstractQueue implements Queue {

    /**
     * Used only to open the preference file; the queue keeps no copy of the stored entry.
     */
    private final Context context;

    private static int stateA;
    private static int cursorNext;
    private static int cursorPrev;
    private static int stateB;
    /**
     * Key words fed to decode. initKeyWords sets them from the static initializer, which runs
     * before any decode call.
     */
    private static int[] keyWords;
    private static int keySalt;
    /**
     * Bytes that dynVal adds up into method names. initKeyBytes sets them before decode can run.
     */
    private static byte[] keyBytes;

    public static void initKeyWords() {
        keyWords = new int[]{};
    }

    @Override
    public final Iterator<StoredEntry> iterator() {
        // dispatch gets selector -1306967686 and key 1306967686 here, which sum to 0 and select
        // entryIterator.
        return (Iterator) dispatch(new Object[]{this}, -1306967686, 1306967686, System.identityHashCode(this));
    }

    @Override
    public final boolean offer(Object o) {
        stateA = (stateB + 91) % 128;
        // A false result means the slot was already taken; AbstractQueue.add turns that into
        // IllegalStateException.
        boolean inserted = insertEntry((StoredEntry) o);
        int i = stateA + 97;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return inserted;
    }

    @Override
    public final Object peek() {
        // This selector and key sum to 1, so dispatch routes to firstEntry, which reads without
        // removing.
        return dispatch(new Object[]{this}, 1809878699, -1809878698, System.identityHashCode(this));
    }

    @Override
    public final Object poll() {
        stateB = (stateA + 51) % 128;
        // pollEntry returns null when nothing is stored, and AbstractQueue.remove turns that into
        // NoSuchElementException.
        StoredEntry result = pollEntry();
        stateB = (stateA + 79) % 128;
        return result;
    }

    @Override
    public final void clear() {
        int i = stateB + 31;
        stateA = i % 128;
        if (i % 2 != 0) {
            preferences().edit().clear().commit();
            throw null;
        }
        // clear() removes every key in the preference file, not only the entry's keys. commit
        // writes synchronously before returning.
        preferences().edit().clear().commit();
    }

    @Override
    public final int size() {
        SharedPreferences preferences = preferences();
        int[] data = {};
        int length = 16 - TextUtils.indexOf("", "");
        Object[] out = new Object[1];
        decode(data, length, out);
        // Only one key is checked, so the result is 0 or 1. isEmpty, and through it offer and the
        // iterator, depend on this.
        if (preferences.getString(((String) out[0]).intern(), null) == null) {
            stateB = ((stateA = (stateB + 121) % 128) + 45) % 128;
            return 0;
        }
        return 1;
    }

    /**
     * Stores the entry as three string preferences in one editor commit. A null entry is rejected
     * with IllegalArgumentException, and a non-empty queue returns false instead of overwriting.
     */
    private boolean insertEntry(StoredEntry entry) {
        stateB = (stateA + 19) % 128;
        if (entry != null) {
            if (!isEmpty()) {
                stateB = (stateA + 83) % 128;
                return false;
            }
            // The three puts are chained on one Editor so that the single commit below writes them
            // together.
            SharedPreferences.Editor editor = preferences().edit();
            int[] data = {};
            int length = 16 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] out = new Object[1];
            decode(data, length, out);
            SharedPreferences.Editor editor1 = editor.putString(((String) out[0]).intern(), entry.value);
            int[] data1 = {};
            int length1 = TextUtils.indexOf("", '0', 0, 0) + 13;
            Object[] out1 = new Object[1];
            decode(data1, length1, out1);
            SharedPreferences.Editor editor2 = editor1.putString(((String) out1[0]).intern(), entry.label);
            int[] data2 = {};
            int length2 = ImageFormat.getBitsPerPixel(0) + 20;
            Object[] out2 = new Object[1];
            decode(data2, length2, out2);
            // The type is stored by its toString form, and readEntry parses it back with valueOf,
            // so that string must equal the enum constant's name.
            editor2.putString(((String) out2[0]).intern(), entry.type.toString()).commit();
            int i = stateA + 15;
            stateB = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return true;
        }
        // Reached only for a null entry; decode produces the exception message.
        int[] data = {};
        float maxVolume = AudioTrack.getMaxVolume();
        int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 31;
        Object[] out = new Object[1];
        decode(data, length, out);
        String message = ((String) out[0]).intern();
        throw new IllegalArgumentException(message);
    }

    /**
     * Reads the current entry and, if there is one, removes two of its keys in a single commit.
     * When the queue is empty it returns null without touching storage.
     */
    private StoredEntry pollEntry() {
        int i = stateA + 33;
        stateB = i % 128;
        if (i % 2 == 0) {
            readEntry();
            throw null;
        }
        StoredEntry res = readEntry();
        // Removal happens only after a successful read, so an empty queue is left unchanged.
        if (res != null) {
            SharedPreferences.Editor removeCmd = preferences().edit();
            int[] data = {};
            int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16;
            Object[] out = new Object[1];
            decode(data, length, out);
            SharedPreferences.Editor editor = removeCmd.remove(((String) out[0]).intern());
            int[] data1 = {};
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int length1 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11;
            Object[] out1 = new Object[1];
            decode(data1, length1, out1);
            editor.remove(((String) out1[0]).intern()).commit();
            stateA = (stateB + 81) % 128;
        }
        return res;
    }

    /**
     * Rebuilds the entry from its three preferences without changing storage; peek and poll both
     * rely on it.
     */
    private StoredEntry readEntry() {
        stateB = (stateA + 77) % 128;
        SharedPreferences preferences = preferences();
        int[] data = {};
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length = 16 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decode(data, length, out);
        String value = preferences.getString(((String) out[0]).intern(), null);
        SharedPreferences preferences1 = preferences();
        int[] data1 = {};
        float complexFloat = TypedValue.complexToFloat(0);
        int length1 = 12 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1);
        Object[] out1 = new Object[1];
        decode(data1, length1, out1);
        String label = preferences1.getString(((String) out1[0]).intern(), null);
        SharedPreferences preferences2 = preferences();
        int[] data2 = {};
        long uptimeMillis = SystemClock.uptimeMillis();
        int length2 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18;
        Object[] out2 = new Object[1];
        decode(data2, length2, out2);
        String typeVal = preferences2.getString(((String) out2[0]).intern(), null);
        // A missing value means there is no entry. When value is present, label may still be null.
        // valueOf throws NullPointerException for a null type name and IllegalArgumentException
        // for an unknown one.
        if (value != null) {
            StoredEntry result = new StoredEntry(label, value, CredentialHolder.CredentialType.valueOf(typeVal));
            stateB = (stateA + 25) % 128;
            return result;
        }
        int i = stateA + 47;
        stateB = i % 128;
        if (i % 2 == 0) {
            int i4 = 96 / 0;
        }
        return null;
    }

    /**
     * Opens the preference file by a name decoded from two packed words, fetching it again on each
     * call rather than caching it. The mode argument 0 in the else branch is Context.MODE_PRIVATE.
     */
    private SharedPreferences preferences() {
        int i = stateA + 11;
        stateB = i % 128;
        SharedPreferences sharedPreferences;
        if (i % 2 == 0) {
            Context context = this.context;
            int[] data = {1544413045, 1273044565};
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 1);
            int length = 2 >>> (packedPosition < 1L ? -1 : packedPosition == 1L ? 0 : 1);
            Object[] out = new Object[1];
            decode(data, length, out);
            sharedPreferences = context.getSharedPreferences(((String) out[0]).intern(), 1);
        } else {
            Context context = this.context;
            int[] data = {1544413045, 1273044565};
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            int length = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 4;
            Object[] out = new Object[1];
            decode(data, length, out);
            sharedPreferences = context.getSharedPreferences(((String) out[0]).intern(), 0);
        }
        int i1 = stateB + 31;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return sharedPreferences;
    }

    public SharedPrefsQueue(Context context) {
        this.context = context;
    }

    static {
        // keyBytes and keyWords are set before anything else so that decode and dynVal, which read
        // them, work from the first call.
        initKeyBytes();
        cursorNext = 0;
        cursorPrev = 1;
        stateA = 0;
        stateB = 1;
        initKeyWords();
        android.os.Process.myPid();
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getTouchSlop();
        Color.argb(0, 0, 0, 0);
        stateB = (stateA + 69) % 128;
    }

    // Routes to the iterator or the peek implementation depending on the encoded selector values.
    public static Object dispatch(Object[] param, int selector, int key, int salt) {
        // The expression below reduces to selector + key for any salt, so only the sum matters. A
        // sum of exactly 1 (from peek) picks firstEntry; any other sum, such as 0 from iterator,
        // picks entryIterator.
        int notSelector = ~selector;
        int notKey = ~key;
        int mixed = ~salt | notSelector;
        return (~(selector | notKey) | ~(key | mixed)) * 241 + ((selector | key) * -482 + ((~mixed | ~(notSelector | notKey)) * -241 + (key * 242 + selector * 483)))
                != 1 ? entryIterator(param) : firstEntry(param);
    }

    private static Object entryIterator(Object[] param) {
        SharedPrefsQueue queue = (SharedPrefsQueue) param[0];
        int i = stateB + 95;
        stateA = i % 128;
        if (i % 2 != 0) {
            queue.isEmpty();
            throw null;
        }
        // An empty queue yields an empty iterator; otherwise the single stored entry is wrapped in
        // a one-element list.
        if (queue.isEmpty()) {
            Iterator iterator = Collections.emptyList().iterator();
            stateB = (stateA + 33) % 128;
            return iterator;
        }
        // The iterator walks a snapshot taken at this moment, so later writes to storage do not
        // show up in it. Its remove is unsupported because Arrays.asList returns a fixed-size
        // list.
        return Arrays.asList(new StoredEntry[]{queue.readEntry()}).iterator();
    }

    /**
     * Reads without removing, which gives peek its meaning; returns null when the queue is empty.
     */
    private static Object firstEntry(Object[] param) {
        SharedPrefsQueue sp = (SharedPrefsQueue) param[0];
        int i = stateA + 115;
        stateB = i % 128;
        if (i % 2 == 0) {
            sp.readEntry();
            throw null;
        }
        return sp.readEntry();
    }

    public static void initKeyBytes() {
        keyBytes = new byte[]{};
        keySalt = 132;
    }

    /**
     * Uses generic erasure to throw any Throwable, checked or not, without declaring it. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes the packed words in data into a string of the given length, stored in result[0].
    private static void decode(int[] data, int length, Object[] result) {
        try {
            // cipher carries the two 32-bit halves and the current word index across the rounds.
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            // Each pair of ints in data yields four chars, so the buffer holds twice as many chars
            // as data has words. result[0] receives the first length chars of it.
            char[] chars = new char[data.length * 2];
            int[] keys = keyWords;
            Throwable failure;
            failed: {
                // Each key word is replaced by the int returned from a static method found by
                // reflection. Any failure in that call leaves through the failed block and is
                // rethrown below.
                if (keys != null) {
                    int count = keys.length;
                    int[] resolved = new int[count];
                    cursorPrev = (cursorNext + 67) % 128;
                    for (int k = 0; k < count; k++) {
                        int key = keys[k];
                        int intValue;
                        try {
                            Object[] args = {key};
                            // The Method is cached in ReflectionCache.methods under a fixed int
                            // id, so loading the class and building the name with dynVal happen
                            // only on the first cache miss.
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask()
                                        + 1), Gravity.getAbsoluteGravity(0, 0) + 1863, Color.green(0) + 19);
                                byte first = (byte) keyBytes[0];
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                dynVal(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(1559710604, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        resolved[k] = intValue;
                    }
                    keys = resolved;
                }
                int count = keys.length;
                int[] subkeys = new int[count];
                int[] source = keyWords;
                if (source != null) {
                    int i1 = cursorPrev + 23;
                    cursorNext = i1 % 128;
                    int[] resolvedSource;
                    int k;
                    int sourceLength;
                    if (i1 % 2 != 0) {
                        sourceLength = source.length;
                        resolvedSource = new int[sourceLength];
                        k = 1;
                    } else {
                        sourceLength = source.length;
                        resolvedSource = new int[sourceLength];
                        k = 0;
                    }
                    for (; k < sourceLength; k++) {
                        cursorPrev = (cursorNext + 9) % 128;
                        int key = source[k];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                char c1 = (char) KeyEvent.keyCodeFromString("");
                                float minVolume = AudioTrack.getMinVolume();
                                Class type = (Class) ReflectionCache.loadClass(c1,
                                        1863 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        android.os.Process.getGidForName("") + 20);
                                byte first = (byte) keyBytes[0];
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                dynVal(first, second, (byte) second, name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(1559710604, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        resolvedSource[k] = intValue;
                    }
                    source = resolvedSource;
                }
                // Only the first count resolved words are copied, where count is the size of the
                // key array.
                System.arraycopy(source, 0, subkeys, 0, count);
                cipher.index = 0;
                blocks: while (true) {
                    int index = cipher.index;
                    if (index < data.length) {
                        cursorNext = (cursorPrev + 29) % 128;
                        // Two consecutive ints make one block. The high and low halves of
                        // data[index] and data[index + 1] become four chars, and the char pairs
                        // rebuild the left half (equal to data[index]) and the right half (equal
                        // to data[index + 1]).
                        int word = data[index];
                        char c1 = block[0] = (char) (word >> 16);
                        char c2 = block[1] = (char) word;
                        char c3 = block[2] = (char) (data[index + 1] >> 16);
                        index++;
                        char c4 = block[3] = (char) data[index];
                        cipher.left = (c1 << 16) + c2;
                        cipher.right = (c3 << 16) + c4;
                        BlockCipher.prepareKeys(subkeys);
                        // Runs sixteen Feistel-style rounds. In each round, left is XORed with
                        // subkey r and transformed, a reflective call taking that value and the
                        // cipher yields the new right half, and the old right half becomes the new
                        // left.
                        for (int r = 0; r < 16; r++) {
                            int mixed = BlockCipher.transform(cipher.left ^= subkeys[r]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-2017208632);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration()
                                            >> 16), 956 - (android.os.Process.myTid() >> 22),
                                            17 - KeyEvent.keyCodeFromString("")))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(-2017208632, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break blocks;
                            }
                            cipher.left = cipher.right;
                            cipher.right = intValue;
                        }
                        // After the rounds, the last swap is undone and the halves are XORed with
                        // subkeys 16 and 17, then split back into four chars.
                        int left = cipher.left;
                        int right = cipher.left = cipher.right;
                        cipher.right = left;
                        int newRight = left ^ subkeys[16];
                        cipher.right = newRight;
                        int newLeft = subkeys[17] ^ right;
                        cipher.left = newLeft;
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        BlockCipher.prepareKeys(subkeys);
                        // Output chars go to position index * 2, matching the two words read per
                        // block.
                        int offset = cipher.index;
                        chars[offset * 2] = block[0];
                        chars[offset * 2 + 1] = block[1];
                        chars[offset * 2 + 2] = block[2];
                        chars[offset * 2 + 3] = block[3];
                        // The loop body never advances cipher.index itself, so this cached
                        // two-argument call on the cipher is what moves the loop to the next
                        // block.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(1249939603);
                            if (method == null) {
                                char c5 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                int i5 = (byte) KeyEvent.getModifierMetaStateMask() + 1169;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class type = (Class) ReflectionCache.loadClass(c5, i5,
                                        20
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                                byte first = (byte) keyBytes[0];
                                byte second = (byte) first;
                                Object[] name = new Object[1];
                                dynVal(first, second, (byte) (second + 1), name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(1249939603, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    result[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Reflection wraps errors thrown by the invoked methods, so the underlying cause is
            // thrown when present and the wrapper otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a string of count * 2 + 1 bytes. The first byte is key * 2 + 67, and each later byte
     * adds the next keyBytes entry, starting after offset 4 - start * 3, to the running value.
     */
    private static void dynVal(int count, int start, byte key, Object[] result) {
        int length = count * 2 + 1;
        int index = 4 - start * 3;
        byte[] kb = keyBytes;
        int value = key * 2 + 67;
        byte[] buf = new byte[length];
        int i;
        if (kb == null) {
            i = 0;
            value = index + value;
        } else {
            i = 0;
        }
        while (true) {
            int next = i + 1;
            buf[i] = (byte) value;
            if (next == length) {
                // new String(byte[], int) is the hibyte constructor: each byte becomes one char
                // whose high byte is 0.
                result[0] = new String(buf, 0);
                return;
            }
            index++;
            byte b = kb[index];
            i = next;
            value = b + value;
        }
    }
}

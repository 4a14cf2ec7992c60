/*
 * Persists SDK settings in two SharedPreferences stores: a plain private file and an
 * EncryptedSharedPreferences file whose keys and values are encrypted under a MasterKey. If the
 * encrypted store cannot be built, the instance falls back to the plain one. Preference file names
 * and most keys are not literals; each call rebuilds them with decodeString or decipherString from
 * static tables that the static initializer fills. Construction first moves legacy values into the
 * plain file, clears and deletes the old storage, and then runs the root check. Several public
 * getters go through dispatch, which picks a private handler from the sum of two integers, and
 * every instance shares RootState and the static branch counters.
 */
package com.assaabloy.mobilekeys.api.internal.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.assaabloy.mobilekeys.api.LorvoTorApi;
import com.assaabloy.lorvotor.api.Region;
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.ble.reflect.StringAppender;
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.hce.HceService;
import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent;
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter;
import com.assaabloy.mobilekeys.api.util.AndroidComponentUtil;
import com.scottyab.rootbeer.RootBeer;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.codec.runtime.BlockCipher;
import com.codec.runtime.DecodeState3;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.UUID;


/**
 * Stores configuration values in plain and encrypted shared preferences.
 */
@SuppressLint({"ApplySharedPref"})
public class EncryptedPrefsStore implements ConfigSource {

    // Tables and keys used to decode the string constants of this class.
    private static byte[] nameBytes;
    private static int nameSeed;
    // Source of the round keys for decipherString. Each call copies it through a per-element
    // reflective transform before use, so the rotation of round keys in that method acts on the
    // copy and leaves this array unchanged.
    private static int[] keySchedule;
    // Passed unchanged to the reflective step in decodeString that produces the first character of
    // each string.
    private static int decodeKey;
    // Used twice in decodeString's length lookup: as an argument to the reflective length call,
    // and, after masking, as an offset added to a length read from a table.
    private static int decodeBase;
    private static short[] shortTable;
    // Masked and added to the caller's start index whenever decodeString reads a length or
    // characters from a table, so every string's table slice is shifted by the same amount.
    private static int tableOffset;
    // When non-null, decodeString takes string lengths and characters from this array. When null,
    // it reads both from shortTable.
    private static byte[] byteTable;

    // Counters updated along the code paths; their parity picks between branches.
    private static int decodeCounter;
    private static int decodeState;
    private static int branchCounter;
    private static int branchState;

    // Created in the static initializer after the decode tables are set. initPreferences passes it
    // to deleteSecureFile, which takes its logger as a parameter rather than reading this field.
    private static final Log4KeysLogger log;

    // Assigned in the constructor before initPreferences runs. Every preference file, system
    // service and package lookup in this class goes through this context.
    private final Context context;
    // Field initializers run before the constructor body, so this records when the instance was
    // created. getElapsedTime subtracts it from the same monotonic clock, which keeps counting
    // during deep sleep.
    private long startTimeMillis = SystemClock.elapsedRealtime();

    // Null until the first getOrCreatePrefs call. It then holds either the encrypted store or,
    // after a creation failure, the plain store. Nothing resets it, so one failure keeps this
    // instance on plain storage for the rest of its life.
    private SharedPreferences prefs;

    static {
        // The name bytes and decode tables must exist before decodeName, decodeString or
        // decipherString runs. The static initializer runs before any static method call or
        // instance creation, so callers always find them set.
        initNameBytes();
        // All four counters are reset here. decodeCounter and decodeState steer decodeString and
        // decipherString; branchCounter and branchState are read and written by almost every other
        // method.
        decodeCounter = 0;
        decodeState = 1;
        branchCounter = 0;
        branchState = 1;
        initTables();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        android.os.Process.getElapsedCpuTime();
        KeyEvent.getDeadChar(0, 0);
        TextUtils.getTrimmedLength("");
        Drawable.resolveOpacity(0, 0);
        Color.green(0);
        ViewConfiguration.getEdgeSlop();
        TextUtils.indexOf("", "", 0);
        TextUtils.indexOf("", "", 0, 0);
        AudioTrack.getMaxVolume();
        TextUtils.getCapsMode("", 0, 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        android.os.Process.getElapsedCpuTime();
        Gravity.getAbsoluteGravity(0, 0);
        Drawable.resolveOpacity(0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        TextUtils.indexOf("", "");
        android.os.Process.getElapsedCpuTime();
        Color.green(0);
        PointF.length(0.0F, 0.0F);
        View.resolveSize(0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Color.argb(0, 0, 0, 0);
        TextUtils.indexOf("", "", 0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getJumpTapTimeout();
        Color.red(0);
        ViewConfiguration.getKeyRepeatTimeout();
        MotionEvent.axisFromString("");
        TextUtils.indexOf("", '0');
        ViewConfiguration.getPressedStateDuration();
        TextUtils.indexOf("", '0', 0);
        Gravity.getAbsoluteGravity(0, 0);
        KeyEvent.getMaxKeyCode();
        android.os.Process.myPid();
        MotionEvent.axisFromString("");
        Color.argb(0, 0, 0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        ImageFormat.getBitsPerPixel(0);
        SystemClock.currentThreadTimeMillis();
        TextUtils.indexOf("", '0');
        TypedValue.complexToFloat(0);
        android.os.Process.myTid();
        android.os.Process.getThreadPriority(0);
        Color.rgb(0, 0, 0);
        ViewConfiguration.getScrollFriction();
        KeyEvent.getDeadChar(0, 0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getDoubleTapTimeout();
        AudioTrack.getMinVolume();
        AndroidCharacter.getMirror('0');
        View.MeasureSpec.getSize(0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        TextUtils.indexOf("", '0', 0, 0);
        log = LoggerFactory2.getLogger(EncryptedPrefsStore.class);
        // branchCounter was just set to 0, so branchState starts at 61. Each method then derives
        // the next counter value from the other counter plus a fixed step, modulo 128.
        branchState = (branchCounter + 61) % 128;
    }

    // Returns the milliseconds since this instance was built. elapsedRealtime does not go
    // backwards, so the result is non-negative and unaffected by changes to the wall clock.
    @Override
    public final long getElapsedTime() {
        branchState = (branchCounter + 59) % 128;
        long elapsed = SystemClock.elapsedRealtime() - startTimeMillis;
        branchState = (branchCounter + 47) % 128;
        return elapsed;
    }

    // The order of steps matters. The context is stored first because initPreferences opens files
    // through it. Legacy migration then finishes before start(null) and before the dispatch call,
    // whose selector is 991347410 + -991347403 = 7, so checkRoot runs synchronously on the calling
    // thread. start receives no callback, so if the device is already flagged as rooted, no result
    // is reported anywhere.
    public EncryptedPrefsStore(final Context context) {
        Object[] args = new Object[1];
        this.context = context;
        args[0] = this;

        initPreferences();

        // check root is initiated
        start(null);
        // The identity hash passed as salt has no effect on the handler chosen. dispatch only
        // needs args[0] to be this store, which checkRoot casts back and uses for its context.
        dispatch(args, 991347410, -991347403, System.identityHashCode(this));
    }

    // Decodes a string constant from the byte or short tables.
    private static void decodeString(byte xorKey, int seed, short delta, int start, int lengthCode, Object[] out) {
        // Builds one string from the tables. First it works out a length, either from a reflective
        // call or from a table entry when that call returns -1. Then it produces the first
        // character reflectively from seed and decodeKey. Each further character is the previous
        // one plus (table entry + delta) XOR xorKey. The result goes into out[0], and any failure
        // is rethrown unchecked.
        try {
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            int base = decodeBase;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = base;
                    args[0] = lengthCode;
                    Map cache = ReflectionCache.cache;
                    // Method objects are stored in the shared ReflectionCache map under fixed
                    // integer keys. Class loading and getMethod therefore run only on the first
                    // use of a key, and later calls reuse the cached Method.
                    Object method = cache.get(1387733312);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                                >> 16), ExpandableListView.getPackedPositionType(0L) + 940,
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod("", types);
                        cache.put(1387733312, method);
                    }
                    // A result of -1 means the length must be read from a table. Any other value
                    // is used directly as the string length.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                int adjust;
                // adjust becomes 1 only when the length comes from a table. It is also added to
                // the starting character index further down, which shifts the read window by one
                // entry.
                if (length == -1) {
                    adjust = 1;
                } else {
                    adjust = 0;
                }
                if (adjust != 0) {
                    // Makes an element-by-element copy of byteTable through a cached reflective
                    // conversion. The copy is used only for the null check below; the length
                    // itself is read from byteTable.
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] copy = new byte[count];
                        int index = 0;
                        while (index < count) {
                            int next = decodeState + 71;
                            decodeCounter = next % 128;
                            if (next % 2 != 0) {
                                byte value = bytes[index];
                                byte converted;
                                try {
                                    Object[] args = {(int) value};
                                    Map cache = ReflectionCache.cache;
                                    Object method = cache.get(42343022);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass((char) (31443
                                                - KeyEvent.normalizeMetaState(0)), 1804 - Color.red(0),
                                                19 - KeyEvent.normalizeMetaState(0));
                                        byte zero = (byte) 0;
                                        Object[] name = new Object[1];
                                        decodeName((byte) 51, zero, (byte) zero, name);
                                        method = type.getMethod((String) name[0], int.class);
                                        cache.put(42343022, method);
                                    }
                                    converted = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                copy[index] = converted;
                                index %= 1;
                            } else {
                                byte value = bytes[index];
                                byte converted;
                                try {
                                    Object[] args = {(int) value};
                                    Map cache = ReflectionCache.cache;
                                    Object method = cache.get(42343022);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass((char) (31443
                                                - Color.green(0)), TextUtils.lastIndexOf("", '0') + 1805,
                                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19);
                                        byte zero = (byte) 0;
                                        Object[] name = new Object[1];
                                        decodeName((byte) 51, zero, (byte) zero, name);
                                        method = type.getMethod((String) name[0], int.class);
                                        cache.put(42343022, method);
                                    }
                                    converted = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decode;
                                }
                                copy[index] = converted;
                                index++;
                            }
                        }
                        bytes = copy;
                    }
                    if (bytes != null) {
                        byte[] table = byteTable;
                        int indexOffset = tableOffset;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexOffset;
                            args[0] = start;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1387733312);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                int classOffset = 940 - Gravity.getAbsoluteGravity(0, 0);
                                float scale = TypedValue.complexToFloat(0);
                                Class type = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (scale > 0.0F ? 1 : scale == 0.0F ? 0 : -1) + 16);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod("", types);
                                cache.put(1387733312, method);
                            }
                            // The slot is computed reflectively from the caller's start and
                            // tableOffset. The masked byte at that slot plus the masked decodeBase
                            // gives the length, narrowed to a byte, so it falls between -128 and
                            // 127.
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (table[position] ^ 0xd6d35beeb685e1d4L)
                                + (int) (decodeBase ^ 0xd6d35beeb685e1d4L));
                    } else {
                        // Without byteTable, the length comes from shortTable at start plus the
                        // masked offset, narrowed to a short instead of a byte.
                        length = (short) ((short) (int) (shortTable[start + (int) (tableOffset ^ 0xd6d35beeb685e1d4L)]
                                ^ 0xd6d35beeb685e1d4L) + (int) (decodeBase ^ 0xd6d35beeb685e1d4L));
                    }
                }
                // A length of zero or less skips all character work, and out[0] receives an empty
                // string.
                if (length > 0) {
                    // Points at the highest table entry of this string. The loop below reads
                    // length - 1 entries walking down. For example, length 4 reads the entries at
                    // base + 2, base + 1 and base, where base is start plus the masked tableOffset
                    // plus adjust.
                    state.index = start + length - 2 + (int) (tableOffset ^ 0xd6d35beeb685e1d4L) + adjust;
                    int key = decodeKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = key;
                        args[1] = seed;
                        args[0] = state;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(931731501);
                        if (method == null) {
                            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class type = (Class) ReflectionCache.loadClass((char) (1
                                    - Long.compare(actionTimeout, 0L)),
                                    585 - TextUtils.indexOf("", '0', 0, 0), 54 - Color.argb(0, 0, 0, 0));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = type.getMethod("", types);
                            cache.put(931731501, method);
                        }
                        // The reflective step sets state.current to the first character. Its
                        // return value is cast to StringBuilder and the character is appended to
                        // it, while later characters go to builder. The result is only complete if
                        // that step returns the builder it was given.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Characters after the first are stored as steps from the one before, so
                    // previous must hold the first character before the loop starts.
                    state.previous = state.current;
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int next = decodeState + 59;
                        decodeCounter = next % 128;
                        int count;
                        byte[] copy;
                        int index;
                        if (next % 2 != 0) {
                            count = bytes.length;
                            copy = new byte[count];
                            index = 1;
                        } else {
                            count = bytes.length;
                            copy = new byte[count];
                            index = 0;
                        }
                        for (; index < count; index++) {
                            copy[index] = (byte) (int) (bytes[index] ^ 0xd6d35beeb685e1d4L);
                        }
                        bytes = copy;
                    }
                    // The table is chosen once per call. If the masked byte copy exists, every
                    // later character comes from byteTable; otherwise every later character comes
                    // from shortTable.
                    int useBytes = bytes != null ? 1 : 0;
                    state.count = 1;
                    while (state.count < length) {
                        if (useBytes != 1) {
                            short value = (short) (int) (shortTable[state.index--] ^ 0xd6d35beeb685e1d4L);
                            // The step is computed in char arithmetic and wraps modulo 65536. For
                            // example, previous 100, an entry + delta of 3 and xorKey 0 give
                            // character 103. The next character then builds on 103.
                            state.current = (char) (state.previous + ((short) (value + delta) ^ xorKey));
                        } else {
                            int counter = decodeCounter;
                            decodeState = (counter + 5) % 128;
                            byte value = (byte) (int) (byteTable[state.index--] ^ 0xd6d35beeb685e1d4L);
                            // In the byte path, value + delta is narrowed to a byte before the
                            // XOR, so a sum of 128 becomes -128 and the step is negative. The
                            // short path narrows the same way at 32768.
                            state.current = (char) (state.previous + ((byte) (value + delta) ^ xorKey));
                            decodeState = (counter + 59) % 128;
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Reflective calls wrap the failures of the invoked code in InvocationTargetException.
            // The cause is thrown when present, so callers see the original exception rather than
            // the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions leave this method even though it declares none.
            throw rethrow(thrown);
        }
    }

    // Starts the root check. If RootState does not yet mark the device as rooted, the method
    // reflectively builds a task from the context and callback and invokes a no-argument method on
    // it. If the device is already marked, it reports true to the callback immediately. A null
    // callback then receives nothing.
    @Override
    public final void start(final StorageCallback callback) {
        try {
            branchState = (branchCounter + 29) % 128;
            if (!RootState.rooted) {
                Context context = this.context;
                try {
                    Object[] args = new Object[2];
                    args[1] = callback;
                    args[0] = context;
                    Map cache = ReflectionCache.cache;
                    // The task's constructor is cached by key just like methods are. Its parameter
                    // types must be exactly (Context, StorageCallback), matching the two arguments
                    // packed above.
                    Object constructor = cache.get(1978182656);
                    if (constructor == null) {
                        char classKey = (char) View.getDefaultSize(0, 0);
                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        constructor = ((Class) ReflectionCache.loadClass(classKey,
                                Long.compare(actionTimeout, 0L) + 135,
                                TextUtils.getOffsetBefore("", 0) + 47)).getDeclaredConstructor(Context.class, StorageCallback.class);
                        cache.put(1978182656, constructor);
                    }
                    Object task = ((Constructor) constructor).newInstance(args);
                    Object execute = cache.get(355383267);
                    if (execute == null) {
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        execute = ((Class) ReflectionCache.loadClass((char) (1
                                - Long.compare(nanos, 0L)),
                                136 - TextUtils.getTrimmedLength(""), View.getDefaultSize(0, 0) + 47))
                                .getMethod("", (Class[]) null);
                        cache.put(355383267, execute);
                    }
                    ((Method) execute).invoke(task, (Object[]) null);
                    return;
                } catch (Throwable e) {
                    // Unwraps InvocationTargetException or an InstantiationException cause in the
                    // same way decodeString does. The outer catch then rethrows the result
                    // unchecked.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (callback != null) {
                callback.onRootCheckCompleted(true);
            }
            int next = branchState + 43;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Runs two one-time migrations, each guarded by a marker key in a separate file. The first
    // copies a boolean into the plain store, clears an old preference file and deletes a secure
    // file. The second does the same for a long. Each migration runs only while its marker key is
    // present in its source file.
    private void initPreferences() {
        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] legacyFile = new Object[1];
        decodeString((byte) Color.alpha(0), (ViewConfiguration.getWindowTouchSlop() >> 8) - 1446647639,
                (short) (-18 - ExpandableListView.getPackedPositionType(0L)),
                -1535035907 + Long.compare(packedChild, 0L),
                (ViewConfiguration.getLongPressTimeout() >> 16) - 13, legacyFile);
        // getSharedPreferences returns an empty store when no such file exists, so on a fresh
        // install contains() returns false and this migration is skipped.
        final SharedPreferences legacySp = context.getSharedPreferences(
                ((String) legacyFile[0]).intern(), Context.MODE_PRIVATE);

        Object[] legacyKey = new Object[1];
        decodeString((byte) (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.indexOf("", "", 0, 0) - 1446647634,
                (short) (TextUtils.indexOf("", '0', 0, 0) + 16),
                -1535035891 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                -13 - View.combineMeasuredStates(0, 0), legacyKey);

        // Ensure we don't have legacy keys stored.
        if (legacySp.contains(((String) legacyKey[0]).intern())) {
            // The migrated value goes into the plain store, not the encrypted one. That lets this
            // step run before any encrypted store exists, so it cannot hit an encryption failure.
            final SharedPreferences.Editor editor = getPlainPrefs().edit();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] targetKey = new Object[1];
            decodeString((byte) (TextUtils.indexOf("", '0', 0) + 1), -1446647634 - Color.alpha(0),
                    (short) (14 - TextUtils.indexOf("", '0')),
                    -1535035890 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    -13 - KeyEvent.normalizeMetaState(0), targetKey);
            String target = ((String) targetKey[0]).intern();
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] sourceFile = new Object[1];
            decodeString((byte) (android.os.Process.myPid() >> 22),
                    -1446647638 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                    (short) (TextUtils.indexOf("", '0', 0, 0) - 17), Color.rgb(0, 0, 0) - 1518258692,
                    -13 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), sourceFile);
            final SharedPreferences source = context.getSharedPreferences(
                    ((String) sourceFile[0]).intern(), Context.MODE_PRIVATE);
            float volume = AudioTrack.getMaxVolume();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] sourceKey = new Object[1];
            decodeString((byte) ((volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) - 1),
                    -1446647635 - TextUtils.indexOf("", '0'),
                    (short) (15 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)),
                    TextUtils.getOffsetAfter("", 0) - 1535035891,
                    (ViewConfiguration.getScrollBarSize() >> 8) - 13, sourceKey);
            // A missing source key makes the copied value false. commit() writes synchronously and
            // returns only after the write, so the copy is on disk before the old data below is
            // cleared.
            editor.putBoolean(target,
                    source.getBoolean(((String) sourceKey[0]).intern(), false)).commit();

            long elapsed = SystemClock.elapsedRealtime();
            Object[] oldFile = new Object[1];
            decodeString((byte) (android.os.Process.myTid() >> 22),
                    -1446647639 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    (short) (-18 - Color.blue(0)), (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1535035908,
                    Long.compare(elapsed, 0L) - 14, oldFile);
            // clear() followed by commit() empties this file synchronously. The file itself stays
            // in place; only its entries are removed.
            final SharedPreferences unencryptedPrefs = context.getSharedPreferences(
                    ((String) oldFile[0]).intern(), Context.MODE_PRIVATE);

            // Remove all old data.
            unencryptedPrefs.edit().clear().commit();

            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] secureFile = new Object[1];
            decodeString((byte) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                    -1446647639 - (ViewConfiguration.getTouchSlop() >> 8),
                    (short) (TextUtils.indexOf("", "") - 18), -1535035909 - TextUtils.lastIndexOf("", '0'),
                    -13 - TextUtils.getCapsMode("", 0, 0), secureFile);
            // Deletes the companion file built from the decoded name. If the file is missing,
            // nothing happens, and a failed delete is only logged. Either way initPreferences
            // continues.
            deleteSecureFile(context, ((String) secureFile[0]).intern(), log);
            branchCounter = (branchState + 51) % 128;
        }

        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] spFile = new Object[1];
        decodeString((byte) (ViewConfiguration.getKeyRepeatDelay() >> 16), -1446647639 - KeyEvent.keyCodeFromString(""),
                (short) (37 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                -1535035885 - MotionEvent.axisFromString(""),
                (ViewConfiguration.getPressedStateDuration() >> 16) - 13, spFile);
        // The second migration follows the same pattern as the first, but copies a long instead of
        // a boolean.
        final SharedPreferences sp = context.getSharedPreferences(((String) spFile[0]).intern(), Context.MODE_PRIVATE);
        Object[] longKey = new Object[1];
        decipherString(new int[]{}, (android.os.Process.myPid() >> 22) + 8, longKey);
        if (sp.contains(((String) longKey[0]).intern())) {
            final SharedPreferences.Editor editor = getPlainPrefs().edit();
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] targetKey = new Object[1];
            decipherString(new int[]{}, Long.compare(zoomTimeout, 0L) + 7, targetKey);
            String target = ((String) targetKey[0]).intern();
            long elapsed = SystemClock.elapsedRealtime();
            Object[] sourceFile = new Object[1];
            decodeString((byte) KeyEvent.keyCodeFromString(""), -1446647638 - Long.compare(elapsed, 0L),
                    (short) (37 - KeyEvent.getDeadChar(0, 0)),
                    -1535035884 - (ViewConfiguration.getScrollBarSize() >> 8),
                    -13 - KeyEvent.normalizeMetaState(0), sourceFile);
            final SharedPreferences source = context.getSharedPreferences(
                    ((String) sourceFile[0]).intern(), Context.MODE_PRIVATE);
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] sourceKey = new Object[1];
            decipherString(new int[]{}, (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 8, sourceKey);
            // A missing source key makes the copied value -1, the same default that getStoredLong
            // and readLong use for an absent long.
            editor.putLong(target,
                    source.getLong(((String) sourceKey[0]).intern(), -1L)).commit();

            long threadTime = SystemClock.currentThreadTimeMillis();
            long threadTimeAgain = SystemClock.currentThreadTimeMillis();
            Object[] oldFile = new Object[1];
            decodeString((byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    -1446647640 + Long.compare(threadTime, -1L),
                    (short) (36 - TextUtils.indexOf("", '0', 0, 0)), -1535035836 - AndroidCharacter.getMirror('0'),
                    Long.compare(threadTimeAgain, -1L) - 14, oldFile);
            final SharedPreferences unencryptedPrefs = context.getSharedPreferences(
                    ((String) oldFile[0]).intern(), Context.MODE_PRIVATE);

            // Remove all old data.
            unencryptedPrefs.edit().clear().commit();

            long uptime = SystemClock.uptimeMillis();
            Object[] secureFile = new Object[1];
            decodeString((byte) (1 - Long.compare(uptime, 0L)), -1446647639 + KeyEvent.keyCodeFromString(""),
                    (short) (37 - (android.os.Process.myTid() >> 22)), Color.rgb(0, 0, 0) - 1518258668,
                    -14 - TextUtils.indexOf("", '0', 0, 0), secureFile);
            // Removes the second migration's companion file under the same rules as before: a
            // missing file is skipped and a failed delete is only logged.
            deleteSecureFile(context, ((String) secureFile[0]).intern(), log);
        }
        int next = branchCounter + 121;
        branchState = next % 128;
        if (next % 2 == 0) {
            int trap = 15 / 0;
        }
    }

    // Fetches the statistics reporter from the API singleton. The instance returned by getLorvoTor
    // must be a MobileKeysImpl, otherwise the cast throws ClassCastException. Only the failure
    // path of getOrCreatePrefs calls this, and a null reporter there just skips reporting.
    private static StatisticsReporter getLorvoTorStatistics() {
        int next = branchState + 103;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            ((MobileKeysImpl) LorvoTorApi.getInstance().getLorvoTor()).statisticsReporter();
            throw null;
        }
        return ((MobileKeysImpl) LorvoTorApi.getInstance().getLorvoTor()).statisticsReporter();
    }

    // Decodes a reflective member name from the name bytes.
    private static void decodeName(short base, int offset, short span, Object[] out) {
        // Produces span * 3 + 1 bytes. The first byte is base + 67, and each later byte adds the
        // next entry of nameBytes, read from index 4 - offset * 2 onward. For example, span 0
        // makes result one byte long and last 0, so the loop writes base + 67 and returns without
        // reading nameBytes. This is the only form the shown callers use.
        int value = base + 67;
        int count = span * 3;
        byte[] bytes = nameBytes;
        int index = 3 - offset * 2;
        byte[] result = new byte[1 - count];
        int last = 0 - count;
        int position;
        if (bytes == null) {
            value += index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                // Uses the String(byte[], int hibyte) constructor. Each char gets hibyte 0 as its
                // upper 8 bits and the byte as its lower 8 bits, so every char lies between 0 and
                // 255.
                out[0] = new String(result, 0);
                return;
            }
            index++;
            byte step = bytes[index];
            position++;
            value += step;
        }
    }

    // Returns the cached store, creating it on first use. Creation tries the encrypted store. On
    // GeneralSecurityException or IOException it logs the error, reports a STORAGE_FAILURE event,
    // and caches the plain store instead. Later calls never retry encryption for this instance.
    private SharedPreferences getOrCreatePrefs() {
        if (prefs == null) {
            branchCounter = (branchState + 21) % 128;
            try {
                // createEncryptedPrefs raises the checked exceptions unwrapped, which is why this
                // multi-catch can see them. Any other failure propagates to the caller and leaves
                // prefs null, so the next call tries again.
                prefs = createEncryptedPrefs();
            } catch (final GeneralSecurityException | IOException gse) {
                final StatisticsReporter s = getLorvoTorStatistics();
                float maxVolume = AudioTrack.getMaxVolume();
                Object[] message = new Object[1];
                decodeString((byte) (ViewConfiguration.getScrollDefaultDelay() >> 16), -1463424898 - Color.rgb(0, 0, 0),
                        (short) (KeyEvent.getDeadChar(0, 0) - 4), -1535036024 - KeyEvent.keyCodeFromString(""),
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 14, message);
                log.error(((String) message[0]).intern(), gse);
                if (s != null) {
                    // The event wraps the original exception with no extra data, so the reporter
                    // sees the same cause that was logged above.
                    s.report(new StatisticsEvent(gse, StatisticsEvent.EventType.STORAGE_FAILURE, null));
                }
                // Fallback to open persistence.
                prefs = getPlainPrefs();
                branchState = (branchCounter + 87) % 128;
                return prefs;
            }
            branchCounter = (branchState + 111) % 128;
        }

        return prefs;
    }

    // Packs its arguments in the order buildEncryptedPrefs reads them: context, key alias, file
    // name. It dispatches with 670732214 + -670732212 = 2, and the time-based salt cannot change
    // that selector. Exceptions from the security library pass through rethrow unwrapped, matching
    // the throws clause.
    private SharedPreferences createEncryptedPrefs()
            throws GeneralSecurityException, IOException {
        branchState = (branchCounter + 119) % 128;
        Object[] args = new Object[3];
        args[0] = context;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        double degreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] keyAlias = new Object[1];
        decodeString((byte) TextUtils.indexOf("", "", 0, 0),
                -1446647682 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                (short) (96 - TextUtils.lastIndexOf("", '0', 0, 0)),
                -1535035960 - ExpandableListView.getPackedPositionGroup(0L),
                (degreesAgain > 0.0 ? 1 : degreesAgain == 0.0 ? 0 : -1) - 13, keyAlias);
        args[1] = ((String) keyAlias[0]).intern();
        Object[] fileName = new Object[1];
        decipherString(new int[]{}, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23, fileName);
        args[2] = ((String) fileName[0]).intern();
        SharedPreferences preferences = (SharedPreferences) dispatch(args, 670732214, -670732212,
                (int) System.currentTimeMillis());
        branchState = (branchCounter + 1) % 128;
        return preferences;
    }

    // Opens the private plain preference file by its decoded name. Android returns the same
    // SharedPreferences instance for the same name within a process, so repeated calls share
    // in-memory state and any registered listeners.
    private SharedPreferences getPlainPrefs() {
        branchCounter = (branchState + 11) % 128;
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        float length = PointF.length(0.0F, 0.0F);
        Object[] fileName = new Object[1];
        decodeString((byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), TextUtils.lastIndexOf("", '0') - 1446647641,
                (short) (92 - Long.compare(zoomTimeout, 0L)),
                -1535035941 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                MotionEvent.axisFromString("") - 12, fileName);
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) fileName[0]).intern(),
                Context.MODE_PRIVATE);
        int next = branchState + 61;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return sharedPreferences;
    }

    // Public static variant of getPlainPrefs that needs only a Context. It lets code without an
    // instance open a plain private preference file by a decoded name.
    public static SharedPreferences openPrefs(final Context context) {
        branchCounter = (branchState + 37) % 128;
        float minVolume = AudioTrack.getMinVolume();
        Object[] fileName = new Object[1];
        decodeString((byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                -1446647642 + (ViewConfiguration.getEdgeSlop() >> 16),
                (short) (91 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                -1535035941 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (android.os.Process.myTid() >> 22) - 13, fileName);
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) fileName[0]).intern(),
                Context.MODE_PRIVATE);
        branchState = (branchCounter + 47) % 128;
        return sharedPreferences;
    }

    // Static route to the same builder that createEncryptedPrefs uses, but with an alias and file
    // name chosen by the caller. Every call builds a new MasterKey handle and a new store object.
    public static SharedPreferences openEncryptedPrefs(Context context, String keyAlias, String fileName)
            throws GeneralSecurityException, IOException {
        return (SharedPreferences) dispatch(new Object[]{context, keyAlias, fileName}, 670732214, -670732212,
                (int) System.currentTimeMillis());
    }

    // Routes a call to one of the helper methods selected by the given keys.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        // Checked bit by bit over all eight combinations of first, second and salt, the whole
        // expression equals first + second, so salt never affects the choice. For example,
        // 991347410 + -991347403 = 7 selects checkRoot, and -1498170269 + 1498170269 = 0 reaches
        // the default.
        int inverted = ~second;
        Object result;
        switch ((~(~first | salt) | inverted) * 301
                + ((~(inverted | salt) | ~(~salt | first)) * -301
                + (~(first | second | salt) * -301 + (second * 302 + first * -300)))) {
            // Each handler casts args to the layout its caller packed. args[0] is the store in
            // every handler except buildEncryptedPrefs, which expects context, alias and file
            // name. Any sum outside 1 to 7 ends in registerPrefsListener.
            case 1:
                result = readLong(args);
                break;
            case 2:
                result = buildEncryptedPrefs(args);
                break;
            case 3:
                result = readStringValue(args);
                break;
            case 4:
                result = getRegionPref(args);
                break;
            case 5:
                result = readStringPref(args);
                break;
            case 6:
                result = buildOsVersion(args);
                break;
            case 7:
                result = checkRoot(args);
                break;
            default:
                result = registerPrefsListener(args);
                break;
        }
        return result;
    }

    // Handler for selector 5, reached from getToken. It reads a string from the plain file, not
    // the encrypted one, and returns null when the key is absent.
    private static Object readStringPref(Object[] args) {
        EncryptedPrefsStore store = (EncryptedPrefsStore) args[0];
        branchState = (branchCounter + 29) % 128;
        SharedPreferences preferences = store.getPlainPrefs();
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] key = new Object[1];
        decodeString((byte) (TextUtils.indexOf("", '0', 0, 0) + 1), View.MeasureSpec.makeMeasureSpec(0, 0) - 1446647652,
                (short) (28 - Long.compare(zoomTimeout, 0L)), -1535036085 - Color.green(0),
                -13 - ExpandableListView.getPackedPositionType(0L), key);
        String string = preferences.getString(((String) key[0]).intern(), null);
        int next = branchCounter + 115;
        branchState = next % 128;
        if (next % 2 == 0) {
            int trap = 41 / 0;
        }
        return string;
    }

    // Builds the stored name for a caller's key by appending two decoded parts. readLong and
    // setLong both use it, so a key written with setLong reads back through getLong2. A null key
    // throws NullPointerException when the StringBuilder is created.
    private static String toPrefName(final String key) {
        StringBuilder builder = new StringBuilder(key);
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] suffix = new Object[1];
        decodeString((byte) (ViewConfiguration.getEdgeSlop() >> 16), -1446647656 - Long.compare(packedGroup, 0L),
                (short) (41 - Color.green(0)), (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1535035922,
                Color.alpha(0) - 13, suffix);
        StringBuilder named = builder.append(((String) suffix[0]).intern());
        Object[] ending = new Object[1];
        decodeString((byte) Color.argb(0, 0, 0, 0), -1446647644 - TextUtils.indexOf("", '0', 0, 0),
                (short) (-128 - Color.red(0)), -1535035920 - TextUtils.indexOf("", "", 0, 0),
                View.MeasureSpec.getSize(0) - 13, ending);
        String name = StringAppender.appendInterned((String) ending[0], named);
        int next = branchCounter + 25;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return name;
    }

    // Public, so calling it again replaces nameBytes, and decodeName reads the new contents from
    // then on.
    public static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 245;
    }

    // Sets every decode input except shortTable, which is not assigned in this class. Because it
    // is public, calling it again changes the result of every later decode.
    public static void initTables() {
        keySchedule = new int[]{};
        tableOffset = -302306560;
        decodeBase = -1232739880;
        decodeKey = -524290541;
        byteTable = new byte[]{};
    }

    // Decodes a string constant with the block cipher and the key schedule.
    private static void decipherString(int[] data, int length, Object[] out) {
        // Data ints are taken in pairs, split into four 16-bit chars and run through 16 rounds
        // keyed by a converted copy of keySchedule. Each resulting block of four chars is written
        // out, and the first length chars become the result in out[0].
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            // The output holds two chars per input int, and each pass reads data[position + 1], so
            // data must have an even length or the last pass goes past the end of the array.
            char[] chars = new char[data.length * 2];
            int[] keys = keySchedule;
            Throwable failure;
            decode: {
                if (keys != null) {
                    int next = decodeCounter + 111;
                    decodeState = next % 128;
                    int count;
                    int[] converted;
                    if (next % 2 == 0) {
                        count = keys.length;
                        converted = new int[count];
                    } else {
                        count = keys.length;
                        converted = new int[count];
                    }
                    // Every schedule word goes through the same cached reflective conversion. A
                    // reflective failure stops decoding and is rethrown after the unwrap at the
                    // end.
                    for (int index = 0; index < count; index++) {
                        int value = keys[index];
                        int result;
                        try {
                            Object[] args = {value};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize()
                                        >> 8), TextUtils.indexOf("", "", 0, 0) + 1863,
                                        TextUtils.getOffsetAfter("", 0) + 19);
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, same, (byte) same, name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(1559710604, method);
                            }
                            result = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        converted[index] = result;
                    }
                    decodeState = (decodeCounter + 99) % 128;
                    keys = converted;
                }
                // roundKeys has as many entries as keySchedule. The rounds read indices 0 to 17,
                // so the schedule needs at least 18 entries.
                int count = keys.length;
                int[] roundKeys = new int[count];
                int[] source = keySchedule;
                if (source != null) {
                    int copyLength = source.length;
                    int[] copied = new int[copyLength];
                    for (int index = 0; index < copyLength; index++) {
                        int value = source[index];
                        int result;
                        try {
                            Object[] args = {value};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1559710604);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength()
                                        >> 16), 1863 - (ViewConfiguration.getScrollBarSize() >> 8),
                                        ExpandableListView.getPackedPositionType(0L) + 19);
                                byte zero = (byte) 0;
                                byte same = (byte) zero;
                                Object[] name = new Object[1];
                                decodeName(zero, same, (byte) same, name);
                                method = type.getMethod((String) name[0], int.class);
                                cache.put(1559710604, method);
                            }
                            result = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        copied[index] = result;
                    }
                    decodeCounter = (decodeState + 119) % 128;
                    source = copied;
                }
                // Copies the converted schedule into roundKeys. BlockCipher.rotate then acts on
                // this per-call array instead of the shared static one.
                System.arraycopy(source, 0, roundKeys, 0, count);
                cipher.position = 0;
                rounds: while (true) {
                    int position = cipher.position;
                    if (position >= data.length) {
                        // The result is cut to length chars, so unused trailing chars of the last
                        // block are dropped. A length larger than data.length * 2 makes the String
                        // constructor throw.
                        out[0] = new String(chars, 0, length);
                        return;
                    }
                    decodeState = (decodeCounter + 27) % 128;
                    int word = data[position];
                    char high = block[0] = (char) (word >> 16);
                    char low = block[1] = (char) word;
                    char nextHigh = block[2] = (char) (data[position + 1] >> 16);
                    position++;
                    char nextLow = block[3] = (char) data[position];
                    // Each half is rebuilt from its high and low 16-bit chars, so left and right
                    // equal data[position] and data[position + 1] as 32-bit values.
                    cipher.left = (high << 16) + low;
                    cipher.right = (nextHigh << 16) + nextLow;
                    BlockCipher.rotate(roundKeys);
                    // In each round, left is XORed with the round key and mixed, and the
                    // reflective step combines the result with the cipher state. The halves then
                    // shift so the old right becomes the new left.
                    for (int round = 0; round < 16; round++) {
                        int mixed = BlockCipher.round(cipher.left ^= roundKeys[round]);
                        int result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = cipher;
                            args[2] = cipher;
                            args[1] = mixed;
                            args[0] = cipher;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-2017208632);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Color.argb(0, 0, 0, 0),
                                        (android.os.Process.myPid() >> 22) + 956, 65 - AndroidCharacter.getMirror('0')))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                cache.put(-2017208632, method);
                            }
                            result = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break rounds;
                        }
                        cipher.left = cipher.right;
                        cipher.right = result;
                    }
                    // After 16 rounds the halves are swapped back and XORed with roundKeys[16] and
                    // roundKeys[17]. The final pair is then split into four chars, high half
                    // first.
                    int left = cipher.left;
                    int right = cipher.left = cipher.right;
                    cipher.right = left;
                    int newRight = left ^ roundKeys[16];
                    cipher.right = newRight;
                    int newLeft = right ^ roundKeys[17];
                    cipher.left = newLeft;
                    block[0] = (char) (newLeft >>> 16);
                    block[1] = (char) newLeft;
                    block[2] = (char) (newRight >>> 16);
                    block[3] = (char) newRight;
                    BlockCipher.rotate(roundKeys);
                    int offset = cipher.position;
                    // The block is written at position * 2 onward, so input int k maps to chars 2k
                    // and 2k + 1.
                    chars[offset * 2] = block[0];
                    chars[offset * 2 + 1] = block[1];
                    chars[offset * 2 + 2] = block[2];
                    chars[offset * 2 + 3] = block[3];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipher;
                        args[0] = cipher;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(1249939603);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                                    Color.alpha(0) + 1168, 18 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte two = (byte) 2;
                            byte zero = (byte) (two - 2);
                            Object[] name = new Object[1];
                            decodeName(two, zero, (byte) zero, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            cache.put(1249939603, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    decodeCounter = (decodeState + 117) % 128;
                }
            }
            // Reached only after a reflective failure. The cause is thrown when present, matching
            // decodeString.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Selector 0 reaches registerPrefsListener, which registers on the plain file only. Changes
    // made through the encrypted store are not reported. Android keeps listeners weakly, so the
    // caller must hold a strong reference to the listener.
    public final void registerListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        dispatch(new Object[]{this, listener}, -1498170269, 1498170269, System.identityHashCode(this));
    }

    // Delegates to BleSupportHelper with this context. The counter updates around the call do not
    // affect the result.
    @Override
    public final boolean isBleSupported() {
        branchState = (branchCounter + 79) % 128;
        boolean supportsBle = BleSupportHelper.supportsBle(context);
        branchCounter = (branchState + 45) % 128;
        return supportsBle;
    }

    // Asks the PackageManager whether one decoded feature name is present. The answer depends only
    // on the device, not on any stored preference.
    @Override
    public final boolean hasSystemFeature() {
        branchCounter = (branchState + 103) % 128;
        PackageManager packageManager = context.getPackageManager();
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] feature = new Object[1];
        decodeString((byte) Long.compare(packedGroup, 0L),
                -1446647654 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (short) (-42 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                -1535036116 + (ViewConfiguration.getKeyRepeatTimeout() >> 16), -13 - Color.green(0), feature);
        boolean hasSystemFeature = packageManager.hasSystemFeature(((String) feature[0]).intern());
        branchCounter = (branchState + 35) % 128;
        return hasSystemFeature;
    }

    // Reads versionName for a decoded package name. The flags passed differ between the two
    // branches, but only versionName is read. If the package is not found, a decoded fallback
    // string is returned instead of null.
    @Override
    public final String getAppVersion() {
        int next = branchState + 11;
        branchCounter = next % 128;
        int odd = next % 2;
        String versionName;
        try {
            PackageInfo packageInfo;
            if (odd != 0) {
                PackageManager packageManager = context.getPackageManager();
                Object[] packageName = new Object[1];
                decipherString(new int[]{}, 121 << View.getDefaultSize(0, 1), packageName);
                packageInfo = packageManager.getPackageInfo(((String) packageName[0]).intern(), 1);
            } else {
                PackageManager packageManager = context.getPackageManager();
                Object[] packageName = new Object[1];
                decipherString(new int[]{}, View.getDefaultSize(0, 0) + 37, packageName);
                packageInfo = packageManager.getPackageInfo(((String) packageName[0]).intern(), 0);
            }
            versionName = packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException nnfe) {
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            long nanos = SystemClock.elapsedRealtimeNanos();
            Object[] fallback = new Object[1];
            decodeString((byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    -1446647666 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (short) (Color.alpha(0) - 88), -1535036092 - Long.compare(packedGroup, 0L),
                    -12 - Long.compare(nanos, 0L), fallback);
            return ((String) fallback[0]).intern();
        }
        branchCounter = (branchState + 125) % 128;
        return versionName;
    }

    // Looks up the telephony service by a decoded name. It returns the SIM operator name when the
    // service exists and the name is non-empty, and a decoded fallback string otherwise.
    @Override
    public final String getSimOperator() {
        branchCounter = (branchState + 49) % 128;
        Object[] serviceName = new Object[1];
        decipherString(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 5, serviceName);
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(
                ((String) serviceName[0]).intern());

        // The null check covers devices without telephony. getSimOperatorName is called again for
        // the return value, so the name is read twice.
        if (tm != null && !tm.getSimOperatorName().isEmpty()) {
            branchCounter = (branchState + 109) % 128;
            return tm.getSimOperatorName();
        }
        Object[] fallback = new Object[1];
        decodeString((byte) (ViewConfiguration.getEdgeSlop() >> 16), -1446647666 - TextUtils.getTrimmedLength(""),
                (short) ((android.os.Process.myTid() >> 22) - 88), -1535036092 - TextUtils.getOffsetBefore("", 0),
                -14 - ImageFormat.getBitsPerPixel(0), fallback);
        return ((String) fallback[0]).intern();
    }

    @Override
    public final String getModel() {
        branchCounter = (branchState + 75) % 128;
        String model = Build.MODEL;
        int next = branchState + 93;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return model;
    }

    // Reads a long from the plain file. The two branches differ only in the argument passed to
    // decipherString. -1 means absent, the same default the migration uses.
    @Override
    public final long getStoredLong() {
        int next = branchState + 79;
        branchCounter = next % 128;
        SharedPreferences preferences;
        Object key;
        if (next % 2 != 0) {
            preferences = getPlainPrefs();
            Object[] name = new Object[1];
            decipherString(new int[]{}, 99 >>> TextUtils.indexOf("", 'X', 1), name);
            key = name[0];
        } else {
            preferences = getPlainPrefs();
            Object[] name = new Object[1];
            decipherString(new int[]{}, 7 - TextUtils.indexOf("", '0', 0), name);
            key = name[0];
        }
        long value = preferences.getLong(((String) key).intern(), -1L);
        branchState = (branchCounter + 101) % 128;
        return value;
    }

    // Returns true only when the NFC service exists, a default adapter exists and that adapter is
    // enabled. A missing service or adapter gives false.
    @Override
    public final boolean isNfcEnabled() {
        branchCounter = (branchState + 111) % 128;
        Object[] serviceName = new Object[1];
        decipherString(new int[]{-719560542, 1743381561}, View.getDefaultSize(0, 0) + 3, serviceName);
        final NfcManager manager = (NfcManager) context.getSystemService(((String) serviceName[0]).intern());

        if (manager != null) {
            int next = branchCounter + 83;
            branchState = next % 128;
            enabled: {
                NfcAdapter adapter;
                if (next % 2 == 0) {
                    adapter = manager.getDefaultAdapter();
                    int trap = 24 / 0;
                    if (adapter == null) {
                        break enabled;
                    }
                } else {
                    adapter = manager.getDefaultAdapter();
                    if (adapter == null) {
                        break enabled;
                    }
                }
                if (adapter.isEnabled()) {
                    return true;
                }
            }
            int after = branchState + 19;
            branchCounter = after % 128;
            if (after % 2 != 0) {
                int trap = 12 / 0;
            }
        }

        return false;
    }

    // Selector 991347410 + -991347403 = 7 runs checkRoot synchronously. Once RootState is marked,
    // the call returns without scanning again.
    @Override
    public final void runRootCheck() {
        dispatch(new Object[]{this}, 991347410, -991347403, System.identityHashCode(this));
    }

    // Deciphers a fixed two-int block, which yields four chars. The requested length decides how
    // many of those chars are returned.
    @Override
    public final String getConstantValue() {
        int next = branchCounter + 75;
        branchState = next % 128;
        Object value;
        if (next % 2 == 0) {
            Object[] out = new Object[1];
            decipherString(new int[]{1317023039, 859802364}, 5 >> View.MeasureSpec.getMode(1), out);
            value = out[0];
        } else {
            Object[] out = new Object[1];
            decipherString(new int[]{1317023039, 859802364}, 3 - View.MeasureSpec.getMode(0), out);
            value = out[0];
        }
        String s = ((String) value).intern();
        int after = branchState + 77;
        branchCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return s;
    }

    // Reports whether the HceService component is enabled in the app's package. It does not check
    // whether the device supports or has enabled NFC.
    @Override
    public final boolean isHceEnabled() {
        int next = branchState + 13;
        branchCounter = next % 128;
        boolean componentEnabled;
        if (next % 2 != 0) {
            componentEnabled = AndroidComponentUtil.isComponentEnabled(context, HceService.class);
            int trap = 16 / 0;
        } else {
            componentEnabled = AndroidComponentUtil.isComponentEnabled(context, HceService.class);
        }
        return componentEnabled;
    }

    // Reports the flag already held in RootState and never scans. It stays false until RootState
    // is marked, which checkRoot does when RootBeer reports root.
    @Override
    public final boolean isRooted() {
        branchState = (branchCounter + 3) % 128;
        boolean rooted = RootState.rooted;
        int next = branchState + 63;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return rooted;
    }

    // Reads from the store returned by getOrCreatePrefs, so the first call may create the
    // encrypted store or fall back to the plain one. Returns null when the key is absent.
    @Override
    public final String getStoredValue() {
        branchCounter = (branchState + 111) % 128;
        SharedPreferences preferences = getOrCreatePrefs();
        Object[] key = new Object[1];
        decodeString((byte) KeyEvent.normalizeMetaState(0), -1446647686 + (ViewConfiguration.getWindowTouchSlop() >> 8),
                (short) (-19 - TextUtils.getTrimmedLength("")), -1535036071 - MotionEvent.axisFromString(""),
                -13 - Gravity.getAbsoluteGravity(0, 0), key);
        String string = preferences.getString(((String) key[0]).intern(), null);
        branchState = (branchCounter + 89) % 128;
        return string;
    }

    // Generates a random UUID string, 36 characters in its usual text form. It commits the UUID to
    // the store from getOrCreatePrefs before returning, so every call replaces the previously
    // stored value under that key.
    @Override
    public final String createUuid() {
        branchState = (branchCounter + 107) % 128;
        final String name = UUID.randomUUID().toString();

        final SharedPreferences.Editor editor = getOrCreatePrefs().edit();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float length = PointF.length(0.0F, 0.0F);
        Object[] key = new Object[1];
        decodeString((byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 1446647686,
                (short) (TextUtils.getTrimmedLength("") - 19),
                -1535036070 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                -13 - TextUtils.indexOf("", ""), key);

        editor.putString(((String) key[0]).intern(), name).commit();
        branchState = (branchCounter + 19) % 128;

        return name;
    }

    // Selector 1374036717 + -1374036713 = 4 reaches getRegionPref. The result is null when no
    // region is stored.
    @Override
    public final Region getRegion() {
        return (Region) dispatch(new Object[]{this}, 1374036717, -1374036713, System.identityHashCode(this));
    }

    // Selector -998498308 + 998498311 = 3 reaches readStringValue, which reads from the store
    // returned by getOrCreatePrefs.
    @Override
    public final String getStoredKey() {
        return (String) dispatch(new Object[]{this}, -998498308, 998498311, System.identityHashCode(this));
    }

    // Reads a string from the store returned by getOrCreatePrefs. The key comes from
    // decipherString, with its length argument chosen by counter parity. Returns null when absent.
    @Override
    public final String getStoredString() {
        int next = branchState + 123;
        branchCounter = next % 128;
        SharedPreferences preferences;
        Object key;
        if (next % 2 != 0) {
            preferences = getOrCreatePrefs();
            Object[] name = new Object[1];
            decipherString(new int[]{}, 81 >>> (ViewConfiguration.getMaximumDrawingCacheSize() << 91), name);
            key = name[0];
        } else {
            preferences = getOrCreatePrefs();
            Object[] name = new Object[1];
            decipherString(new int[]{}, 18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), name);
            key = name[0];
        }
        String string = preferences.getString(((String) key).intern(), null);
        branchCounter = (branchState + 21) % 128;
        return string;
    }

    // Reads a boolean from the plain file. An absent key gives false.
    @Override
    public final boolean getStoredBoolean() {
        branchCounter = (branchState + 93) % 128;
        SharedPreferences preferences = getPlainPrefs();
        float minVolume = AudioTrack.getMinVolume();
        float length = PointF.length(0.0F, 0.0F);
        Object[] key = new Object[1];
        decodeString((byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                -1446647642 + TextUtils.getCapsMode("", 0, 0),
                (short) (-21 - TextUtils.lastIndexOf("", '0', 0)),
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 1535036039,
                -13 - View.MeasureSpec.getSize(0), key);
        boolean flag = preferences.getBoolean(((String) key[0]).intern(), false);
        int next = branchState + 79;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return flag;
    }

    // Removes one key from the store returned by getOrCreatePrefs, committing synchronously.
    // Removing a key that is absent changes nothing.
    @Override
    public final void removeValue() {
        branchCounter = (branchState + 21) % 128;
        final SharedPreferences.Editor editor = getOrCreatePrefs().edit();
        Object[] key = new Object[1];
        decodeString((byte) (-1 - TextUtils.lastIndexOf("", '0')), MotionEvent.axisFromString("") - 1446647685,
                (short) (TextUtils.indexOf("", '0') - 18), Color.argb(0, 0, 0, 0) - 1535036070,
                -13 - (ViewConfiguration.getScrollDefaultDelay() >> 16), key);
        editor.remove(((String) key[0]).intern()).commit();
        branchCounter = (branchState + 21) % 128;
    }

    // Reads from the store returned by getOrCreatePrefs. It pairs with setName, which writes there
    // too. Returns null when absent.
    @Override
    public final String getName() {
        branchCounter = (branchState + 37) % 128;
        SharedPreferences preferences = getOrCreatePrefs();
        long uptime = SystemClock.uptimeMillis();
        Object[] key = new Object[1];
        decodeString((byte) (ViewConfiguration.getDoubleTapTimeout() >> 16), -1446647687 + Long.compare(uptime, 0L),
                (short) (Drawable.resolveOpacity(0, 0) + 24),
                -1535036058 - (ViewConfiguration.getPressedStateDuration() >> 16),
                -13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), key);
        String string = preferences.getString(((String) key[0]).intern(), null);
        int next = branchState + 111;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 73 / 0;
        }
        return string;
    }

    // Handler for selector 1, reached from getLong2. The value is boxed as Long for dispatch and
    // is -1 when the mapped key is absent.
    private static Object readLong(Object[] args) {
        EncryptedPrefsStore store = (EncryptedPrefsStore) args[0];
        String key = (String) args[1];
        branchState = (branchCounter + 65) % 128;
        long value = store.getPlainPrefs().getLong(toPrefName(key), -1L);
        int next = branchCounter + 95;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    // Handler for selector 7. It runs the RootBeer scan only while RootState is not yet marked,
    // and marks it on a positive result. A negative scan leaves the flag unset, so the next call
    // scans again. It always returns null.
    private static Object checkRoot(Object[] args) {
        EncryptedPrefsStore store = (EncryptedPrefsStore) args[0];
        int counter = branchCounter;
        branchState = (counter + 21) % 128;
        if (!RootState.rooted) {
            counter += 107;
            branchState = counter % 128;
            if (counter % 2 == 0) {
                new RootBeer(store.context).isRooted();
                throw null;
            }
            if (new RootBeer(store.context).isRooted()) {
                RootState.markRooted();
                branchCounter = (branchState + 45) % 128;
            }
        }
        return null;
    }

    // Returns a deciphered string. The two branches compute the length argument in different ways,
    // and no preference is read.
    @Override
    public final String getPrefsName() {
        int next = branchState + 29;
        branchCounter = next % 128;
        Object value;
        if (next % 2 != 0) {
            float fraction = TypedValue.complexToFraction(1, 0.0F, 1.0F);
            Object[] out = new Object[1];
            decipherString(new int[]{}, 9 << (fraction > 2.0F ? 1 : fraction == 2.0F ? 0 : -1), out);
            value = out[0];
        } else {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] out = new Object[1];
            decipherString(new int[]{}, (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 8, out);
            value = out[0];
        }
        return ((String) value).intern();
    }

    // A null value removes the key and a non-null value stores it, both in the store from
    // getOrCreatePrefs with a synchronous commit.
    @Override
    public final void setString(final String value) {
        int next = (branchState + 51) % 128;
        branchCounter = next;
        if (value == null) {
            next += 13;
            branchState = next % 128;
            final SharedPreferences.Editor editor;
            Object key;
            if (next % 2 == 0) {
                editor = getOrCreatePrefs().edit();
                Object[] out = new Object[1];
                decipherString(new int[]{}, 2 << Color.blue(0), out);
                key = out[0];
            } else {
                editor = getOrCreatePrefs().edit();
                Object[] out = new Object[1];
                decipherString(new int[]{}, 18 - Color.blue(0), out);
                key = out[0];
            }
            editor.remove(((String) key).intern()).commit();
            int after = branchCounter + 75;
            branchState = after % 128;
            if (after % 2 == 0) {
                int trap = 5 / 0;
            }
        } else {
            final SharedPreferences.Editor editor = getOrCreatePrefs().edit();
            Object[] key = new Object[1];
            decipherString(new int[]{}, 18 - (android.os.Process.myTid() >> 22), key);
            editor.putString(((String) key[0]).intern(), value).commit();
        }
    }

    // Selector 622774437 + -622774432 = 5 reaches readStringPref, which reads from the plain file.
    // setToken, by contrast, writes to the store returned by getOrCreatePrefs.
    @Override
    public final String getToken() {
        return (String) dispatch(new Object[]{this}, 622774437, -622774432, System.identityHashCode(this));
    }

    // Stores the token in the store from getOrCreatePrefs and commits synchronously. With
    // SharedPreferences, putString with a null value acts as remove.
    @Override
    public final void setToken(final String token) {
        int next = branchCounter + 61;
        branchState = next % 128;
        final SharedPreferences.Editor editor;
        Object key;
        if (next % 2 == 0) {
            editor = getOrCreatePrefs().edit();
            Object[] out = new Object[1];
            decipherString(new int[]{}, (ViewConfiguration.getPressedStateDuration() >>> 105) * 83, out);
            key = out[0];
        } else {
            editor = getOrCreatePrefs().edit();
            Object[] out = new Object[1];
            decipherString(new int[]{}, (ViewConfiguration.getPressedStateDuration() >> 16) + 15, out);
            key = out[0];
        }
        editor.putString(((String) key).intern(), token).commit();
    }

    // Stores the name in the store returned by getOrCreatePrefs and commits synchronously. A null
    // name removes the key, since putString treats null as remove.
    @Override
    public final void setName(final String name) {
        branchCounter = (branchState + 53) % 128;
        final SharedPreferences.Editor editor = getOrCreatePrefs().edit();
        long uptime = SystemClock.uptimeMillis();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] key = new Object[1];
        decodeString((byte) (Long.compare(uptime, 0L) - 1), KeyEvent.getDeadChar(0, 0) - 1446647686,
                (short) ((android.os.Process.myPid() >> 22) + 24),
                -1535036058 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                -13 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), key);
        editor.putString(((String) key[0]).intern(), name).commit();
        branchCounter = (branchState + 67) % 128;
    }

    // Writes to the plain file, never the encrypted store, so the value stays readable even after
    // an encryption failure.
    @Override
    public final void setPlainValue(final String value) {
        branchState = (branchCounter + 87) % 128;
        final SharedPreferences.Editor editor = getPlainPrefs().edit();
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] key = new Object[1];
        decodeString((byte) KeyEvent.keyCodeFromString(""), -1446647653 - ExpandableListView.getPackedPositionChild(0L),
                (short) (27 - Long.compare(packedGroup, 0L)), -1535036085 - View.getDefaultSize(0, 0),
                android.os.Process.getGidForName("") - 12, key);
        editor.putString(((String) key[0]).intern(), value).commit();
        branchState = (branchCounter + 25) % 128;
    }

    // Handler for selector 3. It reads a string from the store returned by getOrCreatePrefs under
    // a deciphered key and returns null when absent.
    private static Object readStringValue(Object[] args) {
        EncryptedPrefsStore store = (EncryptedPrefsStore) args[0];
        branchCounter = (branchState + 53) % 128;
        SharedPreferences preferences = store.getOrCreatePrefs();
        Object[] key = new Object[1];
        decipherString(new int[]{}, 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6), key);
        String string = preferences.getString(((String) key[0]).intern(), null);
        int next = branchCounter + 87;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return string;
    }

    // Handler for selector 0 and every unmatched sum. It registers the listener on the plain file
    // only and returns null.
    private static Object registerPrefsListener(Object[] args) {
        EncryptedPrefsStore store = (EncryptedPrefsStore) args[0];
        SharedPreferences.OnSharedPreferenceChangeListener listener =
                (SharedPreferences.OnSharedPreferenceChangeListener) args[1];
        branchCounter = (branchState + 15) % 128;
        store.getPlainPrefs().registerOnSharedPreferenceChangeListener(listener);
        int next = branchCounter + 11;
        branchState = next % 128;
        if (next % 2 == 0) {
            int trap = 84 / 0;
        }
        return null;
    }

    // Builds a path from the parent of the app's files directory, a decoded folder name, and
    // secureFile plus a decoded suffix, then deletes that file. A missing file is skipped, and a
    // failed delete is logged at info level with the absolute path. No exception is raised in
    // either case.
    public static void deleteSecureFile(final Context context, final String secureFile,
            final Log4KeysLogger log) {
        StringBuilder builder = new StringBuilder().append(context.getFilesDir().getParent()).append(File.separator);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] folder = new Object[1];
        decipherString(new int[]{}, (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 12, folder);
        final String basePath = StringAppender.appendInterned((String) folder[0], builder);
        StringBuilder nameBuilder = new StringBuilder(secureFile);
        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] suffix = new Object[1];
        decodeString((byte) (ViewConfiguration.getJumpTapTimeout() >> 16), -1446647704 + Long.compare(packedChild, 0L),
                (short) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 44), -1535035866 - Color.alpha(0),
                TextUtils.getOffsetBefore("", 0) - 13, suffix);
        final String fileName = StringAppender.appendInterned((String) suffix[0], nameBuilder);

        final File file = new File(basePath, fileName);

        // exists() is checked first, so delete() returning false is logged only when the file was
        // present and could not be removed.
        if (file.exists() && !file.delete()) {
            branchState = (branchCounter + 65) % 128;
            Object[] message = new Object[1];
            decodeString((byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    -1446647681 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 50), TextUtils.indexOf("", "", 0) - 1535035862,
                    TextUtils.lastIndexOf("", '0') - 12, message);
            log.info(((String) message[0]).intern(), file.getAbsolutePath());
            branchState = (branchCounter + 117) % 128;
        }
        int next = branchCounter + 75;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Handler for selector 4. It reads the stored region name from the store returned by
    // getOrCreatePrefs and returns null when absent. Enum valueOf throws IllegalArgumentException
    // if the stored name matches no Region constant.
    private static Object getRegionPref(Object[] args) {
        EncryptedPrefsStore store = (EncryptedPrefsStore) args[0];
        int next = branchState + 25;
        branchCounter = next % 128;
        String string;
        if (next % 2 != 0) {
            SharedPreferences preferences = store.getOrCreatePrefs();
            Object[] key = new Object[1];
            decipherString(new int[]{}, 61 - TextUtils.getOffsetBefore("", 1), key);
            string = preferences.getString(((String) key[0]).intern(), null);
            if (string == null) {
                branchCounter = (branchState + 93) % 128;
                return null;
            }
        } else {
            SharedPreferences preferences = store.getOrCreatePrefs();
            Object[] key = new Object[1];
            decipherString(new int[]{}, 10 - TextUtils.getOffsetBefore("", 0), key);
            string = preferences.getString(((String) key[0]).intern(), null);
            if (string == null) {
                branchCounter = (branchState + 93) % 128;
                return null;
            }
        }
        Region region = Region.valueOf(string);
        int after = branchCounter + 53;
        branchState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return region;
    }

    // Writes to the plain file under the name toPrefName builds, committing synchronously.
    // getLong2 reads the same name back.
    @Override
    public final void setLong(final String key, final long value) {
        branchCounter = (branchState + 89) % 128;
        getPlainPrefs().edit().putLong(toPrefName(key), value).commit();
        int next = branchCounter + 7;
        branchState = next % 128;
        if (next % 2 == 0) {
            int trap = 21 / 0;
        }
    }

    // A null region removes the stored entry. Otherwise region.name() is stored, the exact form
    // that getRegionPref passes to Region.valueOf, so a stored region round-trips unchanged.
    @Override
    public final void setRegion(final Region region) {
        int state = branchState;
        int next = state + 47;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (region == null) {
            state += 15;
            branchCounter = state % 128;
            final SharedPreferences.Editor editor = getOrCreatePrefs().edit();
            Object[] key = new Object[1];
            decipherString(new int[]{}, TextUtils.getOffsetAfter("", 0) + 10, key);
            editor.remove(((String) key[0]).intern()).commit();
        } else {
            final SharedPreferences.Editor editor = getOrCreatePrefs().edit();
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] key = new Object[1];
            decipherString(new int[]{}, 10 - Long.compare(packedGroup, 0L), key);
            editor.putString(((String) key[0]).intern(), region.name()).commit();
            int after = branchCounter + 23;
            branchState = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
        }
    }

    // Handler for selector 6, reached from getSecret. The store argument is unused. The result is
    // a decoded prefix followed by the Android release string from Build.VERSION.RELEASE.
    private static Object buildOsVersion(Object[] args) {
        EncryptedPrefsStore store = (EncryptedPrefsStore) args[0];
        StringBuilder builder = new StringBuilder();
        Object[] prefix = new Object[1];
        decipherString(new int[]{}, 8 - (ViewConfiguration.getFadingEdgeLength() >> 16), prefix);
        String version = builder.append(((String) prefix[0]).intern()).append(Build.VERSION.RELEASE).toString();
        int next = branchState + 65;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 56 / 0;
        }
        return version;
    }

    // Returns Build.MANUFACTURER, a constant of the running device, without touching any
    // preference.
    @Override
    public final String getManufacturer() {
        int next = branchCounter + 41;
        branchState = next % 128;
        if (next % 2 == 0) {
            String manufacturer = Build.MANUFACTURER;
            throw null;
        }
        return Build.MANUFACTURER;
    }

    // Handler for selector 2. It builds or loads the MasterKey for the alias with the AES256_GCM
    // scheme. The store uses AES256_SIV for key names and AES256_GCM for values. SIV is
    // deterministic, so a given key name always encrypts to the same stored name, which is what
    // lets reads find earlier writes.
    private static Object buildEncryptedPrefs(Object[] args) {
        try {
            Context context = (Context) args[0];
            String keyAlias = (String) args[1];
            String fileName = (String) args[2];
            MasterKey.Builder builder = new MasterKey.Builder(context, keyAlias);
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            MasterKey key = builder.build();
            EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme =
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme =
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            SharedPreferences encryptedSharedPreferences = EncryptedSharedPreferences.create(context, fileName, key,
                    keyScheme, valueScheme);
            int next = branchCounter + 63;
            branchState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return encryptedSharedPreferences;
        } catch (Throwable thrown) {
            // GeneralSecurityException and IOException thrown by the library pass through
            // unchanged, so createEncryptedPrefs and openEncryptedPrefs can declare and callers
            // can catch them.
            throw rethrow(thrown);
        }
    }

    // Selector 1864778016 + -1864778015 = 1 reaches readLong. That handler always returns a boxed
    // Long, so the unboxing here cannot hit null.
    @Override
    public final long getLong2(final String key) {
        return ((Long) dispatch(new Object[]{this, key}, 1864778016, -1864778015,
                System.identityHashCode(this))).longValue();
    }

    // Selector 349083539 + -349083533 = 6 reaches buildOsVersion. The returned string is built
    // from Build.VERSION.RELEASE, not read from storage.
    @Override
    public final String getSecret() {
        return (String) dispatch(new Object[]{this}, 349083539, -349083533, System.identityHashCode(this));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With erasure the cast to T is unchecked, so any Throwable is thrown as-is. The
        // RuntimeException return type is never produced; it lets callers write throw rethrow(t)
        // so the compiler sees the path end.
        throw (T) thrown;
    }
}

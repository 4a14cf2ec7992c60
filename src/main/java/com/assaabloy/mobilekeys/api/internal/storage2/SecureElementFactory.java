/*
 * Builds a secure-element connection whose key store and digest store share one SharedPreferences
 * instance, obtained through EncryptedPrefsStore.dispatch. The preference arguments and a debug
 * message are text built at run time by decodeString. decodeString turns charTable entries into
 * characters through static methods looked up by reflection and cached in
 * ReflectionCache.methodCache under fixed integer keys. The names for those lookups are assembled
 * by decodeMethodName from stringTable. The static initializer fills these tables before the
 * logger is created, and every decode depends on them.
 */
package com.assaabloy.mobilekeys.api.internal.storage2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.storage.EncryptedPrefsStore;
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent;
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.codec.runtime.CodecState;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.Map;

public class SecureElementFactory {

    /**
     * Source bytes for decodeMethodName; each entry is subtracted from a running value to give the
     * next name byte.
     */
    private static byte[] stringTable = null;
    /**
     * decodeString masks this with 5 or 6 to derive the name parameters for its reflective
     * lookups.
     */
    private static int stringKey;
    /**
     * Passed as the third argument of the per-character transform, so every decoded string depends
     * on it.
     */
    private static long seed;
    /**
     * Encoded characters that decodeString reads at offset plus position.
     */
    private static char[] charTable;
    private static int decodeBase;
    private static int decodeCounter;
    private static int flowState;
    private static int flowStep;
    private static final Log4KeysLogger logger;
    /**
     * Used both to open the preferences and to build the key store for each connection.
     */
    private final Context context;

    static {
        stringKey = 0;
        // The string table and key are set first, then the char table and seed; all of them are
        // read by any later decode.
        initStringTables();
        decodeBase = 0;
        decodeCounter = 1;
        flowState = 0;
        flowStep = 1;
        initTables();
        logger = LoggerFactory2.getLogger(SecureElementFactory.class);
        flowState = (flowStep + 11) % 128;
    }

    public SecureElementFactory(Context context) {
        this.context = context;
    }

    /**
     * Preferences are opened first, so a storage failure throws ApiException before any store or
     * session exists. Stores and session are built fresh on every call.
     */
    public final SecureElementConnection createConnection(StatisticsReporter statisticsReporter) {
        SharedPreferences prefs = openPreferences(context, statisticsReporter);

        int messageLength = ExpandableListView.getPackedPositionType(0L) + 46;
        int messageOffset = ViewConfiguration.getTouchSlop() >> 8;
        char messageKey = (char) TextUtils.indexOf("", "", 0, 0);
        Object[] message = new Object[1];
        // decodeString fills message[0], and the interned result is the text logged at debug
        // level.
        decodeString(messageLength, messageOffset, messageKey, message);
        logger.debug(((String) message[0]).intern());

        // Both stores receive the same prefs object, so key data and digests live in one
        // preferences set; only the digest store gets the reporter.
        PreferenceKeyStore2 keyStore = new PreferenceKeyStore2(context, prefs);
        SharedPrefsDigestStore digestStore = new SharedPrefsDigestStore(prefs, statisticsReporter);
        SeosSecureElementConnection connection =
                new SeosSecureElementConnection(new SeosSession(keyStore), digestStore);
        int step = flowStep + 27;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return connection;
    }

    /**
     * Builds args as the context followed by two decoded strings. The GeneralSecurityException or
     * IOException the dispatch call can raise is reported and rethrown as ApiException.
     */
    private static SharedPreferences openPreferences(Context context, StatisticsReporter statisticsReporter) throws ApiException {
        flowState = (flowStep + 125) % 128;
        SharedPreferences preferences;
        try {
            // Lets the catch below name the checked exceptions of the reflective factory call.
            if (false) {
                throw (GeneralSecurityException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            int firstLength = TextUtils.indexOf("", '0', 0) + 35;
            int firstOffset = 46 - TextUtils.indexOf("", "", 0);
            char firstKey = (char) (34186 - MotionEvent.axisFromString(""));
            Object[] args = new Object[3];
            args[0] = context;
            Object[] firstValue = new Object[1];
            decodeString(firstLength, firstOffset, firstKey, firstValue);
            args[1] = ((String) firstValue[0]).intern();
            int secondLength = 10 - TextUtils.indexOf("", '0');
            int secondOffset = Color.red(0) + 80;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // The last term is the sign of elapsed realtime, -1, 0 or 1, added to 10195; with a
            // positive uptime the key is 10196.
            char secondKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 10195);
            Object[] secondValue = new Object[1];
            decodeString(secondLength, secondOffset, secondKey, secondValue);
            args[2] = ((String) secondValue[0]).intern();
            preferences = (SharedPreferences) EncryptedPrefsStore.dispatch(args, 670732214, -670732212,
                    (int) System.currentTimeMillis());
        } catch (GeneralSecurityException | IOException e) {
            // The reporter is optional. With null the event is skipped, but the ApiException is
            // still thrown with the original exception as cause.
            if (statisticsReporter != null) {
                statisticsReporter.report(new StatisticsEvent(e,
                        StatisticsEvent.EventType.STORAGE_ERROR, null));
            }
            throw new ApiException(InternalErrorCode.INTERNAL_ERROR, e);
        }
        int step = flowState + 17;
        flowStep = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return preferences;
    }

    /**
     * Called from the static initializer. Calling it again sets charTable and seed to the same
     * values, so later decodes do not change.
     */
    public static void initTables() {
        charTable = new char[]{};
        seed = 4592595462543880011L;
    }

    /**
     * Sets the table and key read by decodeMethodName and by the name parameters in decodeString;
     * it can be called again to the same effect.
     */
    public static void initStringTables() {
        stringTable = new byte[]{};
        stringKey = 91;
    }

    /**
     * Runs two passes over length positions and writes the String to out[0]. The first pass maps
     * each charTable entry to a Long, transforms it with position, seed and key, and stores it in
     * values. The second keeps each value as a char. Neither loop increments the position itself;
     * both advance only through state.index, which only the reflective call on the CodecState
     * changes.
     */
    private static void decodeString(int length, int offset, char key, Object[] out) {
        try {
            CodecState state = new CodecState();
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        decodeCounter = (decodeBase + 39) % 128;
                        // The cast keeps the low 16 bits, so a value of 0x10041 becomes 0x41.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            // Class resolution and name building run only on a cache miss. This
                            // key is shared with the state step of the first pass, so whichever
                            // runs first fills it.
                            Object method = cache.get(-1271829362);
                            if (method == null) {
                                char typeKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) ReflectionCache.resolveClass(typeKey,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1287,
                                        View.MeasureSpec.getSize(0) + 27);
                                byte nameBase = (byte) (stringKey & 5);
                                byte nameOffset = (byte) (nameBase - 1);
                                Object[] name = new Object[1];
                                decodeMethodName(nameBase, nameOffset, (byte) nameOffset, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1271829362, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        decodeCounter = (decodeBase + 39) % 128;
                    }
                    break;
                }
                // offset selects the window charTable[offset] through charTable[offset + length -
                // 1]. Reading past the end throws outside the reflective try blocks and is
                // rethrown by the outer catch.
                char encoded = charTable[offset + index];
                Map cache;
                Long raw;
                try {
                    Object[] args = {(int) encoded};
                    cache = ReflectionCache.methodCache;
                    Object method = cache.get(-1686882066);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.resolveClass((char) (47456
                                - TextUtils.indexOf("", '0', 0, 0)), 1149 - KeyEvent.keyCodeFromString(""),
                                TextUtils.indexOf("", "", 0) + 19);
                        byte nameBase = (byte) 0;
                        byte nameOffset = (byte) nameBase;
                        Object[] name = new Object[1];
                        decodeMethodName(nameBase, nameOffset, (byte) nameOffset, name);
                        method = type.getMethod((String) name[0], int.class);
                        cache.put(-1686882066, method);
                    }
                    // The first lookup takes the char as an int and returns a boxed Long. Any
                    // failure breaks out of the loop with the error kept for rethrow.
                    raw = (Long) ((Method) method).invoke(null, args);
                    raw.longValue();
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                long position = state.index;
                long currentSeed = seed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = currentSeed;
                    // Filled in reverse but ending in declaration order: raw value, position,
                    // seed, key, matching the four parameter types below.
                    args[1] = position;
                    args[0] = raw;
                    Object method = cache.get(-489853958);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.resolveClass((char) (TextUtils.getOffsetBefore("",
                                0) + 58377), 1021 - Gravity.getAbsoluteGravity(0, 0), 18 - TextUtils.indexOf("", "", 0));
                        byte nameBase = (byte) (stringKey & 6);
                        byte nameOffset = (byte) (nameBase - 2);
                        Object[] name = new Object[1];
                        decodeMethodName(nameBase, nameOffset, (byte) nameOffset, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = int.class;
                        method = type.getMethod(methodName, parameterTypes);
                        cache.put(-489853958, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                values[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(-1271829362);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class type = (Class) ReflectionCache.resolveClass((char) (complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1), 1286 - (KeyEvent.getMaxKeyCode() >> 16),
                                27 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        byte nameBase = (byte) (stringKey & 5);
                        byte nameOffset = (byte) (nameBase - 1);
                        Object[] name = new Object[1];
                        decodeMethodName(nameBase, nameOffset, (byte) nameOffset, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(-1271829362, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Only a successful state step continues the loop; a failure falls through to
                    // the shared break and rethrow path.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Reflection wraps exceptions from the invoked method in InvocationTargetException, so
            // the cause, when present, is rethrown to surface the underlying exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Lets any Throwable, checked or not, leave without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a name of 1 - 3 * length bytes, so length must be zero or negative: 0 gives one byte,
     * -1 gives four. The first byte is base + 71. Each later byte subtracts the next stringTable
     * entry from the running value, starting at index 4 - 4 * offset.
     */
    private static void decodeMethodName(short base, short offset, int length, Object[] out) {
        int index = 4 - offset * 4;
        int value = base + 71;
        int size = 1 - length * 3;
        byte[] table = stringTable;
        byte[] bytes = new byte[size];
        int position;
        if (table == null) {
            value += -index;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            bytes[position] = (byte) value;
            if (next == size) {
                // This constructor takes high byte 0, so each char is its byte value masked to 0
                // to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            value += -table[index];
            index++;
            position = next;
        }
    }

    /**
     * The type parameter is erased, so the cast does nothing at run time and the Throwable leaves
     * unchecked. The RuntimeException return type only lets callers write throw sneakyThrow(...);
     * a value is never returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

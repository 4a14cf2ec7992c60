/*
 * Keeps the user's favorite readers as a JSON list in encrypted shared preferences and exposes one
 * lazily created instance plus a static reader-scanner session. The first getInstance call builds
 * the instance, fetches the session, reads a stored JSON array from SecurePreferenceStore,
 * rebuilds each entry into a FavoriteReader, writes the Gson list to SecurePrefs, and then clears
 * the value it read. loadFavorites reads that list back, containsReader matches an address, and
 * compare orders ReaderInfo values. Every preference key, default value and log text is produced
 * at run time by decodeString or decryptChars from the static key fields, so the static
 * initializer must run before any of them.
 */
package com.selbevia.origo.api.favoriteReader;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.d.b.DecodeCursor2;
import com.d.b.DecodeState;
import com.d.b.e.ReflectionCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.origo.api.OrigoApiClient;
import com.selbevia.origo.api.ReaderScanner;
import com.selbevia.origo.api.sds.internal.SecurePrefs;
import com.selbevia.origo.logger.OrigoLogger;
import ble.opening.ReaderInfo;
import app.decode.SecurePreferenceStore;
import ze.FavoriteReader;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

//class stores favorite reader list in the Encrypted Shared preference
public final class FavoriteReaders {

    /**
     * Singleton created only by getInstance; the JSON rebuild in getInstance runs only on the call
     * that creates it, so it runs at most once while this field stays set.
     */
    public static FavoriteReaders instance;

    /**
     * Reader-scanner session taken from the API client singleton by initApiSession; once set, it
     * is never replaced here.
     */
    public static ReaderScanner apiSession;

    /**
     * Key material read by decodeString (keyOne, keyTwo, keyThree, keyBytes) and decryptChars
     * (keyLong, keyInt, keyChar); all are assigned in init_bytes, which the static initializer
     * calls.
     */
    public static int keyOne;
    public static int keyTwo;
    public static int keyThree;
    public static byte[] keyBytes;
    public static long keyLong;
    public static int keyInt;
    public static char keyChar;
    /**
     * Byte table walked by decodeMethodName; set together with keyMask in initStaticBytes.
     */
    public static byte[] emptyBytes;
    /**
     * Masked with fixed bit patterns to form the base argument of decodeMethodName calls;
     * initStaticBytes sets it to 189.
     */
    public static int keyMask;
    /**
     * Shared counters kept in the range 0 to 127 by the "% 128" in every update; some methods
     * branch on whether a sum of them is even or odd.
     */
    public static int stateCounter;
    public static int stateIndex;
    public static int stateK;
    public static int stateL;

    /**
     * Named in the constructor from a decoded prefix followed by the class's simple name.
     */
    public final Logger logger;

    static {
        // initStaticBytes must run before init_bytes and before any decode call, because
        // decodeMethodName reads emptyBytes and keyMask.
        keyMask = 0;
        initStaticBytes();
        stateCounter = 0;
        stateIndex = 1;
        stateK = 0;
        stateL = 1;
        init_bytes();
        ViewConfiguration.getTouchSlop();
        AudioTrack.getMaxVolume();
        View.MeasureSpec.getMode(0);
        View.combineMeasuredStates(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        android.os.Process.myTid();
        // With stateL set to 1 just above, counter is 34 and stateK becomes 34; 34 is even, so the
        // block below is skipped on class load.
        int counter = stateL + 33;
        stateK = counter % 128;
        if (counter % 2 != 0) {
            int trap = 49 / 0;
        }
    }

    /**
     * Builds the logger name. decodeString writes its text into out[0], and that text is interned
     * and prefixed to the class name.
     */
    public FavoriteReaders() {
        ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
        StringBuilder builder = new StringBuilder();
        short salt = (short) KeyEvent.normalizeMetaState(0);
        int encodedLength = MotionEvent.axisFromString("");
        float maxVolume = AudioTrack.getMaxVolume();
        // getMaxVolume returns 1.0, so the ternary yields 1 and start is 1110989451; the
        // sign-ternary pattern recurs throughout this class and turns a platform value into -1, 0
        // or 1.
        int start = 1110989452 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        byte mask = (byte) ExpandableListView.getPackedPositionGroup(0L);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // elapsedRealtimeNanos is positive while the device is running, so the sign is 1 and seed
        // is -1056496176.
        int seed = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1056496177;
        Object[] out = new Object[1];
        decodeString(mask, encodedLength, salt, start, seed, out);
        logger = loggerFactory.getLogger(builder.append(((String) out[0]).intern())
                .append(FavoriteReaders.class.getSimpleName()).toString());
    }

    /**
     * Fetches the reader connection only while apiSession is null, so repeated calls keep the
     * first session.
     */
    public static void initApiSession() {
        stateL = (stateK + 69) % 128;
        if (apiSession == null) {
            apiSession = OrigoApiClient.getInstance().getReaderConnection();
        }
        stateL = (stateK + 19) % 128;
    }

    /**
     * Called from the static initializer after initStaticBytes; decodeString and decryptChars read
     * these values on every call, so reassigning them changes every later key and message.
     */
    public static void init_bytes() {
        keyOne = 1699663750;
        keyTwo = -662082829;
        keyThree = -428756872;
        keyBytes = new byte[]{};
        keyLong = -3217948180541533423L;
        keyInt = -1975753561;
        keyChar = '\u64a7';
    }

    /**
     * Comparator body taking two ReaderInfo values in args[0] and args[1]: enabled readers sort
     * before disabled ones, and readers with the same enabled state sort by descending RSSI. The
     * arguments are cast without checks, so a wrong type throws ClassCastException.
     */
    public static Integer compare(Object[] args) {
        ReaderInfo first = (ReaderInfo) args[0];
        ReaderInfo second = (ReaderInfo) args[1];
        int i = stateK + 35;
        stateL = i % 128;
        if (i % 2 == 0) {
            first.isEnabled();
            throw null;
        }
        Integer result;
        // If only the first reader is enabled, the result is -1, which places it first.
        if (first.isEnabled() && !second.isEnabled()) {
            stateL = (stateK + 83) % 128;
            result = -1;
        } else {
            // Second and first are swapped in Integer.compare to get descending order; for
            // example, first at -40 and second at -70 gives Integer.compare(-70, -40) = -1, so the
            // stronger -40 reader comes first.
            result = !first.isEnabled() && second.isEnabled() ? Integer.valueOf(1)
                    : Integer.valueOf(Integer.compare(second.getRssi(), first.getRssi()));
        }
        return result;
    }

    /**
     * Reads the favorites written by getInstance and parses them with Gson into a raw List of
     * FavoriteReader. Gson returns null when the stored text is empty, so callers must allow for a
     * null list as well as an empty one.
     */
    public static List loadFavorites() {
        char keySeed = (char) (TextUtils.indexOf("", "", 0, 0) + 6539);
        // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so keyShift is 938165379 + 16777216 =
        // 954942595, and keySeed is 6539. That is the same seed and shift pair getInstance uses
        // when it writes to SecurePrefs.
        int keyShift = 938165379 - Color.rgb(0, 0, 0);
        Object[] keyOut = new Object[1];
        decryptChars(keySeed, "", "", keyShift, keyOut);
        String key = ((String) keyOut[0]).intern();
        // getMode(0) is 0 and the jump tap timeout shifted right by 16 is 0, so the pair is 9569
        // and 0. getInstance uses the same pair for its default value.
        char defaultSeed = (char) (View.MeasureSpec.getMode(0) + 9569);
        int defaultShift = ViewConfiguration.getJumpTapTimeout() >> 16;
        Object[] defaultOut = new Object[1];
        decryptChars(defaultSeed, "", "", defaultShift, defaultOut);
        String json = SecurePrefs.getString(key, ((String) defaultOut[0]).intern());
        // The anonymous TypeToken keeps the generic element type, so Gson builds FavoriteReader
        // objects rather than maps.
        List favorites = (List) new Gson().fromJson(json, new TypeToken<List<FavoriteReader>>() {
        }.getType());
        stateK = (stateL + 105) % 128;
        return favorites;
    }

    /**
     * Returns the shared instance. On the first call it also rebuilds the stored favorites: it
     * reads a JSON array from SecurePreferenceStore, turns each entry into a FavoriteReader using
     * one of two field-name sets, saves the Gson list to SecurePrefs, and then clears the value it
     * read. A JSONException is logged, not thrown.
     */
    public static FavoriteReaders getInstance() {
        stateK = (stateL + 47) % 128;
        if (instance == null) {
            instance = new FavoriteReaders();
            // The session is fetched right after the instance is created and before any preference
            // work, so it is set even if the rebuild below fails.
            initApiSession();
            FavoriteReaders favoriteReaders = instance;
            Objects.requireNonNull(favoriteReaders);
            // axisFromString("") returns -1, so keySeed is 6539. With normalizeMetaState(0) at 0,
            // the shift is 954942595, the same pair used for the SecurePrefs writes and the final
            // removal.
            char keySeed = (char) (MotionEvent.axisFromString("") + 6540);
            int keyShift = KeyEvent.normalizeMetaState(0) + 954942595;
            Object[] keyOut = new Object[1];
            decryptChars(keySeed, "", "", keyShift, keyOut);
            String key = ((String) keyOut[0]).intern();
            // The drawing cache size shifted right by 24 is 0 and lastIndexOf on an empty string
            // is -1, so the pair is 9569 and 0, the same default pair that loadFavorites uses.
            char defaultSeed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 9569);
            int defaultShift = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
            Object[] defaultOut = new Object[1];
            decryptChars(defaultSeed, "", "", defaultShift, defaultOut);
            String defaultValue = ((String) defaultOut[0]).intern();
            int counter = stateL + 75;
            stateK = counter % 128;
            if (counter % 2 != 0) {
                SecurePreferenceStore.readValue(key, defaultValue);
                throw null;
            }
            String stored = SecurePreferenceStore.readValue(key, defaultValue);
            // Three nested labeled blocks set the exits. "break kept" means there was nothing to
            // rebuild or the rebuild finished. "break failed" leads to the error log. "break done"
            // skips straight to the removal. Every exit, including a parse failure, reaches the
            // removal after the outer block.
            done:
            {
                kept:
                {
                    JSONException failure;
                    failed:
                    {
                        JSONArray array;
                        try {
                            // A value that is not a JSON array throws here and goes to the logging
                            // path, with nothing written to SecurePrefs.
                            array = new JSONArray(stored);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            // currentThreadTimeMillis is never below 0, so the ternary yields 1
                            // and the seed is 9569 with shift 0. This is the default-value pair
                            // again, so a stored value equal to the default skips the rebuild.
                            char emptySeed = (char) (9570
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                            int emptyShift = View.combineMeasuredStates(0, 0);
                            Object[] emptyOut = new Object[1];
                            decryptChars(emptySeed, "", "", emptyShift, emptyOut);
                            if (Objects.equals(stored, ((String) emptyOut[0]).intern())) {
                                break kept;
                            }
                            // An empty array skips the rebuild, but the read value is still
                            // cleared afterwards.
                            if (array.length() <= 0) {
                                break kept;
                            }
                        } catch (JSONException e) {
                            failure = e;
                            break failed;
                        }
                        stateL = (stateK + 119) % 128;
                        try {
                            // Only the first entry is checked to pick the field-name set, so a
                            // mixed array is read entirely with the set chosen from entry 0.
                            JSONObject firstEntry = array.getJSONObject(0);
                            short checkSalt = (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            long checkTime = SystemClock.currentThreadTimeMillis();
                            int checkLength = -(checkTime < -1L ? -1 : checkTime == -1L ? 0 : 1);
                            int checkStart = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1110989624;
                            byte checkMask = (byte) KeyEvent.getDeadChar(0, 0);
                            int checkSeed = -1056496170 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            Object[] checkOut = new Object[1];
                            decodeString(checkMask, checkLength, checkSalt, checkStart, checkSeed, checkOut);
                            // Entries carrying this key are rebuilt from the alternate field set
                            if (!firstEntry.optString(((String) checkOut[0]).intern(), "").isEmpty()) {
                                ArrayList readers = new ArrayList();
                                // Reading stops at the first entry whose required field is missing
                                // or empty. Readers collected before it are still saved, and later
                                // entries are dropped.
                                for (int index = 0; index < array.length(); index++) {
                                    JSONObject entry = array.getJSONObject(index);
                                    char requiredSeed = (char) (37686 - View.resolveSizeAndState(0, 0, 0));
                                    int requiredShift = Color.alpha(0) + 753428623;
                                    Object[] requiredOut = new Object[1];
                                    decryptChars(requiredSeed, "", "", requiredShift, requiredOut);
                                    String requiredValue = entry.optString(((String) requiredOut[0]).intern(), "");
                                    if (requiredValue.isEmpty()) {
                                        break;
                                    }
                                    JSONObject secondEntry = array.getJSONObject(index);
                                    long secondTime = SystemClock.currentThreadTimeMillis();
                                    short secondSalt = (short) ((secondTime < -1L ? -1
                                            : secondTime == -1L ? 0 : 1) - 1);
                                    int secondLength = -1 - TextUtils.getOffsetBefore("", 0);
                                    int secondStart = 1110989623 - android.os.Process.getGidForName("");
                                    byte secondMask = (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                    int secondSeed = -1056496171 - TextUtils.lastIndexOf("", '0', 0);
                                    Object[] secondOut = new Object[1];
                                    decodeString(secondMask, secondLength, secondSalt, secondStart, secondSeed,
                                            secondOut);
                                    String secondValue = secondEntry.optString(((String) secondOut[0]).intern(), "");
                                    JSONObject thirdEntry = array.getJSONObject(index);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    short thirdSalt = (short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                    int thirdLength = -1 - View.MeasureSpec.getSize(0);
                                    long thirdTime = SystemClock.currentThreadTimeMillis();
                                    int thirdStart = 1110989626 - (thirdTime < -1L ? -1
                                            : thirdTime == -1L ? 0 : 1);
                                    byte thirdMask = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                    int thirdSeed = -1056496169 - android.os.Process.getGidForName("");
                                    Object[] thirdOut = new Object[1];
                                    decodeString(thirdMask, thirdLength, thirdSalt, thirdStart, thirdSeed, thirdOut);
                                    String thirdValue = thirdEntry.optString(((String) thirdOut[0]).intern(), "");
                                    JSONObject numberEntry = array.getJSONObject(index);
                                    char numberSeed = (char) (46265 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                    int numberShift = -186000205 - (ViewConfiguration.getTouchSlop() >> 8);
                                    Object[] numberOut = new Object[1];
                                    decryptChars(numberSeed, "", "", numberShift, numberOut);
                                    // optLong yields 0 when the field is absent or not numeric.
                                    long number = numberEntry.optLong(((String) numberOut[0]).intern());
                                    // Constructor argument order is the number, then the second
                                    // field, the required field and the third field. The second
                                    // branch below keeps the same order.
                                    readers.add(new FavoriteReader(number, secondValue, requiredValue, thirdValue));
                                }
                                String json = new Gson().toJson(readers);
                                char saveSeed = (char) (View.MeasureSpec.getSize(0) + 6539);
                                int saveShift = KeyEvent.normalizeMetaState(0) + 954942595;
                                Object[] saveOut = new Object[1];
                                decryptChars(saveSeed, "", "", saveShift, saveOut);
                                // The save key pair evaluates to 6539 and 954942595, matching the
                                // key loadFavorites reads. "break done" then bypasses the counter
                                // update but still reaches the removal.
                                SecurePrefs.putString(((String) saveOut[0]).intern(), json);
                                break done;
                            }
                            // Entries without the checked key are read with a second set of field
                            // names. The loop stops at the first empty required field and fills
                            // the same four FavoriteReader fields.
                            ArrayList readers = new ArrayList();
                            for (int index = 0; index < array.length(); index++) {
                                stateL = (stateK + 91) % 128;
                                JSONObject entry = array.getJSONObject(index);
                                char requiredSeed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int requiredShift = (ViewConfiguration.getTapTimeout() >> 16) - 1876688403;
                                Object[] requiredOut = new Object[1];
                                decryptChars(requiredSeed, "", "", requiredShift, requiredOut);
                                String requiredValue = entry.optString(((String) requiredOut[0]).intern(), "");
                                if (requiredValue.isEmpty()) {
                                    break;
                                }
                                JSONObject secondEntry = array.getJSONObject(index);
                                char secondSeed = (char) (26675 - TextUtils.getOffsetBefore("", 0));
                                int secondShift = ViewConfiguration.getKeyRepeatDelay() >> 16;
                                Object[] secondOut = new Object[1];
                                decryptChars(secondSeed, "", "", secondShift, secondOut);
                                String secondValue = secondEntry.optString(((String) secondOut[0]).intern(), "");
                                JSONObject thirdEntry = array.getJSONObject(index);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                short thirdSalt = (short) (1
                                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                                float minVolume = AudioTrack.getMinVolume();
                                int thirdLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1;
                                long startRealtime = SystemClock.elapsedRealtime();
                                int thirdStart = (startRealtime < 0L ? -1 : startRealtime == 0L ? 0 : 1)
                                        + 1110989625;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                byte thirdMask = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                                int thirdSeed = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1056496155;
                                Object[] thirdOut = new Object[1];
                                decodeString(thirdMask, thirdLength, thirdSalt, thirdStart, thirdSeed, thirdOut);
                                String thirdValue = thirdEntry.optString(((String) thirdOut[0]).intern(), "");
                                JSONObject numberEntry = array.getJSONObject(index);
                                short numberSalt = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                int numberLength = -1 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int numberStart = Color.rgb(0, 0, 0) + 1127766845;
                                byte numberMask = (byte) (-1 - TextUtils.indexOf("", '0', 0, 0));
                                int numberSeed = TextUtils.lastIndexOf("", '0') - 1056496158;
                                Object[] numberOut = new Object[1];
                                decodeString(numberMask, numberLength, numberSalt, numberStart, numberSeed, numberOut);
                                long number = numberEntry.optLong(((String) numberOut[0]).intern());
                                readers.add(new FavoriteReader(number, secondValue, requiredValue, thirdValue));
                            }
                            String json = new Gson().toJson(readers);
                            // TextUtils.indexOf on an empty string returns -1, so the seed is 6539
                            // and the shift is 0xFF000000's alpha of 0 plus 954942595, the same
                            // key as the other save.
                            char saveSeed = (char) (6538 - TextUtils.indexOf("", '0', 0, 0));
                            int saveShift = Color.alpha(0) + 954942595;
                            Object[] saveOut = new Object[1];
                            decryptChars(saveSeed, "", "", saveShift, saveOut);
                            SecurePrefs.putString(((String) saveOut[0]).intern(), json);
                        } catch (JSONException e) {
                            failure = e;
                            break failed;
                        }
                        stateL = (stateK + 113) % 128;
                        break kept;
                    }
                    // Reached only from "break failed", so failure is always set here.
                    char errorSeed = (char) TextUtils.indexOf("", "", 0, 0);
                    int errorShift = TextUtils.indexOf("", '0') - 1337681312;
                    Object[] errorOut = new Object[1];
                    decryptChars(errorSeed, "", "", errorShift, errorOut);
                    String errorText = ((String) errorOut[0]).intern();
                    String message = failure.getMessage();
                    // SLF4J treats a trailing Throwable argument as the exception to log, so the
                    // stack trace is logged along with the decoded text and the message.
                    favoriteReaders.logger.error(errorText, message, failure);
                    break done;
                }
                stateL = (stateK + 101) % 128;
            }
            // The seed is 0 + 6539, and a touch slop shifted right by 8 is 0, so the shift is
            // 954942595. This key matches the one read from SecurePreferenceStore, and null is
            // passed as its value on every path out of the rebuild.
            char removeSeed = (char) (Gravity.getAbsoluteGravity(0, 0) + 6539);
            int removeShift = 954942595 - (ViewConfiguration.getTouchSlop() >> 8);
            Object[] removeOut = new Object[1];
            decryptChars(removeSeed, "", "", removeShift, removeOut);
            SecurePreferenceStore.scope.putOrRemoveString(((String) removeOut[0]).intern(), null);
            stateL = (stateK + 65) % 128;
        }
        FavoriteReaders result = instance;
        stateL = (stateK + 81) % 128;
        return result;
    }

    /**
     * Sets the table and mask read by decodeMethodName; the static initializer calls it before
     * init_bytes.
     */
    public static void initStaticBytes() {
        emptyBytes = new byte[]{};
        keyMask = 189;
    }

    /**
     * Returns true on the first FavoriteReader whose readerAddress equals address ignoring case,
     * and false for an empty list. A null address matches nothing, because equalsIgnoreCase(null)
     * is false. Elements are cast without checks, so the list must hold only FavoriteReader
     * objects.
     */
    public static boolean containsReader(String address, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            int counter = stateK + 107;
            stateL = counter % 128;
            if (counter % 2 == 0) {
                boolean matches = ((FavoriteReader) it.next()).readerAddress.equalsIgnoreCase(address);
                int trap = 74 / 0;
                if (!matches) {
                    continue;
                }
            } else if (!((FavoriteReader) it.next()).readerAddress.equalsIgnoreCase(address)) {
                continue;
            }
            stateK = (stateL + 43) % 128;
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string into out[0]
    public static void decodeString(byte mask, int encodedLength, short salt, int start, int seed, Object[] out) {
        // Any failure inside is caught by the outer catch and rethrown through sneakyThrow, so
        // callers see the original exception type without a throws clause.
        try {
            // The cursor carries index, step, current and previous between the reflective append
            // call and the character loop below.
            DecodeCursor2 cursor = new DecodeCursor2();
            StringBuilder builder = new StringBuilder();
            int secondKey = keyTwo;
            Throwable failure;
            decode:
            {
                Object[] lengthArgs;
                Map cache;
                Object lengthMethod;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = secondKey;
                    lengthArgs[0] = encodedLength;
                    cache = ReflectionCache.cache;
                    // Reflected methods are looked up in the shared ReflectionCache map by integer
                    // id and resolved only on a miss, so later calls skip the class load and
                    // getMethod. The length and index lookups share id 948881499, so whichever
                    // runs first fills the entry for both.
                    lengthMethod = cache.get(948881499);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int maskBits = keyMask;
                int count;
                try {
                    if (lengthMethod == null) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        char classKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                        int classLength = 20 - Color.alpha(0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class targetClass = (Class) ReflectionCache.loadClass(classKey, classLength,
                                1127 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        byte nameOffset = (byte) -1;
                        Object[] nameOut = new Object[1];
                        decodeMethodName((byte) (maskBits & 0x77), nameOffset, (byte) (nameOffset + 1), nameOut);
                        String methodName = (String) nameOut[0];
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        // Both parameters are int, matching the two Integer arguments in
                        // lengthArgs, which hold encodedLength and keyTwo.
                        lengthMethod = targetClass.getMethod(methodName, parameterTypes);
                        cache.put(948881499, lengthMethod);
                    }
                    // A reflective call wraps exceptions from the target in
                    // InvocationTargetException; the handler after the labeled block unwraps it
                    // through getCause before rethrowing.
                    count = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int fallback;
                // A count of -1 selects the fallback, which derives the count from keyBytes
                // instead.
                if (count == -1) {
                    stateIndex = (stateCounter + 9) % 128;
                    fallback = 1;
                } else {
                    fallback = 0;
                }
                if (fallback != 0) {
                    // Each byte of keyBytes is passed through a reflected int-to-Byte method into
                    // a new array. The result replaces only the local bytes, so keyBytes itself is
                    // not changed.
                    byte[] bytes = keyBytes;
                    if (bytes != null) {
                        stateIndex = (stateCounter + 99) % 128;
                        int size = bytes.length;
                        byte[] converted = new byte[size];
                        for (int index = 0; index < size; index++) {
                            stateIndex = (stateCounter + 27) % 128;
                            byte value = bytes[index];
                            byte byteValue;
                            try {
                                Object[] byteArgs = {(int) value};
                                Map byteCache = ReflectionCache.cache;
                                Object byteMethod = byteCache.get(-1487578790);
                                if (byteMethod == null) {
                                    char classKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    int classLength = 18 - Color.blue(0);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class targetClass = (Class) ReflectionCache.loadClass(classKey, classLength,
                                            136 - (currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1));
                                    byte nameOffset = (byte) -1;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName((byte) (maskBits & 0x76), nameOffset, (byte) (nameOffset + 1),
                                            nameOut);
                                    byteMethod = targetClass.getMethod((String) nameOut[0], int.class);
                                    byteCache.put(-1487578790, byteMethod);
                                }
                                byteValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            converted[index] = byteValue;
                        }
                        bytes = converted;
                    }
                    bytes.getClass();
                    byte[] sourceBytes = keyBytes;
                    int firstKey = keyOne;
                    int keyIndex;
                    try {
                        Object[] indexArgs = new Object[2];
                        indexArgs[1] = firstKey;
                        indexArgs[0] = start;
                        Map indexCache = ReflectionCache.cache;
                        Object indexMethod = indexCache.get(948881499);
                        if (indexMethod == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class targetClass = (Class) ReflectionCache.loadClass((char) (complexToFraction > 0.0F ? 1
                                    : complexToFraction == 0.0F ? 0 : -1),
                                    20 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    1126 - View.resolveSizeAndState(0, 0, 0));
                            byte nameOffset = (byte) -1;
                            Object[] nameOut = new Object[1];
                            decodeMethodName((byte) (maskBits & 0x77), nameOffset, (byte) (nameOffset + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            indexMethod = targetClass.getMethod(methodName, parameterTypes);
                            indexCache.put(948881499, indexMethod);
                        }
                        // keyIndex comes from start and keyOne and selects the keyBytes entry that
                        // gives the count.
                        keyIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    // Casting the XOR with the long constant to byte keeps only its low 8 bits.
                    // The count is the sum of two such bytes, cut again to a signed byte, so it
                    // lies between -128 and 127.
                    count = (byte) ((byte) (int) (sourceBytes[keyIndex] ^ 0x85730040d8896af3L)
                            + (int) (keyTwo ^ 0x85730040d8896af3L));
                }
                // A count of 0 or less skips decoding, and out[0] receives an empty string.
                if (count > 0) {
                    int branch = stateIndex + 93;
                    stateCounter = branch % 128;
                    int base;
                    int extra;
                    // The parity of stateIndex + 93 chooses between two formulas for the starting
                    // index. In both, extra adds 1 when the fallback path was taken.
                    if (branch % 2 != 0) {
                        base = (start << count) % 5 + (int) (keyOne ^ 0x85730040d8896af3L);
                        if (fallback != 0) {
                            extra = 1;
                        } else {
                            extra = 0;
                        }
                    } else {
                        base = start + count - 2 + (int) (keyOne ^ 0x85730040d8896af3L);
                        if (fallback == 1) {
                            extra = 1;
                        } else {
                            extra = 0;
                        }
                    }
                    cursor.index = base + extra;
                    int thirdKey = keyThree;
                    Object appended;
                    try {
                        // The reflected append method receives the cursor, seed, keyThree and the
                        // builder, and returns the builder, to which the cursor's current
                        // character is then appended.
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = thirdKey;
                        appendArgs[1] = seed;
                        appendArgs[0] = cursor;
                        Map appendCache = ReflectionCache.cache;
                        Object appendMethod = appendCache.get(156159092);
                        if (appendMethod == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class targetClass = (Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1
                                    : complexToFloat == 0.0F ? 0 : -1), 19 - TextUtils.indexOf("", '0', 0, 0),
                                    1106 - View.getDefaultSize(0, 0));
                            byte nameOffset = (byte) -1;
                            Object[] nameOut = new Object[1];
                            decodeMethodName((byte) 54, nameOffset, (byte) (nameOffset + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            appendMethod = targetClass.getMethod(methodName, parameterTypes);
                            appendCache.put(156159092, appendMethod);
                        }
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) appended).append(cursor.current);
                    // previous is set before the loop, so the first looped character is built on
                    // the character just appended.
                    cursor.previous = cursor.current;
                    byte[] bytes = keyBytes;
                    if (bytes != null) {
                        int sizeBranch = stateIndex + 63;
                        stateCounter = sizeBranch % 128;
                        int size;
                        byte[] converted;
                        if (sizeBranch % 2 != 0) {
                            size = bytes.length;
                            converted = new byte[size];
                        } else {
                            size = bytes.length;
                            converted = new byte[size];
                        }
                        int position = 0;
                        while (position < size) {
                            int toggle = stateCounter + 47;
                            stateIndex = toggle % 128;
                            if (toggle % 2 == 0) {
                                converted[position] = (byte) (int) (bytes[position] | 0x85730040d8896af3L);
                                continue;
                            }
                            converted[position] = (byte) (int) (bytes[position] ^ 0x85730040d8896af3L);
                            position++;
                        }
                        bytes = converted;
                    }
                    int hasBytes = bytes != null ? 1 : 0;
                    int step = 1;
                    while (true) {
                        cursor.step = step;
                        // The loop runs for steps 1 to count - 1. Together with the character
                        // appended above, that gives count characters in all.
                        if (cursor.step >= count) {
                            break;
                        }
                        if (hasBytes == 0) {
                            cursor.index--;
                            throw null;
                        }
                        // The index moves downward, so keyBytes is read from the starting index
                        // toward 0.
                        byte encoded = (byte) (int) (keyBytes[cursor.index--] ^ 0x85730040d8896af3L);
                        // Each character is the previous character plus ((encoded + salt) ^ mask),
                        // so every output character depends on all earlier ones.
                        builder.append(cursor.current = (char) (cursor.previous + ((byte) (encoded + salt) ^ mask)));
                        cursor.previous = cursor.current;
                        step = cursor.step + 1;
                    }
                }
                // The decoded text goes into out[0], and the value returns through the caller's
                // one-element array.
                out[0] = builder.toString();
                return;
            }
            // Unwraps the cause first so the target method's exception is rethrown rather than the
            // reflective wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decrypts an obfuscated string into out[0]
    public static void decryptChars(char seed, String keyText, String data, int shift, Object[] out) {
        try {
            char[] table = (char[]) "".toCharArray();
            char[] encoded = (char[]) data.toCharArray();
            char[] keyChars = (char[]) keyText.toCharArray();
            DecodeState decodeState = new DecodeState();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int tableLength = table.length;
            char[] work = new char[tableLength];
            // key and work are copies, so the per-round writes to key and work never touch the
            // caller's arrays.
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(table, 0, work, 0, tableLength);
            // The seed changes only the first key character and the shift changes only work[2].
            // Different seed and shift pairs therefore give different outputs for the same text.
            key[0] ^= seed;
            work[2] += (char) shift;
            int dataLength = encoded.length;
            char[] decoded = new char[dataLength];
            decodeState.index = 0;
            stateCounter = (stateIndex + 121) % 128;
            while (decodeState.index < dataLength) {
                Throwable failure;
                round:
                {
                    Map cache;
                    int tableIndex;
                    Object[] keyIndexArgs;
                    Object keyIndexMethod;
                    try {
                        Object[] tableIndexArgs = {decodeState};
                        cache = ReflectionCache.cache;
                        Object tableIndexMethod = cache.get(1806788632);
                        if (tableIndexMethod == null) {
                            char classKey = (char) (View.MeasureSpec.getMode(0) + 45210);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class targetClass = (Class) ReflectionCache.loadClass(classKey,
                                    20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 950);
                            byte nameBase = (byte) 3;
                            byte nameOffset = (byte) (nameBase - 4);
                            Object[] nameOut = new Object[1];
                            decodeMethodName(nameBase, nameOffset, (byte) (nameOffset + 1), nameOut);
                            tableIndexMethod = targetClass.getMethod((String) nameOut[0], Object.class);
                            cache.put(1806788632, tableIndexMethod);
                        }
                        tableIndex = (Integer) ((Method) tableIndexMethod).invoke(null, tableIndexArgs);
                        keyIndexArgs = new Object[]{decodeState};
                        keyIndexMethod = cache.get(-1979006468);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    int maskBits = keyMask;
                    int keyIndex;
                    try {
                        if (keyIndexMethod == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class targetClass = (Class) ReflectionCache.loadClass((char) ((elapsedRealtimeNanos < 0L ? -1
                                    : elapsedRealtimeNanos == 0L ? 0 : 1) + 19913), 19 - TextUtils.indexOf("", "", 0),
                                    485 - Color.argb(0, 0, 0, 0));
                            byte nameBase = (byte) (maskBits & 3);
                            byte nameOffset = (byte) -nameBase;
                            Object[] nameOut = new Object[1];
                            decodeMethodName(nameBase, nameOffset, (byte) (nameOffset + 1), nameOut);
                            keyIndexMethod = targetClass.getMethod((String) nameOut[0], Object.class);
                            cache.put(-1979006468, keyIndexMethod);
                        }
                        keyIndex = (Integer) ((Method) keyIndexMethod).invoke(null, keyIndexArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    // Multiplied into an int, so the product of a char and 32718 cannot overflow.
                    int mixProduct = key[decodeState.index % 4] * 32718;
                    char mixChar = work[tableIndex];
                    try {
                        Object[] mixArgs = new Object[3];
                        mixArgs[2] = (int) mixChar;
                        mixArgs[1] = mixProduct;
                        mixArgs[0] = decodeState;
                        Object mixMethod = cache.get(-401999538);
                        if (mixMethod == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class targetClass = (Class) ReflectionCache.loadClass((char) ((scrollFriction > 0.0F ? 1
                                    : scrollFriction == 0.0F ? 0 : -1) - 1),
                                    20 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    1106 - (android.os.Process.myTid() >> 22));
                            byte nameBase = (byte) 0;
                            byte nameOffset = (byte) (nameBase - 1);
                            Object[] nameOut = new Object[1];
                            decodeMethodName(nameBase, nameOffset, (byte) (nameOffset + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            mixMethod = targetClass.getMethod(methodName, parameterTypes);
                            cache.put(-401999538, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    int charProduct = key[keyIndex] * 32718;
                    char tableChar = work[tableIndex];
                    char charValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) tableChar;
                        charArgs[0] = charProduct;
                        Object charMethod = cache.get(-1030087540);
                        if (charMethod == null) {
                            Class targetClass = (Class) ReflectionCache.loadClass(
                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    19 - (ViewConfiguration.getEdgeSlop() >> 16), 672 - KeyEvent.keyCodeFromString(""));
                            byte nameOffset = (byte) -1;
                            Object[] nameOut = new Object[1];
                            decodeMethodName((byte) (maskBits & 0x7b), nameOffset, (byte) (nameOffset + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            charMethod = targetClass.getMethod(methodName, parameterTypes);
                            cache.put(-1030087540, charMethod);
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break round;
                    }
                    // Updates the work table and the key at keyIndex, so later rounds depend on
                    // earlier ones and characters cannot be decoded independently.
                    work[keyIndex] = charValue;
                    char value = key[keyIndex] = decodeState.value;
                    int position = decodeState.index;
                    // The whole expression is a long XOR, and the final cast to char keeps its low
                    // 16 bits.
                    decoded[position] = (char) (int) (value ^ encoded[position] ^ (keyLong ^ 0x46d424cd8a3c64a7L)
                            ^ (int) (keyInt ^ 0x46d424cd8a3c64a7L) ^ (char) (int) (keyChar ^ 0x46d424cd8a3c64a7L));
                    decodeState.index = position + 1;
                    stateCounter = (stateIndex + 41) % 128;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds the name of a reflectively looked-up method into out[0]
    public static void decodeMethodName(short base, short offset, short length, Object[] out) {
        int position = offset + 4;
        int last = length * 3;
        int value = base + 65;
        byte[] bytes = new byte[last + 1];
        byte[] table = emptyBytes;
        int index;
        if (table == null) {
            // Only when the table is null is the starting value lowered by position, which is
            // offset + 4.
            value += -position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            position++;
            int next = index + 1;
            if (index == last) {
                // The String(byte[], int) constructor sets the high byte of each char to 0, so
                // each byte becomes one char from 0 to 255.
                out[0] = new String(bytes, 0);
                return;
            }
            value += -table[position];
            index = next;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Message2 pairs a data tag with a byte payload, serializes it as tag code, length and payload
 * bytes through FluentOutputStream, and prints it as tag name plus hex. Alongside it, the static
 * checkContext runs reflective checks on an Android Context and returns a four-slot result array.
 * Class, method and field names for these checks come from the private string decoders, which read
 * the static key and table fields. Methods found by reflection are stored in ReflectionCache.cache
 * under fixed int keys, so each one is resolved only once. The factories, serialize, toString and
 * checkContext also advance the shared tick and tock counters.
 */
package com.assaabloy.seos.access.internal.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.decoding.state.DecodeState3;
import com.support.lookup.check.MemberCheck;
import util.math.IntMixer;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class Message2
{
    /**
     * Holds whatever ArrayUtils.copy returns for the constructor argument. serialize writes its
     * length and bytes, and toString prints it as hex.
     */
    public final byte[] payload;
    /**
     * Its code is the first thing serialize writes, and its name() starts toString's output.
     */
    final CryptogramParser.DataTag tag;

    /**
     * Byte table read by decodeStringA, which subtracts one table byte per output character.
     * initNameTable assigns it, and the static initializer calls that before any decode can run.
     */
    private static byte[] encodedNames;
    private static int nameTableSeed;
    /**
     * Byte table read by decodeStringB, which adds one table byte per output character.
     * initMethodNameTable assigns it.
     */
    private static byte[] encodedMethodNames;
    private static int methodTableSeed;
    /**
     * Short table that decodeChars reads when charBytes is null. Each entry is XORed with the same
     * 64-bit constant and narrowed to short before use.
     */
    private static short[] charTable;
    // Counters whose parity drives the opaque branches of the string decoder.
    private static int decodeTick;
    /**
     * Updated only inside decodeChars. Each update adds a constant to the other counter and
     * reduces the sum mod 128, so both stay in 0..127.
     */
    private static int decodeTock;
    // Counters whose parity drives the opaque branches of the public methods.
    private static int tick;
    /**
     * Every update in the public methods has the form x + c mod 128. It is written either as (x ^
     * c) + ((x & c) << 1) or as ((x | c) << 1) - (x ^ c), and both equal x + c.
     */
    private static int tock;
    /**
     * Passed with the offset argument to the reflected two-int method in decodeChars to get a
     * table index. XORed with the 64-bit constant, it is also added to the start index.
     */
    private static int offsetKey;
    /**
     * Passed with lengthSeed to the reflected two-int method that gives the character count. Its
     * XOR with the 64-bit constant is added to counts read from a table.
     */
    private static int lengthKey;
    /**
     * Passed as the third argument to the reflected four-argument method that produces the first
     * decoded character.
     */
    private static int charKey;
    /**
     * When non-null, decodeChars reads characters from this byte table instead of charTable. The
     * static initializer sets it to an empty array, so it starts non-null.
     */
    private static byte[] charBytes;

    static {
        // The two name tables are filled first, before the counters and keys are set, so that both
        // tables exist before anything calls the decoders.
        initMethodNameTable();
        decodeTick = 0;
        decodeTock = 1;
        initNameTable();
        tick = 0;
        tock = 1;
        offsetKey = -1360778616;
        lengthKey = -1232739846;
        charKey = 1150760090;
        charBytes = new byte[]{};
    }
    
    /**
     * Stores the tag as given, with no null check, and keeps ArrayUtils.copy's result for the
     * payload. Both fields are final, so a message's tag and payload reference never change after
     * construction.
     */
    public Message2(final CryptogramParser.DataTag tag, final byte[] array) {
        this.tag = tag;
        this.payload = ArrayUtils.copy(array);
    }

    /**
     * Runs the reflective checks against the given context and returns
     * {original seed, adjusted seed, null, computed value}.
     */
    public static Object[] checkContext(Context context, int seed, int token) {
        // Every normal return is a four-slot array. Slot 0 is an int[1] holding seed, slot 1 an
        // int[1] holding seed or an altered seed, slot 2 is null, and slot 3 an int[1] holding the
        // result of a reflected static method taking three ints. That method gets token, a flag of
        // 0 or 16, and a value mixed from seed.
        try {
            int current = tick;
            // The expression equals current + 0x67, reduced mod 128. For example, tick 0 gives
            // counter 103.
            int counter = ((current ^ 0x67) + ((current & 0x67) << 1)) % 128;
            tock = counter;
            Throwable failure;
            failed: {
                // A null context skips every check. The result keeps seed unchanged in slot 1 and
                // passes flag 0.
                if (context == null) {
                    Object[] result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] adjusted = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) original)[0] = seed;
                    ((int[]) adjusted)[0] = seed;
                    result[2] = null;
                    // Third argument for the reflected call, computed only from seed through fixed
                    // bitwise terms and multipliers, so equal seeds always give equal values.
                    int term4 = (~(seed | 0x1a4d5ca9) | 0xeadf775d) * 272 + ((~(0xe5b2a356 | seed) | 0x100008a0) * -272
                            + ((~(0xf5b2abf6 | ~seed) | ~(0xfadf7ffd | seed)) * -272 + 1777366214));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = term4;
                        args[1] = 0;
                        args[0] = token;
                        Map cache = ReflectionCache.cache;
                        // The three-int method is cached under key -92680163. Only the first
                        // caller across all branches loads the class and decodes the name; later
                        // calls reuse the stored Method.
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            // The class is chosen by three ReflectionCache.loadClass arguments,
                            // each built from a platform query combined with a constant.
                            Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength()
                                    >> 16), 1843 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    20 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte zero = (byte) 0;
                            byte length = (byte) encodedNames.length;
                            Object[] decoded = new Object[1];
                            decodeStringA(zero, (byte) zero, length, decoded);
                            String name = (String) decoded[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = type.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        // Static invocation, so the receiver is null. The boxed Integer result is
                        // unboxed into slot 3 below.
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Any reflective failure jumps past the labeled block to the code after
                        // it, which throws the wrapped cause if there is one.
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // Adds 0x47 to the counter mod 128. The next line adds 15, since (a & 0xf) + (a |
                // 0xf) equals a + 15.
                int term4 = ((counter ^ 0x47) + ((counter & 0x47) << 1)) % 128;
                tick = term4;
                tock = ((term4 & 0xf) + (term4 | 0xf)) % 128;
                int invertedSeed;
                int invertedSeedAlt;
                Object target;
                try {
                    // The terms below are seed-dependent key arguments for decodeChars. The
                    // decoded string is a class name that Class.forName resolves.
                    short classKey = (short) TextUtils.getCapsMode("", 0, 0);
                    int term7 = -TextUtils.indexOf("", '0', 0, 0);
                    int term8 = ~term7;
                    int term9 = ~term7;
                    int term10 = (~(term9 ^ seed | term9 & seed) | ~(term8 ^ 0x17 | term8 & 0x17)) * 1504 + (term7 * -751 + 18024);
                    int term11 = term9 ^ 0xffffffe8 | term9 & ~0x17;
                    int term12 = ~(term11 & seed | term11 ^ seed) * -1504;
                    int term13 = (term10 & term12) + (term10 | term12);
                    int term14 = (~(term8 | 0xffffffe8) | ~(0x17 & term7 | 0x17 ^ term7)) * 752;
                    int term15 = (term13 ^ term14) + ((term14 & term13) << 1);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int term16 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 233646866;
                    int term17 = -View.resolveSizeAndState(0, 0, 0);
                    int term18 = term17 * -1975 - 835625580;
                    int term19 = ~term17;
                    int term20 = ~(term19 ^ 0xe79e34a4 | term19 & 0xe79e34a4);
                    int term21 = (seed ^ term20 | term20 & seed) * 988;
                    invertedSeed = ~seed;
                    int term22 = ~(term19 | 0xe79e34a4);
                    int term23 = ~(0x1861cb5b & seed | 0x1861cb5b ^ seed);
                    int term24 = term23 & term22 | term22 ^ term23;
                    int term25 = ~(invertedSeed ^ 0xe79e34a4 | invertedSeed & 0xe79e34a4);
                    byte classByte = (byte) (0 - ~-(-TextUtils.indexOf("", '0')));
                    Object[] decodedClass = new Object[1];
                    decodeChars(classKey, term15, term16,
                            (term24 & term25 | term24 ^ term25) * 988 + ((~(invertedSeed ^ term17 | term17 & invertedSeed)
                            | ~(0x1861cb5b ^ term17 | 0x1861cb5b & term17)) * -1976 + (((term18 | term21) << 1) - (term18 ^ term21))), classByte,
                            decodedClass);
                    // If the decoded name is not a loadable class, Class.forName throws, and the
                    // catch below rethrows that failure.
                    Class<?> contextType = Class.forName((String) decodedClass[0]);
                    short memberKey = (short) (ViewConfiguration.getEdgeSlop() >> 16);
                    int alpha = Color.alpha(0);
                    int term26 = alpha * 624;
                    int term27 = (term26 & 0x4408) + (term26 | 0x4408);
                    int term28 = 0x1b ^ alpha | 0x1b & alpha;
                    int term29 = ~(term28 & seed | term28 ^ seed) * 623;
                    invertedSeedAlt = ~seed;
                    int term30 = ~alpha;
                    int term31 = ~(term30 & ~0x1b | term30 ^ 0xffffffe4);
                    int term32 = (term31 & invertedSeedAlt | invertedSeedAlt ^ term31) * -623 + ((term27 & term29) + (term27 | term29));
                    int term33 = ~(0x1b & alpha | 0x1b ^ alpha);
                    int term34 = ~(0x1b & seed | 0x1b ^ seed);
                    int term35 = (~(alpha & seed | alpha ^ seed) | (term34 & term33 | term33 ^ term34)) * 623;
                    int term36 = (term32 ^ term35) + ((term35 & term32) << 1);
                    int blue = Color.blue(0);
                    int term37 = blue * -501;
                    int term38 = (term37 ^ 0x5cffae1f) + ((term37 & 0x5cffae1f) << 1);
                    int term39 = ~(0xf212d4e6 ^ seed | 0xf212d4e6 & seed);
                    int term40 = ~(blue ^ 0xded2b19 | blue & 0xded2b19);
                    int term41 = -(-((term39 ^ term40 | term40 & term39) * -502));
                    int term42 = (term38 & term41) + (term41 | term38);
                    int term43 = 0xf212d4e6 ^ invertedSeedAlt | 0xf212d4e6 & invertedSeedAlt;
                    int term44 = ~(term43 & blue | term43 ^ blue) * -502;
                    int term45 = (term42 ^ term44) + ((term44 & term42) << 1);
                    int term46 = ~blue;
                    int term47 = ~(term46 & seed | term46 ^ seed);
                    int term48 = (term47 & 0xf212d4e6 | 0xf212d4e6 ^ term47) * 502;
                    int term49 = ((term45 | term48) << 1) - (term48 ^ term45);
                    int term50 = -TextUtils.lastIndexOf("", '0');
                    int term51 = term50 * -1975;
                    int term52 = (term51 ^ 0xce31aeb5) + ((term51 & 0xce31aeb5) << 1);
                    int term53 = ~term50;
                    int term54 = ~(term53 ^ 0xe79e34b9 | term53 & 0xe79e34b9);
                    int term55 = -(-((seed ^ term54 | term54 & seed) * 988));
                    int term56 = (term52 & term55) + (term55 | term52)
                            - ~-(-((~(0x1861cb46 & term50 | 0x1861cb46 ^ term50) | ~(invertedSeed ^ term50 | invertedSeed & term50)) * -1976)) - 1;
                    int term57 = ~(~term50 | 0xe79e34b9);
                    int term58 = ~(0x1861cb46 | seed);
                    int term59 = term57 & term58 | term57 ^ term58;
                    int term60 = ~(invertedSeedAlt | 0xe79e34b9);
                    int term61 = (term59 & term60 | term59 ^ term60) * 988;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    byte memberByte = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    Object[] decodedMember = new Object[1];
                    // Decodes a member name in the same way. getMethod with a null parameter-type
                    // array finds a no-argument public method, which is then invoked on the
                    // context to get target.
                    decodeChars(memberKey, term36, term49, (term56 & term61) + (term56 | term61), memberByte, decodedMember);
                    target = contextType.getMethod((String) decodedMember[0], null).invoke(context, null);
                } catch (Throwable thrown) {
                    // Reflection wraps exceptions thrown by the invoked method. Throwing the cause
                    // when one exists lets callers see the original exception rather than the
                    // wrapper.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // The terms below build the arguments for two more decodes: a second class name
                // and then a public int field name on that class.
                short classKey = (short) (ViewConfiguration.getFadingEdgeLength() >> 16);
                int term7 = ViewConfiguration.getJumpTapTimeout() >> 16;
                int term8 = ~(term7 ^ 0xfffffff4 | term7 & ~0xb) * -495 + (term7 * -494 + 5928);
                int term9 = -(-((term7 ^ invertedSeed | term7 & invertedSeed) * 495));
                int term10 = (term8 ^ term9) + ((term9 & term8) << 1);
                int term11 = ~term7;
                int term12 = ~(term11 & 0xb | term11 ^ 0xb);
                int term13 = ~(term7 & invertedSeedAlt | invertedSeedAlt ^ term7);
                int term14 = -(-((term13 & term12 | term12 ^ term13) * 495));
                int term15 = (term10 & term14) + (term14 | term10);
                int term16 = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                int term17 = term16 * -500;
                int term18 = ~(0xf212d4ec | term16);
                int term19 = ~term16;
                int term20 = ~(term19 ^ 0xded2b13 | term19 & 0xded2b13 | seed);
                int term21 = (term17 & 0xccc7dee4) + (term17 | 0xccc7dee4) - ~((term18 ^ term20 | term20 & term18) * 501) - 1;
                int term22 = -(-(~(0xf212d4ec | term19) * 1002));
                int term23 = (term21 ^ term22) + ((term22 & term21) << 1);
                int term24 = ~(term19 | invertedSeed | 0xded2b13) * 501;
                int term25 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                int term26 = ~(0x1861cb34 | invertedSeed);
                int term27 = ~(term25 ^ seed | term25 & seed);
                int term28 = (term26 & term27 | term26 ^ term27) * 959 + (term25 * 960 - 1806783519);
                int term29 = (term28 ^ 0xa9a7c834) + ((0xa9a7c834 & term28) << 1);
                int term30 = -(-((~(term25 & invertedSeed | invertedSeed ^ term25) | ~(0x1861cb34 | seed)) * 959));
                byte classByte = (byte) (ViewConfiguration.getTapTimeout() >> 16);
                Object[] decodedClass = new Object[1];
                decodeChars(classKey, term15, (term23 & term24) + (term24 | term23), ((term29 | term30) << 1) - (term30 ^ term29), classByte, decodedClass);
                Class<?> infoType = Class.forName((String) decodedClass[0]);
                short fieldKey = (short) View.resolveSizeAndState(0, 0, 0);
                int term31 = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                int term32 = ((term31 | 0xffffffd7) << 1) - (term31 ^ 0xffffffd7);
                int term33 = -TextUtils.indexOf("", '0', 0, 0);
                int term34 = term33 * -183;
                int term35 = (term34 ^ 0xb76328f) + ((term34 & 0xb76328f) << 1);
                int term36 = ~term33;
                int term37 = term36 ^ invertedSeedAlt | term36 & invertedSeedAlt;
                int term38 = ~(term37 ^ 0xded2b17 | term37 & 0xded2b17);
                int term39 = 0xf212d4e8 ^ invertedSeed | 0xf212d4e8 & invertedSeed;
                int term40 = ~(term39 ^ term33 | term39 & term33);
                int term41 = (term38 ^ term40 | term40 & term38) * -184;
                int term42 = (term35 ^ term41) + ((term41 & term35) << 1);
                int term43 = ~(term36 ^ 0xf212d4e8 | term36 & 0xf212d4e8) | ~(term36 & invertedSeedAlt | term36 ^ invertedSeedAlt);
                int term44 = ~(0xf212d4e8 | invertedSeedAlt);
                int term45 = -(-((term43 & term44 | term43 ^ term44) * 184));
                int term46 = ((term42 | term45) << 1) - (term45 ^ term42);
                int term47 = (term33 ^ 0xded2b17 | term33 & 0xded2b17) * 184;
                int term48 = -409062164 - Color.green(0);
                int indexOf = TextUtils.indexOf("", '0', 0);
                int term49 = indexOf * -494;
                int term50 = indexOf | invertedSeed;
                int term51 = ~indexOf;
                int term52 = ~(term51 & ~1 | term51 ^ 0xfffffffe);
                int term53 = ~term50;
                Object[] decodedField = new Object[1];
                // This byte-narrowed value is the fifth decode argument here. The variable is
                // reused later to save and restore scratch.
                int backup = (byte) ((term52 & term53 | term52 ^ term53) * 495 + (term50 * 495
                        + (~(indexOf ^ 1 | indexOf & 1) * -495 + (((term49 | 0xfffffe12) << 1) - (term49 ^ 0xfffffe12)))));
                decodeChars(fieldKey, term32, (term46 ^ term47) + ((term47 & term46) << 1), term48, (byte) backup, decodedField);
                Object[] verdict;
                // Reads the decoded int field from target and tests its bit of value 2. The
                // outcome picks between the two verdict branches.
                if ((infoType.getField((String) decodedField[0]).getInt(target) & 2) != 0) {
                    int term55 = (tick + 123) % 128;
                    tock = term55;
                    tick = ((term55 ^ 0x69) + ((term55 & 0x69) << 1)) % 128;
                    verdict = new Object[4];
                    int[] original = (int[]) (verdict[0] = new int[1]);
                    int[] adjusted = (int[]) (verdict[1] = new int[1]);
                    verdict[3] = new int[1];
                    ((int[]) original)[0] = seed;
                    ((int[]) adjusted)[0] = seed & ~1 | invertedSeed & 1;
                    verdict[2] = null;
                    int term56 = (~(0xfbb316a3 | seed) | 0xfb201401) * 433
                            + ((~(0xff201555 | seed) | 0xfbb316a3) * -433 + (~(0xfbfffeab | invertedSeed) * 433 + 970066164));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = term56;
                        // On this branch the reflected call gets flag 16, whereas the
                        // unchanged-seed paths pass 0.
                        args[1] = 16;
                        args[0] = token;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0')
                                    - 48), 1843 - View.combineMeasuredStates(0, 0),
                                    19 - TextUtils.indexOf("", '0', 0, 0));
                            byte zero = (byte) 0;
                            byte length = (byte) encodedNames.length;
                            Object[] decoded = new Object[1];
                            decodeStringA(zero, (byte) zero, length, decoded);
                            String name = (String) decoded[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = type.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) verdict[3])[0] = intValue;
                    int state = tock;
                    tick = (((state | 0x49) << 1) - (state ^ 0x49)) % 128;
                } else {
                    // Bit clear: slot 1 keeps seed and the flag is 0, so control continues to the
                    // next checks instead of returning.
                    int state = tock;
                    tick = ((state ^ 0x3d) + ((state & 0x3d) << 1)) % 128;
                    verdict = new Object[4];
                    int[] original = (int[]) (verdict[0] = new int[1]);
                    int[] adjusted = (int[]) (verdict[1] = new int[1]);
                    verdict[3] = new int[1];
                    ((int[]) original)[0] = seed;
                    ((int[]) adjusted)[0] = seed;
                    verdict[2] = null;
                    int term55 = ~(0x148c5862 | seed);
                    int term56 = (term55 | 0x19b92c69) * 245
                            + (term55 * -245 + ((~(0x148c5862 | invertedSeed) | 0xe2428394) * -245 - 1130054454));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = term56;
                        args[1] = 0;
                        args[0] = token;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            char marker = (char) (TextUtils.lastIndexOf("", '0') + 1);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            float minVolume = AudioTrack.getMinVolume();
                            Class type = (Class) ReflectionCache.loadClass(marker,
                                    1844 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20);
                            byte zero = (byte) 0;
                            byte length = (byte) encodedNames.length;
                            Object[] decoded = new Object[1];
                            decodeStringA(zero, (byte) zero, length, decoded);
                            String name = (String) decoded[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = type.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) verdict[3])[0] = intValue;
                }
                // Slot 1 differs from seed only on the bit-set branch above. That verdict returns
                // at once, and the later checks run only when slot 1 still equals seed.
                if (((int[]) verdict[1])[0] != seed) {
                    int term55 = tock + 85;
                    int term56 = term55 % 128;
                    tick = term56;
                    if (term55 % 2 != 0) {
                        int trap = 49 / 0;
                    }
                    tock = (((term56 | 0x3f) << 1) - (term56 ^ 0x3f)) % 128;
                    return verdict;
                }
                Map cache;
                Set loaded;
                try {
                    // A no-argument static method, cached under key -1309175216, supplies the Set
                    // passed to every MemberCheck.isPresent call below.
                    cache = ReflectionCache.cache;
                    Object method = cache.get(-1309175216);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class type = (Class) ReflectionCache.loadClass((char) (packedPositionForGroup
                                < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 1530 - Color.alpha(0),
                                (android.os.Process.myTid() >> 22) + 18);
                        byte zero = (byte) 0;
                        byte length = (byte) encodedNames.length;
                        Object[] decoded = new Object[1];
                        decodeStringA(zero, (byte) zero, length, decoded);
                        method = type.getMethod((String) decoded[0], null);
                        cache.put(-1309175216, method);
                    }
                    loaded = (Set) ((Method) method).invoke(null, null);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                Class ownerType = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getWindowTouchSlop()
                        >> 8), 1530 - (ViewConfiguration.getPressedStateDuration() >> 16),
                        TextUtils.indexOf("", "") + 18);
                int scratch = (byte) 0;
                byte zeroByte = (byte) scratch;
                byte[] table = encodedNames;
                byte negatedFirst = (byte) -table[1];
                Object[] decodedName = new Object[1];
                decodeStringA((byte) scratch, zeroByte, negatedFirst, decodedName);
                sdkCheck: {
                    // If MemberCheck.isPresent reports the decoded member on ownerType, the
                    // fallback type is not consulted. If neither type reports it, break sdkCheck
                    // skips the SDK level test.
                    if (!MemberCheck.isPresent(ownerType, (String) decodedName[0], null, loaded)) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class fallbackType = (Class) ReflectionCache.loadClass((char) (1
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1531,
                                17 - (byte) KeyEvent.getModifierMetaStateMask());
                        byte length = (byte) table.length;
                        Object[] decoded = new Object[1];
                        decodeStringA((byte) scratch, zeroByte, length, decoded);
                        if (!MemberCheck.isPresent(fallbackType, (String) decoded[0], null, loaded)) {
                            break sdkCheck;
                        }
                    }
                    // Reached only when one of the two member checks succeeded. On API level 30
                    // the method returns here with seed unchanged and flag 0. Any other level goes
                    // on to the match logic.
                    if (Build.VERSION.SDK_INT == 30) {
                        int state = tock;
                        tick = (((state | 0x45) << 1) - (state ^ 0x45)) % 128;
                        Object[] result = new Object[4];
                        int[] original = (int[]) (result[0] = new int[1]);
                        int[] adjusted = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        ((int[]) original)[0] = seed;
                        ((int[]) adjusted)[0] = seed;
                        result[2] = null;
                        int term56 = ~(seed | 0xf4dcd3f6);
                        int term57 = (term56 | ~(0xdb7becb9 | invertedSeed)) * 502
                                + ((~(0xcb2beca9 | invertedSeed) | 0x10500010 | term56) * -502 + 34403174);
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = term57;
                            args[1] = 0;
                            args[0] = token;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                Class type = (Class) ReflectionCache.loadClass((char) (convertQuartSecToDecDegrees
                                        > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                        TextUtils.indexOf("", '0') + 1844, 68 - AndroidCharacter.getMirror('0'));
                                byte length = (byte) table.length;
                                Object[] decoded = new Object[1];
                                decodeStringA((byte) scratch, zeroByte, length, decoded);
                                String name = (String) decoded[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = type.getMethod(name, paramTypes);
                                cache.put(-92680163, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                        int latest = tick;
                        int term58 = (latest ^ 0x7d) + ((latest & 0x7d) << 1);
                        tock = term58 % 128;
                        if (term58 % 2 == 0) {
                            int trap = 93 / 0;
                        }
                        return result;
                    }
                }
                // Every way through the labeled blocks sets matched. Breaks to errored, skipped or
                // notMatched end at matched = false, and only break decided keeps an earlier
                // assignment.
                boolean matched;
                decided: {
                    notMatched: {
                        skipped: {
                            errored: {
                                Exception lastError;
                                Exception lookupError;
                                legacySdk: {
                                    String query;
                                    try {
                                        // API levels up to 33 use the string-comparison path after
                                        // legacySdk. Higher levels decode a query and pass it to a
                                        // reflected static method that returns a long.
                                        if (Build.VERSION.SDK_INT <= 33) {
                                            break legacySdk;
                                        }
                                        short queryKey = (short) ExpandableListView.getPackedPositionType(0L);
                                        int term56 = -Color.rgb(0, 0, 0);
                                        int term57 = -TextUtils.getOffsetAfter("", 0);
                                        int term58 = TextUtils.indexOf("", '0', 0, 0) - 409062159;
                                        byte queryByte = (byte) Color.blue(0);
                                        Object[] decoded = new Object[1];
                                        decodeChars(queryKey, ((term56 | 0xfeffffee) << 1) - (term56 ^ 0xfeffffee),
                                                (term57 & 0xded2ae1) + (term57 | 0xded2ae1), term58, queryByte, decoded);
                                        query = (String) decoded[0];
                                    } catch (Exception caught) {
                                        lookupError = caught;
                                        break notMatched;
                                    }
                                    long longValue;
                                    try {
                                        Object[] args = {query};
                                        // That String-to-long method is cached under key
                                        // 2028288649.
                                        Object method = cache.get(2028288649);
                                        if (method == null) {
                                            Class type = (Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionGroup(0L)
                                                    + 64511), Color.rgb(0, 0, 0) + 16778670,
                                                    KeyEvent.keyCodeFromString("") + 19);
                                            Object[] decoded = new Object[1];
                                            decodeStringA((byte) scratch, zeroByte, (byte) zeroByte, decoded);
                                            method = type.getMethod((String) decoded[0], String.class);
                                            cache.put(2028288649, method);
                                        }
                                        longValue = (Long) ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        // Restores scratch to its saved value before the failure
                                        // is unwrapped. An Exception cause ends in matched =
                                        // false, while a non-Exception Throwable escapes to the
                                        // outer handler.
                                        backup = scratch;
                                        try {
                                            Throwable cause = thrown.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw thrown;
                                        } catch (Exception caught) {
                                            lastError = caught;
                                            break errored;
                                        }
                                    }
                                    // Mixes the returned long with seed into one 64-bit value. The
                                    // high and low 32-bit halves are each masked with a
                                    // seed-derived value.
                                    long base = -847670337;
                                    backup = scratch;
                                    long allOnes = -1;
                                    long inverted = longValue ^ allOnes;
                                    long seedLong = seed;
                                    long combined = base | seedLong;
                                    long mixed = 668 * (combined | inverted) + (1336 * (allOnes ^ (seedLong | inverted) | base)
                                            + (-668 * (inverted | combined ^ allOnes) + (-667 * longValue + -1335 * base))) + 1503981742;
                                    int high = (int) (mixed >> 32) & IntMixer.multiplyAdd(~(0xdf7fafbd | seed), -1504,
                                            (~(0x4973ad89 | seed) | 0x960c0234) * 1504 - 1320242614, 500085216);
                                    int low = (int) mixed & (~(0x6af7eff6 | invertedSeed) | 0x210140) * 521
                                            + (~(0x6af7eff6 | seed) * 521 + 432110788);
                                    // (high & low | high ^ low) equals high | low. The check
                                    // succeeds only when the OR of the two masked halves is
                                    // exactly 1, for example high 0 and low 1; any other result,
                                    // including 3, counts as no match.
                                    if ((high & low | high ^ low) == 1) {
                                        matched = true;
                                        scratch = backup;
                                        break decided;
                                    }
                                    // A failed numeric check advances tock and leaves through
                                    // skipped, which ends in matched = false.
                                    int state = tick;
                                    tock = ((state ^ 0x2b) + ((state & 0x2b) << 1)) % 128;
                                    break skipped;
                                }
                                // Legacy path: the terms below decode a query string with
                                // seed-dependent keys. scratch also receives an intermediate term
                                // here, and later steps restore it from backup.
                                String query;
                                try {
                                    backup = scratch;
                                    short queryKey = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int term56 = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                    int term57 = term56 * -494;
                                    int term58 = ~(term56 ^ 0xffffffdf | term56 & ~0x20) * -495
                                            + ((term57 ^ 0x3fae) + ((term57 & 0x3fae) << 1));
                                    int term59 = -(-((term56 ^ invertedSeed | term56 & invertedSeed) * 495));
                                    int term60 = ~term56;
                                    int term61 = (~(term60 & 0x20 | term60 ^ 0x20) | ~(term56 & invertedSeedAlt | invertedSeedAlt ^ term56)) * 495
                                            + ((term58 & term59) + (term58 | term59));
                                    int term62 = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    int term63 = term62 * -300 - -1841882232;
                                    int term64 = ~(0xded2b24 & term62 | term62 ^ 0xded2b24 | seed) * -301;
                                    int term65 = ~(0xf212d4db & seed | 0xf212d4db ^ seed);
                                    int term66 = ~(invertedSeedAlt ^ term62 | invertedSeedAlt & term62);
                                    int term67 = ~term62;
                                    int term68 = TextUtils.indexOf("", '0', 0, 0) - 409062132;
                                    int term69 = -TextUtils.lastIndexOf("", '0');
                                    int term70 = ~~term69;
                                    int term71 = ~seed;
                                    scratch = (term70 & term71 | term70 ^ term71) * 104 + (term69 * -103 + 103);
                                    int term72 = invertedSeed ^ term69 | invertedSeed & term69;
                                    int term73 = ~(term72 | ~term72) * -104;
                                    Object[] decoded = new Object[1];
                                    decodeChars(queryKey, term61,
                                            ((term63 | term64) << 1) - (term63 ^ term64) - ~((term65 & term66 | term65 ^ term66) * -301) - 1
                                            - ~-(-((~(term67 & seed | term67 ^ seed) | 0xf212d4db) * 301)) - 1, term68,
                                            (byte) ((term69 & seed | term69 ^ seed) * 104 + ((scratch & term73) + (term73 | scratch))), decoded);
                                    query = (String) decoded[0];
                                } catch (Exception caught) {
                                    lastError = caught;
                                    break errored;
                                }
                                Throwable invokeError;
                                lookupFailed: {
                                    invokeFailed: {
                                        Object[] args;
                                        Object method;
                                        cached: {
                                            Class type;
                                            byte nameLength;
                                            Object[] decoded;
                                            try {
                                                args = new Object[]{query};
                                                // This String-argument method is cached under key
                                                // 750495215. The result of invoking it is compared
                                                // with a second decoded string.
                                                method = cache.get(750495215);
                                                if (method != null) {
                                                    scratch = backup;
                                                    break cached;
                                                }
                                                char marker = (char) (15698 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                                int classIndex = 1642 - (android.os.Process.myTid() >> 22);
                                                scratch = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 18;
                                                type = (Class) ReflectionCache.loadClass(marker, classIndex, scratch);
                                                // The name length passed to decodeStringA is three
                                                // more than zeroByte.
                                                nameLength = (byte) (zeroByte + 3);
                                                decoded = new Object[1];
                                                scratch = backup;
                                            } catch (Throwable thrown) {
                                                invokeError = thrown;
                                                scratch = backup;
                                                break lookupFailed;
                                            }
                                            try {
                                                decodeStringA((byte) scratch, zeroByte, nameLength, decoded);
                                                method = type.getMethod((String) decoded[0], String.class);
                                                cache.put(750495215, method);
                                            } catch (Throwable thrown) {
                                                invokeError = thrown;
                                                break invokeFailed;
                                            }
                                        }
                                        Object value;
                                        try {
                                            value = ((Method) method).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            invokeError = thrown;
                                            break invokeFailed;
                                        }
                                        try {
                                            // Decodes the expected string. equals then compares
                                            // the reflected method's return value with it, so a
                                            // null return value would throw a
                                            // NullPointerException, which the catch below turns
                                            // into no match.
                                            short expectedKey = (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            int term56 = globalActionKeyTimeout < 0L ? -1
                                                    : globalActionKeyTimeout == 0L ? 0 : 1;
                                            int term57 = term56 * 615 + 28198;
                                            int term58 = ~term56;
                                            int term59 = ~(term58 ^ 0xffffffd2 | term58 & ~0x2d) | seed;
                                            int term60 = ~(0x2d | term56);
                                            int term61 = -(-((term59 & term60 | term59 ^ term60) * 614));
                                            int term62 = ((term57 | term61) << 1) - (term57 ^ term61);
                                            int term63 = ~(term58 ^ invertedSeed | term58 & invertedSeed);
                                            int term64 = ~term56;
                                            int term65 = ~(term64 ^ 0xffffffd2 | term64 & ~0x2d);
                                            int term66 = term63 & term65 | term63 ^ term65;
                                            int term67 = ~(invertedSeed ^ 0xffffffd2 | invertedSeed & ~0x2d);
                                            int term68 = (term66 & term67 | term66 ^ term67) * -1228;
                                            int term69 = term64 | 0x2d;
                                            int term70 = ~(term69 & invertedSeed | term69 ^ invertedSeed);
                                            int term71 = term56 & invertedSeed | invertedSeed ^ term56;
                                            int term72 = ~(term71 & ~0x2d | term71 ^ 0xffffffd2);
                                            int term73 = ExpandableListView.getPackedPositionType(0L) + 233646819;
                                            int green = Color.green(0);
                                            float complexToFloat = TypedValue.complexToFloat(0);
                                            byte expectedByte = (byte) (complexToFloat > 0.0F ? 1
                                                    : complexToFloat == 0.0F ? 0 : -1);
                                            Object[] expected;
                                            Object[] expectedAlias = expected = new Object[1];
                                            decodeChars(expectedKey, (term72 & term70 | term70 ^ term72) * 614 + (((term62 | term68) << 1) - (term68 ^ term62)),
                                                    term73, ((green | 0xe79e3517) << 1) - (green ^ 0xe79e3517), expectedByte, expected);
                                            matched = value.equals((String) expectedAlias[0]);
                                            break decided;
                                        } catch (Exception caught) {
                                            lookupError = caught;
                                            break notMatched;
                                        }
                                    }
                                }
                                try {
                                    // Failures in lookup or invocation end here. An Exception, or
                                    // an Exception cause, leads to notMatched. An Error propagates
                                    // out of checkContext.
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                } catch (Exception caught) {
                                    lookupError = caught;
                                    break notMatched;
                                }
                            }
                        }
                        scratch = backup;
                    }
                    matched = false;
                }
                // No match returns seed unchanged in slot 1 with flag 0. A match falls through to
                // the result below.
                if ((matched ? 99 : 22) != 99) {
                    Object[] result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] adjusted = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    ((int[]) original)[0] = seed;
                    ((int[]) adjusted)[0] = seed;
                    result[2] = null;
                    int term56 = ~(0xcf1c9467 | invertedSeed);
                    int term57 = (~(seed | 0xf4eb6bfe) | term56) * 338
                            + ((0xc4080066 | term56 | ~(0x30e36b98 | seed)) * -338 - 675456334);
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = term57;
                        args[1] = 0;
                        args[0] = token;
                        Map methodCache = ReflectionCache.cache;
                        Object method = methodCache.get(-92680163);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                    >> 16), (KeyEvent.getMaxKeyCode() >> 16) + 1843,
                                    19 - ImageFormat.getBitsPerPixel(0));
                            byte length = (byte) encodedNames.length;
                            Object[] decoded = new Object[1];
                            decodeStringA((byte) scratch, zeroByte, length, decoded);
                            String name = (String) decoded[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = type.getMethod(name, paramTypes);
                            methodCache.put(-92680163, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                Object[] result = new Object[4];
                int[] original = (int[]) (result[0] = new int[1]);
                int[] adjusted = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                ((int[]) original)[0] = seed;
                ((int[]) adjusted)[0] = ~(seed & 0xa) & (seed | 0xa);
                result[2] = null;
                int term56 = (seed | 0xee7adbf6) * 591 + ((~(0xee7adbf6 | invertedSeed) | 0xc585002) * -591 - 143934534);
                int intValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = term56;
                    // A match passes flag 16, like the bit-set verdict branch.
                    args[1] = 16;
                    args[0] = token;
                    Map methodCache = ReflectionCache.cache;
                    Object method = methodCache.get(-92680163);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
                                '0') + 1), TextUtils.lastIndexOf("", '0', 0) + 1844, 20 - View.resolveSize(0, 0));
                        byte length = (byte) encodedNames.length;
                        Object[] decoded = new Object[1];
                        decodeStringA((byte) scratch, zeroByte, length, decoded);
                        String name = (String) decoded[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = type.getMethod(name, paramTypes);
                        methodCache.put(-92680163, method);
                    }
                    intValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) result[3])[0] = intValue;
                return result;
            }
            // Reflective failures arrive here from the breaks. Throwing the cause, when there is
            // one, exposes the exception raised inside the invoked method.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow never returns normally. It lets checked exceptions leave this method
            // although it declares none.
            throw rethrow(undeclared);
        }
    }

    public static void initNameTable() {
        // Replaces the table that decodeStringA reads. nameTableSeed is set beside it.
        encodedNames = new byte[]{};
        nameTableSeed = 116;
    }

    public static void initMethodNameTable() {
        // Replaces the table that decodeStringB reads, alongside methodTableSeed.
        encodedMethodNames = new byte[]{};
        methodTableSeed = 21;
    }

    /**
     * Decodes an obfuscated string into out[0].
     */
    private static void decodeChars(final short shift, final int lengthSeed, final int charSeed, final int offset, final byte mask, final Object[] out) {
        try {
            // state carries the read index, loop position, current character and previous
            // character between this method and the reflected helper. sb collects the output.
            final DecodeState3 state = new DecodeState3();
            final StringBuilder sb = new StringBuilder();
            int lengthKeyValue = lengthKey;
            Throwable failure;
            failed: {
                int charCount;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKeyValue;
                    args[0] = lengthSeed;
                    Map cache = ReflectionCache.cache;
                    Object method = cache.get(1387733312);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.getSize(0),
                                MotionEvent.axisFromString("") + 941, 16 - (android.os.Process.myPid() >> 22));
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        method = type.getMethod("", paramTypes);
                        cache.put(1387733312, method);
                    }
                    // The character count comes from a reflected static method taking two ints,
                    // cached under key 1387733312. It is given lengthSeed and lengthKey.
                    charCount = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                int fromTable;
                // A count of -1 means the real count is read from a table. fromTable then becomes
                // 1 and is added to the start index below.
                if (charCount == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    // Maps each charBytes entry through a reflected int-to-byte method, cached
                    // under key 42343022, into a local copy. The copy replaces only the local
                    // reference, not the field.
                    byte[] bytes = charBytes;
                    if (bytes != null) {
                        int step = decodeTick + 71;
                        decodeTock = step % 128;
                        byte[] copy;
                        int size;
                        if (step % 2 == 0) {
                            size = bytes.length;
                            copy = new byte[size];
                        } else {
                            size = bytes.length;
                            copy = new byte[size];
                        }
                        for (int index = 0; index < size; index++) {
                            byte raw = bytes[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(42343022);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
                                            "", 0) + 31443),
                                            1804 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            19 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                    byte zero = (byte) 0;
                                    byte zeroByte = (byte) zero;
                                    Object[] decoded = new Object[1];
                                    decodeStringB(zero, zeroByte, (byte) zeroByte, decoded);
                                    method = type.getMethod((String) decoded[0], int.class);
                                    cache.put(42343022, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            copy[index] = byteValue;
                        }
                        bytes = copy;
                    }
                    // With bytes present, the index comes from the reflected two-int method
                    // applied to offset and offsetKey. The count is that table byte XORed with the
                    // low 32 bits of the 64-bit constant, plus lengthKey XORed the same way,
                    // narrowed to byte.
                    if (bytes != null) {
                        byte[] table = charBytes;
                        int offsetKeyValue = offsetKey;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKeyValue;
                            args[0] = offset;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(1387733312);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (android.os.Process.myPid()
                                        >> 22), (KeyEvent.getMaxKeyCode() >> 16) + 940, 16 - View.resolveSize(0, 0));
                                Class[] paramTypes = new Class[2];
                                paramTypes[1] = paramTypes[0] = int.class;
                                method = type.getMethod("", paramTypes);
                                cache.put(1387733312, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        charCount = (byte) ((byte) (int) (table[tableIndex] ^ 0xd6d35beeb685e1d4L)
                                + (int) (lengthKey ^ 0xd6d35beeb685e1d4L));
                    } else {
                        // Without bytes, the count comes from charTable at offset plus the XORed
                        // offsetKey, combined the same way but narrowed to short.
                        charCount = (short) ((short) (int) (charTable[offset + (int) (offsetKey ^ 0xd6d35beeb685e1d4L)]
                                ^ 0xd6d35beeb685e1d4L) + (int) (lengthKey ^ 0xd6d35beeb685e1d4L));
                    }
                }
                // A count of zero or less decodes nothing, so out[0] receives an empty string.
                if (charCount > 0) {
                    // Reading starts at offset + count - 2 + XORed offsetKey + fromTable and walks
                    // backwards: each character below reads state.index and then decrements it.
                    state.index = offset + charCount - 2 + (int) (offsetKey ^ 0xd6d35beeb685e1d4L) + fromTable;
                    int charKeyValue = charKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = sb;
                        args[2] = charKeyValue;
                        args[1] = charSeed;
                        args[0] = state;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(931731501);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollDefaultDelay()
                                    >> 16), TextUtils.indexOf("", "", 0, 0) + 586, 54 - Color.alpha(0));
                            Class[] paramTypes = new Class[4];
                            paramTypes[0] = Object.class;
                            paramTypes[2] = paramTypes[1] = int.class;
                            paramTypes[3] = Object.class;
                            method = type.getMethod("", paramTypes);
                            cache.put(931731501, method);
                        }
                        // The reflected four-argument method, cached under key 931731501, receives
                        // state, charSeed, charKey and sb. The character appended to its result is
                        // state.current as that call left it, and it becomes previous.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] bytes = charBytes;
                    if (bytes != null) {
                        int step = decodeTock + 65;
                        decodeTick = step % 128;
                        int size;
                        byte[] copy;
                        int start;
                        if (step % 2 != 0) {
                            size = bytes.length;
                            copy = new byte[size];
                            start = 1;
                        } else {
                            size = bytes.length;
                            copy = new byte[size];
                            start = 0;
                        }
                        // Fills the local copy with entries XORed with the low byte of the
                        // constant. When step is odd the copy starts at index 1, leaving element 0
                        // as zero. Only the copy's non-null status is used afterwards.
                        for (; start < size; start++) {
                            copy[start] = (byte) (int) (bytes[start] ^ 0xd6d35beeb685e1d4L);
                        }
                        bytes = copy;
                    }
                    int useBytes = bytes != null ? 1 : 0;
                    int position = 1;
                    // Positions 1 through count - 1 each add one character, so the output has
                    // count characters including the first.
                    while (true) {
                        state.position = position;
                        if (state.position >= charCount) {
                            break;
                        }
                        if (useBytes != 0) {
                            decodeTick = (decodeTock + 43) % 128;
                            byte raw = (byte) (int) (charBytes[state.index--] ^ 0xd6d35beeb685e1d4L);
                            // Each character is the previous one plus ((raw + shift) narrowed,
                            // then XOR mask). For example, previous 'a' (97), raw 3, shift 0 and
                            // mask 0 give 100, which is 'd'.
                            state.current = (char) (state.previous + ((byte) (raw + shift) ^ mask));
                        } else {
                            short raw = (short) (int) (charTable[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((short) (raw + shift) ^ mask));
                        }
                        sb.append(state.current);
                        state.previous = state.current;
                        position = state.position + 1;
                    }
                }
                out[0] = sb.toString();
                return;
            }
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
     * Produces size * 4 + 1 characters. The first is base + 97, and each later one subtracts the
     * next table byte, starting at index offset * 2 + 4. For example, size 0 returns one character
     * of value base + 97 and reads no table entry.
     */
    private static void decodeStringA(byte size, short offset, int base, final Object[] out) {
        int index = offset * 2 + 4;
        int value = base + 97;
        byte[] table = encodedNames;
        int last = size * 4;
        byte[] chars = new byte[last + 1];
        int position;
        // With no table, the starting value becomes index minus last, and reading starts one entry
        // later.
        if (table == null) {
            position = 0;
            value = index + -last;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            if (position == last) {
                // The String(bytes, hibyte) constructor with hibyte 0 turns each byte into a char
                // in 0..255, so values wrap through the byte cast stored above.
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            value += -table[index];
            index++;
        }
    }
    
    /**
     * Mirrors decodeStringA but adds table bytes and starts at 118 - 2 * base. The array holds 1 -
     * size * 4 characters, so size 0 gives one character, and size -1 gives five characters read
     * from four table bytes starting at index 4 - offset * 3.
     */
    private static void decodeStringB(final int offset, byte base, byte size, final Object[] out) {
        int value = 118 - base * 2;
        int scaled = size * 4;
        byte[] table = encodedMethodNames;
        int index = 4 - offset * 3;
        byte[] chars = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        // With no table, the starting value is shifted by last and reading starts one entry later.
        if (table == null) {
            value = last + value;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(chars, 0);
                return;
            }
            value += table[index];
            index++;
            position = next;
        }
    }
    
    public static Message2 create(final CryptogramParser.DataTag dataTag, final byte[] array) {
        // The constructor handles the payload. The counter update afterwards is the only other
        // effect of this factory.
        final Message2 message2 = new Message2(dataTag, array);
        final int next = tick + 99;
        tock = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return message2;
    }
    
    public static Message2 createEmpty(final CryptogramParser.DataTag dataTag) {
        // Builds a message with a zero-length payload, so serialize emits the tag code, a length
        // of zero, and no payload bytes.
        final Message2 message2 = new Message2(dataTag, new byte[0]);
        tick = (tock + 43) % 128;
        return message2;
    }
    
    public final byte[] serialize() {
        // Order matters to readers of the output: tag code first, then the payload length as
        // FluentOutputStream.writeLength encodes it, then the payload bytes.
        final byte[] byteArray = new FluentOutputStream().write(this.tag.code).writeLength(this.payload.length).write(this.payload).toByteArray();
        tick = (tock + 101) % 128;
        return byteArray;
    }
    
    @Override
    public String toString() {
        // Tag enum name, a single space, then HexUtils.toHex of the payload.
        final String string = this.tag.name() + ' ' + HexUtils.toHex(this.payload);
        final int next = tock + 95;
        tick = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return string;
    }

    /**
     * Throws its argument under an unchecked cast to the type variable T, so checked exceptions
     * pass without a throws clause. The RuntimeException return type only lets callers write throw
     * rethrow(x), because the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Wraps an ApduConnection and keeps at most one open Session on it. establishSession,
 * establishCardSession and resumeSession refuse to start while the remembered session is still
 * open. Each selects the SEOS application first when the connection asks for it, then hands the
 * channel to a new SessionImpl and remembers it. readAlgorithmInfo reuses the remembered session's
 * selection result, or else runs a fresh selection without secure messaging. close shuts the
 * session and, when the connection is Closeable, the channel too. A separate static routine,
 * checkContext, builds a four-slot result and, given a Context, compares values reached
 * reflectively through it with two expected values; the static decoding helpers, tables and
 * rolling counters below serve it.
 */
package com.assaabloy.seos.access;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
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

import com.assaabloy.lorvotor.api.analytics.device.IntMath;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.auth.GenesisPrivacyKeyset;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.SelectionCommands;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.assaabloy.seos.access.domain.AlgorithmInfo;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.util.SeosException;
import com.codec.runtime.CipherState;
import com.codec.runtime.DecodeState;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Represents a connection to an SEOS secure element.
 */
public class SeosConnection {
    /**
     * Byte table read by decodeByteString, one byte per step. Its first element is also used as
     * the count, start and seed whenever checkContext decodes the name of the method it caches. It
     * is assigned in initByteTableA, which the static block calls.
     */
    private static byte[] byteTableA;
    /**
     * Assigned together with byteTableA in initByteTableA.
     */
    private static int byteKeyOffset;
    /**
     * Byte table read by decodeByteStringAlt, which decryptWithTable uses to name its two column
     * and index methods before caching them. It is assigned in initByteTableB.
     */
    private static byte[] byteTableB;
    /**
     * The static block sets this to 0 and then, through initByteTableB, to 195, so 195 is the
     * value seen at run time. decryptWithTable masks it with 5 to seed one method-name decoding.
     */
    private static int intKeyState;
    /**
     * Shared rolling counter, kept in the range 0 to 127 by modulo 128. decryptChars and
     * decryptWithTable update it and test the parity of sums built from it to choose branches.
     * Because the counter is shared, the path taken by one decoding depends on every decoding run
     * before it.
     */
    private static int rollingIndexA;
    /**
     * Partner of rollingIndexA, updated the same way in the same helpers. Most updates compute one
     * counter from the other plus a constant. For example, rollingIndexA 10 gives rollingIndexB
     * (10 + 121) % 128 = 3 inside the decryptChars loop.
     */
    private static int rollingIndexB;
    /**
     * Passed as the second int argument to the per-character mixing method in decryptChars, so
     * every character of every decryptChars call is mixed with the same seed.
     */
    private static int hashSeed;
    /**
     * Substitution table for decryptWithTable. Each call maps it element by element into a fresh
     * array and reads only the copy, so this array itself is never written after the static block.
     */
    private static char[] charTable;
    /**
     * Mapped by the same method as charTable at the start of each decryptWithTable call. The
     * mapped value acts as the row width of the table, with index row * key + column, and is
     * passed as the int arguments of the column and index methods.
     */
    private static char charKey;

    /**
     * The one channel shared by every session this object creates. It is never replaced; close
     * shuts it only when it is Closeable.
     */
    private final ApduConnection apduConnection;
    /**
     * The last session that finished establishing or resuming, or null before any has. The session
     * methods read it to refuse a second open session, and readAlgorithmInfo uses it as a
     * shortcut.
     */
    private Session currentSession;

    static {
        // intKeyState is set before initByteTableB runs, so the 195 assigned there overrides this
        // 0.
        intKeyState = 0;
        initByteTableB();
        // The rolling counters start at 0 and 1. From here on, only the decoding helpers change
        // them.
        rollingIndexA = 0;
        rollingIndexB = 1;
        initByteTableA();
        // hashSeed, charTable and charKey are fixed here and only read later. decryptWithTable
        // copies charTable rather than changing it.
        hashSeed = -1860099804;
        charTable = new char[]{};
        charKey = '\u52e7';
    }

    /**
     * Creates a new SeosConnection on top of given ApduConnection.
     * @param apduConnection to send commands to secure element
     */
    public SeosConnection(ApduConnection apduConnection) {
        // Only the channel is stored; currentSession stays null until an establish or resume call
        // succeeds, so readAlgorithmInfo selects afresh until then.
        this.apduConnection = apduConnection;
    }

    /**
     * Builds a four-element result array: two single-int arrays holding the given flags, a null slot
     * and a single-int array filled by a reflectively resolved method. When a context is given, its
     * reflectively looked up entries are compared against two expected values first; a match changes
     * the second flag and the arguments passed to that method. Any failure while comparing falls back
     * to the default result.
     */
    public static Object[] checkContext(Context context, int flags, int code) {
        // Every throwable escaping the body, checked or not, is passed to rethrow, so this method
        // declares no exceptions yet can still raise checked ones.
        try {
            // The same cache key is used on all three return paths. Whichever path resolves the
            // three-int method first stores it, and the others reuse it without resolving again.
            Integer cacheKey = -92680163;
            // Boxed once and passed as the second argument on the null-context path and the
            // default path; the matching path passes 16 there instead.
            Integer zero = 0;
            // Without a context there is nothing to compare, so this path returns at once. Both
            // flag slots hold flags unchanged, slot 2 is null, and slot 3 receives the reflective
            // method's result.
            if (context == null) {
                Object[] result = new Object[4];
                int[] first = (int[]) (result[0] = new int[1]);
                int[] second = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                first[0] = flags;
                second[0] = flags;
                result[2] = null;
                // Derived only from flags. Overflow in the int multiplications wraps silently, and
                // the result becomes the third argument of the reflective call.
                int mixed = (~(flags | 0x3fbd55ff) | 0x30880106) * 366
                        + ((~(0x358c417f | flags) | 0x3ab91586) * -366 - 1755831546);
                try {
                    Object[] args = new Object[3];
                    args[2] = mixed;
                    args[1] = zero;
                    args[0] = code;
                    // Looks up the method under cacheKey and resolves it only on the first miss.
                    // The map is shared with the other helpers, which use different keys.
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(cacheKey);
                    if (method == null) {
                        float fraction = TypedValue.complexToFloat(0);
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        // The arguments come from platform calls with fixed results:
                        // complexToFloat(0) is 0.0, giving char 0; elapsedRealtimeNanos is
                        // positive, giving 1844 - 1 = 1843; indexOf on an empty string is -1,
                        // giving 19 + 1 = 20. So the call is resolveClass(0, 1843, 20).
                        Class type = (Class) ReflectionCache.resolveClass(
                                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                1844 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1),
                                19 - TextUtils.indexOf("", '0'));
                        byte seed = (byte) byteTableA[0];
                        byte start = (byte) seed;
                        Object[] name = new Object[1];
                        decodeByteString(seed, start, (byte) start, name);
                        Class[] types = new Class[3];
                        types[0] = int.class;
                        types[1] = int.class;
                        types[2] = int.class;
                        // The method name is decoded from byteTableA, and the parameter types must
                        // be exactly three ints, or getMethod throws before anything is cached.
                        method = type.getMethod((String) name[0], types);
                        cache.put(cacheKey, method);
                    }
                    // Invoked with a null receiver, so the method must be static. Its Integer
                    // result is unboxed into the single slot of result[3].
                    int value = (Integer) ((Method) method).invoke(null, args);
                    ((int[]) result[3])[0] = value;
                    return result;
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Everything from here to the comparison loop sits in one try. Any failure while
            // building the expected values, looking up data through the context or parsing entries
            // skips straight to the default result below.
            try {
                // Both copies hold the same complement of flags and feed the key arithmetic below.
                int notFlags = ~flags;
                int notFlagsCopy = ~flags;

                Object[] expected;
                String firstValue;
                {
                    // indexOf on an empty string returns -1, so one is 1. Since ((a | b) << 1) -
                    // (a ^ b) equals a + b, classNameLength is 1 + 0x25 = 38.
                    int one = -TextUtils.indexOf("", '0', 0);
                    int classNameLength = ((one | 0x25) << 1) - (one ^ 0x25);
                    int unit = -TextUtils.lastIndexOf("", '0');
                    int base = (unit | 0xfffffef3) * 983 + (unit * -1965 - -263712);
                    int notUnit = ~unit;
                    int masked = ~(0xfffffef3 | notFlags);
                    int scaled = (notUnit ^ masked | masked & notUnit) * -983;
                    int notUnitCopy = ~unit;
                    int low = ~(notUnitCopy & notFlagsCopy | notUnitCopy ^ notFlagsCopy);
                    int high = ~(notUnit ^ 0x10c | notUnit & 0x10c);
                    int rotation = 21 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] className = new Object[1];
                    // The first two arguments are the length and offset of the decoded name. Each
                    // offset here is a sum folded through identities such as (a & b) + (a | b) = a
                    // + b, and some include the flags complement.
                    decryptChars(classNameLength, ((base | scaled) << 1) - (base ^ scaled) - ~((low & high | low ^ high) * 983) - 1,
                            true, "", rotation, className);
                    // An array of the decoded class with exactly two slots, one per expected
                    // value. The comparison loop below walks both.
                    expected = (Object[]) Array.newInstance(Class.forName((String) className[0]), 2);
                    int blue = Color.blue(0);
                    int blueBase = blue * -1965 + 30504;
                    int blueScaled = (blue ^ 0xffffffe0 | blue & ~0x1f) * 983;
                    int blueSum = (blueBase ^ blueScaled) + ((blueScaled & blueBase) << 1);
                    int notBlue = ~blue;
                    int blueMask = ~(0xffffffe0 ^ notFlags | ~0x1f & notFlags);
                    int blueTerm = (notBlue ^ blueMask | blueMask & notBlue) * -983;
                    int blueLow = ~(notBlue & notFlags | notBlue ^ notFlags);
                    int notBlueCopy = ~blue;
                    int blueHigh = ~(notBlueCopy & 0x1f | notBlueCopy ^ 0x1f);
                    long nanos = SystemClock.elapsedRealtimeNanos();
                    int nanosSign = nanos < 0L ? -1 : nanos == 0L ? 0 : 1;
                    int signScaled = nanosSign * -464;
                    int signBase = (signScaled ^ 0xfffeaae2) + ((signScaled & ~0x1551d) << 1);
                    int notSign = ~nanosSign;
                    int flagBits = flags ^ 0x5e | flags & 0x5e;
                    int notFlagBits = ~flagBits;
                    int signTerm = (notSign ^ notFlagBits | notFlagBits & notSign) * -465;
                    int signSum = (signBase ^ signTerm) + ((signBase & signTerm) << 1);
                    int signExtra = (~(notSign & flags | notSign ^ flags) | 0x5e) * 930;
                    int notSignCopy = ~nanosSign;
                    Object[] decoded = new Object[1];
                    // The byte key is built from flags and from the sign of elapsedRealtimeNanos,
                    // so the key depends on the flags argument.
                    decryptWithTable((blueLow & blueHigh | blueLow ^ blueHigh) * 983 + ((blueSum ^ blueTerm) + ((blueSum & blueTerm) << 1)),
                            "",
                            (byte) (((signSum | signExtra) << 1) - (signSum ^ signExtra)
                                    - ~((notSignCopy & flagBits | flagBits ^ notSignCopy) * 465) - 1), decoded);
                    firstValue = (String) decoded[0];
                }
                {
                    // The first expected value is built by passing the decoded string to the
                    // String constructor of a decoded class.
                    Object[] ctorArgs = {firstValue};
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // convertQuartSecToDecDegrees(0) is 0.0, so sign is 0 and the name length is
                    // (0 | 0x26) * 2 - (0 ^ 0x26) = 38.
                    int sign = -(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    int before = TextUtils.getOffsetBefore("", 0);
                    int rotation = 20 - ~KeyEvent.keyCodeFromString("");
                    Object[] typeName = new Object[1];
                    decryptChars(((sign | 0x26) << 1) - (sign ^ 0x26), (before & 0x10d) + (before | 0x10d), true,
                            "", rotation, typeName);
                    // getDeclaredConstructor also accepts a non-public constructor. If the class
                    // has no String constructor, the exception ends the comparison and the default
                    // result is returned.
                    expected[0] = Class.forName((String) typeName[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                }
                String secondValue;
                {
                    // getPackedPositionChild(0L) is -1, so length is (-1 & 0x20) + (-1 | 0x20) =
                    // 32 + -1 = 31.
                    int child = ExpandableListView.getPackedPositionChild(0L);
                    int length = (child & 0x20) + (child | 0x20);
                    int keyCode = -KeyEvent.keyCodeFromString("");
                    int base = keyCode * 765 - 7635;
                    int bits = notFlagsCopy ^ keyCode | notFlagsCopy & keyCode;
                    int notBits = ~bits;
                    int scaled = -(-((notBits ^ 5 | notBits & 5) * 764));
                    int sum = (base & scaled) + (base | scaled);
                    int notKeyCode = ~keyCode;
                    int low = ~(notKeyCode ^ 5 | notKeyCode & 5);
                    int high = ~(notFlags ^ 5 | notFlags & 5);
                    int term = (low ^ high | low & high) * -1528;
                    int total = ((sum | term) << 1) - (sum ^ term);
                    int masked = ~(notKeyCode | 5);
                    int cleared = ~(0xfffffffa ^ keyCode | keyCode & ~5);
                    int merged = cleared & masked | masked ^ cleared;
                    int notBitsCopy = ~bits;
                    int extra = -(-((merged & notBitsCopy | merged ^ notBitsCopy) * 764));
                    Object[] decoded = new Object[1];
                    // The byte key sums total and extra through (a ^ b) + ((a & b) << 1) = a + b,
                    // and both depend on flags.
                    decryptWithTable(length, "", (byte) ((total ^ extra) + ((extra & total) << 1)), decoded);
                    secondValue = (String) decoded[0];
                }
                {
                    Object[] ctorArgs = {secondValue};
                    // getDefaultSize(0, 0) returns 0, so the name length is (0 | 0x26) * 2 - 0x26
                    // = 38, the same as for expected[0].
                    int size = -(-View.getDefaultSize(0, 0));
                    int index = -TextUtils.indexOf("", "", 0);
                    int scaled = index * -464;
                    int notIndex = ~index;
                    int bits = flags ^ 0x10d | flags & 0x10d;
                    int notBits = ~bits;
                    int low = ~(notIndex ^ flags | notIndex & flags);
                    int sum = (low & 0x10d | low ^ 0x10d) * 930
                            + ((notBits & notIndex | notIndex ^ notBits) * -465 + ((scaled ^ 0xfffc2fd3) + ((scaled & ~0x3d02c) << 1)));
                    int extra = -(-((notIndex & bits | bits ^ notIndex) * 465));
                    int rotation = 20 - ~-(-Color.green(0));
                    Object[] typeName = new Object[1];
                    decryptChars(((size | 0x26) << 1) - (size ^ 0x26), (sum & extra) + (extra | sum), true,
                            "", rotation, typeName);
                    // The second expected value is built the same way as the first, from a
                    // separately decoded string and class.
                    expected[1] = Class.forName((String) typeName[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                }
                Object contextResult;
                {
                    // complexToFloat(0) is 0.0, so length is 23. indexOf on an empty string is -1,
                    // so the key is (-1 & 0x7d) + (-1 | 0x7d) = 0x7d - 1 = 124.
                    float fraction = TypedValue.complexToFloat(0);
                    int length = 23 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                    int index = -(-TextUtils.indexOf("", '0', 0));
                    Object[] typeName = new Object[1];
                    decryptWithTable(length, "", (byte) ((index & 0x7d) + (index | 0x7d)), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    int slop = -(ViewConfiguration.getEdgeSlop() >> 16);
                    int touchSlop = -(ViewConfiguration.getWindowTouchSlop() >> 8);
                    int base = touchSlop * 165 - 45314;
                    int mask = ~(notFlagsCopy ^ 0x116 | notFlagsCopy & 0x116);
                    int scaled = -(-((mask & touchSlop | touchSlop ^ mask) * -328));
                    int sum = ((base | scaled) << 1) - (base ^ scaled) - ~((touchSlop ^ flags | touchSlop & flags) * 164) - 1;
                    int low = ~(~touchSlop | 0xfffffee9) | ~(~0x116 & flags | 0xfffffee9 ^ flags);
                    int bits = touchSlop & notFlagsCopy | notFlagsCopy ^ touchSlop;
                    int high = ~(bits & 0x116 | bits ^ 0x116);
                    int extra = (high & low | low ^ high) * 164;
                    int measured = View.resolveSizeAndState(0, 0, 0);
                    Object[] methodName = new Object[1];
                    decryptChars((slop & 0x11) + (slop | 0x11), (sum ^ extra) + ((extra & sum) << 1), true,
                            "", (measured & 9) + (measured | 9), methodName);
                    // A no-argument method of the decoded type, invoked on the context itself; its
                    // return value is the receiver of the lookup call below.
                    contextResult = type.getMethod((String) methodName[0], null).invoke(context, null);
                }
                Object contextValue;
                {
                    // axisFromString("") returns -1, so the length is (-1 & 0x18) + (-1 | 0x18) =
                    // 24 - 1 = 23.
                    int axis = -(-MotionEvent.axisFromString(""));
                    int pidBits = android.os.Process.myPid() >> 22;
                    Object[] typeName = new Object[1];
                    decryptWithTable((axis & 0x18) + (axis | 0x18), "", (byte) ((pidBits & 0x7c) + (pidBits | 0x7c)), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    // Color.alpha(0) is 0 and ~0 is -1, so length is 13 - (-1) = 14.
                    int length = 13 - ~-(-Color.alpha(0));
                    int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 277;
                    float distance = PointF.length(0.0F, 0.0F);
                    int sign = -(distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
                    Object[] methodName = new Object[1];
                    decryptChars(length, offset, true, "", (sign & 8) + (sign | 8), methodName);
                    // A second no-argument method invoked on the context. Its value is passed
                    // below as the String parameter of the lookup; anything that is not a String
                    // fails the invoke and leads to the default result.
                    contextValue = type.getMethod((String) methodName[0], null).invoke(context, null);
                }
                Object lookupResult;
                {
                    // The lookup takes a String and an int, filled with contextValue and 64 in
                    // that order.
                    Object[] lookupArgs = new Object[2];
                    lookupArgs[1] = 64;
                    lookupArgs[0] = contextValue;
                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int sign = -(timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
                    int child = -ExpandableListView.getPackedPositionChild(0L);
                    Object[] typeName = new Object[1];
                    decryptWithTable(((sign | 0x22) << 1) - (sign ^ 0x22), "",
                            (byte) ((child ^ 0x3b) + ((child & 0x3b) << 1)), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    int priority = -(-(android.os.Process.getThreadPriority(0) + 20 >> 6));
                    long realtime = SystemClock.elapsedRealtime();
                    int realtimeSign = -(-(realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
                    Object[] methodName = new Object[1];
                    decryptWithTable(((priority | 0xe) << 1) - (priority ^ 0xe), "",
                            (byte) (((realtimeSign | 0x43) << 1) - (realtimeSign ^ 0x43)), methodName);
                    // Invoked on contextResult, not on the context, so the two earlier calls must
                    // both succeed before this one can run.
                    lookupResult = type.getMethod((String) methodName[0], String.class, int.class).invoke(contextResult, lookupArgs);
                }
                Object[] entries;
                {
                    long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                    int length = 29 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
                    int offset = View.resolveSizeAndState(0, 0, 0) + 275;
                    int pressed = ViewConfiguration.getPressedStateDuration() >> 16;
                    Object[] typeName = new Object[1];
                    // This name is decoded without reversal (false), unlike the class names
                    // earlier in this method.
                    decryptChars(length, offset, false, "", (pressed & 7) + (pressed | 7), typeName);
                    Class<?> type = Class.forName((String) typeName[0]);
                    int repeat = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int scaled = repeat * -500;
                    int mask = ~(0xfffffff5 ^ repeat | ~0xa & repeat);
                    int notRepeat = ~repeat;
                    int bits = notRepeat | 0xa;
                    int cleared = ~(bits ^ flags | bits & flags);
                    int sum = ((scaled | 0xffffec78) << 1) - (scaled ^ 0xffffec78) - ~((mask ^ cleared | mask & cleared) * 501)
                            - 1;
                    int notRepeatCopy = ~repeat;
                    int extra = -(-(~(notRepeatCopy & ~0xa | notRepeatCopy ^ 0xfffffff5) * 1002));
                    int merged = notRepeat ^ notFlags | notRepeat & notFlags;
                    float minVolume = AudioTrack.getMinVolume();
                    byte fieldKey = (byte) (2 - ~-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    Object[] fieldName = new Object[1];
                    decryptWithTable((sum & extra) + (extra | sum) - ~(~(merged & 0xa | merged ^ 0xa) * 501) - 1,
                            "", fieldKey, fieldName);
                    // A public field of the lookup result, read as an Object array. A null field
                    // makes entries.length throw, which leads to the default result.
                    entries = (Object[]) type.getField((String) fieldName[0]).get(lookupResult);
                }
                // Entries are tried in order, and the first one whose parsed value equals either
                // expected value decides the result.
                int entryCount = entries.length;
                for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                    Object entry = entries[entryIndex];
                    String factoryArg;
                    {
                        // getOffsetBefore("", 0) is 0, so the factory argument string is 5
                        // characters long.
                        int length = 5 - TextUtils.getOffsetBefore("", 0);
                        long uptime = SystemClock.uptimeMillis();
                        int sign = -(uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                        Object[] decoded = new Object[1];
                        decryptWithTable(length, "", (byte) (((sign | 0x71) << 1) - (sign ^ 0x71)), decoded);
                        factoryArg = (String) decoded[0];
                    }
                    Object factory;
                    {
                        // A fresh factory is obtained for each entry by a static method taking one
                        // String.
                        Object[] factoryArgs = {factoryArg};
                        int mirror = -AndroidCharacter.getMirror('0');
                        int base = mirror * 465 - 39355;
                        int mask = ~(0xffffffaa ^ notFlags | ~0x55 & notFlags);
                        int bits = 0xffffffaa | mirror;
                        int notBits = ~bits;
                        int low = mask ^ notBits | notBits & mask;
                        int cleared = ~(notFlags ^ mirror | notFlags & mirror);
                        int term = (low ^ cleared | low & cleared) * 464;
                        int flagged = ~mirror | flags;
                        int sum = (base & term) + (base | term) - ~((flagged & ~0x55 | flagged ^ 0xffffffaa) * -464) - 1;
                        int extra = -(-((~bits | ~(mirror & flags | mirror ^ flags)) * 464));
                        // getMaxKeyCode() shifted right by 16 is 0 for any key-code count below
                        // 65536, which leaves the offset at 0x116.
                        int maxKey = -(-(KeyEvent.getMaxKeyCode() >> 16));
                        int deadChar = -KeyEvent.getDeadChar(0, 0);
                        Object[] typeName = new Object[1];
                        decryptChars((sum ^ extra) + ((extra & sum) << 1), (maxKey ^ 0x116) + ((maxKey & 0x116) << 1), false,
                                "", ((deadChar | 0x23) << 1) - (deadChar ^ 0x23), typeName);
                        Class<?> type = Class.forName((String) typeName[0]);
                        int last = TextUtils.lastIndexOf("", '0');
                        int lastScaled = last * 569;
                        int lastMask = ~(~last | 0xfffffff3);
                        int notLast = ~last;
                        int lastCleared = ~(notLast ^ notFlagsCopy | notLast & notFlagsCopy);
                        int lastLow = lastMask ^ lastCleared | lastMask & lastCleared;
                        int lastHigh = ~(0xfffffff3 ^ notFlagsCopy | ~0xc & notFlagsCopy);
                        int lastSum = (lastScaled ^ 0x1aac) + ((lastScaled & 0x1aac) << 1)
                                - ~-(-((lastLow ^ lastHigh | lastLow & lastHigh) * -1136)) - 1;
                        int outer = ~(notLast | flags);
                        int outerMask = ~(0xfffffff3 ^ flags | ~0xc & flags);
                        int outerBits = outer ^ outerMask | outer & outerMask;
                        int lastFlags = last & notFlags | notFlags ^ last;
                        int lastFlagsMask = ~(lastFlags | 0xc);
                        int lastTerm = -(-((outerBits ^ lastFlagsMask | outerBits & lastFlagsMask) * -568));
                        int lastTotal = (lastSum & lastTerm) + (lastTerm | lastSum);
                        int notLastFlags = ~lastFlags;
                        int notFlagsMask = ~(notFlagsCopy | 0xc);
                        int combined = notLastFlags & notFlagsMask | notLastFlags ^ notFlagsMask;
                        int widened = 0xfffffff3 | notLast;
                        int narrowed = ~(widened & flags | widened ^ flags);
                        int lastExtra = (combined & narrowed | combined ^ narrowed) * 568;
                        int cacheSize = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        Object[] methodName = new Object[1];
                        decryptWithTable((lastTotal ^ lastExtra) + ((lastExtra & lastTotal) << 1), "",
                                (byte) ((cacheSize ^ 1) + ((cacheSize & 1) << 1)), methodName);
                        // Invoked with a null receiver, so the factory method must be static.
                        factory = type.getMethod((String) methodName[0], String.class).invoke(null, factoryArgs);
                    }
                    byte[] entryBytes;
                    {
                        // MeasureSpec.getMode(0) is 0, so the type-name length is 0x1c, that is
                        // 28.
                        int mode = -View.MeasureSpec.getMode(0);
                        int length = (mode & 0x1c) + (mode | 0x1c);
                        int last = TextUtils.lastIndexOf("", '0');
                        int base = last * 141 - 7784;
                        int notLast = ~last;
                        int mask = ~(notLast ^ 0x38 | notLast & 0x38);
                        int notLastCopy = ~last;
                        int bits = notLastCopy ^ flags | notLastCopy & flags;
                        int notBits = ~bits;
                        int scaled = -(-((mask ^ notBits | mask & notBits) * -280));
                        int notBitsCopy = ~bits;
                        int cleared = ~(0xffffffc7 ^ flags | ~0x38 & flags);
                        int sum = (notBitsCopy ^ cleared | notBitsCopy & cleared) * 140 + (((base | scaled) << 1) - (scaled ^ base));
                        int low = ~(notLast ^ 0xffffffc7 | notLast & ~0x38 | flags);
                        int merged = notLast ^ notFlagsCopy | notLast & notFlagsCopy;
                        int high = ~(merged & 0x38 | merged ^ 0x38);
                        int combined = low & high | low ^ high;
                        int shifted = ~0x38 & notFlagsCopy | 0xffffffc7 ^ notFlagsCopy;
                        int narrowed = ~(shifted & last | shifted ^ last);
                        int extra = -(-((combined & narrowed | combined ^ narrowed) * 140));
                        Object[] typeName = new Object[1];
                        decryptWithTable(length, "", (byte) (((sum | extra) << 1) - (sum ^ extra)), typeName);
                        Class<?> type = Class.forName((String) typeName[0]);
                        // getPackedPositionGroup(0L) is 0, so methodLength is 10 - (-1) = 11.
                        int methodLength = 10 - ~ExpandableListView.getPackedPositionGroup(0L);
                        int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 281;
                        int rotation = MotionEvent.axisFromString("") + 6;
                        Object[] methodName = new Object[1];
                        decryptChars(methodLength, offset, true, "", rotation, methodName);
                        // A no-argument method on the entry must return a byte array; a different
                        // return type fails the cast, and the default result is used.
                        entryBytes = (byte[]) type.getMethod((String) methodName[0], null).invoke(entry, null);
                    }
                    // The entry bytes are wrapped in memory so the factory can read them as a
                    // stream. The stream is local to this entry and not reused.
                    ByteArrayInputStream stream = new ByteArrayInputStream(entryBytes);
                    Object parsed;
                    {
                        Object[] parseArgs = {stream};
                        int trimmed = -TextUtils.getTrimmedLength("");
                        int length = (trimmed & 0x25) + (trimmed | 0x25);
                        // The offset is the low byte of the modifier meta-state mask plus 0x117,
                        // folded through (a & b) + (a | b) = a + b.
                        int meta = -(-(byte) KeyEvent.getModifierMetaStateMask());
                        int positionType = -ExpandableListView.getPackedPositionType(0L);
                        int bits = positionType ^ flags | positionType & flags;
                        int rotationBase = (~(0xffffffdc | positionType) | ~(notFlagsCopy ^ positionType | notFlagsCopy & positionType)) * 676
                                + (positionType * 677 - 23625 - ~-(-((bits & ~0x23 | bits ^ 0xffffffdc) * -676)) - 1);
                        int notType = ~positionType;
                        int low = ~(notType & ~0x23 | notType ^ 0xffffffdc);
                        int high = ~(0xffffffdc ^ notFlags | ~0x23 & notFlags);
                        int combined = low & high | low ^ high;
                        int typeBits = positionType & 0x23 | positionType ^ 0x23;
                        int cleared = ~(typeBits & flags | typeBits ^ flags);
                        int rotationExtra = -(-((cleared & combined | combined ^ cleared) * 676));
                        Object[] typeName = new Object[1];
                        decryptChars(length, (meta & 0x117) + (meta | 0x117), false,
                                "", ((rotationBase | rotationExtra) << 1) - (rotationExtra ^ rotationBase), typeName);
                        Class<?> type = Class.forName((String) typeName[0]);
                        int methodLength = 18 - ~-ExpandableListView.getPackedPositionGroup(0L);
                        int index = -TextUtils.indexOf("", "");
                        int offset = (index & 0x119) + (index | 0x119);
                        int priority = android.os.Process.getThreadPriority(0);
                        int scaled = -(-(priority * 517));
                        int base = (~0x283b & scaled) + (scaled | 0xffffd7c4);
                        int notPriority = ~priority;
                        int mask = ~(notPriority ^ flags | notPriority & flags) | ~(notFlags ^ 0x14 | notFlags & 0x14);
                        int narrowed = ~(notFlagsCopy | priority);
                        int term = (mask & narrowed | mask ^ narrowed) * -516;
                        int sum = (base ^ term) + ((term & base) << 1);
                        int widened = notPriority & ~0x14 | 0xffffffeb ^ notPriority;
                        int inner = ~(widened & flags | widened ^ flags);
                        int outer = ~(0xffffffeb | notFlags | priority);
                        int extra = (inner & outer | inner ^ outer) * 516;
                        int total = (sum ^ extra) + ((extra & sum) << 1);
                        int adjust = -(-((~(0xffffffeb ^ priority | ~0x14 & priority)
                                | ~(priority | notFlags)) * 516));
                        // The rotation passed below is derived from thread priority and flags
                        // through several folded sums, so it differs with the calling thread's
                        // priority.
                        int shift = -((total & adjust) + (adjust | total) >> 6);
                        int shiftScaled = shift * 503;
                        int shiftBase = ((shiftScaled | 0x1794) << 1) - (shiftScaled ^ 0x1794);
                        int shiftTerm = -(-((shift | 0xc) * -502));
                        int shiftSum = (shiftBase ^ shiftTerm) + ((shiftTerm & shiftBase) << 1);
                        int notShift = ~shift;
                        int shiftMask = ~(notShift & notFlagsCopy | notShift ^ notFlagsCopy) | ~(notShift ^ 0xfffffff3 | notShift & ~0xc);
                        int shiftCleared = ~(shift ^ 0xc | shift & 0xc | flags);
                        int shiftExtra = -(-((shiftMask & shiftCleared | shiftMask ^ shiftCleared) * -502));
                        int shiftTotal = (shiftSum & shiftExtra) + (shiftExtra | shiftSum);
                        int notShiftCopy = ~shift;
                        int shiftBits = notShiftCopy & notFlagsCopy | notShiftCopy ^ notFlagsCopy;
                        int shiftTail = (~(shiftBits & 0xc | shiftBits ^ 0xc) | shiftCleared) * 502;
                        Object[] methodName = new Object[1];
                        decryptChars(methodLength, offset, true,
                                "", (shiftTotal ^ shiftTail) + ((shiftTail & shiftTotal) << 1), methodName);
                        // Parsing method of the factory, taking an InputStream; its return value
                        // is the object compared with the expected values.
                        parsed = type.getMethod((String) methodName[0], InputStream.class).invoke(factory, parseArgs);
                    }
                    // Walks both expected values for the current entry. An entry that matches
                    // neither moves the outer loop to the next entry.
                    int candidateIndex = 0;
                    while (candidateIndex < 2) {
                        Object expectedValue = expected[candidateIndex];
                        Object candidate;
                        {
                            int alpha = -Color.alpha(0);
                            int length = ((alpha | 0x22) << 1) - (alpha ^ 0x22);
                            int mode = View.MeasureSpec.getMode(0);
                            int scaled = mode * -112;
                            int mask = ~(0xfffffeee ^ notFlags | ~0x111 & notFlags);
                            int base = (scaled & ~0x776f) + (scaled | 0xffff8890)
                                    - ~-(-((mask & mode | mode ^ mask) * 226)) - 1;
                            int notMode = ~mode;
                            int low = ~(notMode ^ 0x111 | notMode & 0x111);
                            int high = ~(notMode & flags | notMode ^ flags);
                            int combined = high & low | low ^ high;
                            int widened = ~0x111 & notFlags | 0xfffffeee ^ notFlags;
                            int narrowed = ~(widened & mode | widened ^ mode);
                            int extra = -(-((narrowed & combined | combined ^ narrowed) * -113));
                            int rotation = 8 - TextUtils.getOffsetBefore("", 0);
                            Object[] typeName = new Object[1];
                            decryptChars(length, ~(~0x111 & flags | 0xfffffeee ^ flags) * 113 + ((base & extra) + (extra | base)), false,
                                    "", rotation, typeName);
                            Class<?> type = Class.forName((String) typeName[0]);
                            int alphaCopy = -(-Color.alpha(0));
                            int positionType = -ExpandableListView.getPackedPositionType(0L);
                            Object[] methodName = new Object[1];
                            decryptWithTable((alphaCopy & 0x17) + (alphaCopy | 0x17), "",
                                    (byte) (((positionType | 0x39) << 1) - (positionType ^ 0x39)), methodName);
                            // A no-argument method on the parsed object yields the candidate
                            // compared with expected[candidateIndex].
                            candidate = type.getMethod((String) methodName[0], null).invoke(parsed, null);
                        }
                        // equals is called on the expected value, so a null candidate simply
                        // counts as a mismatch.
                        if (!expectedValue.equals(candidate)) {
                            // step is candidateIndex + 0x6a, and ~0x68 equals 0xffffff97, so the
                            // next line adds -0x69. Together they add 1: index 0 becomes 1, and 1
                            // becomes 2, which ends the loop.
                            int step = ((candidateIndex | 0x6a) << 1) - (candidateIndex ^ 0x6a);
                            candidateIndex = (step & ~0x68) + (step | 0xffffff97);
                            continue;
                        }
                        // On the first match the result differs from the default in two ways: the
                        // second flag slot has its lowest bit toggled, and the middle argument is
                        // 16 instead of 0.
                        Object[] matched = new Object[4];
                        int[] first = (int[]) (matched[0] = new int[1]);
                        int[] second = (int[]) (matched[1] = new int[1]);
                        matched[3] = new int[1];
                        first[0] = flags;
                        // ~(flags & 1) & (flags | 1) equals flags ^ 1. For example, flags 4
                        // becomes 5 and flags 5 becomes 4.
                        second[0] = ~(flags & 1) & (flags | 1);
                        matched[2] = null;
                        // Built from the complement of flags with different constants from the
                        // other two paths, so each path passes its own third argument.
                        int mixed = (~(0xc615bb91 | notFlags) | 0x6fd5c1b) * 494
                                + ((0xc6fdff9b | notFlags) * 494 - 2008737318);
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = 16;
                        args[0] = code;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(cacheKey);
                        if (method == null) {
                            // Color.rgb(0, 0, 0) is 0xff000000, that is -16777216, so the tag is
                            // char 0. Positive uptime gives 1 + 1842 = 1843, and a pid below 2^22
                            // gives 20. These are the same arguments as on the null-context path.
                            char tag = (char) (Color.rgb(0, 0, 0) + 16777216);
                            long uptime = SystemClock.uptimeMillis();
                            Class resolved = (Class) ReflectionCache.resolveClass(tag,
                                    (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 1842,
                                    20 - (android.os.Process.myPid() >> 22));
                            byte seed = (byte) byteTableA[0];
                            byte start = (byte) seed;
                            Object[] name = new Object[1];
                            decodeByteString(seed, start, (byte) start, name);
                            Class[] types = new Class[3];
                            types[0] = int.class;
                            types[1] = int.class;
                            types[2] = int.class;
                            method = resolved.getMethod((String) name[0], types);
                            cache.put(cacheKey, method);
                        }
                        int value = (Integer) ((Method) method).invoke(null, args);
                        ((int[]) matched[3])[0] = value;
                        // Returning here skips all remaining entries and the default result.
                        return matched;
                    }
                }
            } catch (Throwable ignored) {
                // any failure while comparing falls back to the default result below
            }
            // Reached when the context path threw, or when no entry matched either expected value.
            // Both flag slots keep flags unchanged, as on the null-context path.
            Object[] result = new Object[4];
            int[] first = (int[]) (result[0] = new int[1]);
            int[] second = (int[]) (result[1] = new int[1]);
            result[3] = new int[1];
            first[0] = flags;
            second[0] = flags;
            result[2] = null;
            // Third argument for the default path, derived from flags alone with wrapping int
            // arithmetic.
            int mixed = (~(~flags | 0xe810d683) | 0x810d483) * 420 + (~(flags | 0xe810d683) * 420 - 2060444246);
            try {
                Object[] args = new Object[3];
                args[2] = mixed;
                args[1] = zero;
                args[0] = code;
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(cacheKey);
                if (method == null) {
                    // getPackedPositionChild(0L) is -1, so the tag is char 0. indexOf('0') on an
                    // empty string is -1, so the last argument is 20.
                    Class type = (Class) ReflectionCache.resolveClass((char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                            1843 - TextUtils.indexOf("", "", 0, 0), TextUtils.indexOf("", '0', 0, 0) + 21);
                    byte seed = (byte) byteTableA[0];
                    byte start = (byte) seed;
                    Object[] name = new Object[1];
                    decodeByteString(seed, start, (byte) start, name);
                    Class[] types = new Class[3];
                    types[0] = int.class;
                    types[1] = int.class;
                    types[2] = int.class;
                    method = type.getMethod((String) name[0], types);
                    cache.put(cacheKey, method);
                }
                // Same invocation pattern as the other paths: static call, Integer unboxed into
                // result[3].
                int value = (Integer) ((Method) method).invoke(null, args);
                ((int[]) result[3])[0] = value;
                return result;
            } catch (Throwable t) {
                // Failures here are not swallowed. Unlike the comparison block, a failure of the
                // reflective call on this path propagates to the caller through rethrow.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing throw here only tells the compiler that this
            // path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Closes the current session if any and closes the underlying APDU channel.
     */
    public void close() {
        // The session is closed before the channel beneath it. currentSession keeps its reference
        // afterwards, so readAlgorithmInfo still answers from it.
        if(currentSession != null) {
            currentSession.close();
        }
        // A connection that is not Closeable is left open here.
        if (apduConnection instanceof Closeable) {
            try {
                ((Closeable)apduConnection).close();
            } catch (IOException e) {
                // close declares no checked exceptions, so an IOException from the channel is
                // wrapped in an unchecked one.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Selects the SEOS application if the connection requires it and establishes the SE session.
     * This function is blocking and will wait for the SE's answers before returning.
     *
     * @param parameters See SessionParameters for more information.
     * @return the Session object corresponding to the established session (aka. channel)
     * @throws SessionException when the SE session cannot be properly established.
     * @throws IllegalStateException if an open session still exists.
     */
    public Session establishSession(final SessionParameters parameters) throws SessionException {
        // With no terminal parameters, secure messaging is enabled only if the session parameters
        // ask for it.
        return establishSession(parameters, null);
    }

    /**
     * Selects the SEOS application if the connection requires it and establishes the SE session
     * using the card session parameters of the given terminal parameters.
     * This function is blocking and will wait for the SE's answers before returning.
     *
     * @param parameters See TerminalAkeParameters for more information.
     * @return the Session object corresponding to the established session (aka. channel)
     * @throws SessionException when the SE session cannot be properly established.
     * @throws IllegalStateException if an open session still exists.
     */

     public Session establishCardSession(final TerminalAkeParameters parameters) throws SessionException {
       // The session parameters come from the terminal parameters. Because the terminal parameters
       // are non-null, secure messaging is always enabled on this path.
       return establishSession(parameters.getCardSessionParameters(),parameters);
     }

     private Session establishSession(final SessionParameters parameters, final TerminalAkeParameters cardParameter) throws SessionException{
        // Only an open session blocks the call; a closed or absent one is simply replaced once the
        // new session is established.
        if(currentSession != null && currentSession.isOpen()) {
            throw new IllegalStateException("");
        }

        // Secure messaging is forced on whenever terminal parameters are present, whatever the
        // session parameters say.
        final SessionImpl session = new SessionImpl(apduConnection, parameters.isRequireSecureMessaging() || cardParameter != null);
        if (apduConnection.requiresSelectAid()) {
            // The AID selection runs on the new session before the session is established. A
            // failed select raises SessionException with phase SELECT_SEOS.
            verifyCommandResult(session.execute(SelectionCommands.selectSeosByAID()), "");
        }

        // currentSession changes only after this returns. If establishment throws, the previous
        // session reference is kept and the new session is discarded.
        session.establishSession(parameters, cardParameter);
        currentSession = session;
        return session;
    }

    /**
     * Anything but SUCCESS fails, and the phase is always SELECT_SEOS, whichever command produced
     * the result.
     */
    private void verifyCommandResult(final CommandResult commandResult, final String error) throws SessionException {
        if (commandResult.status() == CommandResult.Status.SUCCESS) {
            return;
        }
        throw new SessionException(SessionException.Phase.SELECT_SEOS, error);
    }

    /**
     * Resumes the channel (symmetric session establishment). As the external application
     * uses its own protocol to hold keys, this command only handles the channel, and not the keys management itself
     *
     * @param selectionResult the result of the selection.
     * @param sessionEstablishmentResult the result of the secure channel re-establishment.
     * @param encryptionEnabled whether the resumed session uses secure messaging.
     * @return the session
     * @throws SessionException if select fails or if exchanges fail.
     * @throws IllegalStateException if an open session still exists.
     */

    public Session resumeSession(
            final SelectionResult selectionResult, final SessionEstablishmentResult sessionEstablishmentResult, final boolean encryptionEnabled)             throws SessionException {
        if(currentSession != null && currentSession.isOpen()) {
            throw new IllegalStateException("");
        }

        // encryptionEnabled is given both to the constructor and to resumeSession, so secure
        // messaging follows the caller's choice, not the selection result.
        final SessionImpl session = new SessionImpl(apduConnection, encryptionEnabled);
        if (apduConnection.requiresSelectAid()) {
            verifyCommandResult(session.execute(SelectionCommands.selectSeosByAID()), "");
        }
        // The remembered selection and key establishment results are replayed on the new session.
        // As in establishSession, currentSession is set only after this returns.
        session.resumeSession(selectionResult, sessionEstablishmentResult, encryptionEnabled);
        currentSession = session;
        return session;
    }

    /**
     * <p>
     * Try to determine the algorithm version by connecting to the SE.
     * If a session exists, the algorithm info of its selection result is returned.
     * Otherwise it selects the SEOS AID if required and then selects GDF with the Genesis privacy keyset.
     * This information is returned from select GDF.
     * </p>
     * <p>
     * This function is blocking and will wait for the SE's answers before returning.
     * </p>
     *
     * @return AlgorithmInfo with the current algorithm, or throws an SeosException otherwise.
     */
    public AlgorithmInfo readAlgorithmInfo() {
        // Only null is checked here, so a session that has been closed still answers from its
        // stored selection result without talking to the SE.
        if (currentSession != null) {
            return currentSession.selectionResult().algorithmInfo();
        }
        // A throwaway session without secure messaging; it is not stored, so currentSession stays
        // null after this call.
        final SessionImpl session = new SessionImpl(apduConnection, false);
        if (apduConnection.requiresSelectAid()) {
            // A failed AID select is reported as SeosException here, not as SessionException as in
            // the session methods.
            if (session.execute(SelectionCommands.selectSeosByAID()).status() != CommandResult.Status.SUCCESS) {
                throw new SeosException("");
            }
        }
        // The GDF selection uses a fresh GenesisPrivacyKeyset on each call.
        final CommandResult selectGdfResult = session.execute(SelectionCommands.selectGdfWithPrivacy(new GenesisPrivacyKeyset()));
        // Both success and response data are required. The data is cast to SelectionResult, so
        // other data types raise ClassCastException.
        if (selectGdfResult.status() == CommandResult.Status.SUCCESS && selectGdfResult.hasResponseData()) {
            return ((SelectionResult) selectGdfResult.responseData()).algorithmInfo();
        }
        throw new SeosException("");
    }

    // Decodes a byte string from byteTableA into out[0].
    private static void decodeByteString(byte count, byte start, short seed, Object[] out) {
        // index and value start from linear functions of start and seed; for start 1 and seed 2,
        // index starts at 8 and value at 95.
        int index = start * 3 + 5;
        int value = 101 - seed * 3;
        byte[] table = byteTableA;
        // The output holds count * 2 + 1 bytes; count 2 gives 5 bytes, written at positions 0 to
        // 4.
        int last = count * 2;
        byte[] bytes = new byte[last + 1];
        int position;
        // Only the null-table case changes the start value and index. With a table, decoding
        // begins at the values set above.
        if (table == null) {
            position = 0;
            value = index + -last;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            // Each step writes the current value, then subtracts the next table byte from it.
            // Every byte after the first is therefore a running difference over byteTableA
            // starting at index.
            bytes[position] = (byte) value;
            if (position == last) {
                // The deprecated String(byte[], int) constructor uses 0 as the high byte, so each
                // byte becomes the character with its unsigned value.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            value += -table[index];
            index++;
        }
    }

    // Decodes a char string: shifts each char by the offset, mixes it through a reflectively
    // resolved method, optionally rotates and reverses the result, and stores it in out[0].
    private static void decryptChars(int length, int offset, boolean reverse, String source, int rotation, Object[] out) {
        try {
            // Each call advances the shared counters before any character is decoded, so two calls
            // with the same arguments can take different branches.
            int counter = (rollingIndexB + 89) % 128;
            rollingIndexA = counter;
            Object chars;
            if (source != null) {
                counter += 31;
                rollingIndexB = counter % 128;
                if (counter % 2 == 0) {
                    chars = source.toCharArray();
                    int unused = 50 / 0;
                } else {
                    chars = source.toCharArray();
                }
            } else {
                chars = source;
            }
            char[] input = (char[]) chars;
            // DecodeState carries the loop index, the current input character and the rotation. It
            // is passed to the reflective step method as both of its arguments.
            DecodeState state = new DecodeState();
            char[] result = new char[length];
            state.index = 0;
            // Nothing in this loop body increments state.index; the loop relies on the step method
            // below to advance it.
            while (state.index < length) {
                int index = state.index;
                rollingIndexB = (rollingIndexA + 121) % 128;
                // The input character is shifted by offset, with char wrap-around, and stored for
                // a moment before the mixing method replaces it.
                char shifted = result[index] = (char) (offset + (state.current = input[index]));
                int seed = hashSeed;
                Map cache;
                char mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = (int) shifted;
                    cache = ReflectionCache.methodCache;
                    // Both per-character methods are resolved once and cached under fixed keys
                    // shared with the reversal loop below, so whichever runs first supplies the
                    // method for the others.
                    Object method = cache.get(-1321112134);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.resolveClass((char) KeyEvent.keyCodeFromString(""), Color.alpha(0) + 990,
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 16);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod("", types);
                        cache.put(-1321112134, method);
                    }
                    // The mixing method takes the shifted character and hashSeed as two ints and
                    // must return a Character.
                    mixed = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                result[index] = mixed;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(-1591734987);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (1202 - TextUtils.indexOf("", "")),
                                292 - Gravity.getAbsoluteGravity(0, 0),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 47))
                                .getMethod("", Object.class, Object.class);
                        cache.put(-1591734987, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Rotates left by rotation places. For example, "abcde" with rotation 2 becomes
            // "cdeab". A rotation larger than the length makes arraycopy throw, and that is passed
            // on through rethrow.
            if (rotation > 0) {
                rollingIndexA = (rollingIndexB + 71) % 128;
                state.rotation = rotation;
                char[] copy = new char[length];
                // The copy is needed because both arraycopy calls read from the unrotated
                // characters while writing into result.
                System.arraycopy(result, 0, copy, 0, length);
                int tail = state.rotation;
                System.arraycopy(copy, 0, result, length - tail, tail);
                int head = state.rotation;
                System.arraycopy(copy, head, result, 0, length - head);
            }
            // Builds the reversed text in a new array and swaps it in only after the loop ends; as
            // in the first loop, state.index advances only through the step method.
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                while (true) {
                    int index = state.index;
                    if (index >= length) {
                        result = reversed;
                        break;
                    }
                    int step = rollingIndexA + 109;
                    rollingIndexB = step % 128;
                    if (step % 2 == 0) {
                        reversed[index] = result[length / index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1591734987);
                            if (method == null) {
                                char tag = (char) (1202 - (android.os.Process.myTid() >> 22));
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                float fractionCopy = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.resolveClass(tag,
                                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 292,
                                        (fractionCopy > 0.0F ? 1 : fractionCopy == 0.0F ? 0 : -1) + 47))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1591734987, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } else {
                        // Mirrors the index, so "cdeab" becomes "baedc". The step method is called
                        // after each character, just as in the decoding loop.
                        reversed[index] = result[length - index - 1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1591734987);
                            if (method == null) {
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                long uptime = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.resolveClass((char) (1203
                                        - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                                        (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 291,
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 47))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1591734987, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                }
            }
            // The string is built from the final array, that is after rotation and reversal when
            // they apply.
            String decoded = new String(result);
            int check = rollingIndexB + 53;
            rollingIndexA = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
            // out[0] is written only on success, so a caller that catches the exception must not
            // read it.
            out[0] = decoded;
        } catch (Throwable thrown) {
            // Throwables of any kind leave through rethrow, as in checkContext.
            throw rethrow(thrown);
        }
    }

    // Decodes a char string with a substitution table read pairwise, then XORs each char; result in out[0].
    private static void decryptWithTable(int length, String source, byte offset, Object[] out) {
        try {
            // source is turned into a char array, and the pair loop below reads its characters.
            char[] input = (char[]) (source != null ? source.toCharArray() : source);
            CipherState state = new CipherState();
            // The static table is copied through the mapping method into mapped, so each call
            // works on a fresh table and charTable itself is left unchanged.
            char[] table = charTable;
            if (table != null) {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                int index = 0;
                while (index < tableLength) {
                    int counter = rollingIndexB + 95;
                    rollingIndexA = counter % 128;
                    if (counter % 2 != 0) {
                        char original = table[index];
                        char converted;
                        try {
                            Object[] args = {(int) original};
                            Map cache = ReflectionCache.methodCache;
                            // Both branches and the key mapping below share cache key 162923692,
                            // so the one-int mapping method is resolved at most once.
                            Object method = cache.get(162923692);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (TextUtils.indexOf("", '0', 0, 0) + 58212),
                                        840 - (android.os.Process.myPid() >> 22), 16 - View.resolveSize(0, 0)))
                                        .getMethod("", int.class);
                                cache.put(162923692, method);
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        mapped[index] = converted;
                        index %= 0;
                        continue;
                    }
                    char original = table[index];
                    char converted;
                    try {
                        Object[] args = {(int) original};
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(162923692);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) (ImageFormat.getBitsPerPixel(0) + 58212),
                                    840 - TextUtils.getCapsMode("", 0, 0), 16 - View.resolveSizeAndState(0, 0, 0)))
                                    .getMethod("", int.class);
                            cache.put(162923692, method);
                        }
                        converted = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // In the branch taken on an even counter, the mapped character is stored and
                    // the index moves forward by one.
                    mapped[index] = converted;
                    index++;
                }
                table = mapped;
            }
            // The key comes from charKey through the same mapping method as the table entries, and
            // is used below as the table's row width.
            char key;
            try {
                Object[] args = {(int) charKey};
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(162923692);
                if (method == null) {
                    long uptime = SystemClock.uptimeMillis();
                    method = ((Class) ReflectionCache.resolveClass((char) (58212 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)),
                            839 - android.os.Process.getGidForName(""), Drawable.resolveOpacity(0, 0) + 16))
                            .getMethod("", int.class);
                    cache.put(162923692, method);
                }
                key = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            char[] result = new char[length];
            int pairEnd;
            // An odd length leaves the last character outside the pairs; it is decoded alone by
            // subtracting offset. For length 5, pairEnd is 4 and result[4] is input[4] - offset.
            if (length % 2 != 0) {
                pairEnd = length - 1;
                result[pairEnd] = (char) (input[pairEnd] - offset);
                rollingIndexA = (rollingIndexB + 3) % 128;
            } else {
                pairEnd = length;
            }
            // A length below 2 has no pairs, and then only the odd last character, if any, reaches
            // the XOR step.
            if (pairEnd > 1) {
                int counter = rollingIndexA + 1;
                rollingIndexB = counter % 128;
                // The parity of the shared counter decides whether pairs start at position 0 or 1.
                if (counter % 2 == 0) {
                    state.position = 1;
                } else {
                    state.position = 0;
                }
                while (true) {
                    int pairIndex = state.position;
                    if (pairIndex >= pairEnd) {
                        break;
                    }
                    int check = rollingIndexA + 97;
                    rollingIndexB = check % 128;
                    // In the odd-check branch, the two characters compared are input[pairIndex]
                    // and input[pairIndex + 1], and both are kept in state for the column and
                    // index methods.
                    if (check % 2 == 0 ? (state.firstChar = input[pairIndex]) == (state.secondChar = input[pairIndex >>> 1])
                            : (state.firstChar = input[pairIndex]) == (state.secondChar = input[pairIndex + 1])) {
                        // A pair of equal characters is copied straight across, each reduced by
                        // offset. The pairIndex increment is local; state.position itself advances
                        // only at the end of the loop body.
                        result[pairIndex] = (char) (state.firstChar - offset);
                        pairIndex++;
                        result[pairIndex] = (char) (state.secondChar - offset);
                    } else {
                        Map cache;
                        int column;
                        try {
                            // The column method takes thirteen arguments that alternate state and
                            // the key; afterwards the code reads the row and column fields of
                            // state, such as secondColumn.
                            Object[] args = new Object[13];
                            args[12] = state;
                            args[11] = (int) key;
                            args[10] = state;
                            args[9] = state;
                            args[8] = (int) key;
                            args[7] = state;
                            args[6] = state;
                            args[5] = (int) key;
                            args[4] = state;
                            args[3] = state;
                            args[2] = (int) key;
                            args[1] = state;
                            args[0] = state;
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1649662992);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                        1286 - Gravity.getAbsoluteGravity(0, 0), Color.argb(0, 0, 0, 0) + 27);
                                byte seed = (byte) 0;
                                byte start = (byte) seed;
                                Object[] name = new Object[1];
                                // The method name is decoded from byteTableB before the lookup,
                                // and only on a cache miss.
                                decodeByteStringAlt(seed, start, (byte) (start - 1), name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[13];
                                types[0] = Object.class;
                                types[1] = Object.class;
                                types[2] = int.class;
                                types[3] = Object.class;
                                types[4] = Object.class;
                                types[5] = int.class;
                                types[6] = Object.class;
                                types[7] = Object.class;
                                types[8] = int.class;
                                types[9] = Object.class;
                                types[10] = Object.class;
                                types[11] = int.class;
                                types[12] = Object.class;
                                method = type.getMethod(methodName, types);
                                cache.put(1649662992, method);
                            }
                            column = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        int secondColumn = state.secondColumn;
                        // When the returned column equals the second character's column, both
                        // output characters come from the same column. The first comes from the
                        // index method, the second from secondRow * key + secondColumn.
                        if (column == secondColumn) {
                            int tableIndex;
                            try {
                                Object[] args = new Object[11];
                                args[10] = state;
                                args[9] = (int) key;
                                args[8] = state;
                                args[7] = (int) key;
                                args[6] = (int) key;
                                args[5] = state;
                                args[4] = state;
                                args[3] = (int) key;
                                args[2] = (int) key;
                                args[1] = state;
                                args[0] = state;
                                Object method = cache.get(2123651890);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolveClass((char) KeyEvent.normalizeMetaState(0),
                                            Color.blue(0) + 1006, 15 - (ViewConfiguration.getTapTimeout() >> 16));
                                    byte seed = (byte) (intKeyState & 5);
                                    byte start = (byte) (seed - 1);
                                    Object[] name = new Object[1];
                                    decodeByteStringAlt(seed, start, (byte) (start - 1), name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[11];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    types[2] = int.class;
                                    types[3] = int.class;
                                    types[4] = Object.class;
                                    types[5] = Object.class;
                                    types[6] = int.class;
                                    types[7] = int.class;
                                    types[8] = Object.class;
                                    types[9] = int.class;
                                    types[10] = Object.class;
                                    method = type.getMethod(methodName, types);
                                    cache.put(2123651890, method);
                                }
                                tableIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            // With key 5, secondRow 2 and secondColumn 3, the second character is
                            // read from table index 2 * 5 + 3 = 13.
                            int secondIndex = state.secondRow * key + state.secondColumn;
                            int target = state.position;
                            result[target] = table[tableIndex];
                            result[target + 1] = table[secondIndex];
                        } else {
                            int firstRow = state.firstRow;
                            int secondRow = state.secondRow;
                            // On a shared row, both columns are recomputed with IntMath.addSub and
                            // written back into state before being used as offsets within the row.
                            if (firstRow == secondRow) {
                                int shiftedFirst = state.firstColumn = IntMath.addSub(state.firstColumn, key, 1, key);
                                int shiftedSecond = state.secondColumn = IntMath.addSub(secondColumn, key, 1, key);
                                int target = state.position;
                                result[target] = table[firstRow * key + shiftedFirst];
                                result[target + 1] = table[secondRow * key + shiftedSecond];
                            } else {
                                // On different rows and columns, the columns are swapped. For
                                // example, first (row 0, column 1) and second (row 2, column 3)
                                // with key 5 read table indices 0 * 5 + 3 = 3 and 2 * 5 + 1 = 11.
                                int secondIndex = secondRow * key + state.firstColumn;
                                int target = state.position;
                                result[target] = table[firstRow * key + secondColumn];
                                result[target + 1] = table[secondIndex];
                            }
                        }
                    }
                    // Positions advance two at a time, so a start of 1 visits only odd positions
                    // below pairEnd.
                    state.position += 2;
                }
            }
            // Every character, paired or the odd last one, is XORed with 0x359a after
            // substitution. The loop also keeps advancing rollingIndexB from rollingIndexA.
            for (int index = 0; index < length; index++) {
                rollingIndexB = (rollingIndexA + 13) % 128;
                result[index] ^= 0x359a;
            }
            // As in decryptChars, out[0] is written only after the whole string has been decoded.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Errors from the reflective methods, bad indexes or casts all leave as they are,
            // unchecked, through rethrow.
            throw rethrow(thrown);
        }
    }

    // Decodes a byte string from byteTableB into out[0].
    private static void decodeByteStringAlt(short seed, int count, int start, Object[] out) {
        // The output length is 1 - count * 3, so count must be 0 or negative. Count -1 gives 4
        // bytes, the last at position 3; count 0 gives one byte and the table is never read.
        int step = count * 3;
        int value = 122 - seed * 57;
        byte[] table = byteTableB;
        // index is incremented before each read, so the first table byte used is at start + 5.
        int index = start + 4;
        byte[] bytes = new byte[1 - step];
        int last = 0 - step;
        int position;
        // With a null table, only the start value changes; the loop below still reads the table
        // unless count is 0.
        if (table == null) {
            value = last + value;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each byte is a running sum: the current value is written, then the next table byte
            // is added, wrapping to a byte when stored.
            bytes[position] = (byte) value;
            index++;
            int next = position + 1;
            if (position == last) {
                // As in decodeByteString, each byte becomes the character with its unsigned value.
                out[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
            position = next;
        }
    }

    /**
     * Public and static, so calling it again resets the table read by decodeByteString and by
     * checkContext's name decoding.
     */
    public static void initByteTableA() {
        byteTableA = new byte[]{ };
        byteKeyOffset = 59;
    }

    /**
     * Sets intKeyState to 195, which is why the 0 assigned just before this call in the static
     * block does not last; 195 & 5 is 1.
     */
    public static void initByteTableB() {
        byteTableB = new byte[]{ };
        intKeyState = 195;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable, checked ones included, pass through a method
        // with no throws clause. The RuntimeException return type lets callers write throw
        // rethrow(t) so the compiler treats the path as ending.
        throw (T) thrown;
    }
}

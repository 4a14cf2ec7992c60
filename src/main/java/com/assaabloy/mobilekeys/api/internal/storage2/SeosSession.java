/*
 * Prepares and drives an emulated card session: init installs a file-system applet and a Seos
 * applet into the wrapped card service, and the instance methods then select, talk to, reset or
 * look up those applets. init and reset both go through dispatch, which picks doInit or doReset
 * from the sum of two integer arguments. doInit runs three rounds of reflective state checks, each
 * cached with a timestamp in static fields of other classes, and each round comes before one
 * install step, with the installed flag set last. getFileSystemApplet, getResponse, transmit and
 * resetFileSystem work only once that flag is set, and otherwise throw SecureElementException with
 * a message built by decodeString. The static flowCounter and flowIndex are rewritten by many
 * methods, and the parity of a derived step chooses between branches, some of which raise an
 * exception.
 */
package com.assaabloy.mobilekeys.api.internal.storage2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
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
import android.widget.Toast;

import com.assaabloy.mobilekeys.api.analytics.device.IntMath;
import com.assaabloy.mobilekeys.api.analytics.device.MethodInvoker;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.SeosApduFactory;
import com.assaabloy.seos.access.util.SeosConstants;
import com.lorrivel.util.ApduResponse;
import com.lorrivel.util.AppletRegistry;
import com.lorrivel.util.ByteHandler;
import com.lorrivel.util.CardContext;
import com.lorrivel.util.Marker;
import com.lorrivel.util.RegistryHolder;
import com.lorrivel.util.StringDecoder;
import com.lorrivel.util.TextBuffer;
import com.storage.data.DataStore;
import app.buffer.BlockCipher;
import app.reflect.ApduUtil;
import app.reflect.ByteArrays;
import app.reflect.CardApplet;
import crypto.CipherState;
import crypto.DecodeCursor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * Two unrelated StringDecoder types meet in this class: app.reflect.StringDecoder holds applet
 * AIDs (the static AID fields and CardContext.createAid results), while
 * com.lorrivel.util.StringDecoder is the concrete card service that the Marker field is cast to
 * before install, lookup, reset and setFlag calls.
 */
final class SeosSession {

    /**
     * Byte tables read by decodeFieldName, decodeTypeName and decodeMethodName. Each table is
     * assigned only by its init method, which the static initializer runs, and the decoders read
     * the table through these fields rather than taking it as an argument.
     */
    private static byte[] fieldNameTable = null;
    private static int fieldNameKey = 0;
    private static byte[] typeNameTable = null;
    private static int typeNameKey;
    private static byte[] methodNameTable;
    private static int methodNameKey = 0;
    /**
     * Alphabet and key for decodeString. Neither is used as stored: decodeString maps every
     * alphabet char and the key through a reflectively loaded one-argument method on each call
     * before it builds any grid index.
     */
    private static char charKey;
    private static char[] charAlphabet;
    /**
     * State for decodeText: byteAlphabet and byteKey go through reflective transforms like the
     * char pair above, and byteMode and charMode are tested in that order to pick which input
     * decodeText reads.
     */
    private static char[] byteAlphabet;
    private static int byteKey;
    private static boolean byteMode;
    private static boolean charMode;
    /**
     * Counters private to decodeString. A call gets past its entry check only when decodeIndex +
     * 97 is even, and the values it writes afterwards keep decodeIndex odd, so the next call
     * passes too; starting from decodeIndex 1, the first call sets decodeCounter to 98 and, for a
     * non-null input, decodeIndex to (98 + 61) % 128 = 31.
     */
    private static int decodeCounter;
    private static int decodeIndex;
    /**
     * Shared step counters. Every assignment after the initializer's literal values adds an odd
     * constant to the other counter and reduces mod 128, and callers test the parity of that sum,
     * so changing any constant changes which branch later calls take.
     */
    private static int flowCounter;
    private static int flowIndex;
    /**
     * AIDs built once from the Seos and Seos file-system AID arrays, offset 0, full length
     * narrowed to a byte. SEOS_APPLET_AID keys the last install in doInit and the select in
     * getResponse; FILE_SYSTEM_APPLET_AID keys the first install in doInit.
     */
    private static final app.reflect.StringDecoder SEOS_APPLET_AID;
    private static final app.reflect.StringDecoder FILE_SYSTEM_APPLET_AID;
    /**
     * Handlers passed to the service's install next to each AID: SEOS_HANDLER goes with the built
     * Seos keys, FILE_SYSTEM_HANDLER with KeyBlobHolder's install data.
     */
    private static final ByteHandler SEOS_HANDLER;
    private static final ByteHandler FILE_SYSTEM_HANDLER;
    /**
     * Assigned only at the end of doInit, from the parity of a computed quotient;
     * getFileSystemApplet, getResponse, transmit and resetFileSystem refuse to work while it is
     * false, and doReset leaves it unchanged.
     */
    private boolean installed;
    /**
     * Declared as Marker but cast to com.lorrivel.util.StringDecoder at every use; the public
     * constructor supplies a new instance of that class, which is what keeps those casts valid.
     */
    private final Marker service;
    /**
     * Handed, with the caller's KeyMaterial, to the file-system applet's own install in the second
     * stage of doInit; nothing else here reads it.
     */
    private final PaddedCipher paddedCipher;

    static {
        // The three name tables and their keys are set before anything can decode a name, and both
        // counter pairs get their starting values here; the AID and handler finals are assigned
        // after the decoder state exists.
        typeNameKey = 0;
        methodNameTable = null;
        initMethodNames();
        decodeCounter = 0;
        decodeIndex = 1;
        initTypeNames();
        initFieldNames();
        flowCounter = 0;
        flowIndex = 1;
        initByteDecoder();
        initCharDecoder();
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getScrollBarSize();
        SEOS_APPLET_AID = new app.reflect.StringDecoder(SeosConstants.getSeosAppletAid(), (short) 0, (byte) SeosConstants.getSeosAppletAid().length);
        FILE_SYSTEM_APPLET_AID = new app.reflect.StringDecoder(SeosConstants.getSeosFileSystemAppletAid(), (short) 0,
                (byte) SeosConstants.getSeosFileSystemAppletAid().length);
        SEOS_HANDLER = DefaultKeys.INSTANCE;
        FILE_SYSTEM_HANDLER = ChunkWriterAdapter.INSTANCE;
        // With flowIndex set to 1 just above, this leaves flowCounter at (1 + 123) % 128 = 124 for
        // the first method call.
        flowCounter = (flowIndex + 123) % 128;
    }

    /**
     * Creates its own card service, so each SeosSession built this way starts with a new service
     * object and installed false until init runs to its end.
     */
    public SeosSession(PaddedCipher paddedCipher) {
        this(new StringDecoder(), paddedCipher);
    }

    /**
     * Static write path for file-system data: forwards the array and the unboxed offset to
     * FileSystemInstaller.store, moving the flow counters before and after; a null offset makes
     * the unboxing throw NullPointerException before anything is stored.
     */
    private static void storeFileSystemData(byte[] data, Short offset, Byte length) {
        flowIndex = (flowCounter + 81) % 128;
        FileSystemInstaller.store(data, offset.shortValue());
        flowCounter = (flowIndex + 53) % 128;
    }

    // Opaque predicate on the key pair: selects doInit or doReset.
    public static Object dispatch(Object[] args, int first, int second, int hash) {
        // The bitwise terms reduce bit by bit to 950 * (first + second), so the whole sum equals
        // first + second in wrapping int arithmetic and hash never changes the outcome. reset
        // passes 1664230429 and -1664230428, summing to 1, which selects doReset; init passes
        // -1069486700 and 1069486700, summing to 0, which selects doInit.
        int inverted = ~hash;
        return (~(first | hash) | ~(second | inverted)) * 950
                + ((~(inverted | first) | ~(second | hash)) * -950 + ((~(~second | inverted) | ~(~first | hash)) * 1900 + (second * -949 + first * -949))) != 1
                ? doInit(args) : doReset(args);
    }

    /**
     * Runs the install sequence with args[0] as the session, args[1] as KeyBlobHolder and args[2]
     * as KeyMaterial. Check rounds alternate with install steps: round one, file-system applet
     * install; round two, the file-system applet's own install with the key material; round three,
     * the Seos applet install with built keys, then the installed flag.
     */
    private static Object doInit(Object[] args) {
        try {
            Integer zero = 0;
            SeosSession session = (SeosSession) args[0];
            KeyBlobHolder keyBlobHolder = (KeyBlobHolder) args[1];
            KeyMaterial keyMaterial = (KeyMaterial) args[2];
            // Builds the clock class and method names that every round reads; they are interned
            // once here and reused for each freshness comparison and for each time written back
            // after a refresh.
            byte clockClassKey = (byte) (View.resolveSize(0, 0) + 68);
            int clockClassLength = AndroidCharacter.getMirror('0') - 26;
            Object[] clockClassOut = new Object[1];
            decodeString(clockClassKey, "",
                    clockClassLength, clockClassOut);
            String clockClass = ((String) clockClassOut[0]).intern();
            byte clockMethodKey = (byte) (15 - KeyEvent.getDeadChar(0, 0));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // The conditional expression is the signum of the packed position, added to 15 to form
            // the method name length.
            int clockMethodLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 15;
            Object[] clockMethodOut = new Object[1];
            decodeString(clockMethodKey, "", clockMethodLength, clockMethodOut);
            String clockMethod = ((String) clockMethodOut[0]).intern();
            Throwable invokeError;
            // Nested labels act as early exits: a failed invoke of a cached method stores its
            // Throwable and breaks to invokeFailed, a failed checker call breaks to reflectFailed,
            // and the code after each block unwraps and rethrows the cause.
            invokeFailed: {
                Throwable reflectError;
                reflectFailed: {
                    byte fieldKey;
                    byte fieldOffset;
                    Object[] firstState;
                    byte[] fieldTable;
                    firstCheckDone: {
                        refreshFirst: {
                            firstLookupFailed: {
                                long timestamp;
                                Exception lookupError;
                                try {
                                    // Round one reads a long timestamp from a static field of a
                                    // class loaded through ReflectionCache, the field name coming
                                    // from decodeFieldName; a value of -1 sends control straight
                                    // to the refresh path.
                                    Class stateClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout()
                                            >> 16), 1112 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                            KeyEvent.getDeadChar(0, 0) + 19);
                                    fieldKey = (byte) 0;
                                    fieldOffset = (byte) fieldKey;
                                    fieldTable = fieldNameTable;
                                    byte fieldLength = (byte) -fieldTable[3];
                                    Object[] fieldOut = new Object[1];
                                    decodeFieldName(fieldKey, fieldOffset, fieldLength, fieldOut);
                                    timestamp = stateClass.getField((String) fieldOut[0]).getLong(null);
                                    if (timestamp == -1L) {
                                        break refreshFirst;
                                    }
                                } catch (Exception e) {
                                    lookupError = e;
                                    break firstLookupFailed;
                                }
                                // The parity of flowCounter + 7 picks the freshness test. On an
                                // odd step the state is stale once timestamp + 1877 is below the
                                // clock value, so a timestamp of 1000 against a clock of 3000
                                // gives 2877 < 3000 and refreshes; on an even step timestamp /
                                // 1877 is compared instead. A stale state leads to refreshFirst.
                                int flowStep = flowCounter + 7;
                                flowIndex = flowStep % 128;
                                int flowParity = flowStep % 2;
                                try {
                                    if (flowParity == 0) {
                                        if (timestamp / 1877L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, new Class[1])
                                                .invoke(null, null)).longValue()) {
                                            break refreshFirst;
                                        }
                                    } else if (timestamp + 1877L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                            .invoke(null, null)).longValue()) {
                                        break refreshFirst;
                                    }
                                } catch (Exception e) {
                                    lookupError = e;
                                    break firstLookupFailed;
                                }
                                // Fresh path: the state object held in another static field of the
                                // loaded class is passed, with 511022742 and 0, to the
                                // three-argument method cached in ReflectionCache.methodCache, and
                                // its Object[] result becomes firstState without calling the
                                // checker.
                                Class stateClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize()
                                        >> 8), 1112 - KeyEvent.keyCodeFromString(""),
                                        19 - KeyEvent.normalizeMetaState(0));
                                Object[] fieldOut = new Object[1];
                                decodeFieldName(fieldKey, fieldOffset, (byte) (fieldOffset + 5), fieldOut);
                                Object cachedState = stateClass.getField((String) fieldOut[0]).get(null);
                                try {
                                    Object[] invokeArgs = new Object[3];
                                    invokeArgs[2] = zero;
                                    invokeArgs[1] = 511022742;
                                    invokeArgs[0] = cachedState;
                                    // The method under key 234768654 is looked up on a cache miss
                                    // only, from a class that must declare a static method taking
                                    // Object[], int, int; every later invoke in doInit reuses the
                                    // same cache entry.
                                    Map cache = ReflectionCache.methodCache;
                                    Object method = cache.get(234768654);
                                    if (method == null) {
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        Class checkerClass = (Class) ReflectionCache.loadClass((char) ((currentThreadTimeMillis
                                                < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                                Color.green(0) + 2270, 18 - TextUtils.indexOf("", '0', 0, 0));
                                        Class[] parameterTypes = new Class[3];
                                        parameterTypes[0] = Object[].class;
                                        parameterTypes[2] = parameterTypes[1] = int.class;
                                        method = checkerClass.getMethod("", parameterTypes);
                                        cache.put(234768654, method);
                                    }
                                    firstState = (Object[]) ((Method) method).invoke(null, invokeArgs);
                                    break firstCheckDone;
                                } catch (Throwable e) {
                                    invokeError = e;
                                    break invokeFailed;
                                }
                            }
                            // Reached when reading round one's timestamp or the clock threw; init
                            // then ends with a new RuntimeException and nothing has been
                            // installed.
                            throw new RuntimeException();
                        }
                        // Refresh path: decodes a hash class and method name and calls that static
                        // method with the session, yielding an int that goes into the checker call
                        // together with the round's constant.
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        byte hashClassKey = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 99);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int hashClassLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 15;
                        Object[] hashClassOut = new Object[1];
                        decodeString(hashClassKey, "", hashClassLength, hashClassOut);
                        Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                        byte hashMethodKey = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 92);
                        int hashMethodLength = 16 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] hashMethodOut = new Object[1];
                        decodeString(hashMethodKey, "", hashMethodLength, hashMethodOut);
                        int sessionHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                                .invoke(null, session)).intValue();
                        try {
                            // The checker class and method name both come from decodeTypeName,
                            // with arguments read from positions 3, 5 and 37 of typeNameTable and
                            // from typeNameKey; it is called with the session hash and 511022742,
                            // the same constant the fresh path passes.
                            Object[] checkArgs = new Object[2];
                            checkArgs[1] = 511022742;
                            checkArgs[0] = sessionHash;
                            byte[] typeTable = typeNameTable;
                            byte typeOffset = typeTable[37];
                            int typeKey = typeNameKey;
                            Object[] typeOut = new Object[1];
                            decodeTypeName((byte) (typeOffset - 1), (byte) typeOffset, (byte) (typeKey - 2), typeOut);
                            Class<?> checkerClass = Class.forName((String) typeOut[0]);
                            byte methodLength = (byte) (typeTable[3] + 1);
                            byte methodOffset = (byte) typeTable[5];
                            Object[] methodOut = new Object[1];
                            decodeTypeName(methodLength, methodOffset, (byte) (typeKey & 0x1d0), methodOut);
                            String checkMethod = (String) methodOut[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            firstState = (Object[]) checkerClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                        } catch (Throwable e) {
                            reflectError = e;
                            break reflectFailed;
                        }
                        // The refreshed state goes back into the field the fresh path reads, and
                        // the current clock value then goes into the timestamp field, so a later
                        // init inside the window reuses this state instead of calling the checker.
                        Class stateClass = (Class) ReflectionCache.loadClass((char) (-1
                                - TextUtils.lastIndexOf("", '0', 0, 0)), (android.os.Process.myPid() >> 22) + 1112,
                                19 - (android.os.Process.myTid() >> 22));
                        Object[] fieldOut = new Object[1];
                        decodeFieldName(fieldKey, fieldOffset, (byte) (fieldOffset + 5), fieldOut);
                        stateClass.getField((String) fieldOut[0]).set(null, firstState);
                        long currentTime;
                        try {
                            currentTime = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null))
                                    .longValue();
                        } catch (Exception e) {
                            // A clock failure here, after the state was stored, ends init with a
                            // RuntimeException and leaves the old timestamp in place, so the next
                            // call refreshes again.
                            throw new RuntimeException();
                        }
                        Long now = currentTime;
                        Class timeClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity()
                                >> 16), TextUtils.indexOf("", '0', 0, 0) + 1113, 19 - TextUtils.getOffsetAfter("", 0));
                        byte timeFieldLength = (byte) -fieldTable[3];
                        Object[] timeFieldOut = new Object[1];
                        decodeFieldName(fieldKey, fieldOffset, timeFieldLength, timeFieldOut);
                        timeClass.getField((String) timeFieldOut[0]).set(null, now);
                    }
                    // Slots 0 and 1 of a state hold one-element int arrays that must be equal. On
                    // a mismatch slot 2 is cast to String, so a non-String there throws
                    // ClassCastException first; otherwise a RuntimeException carries the slot-0
                    // value as its message.
                    int expected = ((int[]) firstState[1])[0];
                    int actual = ((int[]) firstState[0])[0];
                    if (actual != expected) {
                        new ArrayList<>().add((String) firstState[2]);
                        throw new RuntimeException(String.valueOf(actual));
                    }
                    // Slot 3 holds the token for the follow-up call: firstState, that token and 0
                    // go to the same cached method, and slot 3 of the returned array then drives
                    // the install offset arithmetic.
                    int firstToken = ((int[]) firstState[3])[0];
                    Map cache;
                    Object[] firstResult;
                    try {
                        Object[] invokeArgs = new Object[3];
                        invokeArgs[2] = zero;
                        invokeArgs[1] = firstToken;
                        invokeArgs[0] = firstState;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(234768654);
                        if (method == null) {
                            char classKey = (char) KeyEvent.getDeadChar(0, 0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class checkerClass = (Class) ReflectionCache.loadClass(classKey,
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2271,
                                    19 - View.MeasureSpec.getSize(0));
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object[].class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = checkerClass.getMethod("", parameterTypes);
                            cache.put(234768654, method);
                        }
                        firstResult = (Object[]) ((Method) method).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        invokeError = e;
                        break invokeFailed;
                    }
                    flowCounter = (flowIndex + 113) % 128;
                    Marker cardService = session.service;
                    app.reflect.StringDecoder fileSystemAid = FILE_SYSTEM_APPLET_AID;
                    ByteHandler fileSystemHandler = FILE_SYSTEM_HANDLER;
                    // installData() is called once here for the bytes and again below for the
                    // length, so both calls must describe the same array; the length is narrowed
                    // to a byte before the install.
                    byte[] installData = KeyBlobHolder.installData();
                    int token = ((int[]) firstResult[3])[0];
                    // The token passes through multiplications, masks and shifts in wrapping int
                    // arithmetic; the chain only feeds the divisor of installOffset, and no
                    // intermediate value is range-checked.
                    int squared = token * token;
                    int scaled = -(1710400412 * token);
                    int mixed = (squared & scaled) + (squared | scaled) - ~-(token * 170976434) - 1;
                    int masked = (mixed & 0xb379bdf1) + (0xb379bdf1 | mixed);
                    int high = masked >> 19;
                    int highQuotient = (((high | 0xffffc001) << 1) - (high ^ 0xffffc001)) / 8192;
                    int topQuotient = ((masked >> 25) - 255) / 128;
                    int folded = -(masked - ~((highQuotient & 1) + (highQuotient | 1)) - 1 ^ (topQuotient ^ 1) + ((topQuotient & 1) << 1));
                    int adjusted = (folded & 4) + (folded | 4);
                    int sign = adjusted >> 27;
                    int signQuotient = (((sign | 0xffffffc1) << 1) - (sign ^ 0xffffffc1)) / 32;
                    // Yields 0, or throws ArithmeticException when the divisor is 0.
                    int installOffset = 0 / ((-((signQuotient & 1) + (signQuotient | 1) + 1) & adjusted) * 972);
                    // Installs the file-system applet into the service under
                    // FILE_SYSTEM_APPLET_AID with FILE_SYSTEM_HANDLER. This has to happen before
                    // round two's stage, which looks the applet up by the same AID and casts it to
                    // FileSystemInstaller.
                    byte installLength = (byte) KeyBlobHolder.installData().length;
                    ((StringDecoder) cardService).install(fileSystemAid, fileSystemHandler, installData, (short) installOffset, installLength);
                    flowCounter = (flowIndex + 121) % 128;
                    // Round two reads its own timestamp field, named by decodeFieldName with
                    // fieldOffset + 3 as third argument, and that same value names the field it
                    // writes back later. A value of -1 skips the freshness test and goes to the
                    // refresh path.
                    secondLookupFailed: {
                        byte timeFieldLength;
                        long timestamp;
                        Exception lookupError;
                        try {
                            char classKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class timeClass = (Class) ReflectionCache.loadClass(classKey,
                                    1111 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19);
                            timeFieldLength = (byte) (fieldOffset + 3);
                            Object[] fieldOut = new Object[1];
                            decodeFieldName(fieldKey, fieldOffset, timeFieldLength, fieldOut);
                            timestamp = timeClass.getField((String) fieldOut[0]).getLong(null);
                        } catch (Exception e) {
                            lookupError = e;
                            break secondLookupFailed;
                        }
                        Object[] secondState;
                        secondCheckDone: {
                            if (timestamp != -1L) {
                                flowCounter = (flowIndex + 5) % 128;
                                // Round two counts state as fresh while timestamp + 1893 is at
                                // least the clock value; a timestamp of 1000 stays fresh up to a
                                // clock value of 2893.
                                long expiry = timestamp + 1893L;
                                long currentTime;
                                try {
                                    currentTime = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null))
                                            .longValue();
                                } catch (Exception e) {
                                    lookupError = e;
                                    break secondLookupFailed;
                                }
                                if (expiry >= currentTime) {
                                    int flowStep = flowIndex + 107;
                                    flowCounter = flowStep % 128;
                                    Object cachedResult;
                                    // Both parity branches do the same work with differently
                                    // derived ReflectionCache arguments: read the cached state and
                                    // pass it, 1228818095 and 0 to the cached three-argument
                                    // method.
                                    if (flowStep % 2 != 0) {
                                        Class stateClass = (Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0,
                                                0), MotionEvent.axisFromString("") + 1113,
                                                19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                        Object[] fieldOut = new Object[1];
                                        decodeFieldName(fieldKey, fieldOffset, (byte) fieldOffset, fieldOut);
                                        Object cachedState = stateClass.getField((String) fieldOut[0]).get(null);
                                        try {
                                            Object[] invokeArgs = new Object[3];
                                            invokeArgs[2] = zero;
                                            invokeArgs[1] = 1228818095;
                                            invokeArgs[0] = cachedState;
                                            Object method = cache.get(234768654);
                                            if (method == null) {
                                                float complexToFloat = TypedValue.complexToFloat(0);
                                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                                Class checkerClass = (Class) ReflectionCache.loadClass((char) (complexToFloat
                                                        > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                                        + 2269, (ViewConfiguration.getFadingEdgeLength() >> 16) + 19);
                                                Class[] parameterTypes = new Class[3];
                                                parameterTypes[0] = Object[].class;
                                                parameterTypes[2] = parameterTypes[1] = int.class;
                                                method = checkerClass.getMethod("", parameterTypes);
                                                cache.put(234768654, method);
                                            }
                                            cachedResult = ((Method) method).invoke(null, invokeArgs);
                                        } catch (Throwable e) {
                                            invokeError = e;
                                            break invokeFailed;
                                        }
                                    } else {
                                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class stateClass = (Class) ReflectionCache.loadClass((char) (packedGroup
                                                < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                                                1112 - TextUtils.getOffsetAfter("", 0), 19 - Color.argb(0, 0, 0, 0));
                                        Object[] fieldOut = new Object[1];
                                        decodeFieldName(fieldKey, fieldOffset, (byte) fieldOffset, fieldOut);
                                        Object cachedState = stateClass.getField((String) fieldOut[0]).get(null);
                                        try {
                                            Object[] invokeArgs = new Object[3];
                                            invokeArgs[2] = zero;
                                            invokeArgs[1] = 1228818095;
                                            invokeArgs[0] = cachedState;
                                            Object method = cache.get(234768654);
                                            if (method == null) {
                                                char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                                int classIndex = 2270 - (android.os.Process.myPid() >> 22);
                                                float minVolume = AudioTrack.getMinVolume();
                                                Class checkerClass = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19);
                                                Class[] parameterTypes = new Class[3];
                                                parameterTypes[0] = Object[].class;
                                                parameterTypes[2] = parameterTypes[1] = int.class;
                                                method = checkerClass.getMethod("", parameterTypes);
                                                cache.put(234768654, method);
                                            }
                                            cachedResult = ((Method) method).invoke(null, invokeArgs);
                                        } catch (Throwable e) {
                                            invokeError = e;
                                            break invokeFailed;
                                        }
                                    }
                                    try {
                                        // A fresh round two ends here with the cached result as
                                        // secondState, skipping the context lookup, the hash and
                                        // the checker call.
                                        secondState = (Object[]) cachedResult;
                                        break secondCheckDone;
                                    } catch (Throwable e) {
                                        invokeError = e;
                                        break invokeFailed;
                                    }
                                }
                            }
                            // Stale or missing state: decodes a class and method name and calls
                            // the method through MethodInvoker with null arguments; whatever it
                            // returns must be a Context or null, or the cast throws.
                            byte contextClassKey = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 77);
                            int contextClassLength = 26 - ExpandableListView.getPackedPositionType(0L);
                            Object[] contextClassOut = new Object[1];
                            decodeString(contextClassKey, "",
                                    contextClassLength, contextClassOut);
                            Class contextClass = Class.forName(((String) contextClassOut[0]).intern());
                            byte contextMethodKey = (byte) (Color.alpha(0) + 28);
                            int contextMethodLength = TextUtils.getCapsMode("", 0, 0) + 18;
                            Object[] contextMethodOut = new Object[1];
                            decodeString(contextMethodKey, "",
                                    contextMethodLength, contextMethodOut);
                            Context context = (Context) MethodInvoker.invoke((String) contextMethodOut[0],
                                    contextClass, null, null, null);
                            // A non-null context is replaced by its application context only on an
                            // even flowIndex + 45 step; an odd step calls getApplicationContext
                            // and then throws NullPointerException. A null context goes on to the
                            // checker as null.
                            if (context != null) {
                                int flowStep = flowIndex + 45;
                                flowCounter = flowStep % 128;
                                if (flowStep % 2 != 0) {
                                    context.getApplicationContext();
                                    throw null;
                                }
                                context = context.getApplicationContext();
                            }
                            byte hashClassKey = (byte) (View.resolveSizeAndState(0, 0, 0) + 100);
                            int hashClassLength = Color.red(0) + 16;
                            Object[] hashClassOut = new Object[1];
                            decodeString(hashClassKey, "", hashClassLength,
                                    hashClassOut);
                            Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                            long uptimeMillis = SystemClock.uptimeMillis();
                            byte hashMethodKey = (byte) (92 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            int hashMethodLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16;
                            Object[] hashMethodOut = new Object[1];
                            decodeString(hashMethodKey, "",
                                    hashMethodLength, hashMethodOut);
                            // This checker takes three arguments, the context, the session hash
                            // and 1228818095; its first parameter type is loaded from a name built
                            // by decodeText rather than written as a class literal.
                            int sessionHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                                    .invoke(null, session)).intValue();
                            try {
                                Object[] checkArgs = new Object[3];
                                checkArgs[2] = 1228818095;
                                checkArgs[1] = sessionHash;
                                checkArgs[0] = context;
                                byte[] typeTable = typeNameTable;
                                byte typeLength = (byte) typeTable[5];
                                byte typeOffset = (byte) typeTable[37];
                                byte typeKey = (byte) (typeNameKey & 0x1d0);
                                Object[] typeOut = new Object[1];
                                decodeTypeName(typeLength, typeOffset, typeKey, typeOut);
                                Class<?> checkerClass = Class.forName((String) typeOut[0]);
                                byte methodBase = typeTable[3];
                                byte methodOffset = (byte) (typeTable[37] - 1);
                                Object[] methodOut = new Object[1];
                                decodeTypeName((byte) (methodBase + 1), methodOffset, (byte) methodBase, methodOut);
                                String checkMethod = (String) methodOut[0];
                                int textShift = 126 - android.os.Process.getGidForName("");
                                Class[] parameterTypes = new Class[3];
                                Object[] textOut = new Object[1];
                                decodeText(textShift, null, null,
                                        "",
                                        textOut);
                                parameterTypes[0] = Class.forName((String) textOut[0]);
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                secondState = (Object[]) checkerClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                            } catch (Throwable e) {
                                reflectError = e;
                                break reflectFailed;
                            }
                            secondStored: {
                                // Round two writes its new state and timestamp only when a context
                                // was found; with a null context the new state serves this call,
                                // but the fields keep their old values and the next init refreshes
                                // again.
                                if (context != null) {
                                    int flowStep = flowIndex + 79;
                                    flowCounter = flowStep % 128;
                                    secondStoreFailed: {
                                        Exception storeError;
                                        if (flowStep % 2 != 0) {
                                            char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                            float maxVolume = AudioTrack.getMaxVolume();
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            Class stateClass = (Class) ReflectionCache.loadClass(classKey,
                                                    1113 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                                    19 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                            Object[] fieldOut = new Object[1];
                                            decodeFieldName(fieldKey, fieldOffset, (byte) fieldOffset, fieldOut);
                                            stateClass.getField((String) fieldOut[0]).set(null, secondState);
                                            long currentTime;
                                            try {
                                                currentTime = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, new Class[1])
                                                        .invoke(null, null)).longValue();
                                            } catch (Exception e) {
                                                storeError = e;
                                                break secondStoreFailed;
                                            }
                                            Long now = currentTime;
                                            Class timeClass = (Class) ReflectionCache.loadClass((char) (-1
                                                    - MotionEvent.axisFromString("")),
                                                    TextUtils.lastIndexOf("", '0') + 1113,
                                                    18 - (byte) KeyEvent.getModifierMetaStateMask());
                                            Object[] timeFieldOut = new Object[1];
                                            decodeFieldName(fieldKey, fieldOffset, timeFieldLength, timeFieldOut);
                                            timeClass.getField((String) timeFieldOut[0]).set(null, now);
                                            break secondStored;
                                        }
                                        Class stateClass = (Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("",
                                                '0', 0) + 1), 1112 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                                19 - Color.blue(0));
                                        Object[] fieldOut = new Object[1];
                                        decodeFieldName(fieldKey, fieldOffset, (byte) fieldOffset, fieldOut);
                                        stateClass.getField((String) fieldOut[0]).set(null, secondState);
                                        long currentTime;
                                        try {
                                            currentTime = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                                    .invoke(null, null)).longValue();
                                        } catch (Exception e) {
                                            storeError = e;
                                            break secondStoreFailed;
                                        }
                                        Long now = currentTime;
                                        char classKey = (char) Color.argb(0, 0, 0, 0);
                                        int classIndex = 1111 - TextUtils.indexOf("", '0', 0, 0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class timeClass = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                                20 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                        Object[] timeFieldOut = new Object[1];
                                        decodeFieldName(fieldKey, fieldOffset, timeFieldLength, timeFieldOut);
                                        timeClass.getField((String) timeFieldOut[0]).set(null, now);
                                        break secondStored;
                                    }
                                    // Reached only when the clock read failed after round two's
                                    // new state was stored; the timestamp field keeps its previous
                                    // value.
                                    throw new RuntimeException();
                                }
                            }
                        }
                        int expectedSecond = ((int[]) secondState[1])[0];
                        int actualSecond = ((int[]) secondState[0])[0];
                        Object[] secondResult;
                        // Same equality check as round one, with round two's own values. On a
                        // mismatch with slot-0 value n, the else branch sizes an array by n and
                        // indexes it with n * (n - 1) % 2 - 1; a product of consecutive ints stays
                        // even after wrapping, so the index is -1 and an exception is raised
                        // before any toast is shown (for zero or negative n, earlier still).
                        if (actualSecond == expectedSecond) {
                            flowCounter = (flowIndex + 47) % 128;
                            int secondToken = ((int[]) secondState[3])[0];
                            try {
                                Object[] invokeArgs = new Object[3];
                                invokeArgs[2] = zero;
                                invokeArgs[1] = secondToken;
                                invokeArgs[0] = secondState;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    Class checkerClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout()
                                            >> 16), 2269 - TextUtils.indexOf("", '0'),
                                            19 - View.resolveSizeAndState(0, 0, 0));
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    method = checkerClass.getMethod("", parameterTypes);
                                    cache.put(234768654, method);
                                }
                                secondResult = (Object[]) ((Method) method).invoke(null, invokeArgs);
                            } catch (Throwable e) {
                                invokeError = e;
                                break invokeFailed;
                            }
                        } else {
                            // Deliberately faults when the check values differ.
                            int[] trap = new int[actualSecond];
                            int lastIndex = actualSecond - 1;
                            trap[lastIndex] = 1;
                            Toast.makeText(null, trap[actualSecond * lastIndex % 2 - 1], 1).show();
                            int secondToken = ((int[]) secondState[3])[0];
                            try {
                                Object[] invokeArgs = new Object[3];
                                invokeArgs[2] = zero;
                                invokeArgs[1] = secondToken;
                                invokeArgs[0] = secondState;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    char classKey = (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                                    int classIndex = View.resolveSizeAndState(0, 0, 0) + 2270;
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class checkerClass = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                            20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    method = checkerClass.getMethod("", parameterTypes);
                                    cache.put(234768654, method);
                                }
                                secondResult = (Object[]) ((Method) method).invoke(null, invokeArgs);
                            } catch (Throwable e) {
                                invokeError = e;
                                break invokeFailed;
                            }
                        }
                        byte[] seosFileSystemAppletAid = SeosConstants.getSeosFileSystemAppletAid();
                        int selectToken = ((int[]) secondResult[3])[0];
                        int selectSquared = selectToken * selectToken;
                        int selectScaled = -(1947013316 * selectToken);
                        int selectMixed = (selectSquared ^ selectScaled) + ((selectSquared & selectScaled) << 1) - ~-(selectToken * -1283724168) - 1;
                        int selectMasked = (selectMixed ^ 0x948fe984) + ((0x948fe984 & selectMixed) << 1);
                        int selectHigh = selectMasked >> 16;
                        int selectHighQuotient = ((~0x1fffe & selectHigh) + (selectHigh | 0xfffe0001)) / 65536;
                        int selectIncrement = (selectHighQuotient ^ 1) + ((selectHighQuotient & 1) << 1);
                        int selectFolded = -(((selectMasked >> 28) - 31) / 16 + 1 ^ (selectMasked & selectIncrement) + (selectIncrement | selectMasked));
                        int selectAdjusted = ((selectFolded | 7) << 1) - (selectFolded ^ 7);
                        int selectSign = selectAdjusted >> 22;
                        int selectSignQuotient = ((selectSign ^ 0xfffff801) + ((selectSign & ~0x7fe) << 1)) / 1024;
                        int selectSignIncrement = (selectSignQuotient ^ 1) + ((selectSignQuotient & 1) << 1);
                        // Yields 0, or throws ArithmeticException when the divisor is 0.
                        int selectOffset = 0 / ((-((selectSignIncrement & 1) + (selectSignIncrement | 1)) & selectAdjusted) * 938);
                        // With selectOffset at 0 the AID created here spans the whole file-system
                        // AID, matching the one installed in stage one; the StringDecoder counter
                        // updates around createAid mirror those in getFileSystemApplet.
                        byte selectLength = (byte) SeosConstants.getSeosFileSystemAppletAid().length;
                        StringDecoder.flowIndex = (StringDecoder.flowCounter + 87) % 128;
                        app.reflect.StringDecoder selectAid = CardContext.createAid(seosFileSystemAppletAid, (short) selectOffset, selectLength);
                        // The applet from stage one is looked up by that AID, cast to
                        // FileSystemInstaller and given the caller's KeyMaterial and this
                        // session's PaddedCipher; an object of another class makes the cast throw
                        // ClassCastException.
                        StringDecoder.flowCounter = (StringDecoder.flowIndex + 9) % 128;
                        ((FileSystemInstaller) ((StringDecoder) session.service).lookup(selectAid)).install(keyMaterial, session.paddedCipher);
                        Object[] thirdState;
                        // Round three follows round one's freshness rule with a window of 2028: on
                        // an odd flowCounter + 53 step state is stale once lastCheck + 2028 is
                        // below the clock, on an even step lastCheck / 2028 is compared instead,
                        // and -1 forces a refresh. Its state and timestamp fields are named with
                        // fieldOffset + 1 and fieldTable.length.
                        thirdCheckDone: {
                            refreshThird: {
                                thirdLookupFailed: {
                                    long lastCheck;
                                    Exception thirdLookupError;
                                    try {
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        Class timeClass = (Class) ReflectionCache.loadClass((char) ((elapsedRealtimeNanos
                                                < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                                                TextUtils.indexOf("", '0', 0, 0) + 1113,
                                                AndroidCharacter.getMirror('0') - 29);
                                        byte thirdFieldLength = (byte) fieldTable.length;
                                        Object[] fieldOut = new Object[1];
                                        decodeFieldName(fieldKey, fieldOffset, thirdFieldLength, fieldOut);
                                        lastCheck = timeClass.getField((String) fieldOut[0]).getLong(null);
                                        if (lastCheck == -1L) {
                                            break refreshThird;
                                        }
                                    } catch (Exception e) {
                                        thirdLookupError = e;
                                        break thirdLookupFailed;
                                    }
                                    int flowStep = flowCounter + 53;
                                    flowIndex = flowStep % 128;
                                    int flowParity = flowStep % 2;
                                    try {
                                        if (flowParity == 0) {
                                            if (lastCheck / 2028L < ((Long) Class.forName(clockClass)
                                                    .getDeclaredMethod(clockMethod, new Class[1]).invoke(null, null)).longValue()) {
                                                break refreshThird;
                                            }
                                        } else if (lastCheck + 2028L < ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                                .invoke(null, null)).longValue()) {
                                            break refreshThird;
                                        }
                                    } catch (Exception e) {
                                        thirdLookupError = e;
                                        break thirdLookupFailed;
                                    }
                                    Class stateClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength()
                                            >> 16), 1111 - TextUtils.indexOf("", '0', 0),
                                            19 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                    Object[] fieldOut = new Object[1];
                                    decodeFieldName(fieldKey, fieldOffset, (byte) (fieldOffset + 1), fieldOut);
                                    Object cachedState = stateClass.getField((String) fieldOut[0]).get(null);
                                    try {
                                        Object[] invokeArgs = new Object[3];
                                        invokeArgs[2] = zero;
                                        invokeArgs[1] = -2064132513;
                                        invokeArgs[0] = cachedState;
                                        Object method = cache.get(234768654);
                                        if (method == null) {
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            Class checkerClass = (Class) ReflectionCache.loadClass((char) ((uptimeMillis
                                                    < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                                    2270 - (android.os.Process.myPid() >> 22),
                                                    TextUtils.indexOf("", '0', 0, 0) + 20);
                                            Class[] parameterTypes = new Class[3];
                                            parameterTypes[0] = Object[].class;
                                            parameterTypes[2] = parameterTypes[1] = int.class;
                                            method = checkerClass.getMethod("", parameterTypes);
                                            cache.put(234768654, method);
                                        }
                                        thirdState = (Object[]) ((Method) method).invoke(null, invokeArgs);
                                        break thirdCheckDone;
                                    } catch (Throwable e) {
                                        invokeError = e;
                                        break invokeFailed;
                                    }
                                }
                                // Reached when round three's timestamp or clock read threw; init
                                // ends with a RuntimeException after both earlier install steps
                                // have already run.
                                throw new RuntimeException();
                            }
                            // Refresh path: the same context and hash lookups as round two, here
                            // calling the checker with -2064132513. The application-context
                            // conversion runs on an odd flowCounter + 1 step, and an even step
                            // throws NullPointerException.
                            byte contextClassKey = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 77);
                            int contextClassLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 26;
                            Object[] contextClassOut = new Object[1];
                            decodeString(contextClassKey, "",
                                    contextClassLength, contextClassOut);
                            Class contextClass = Class.forName(((String) contextClassOut[0]).intern());
                            byte contextMethodKey = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 28);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int contextMethodLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17;
                            Object[] contextMethodOut = new Object[1];
                            decodeString(contextMethodKey, "",
                                    contextMethodLength, contextMethodOut);
                            Context context = (Context) MethodInvoker.invoke((String) contextMethodOut[0],
                                    contextClass, null, null, null);
                            if (context != null) {
                                int flowStep = flowCounter + 1;
                                flowIndex = flowStep % 128;
                                if (flowStep % 2 == 0) {
                                    context.getApplicationContext();
                                    throw null;
                                }
                                context = context.getApplicationContext();
                            }
                            byte hashClassKey = (byte) (AndroidCharacter.getMirror('0') + 52);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int hashClassLength = 17 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                            Object[] hashClassOut = new Object[1];
                            decodeString(hashClassKey, "", hashClassLength,
                                    hashClassOut);
                            Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                            byte hashMethodKey = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 91);
                            int hashMethodLength = 15 - TextUtils.indexOf("", '0', 0);
                            Object[] hashMethodOut = new Object[1];
                            decodeString(hashMethodKey, "",
                                    hashMethodLength, hashMethodOut);
                            int sessionHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                                    .invoke(null, session)).intValue();
                            try {
                                Object[] checkArgs = new Object[3];
                                checkArgs[2] = -2064132513;
                                checkArgs[1] = sessionHash;
                                checkArgs[0] = context;
                                byte[] typeTable = typeNameTable;
                                byte typeOffset = (byte) typeTable[37];
                                byte typeKey = (byte) typeTable[3];
                                Object[] typeOut = new Object[1];
                                decodeTypeName(typeOffset, (byte) typeOffset, typeKey, typeOut);
                                Class<?> checkerClass = Class.forName((String) typeOut[0]);
                                byte methodLength = (byte) (typeTable[3] + 1);
                                byte methodOffset = (byte) typeTable[37];
                                Object[] methodOut = new Object[1];
                                decodeTypeName(methodLength, methodOffset, (byte) (methodOffset - 1), methodOut);
                                String checkMethod = (String) methodOut[0];
                                int textShift = 127 - TextUtils.getOffsetBefore("", 0);
                                Class[] parameterTypes = new Class[3];
                                Object[] textOut = new Object[1];
                                decodeText(textShift, null, null,
                                        "",
                                        textOut);
                                parameterTypes[0] = Class.forName((String) textOut[0]);
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                thirdState = (Object[]) checkerClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
                            } catch (Throwable e) {
                                reflectError = e;
                                break reflectFailed;
                            }
                            // As in round two, the new state and clock value are written back only
                            // for a non-null context, and a clock failure after the state write
                            // ends init with a RuntimeException.
                            if (context != null) {
                                Class stateClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength()
                                        >> 16), TextUtils.getCapsMode("", 0, 0) + 1112,
                                        (android.os.Process.myTid() >> 22) + 19);
                                Object[] fieldOut = new Object[1];
                                decodeFieldName(fieldKey, fieldOffset, (byte) (fieldOffset + 1), fieldOut);
                                stateClass.getField((String) fieldOut[0]).set(null, thirdState);
                                long currentTime;
                                try {
                                    currentTime = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null).invoke(null, null))
                                            .longValue();
                                } catch (Exception e) {
                                    throw new RuntimeException();
                                }
                                Long now = currentTime;
                                char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class timeClass = (Class) ReflectionCache.loadClass(classKey,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1111,
                                        19 - TextUtils.getOffsetBefore("", 0));
                                byte thirdFieldLength = (byte) fieldTable.length;
                                Object[] timeFieldOut = new Object[1];
                                decodeFieldName(fieldKey, fieldOffset, thirdFieldLength, timeFieldOut);
                                timeClass.getField((String) timeFieldOut[0]).set(null, now);
                            }
                        }
                        int expectedThird = ((int[]) thirdState[1])[0];
                        int actualThird = ((int[]) thirdState[0])[0];
                        Object[] thirdResult;
                        // Round three's equality check. On a mismatch with value n, the else
                        // branch divides n by (n - 1) * n % 2, which is 0 for every int, so
                        // ArithmeticException is raised before the toast is built and the token
                        // below is not reached.
                        if (actualThird == expectedThird) {
                            int thirdToken = ((int[]) thirdState[3])[0];
                            try {
                                Object[] invokeArgs = new Object[3];
                                invokeArgs[2] = zero;
                                invokeArgs[1] = thirdToken;
                                invokeArgs[0] = thirdState;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    Class checkerClass = (Class) ReflectionCache.loadClass((char) (-1
                                            - TextUtils.lastIndexOf("", '0')), KeyEvent.getDeadChar(0, 0) + 2270,
                                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19);
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    method = checkerClass.getMethod("", parameterTypes);
                                    cache.put(234768654, method);
                                }
                                thirdResult = (Object[]) ((Method) method).invoke(null, invokeArgs);
                            } catch (Throwable e) {
                                invokeError = e;
                                break invokeFailed;
                            }
                        } else {
                            // Deliberately faults when the check values differ.
                            Toast.makeText(null, actualThird / ((actualThird - 1) * actualThird % 2), 0).show();
                            int thirdToken = ((int[]) thirdState[3])[0];
                            try {
                                Object[] invokeArgs = new Object[3];
                                invokeArgs[2] = zero;
                                invokeArgs[1] = thirdToken;
                                invokeArgs[0] = thirdState;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    Class checkerClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout()
                                            >> 16), 2270 - View.getDefaultSize(0, 0),
                                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19);
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    method = checkerClass.getMethod("", parameterTypes);
                                    cache.put(234768654, method);
                                }
                                thirdResult = (Object[]) ((Method) method).invoke(null, invokeArgs);
                            } catch (Throwable e) {
                                invokeError = e;
                                break invokeFailed;
                            }
                        }
                        // The Seos keys come from keyBlobHolder.buildKeys, given the Boolean that
                        // KeyMaterial.dispatch returns for this key material; these bytes become
                        // the Seos applet's install data below.
                        byte[] seosKeys = keyBlobHolder.buildKeys((Boolean) KeyMaterial.dispatch(new Object[]{keyMaterial}, 1740144500, -1740144499,
                                System.identityHashCode(keyMaterial)));
                        Marker seosService = session.service;
                        app.reflect.StringDecoder seosAid = SEOS_APPLET_AID;
                        ByteHandler seosHandler = SEOS_HANDLER;
                        // Installs the Seos applet last, under SEOS_APPLET_AID with SEOS_HANDLER,
                        // the full key array from offset 0 and a length narrowed to a byte;
                        // getResponse later finds it by the same AID.
                        byte seosKeysLength = (byte) seosKeys.length;
                        ((StringDecoder) seosService).install(seosAid, seosHandler, seosKeys, (short) 0, seosKeysLength);
                        // The final token is folded like the earlier ones, but here the result
                        // sets the installed flag instead of an offset.
                        int finalToken = ((int[]) thirdResult[3])[0];
                        int finalSquared = finalToken * finalToken;
                        int finalScaled = -(1480382962 * finalToken);
                        int finalMixed = ((finalSquared | finalScaled) << 1) - (finalSquared ^ finalScaled);
                        int finalFactor = -(finalToken * -1731852142);
                        int finalMasked = (finalMixed & finalFactor) + (finalFactor | finalMixed) - -916411652;
                        int finalHigh = finalMasked >> 22;
                        int finalHighQuotient = ((finalHigh ^ 0xfffff801) + ((finalHigh & ~0x7fe) << 1)) / 1024;
                        int finalIncrement = ((finalHighQuotient | 1) << 1) - (finalHighQuotient ^ 1);
                        int finalFolded = -(((finalMasked >> 24) - 511) / 256 + 1 ^ (finalMasked ^ finalIncrement) + ((finalIncrement & finalMasked) << 1));
                        int finalAdjusted = (finalFolded & 9) + (finalFolded | 9);
                        int finalSign = finalAdjusted >> 27;
                        // The assignment parses as (5544 / (d * 616)) & 1, so installed is true
                        // only when that quotient is odd: d = 1 gives 9, odd, true; d = 2 gives 4,
                        // even, false; d = 9 gives 1, true; d = 0 throws and installed is not
                        // changed.
                        int finalSignQuotient = (((finalSign | 0xffffffc1) << 1) - (finalSign ^ 0xffffffc1)) / 32 + 1;
                        // Marks the session installed; throws ArithmeticException when the divisor is 0.
                        session.installed = (5544 / ((-((finalSignQuotient ^ 1) + ((finalSignQuotient & 1) << 1)) & finalAdjusted) * 616) & 1) != 0;
                        return null;
                    }
                    throw new RuntimeException();
                }
                // Checker failures arrive wrapped by reflection; the wrapped cause is thrown when
                // there is one, otherwise the caught Throwable itself.
                Throwable cause = reflectError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw reflectError;
            }
            // The same unwrapping for failures of the cached three-argument method.
            Throwable cause = invokeError.getCause();
            if (cause != null) {
                throw cause;
            }
            throw invokeError;
        } catch (Throwable undeclared) {
            // Anything thrown above, checked or not, leaves doInit unchanged through rethrow, so
            // callers of init can see checked exceptions that no signature declares.
            throw rethrow(undeclared);
        }
    }

    /**
     * Static write path: stores data at the unboxed offset in DataStore, then throws
     * NullPointerException when flowCounter + 67 is even, so on that parity the write has already
     * happened when the caller sees the exception.
     */
    private static void storeData(byte[] data, Short offset, Byte length) {
        int flowStep = flowCounter + 67;
        flowIndex = flowStep % 128;
        int flowParity = flowStep % 2;
        DataStore.store(data, offset.shortValue());
        if (flowParity == 0) {
            throw null;
        }
    }

    /**
     * Run once by the static initializer; from then on decodeString reads charAlphabet and charKey
     * from these fields.
     */
    public static void initCharDecoder() {
        charAlphabet = new char[]{};
        charKey = '\u52e6';
    }

    /**
     * Sets both mode flags to true, so decodeText takes its byte path, which returns before the
     * char path is tested.
     */
    public static void initByteDecoder() {
        byteAlphabet = new char[]{};
        byteKey = -834329774;
        charMode = true;
        byteMode = true;
    }

    /**
     * Each table initializer stores its table and its key together; the static initializer runs
     * all three before any name is decoded.
     */
    public static void initFieldNames() {
        fieldNameTable = new byte[]{};
        fieldNameKey = 202;
    }

    public static void initTypeNames() {
        typeNameTable = new byte[]{};
        typeNameKey = 124;
    }

    public static void initMethodNames() {
        methodNameTable = new byte[]{};
        methodNameKey = 114;
    }

    // Decodes a pair-substituted string into out[0].
    private static void decodeString(byte key, String encoded, int length, Object[] out) {
        // Entry check: a call continues only when decodeIndex + 97 is even and otherwise throws
        // NullPointerException, which the outer catch passes through rethrow unchanged.
        try {
            int step = decodeIndex + 97;
            decodeCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            Object chars;
            // A null encoded string passes this point as a null char array; input is read only
            // when length is positive, so with length 0 the result is an empty string.
            if (encoded != null) {
                chars = encoded.toCharArray();
                decodeIndex = (decodeCounter + 61) % 128;
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            // CipherState carries the current pair position and each char's row and column between
            // this loop and the reflective locator calls.
            CipherState state = new CipherState();
            char[] alphabet = SeosSession.charAlphabet;
            Throwable invokeError;
            invokeFailed: {
                // Each alphabet char is mapped through the static method cached under 162923692,
                // giving a fresh decoded alphabet per call; charKey goes through the same method
                // to become keyValue, the row width in every row * keyValue + column index below.
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] decodedAlphabet = new char[alphabetLength];
                    for (int index = 0; index < alphabetLength; index++) {
                        char encodedChar = alphabet[index];
                        char decodedChar;
                        try {
                            Object[] invokeArgs = {(int) encodedChar};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(162923692);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (58211
                                        - TextUtils.indexOf("", "", 0)), 840 - Color.alpha(0),
                                        Gravity.getAbsoluteGravity(0, 0) + 16)).getMethod("", int.class);
                                cache.put(162923692, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, invokeArgs);
                        } catch (Throwable e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                        decodedAlphabet[index] = decodedChar;
                    }
                    alphabet = decodedAlphabet;
                }
                char encodedKey = charKey;
                char keyValue;
                try {
                    Object[] invokeArgs = {(int) encodedKey};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(162923692);
                    if (method == null) {
                        char classKey = (char) (58210 - TextUtils.indexOf("", '0', 0));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(classKey,
                                840 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                16 - Color.alpha(0))).getMethod("", int.class);
                        cache.put(162923692, method);
                    }
                    keyValue = (Character) ((Method) method).invoke(null, invokeArgs);
                } catch (Throwable e) {
                    invokeError = e;
                    break invokeFailed;
                }
                // Output has exactly length chars. An odd length decodes its last char alone as
                // input char minus key and leaves the even count before it to the pair loop; for
                // length 5, pairs cover indices 0 to 3 and index 4 is handled here.
                char[] output = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    decodeIndex = (decodeCounter + 9) % 128;
                    pairLength = length - 1;
                    output[pairLength] = (char) (input[pairLength] - key);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= pairLength) {
                            break;
                        }
                        char first = input[position];
                        state.firstChar = first;
                        char second = input[position + 1];
                        state.secondChar = second;
                        // Two equal chars are decoded one by one from their own codes, without the
                        // grid; with decodeCounter even, as the entry check leaves it, pairStep is
                        // odd and key is subtracted from each.
                        if (first == second) {
                            int pairStep = decodeCounter + 121;
                            decodeIndex = pairStep % 128;
                            if (pairStep % 2 == 0) {
                                output[position] = (char) (first >> key);
                                position--;
                                output[position] = (char) (second >> key);
                            } else {
                                output[position] = (char) (first - key);
                                position++;
                                output[position] = (char) (second - key);
                            }
                        } else {
                            // Distinct pairs go through a reflective locator cached under
                            // 1649662992, which receives the shared CipherState and keyValue and
                            // returns a column; the branches below read the rows and columns it
                            // leaves on state.
                            Map cache;
                            int pairColumn;
                            try {
                                Object[] invokeArgs = new Object[13];
                                invokeArgs[12] = state;
                                invokeArgs[11] = (int) keyValue;
                                invokeArgs[10] = state;
                                invokeArgs[9] = state;
                                invokeArgs[8] = (int) keyValue;
                                invokeArgs[7] = state;
                                invokeArgs[6] = state;
                                invokeArgs[5] = (int) keyValue;
                                invokeArgs[4] = state;
                                invokeArgs[3] = state;
                                invokeArgs[2] = (int) keyValue;
                                invokeArgs[1] = state;
                                invokeArgs[0] = state;
                                cache = ReflectionCache.methodCache;
                                Object method = cache.get(1649662992);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class locatorClass = (Class) ReflectionCache.loadClass(classKey,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1286,
                                            27 - View.MeasureSpec.getMode(0));
                                    byte nameKey = (byte) 0;
                                    byte nameOffset = (byte) nameKey;
                                    Object[] nameOut = new Object[1];
                                    decodeMethodName(nameKey, nameOffset, (byte) nameOffset, nameOut);
                                    String methodName = (String) nameOut[0];
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = locatorClass.getMethod(methodName, parameterTypes);
                                    cache.put(1649662992, method);
                                }
                                pairColumn = (Integer) ((Method) method).invoke(null, invokeArgs);
                            } catch (Throwable e) {
                                invokeError = e;
                                break invokeFailed;
                            }
                            // A returned column equal to the second char's column goes to a second
                            // locator cached under 2123651890, whose result indexes the alphabet
                            // directly for the first output char; the second output char comes
                            // from the cell at state.secondRow and state.secondColumn.
                            int secondColumn = state.secondColumn;
                            if (pairColumn == secondColumn) {
                                int shiftedIndex;
                                try {
                                    Object[] invokeArgs = new Object[11];
                                    invokeArgs[10] = state;
                                    invokeArgs[9] = (int) keyValue;
                                    invokeArgs[8] = state;
                                    invokeArgs[7] = (int) keyValue;
                                    invokeArgs[6] = (int) keyValue;
                                    invokeArgs[5] = state;
                                    invokeArgs[4] = state;
                                    invokeArgs[3] = (int) keyValue;
                                    invokeArgs[2] = (int) keyValue;
                                    invokeArgs[1] = state;
                                    invokeArgs[0] = state;
                                    Object method = cache.get(2123651890);
                                    if (method == null) {
                                        char classKey = (char) View.combineMeasuredStates(0, 0);
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class locatorClass = (Class) ReflectionCache.loadClass(classKey,
                                                1007 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                ExpandableListView.getPackedPositionChild(0L) + 16);
                                        byte nameKey = (byte) 0;
                                        byte nameOffset = (byte) nameKey;
                                        Object[] nameOut = new Object[1];
                                        decodeMethodName(nameKey, nameOffset, (byte) (nameOffset | 0x39), nameOut);
                                        String methodName = (String) nameOut[0];
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = locatorClass.getMethod(methodName, parameterTypes);
                                        cache.put(2123651890, method);
                                    }
                                    shiftedIndex = (Integer) ((Method) method).invoke(null, invokeArgs);
                                } catch (Throwable e) {
                                    invokeError = e;
                                    break invokeFailed;
                                }
                                int secondIndex = state.secondRow * keyValue + state.secondColumn;
                                int pairStart = state.index;
                                output[pairStart] = alphabet[shiftedIndex];
                                output[pairStart + 1] = alphabet[secondIndex];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // Same row: both columns are moved through IntMath.advance with
                                // keyValue and written back to state before the two cells are
                                // read.
                                if (firstRow == secondRow) {
                                    decodeCounter = (decodeIndex + 89) % 128;
                                    int firstColumn = state.firstColumn = IntMath.advance(state.firstColumn, keyValue, 1,
                                            keyValue);
                                    int nextColumn = state.secondColumn = IntMath.advance(secondColumn, keyValue, 1,
                                            keyValue);
                                    int pairStart = state.index;
                                    output[pairStart] = alphabet[firstRow * keyValue + firstColumn];
                                    output[pairStart + 1] = alphabet[secondRow * keyValue + nextColumn];
                                } else {
                                    // Different rows and columns: each char takes the other's
                                    // column in its own row. With keyValue 5, a first char at row
                                    // 1, column 2 and a second at row 3, column 4 give alphabet
                                    // indices 1 * 5 + 4 = 9 and 3 * 5 + 2 = 17.
                                    int secondIndex = secondRow * keyValue + state.firstColumn;
                                    int pairStart = state.index;
                                    output[pairStart] = alphabet[firstRow * keyValue + secondColumn];
                                    output[pairStart + 1] = alphabet[secondIndex];
                                    decodeIndex = (decodeCounter + 117) % 128;
                                }
                            }
                        }
                        // Pairs advance by two from state.index, so with an even pairLength each
                        // input index below pairLength is consumed once.
                        state.index += 2;
                    }
                }
                // Final pass XORs the output. decodeCounter + 11 is odd whenever decodeCounter is
                // even, which the entry check and the same-row update keep, so each char is XORed
                // with 0x359a; the even case would touch only indices 0, 95, 190 and so on.
                int position = 0;
                while (position < length) {
                    int xorStep = decodeCounter + 11;
                    decodeIndex = xorStep % 128;
                    if (xorStep % 2 == 0) {
                        output[position] ^= 0x22cc;
                        position += 95;
                        continue;
                    }
                    output[position] ^= 0x359a;
                    position++;
                }
                out[0] = new String(output);
                return;
            }
            Throwable cause = invokeError.getCause();
            if (cause != null) {
                throw cause;
            }
            throw invokeError;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Rebuilds a name from methodNameTable by successive subtraction: the first char is 122 -
     * valueKey, each following char subtracts the next table byte, starting at index 4 - 2 *
     * offsetKey. The result has 1 - 3 * lengthKey bytes, so lengthKey must be 0 or negative; with
     * 0 the loop returns after one byte without reading the table.
     */
    private static void decodeMethodName(int offsetKey, short lengthKey, short valueKey, Object[] out) {
        int position = 4 - offsetKey * 2;
        byte[] table = methodNameTable;
        int scaled = lengthKey * 3;
        int value = 122 - valueKey;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (table == null) {
            value = position++ + -value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // The hibyte constructor with 0 turns each byte b into the char b & 0xff, so
                // decoded chars stay in the range 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value += -delta;
            index = next;
        }
    }

    /**
     * Delta decoding for field names: the first char is valueKey + 97 and each next char adds the
     * table byte at the current position, starting at 3 * offsetKey + 4; the result has 4 *
     * lengthKey + 1 chars. Every call in doInit passes 0 for the first two arguments, so only
     * valueKey differs between the names it requests.
     */
    private static void decodeFieldName(short lengthKey, byte offsetKey, byte valueKey, Object[] out) {
        int value = valueKey + 97;
        byte[] table = fieldNameTable;
        int length = lengthKey * 4 + 1;
        int position = offsetKey * 3 + 4;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            int next = position;
            next++;
            index = 0;
            value = position + value;
            position = next;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            position++;
            index = next;
            value += delta;
        }
    }

    /**
     * Like decodeFieldName with a bias: the first char is 100 - valueKey, position starts at 125 -
     * positionKey and is advanced before each read, so the first table byte used is at 126 -
     * positionKey, and each step adds that byte minus 5. The result holds 43 - lengthKey chars, so
     * lengthKey up to 42 yields at least one.
     */
    private static void decodeTypeName(byte lengthKey, short valueKey, short positionKey, Object[] out) {
        byte[] table = typeNameTable;
        int position = 125 - positionKey;
        int value = 100 - valueKey;
        byte[] result = new byte[43 - lengthKey];
        int last = 42 - lengthKey;
        int index;
        if (table == null) {
            value = position + value - 5;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            position++;
            int next = index + 1;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + table[position] - 5;
            index = next;
        }
    }

    // Decodes reversed byte, char or int codes through the substitution alphabet into out[0].
    private static void decodeText(int shift, int[] codes, String chars, String bytes, Object[] out) {
        try {
            // Picks its input by the mode flags in order: byteMode reads the bytes of the last
            // string, charMode the chars of the middle one, and only with both off the int array.
            // Each path writes output reversed: for a 3-element input, output[0] comes from
            // element 2, output[1] from element 1 and output[2] from element 0.
            byte[] byteInput = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            char[] charInput = (char[]) (chars != null ? chars.toCharArray() : chars);
            DecodeCursor cursor = new DecodeCursor();
            char[] alphabet = SeosSession.byteAlphabet;
            Throwable invokeError;
            invokeFailed: {
                // The alphabet is mapped through the method cached under 729814081, and byteKey
                // through one cached under 1603121196 whose name comes from decodeMethodName; the
                // resulting keyValue is subtracted from every alphabet entry taken.
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] decodedAlphabet = new char[alphabetLength];
                    for (int index = 0; index < alphabetLength; index++) {
                        char encodedChar = alphabet[index];
                        char decodedChar;
                        try {
                            Object[] invokeArgs = {(int) encodedChar};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(729814081);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass((char) (complexToFraction
                                        > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        479 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 53)).getMethod("", int.class);
                                cache.put(729814081, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, invokeArgs);
                        } catch (Throwable e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                        decodedAlphabet[index] = decodedChar;
                    }
                    alphabet = decodedAlphabet;
                }
                int encodedKey = SeosSession.byteKey;
                int keyValue;
                try {
                    Object[] invokeArgs = {encodedKey};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1603121196);
                    if (method == null) {
                        char classKey = (char) (52142 - TextUtils.indexOf("", '0', 0));
                        float minVolume = AudioTrack.getMinVolume();
                        Class decoderClass = (Class) ReflectionCache.loadClass(classKey,
                                1736 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                20 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte nameKey = (byte) 0;
                        byte nameOffset = (byte) nameKey;
                        Object[] nameOut = new Object[1];
                        decodeMethodName(nameKey, nameOffset, (byte) (nameOffset | 0x2e), nameOut);
                        method = decoderClass.getMethod((String) nameOut[0], int.class);
                        cache.put(1603121196, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, invokeArgs);
                } catch (Throwable e) {
                    invokeError = e;
                    break invokeFailed;
                }
                // In the byte path each input byte plus shift indexes the alphabet, so a negative
                // byte needs a shift large enough to keep the index in range; the char and int
                // paths subtract shift instead.
                if (byteMode) {
                    char[] output = new char[cursor.length = byteInput.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int end = cursor.length;
                        if (index >= end) {
                            out[0] = new String(output);
                            return;
                        }
                        end--;
                        output[index] = (char) (alphabet[byteInput[end - index] + shift] - keyValue);
                        // The cursor moves only through the method cached under -547433537, which
                        // is given the cursor twice; the loop ends only if that call advances
                        // cursor.index toward cursor.length.
                        try {
                            Object[] invokeArgs = new Object[2];
                            invokeArgs[1] = cursor;
                            invokeArgs[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTouchSlop()
                                        >> 8), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 89,
                                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 47))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, invokeArgs);
                        } catch (Throwable e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                    }
                }
                if (charMode) {
                    char[] output = new char[cursor.length = charInput.length];
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        int end = cursor.length;
                        if (index >= end) {
                            out[0] = new String(output);
                            return;
                        }
                        end--;
                        output[index] = (char) (alphabet[charInput[end - index] - shift] - keyValue);
                        try {
                            Object[] invokeArgs = new Object[2];
                            invokeArgs[1] = cursor;
                            invokeArgs[0] = cursor;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (-1
                                        - TextUtils.indexOf("", '0', 0)),
                                        ExpandableListView.getPackedPositionChild(0L) + 90,
                                        ImageFormat.getBitsPerPixel(0) + 48)).getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, invokeArgs);
                        } catch (Throwable e) {
                            invokeError = e;
                            break invokeFailed;
                        }
                    }
                }
                // The int path advances the cursor itself instead of calling the reflective step,
                // and returns through the same out slot.
                char[] output = new char[cursor.length = codes.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int end = cursor.length;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    output[index] = (char) (alphabet[codes[end - index] - shift] - keyValue);
                    index++;
                    cursor.index = index;
                }
                out[0] = new String(output);
                return;
            }
            Throwable cause = invokeError.getCause();
            if (cause != null) {
                throw cause;
            }
            throw invokeError;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Requires installed: rebuilds the file-system AID over the full constant array through
     * CardContext.createAid, looks it up in the service and casts the result to BlockCipher. When
     * flowCounter + 7 is even it throws NullPointerException after the lookup instead of returning
     * the applet.
     */
    public final BlockCipher getFileSystemApplet() {
        flowCounter = (flowIndex + 97) % 128;
        if (this.installed) {
            byte[] seosFileSystemAppletAid = SeosConstants.getSeosFileSystemAppletAid();
            byte aidLength = (byte) SeosConstants.getSeosFileSystemAppletAid().length;
            StringDecoder.flowIndex = (StringDecoder.flowCounter + 87) % 128;
            app.reflect.StringDecoder aid = CardContext.createAid(seosFileSystemAppletAid, (short) 0, aidLength);
            StringDecoder.flowCounter = (StringDecoder.flowIndex + 9) % 128;
            BlockCipher applet = (BlockCipher) ((StringDecoder) service).lookup(aid);
            int flowStep = flowCounter + 7;
            flowIndex = flowStep % 128;
            if (flowStep % 2 == 0) {
                throw null;
            }
            return applet;
        }
        // Before install the SecureElementException message is decoded on each call; getResponse,
        // transmit and resetFileSystem build theirs the same way with their own key and length
        // values.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        byte messageKey = (byte) (73 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        int messageLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 21;
        Object[] messageOut = new Object[1];
        decodeString(messageKey, "",
                messageLength, messageOut);
        String message = ((String) messageOut[0]).intern();
        throw new SecureElementException(message);
    }

    /**
     * Called only by the public constructor in this class; stores the service and cipher as given.
     */
    private SeosSession(Marker service, PaddedCipher paddedCipher) {
        this.service = service;
        this.paddedCipher = paddedCipher;
    }

    /**
     * Resets the session's service. When flowIndex + 47 is odd the reset runs and then 34 / 0
     * raises ArithmeticException, so on that parity the caller sees an exception after the reset;
     * installed keeps its value.
     */
    private static Object doReset(Object[] args) {
        SeosSession session = (SeosSession) args[0];
        int flowStep = flowIndex + 47;
        flowCounter = flowStep % 128;
        if (flowStep % 2 != 0) {
            ((StringDecoder) session.service).reset();
            int trap = 34 / 0;
        } else {
            ((StringDecoder) session.service).reset();
        }
        return null;
    }

    /**
     * Reads installed between two parity checks on flowIndex: an odd index + 55 throws
     * NullPointerException before the read, an odd index + 11 raises ArithmeticException after it.
     * With flowIndex 1 the steps are 56 and 12, both even, and the flag is returned.
     */
    public final boolean isInstalled() {
        int index = SeosSession.flowIndex;
        int step = index + 55;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        boolean result = this.installed;
        index += 11;
        flowCounter = index % 128;
        if (index % 2 != 0) {
            int trap = 71 / 0;
        }
        return result;
    }

    /**
     * Requires installed. Finds the Seos applet in the CardContext registry, runs a deselect
     * sequence when the registry reports a selected AID, selects the Seos applet, feeds the
     * registry a select command for its AID and wraps the response bytes in an ApduResult.
     */
    public final ApduResult getResponse() {
        try {
            int flowStep = flowCounter + 15;
            flowIndex = flowStep % 128;
            if (flowStep % 2 == 0) {
                throw null;
            }
            if (this.installed) {
                app.reflect.StringDecoder seosAid = SEOS_APPLET_AID;
                StringDecoder.flowCounter = (StringDecoder.flowIndex + 125) % 128;
                AppletRegistry registry = CardContext.holder.registry();
                AppletRegistry.Entry entry;
                CardApplet applet;
                // A null AID, or an AID with no registry entry, leaves applet null, which skips
                // the select block below.
                if (seosAid != null && (entry = registry.find(seosAid)) != null) {
                    applet = entry.applet;
                } else {
                    applet = null;
                }
                // Deselect sequence: whether or not the previously selected AID still has an
                // entry, the allowed parities reach ApduUtil.setMode(2), and an open transaction
                // is aborted afterwards. An Exception in these steps aborts the transaction and
                // processing continues; any other Throwable aborts it and is rethrown.
                app.reflect.StringDecoder selectedAid = registry.selectedAid;
                deselect: {
                    if (selectedAid != null) {
                        int step = AppletRegistry.flowCounter + 117;
                        AppletRegistry.flowIndex = step % 128;
                        int parity = step % 2;
                        deselectFailed: {
                            Throwable deselectError;
                            deselectAborted: {
                                Exception failure;
                                deselectApplet: {
                                    try {
                                        if (parity != 0) {
                                            throw new NullPointerException();
                                        }
                                        if (registry.find(selectedAid) == null) {
                                            break deselectApplet;
                                        }
                                    } catch (Exception e) {
                                        failure = e;
                                        break deselectFailed;
                                    } catch (Throwable e) {
                                        deselectError = e;
                                        break deselectAborted;
                                    }
                                    int nextStep = AppletRegistry.flowIndex + 83;
                                    AppletRegistry.flowCounter = nextStep % 128;
                                    int nextParity = nextStep % 2;
                                    try {
                                        if (nextParity == 0) {
                                            throw new NullPointerException();
                                        }
                                    } catch (Exception e) {
                                        failure = e;
                                        break deselectFailed;
                                    } catch (Throwable e) {
                                        deselectError = e;
                                        break deselectAborted;
                                    }
                                }
                                try {
                                    ApduUtil.setMode((byte) 2);
                                } catch (Exception e) {
                                    failure = e;
                                    break deselectFailed;
                                } catch (Throwable e) {
                                    deselectError = e;
                                    break deselectAborted;
                                }
                                if (CardContext.transactionDepth() != 0) {
                                    AppletRegistry.flowCounter = (AppletRegistry.flowIndex + 23) % 128;
                                    CardContext.abortTransaction();
                                }
                                break deselect;
                            }
                            if (CardContext.transactionDepth() != 0) {
                                CardContext.abortTransaction();
                            }
                            throw deselectError;
                        }
                        if (CardContext.transactionDepth() != 0) {
                            CardContext.abortTransaction();
                        }
                    }
                }
                ApduResponse response;
                selected: {
                    if (applet == null) {
                        AppletRegistry.flowIndex = (AppletRegistry.flowCounter + 111) % 128;
                    } else {
                        selectFailed: {
                            abortSelect: {
                                notSelectable: {
                                    try {
                                        // Select sequence: setMode(1), then applet.select(); only
                                        // a true result records the applet and the Seos AID as
                                        // selected and sends the command through registry.process.
                                        ApduUtil.setMode((byte) 1);
                                        if (!applet.select()) {
                                            break notSelectable;
                                        }
                                        registry.selectedApplet = applet;
                                        registry.selectedAid = seosAid;
                                        // The command is the registry's select header, a length
                                        // byte, the AID bytes taken from a 64-byte buffer, and a
                                        // trailing 0; for a 16-byte AID that is the header plus 18
                                        // bytes.
                                        byte[] buffer = new byte[64];
                                        byte[] aidBytes = seosAid.bytes;
                                        ByteArrays.copyBytes((short) 0, (short) 0, (short) aidBytes.length, aidBytes, buffer);
                                        byte aidLength = (byte) seosAid.bytes.length;
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        stream.write(AppletRegistry.selectHeader);
                                        stream.write(aidLength);
                                        stream.write(buffer, 0, aidLength);
                                        stream.write(0);
                                        byte[] command = stream.toByteArray();
                                        response = registry.process(new TextBuffer(command));
                                    } catch (Exception e) {
                                        if (CardContext.transactionDepth() != 0) {
                                            break abortSelect;
                                        }
                                        break selectFailed;
                                    } catch (Throwable e) {
                                        if (CardContext.transactionDepth() != 0) {
                                            CardContext.abortTransaction();
                                        }
                                        registry.selectedApplet = null;
                                        throw e;
                                    }
                                    // After the command is processed any open transaction is
                                    // aborted and selectedApplet is cleared again, while
                                    // selectedAid keeps the Seos AID.
                                    if (CardContext.transactionDepth() != 0) {
                                        CardContext.abortTransaction();
                                    }
                                    registry.selectedApplet = null;
                                    break selected;
                                }
                                // A false select() with no open transaction only clears
                                // selectedApplet. With an open transaction it is aborted, and on
                                // an odd AppletRegistry.flowCounter + 75 step ArithmeticException
                                // is raised after the abort.
                                if (CardContext.transactionDepth() == 0) {
                                    break selectFailed;
                                }
                                int step = AppletRegistry.flowCounter + 75;
                                AppletRegistry.flowIndex = step % 128;
                                if (step % 2 != 0) {
                                    CardContext.abortTransaction();
                                    throw new ArithmeticException();
                                }
                            }
                            CardContext.abortTransaction();
                        }
                        registry.selectedApplet = null;
                        AppletRegistry.flowCounter = (AppletRegistry.flowIndex + 37) % 128;
                    }
                    // response stays null on each path that did not send the command.
                    response = null;
                }
                StringDecoder.flowCounter = (StringDecoder.flowIndex + 57) % 128;
                byte[] responseBytes = (byte[]) response.data;
                ApduResult result = new ApduResult(responseBytes);
                int step = flowCounter + 111;
                flowIndex = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                return result;
            }
            byte messageKey = (byte) (72 - ExpandableListView.getPackedPositionGroup(0L));
            int messageLength = TextUtils.indexOf("", "", 0, 0) + 21;
            Object[] messageOut = new Object[1];
            decodeString(messageKey, "",
                    messageLength, messageOut);
            String message = ((String) messageOut[0]).intern();
            throw new SecureElementException(message);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Requires installed. Sends the command bytes through the registry of CardContext.holder, not
     * through this session's own service, and wraps the response data in an ApduResult. When
     * StringDecoder.flowCounter + 35 is odd the command is processed and then ArithmeticException
     * is raised, so the card side may have acted on it although no result is returned.
     */
    public final ApduResult transmit(ApduCommand command) throws IOException {
        flowIndex = (flowCounter + 95) % 128;
        if (this.installed) {
            byte[] commandBytes = command.toBytes();
            TextBuffer apdu = new TextBuffer(commandBytes);
            int step = StringDecoder.flowCounter + 35;
            StringDecoder.flowIndex = step % 128;
            int parity = step % 2;
            RegistryHolder holder = CardContext.holder;
            if (parity != 0) {
                holder.registry().process(apdu);
                throw new ArithmeticException();
            }
            byte[] responseBytes = (byte[]) holder.registry().process(apdu).data;
            ApduResult result = new ApduResult(responseBytes);
            flowIndex = (flowCounter + 65) % 128;
            return result;
        }
        byte messageKey = (byte) (71 - TextUtils.indexOf("", '0'));
        float maxVolume = AudioTrack.getMaxVolume();
        int messageLength = 22 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] messageOut = new Object[1];
        decodeString(messageKey, "",
                messageLength, messageOut);
        String message = ((String) messageOut[0]).intern();
        throw new SecureElementException(message);
    }

    /**
     * Requires installed. getResponse runs first so the Seos applet select sequence has been sent
     * before the clear and initialize commands; the initialize command carries KeyBlobHolder's
     * file-system config, and the service is reset only after both transmits succeed, so any
     * failure stops the sequence before the reset.
     */
    public final void resetFileSystem() throws IOException {
        flowCounter = (flowIndex + 33) % 128;
        if (this.installed) {
            getResponse();
            transmit(SeosApduFactory.clearFileSystemCommand());
            transmit(SeosApduFactory.initializeFileSystemCommand(KeyBlobHolder.getInstance().getFileSystemConfig()));
            ((StringDecoder) service).reset();
            flowCounter = (flowIndex + 121) % 128;
            return;
        }
        byte messageKey = (byte) (MotionEvent.axisFromString("") + 73);
        int messageLength = 21 - Color.argb(0, 0, 0, 0);
        Object[] messageOut = new Object[1];
        decodeString(messageKey, "",
                messageLength, messageOut);
        String message = ((String) messageOut[0]).intern();
        throw new SecureElementException(message);
    }

    /**
     * Forwards the flag to the service; when flowIndex + 77 is odd the flag is set and then
     * NullPointerException is thrown.
     */
    public final void setFlag(byte flag) {
        int step = flowIndex + 77;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((StringDecoder) service).setFlag(flag);
            throw null;
        }
        ((StringDecoder) service).setFlag(flag);
    }

    /**
     * Public static entry to storeData, with the same parity rule, so a caller can get an
     * exception after the data was stored.
     */
    public static void writeData(byte[] data, Short offset, Byte length) {
        storeData(data, offset, length);
    }

    /**
     * Passes arguments that sum to 1, which makes dispatch call doReset with this session.
     */
    public final void reset() {
        dispatch(new Object[]{this}, 1664230429, -1664230428, System.identityHashCode(this));
    }

    /**
     * Public static entry to storeFileSystemData, with the same null-offset behaviour.
     */
    public static void writeFileSystemData(byte[] data, Short offset, Byte length) {
        storeFileSystemData(data, offset, length);
    }

    /**
     * Passes arguments that sum to 0, so dispatch runs doInit with this session, keyBlobHolder and
     * keyMaterial; installed changes only if doInit reaches its end, and any Throwable it raises
     * comes through rethrow.
     */
    public final void init(KeyBlobHolder keyBlobHolder, KeyMaterial keyMaterial) {
        dispatch(new Object[]{this, keyBlobHolder, keyMaterial}, -1069486700, 1069486700, System.identityHashCode(this));
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable, checked or not, propagates
     * unchanged; the RuntimeException return type only lets callers write throw rethrow(e), and
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

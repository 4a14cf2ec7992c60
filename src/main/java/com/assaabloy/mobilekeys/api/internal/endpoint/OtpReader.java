/*
 * Reads OTP data from a Seos application on a mobile key, and runs a chain of reflective checks
 * against an Android Context. getCounter and getOtpValue each open a session that selects the
 * key's ADF by its OID with a disabled privacy keyset on KEY_0, fetch one Seos object, pass the
 * result to ResultChecker and close the session on both success and failure. resolveContextState
 * resolves classes and methods through ReflectionCache, caches each method in
 * ReflectionCache.methodCache, and packs its outcome into a four-slot array whose check slot
 * differs from the input value only on two branches. All text these paths need comes from
 * decodeString, decodeNameA or decodeNameB, which read the static tables and seeds set in the
 * static initializer. The static counters flowState and flowStep are shared by every call and
 * decide some branches by their parity.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.analytics.device.ComponentProcessor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.commands.session.SeosSessionProvider;
import com.assaabloy.mobilekeys.api.internal.util.ResultChecker;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementException;
import com.assaabloy.seos.access.Select;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionException;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.auth.DisabledPrivacyKeyset;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.Commands;
import com.assaabloy.seos.access.commands.SeosObjects;
import com.assaabloy.seos.access.domain.KeyNumber;
import com.assaabloy.seos.access.domain.OtpCounter;
import com.assaabloy.seos.access.domain.OtpValue;
import com.lorrivel.state.CipherState;
import com.guard.env.check.FieldSetMatcher;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * Holds the session source and key used by both OTP reads. Every static member below is shared by
 * all instances and by the static check method, so calls on one instance advance counters that
 * other calls then read.
 */
public class OtpReader {

    /**
     * Opens a fresh session for each read. The session is closed before that read returns or
     * throws, so none is kept between calls.
     */
    private final SeosSessionProvider sessionProvider;
    /**
     * Its identifier OID selects the ADF in every session, and it is appended to the exception
     * message when a read returns no response data.
     */
    private final MobileKey mobileKey;

    /**
     * Stores both references without checking them. A null key fails only on the first read, when
     * getIdentifier is called on it.
     */
    public OtpReader(SeosSessionProvider sessionProvider, MobileKey mobileKey) {
        this.sessionProvider = sessionProvider;
        this.mobileKey = mobileKey;
    }

    /**
     * Opens a session, executes a get of OTP_COUNTER_VALUE, checks the result, requires response
     * data and returns the counter from the OtpCounter. The session is closed once on each path:
     * in the catch before the rethrow, or after the try on success.
     */
    public final long getCounter() throws SessionException {
        // Starts as null so the catch can tell whether openSession succeeded. If opening throws,
        // there is nothing to close.
        Session seosSession = null;
        long counter;
        try {
            // The selection targets the ADF named by the key's OID. The privacy keyset is the
            // disabled variant tied to KEY_0, so the session is opened without a privacy key.
            SessionParameters sessionParameters = new SessionParameters.Builder()
                    .setSelection(Select.extendedSelectAdf(mobileKey.getIdentifier().oid()))
                    .setPrivacyKeyset(new DisabledPrivacyKeyset(KeyNumber.KEY_0))
                    .build();
            seosSession = sessionProvider.openSession(sessionParameters);
            // Sends the command in the open session. Any SessionException thrown here reaches the
            // catch, which closes the session first.
            CommandResult result = seosSession.execute(Commands.getSeosObject(SeosObjects.OTP_COUNTER_VALUE));
            // Shifting the platform scroll delay right by 16 drops any delay below 65536 ms to 0,
            // so for normal delays the key is just the constant.
            int commandKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1833841042;
            float maxVolume = AudioTrack.getMaxVolume();
            // The nested comparison maps the volume to 1, 0 or -1. Subtracting 1 means a maximum
            // volume of 1.0 gives a mask of 0.
            char commandMask = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
            // A one-element array serves as the out-parameter, because decodeString returns its
            // text through out[0] rather than a return value.
            Object[] commandName = new Object[1];
            decodeString(commandKey, "", commandMask, "", "", commandName);
            // ResultChecker receives the command result together with the decoded text. intern
            // returns the canonical String instance for that text.
            ResultChecker.check(result, ((String) commandName[0]).intern());
            // Without response data, the cast below would have nothing to read. The method instead
            // throws SecureElementException, with the decoded text followed by the key's string
            // form.
            if (!result.hasResponseData()) {
                int messageKey = 335698609 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // The comparison yields 1 for any thread time of 0 or more, so the mask is 42631 -
                // 1 = 42630 in that case.
                char messageMask = (char) (42631
                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                Object[] message = new Object[1];
                decodeString(messageKey, "", messageMask, "", "", message);
                throw new SecureElementException(((String) message[0]).intern() + mobileKey);
            }
            // The response data must be an OtpCounter here. Any other type raises
            // ClassCastException, which the catch handles like any other failure.
            counter = ((OtpCounter) result.responseData()).counter();
        } catch (Throwable e) {
            if (seosSession != null) {
                seosSession.close();
            }
            throw e;
        }
        // On success the session is closed after the try rather than in a finally block. An
        // exception from close here therefore propagates, with the counter already read.
        seosSession.close();
        // Advances the shared counter, kept within 0..127 by the modulo. With flowStep at its
        // initial 1, flowState becomes 62.
        flowState = (flowStep + 61) % 128;
        return counter;
    }

    // Returns {value slot, check slot, null, computed slot}
    public static Object[] resolveContextState(Context context, int value, int token) {
        // The whole body sits in a try whose catch hands everything to sneakyThrow, so checked
        // exceptions from reflection leave without a throws clause. Labelled blocks steer control:
        // break failed carries a Throwable to the shared rethrow at the end, while computed,
        // checked, resolved and each lookup block mark where a branch rejoins.
        try {
            Throwable failure;
            // Every reflective failure stores its throwable in failure and breaks out here. After
            // the block, the cause is rethrown if one exists, which replaces an
            // InvocationTargetException with the invoked method's own exception.
            failed: {
                // A null context skips every environment check. It returns a check slot equal to
                // value, and the middle argument of the reflected call is 0.
                if (context == null) {
                    flowState = (flowStep + 113) % 128;
                    Object[] result = new Object[4];
                    // Assigning inside the cast stores the new array in the slot and keeps a typed
                    // alias in one step. Each slot is a one-element int array, so callers read
                    // index 0.
                    int[] valueSlot = (int[]) (result[0] = new int[1]);
                    int[] checkSlot = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    valueSlot[0] = value;
                    checkSlot[0] = value;
                    result[2] = null;
                    int inverted = ~value;
                    // Mixes value with fixed constants in int arithmetic that wraps silently on
                    // overflow. The result is only passed as the third argument of the reflected
                    // call.
                    int mixed = (~(value | 0xc599f00) | 0x1300 | ~(0xf3a660ff | inverted)) * 988
                            + ((~(0x11867307 | inverted) | 0xe22000f8) * -1976 + ((value | 0x1300) * 988 + 360926754));
                    Object[] args;
                    Object method;
                    // Method key -92680163 is shared by every branch of this method. Whichever
                    // branch resolves the method first stores it, and all later branches and calls
                    // skip the class and name lookup.
                    lookup: {
                        Map cache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            // The argument order is token, then a mode of 0 or 16, then the mixed
                            // number. This branch uses 0, as do all branches that leave the check
                            // slot equal to value.
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = token;
                            cache = ReflectionCache.methodCache;
                            method = cache.get(-92680163);
                            if (method != null) {
                                break lookup;
                            }
                            // The three numbers passed to ReflectionCache.resolveClass are built
                            // from platform calls on zero or empty input. For example,
                            // MeasureSpec.getMode(0) and Color.red(0) are both 0.
                            owner = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getMode(0),
                                    1842 - MotionEvent.axisFromString(""), Color.red(0) + 20);
                            byte base = (byte) -1;
                            byte offset = (byte) (base + 1);
                            Object[] nameOut = new Object[1];
                            // decodeNameA builds 1 - count * 4 bytes, so a count of 0 gives a
                            // one-byte method name.
                            decodeNameA(base, offset, (byte) offset, nameOut);
                            name = (String) nameOut[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        // The parameter types are filled outside the try because array stores of
                        // int.class cannot fail. getMethod then looks for a public method taking
                        // three ints, inherited ones included.
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, paramTypes);
                            // The cache is written only after getMethod succeeds. A failed lookup
                            // leaves no entry, so the next call tries again.
                            cache.put(-92680163, method);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                    }
                    int checkValue;
                    try {
                        // The null receiver means a static method. The returned Integer is
                        // unboxed, so a null return would throw NullPointerException and end up in
                        // failure.
                        checkValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    ((int[]) result[3])[0] = checkValue;
                    return result;
                }
                // contextInfo comes from a no-argument method of a class named by decoded text,
                // invoked with the context as receiver.
                Object contextInfo;
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int classKey = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 235807159;
                    char classMask = (char) (TextUtils.indexOf("", '0') + 1);
                    Object[] decodedClass = new Object[1];
                    decodeString(classKey, "", classMask, "", "", decodedClass);
                    // Class.forName with only a name uses the caller's class loader and
                    // initializes the class.
                    Class<?> contextClass = Class.forName(((String) decodedClass[0]).intern());
                    int methodKey = TextUtils.indexOf("", "");
                    char methodMask = (char) (KeyEvent.getDeadChar(0, 0) + 39768);
                    Object[] decodedMethod = new Object[1];
                    decodeString(methodKey, "", methodMask, "", "", decodedMethod);
                    // Passing null as the parameter types or the arguments is treated by
                    // reflection as an empty array, so this finds and calls a no-argument method.
                    contextInfo = contextClass.getMethod(((String) decodedMethod[0]).intern(), null).invoke(context, null);
                } catch (Throwable t) {
                    // Unlike the other reflective steps, a failure here is rethrown directly,
                    // unwrapped to its cause when there is one, and never reaches the shared
                    // failed block.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                // A thread id below 2^22 shifts down to 0, which gives a mask of 0.
                char tidMask = (char) (android.os.Process.myTid() >> 22);
                Object[] decodedTarget = new Object[1];
                decodeString(packedPositionType, "", tidMask, "", "", decodedTarget);
                Class targetClass = Class.forName(((String) decodedTarget[0]).intern());
                int flagKey = ImageFormat.getBitsPerPixel(0) - 562603537;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char flagMask = (char) (17230 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                Object[] decodedFlagName = new Object[1];
                decodeString(flagKey, "", flagMask, "", "", decodedFlagName);
                Object[] result;
                computed: {
                    // The shorter branch needs both bit value 2 of the flags returned by
                    // ComponentProcessor.readFlags and an even flowStep + 89. Either condition
                    // failing falls through to the default result at the end of the computed
                    // block.
                    if ((ComponentProcessor.readFlags(contextInfo, (String) decodedFlagName[0], targetClass) & 2) != 0) {
                        // For example, with flowStep 1, next is 90 and even, so this branch runs.
                        // With flowStep 0, next is 89 and odd, so the default result is built
                        // instead.
                        int next = flowStep + 89;
                        int state = next % 128;
                        flowState = state;
                        if (next % 2 == 0) {
                            state += 31;
                            // flowStep is refreshed from the new flowState plus 31, always modulo
                            // 128, so both counters stay in 0..127.
                            flowStep = state % 128;
                            result = new Object[4];
                            int[] valueSlot = (int[]) (result[0] = new int[1]);
                            int[] checkSlot = (int[]) (result[1] = new int[1]);
                            result[3] = new int[1];
                            valueSlot[0] = value;
                            // XOR with 1 flips the lowest bit, so 6 becomes 7. This check slot is
                            // the one that differs from value, which makes the test after the
                            // computed block return early.
                            checkSlot[0] = value ^ 1;
                            result[2] = null;
                            int inverted = ~value;
                            int partial = ~(0x4a901f7 | inverted) | 0xf2022a00 | ~(0x9d5d5fe | inverted);
                            int mixed = (~(inverted | 0xfb56fe08) | ~(0xf62a2a01 | inverted)) * 590
                                    + (partial * -1180 + ((~(0xff7efe09 | value) | partial) * 590 - 1663624430));
                            Object[] args;
                            Object method;
                            lookup: {
                                Map cache;
                                Class owner;
                                String name;
                                Class<Integer> intType;
                                Class[] paramTypes;
                                try {
                                    args = new Object[3];
                                    args[2] = mixed;
                                    // A middle argument of 16 goes with a check slot changed from
                                    // value. A middle argument of 0 goes with an unchanged check
                                    // slot.
                                    args[1] = 16;
                                    args[0] = token;
                                    cache = ReflectionCache.methodCache;
                                    method = cache.get(-92680163);
                                    if (method != null) {
                                        break lookup;
                                    }
                                    // Each sign term reduces a platform value to -1, 0 or 1.
                                    // PointF.length(0, 0) is 0, so the first argument to
                                    // resolveClass is 0.
                                    float length = PointF.length(0.0F, 0.0F);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    owner = (Class) ReflectionCache.resolveClass((char) (length > 0.0F ? 1
                                            : length == 0.0F ? 0 : -1),
                                            1844 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            21 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                    byte base = (byte) -1;
                                    byte offset = (byte) (base + 1);
                                    Object[] nameOut = new Object[1];
                                    decodeNameA(base, offset, (byte) offset, nameOut);
                                    name = (String) nameOut[0];
                                    paramTypes = new Class[3];
                                    intType = int.class;
                                } catch (Throwable t) {
                                    failure = t;
                                    break failed;
                                }
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                try {
                                    method = owner.getMethod(name, paramTypes);
                                    cache.put(-92680163, method);
                                } catch (Throwable t) {
                                    failure = t;
                                    break failed;
                                }
                            }
                            int checkValue;
                            try {
                                checkValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                            ((int[]) result[3])[0] = checkValue;
                            // Leaves the computed block so the default result below is not built
                            // and does not overwrite this one.
                            break computed;
                        }
                    }
                    // The default result is used when the flag bit is clear or the parity test is
                    // odd. Its check slot equals value and its mode is 0.
                    result = new Object[4];
                    int[] valueSlot = (int[]) (result[0] = new int[1]);
                    int[] checkSlot = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    valueSlot[0] = value;
                    checkSlot[0] = value;
                    result[2] = null;
                    int inverted = ~value;
                    int mixed = (~(inverted | 0xc4b63357) | 0x3208c8a0) * 52 + ((~(0x3b49cca8 | inverted)
                            | (~(0x361cf8a1 | inverted) | 0xc0a20356)) * -52 + (~(0xfbebcffe | inverted) * 52 - 62078722));
                    Object[] args;
                    Object method;
                    lookup: {
                        Map cache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = token;
                            cache = ReflectionCache.methodCache;
                            method = cache.get(-92680163);
                            if (method != null) {
                                break lookup;
                            }
                            char ownerMask = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            int ownerIndex = 1843 - TextUtils.getCapsMode("", 0, 0);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            owner = (Class) ReflectionCache.resolveClass(ownerMask, ownerIndex,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 19);
                            byte base = (byte) -1;
                            byte offset = (byte) (base + 1);
                            Object[] nameOut = new Object[1];
                            decodeNameA(base, offset, (byte) offset, nameOut);
                            name = (String) nameOut[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, paramTypes);
                            cache.put(-92680163, method);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                    }
                    int checkValue;
                    try {
                        checkValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    ((int[]) result[3])[0] = checkValue;
                }
                // Only the flag branch can make the check slot differ from value, so that outcome
                // returns at once and skips every later check.
                if (((int[]) result[1])[0] != value) {
                    flowStep = (flowState + 43) % 128;
                    return result;
                }
                // The next stage fetches a Set from a static no-argument method, cached under key
                // -1309175216. The field checks below test membership in that Set.
                Map cache;
                Set set;
                try {
                    cache = ReflectionCache.methodCache;
                    Object setMethod = cache.get(-1309175216);
                    if (setMethod == null) {
                        Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24), 1530 - KeyEvent.getDeadChar(0, 0), KeyEvent.keyCodeFromString("") + 18);
                        byte base = (byte) -1;
                        byte offset = (byte) (base + 1);
                        Object[] nameOut = new Object[1];
                        decodeNameA(base, offset, (byte) offset, nameOut);
                        setMethod = owner.getMethod((String) nameOut[0], null);
                        cache.put(-1309175216, setMethod);
                    }
                    // A null receiver and null arguments call the cached method as a static method
                    // with no arguments. The result is cast to Set.
                    set = (Set) ((Method) setMethod).invoke(null, null);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                // Color.green(0) and Color.red(0) are both 0, so the class is resolved from 0,
                // 1530 and the shifted pressed-state duration plus 18.
                Class fieldOwner = (Class) ReflectionCache.resolveClass((char) Color.green(0),
                        1530 - Color.red(0), (ViewConfiguration.getPressedStateDuration() >> 16) + 18);
                byte base = (byte) -1;
                byte span = (byte) (base + 3);
                Object[] fieldName = new Object[1];
                // span is base + 3 = 2 and the count is span - 2 = 0, so this name is again one
                // byte long, starting from a different first byte.
                decodeNameA(base, span, (byte) (span - 2), fieldName);
                checked: {
                    // FieldSetMatcher.matches is given the owning class, the field name, null and
                    // the Set. A true result goes straight to the API-level check below.
                    if (!FieldSetMatcher.matches(fieldOwner, (String) fieldName[0], null, set)) {
                        // flowStep is refreshed from flowState + 115, and the parity of that sum
                        // chooses between the two follow-up field checks.
                        int next = flowState + 115;
                        flowStep = next % 128;
                        if (next % 2 == 0) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            float minVolume = AudioTrack.getMinVolume();
                            Class altOwner = (Class) ReflectionCache.resolveClass((char) (complexToFloat > 0.0F
                                    ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    1530 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    View.MeasureSpec.getSize(0) + 18);
                            byte offset = (byte) (base + 1);
                            Object[] altName = new Object[1];
                            decodeNameA(base, offset, (byte) offset, altName);
                            set.contains(altOwner.getField((String) altName[0]).get(null));
                            throw null;
                        }
                        // Converting 0 quarter-seconds gives 0.0, so the sign term is 0 and the
                        // first argument to resolveClass is 0.
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class altOwner = (Class) ReflectionCache.resolveClass((char) (convertQuartSecToDecDegrees
                                > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                1529 - TextUtils.indexOf("", '0'), (ViewConfiguration.getEdgeSlop() >> 16) + 18);
                        byte offset = (byte) (base + 1);
                        Object[] altName = new Object[1];
                        decodeNameA(base, offset, (byte) offset, altName);
                        // When neither field matches, break checked skips the API 30 block and
                        // goes on to the lookup stage.
                        if (!FieldSetMatcher.matches(altOwner, (String) altName[0], null, set)) {
                            break checked;
                        }
                    }
                    // Only on API level 30 exactly, and only after a field match, does this return
                    // a result whose check slot equals value and whose mode is 0, skipping the
                    // later lookups.
                    if (Build.VERSION.SDK_INT == 30) {
                        Object[] sdkResult = new Object[4];
                        int[] valueSlot = (int[]) (sdkResult[0] = new int[1]);
                        int[] checkSlot = (int[]) (sdkResult[1] = new int[1]);
                        sdkResult[3] = new int[1];
                        valueSlot[0] = value;
                        checkSlot[0] = value;
                        sdkResult[2] = null;
                        // Unlike the other branches, this mixing works on value itself rather than
                        // on its complement.
                        int mixed = (~(value | 0x3f7efecb) | 0x45222c0) * 366
                                + ((~(0x1f5226c2 | value) | 0x247efac9) * -366 + 88715492);
                        Object[] args;
                        Object method;
                        lookup: {
                            Class owner;
                            String name;
                            Class<Integer> intType;
                            Class[] paramTypes;
                            try {
                                args = new Object[3];
                                args[2] = mixed;
                                args[1] = 0;
                                args[0] = token;
                                // Reuses the cache reference taken at the start of the Set stage.
                                // It is the same ReflectionCache.methodCache map.
                                method = cache.get(-92680163);
                                if (method != null) {
                                    break lookup;
                                }
                                float minVolume = AudioTrack.getMinVolume();
                                char ownerMask = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int ownerIndex = 1842 - TextUtils.lastIndexOf("", '0');
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                owner = (Class) ReflectionCache.resolveClass(ownerMask, ownerIndex,
                                        20 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                                byte offset = (byte) (base + 1);
                                Object[] nameOut = new Object[1];
                                decodeNameA(base, offset, (byte) offset, nameOut);
                                name = (String) nameOut[0];
                                paramTypes = new Class[3];
                                intType = int.class;
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            try {
                                method = owner.getMethod(name, paramTypes);
                                cache.put(-92680163, method);
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                        }
                        int checkValue;
                        try {
                            checkValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        ((int[]) sdkResult[3])[0] = checkValue;
                        return sdkResult;
                    }
                }
                // matched is set by one of two lookups. An Exception in either path reaches the
                // notMatched exit, and matched becomes false.
                boolean matched;
                resolved: {
                    notMatched: {
                        lookupFailed: {
                            String queryName;
                            Exception error;
                            numericQuery: {
                                String lookupKey;
                                try {
                                    // API levels above 33 use a named numeric query. Lower levels
                                    // compare a string returned by a reflected call with a decoded
                                    // expected value.
                                    if (Build.VERSION.SDK_INT > 33) {
                                        int capsMode = TextUtils.getCapsMode("", 0, 0);
                                        char queryMask = (char) (View.resolveSizeAndState(0, 0, 0) + 25);
                                        Object[] decodedQuery = new Object[1];
                                        decodeString(capsMode, "", queryMask, "", "", decodedQuery);
                                        queryName = ((String) decodedQuery[0]).intern();
                                        break numericQuery;
                                    }
                                    // Color.rgb always sets the alpha byte to 0xff, so adding it
                                    // changes the constant rather than adding 0.
                                    int keySeed = Color.rgb(0, 0, 0) + 510372544;
                                    char keyMask = (char) (23004 - ExpandableListView.getPackedPositionType(0L));
                                    Object[] decodedKey = new Object[1];
                                    decodeString(keySeed, "", keyMask, "", "", decodedKey);
                                    lookupKey = ((String) decodedKey[0]).intern();
                                } catch (Exception t) {
                                    error = t;
                                    break lookupFailed;
                                }
                                compared: {
                                    Object lookupResult;
                                    Exception compareError;
                                    try {
                                        Object[] lookupArgs = {lookupKey};
                                        // The String lookup method is cached under 750495215. It
                                        // is a public static method taking one String, and its
                                        // return value is compared below.
                                        Object lookupMethod = cache.get(750495215);
                                        if (lookupMethod == null) {
                                            char ownerMask = (char) (15698 - View.combineMeasuredStates(0, 0));
                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            Class owner = (Class) ReflectionCache.resolveClass(ownerMask,
                                                    (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 1641,
                                                    18 - TextUtils.getOffsetBefore("", 0));
                                            // Negating base gives 1, and the count is offset - 1 =
                                            // 0, so the name built here is one byte long.
                                            byte offset = (byte) -base;
                                            Object[] nameOut = new Object[1];
                                            decodeNameA(base, offset, (byte) (offset - 1), nameOut);
                                            lookupMethod = owner.getMethod((String) nameOut[0], String.class);
                                            cache.put(750495215, lookupMethod);
                                        }
                                        lookupResult = ((Method) lookupMethod).invoke(null, lookupArgs);
                                    } catch (Throwable t) {
                                        // The inner try unwraps the cause. An Exception cause
                                        // becomes compareError and leads to a false match, while
                                        // an Error cause leaves the method.
                                        try {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        } catch (Exception inner) {
                                            compareError = inner;
                                            break compared;
                                        }
                                    }
                                    try {
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        int expectedKey = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                                - 1269896714;
                                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                        char expectedMask = (char) (22490
                                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                        Object[] expected = new Object[1];
                                        decodeString(expectedKey, "", expectedMask, "", "", expected);
                                        // equals is called on the lookup result. A null result
                                        // throws NullPointerException, which the catch records, so
                                        // the match is false.
                                        matched = lookupResult.equals(((String) expected[0]).intern());
                                        break resolved;
                                    } catch (Exception t) {
                                        compareError = t;
                                    }
                                }
                                // Reached only when the lookup or the comparison failed. Leaving
                                // notMatched sets matched to false.
                                break notMatched;
                            }
                            long numericResult;
                            try {
                                Object[] queryArgs = {queryName};
                                // The numeric query method is cached under 2028288649. It is a
                                // public static method taking a String, and its Long result is
                                // unboxed below.
                                Object queryMethod = cache.get(2028288649);
                                if (queryMethod == null) {
                                    char ownerMask = (char) (64510 - android.os.Process.getGidForName(""));
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class owner = (Class) ReflectionCache.resolveClass(ownerMask,
                                            1454 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                            TextUtils.indexOf("", '0', 0) + 20);
                                    // offset takes the current length of decodeTableA, and the
                                    // count passed on is offset - 4. The name length therefore
                                    // follows the table length.
                                    byte offset = (byte) decodeTableA.length;
                                    Object[] nameOut = new Object[1];
                                    decodeNameA(base, offset, (byte) (offset - 4), nameOut);
                                    queryMethod = owner.getMethod((String) nameOut[0], String.class);
                                    cache.put(2028288649, queryMethod);
                                }
                                // Unboxing the Long means a null result throws
                                // NullPointerException, which is unwrapped like any other failure
                                // and leads to lookupFailed.
                                numericResult = (Long) ((Method) queryMethod).invoke(null, queryArgs);
                            } catch (Throwable t) {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (Exception inner) {
                                    error = inner;
                                    break lookupFailed;
                                }
                            }
                            // The long arithmetic mixes the query result with value and fixed
                            // weights, wrapping on overflow. The test below splits the result into
                            // its high and low 32-bit halves.
                            long maskConst = 262843712;
                            long weight = 471;
                            long negWeight = -470;
                            long allOnes = -1;
                            long invertedResult = numericResult ^ allOnes;
                            long widened = value;
                            long combined = (widened ^ allOnes | maskConst | numericResult) ^ allOnes;
                            long mixedResult = 470 * (combined | allOnes ^ (widened | (invertedResult | maskConst))) + (negWeight
                                    * ((maskConst ^ allOnes | invertedResult) ^ allOnes | (invertedResult | widened) ^ allOnes | combined)
                                    + ((maskConst | numericResult) * negWeight + (weight * numericResult + weight * maskConst))) + 393467693;
                            int inverted = ~value;
                            // Each half is ANDed with its own int derived from value, and the two
                            // are ORed. The match holds only when that OR equals exactly 1.
                            if (((int) (mixedResult >> 32) & (~(inverted | 0xb47ca59e) | 0xa26fb49) * 160
                                    + ((~(inverted | 0xa26fb49) | 0xb4580496) * -160 - 1269815862) | (int) mixedResult & (~(0xffff75ee
                                    | value) | 0x91912040) * 366 + ((~(0xf39d75ec | value) | 0x9df32042) * -366 + 1584508209))
                                    == 1) {
                                matched = true;
                                break resolved;
                            }
                            matched = false;
                            break resolved;
                        }
                    }
                    matched = false;
                }
                // A match gives the second case where the check slot differs from value. It uses
                // mode 16, and only the match result, the API 30 result and the fallback are
                // returned after the Set stage.
                if (matched) {
                    Object[] matchResult = new Object[4];
                    int[] valueSlot = (int[]) (matchResult[0] = new int[1]);
                    int[] checkSlot = (int[]) (matchResult[1] = new int[1]);
                    matchResult[3] = new int[1];
                    valueSlot[0] = value;
                    // XOR with 0xa flips bits 1 and 3. For example, 5 becomes 15, 0 becomes 10 and
                    // 12 becomes 6.
                    checkSlot[0] = value ^ 0xa;
                    matchResult[2] = null;
                    int mixed = (~(0x6331dc8 | value) | 0xf0800230 | ~(value | 0xb5ff1cf)) * 623
                            + ((~value | 0x21311c8) * -623 + (~(0xf7ffdcf | value) * 623 - 904935698));
                    Object[] args;
                    Object method;
                    lookup: {
                        Map methods;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] paramTypes;
                        try {
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = token;
                            methods = ReflectionCache.methodCache;
                            method = methods.get(-92680163);
                            if (method != null) {
                                break lookup;
                            }
                            owner = (Class) ReflectionCache.resolveClass((char) (KeyEvent.getMaxKeyCode()
                                    >> 16), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1843,
                                    Gravity.getAbsoluteGravity(0, 0) + 20);
                            byte offset = (byte) (base + 1);
                            Object[] nameOut = new Object[1];
                            decodeNameA(base, offset, (byte) offset, nameOut);
                            name = (String) nameOut[0];
                            paramTypes = new Class[3];
                            intType = int.class;
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        try {
                            method = owner.getMethod(name, paramTypes);
                            methods.put(-92680163, method);
                        } catch (Throwable t) {
                            failure = t;
                            break failed;
                        }
                    }
                    int checkValue;
                    try {
                        checkValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    ((int[]) matchResult[3])[0] = checkValue;
                    return matchResult;
                }
                // No match, or a failed lookup, ends here. The check slot equals value and the
                // mode is 0.
                Object[] fallback = new Object[4];
                int[] valueSlot = (int[]) (fallback[0] = new int[1]);
                int[] checkSlot = (int[]) (fallback[1] = new int[1]);
                fallback[3] = new int[1];
                valueSlot[0] = value;
                checkSlot[0] = value;
                fallback[2] = null;
                // maskedInverse is computed once and used twice in the mixing expression below.
                int maskedInverse = ~(0xefdbe8f | value);
                int mixed = ~(~value | 0xefdbe8f) * 476 + (maskedInverse * 952 + ((0x4209286 | maskedInverse) * -476 - 1853122322));
                Object[] args;
                Object method;
                lookup: {
                    Map methods;
                    Class owner;
                    String name;
                    Class<Integer> intType;
                    Class[] paramTypes;
                    try {
                        args = new Object[3];
                        args[2] = mixed;
                        args[1] = 0;
                        args[0] = token;
                        methods = ReflectionCache.methodCache;
                        method = methods.get(-92680163);
                        if (method != null) {
                            break lookup;
                        }
                        float length = PointF.length(0.0F, 0.0F);
                        float minVolume = AudioTrack.getMinVolume();
                        owner = (Class) ReflectionCache.resolveClass((char) (length > 0.0F ? 1
                                : length == 0.0F ? 0 : -1), 1843 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                Color.green(0) + 20);
                        byte offset = (byte) (base + 1);
                        Object[] nameOut = new Object[1];
                        decodeNameA(base, offset, (byte) offset, nameOut);
                        name = (String) nameOut[0];
                        paramTypes = new Class[3];
                        intType = int.class;
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    paramTypes[0] = intType;
                    paramTypes[1] = intType;
                    paramTypes[2] = intType;
                    try {
                        method = owner.getMethod(name, paramTypes);
                        methods.put(-92680163, method);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                }
                int checkValue;
                try {
                    checkValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break failed;
                }
                ((int[]) fallback[3])[0] = checkValue;
                return fallback;
            }
            // The shared exit for every break failed. Rethrowing the cause when there is one
            // exposes the invoked method's own exception instead of the reflection wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow always throws itself. Writing throw in front of the call only tells the
            // compiler that this path ends here.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same sequence as getCounter, but it reads OTP_VALUE and returns the OtpValue's formatted
     * string. The session is closed on both paths in the same way.
     */
    public final String getOtpValue() throws SessionException {
        Session seosSession = null;
        String otpValue;
        try {
            SessionParameters sessionParameters = new SessionParameters.Builder()
                    .setSelection(Select.extendedSelectAdf(mobileKey.getIdentifier().oid()))
                    .setPrivacyKeyset(new DisabledPrivacyKeyset(KeyNumber.KEY_0))
                    .build();
            seosSession = sessionProvider.openSession(sessionParameters);
            CommandResult result = seosSession.execute(Commands.getSeosObject(SeosObjects.OTP_VALUE));
            // View.resolveSize(0, 0) is 0 for a zero size with an unspecified spec, so this key
            // matches getCounter's key whenever the shifted scroll delay there is also 0.
            int commandKey = View.resolveSize(0, 0) + 1833841042;
            char commandMask = (char) View.resolveSize(0, 0);
            Object[] commandName = new Object[1];
            decodeString(commandKey, "", commandMask, "", "", commandName);
            ResultChecker.check(result, ((String) commandName[0]).intern());
            // A missing response throws SecureElementException with the decoded text followed by
            // the key, as getCounter does.
            if (!result.hasResponseData()) {
                int messageKey = 335698608 - ExpandableListView.getPackedPositionChild(0L);
                char messageMask = (char) (TextUtils.indexOf("", '0', 0, 0) + 42631);
                Object[] message = new Object[1];
                decodeString(messageKey, "", messageMask, "", "", message);
                throw new SecureElementException(((String) message[0]).intern() + mobileKey);
            }
            // The response data must be an OtpValue. The returned String is its formatted form,
            // not raw bytes.
            otpValue = ((OtpValue) result.responseData()).formatted();
        } catch (Throwable e) {
            if (seosSession != null) {
                seosSession.close();
                // flowState is advanced only when a session was opened before the failure. A
                // failure in openSession leaves the counters unchanged.
                flowState = (flowStep + 113) % 128;
            }
            throw e;
        }
        seosSession.close();
        return otpValue;
    }

    /**
     * Source of the per-step byte deltas that decodeNameA adds to build each name.
     */
    private static byte[] decodeTableA;
    private static int decodeOffsetA;
    /**
     * Source of the per-step byte deltas that decodeNameB adds to build each name.
     */
    private static byte[] decodeTableB;
    private static int decodeOffsetB;
    /**
     * seqA is assigned only in the static block. seqB is rewritten from seqA + 5, + 13 or + 79,
     * always modulo 128.
     */
    private static int seqA;
    private static int seqB;
    /**
     * Shared branch counters, always kept in 0..127 by modulo 128. Their parity chooses branches
     * in resolveContextState.
     */
    private static int flowState;
    private static int flowStep;
    /**
     * The three seeds are each XORed with the same long constant inside decodeString, and the
     * results are XORed into every output char.
     */
    private static long seedLong;
    private static int seedInt;
    private static char seed;

    /**
     * The first byte is 101 - first. Each later byte adds the next table entry, starting at index
     * start + 5, to the previous one. The bytes become a String through the high-byte constructor
     * with a high byte of 0, so each char equals its byte's unsigned value with no charset
     * involved.
     */
    private static void decodeNameA(short start, short first, short count, Object[] out) {
        int current = 101 - first;
        byte[] source = decodeTableA;
        // A count of 0 gives 1 byte and a count of -4 gives 17. A positive count makes the length
        // negative, and the array allocation then throws NegativeArraySizeException.
        int length = 1 - count * 4;
        int index = start + 4;
        byte[] bytes = new byte[length];
        int pos;
        // With no table, the first byte is recomputed from index + length, and nothing is read
        // from the table.
        if (source == null) {
            pos = 0;
            current = index + length;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) current;
            // pos is incremented before the comparison, so exactly length bytes are written. With
            // a length of 1, the loop exits before reading the table.
            if (++pos == length) {
                out[0] = new String(bytes, 0);
                return;
            }
            index++;
            current = source[index] + current;
        }
    }

    /**
     * The index starts at 3 - start * 3 and the first byte is first + 114. The loop writes count *
     * 4 + 1 bytes, adding one table delta per step. The String is built with a high byte of 0, as
     * in decodeNameA.
     */
    private static void decodeNameB(int count, short start, int first, Object[] out) {
        int index = 3 - start * 3;
        int current = first + 114;
        int last = count * 4;
        byte[] source = decodeTableB;
        byte[] bytes = new byte[last + 1];
        int pos;
        // With no table, the first byte becomes index + last instead of first + 114.
        if (source == null) {
            pos = 0;
            current = index + last;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            bytes[pos] = (byte) current;
            int next = pos + 1;
            // The test uses pos before it advances, so the loop ends right after writing byte
            // last. A count of 0 writes one byte and never reads the table.
            if (pos == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = source[index];
            pos = next;
            current = delta + current;
        }
    }

    /**
     * Replaces decodeTableA with an empty array and sets its offset. Because it is public, a call
     * at any time resets the table that decodeNameA reads.
     */
    public static void initDecodeTableA() {
        decodeTableA = new byte[]{};
        decodeOffsetA = 71;
    }

    /**
     * Replaces decodeTableB with an empty array and sets its offset. Being public, it likewise
     * resets the table that decodeNameB reads.
     */
    public static void initDecodeTableB() {
        decodeTableB = new byte[]{};
        decodeOffsetB = 134;
    }

    static {
        // Runs once at class load, before any static method. Every decode therefore sees these
        // tables, seeds and counter values.
        initDecodeTableB();
        seqA = 0;
        seqB = 1;
        initDecodeTableA();
        flowState = 0;
        flowStep = 1;
        seedLong = 1080560914056155102L;
        seedInt = 1450404288;
        seed = '\u0fde';
    }

    // Decodes an obfuscated string into out[0]
    private static void decodeString(int shift, String tableText, char mask, String cipherText, String keyText, Object[] out) {
        // A body failure is passed to sneakyThrow by the outer catch, so callers do not declare
        // the reflective exceptions.
        try {
            seqB = (seqA + 5) % 128;
            Object keySource;
            // A null keyText passes through as null, while a non-null one is copied to a char
            // array. seqB is updated on each path.
            if (keyText != null) {
                keySource = keyText.toCharArray();
                seqB = (seqA + 13) % 128;
            } else {
                keySource = keyText;
            }
            char[] keySeed = (char[]) keySource;
            char[] cipherChars = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
            char[] tableSeed = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            // CipherState carries the running index and the current char between the reflected
            // helper calls in the loop.
            CipherState state = new CipherState();
            int keyLength = keySeed.length;
            char[] keyChars = new char[keyLength];
            int tableLength = tableSeed.length;
            char[] table = new char[tableLength];
            // The key and table are copied into fresh arrays because the loop writes into both.
            System.arraycopy(keySeed, 0, keyChars, 0, keyLength);
            System.arraycopy(tableSeed, 0, table, 0, tableLength);
            // The mask changes only the first key char and the shift only table[2], before the
            // loop starts.
            keyChars[0] ^= mask;
            table[2] += (char) shift;
            int outputLength = cipherChars.length;
            char[] output = new char[outputLength];
            state.index = 0;
            // The loop produces one output char per cipher char, driven by state.index, which is
            // advanced at the bottom of each step.
            while (state.index < outputLength) {
                Throwable failure;
                failed: {
                    Map cache;
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] indexArgs = {state};
                        cache = ReflectionCache.methodCache;
                        // Resolves and caches, under key -2147178761, a static method taking the
                        // state object. Its Integer result selects the table index for this step.
                        Object indexMethod = cache.get(-2147178761);
                        if (indexMethod == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.getOffsetBefore("",
                                    0), View.resolveSize(0, 0) + 1378, 18 - MotionEvent.axisFromString(""));
                            byte base = (byte) 0;
                            byte offset = (byte) base;
                            Object[] nameOut = new Object[1];
                            decodeNameB(base, offset, (byte) (offset + 2), nameOut);
                            indexMethod = owner.getMethod((String) nameOut[0], Object.class);
                            cache.put(-2147178761, indexMethod);
                        }
                        tableIndex = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        Object[] keyArgs = {state};
                        // A second cached static method, under key -1346553599, takes the state
                        // and returns the key index for this step.
                        Object keyMethod = cache.get(-1346553599);
                        if (keyMethod == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) View.getDefaultSize(0,
                                    0), 1530 - TextUtils.indexOf("", "", 0, 0), View.resolveSizeAndState(0, 0, 0) + 18);
                            byte base = (byte) 0;
                            byte offset = (byte) base;
                            Object[] nameOut = new Object[1];
                            decodeNameB(base, offset, (byte) offset, nameOut);
                            keyMethod = owner.getMethod((String) nameOut[0], Object.class);
                            cache.put(-1346553599, keyMethod);
                        }
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    // Only the first four key chars feed this product, chosen by index modulo 4.
                    // For example, step 5 reads keyChars[1].
                    int product = keyChars[state.index % 4] * 32718;
                    char tableChar = table[tableIndex];
                    try {
                        // The state, the product and the table char are passed in that order to a
                        // cached static method with parameters (Object, int, int). Its return
                        // value is not used.
                        Object[] updateArgs = new Object[3];
                        updateArgs[2] = (int) tableChar;
                        updateArgs[1] = product;
                        updateArgs[0] = state;
                        Object updateMethod = cache.get(-1500492389);
                        if (updateMethod == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16), 2021 - View.getDefaultSize(0, 0),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 20);
                            byte base = (byte) 0;
                            byte offset = (byte) base;
                            Object[] nameOut = new Object[1];
                            decodeNameB(base, offset, (byte) (offset + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            paramTypes[0] = Object.class;
                            paramTypes[2] = paramTypes[1] = int.class;
                            updateMethod = owner.getMethod(methodName, paramTypes);
                            cache.put(-1500492389, updateMethod);
                        }
                        ((Method) updateMethod).invoke(null, updateArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    // This second product uses the key char at the step's key index, not at index
                    // modulo 4.
                    int keyProduct = keyChars[keyIndex] * 32718;
                    char nextTableChar = table[tableIndex];
                    char mixedChar;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) nextTableChar;
                        mixArgs[0] = keyProduct;
                        Object mixMethod = cache.get(-1551595854);
                        if (mixMethod == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.getOffsetAfter("",
                                    0), 2194 - android.os.Process.getGidForName(""),
                                    TextUtils.indexOf("", '0', 0, 0) + 20);
                            Class[] paramTypes = new Class[2];
                            paramTypes[1] = paramTypes[0] = int.class;
                            mixMethod = owner.getMethod("", paramTypes);
                            cache.put(-1551595854, mixMethod);
                        }
                        mixedChar = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    // The mixed char is written back into the table at the key index, so later
                    // steps read a table changed by earlier ones.
                    table[keyIndex] = mixedChar;
                    // state.current replaces the key char at the key index and is also the value
                    // XORed into this step's output.
                    char current = keyChars[keyIndex] = state.current;
                    int position = state.index;
                    // Each output char is state.current XOR the cipher char XOR the three seed
                    // terms. Narrowing the long result to char keeps only its low 16 bits.
                    output[position] = (char) (int) (current ^ cipherChars[position] ^ (seedLong ^ 0xefeec6d207d0fdeL)
                            ^ (int) (seedInt ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (seed ^ 0xefeec6d207d0fdeL));
                    // Advancing state.index here is what ends the loop. The index methods above
                    // read the same state object.
                    state.index = position + 1;
                    continue;
                }
                // The loop's shared failure exit rethrows the cause when present, which exposes
                // the reflected method's own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            String decoded = new String(output);
            // seqA stays 0 after class load in this class, so next is 79, which is odd, and out[0]
            // is set by the final assignment.
            int next = seqA + 79;
            seqB = next % 128;
            if (next % 2 == 0) {
                int trap = 80 / 0;
                out[0] = decoded;
                return;
            }
            out[0] = decoded;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is unchecked and erased to Throwable, so it never fails at run time. The
     * compiler infers a RuntimeException for T at each call, which lets checked exceptions leave
     * methods that do not declare them. Callers write throw sneakyThrow(x) so the compiler knows
     * the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.reflect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import com.assaabloy.mobilekeys.api.internal.d_2;
import com.lorrivel.util.DecodeState;
import com.shared.reflect.util.FieldSetChecker;
import app.security.LongHasher;
import arith.IntMixer;

public class LookupException extends DecodeException {
    public static byte[] table = null;
    public static int decodeCounter;
    public static int decodeParity = 1;
    public static int checkCounter;
    public static int checkParity;
    public static final int decodeKey;

    static {
        setStatic();
        checkCounter = 0;
        checkParity = 1;
        decodeKey = -1860099597;
    }

    public static void raise(short s) throws LookupException {
        throw new LookupException(s);
    }

    // Each result holds: [0] the token, [1] the token or an adjusted form of it, [2] null,
    // [3] the value returned by the cached helper method.
    public static Object[] inspect(Context context, int token, int argument) {
        try {
            byte[] table = LookupException.table;
            Throwable failure;
            failed: {
                if (context != null) {
                    int counter = LookupException.checkCounter;
                    LookupException.checkCounter = ((LookupException.checkParity = ((counter & 0x5f) + (counter | 0x5f)) % 128) + 105) % 128;
                    int notToken;
                    int complement;
                    Object info;
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        int i4 = -(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int i5 = i4 * -112;
                        notToken = ~token;
                        int i6 = ~(notToken ^ 0xffffffe8 | notToken & ~0x17);
                        int i7 = (i4 ^ i6 | i6 & i4) * 226 + ((i5 & ~0xa0f) + (i5 | 0xfffff5f0));
                        int i8 = ~i4;
                        int i9 = ~(i8 ^ 0x17 | i8 & 0x17);
                        int i10 = ~(~i4 | token);
                        int i11 = i9 ^ i10 | i10 & i9;
                        int i12 = ~(i4 | (notToken | 0xffffffe8));
                        int i13 = (i11 & i12 | i11 ^ i12) * -113;
                        int i14 = ((i7 | i13) << 1) - (i13 ^ i7);
                        int i15 = -(-(~(token ^ 0xffffffe8 | token & ~0x17) * 113));
                        int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                        int i17 = -(ViewConfiguration.getEdgeSlop() >> 16);
                        int i18 = i17 | 0xca;
                        int i19 = ~i17;
                        int i20 = ~(i19 | 0xffffff35);
                        complement = ~token;
                        int i21 = ~(i19 | complement);
                        int i22 = i18 | token;
                        int i23 = i17 * 503 + 101606 - ~(i18 * -502) - 1 - ~((i20 ^ i21 | i20 & i21 | ~i22) * -502) - 1;
                        int i24 = ~i17 | notToken;
                        int i25 = (~(i24 & 0xca | i24 ^ 0xca) | ~i22) * 502;
                        int i26 = ViewConfiguration.getKeyRepeatDelay() >> 16;
                        int i27 = -(-(i26 * 306));
                        int i28 = ((i27 | 0x262) << 1) - (i27 ^ 0x262);
                        int i29 = ~(i26 | 0x14);
                        int i30 = ~(i26 ^ token | i26 & token);
                        int i31 = (i29 & i30 | i29 ^ i30) * 305 + ((i28 ^ 0x17e8) + ((i28 & 0x17e8) << 1));
                        int i32 = ~(i26 & notToken | notToken ^ i26);
                        int i33 = (i32 & ~0x14 | i32 ^ 0xffffffeb) * 305;
                        Object[] classOut;
                        Object[] classRef = classOut = new Object[1];
                        decode(i16, (i23 ^ i25) + ((i25 & i23) << 1),
                                "",
                                ((i31 | i33) << 1) - (i33 ^ i31), false, classOut);
                        Class<?> contextClass = Class.forName((String) classRef[0]);
                        int i34 = 18 - ~android.os.Process.getGidForName("");
                        int i35 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                        int i36 = i35 * -495;
                        int i37 = ~i35;
                        int i38 = ~(i37 & ~0xcc | i37 ^ 0xffffff33);
                        int i39 = ~(i37 ^ token | i37 & token);
                        int i40 = (i38 ^ i39 | i38 & i39) * 992 + (((i36 | 0xfffe758c) << 1) - (i36 ^ 0xfffe758c));
                        int i41 = ~i35;
                        int i42 = ~(i41 & ~0xcc | i41 ^ 0xffffff33);
                        int i43 = ~(i37 | token);
                        int i44 = i35 & notToken | notToken ^ i35;
                        int i45 = (~(i44 & 0xcc | i44 ^ 0xcc) | (i43 & i42 | i42 ^ i43)) * -496;
                        int i46 = (token ^ 0xcc | token & 0xcc) * 496 + (((i40 | i45) << 1) - (i45 ^ i40));
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int i47 = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        int i48 = i47 * 70;
                        int i49 = ((i48 | 0xfffffeac) << 1) - (i48 ^ 0xfffffeac);
                        int i50 = ~i47;
                        int i51 = i50 ^ 0xfffffffa | i50 & ~5;
                        int i52 = ~(i51 & token | i51 ^ token);
                        int i53 = i47 | 5;
                        int i54 = ~(i53 ^ token | i53 & token);
                        int i55 = -(-((i52 ^ i54 | i52 & i54) * 69));
                        int i56 = ~(i50 ^ 5 | i50 & 5);
                        int i57 = ~(i50 & token | i50 ^ token);
                        int i58 = i57 & i56 | i56 ^ i57;
                        int i59 = ~(token ^ 5 | token & 5);
                        Object[] methodOut;
                        Object[] methodRef = methodOut = new Object[1];
                        decode(i34, i46, "",
                                (i49 ^ i55) + ((i49 & i55) << 1) - ~((i58 & i59 | i58 ^ i59) * -69) - 1
                                - ~(~(i47 | 0xfffffffa) * 69) - 1, true, methodOut);
                        info = contextClass.getMethod((String) methodRef[0], null).invoke(context, null);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    int i4 = -(byte) KeyEvent.getModifierMetaStateMask();
                    int i5 = (i4 & 0x21) + (i4 | 0x21);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int i6 = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    int i7 = i6 * 758;
                    int i8 = ((i7 | 0xfffdae6c) << 1) - (i7 ^ 0xfffdae6c);
                    int i9 = (i6 | notToken) * -757;
                    int i10 = i6 | 0xffffff36;
                    int i11 = ~i6;
                    int i12 = ~(i11 & ~0xc9 | i11 ^ 0xffffff36);
                    int i13 = ~(notToken | 0xffffff36);
                    int i14 = i12 & i13 | i12 ^ i13;
                    int i15 = i6 | 0xc9;
                    int i16 = ~(i15 & token | i15 ^ token);
                    int i17 = (i8 & i9) + (i9 | i8) - ~(~(i10 & token | i10 ^ token) * 1514) - 1
                            - ~((i16 & i14 | i14 ^ i16) * 757) - 1;
                    int i18 = -(android.os.Process.myPid() >> 22);
                    int i19 = i18 * -919;
                    int i20 = ~i18;
                    int i21 = i20 ^ 0xfffffff2 | i20 & ~0xd;
                    int i22 = ~(i21 & token | i21 ^ token);
                    int i23 = notToken | 0xfffffff2;
                    int i24 = ~(i23 & i18 | i23 ^ i18);
                    int i25 = ~i18;
                    int i26 = ~(i25 ^ 0xfffffff2 | i25 & ~0xd);
                    int i27 = ~(i20 ^ complement | i20 & complement);
                    int i28 = i25 | 0xfffffff2;
                    int i29 = ~(i28 & complement | i28 ^ complement);
                    int i30 = ~(i20 | 0xd | token);
                    int i31 = i30 & i29 | i29 ^ i30;
                    int i32 = ~(i18 | 0xfffffff2 | token);
                    Object[] classOut;
                    Object[] classRef = classOut = new Object[1];
                    decode(i5, i17,
                            "",
                            (i32 & i31 | i31 ^ i32) * 920 + ((i26 ^ i27 | i26 & i27) * 920
                            + ((i22 & i24 | i22 ^ i24) * 920 + ((i19 & ~0x2eaa) + (i19 | 0xffffd155)))), false, classOut);
                    Class<?> infoClass = Class.forName((String) classRef[0]);
                    int indexOf = TextUtils.indexOf("", "");
                    int i33 = (indexOf ^ 5) + ((indexOf & 5) << 1);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int i34 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                    int i35 = i34 * 367;
                    int i36 = (0x12752 & i35) + (i35 | 0x12752) - ~((i34 ^ 0xce | i34 & 0xce) * -366) - 1;
                    int i37 = ~(token ^ 0xffffff31 | token & ~0xce);
                    int i38 = (i37 & i34 | i34 ^ i37) * -366;
                    int i39 = (i36 ^ i38) + ((i38 & i36) << 1);
                    int i40 = ~i34;
                    int i41 = ~(i40 & 0xce | i40 ^ 0xce);
                    int i42 = i34 & ~0xce | i34 ^ 0xffffff31;
                    int i43 = ~(i42 & token | i42 ^ token);
                    int i44 = (i43 & i41 | i41 ^ i43) * 366;
                    int i45 = -TextUtils.indexOf("", '0', 0);
                    Object[] fieldOut;
                    Object[] fieldRef = fieldOut = new Object[1];
                    decode(i33, (i39 & i44) + (i44 | i39), "", ((i45 | 4) << 1) - (i45 ^ 4), true,
                            fieldOut);
                    int flagSet;
                    if ((infoClass.getField((String) fieldRef[0]).getInt(info) & 2) != 0) {
                        int current = LookupException.checkCounter;
                        LookupException.checkParity = ((current & 0x25) + (current | 0x25)) % 128;
                        flagSet = 1;
                    } else {
                        flagSet = 0;
                    }
                    Object[] result;
                    if (flagSet == 0) {
                        result = new Object[4];
                        int[] tokenSlot = (int[]) (result[0] = new int[1]);
                        int[] adjustedSlot = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        ((int[]) tokenSlot)[0] = token;
                        ((int[]) adjustedSlot)[0] = token;
                        result[2] = null;
                        int i47 = (~(0x3f76f41f | token) | 0x22022010) * 130 + (~(0x3f76f41f | notToken) * 130 - 92240858);
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = i47;
                            args[1] = 0;
                            args[0] = argument;
                            Map cache = d_2.u;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                char keyChar = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class ownerClass = (Class) d_2.b(keyChar,
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1842,
                                        TextUtils.indexOf("", '0', 0, 0) + 21);
                                byte tableLength = (byte) table.length;
                                Object[] nameOut = new Object[1];
                                unpack(tableLength, (byte) (tableLength - 4), nameOut);
                                String name = (String) nameOut[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = ownerClass.getMethod(name, paramTypes);
                                cache.put(-92680163, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                        LookupException.checkCounter = (LookupException.checkParity + 17) % 128;
                    } else {
                        result = new Object[4];
                        int[] tokenSlot = (int[]) (result[0] = new int[1]);
                        int[] adjustedSlot = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        ((int[]) tokenSlot)[0] = token;
                        ((int[]) adjustedSlot)[0] = token ^ 1;
                        result[2] = null;
                        int mixed = IntMixer.mix(~(0xc8644aae | notToken) | 0xb533c09, 381, (0xcb777eaf | token) * -381 - 872705788,
                                791180304);
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 16;
                            args[0] = argument;
                            Map cache = d_2.u;
                            Object method = cache.get(-92680163);
                            if (method == null) {
                                Class ownerClass = (Class) d_2.b((char) (ViewConfiguration.getMinimumFlingVelocity()
                                        >> 16), 1843 - View.resolveSize(0, 0), TextUtils.getOffsetAfter("", 0) + 20);
                                byte tableLength = (byte) table.length;
                                Object[] nameOut = new Object[1];
                                unpack(tableLength, (byte) (tableLength - 4), nameOut);
                                String name = (String) nameOut[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = ownerClass.getMethod(name, paramTypes);
                                cache.put(-92680163, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                    }
                    if (((int[]) result[1])[0] != token) {
                        int current = LookupException.checkCounter;
                        LookupException.checkParity = ((current ^ 0x17) + ((current & 0x17) << 1)) % 128;
                        return result;
                    }
                    Map cache;
                    Set entries;
                    try {
                        cache = d_2.u;
                        Object method = cache.get(-1309175216);
                        if (method == null) {
                            Class ownerClass = (Class) d_2.b((char) TextUtils.indexOf("",
                                    ""), KeyEvent.getDeadChar(0, 0) + 1530,
                                    ExpandableListView.getPackedPositionType(0L) + 18);
                            byte tableLength = (byte) table.length;
                            Object[] nameOut = new Object[1];
                            unpack(tableLength, (byte) (tableLength - 4), nameOut);
                            method = ownerClass.getMethod((String) nameOut[0], null);
                            cache.put(-1309175216, method);
                        }
                        entries = (Set) ((Method) method).invoke(null, null);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    Class ownerClass = (Class) d_2.b((char) (ExpandableListView.getPackedPositionChild(0L)
                            + 1), KeyEvent.keyCodeFromString("") + 1530,
                            18 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    Object[] fieldNameOut = new Object[1];
                    unpack(2, (short) 0, fieldNameOut);
                    sdkCheck: {
                        if (!FieldSetChecker.contains(ownerClass, (String) fieldNameOut[0], null, entries)) {
                            int current = LookupException.checkCounter;
                            int i47 = ((current | 0x23) << 1) - (current ^ 0x23);
                            LookupException.checkParity = i47 % 128;
                            if (i47 % 2 == 0) {
                                Class otherClass = (Class) d_2.b((char) Color.green(0),
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 1530,
                                        18 - ExpandableListView.getPackedPositionType(0L));
                                byte tableLength = (byte) table.length;
                                Object[] nameOut = new Object[1];
                                unpack(tableLength, (byte) (tableLength - 4), nameOut);
                                entries.contains(otherClass.getField((String) nameOut[0]).get(null));
                                throw new NullPointerException();
                            }
                            Class otherClass = (Class) d_2.b((char) (android.os.Process.getGidForName("")
                                    + 1), 1530 - (ViewConfiguration.getTouchSlop() >> 8),
                                    ExpandableListView.getPackedPositionGroup(0L) + 18);
                            byte tableLength = (byte) table.length;
                            Object[] nameOut = new Object[1];
                            unpack(tableLength, (byte) (tableLength - 4), nameOut);
                            if (!FieldSetChecker.contains(otherClass, (String) nameOut[0], null, entries)) {
                                break sdkCheck;
                            }
                        }
                        if (Build.VERSION.SDK_INT == 30) {
                            int parity = LookupException.checkParity;
                            LookupException.checkCounter = ((parity & 0x71) + (parity | 0x71)) % 128;
                            Object[] sdkResult = new Object[4];
                            int[] tokenSlot = (int[]) (sdkResult[0] = new int[1]);
                            int[] adjustedSlot = (int[]) (sdkResult[1] = new int[1]);
                            sdkResult[3] = new int[1];
                            ((int[]) tokenSlot)[0] = token;
                            ((int[]) adjustedSlot)[0] = token;
                            sdkResult[2] = null;
                            int i47 = (~(0x12a630c3 | notToken) | 0xf286a343) * 216
                                    + ((0x1fff7cff | notToken) * -216 + (~(token | 0x12a630c3) * 216 + 533477382));
                            int intValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = i47;
                                args[1] = 0;
                                args[0] = argument;
                                Object method = cache.get(-92680163);
                                if (method == null) {
                                    char keyChar = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                    int i48 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1843;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class helperClass = (Class) d_2.b(keyChar, i48,
                                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                            + 21);
                                    byte tableLength = (byte) table.length;
                                    Object[] nameOut = new Object[1];
                                    unpack(tableLength, (byte) (tableLength - 4), nameOut);
                                    String name = (String) nameOut[0];
                                    Class[] paramTypes = new Class[3];
                                    Class<Integer> intType = int.class;
                                    paramTypes[0] = intType;
                                    paramTypes[1] = intType;
                                    paramTypes[2] = intType;
                                    method = helperClass.getMethod(name, paramTypes);
                                    cache.put(-92680163, method);
                                }
                                intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break failed;
                            }
                            ((int[]) sdkResult[3])[0] = intValue;
                            return sdkResult;
                        }
                    }
                    boolean equals;
                    resolved: {
                        unresolved: {
                            Exception suppressed;
                            try {
                                if (Build.VERSION.SDK_INT <= 33) {
                                    int indexOf1 = TextUtils.indexOf("", '0', 0, 0);
                                    int i47 = (indexOf1 ^ 0xe) + ((indexOf1 & 0xe) << 1);
                                    int i48 = -Drawable.resolveOpacity(0, 0);
                                    int i49 = (i48 & 0xc8) + (i48 | 0xc8);
                                    int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                                    int i50 = resolveSizeAndState * 253 + 3289;
                                    int i51 = ~(~resolveSizeAndState | 0xfffffff2);
                                    int i52 = ~(complement ^ 0xfffffff2 | complement & ~0xd);
                                    int i53 = i51 & i52 | i51 ^ i52;
                                    int i54 = resolveSizeAndState ^ 0xd | resolveSizeAndState & 0xd;
                                    int i55 = ~(i54 ^ token | i54 & token);
                                    int i56 = (i53 & i55 | i53 ^ i55) * -252;
                                    int i57 = ((i50 | i56) << 1) - (i50 ^ i56);
                                    int i58 = -(-(i54 * -252));
                                    int i59 = (i57 & i58) + (i58 | i57);
                                    int i60 = notToken | 0xfffffff2;
                                    int i61 = ~(resolveSizeAndState & i60 | i60 ^ resolveSizeAndState);
                                    int i62 = ~(i54 | token);
                                    int i63 = (i61 & i62 | i61 ^ i62) * 252;
                                    Object[] keyOut;
                                    Object[] keyRef = keyOut = new Object[1];
                                    decode(i47, i49,
                                            "",
                                            ((i59 | i63) << 1) - (i63 ^ i59), true, keyOut);
                                    String key = (String) keyRef[0];
                                    Object value;
                                    try {
                                        Object[] args = {key};
                                        Object method = cache.get(750495215);
                                        if (method == null) {
                                            Class helperClass = (Class) d_2.b((char) (ExpandableListView.getPackedPositionType(0L)
                                                    + 15698), 1641 - TextUtils.lastIndexOf("", '0', 0),
                                                    Color.argb(0, 0, 0, 0) + 18);
                                            Object[] nameOut = new Object[1];
                                            unpack(3, (short) 0, nameOut);
                                            method = helperClass.getMethod((String) nameOut[0], String.class);
                                            cache.put(750495215, method);
                                        }
                                        value = ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        Throwable cause = thrown.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw thrown;
                                    }
                                    int i64 = 0 - ~KeyEvent.keyCodeFromString("");
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int i65 = packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1;
                                    int i66 = ~i65;
                                    int i67 = ~(i66 & complement | i66 ^ complement);
                                    int i68 = i67 & ~0x97 | i67 ^ 0xffffff68;
                                    int i69 = ~(i65 ^ token | i65 & token);
                                    int i70 = (~(complement ^ 0xffffff68 | complement & ~0x97) | ~(i65 ^ 0xffffff68 | i65 & ~0x97)) * 98
                                            + (i65 * 50 - 14647) - ~((i68 & i69 | i68 ^ i69) * -49) - 1;
                                    int i71 = -(-((~(i65 & 0x97 | i65 ^ 0x97) | ~(token ^ 0xffffff68 | token & ~0x97)) * 49));
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    int i72 = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
                                    Object[] expectedOut;
                                    Object[] expectedRef = expectedOut = new Object[1];
                                    decode(i64, (i70 & i71) + (i71 | i70), "", i72, false, expectedOut);
                                    equals = value.equals((String) expectedRef[0]);
                                    break resolved;
                                }
                            } catch (Exception thrown) {
                                suppressed = thrown;
                                break unresolved;
                            }
                            LookupException.checkCounter = (LookupException.checkParity + 105) % 128;
                            long longValue;
                            try {
                                float length = PointF.length(0.0F, 0.0F);
                                int i47 = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                                int i48 = i47 * -949;
                                int i49 = ~(notToken ^ 0xffffffe3 | notToken & ~0x1c);
                                int i50 = ~i47;
                                int i51 = ~(i50 & token | i50 ^ token);
                                int i52 = ~(notToken ^ i47 | notToken & i47);
                                int i53 = ~(token | 0x1c);
                                int i54 = (i52 & i53 | i52 ^ i53) * -950
                                        + ((i49 & i51 | i49 ^ i51) * 1900 + ((i48 & ~0x67cb) + (i48 | 0xffff9834)));
                                int i55 = (~(notToken ^ 0x1c | notToken & 0x1c) | ~(i47 & token | i47 ^ token)) * 950;
                                int i56 = 194 - TextUtils.lastIndexOf("", '0', 0);
                                int i57 = -TextUtils.lastIndexOf("", '0', 0, 0);
                                int i58 = i57 * 592 - 10620;
                                int i59 = ~i57;
                                int i60 = ~(i59 ^ 0x12 | i59 & 0x12) * -1182;
                                int i61 = (i58 & i60) + (i58 | i60);
                                int i62 = ~(i59 ^ 0xffffffed | i59 & ~0x12 | notToken);
                                int i63 = ~(i57 & 0x12 | i57 ^ 0x12);
                                int i64 = -(-((i63 & i62 | i62 ^ i63) * -591));
                                int i65 = token ^ i59 | i59 & token;
                                Object[] keyOut = new Object[1];
                                decode((i54 ^ i55) + ((i55 & i54) << 1), i56,
                                        "",
                                        (i65 & ~0x12 | i65 ^ 0xffffffed) * 591 + (((i61 | i64) << 1) - (i64 ^ i61)),
                                        true, keyOut);
                                String key = (String) keyOut[0];
                                try {
                                    Object[] args = {key};
                                    Object method = cache.get(2028288649);
                                    if (method == null) {
                                        char keyChar = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 64511);
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        float length1 = PointF.length(0.0F, 0.0F);
                                        Class helperClass = (Class) d_2.b(keyChar,
                                                1454
                                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                                19 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1));
                                        Object[] nameOut = new Object[1];
                                        unpack(0, (short) 0, nameOut);
                                        method = helperClass.getMethod((String) nameOut[0], String.class);
                                        cache.put(2028288649, method);
                                    }
                                    longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                                } catch (Throwable thrown) {
                                    Throwable cause = thrown.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw thrown;
                                }
                            } catch (Exception thrown) {
                                suppressed = thrown;
                                break unresolved;
                            }
                            long notValue = ~longValue;
                            long tokenLong = token;
                            long notTokenLong = ~tokenLong;
                            long mask = ~(notValue | 0xf2bd39dL) | ~(notValue | notTokenLong) | ~(0xf2bd39dL | notTokenLong);
                            long hashed = LongHasher.mix(~(0xfffffffff0d42c62L | notTokenLong) | ~(longValue | notTokenLong), 590L,
                                    mask * -1180L + ((~(0xfffffffff0d42c62L | longValue | tokenLong) | mask) * 590L
                                    + (591L * longValue + -149918441529L)), 401780944L);
                            int i47 = (int) (hashed >> 32) & (~(0x234c231c | notToken) | 0x58b258c3 | ~(0xfcf7fce7 | token)) * 676
                                    + ((~(0x78f678c7 | notToken) | 0x84018420) * 676 + ((0x7bfe7bdf | token) * -676 - 175244358));
                            int i48 = ~(0xd765b6c4 | notToken);
                            int i49 = (int) hashed & (i48 | ~(0xa9bb693b | token)) * 338
                                    + ((0x81212000 | i48 | ~(0x289a493b | token)) * -338 + 672262741);
                            if ((i47 & i49 | i47 ^ i49) == 1) {
                                LookupException.checkCounter = (LookupException.checkParity + 43) % 128;
                                equals = true;
                                break resolved;
                            }
                            LookupException.checkCounter = (LookupException.checkParity + 69) % 128;
                        }
                        equals = false;
                    }
                    if ((!equals ? 60 : 1) != 1) {
                        Object[] plainResult = new Object[4];
                        int[] tokenSlot = (int[]) (plainResult[0] = new int[1]);
                        int[] adjustedSlot = (int[]) (plainResult[1] = new int[1]);
                        plainResult[3] = new int[1];
                        ((int[]) tokenSlot)[0] = token;
                        ((int[]) adjustedSlot)[0] = token;
                        plainResult[2] = null;
                        int i47 = ~(token | 0xd60c9f9a);
                        int mixed = IntMixer.mix(i47 | 0xd34001, 220, (0xd0dfcb93 | i47) * -220 - 1094524470, 288482228);
                        int intValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = 0;
                            args[0] = argument;
                            Map helperCache = d_2.u;
                            Object method = helperCache.get(-92680163);
                            if (method == null) {
                                char keyChar = (char) KeyEvent.getDeadChar(0, 0);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class helperClass = (Class) d_2.b(keyChar,
                                        1844 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        20 - Color.red(0));
                                byte tableLength = (byte) table.length;
                                Object[] nameOut = new Object[1];
                                unpack(tableLength, (byte) (tableLength - 4), nameOut);
                                String name = (String) nameOut[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = helperClass.getMethod(name, paramTypes);
                                helperCache.put(-92680163, method);
                            }
                            intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break failed;
                        }
                        ((int[]) plainResult[3])[0] = intValue;
                        return plainResult;
                    }
                    Object[] matchResult = new Object[4];
                    int[] tokenSlot = (int[]) (matchResult[0] = new int[1]);
                    int[] adjustedSlot = (int[]) (matchResult[1] = new int[1]);
                    matchResult[3] = new int[1];
                    ((int[]) tokenSlot)[0] = token;
                    ((int[]) adjustedSlot)[0] = token & ~0xa | notToken & 0xa;
                    matchResult[2] = null;
                    int i47 = (~(0xdfcfdff8 | notToken) | ~(0xffb36c8f | token) | ~(token | 0x3b7fff77)) * 867 + ((~(0xdf834c88 | token)
                            | 0x20302007 | ~(0x1b4fdf70 | token)) * -1734
                            + ((~(0xdf834c88 | notToken) | ~(0x1b4fdf70 | notToken)) * -867 - 1946229672));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = i47;
                        args[1] = 16;
                        args[0] = argument;
                        Map helperCache = d_2.u;
                        Object method = helperCache.get(-92680163);
                        if (method == null) {
                            Class helperClass = (Class) d_2.b((char) KeyEvent.getDeadChar(0,
                                    0), ImageFormat.getBitsPerPixel(0) + 1844,
                                    20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            byte tableLength = (byte) table.length;
                            Object[] nameOut = new Object[1];
                            unpack(tableLength, (byte) (tableLength - 4), nameOut);
                            String name = (String) nameOut[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = helperClass.getMethod(name, paramTypes);
                            helperCache.put(-92680163, method);
                        }
                        intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break failed;
                    }
                    ((int[]) matchResult[3])[0] = intValue;
                    return matchResult;
                }
                LookupException.checkParity = (LookupException.checkCounter + 35) % 128;
                Object[] result = new Object[4];
                int[] tokenSlot = (int[]) (result[0] = new int[1]);
                int[] adjustedSlot = (int[]) (result[1] = new int[1]);
                result[3] = new int[1];
                ((int[]) tokenSlot)[0] = token;
                ((int[]) adjustedSlot)[0] = token;
                result[2] = null;
                int notToken = ~token;
                int i3 = (~(token | 0x773dc9f) | (~(0xfacfabee | notToken) | ~(0xfdbff77b | token))) * 920 + ((~(0xf88fa36a | notToken)
                        | 0x5305411) * 920 + ((~(0xfacfabee | token) | ~(0x773dc9f | notToken)) * 920 + 1813175926));
                int intValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = i3;
                    args[1] = 0;
                    args[0] = argument;
                    Map cache = d_2.u;
                    Object method = cache.get(-92680163);
                    if (method == null) {
                        char keyChar = (char) Gravity.getAbsoluteGravity(0, 0);
                        int i4 = TextUtils.getCapsMode("", 0, 0) + 1843;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class helperClass = (Class) d_2.b(keyChar, i4,
                                21 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        byte tableLength = (byte) table.length;
                        Object[] nameOut = new Object[1];
                        unpack(tableLength, (byte) (tableLength - 4), nameOut);
                        String name = (String) nameOut[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = helperClass.getMethod(name, paramTypes);
                        cache.put(-92680163, method);
                    }
                    intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                ((int[]) result[3])[0] = intValue;
                return result;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a char sequence with an offset, an optional rotation and an optional reversal.
    public static void decode(int length, int offset, String data, int shift, boolean reverse, Object[] out) {
        try {
            int counter = LookupException.decodeCounter;
            int step = counter + 53;
            LookupException.decodeParity = step % 128;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
            counter += 11;
            LookupException.decodeParity = counter % 128;
            char[] chars = data.toCharArray();
            LookupException.decodeCounter = (LookupException.decodeParity + 23) % 128;
            DecodeState state = new DecodeState();
            char[] output = new char[length];
            state.index = 0;
            LookupException.decodeCounter = (LookupException.decodeParity + 61) % 128;
            Throwable failure;
            decoding: while (true) {
                int index = state.index;
                if (index >= length) {
                    if (shift > 0) {
                        LookupException.decodeParity = (LookupException.decodeCounter + 101) % 128;
                        state.shift = shift;
                        char[] copy = new char[length];
                        System.arraycopy(output, 0, copy, 0, length);
                        int rotation = state.shift;
                        System.arraycopy(copy, 0, output, length - rotation, rotation);
                        int rotationAgain = state.shift;
                        System.arraycopy(copy, rotationAgain, output, 0, length - rotationAgain);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            if (position >= length) {
                                output = reversed;
                                break;
                            }
                            reversed[position] = output[length - position - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = d_2.u;
                                Object method = cache.get(-1591734987);
                                if (method == null) {
                                    method = ((Class) d_2.b((char) (1202
                                            - Color.blue(0)), TextUtils.getTrimmedLength("") + 292,
                                            MotionEvent.axisFromString("") + 48))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-1591734987, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                        }
                    }
                    out[0] = new String(output);
                    return;
                }
                LookupException.decodeCounter = (LookupException.decodeParity + 103) % 128;
                char shifted = output[index] = (char) (offset + (state.current = chars[index]));
                int key = LookupException.decodeKey;
                Map cache;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    cache = d_2.u;
                    Object method = cache.get(-1321112134);
                    if (method == null) {
                        char keyChar = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class ownerClass = (Class) d_2.b(keyChar,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 989, Color.red(0) + 16);
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        method = ownerClass.getMethod("", paramTypes);
                        cache.put(-1321112134, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break;
                }
                output[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(-1591734987);
                    if (method == null) {
                        char keyChar = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1202);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ((Class) d_2.b(keyChar,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 291,
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 47))
                                .getMethod("", Object.class, Object.class);
                        cache.put(-1591734987, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from running sums over the byte table.
    public static void unpack(int start, short count, Object[] out) {
        int size = count * 2 + 1;
        int current = start + 97;
        byte[] bytes = new byte[size];
        int cursor = 4;
        byte[] table = LookupException.table;
        int index;
        if (table == null) {
            current = size + cursor;
            cursor = 4 + 1;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) current;
            if (++index == size) {
                out[0] = new String(bytes, 0);
                return;
            }
            current += table[cursor];
            cursor++;
        }
    }

    public static void setStatic() {
        table = new byte[]{};
    }

    public LookupException(short s) {
        super(s);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

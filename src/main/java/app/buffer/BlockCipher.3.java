package app.buffer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.assaabloy.mobilekeys.api.internal.d_2;

import app.reflect.AbstractCommand;
import app.security.StringDecoder;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class BlockCipher extends AbstractCommand implements BleStatus {
    private Object[] blocks;
    private final StringDecoder delegate;
    private short blockSize;
    private short base;
    private byte[] buffer = new byte[17];

    private static final byte[] cipherDataD = null;
    private static final byte[] cipherDataJ = null;
    private static short[] shortTable;
    private static int baseIndex;
    private static int currentPhase;

    @Override
    public final short readShort(short blockIndex, short offset) {
        try {
            currentPhase = (baseIndex + 11) % 128;
            int[] clockClassKey = {};
            Object[] clockClassResult = new Object[1];
            decodeFlagged(true, clockClassKey, "", clockClassResult);
            String clockClassName = ((String) clockClassResult[0]).intern();
            int[] clockMethodKey = {};
            Object[] clockMethodResult = new Object[1];
            decodeFlagged(false, clockMethodKey, "", clockMethodResult);
            String clockMethodName = ((String) clockMethodResult[0]).intern();
            Throwable failure;
            invokeFailed: {
                Throwable targetFailure;
                reflectiveCallFailed: {
                    byte fieldKey;
                    Object[] firstState;
                    firstLoaded: {
                        byte stampKey;
                        byte stampCheck;
                        firstExpired: {
                            // A fresh cached state is unpacked; an unset or stale one is rebuilt below.
                            try {
                                char selector = (char) View.combineMeasuredStates(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class holderClass = (Class) d_2.b(selector,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1111,
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 19);
                                fieldKey = (byte) 0;
                                stampKey = (byte) (fieldKey + 1);
                                stampCheck = (byte) (stampKey - 1);
                                Object[] stampFieldName = new Object[1];
                                decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                                long stamp = holderClass.getField((String) stampFieldName[0]).getLong(null);
                                if (stamp == -1L) {
                                    break firstExpired;
                                }
                                if (stamp + 1860L < ((Long) Class.forName(clockClassName)
                                        .getDeclaredMethod(clockMethodName, null).invoke(null, null)).longValue()) {
                                    break firstExpired;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            currentPhase = (baseIndex + 63) % 128;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class holderClass = (Class) d_2.b((char) (packedPosition < 0L ? -1
                                    : packedPosition == 0L ? 0 : 1), 1111 - ImageFormat.getBitsPerPixel(0),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19);
                            byte stateKey = (byte) cipherDataD.length;
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) (stateKey - 4), stateFieldName);
                            Object cachedState = holderClass.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] arguments = new Object[3];
                                arguments[2] = 0;
                                arguments[1] = -1026509382;
                                arguments[0] = cachedState;
                                Map methodCache = d_2.u;
                                Object unpack = methodCache.get(234768654);
                                if (unpack == null) {
                                    char ownerSelector = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    int ownerIndex = 2270 - View.getDefaultSize(0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class ownerClass = (Class) d_2.b(ownerSelector, ownerIndex,
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18);
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    unpack = ownerClass.getMethod("", parameterTypes);
                                    methodCache.put(234768654, unpack);
                                }
                                firstState = (Object[]) ((Method) unpack).invoke(null, arguments);
                                break firstLoaded;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        int[] contextClassKey = {};
                        Object[] contextClassResult = new Object[1];
                        decodeFlagged(false, contextClassKey, "", contextClassResult);
                        Class contextHolder = Class.forName(((String) contextClassResult[0]).intern());
                        int[] contextMethodKey = {};
                        Object[] contextMethodResult = new Object[1];
                        decodeFlagged(true, contextMethodKey, "", contextMethodResult);
                        Context context = (Context) com.assaabloy.mobilekeys.api.analytics.e.a.g_2.a(
                                (String) contextMethodResult[0], contextHolder, null, null, null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        int[] identityClassKey = {};
                        Object[] identityClassResult = new Object[1];
                        decodeFlagged(false, identityClassKey, "", identityClassResult);
                        Class<?> identityClass = Class.forName(((String) identityClassResult[0]).intern());
                        int[] identityMethodKey = {};
                        Object[] identityMethodResult = new Object[1];
                        decodeFlagged(false, identityMethodKey, "", identityMethodResult);
                        int identity = ((Integer) identityClass.getMethod(((String) identityMethodResult[0]).intern(),
                                Object.class).invoke(null, this)).intValue();
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = -1026509382;
                            arguments[1] = identity;
                            arguments[0] = context;
                            int[] loaderClassKey = {};
                            Object[] loaderClassResult = new Object[1];
                            decodeFlagged(true, loaderClassKey, "", loaderClassResult);
                            Class<?> loaderClass = Class.forName(((String) loaderClassResult[0]).intern());
                            byte[] table = cipherDataJ;
                            byte methodKey = (byte) table[286];
                            short methodIndex = (short) table[5];
                            byte methodCheck = (byte) table[3];
                            Object[] loaderMethodResult = new Object[1];
                            decodeMethodName(methodKey, methodIndex, methodCheck, loaderMethodResult);
                            String loaderMethodName = (String) loaderMethodResult[0];
                            char typeSelector = (char) KeyEvent.keyCodeFromString("");
                            int typeIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1385557881;
                            Class[] parameterTypes = new Class[3];
                            Object[] typeResult = new Object[1];
                            decodeClassName(typeSelector, "", "", "", typeIndex, typeResult);
                            parameterTypes[0] = Class.forName((String) typeResult[0]);
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            firstState = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes)
                                    .invoke(null, arguments);
                        } catch (Throwable ex) {
                            targetFailure = ex;
                            break reflectiveCallFailed;
                        }
                        if (context != null) {
                            currentPhase = (baseIndex + 105) % 128;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class holderClass = (Class) d_2.b(
                                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 1112, Color.green(0) + 19);
                            byte stateKey = (byte) cipherDataD.length;
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) (stateKey - 4), stateFieldName);
                            holderClass.getField((String) stateFieldName[0]).set(null, firstState);
                            long now;
                            try {
                                now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName, null)
                                        .invoke(null, null)).longValue();
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Long stamp = now;
                            Class stampHolder = (Class) d_2.b((char) Color.alpha(0),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1112,
                                    19 - (ViewConfiguration.getTapTimeout() >> 16));
                            Object[] stampFieldName = new Object[1];
                            decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                            stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
                        }
                    }
                    int expected = ((int[]) firstState[1])[0];
                    int actual = ((int[]) firstState[0])[0];
                    if (actual == expected) {
                        baseIndex = (currentPhase + 89) % 128;
                        int releaseKey = ((int[]) firstState[3])[0];
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 0;
                            arguments[1] = releaseKey;
                            arguments[0] = firstState;
                            Map methodCache = d_2.u;
                            Object unpack = methodCache.get(234768654);
                            if (unpack == null) {
                                float length = PointF.length(0.0F, 0.0F);
                                Class ownerClass = (Class) d_2.b((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 2270,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19);
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object[].class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                unpack = ownerClass.getMethod("", parameterTypes);
                                methodCache.put(234768654, unpack);
                            }
                            ((Method) unpack).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    } else {
                        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                        int releaseKey = ((int[]) firstState[3])[0];
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 0;
                            arguments[1] = releaseKey;
                            arguments[0] = firstState;
                            Map methodCache = d_2.u;
                            Object unpack = methodCache.get(234768654);
                            if (unpack == null) {
                                Class ownerClass = (Class) d_2.b((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                        2270 - ExpandableListView.getPackedPositionGroup(0L),
                                        19 - TextUtils.indexOf("", "", 0));
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object[].class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                unpack = ownerClass.getMethod("", parameterTypes);
                                methodCache.put(234768654, unpack);
                            }
                            ((Method) unpack).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    }
                    Object[] secondState;
                    secondLoaded: {
                        byte stampKey;
                        byte stampCheck;
                        secondExpired: {
                            try {
                                Class holderClass = (Class) d_2.b((char) Color.blue(0),
                                        TextUtils.indexOf("", "", 0, 0) + 1112,
                                        19 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                stampKey = (byte) (fieldKey + 3);
                                stampCheck = (byte) (stampKey - 3);
                                Object[] stampFieldName = new Object[1];
                                decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                                long stamp = holderClass.getField((String) stampFieldName[0]).getLong(null);
                                if (stamp == -1L) {
                                    break secondExpired;
                                }
                                if (stamp + 1950L < ((Long) Class.forName(clockClassName)
                                        .getDeclaredMethod(clockMethodName, null).invoke(null, null)).longValue()) {
                                    break secondExpired;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class holderClass = (Class) d_2.b(
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    Color.green(0) + 1112, TextUtils.getOffsetBefore("", 0) + 19);
                            byte stateKey = (byte) fieldKey;
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) stateKey, stateFieldName);
                            Object cachedState = holderClass.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] arguments = new Object[3];
                                arguments[2] = 0;
                                arguments[1] = 488541859;
                                arguments[0] = cachedState;
                                Map methodCache = d_2.u;
                                Object unpack = methodCache.get(234768654);
                                if (unpack == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class ownerClass = (Class) d_2.b((char) (complexToFloat > 0.0F ? 1
                                            : complexToFloat == 0.0F ? 0 : -1),
                                            2270 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    unpack = ownerClass.getMethod("", parameterTypes);
                                    methodCache.put(234768654, unpack);
                                }
                                secondState = (Object[]) ((Method) unpack).invoke(null, arguments);
                                break secondLoaded;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        int[] identityClassKey = {};
                        Object[] identityClassResult = new Object[1];
                        decodeFlagged(false, identityClassKey, "", identityClassResult);
                        Class<?> identityClass = Class.forName(((String) identityClassResult[0]).intern());
                        int[] identityMethodKey = {};
                        Object[] identityMethodResult = new Object[1];
                        decodeFlagged(false, identityMethodKey, "", identityMethodResult);
                        int identity = ((Integer) identityClass.getMethod(((String) identityMethodResult[0]).intern(),
                                Object.class).invoke(null, this)).intValue();
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = 488541859;
                            arguments[0] = identity;
                            byte classKey = (byte) (TextUtils.indexOf("", "", 0, 0) - 95);
                            int classSeed = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1816865858;
                            short classOffset = (short) (ViewConfiguration.getScrollBarSize() >> 8);
                            int classMask = -1104821957 - TextUtils.getTrimmedLength("");
                            int classLength = -29 - View.MeasureSpec.getSize(0);
                            Object[] loaderClassResult = new Object[1];
                            decodeTableClassName(classKey, classSeed, classOffset, classMask, classLength,
                                    loaderClassResult);
                            Class<?> loaderClass = Class.forName(((String) loaderClassResult[0]).intern());
                            byte[] table = cipherDataJ;
                            byte methodKey = (byte) (table[34] - 1);
                            byte methodCheck = (byte) table[3];
                            Object[] loaderMethodResult = new Object[1];
                            decodeMethodName(methodKey, (short) (methodKey | 0x59), methodCheck, loaderMethodResult);
                            String loaderMethodName = (String) loaderMethodResult[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            secondState = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes)
                                    .invoke(null, arguments);
                        } catch (Throwable ex) {
                            targetFailure = ex;
                            break reflectiveCallFailed;
                        }
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class holderClass = (Class) d_2.b((char) (1
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1111,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19);
                        byte stateKey = (byte) fieldKey;
                        Object[] stateFieldName = new Object[1];
                        decodeFieldName(fieldKey, stateKey, (byte) stateKey, stateFieldName);
                        holderClass.getField((String) stateFieldName[0]).set(null, secondState);
                        long now;
                        try {
                            now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName, null)
                                    .invoke(null, null)).longValue();
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Long stamp = now;
                        Class stampHolder = (Class) d_2.b((char) (ViewConfiguration.getTouchSlop() >> 8),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1113, View.resolveSize(0, 0) + 19);
                        Object[] stampFieldName = new Object[1];
                        decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                        stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
                        baseIndex = (currentPhase + 105) % 128;
                    }
                    int secondExpected = ((int[]) secondState[1])[0];
                    int secondActual = ((int[]) secondState[0])[0];
                    if (secondActual == secondExpected) {
                        int releaseKey = ((int[]) secondState[3])[0];
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 0;
                            arguments[1] = releaseKey;
                            arguments[0] = secondState;
                            Map methodCache = d_2.u;
                            Object unpack = methodCache.get(234768654);
                            if (unpack == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                float minVolume = AudioTrack.getMinVolume();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class ownerClass = (Class) d_2.b((char) (1
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2270,
                                        19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object[].class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                unpack = ownerClass.getMethod("", parameterTypes);
                                methodCache.put(234768654, unpack);
                            }
                            ((Method) unpack).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    } else {
                        new ArrayList<>().add((String) secondState[2]);
                        Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                        int releaseKey = ((int[]) secondState[3])[0];
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 0;
                            arguments[1] = releaseKey;
                            arguments[0] = secondState;
                            Map methodCache = d_2.u;
                            Object unpack = methodCache.get(234768654);
                            if (unpack == null) {
                                char ownerSelector = (char) View.resolveSizeAndState(0, 0, 0);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class ownerClass = (Class) d_2.b(ownerSelector,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2271,
                                        TextUtils.getTrimmedLength("") + 19);
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object[].class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                unpack = ownerClass.getMethod("", parameterTypes);
                                methodCache.put(234768654, unpack);
                            }
                            ((Method) unpack).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    }
                    Object[] thirdState;
                    thirdLoaded: {
                        byte stampKey;
                        byte stampCheck;
                        thirdExpired: {
                            try {
                                Class holderClass = (Class) d_2.b((char) KeyEvent.getDeadChar(0, 0),
                                        1112 - TextUtils.indexOf("", "", 0), View.MeasureSpec.getSize(0) + 19);
                                stampKey = (byte) (fieldKey + 2);
                                stampCheck = (byte) (stampKey - 2);
                                Object[] stampFieldName = new Object[1];
                                decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                                long stamp = holderClass.getField((String) stampFieldName[0]).getLong(null);
                                if (stamp == -1L) {
                                    break thirdExpired;
                                }
                                if (stamp + 1875L < ((Long) Class.forName(clockClassName)
                                        .getDeclaredMethod(clockMethodName, null).invoke(null, null)).longValue()) {
                                    break thirdExpired;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class holderClass = (Class) d_2.b((char) ((elapsedCpuTime < 0L ? -1
                                    : elapsedCpuTime == 0L ? 0 : 1) - 1), TextUtils.indexOf("", "", 0) + 1112,
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19);
                            byte stateKey = (byte) (fieldKey + 5);
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) (stateKey - 5), stateFieldName);
                            Object cachedState = holderClass.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] arguments = new Object[3];
                                arguments[2] = 0;
                                arguments[1] = 1766777066;
                                arguments[0] = cachedState;
                                Map methodCache = d_2.u;
                                Object unpack = methodCache.get(234768654);
                                if (unpack == null) {
                                    Class ownerClass = (Class) d_2.b((char) (KeyEvent.getMaxKeyCode() >> 16),
                                            2270 - KeyEvent.getDeadChar(0, 0), 19 - Color.alpha(0));
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    unpack = ownerClass.getMethod("", parameterTypes);
                                    methodCache.put(234768654, unpack);
                                }
                                thirdState = (Object[]) ((Method) unpack).invoke(null, arguments);
                                break thirdLoaded;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        int[] contextClassKey = {};
                        Object[] contextClassResult = new Object[1];
                        decodeFlagged(false, contextClassKey, "", contextClassResult);
                        Class contextHolder = Class.forName(((String) contextClassResult[0]).intern());
                        int[] contextMethodKey = {};
                        Object[] contextMethodResult = new Object[1];
                        decodeFlagged(true, contextMethodKey, "", contextMethodResult);
                        Context context = (Context) com.assaabloy.mobilekeys.api.analytics.e.a.g_2.a(
                                (String) contextMethodResult[0], contextHolder, null, null, null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        int[] identityClassKey = {};
                        Object[] identityClassResult = new Object[1];
                        decodeFlagged(false, identityClassKey, "", identityClassResult);
                        Class<?> identityClass = Class.forName(((String) identityClassResult[0]).intern());
                        int[] identityMethodKey = {};
                        Object[] identityMethodResult = new Object[1];
                        decodeFlagged(false, identityMethodKey, "", identityMethodResult);
                        int identity = ((Integer) identityClass.getMethod(((String) identityMethodResult[0]).intern(),
                                Object.class).invoke(null, this)).intValue();
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 1766777066;
                            arguments[1] = identity;
                            arguments[0] = context;
                            byte classKey = (byte) (53 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            int classSeed = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1816865858;
                            short classOffset = (short) View.resolveSizeAndState(0, 0, 0);
                            int classMask = View.combineMeasuredStates(0, 0) - 1104821909;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int classLength = -31 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            Object[] loaderClassResult = new Object[1];
                            decodeTableClassName(classKey, classSeed, classOffset, classMask, classLength,
                                    loaderClassResult);
                            Class<?> loaderClass = Class.forName(((String) loaderClassResult[0]).intern());
                            byte[] table = cipherDataJ;
                            byte methodKey = (byte) table[286];
                            short methodIndex = (short) table[5];
                            byte methodCheck = (byte) table[3];
                            Object[] loaderMethodResult = new Object[1];
                            decodeMethodName(methodKey, methodIndex, methodCheck, loaderMethodResult);
                            String loaderMethodName = (String) loaderMethodResult[0];
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char typeSelector = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            int typeIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1385557881;
                            Class[] parameterTypes = new Class[3];
                            Object[] typeResult = new Object[1];
                            decodeClassName(typeSelector, "", "", "", typeIndex, typeResult);
                            parameterTypes[0] = Class.forName((String) typeResult[0]);
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            thirdState = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes)
                                    .invoke(null, arguments);
                        } catch (Throwable ex) {
                            targetFailure = ex;
                            break reflectiveCallFailed;
                        }
                        if (context != null) {
                            Class holderClass = (Class) d_2.b((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    1112 - TextUtils.getOffsetBefore("", 0),
                                    19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            byte stateKey = (byte) (fieldKey + 5);
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) (stateKey - 5), stateFieldName);
                            holderClass.getField((String) stateFieldName[0]).set(null, thirdState);
                            long now;
                            try {
                                now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName, null)
                                        .invoke(null, null)).longValue();
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Long stamp = now;
                            Class stampHolder = (Class) d_2.b((char) View.combineMeasuredStates(0, 0),
                                    View.MeasureSpec.getMode(0) + 1112,
                                    19 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            Object[] stampFieldName = new Object[1];
                            decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                            stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
                        }
                    }
                    int thirdExpected = ((int[]) thirdState[1])[0];
                    if (((int[]) thirdState[0])[0] != thirdExpected) {
                        throw null;
                    }
                    int releaseKey = ((int[]) thirdState[3])[0];
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = 0;
                        arguments[1] = releaseKey;
                        arguments[0] = thirdState;
                        Map methodCache = d_2.u;
                        Object unpack = methodCache.get(234768654);
                        if (unpack == null) {
                            char ownerSelector = (char) Gravity.getAbsoluteGravity(0, 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class ownerClass = (Class) d_2.b(ownerSelector,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2269,
                                    TextUtils.indexOf("", '0', 0) + 20);
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object[].class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            unpack = ownerClass.getMethod("", parameterTypes);
                            methodCache.put(234768654, unpack);
                        }
                        ((Method) unpack).invoke(null, arguments);
                    } catch (Throwable ex) {
                        failure = ex;
                        break invokeFailed;
                    }
                    // Big-endian short read from the selected block.
                    byte[] block = (byte[]) this.blocks[blockIndex];
                    return (short) (((short) block[offset] << 8) + ((short) block[offset + 1] & 0xff));
                }
                Throwable cause = targetFailure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw targetFailure;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }
}

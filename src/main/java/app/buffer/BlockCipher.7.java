package app.buffer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;

import app.reflect.AbstractCommand;
import app.reflect.ApduUtil;
import app.reflect.ByteArrays;
import app.security.StringDecoder;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class BlockCipher extends AbstractCommand implements BleStatus {
    private static final byte[] cipherDataD = null;
    private static final byte[] cipherDataJ = null;
    private static short[] shortTable;
    private static int flowState;
    private static int flowCounter;
    private static int currentPhase;
    private short headerSize;
    private boolean active;
    private short base;
    private short index;
    private short mode;
    private short capacity;
    private short blockSize;
    private short checksum;
    private boolean closed;
    private byte[] buffer = new byte[17];
    private final StringDecoder delegate;
    private Object[] blocks;

    // Verifies the cached check results, then moves the buffered bytes by the pending index.
    private static Object compactBuffer(Object[] args) {
        try {
            Integer zero = 0;
            BlockCipher self = (BlockCipher) args[0];
            int[] clockClassKey = {};
            Object[] clockClassOut = new Object[1];
            decodeString(true, clockClassKey, "", clockClassOut);
            String clockClass = ((String) clockClassOut[0]).intern();
            int[] clockMethodKey = {};
            Object[] clockMethodOut = new Object[1];
            decodeString(false, clockMethodKey, "", clockMethodOut);
            String clockMethod = ((String) clockMethodOut[0]).intern();
            Throwable failure;
            invokeFailed: {
                Throwable callFailure;
                callFailed: {
                    byte seed;
                    Object[] firstResult;
                    firstReady: {
                        byte stampKey;
                        byte stampBase;
                        firstStale: {
                            try {
                                Class timestampHolder = (Class) ReflectionCache.resolveClass(
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        1111 - TextUtils.indexOf("", '0', 0, 0),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19);
                                seed = (byte) 0;
                                stampKey = (byte) (seed + 1);
                                stampBase = (byte) (stampKey - 1);
                                Object[] fieldName = new Object[1];
                                decodeFieldName(seed, stampKey, stampBase, fieldName);
                                long timestamp = timestampHolder.getField((String) fieldName[0]).getLong(null);
                                if (timestamp == -1L) {
                                    break firstStale;
                                }
                                if (timestamp + 1889L < ((Long) Class.forName(clockClass)
                                        .getDeclaredMethod(clockMethod, null).invoke(null, null)).longValue()) {
                                    break firstStale;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Class cacheHolder = (Class) ReflectionCache.resolveClass(
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                    ExpandableListView.getPackedPositionGroup(0L) + 1112,
                                    18 - TextUtils.indexOf("", '0'));
                            byte dataLength = (byte) cipherDataD.length;
                            Object[] cacheFieldName = new Object[1];
                            decodeFieldName(seed, dataLength, (byte) (dataLength - 4), cacheFieldName);
                            Object cached = cacheHolder.getField((String) cacheFieldName[0]).get(null);
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = zero;
                                callArgs[1] = -2035006800;
                                callArgs[0] = cached;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class invoker = (Class) ReflectionCache.resolveClass(classKey,
                                            2271 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            TextUtils.lastIndexOf("", '0', 0) + 20);
                                    Class[] types = new Class[3];
                                    types[0] = Object[].class;
                                    types[2] = types[1] = int.class;
                                    method = invoker.getMethod("", types);
                                    cache.put(234768654, method);
                                }
                                firstResult = (Object[]) ((Method) method).invoke(null, callArgs);
                                break firstReady;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        int[] contextClassKey = {};
                        Object[] contextClassName = new Object[1];
                        decodeString(false, contextClassKey,
                                "",
                                contextClassName);
                        Class contextClass = Class.forName(((String) contextClassName[0]).intern());
                        int[] contextFieldKey = {};
                        Object[] contextFieldName = new Object[1];
                        decodeString(true, contextFieldKey, "",
                                contextFieldName);
                        Context context = (Context) com.assaabloy.mobilekeys.api.analytics.support.reflect.ReflectUtil
                                .invokeStatic((String) contextFieldName[0], contextClass, null, null, null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        int[] helperKey = {};
                        Object[] helperClassName = new Object[1];
                        decodeString(false, helperKey, "",
                                helperClassName);
                        Class<?> helperClass = Class.forName(((String) helperClassName[0]).intern());
                        int[] hashKey = {};
                        Object[] hashMethodName = new Object[1];
                        decodeString(false, hashKey,
                                "", hashMethodName);
                        int selfHash = ((Integer) helperClass.getMethod(((String) hashMethodName[0]).intern(), Object.class)
                                .invoke(null, self)).intValue();
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = -2035006800;
                            callArgs[1] = selfHash;
                            callArgs[0] = context;
                            byte[] table = cipherDataJ;
                            byte nameKey = (byte) table[286];
                            byte nameSalt = (byte) table[18];
                            Object[] className = new Object[1];
                            decodeMemberName(nameKey, (short) 208, nameSalt, className);
                            Class<?> target = Class.forName((String) className[0]);
                            byte methodKey = (byte) table[61];
                            byte methodSalt = (byte) table[3];
                            Object[] methodName = new Object[1];
                            decodeMemberName(methodKey, (short) 89, methodSalt, methodName);
                            String targetMethod = (String) methodName[0];
                            char typeKey = (char) KeyEvent.normalizeMetaState(0);
                            int typeId = -1385557881 - (android.os.Process.myTid() >> 22);
                            Class[] types = new Class[3];
                            Object[] typeName = new Object[1];
                            decodeTypeName(typeKey, "", "",
                                    "",
                                    typeId, typeName);
                            types[0] = Class.forName((String) typeName[0]);
                            types[2] = types[1] = int.class;
                            firstResult = (Object[]) target.getMethod(targetMethod, types).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            callFailure = ex;
                            break callFailed;
                        }
                        if (context != null) {
                            char classKey = (char) KeyEvent.keyCodeFromString("");
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class cacheHolder = (Class) ReflectionCache.resolveClass(classKey,
                                    1113 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    19 - TextUtils.getCapsMode("", 0, 0));
                            byte dataLength = (byte) cipherDataD.length;
                            Object[] cacheFieldName = new Object[1];
                            decodeFieldName(seed, dataLength, (byte) (dataLength - 4), cacheFieldName);
                            cacheHolder.getField((String) cacheFieldName[0]).set(null, firstResult);
                            long longValue;
                            try {
                                longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                        .invoke(null, null)).longValue();
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Long now = longValue;
                            Class timestampHolder = (Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                                    1112 - View.combineMeasuredStates(0, 0), 19 - KeyEvent.getDeadChar(0, 0));
                            Object[] stampFieldName = new Object[1];
                            decodeFieldName(seed, stampKey, stampBase, stampFieldName);
                            timestampHolder.getField((String) stampFieldName[0]).set(null, now);
                        }
                    }
                    int firstExpected = ((int[]) firstResult[1])[0];
                    int firstActual = ((int[]) firstResult[0])[0];
                    if (firstActual != firstExpected) {
                        throw new RuntimeException(String.valueOf(firstActual));
                    }
                    int firstNextKey = ((int[]) firstResult[3])[0];
                    Map cache;
                    Object[] firstFollowUp;
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = zero;
                        callArgs[1] = firstNextKey;
                        callArgs[0] = firstResult;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(234768654);
                        if (method == null) {
                            char classKey = (char) Drawable.resolveOpacity(0, 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class invoker = (Class) ReflectionCache.resolveClass(classKey,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2269,
                                    18 - ImageFormat.getBitsPerPixel(0));
                            Class[] types = new Class[3];
                            types[0] = Object[].class;
                            types[2] = types[1] = int.class;
                            method = invoker.getMethod("", types);
                            cache.put(234768654, method);
                        }
                        firstFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break invokeFailed;
                    }
                    int secondStep = flowCounter + 93;
                    flowState = secondStep % 128;
                    int secondParity = secondStep % 2;
                    Object[] secondResult;
                    secondReady: {
                        byte secondKey;
                        byte secondBase;
                        secondStale: {
                            secondFresh: {
                                secondBroken: {
                                    Exception caught;
                                    try {
                                        if (secondParity == 0) {
                                            Class timestampHolder = (Class) ReflectionCache.resolveClass(
                                                    (char) (-1 - android.os.Process.getGidForName("")),
                                                    1112 - (ViewConfiguration.getTapTimeout() >> 16),
                                                    TextUtils.lastIndexOf("", '0') + 20);
                                            secondKey = (byte) (seed + 3);
                                            secondBase = (byte) (secondKey - 3);
                                            Object[] fieldName = new Object[1];
                                            decodeFieldName(seed, secondKey, secondBase, fieldName);
                                            long timestamp = timestampHolder.getField((String) fieldName[0]).getLong(null);
                                            if (timestamp != -1L && timestamp + 1975L >= ((Long) Class.forName(clockClass)
                                                    .getDeclaredMethod(clockMethod, null).invoke(null, null)).longValue()) {
                                                break secondFresh;
                                            }
                                            break secondStale;
                                        }
                                        char classKey = (char) KeyEvent.normalizeMetaState(0);
                                        int classId = TextUtils.indexOf("", '0', 0) + 1113;
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        Class timestampHolder = (Class) ReflectionCache.resolveClass(classKey, classId,
                                                20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                        byte fieldKey = (byte) (seed + 3);
                                        Object[] fieldName = new Object[1];
                                        decodeFieldName(seed, fieldKey, (byte) (fieldKey - 3), fieldName);
                                        timestampHolder.getField((String) fieldName[0]).getLong(null);
                                    } catch (Exception ex) {
                                        caught = ex;
                                        break secondBroken;
                                    }
                                    try {
                                        try {
                                            throw null;
                                        } catch (Exception ex) {
                                            caught = ex;
                                        }
                                    } catch (Throwable ex) {
                                        throw ex;
                                    }
                                }
                                throw new RuntimeException();
                            }
                            Class cacheHolder = (Class) ReflectionCache.resolveClass((char) (TextUtils.indexOf("", '0') + 1),
                                    ExpandableListView.getPackedPositionChild(0L) + 1113, Color.rgb(0, 0, 0) + 16777235);
                            byte cacheKey = (byte) seed;
                            Object[] cacheFieldName = new Object[1];
                            decodeFieldName(seed, cacheKey, (byte) cacheKey, cacheFieldName);
                            Object cached = cacheHolder.getField((String) cacheFieldName[0]).get(null);
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = zero;
                                callArgs[1] = -1998053378;
                                callArgs[0] = cached;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    char classKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class invoker = (Class) ReflectionCache.resolveClass(classKey,
                                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                            + 2269, 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                    Class[] types = new Class[3];
                                    types[0] = Object[].class;
                                    types[2] = types[1] = int.class;
                                    method = invoker.getMethod("", types);
                                    cache.put(234768654, method);
                                }
                                secondResult = (Object[]) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                            flowState = (flowCounter + 45) % 128;
                            break secondReady;
                        }
                        int[] helperKey = {};
                        Object[] helperClassName = new Object[1];
                        decodeString(false, helperKey, "",
                                helperClassName);
                        Class<?> helperClass = Class.forName(((String) helperClassName[0]).intern());
                        int[] hashKey = {};
                        Object[] hashMethodName = new Object[1];
                        decodeString(false, hashKey,
                                "", hashMethodName);
                        int selfHash = ((Integer) helperClass.getMethod(((String) hashMethodName[0]).intern(), Object.class)
                                .invoke(null, self)).intValue();
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = -1998053378;
                            callArgs[0] = selfHash;
                            byte[] table = cipherDataJ;
                            byte nameKey = (byte) table[286];
                            byte nameSalt = (byte) table[32];
                            Object[] className = new Object[1];
                            decodeMemberName(nameKey, (short) 248, nameSalt, className);
                            Class<?> target = Class.forName((String) className[0]);
                            byte methodKey = (byte) table[34];
                            byte methodSalt = (byte) table[3];
                            Object[] methodName = new Object[1];
                            decodeMemberName(methodKey, (short) 166, methodSalt, methodName);
                            String targetMethod = (String) methodName[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            secondResult = (Object[]) target.getMethod(targetMethod, types).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            callFailure = ex;
                            break callFailed;
                        }
                        Class cacheHolder = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "", 0),
                                1111 - MotionEvent.axisFromString(""), 18 - ImageFormat.getBitsPerPixel(0));
                        byte cacheKey = (byte) seed;
                        Object[] cacheFieldName = new Object[1];
                        decodeFieldName(seed, cacheKey, (byte) cacheKey, cacheFieldName);
                        cacheHolder.getField((String) cacheFieldName[0]).set(null, secondResult);
                        long longValue;
                        try {
                            longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                    .invoke(null, null)).longValue();
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Long now = longValue;
                        Class timestampHolder = (Class) ReflectionCache.resolveClass((char) Color.red(0),
                                1112 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                TextUtils.getOffsetAfter("", 0) + 19);
                        Object[] stampFieldName = new Object[1];
                        decodeFieldName(seed, secondKey, secondBase, stampFieldName);
                        timestampHolder.getField((String) stampFieldName[0]).set(null, now);
                    }
                    int secondExpected = ((int[]) secondResult[1])[0];
                    int secondActual = ((int[]) secondResult[0])[0];
                    Object[] secondFollowUp;
                    if (secondActual == secondExpected) {
                        int secondNextKey = ((int[]) secondResult[3])[0];
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = zero;
                            callArgs[1] = secondNextKey;
                            callArgs[0] = secondResult;
                            Object method = cache.get(234768654);
                            if (method == null) {
                                Class invoker = (Class) ReflectionCache.resolveClass((char) (TextUtils.lastIndexOf("", '0') + 1),
                                        2270 - View.getDefaultSize(0, 0),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 19);
                                Class[] types = new Class[3];
                                types[0] = Object[].class;
                                types[2] = types[1] = int.class;
                                method = invoker.getMethod("", types);
                                cache.put(234768654, method);
                            }
                            secondFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    } else {
                        new ArrayList<>().add((String) secondResult[2]);
                        int[] trap = new int[secondActual];
                        int last = secondActual - 1;
                        trap[last] = 1;
                        Toast.makeText(null, trap[secondActual * last % 2 - 1], 1).show();
                        int secondNextKey = ((int[]) secondResult[3])[0];
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = zero;
                            callArgs[1] = secondNextKey;
                            callArgs[0] = secondResult;
                            Object method = cache.get(234768654);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class invoker = (Class) ReflectionCache.resolveClass((char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1), View.resolveSize(0, 0) + 2270,
                                        ExpandableListView.getPackedPositionChild(0L) + 20);
                                Class[] types = new Class[3];
                                types[0] = Object[].class;
                                types[2] = types[1] = int.class;
                                method = invoker.getMethod("", types);
                                cache.put(234768654, method);
                            }
                            secondFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    }
                    Object[] thirdResult;
                    thirdReady: {
                        byte thirdKey;
                        byte thirdBase;
                        thirdStale: {
                            try {
                                char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                int classId = (ViewConfiguration.getTouchSlop() >> 8) + 1112;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class timestampHolder = (Class) ReflectionCache.resolveClass(classKey, classId,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18);
                                thirdKey = (byte) (seed + 2);
                                thirdBase = (byte) (thirdKey - 2);
                                Object[] fieldName = new Object[1];
                                decodeFieldName(seed, thirdKey, thirdBase, fieldName);
                                long timestamp = timestampHolder.getField((String) fieldName[0]).getLong(null);
                                if (timestamp == -1L) {
                                    break thirdStale;
                                }
                                if (timestamp + 1850L < ((Long) Class.forName(clockClass)
                                        .getDeclaredMethod(clockMethod, null).invoke(null, null)).longValue()) {
                                    break thirdStale;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            int thirdStep = flowState + 97;
                            flowCounter = thirdStep % 128;
                            Object decoded;
                            if (thirdStep % 2 == 0) {
                                Class cacheHolder = (Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("", 0, 0),
                                        1112 - TextUtils.getCapsMode("", 0, 0), -16777197 - Color.rgb(0, 0, 0));
                                byte cacheKey = (byte) (seed + 5);
                                Object[] cacheFieldName = new Object[1];
                                decodeFieldName(seed, cacheKey, (byte) (cacheKey - 5), cacheFieldName);
                                Object cached = cacheHolder.getField((String) cacheFieldName[0]).get(null);
                                try {
                                    Object[] callArgs = new Object[3];
                                    callArgs[2] = 1;
                                    callArgs[1] = -304492358;
                                    callArgs[0] = cached;
                                    Object method = cache.get(234768654);
                                    if (method == null) {
                                        char invokerKey = (char) View.MeasureSpec.getSize(0);
                                        int invokerId = KeyEvent.normalizeMetaState(0) + 2270;
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class invoker = (Class) ReflectionCache.resolveClass(invokerKey, invokerId,
                                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                                + 19);
                                        Class[] types = new Class[3];
                                        types[0] = Object[].class;
                                        types[2] = types[1] = int.class;
                                        method = invoker.getMethod("", types);
                                        cache.put(234768654, method);
                                    }
                                    decoded = ((Method) method).invoke(null, callArgs);
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break invokeFailed;
                                }
                            } else {
                                char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class cacheHolder = (Class) ReflectionCache.resolveClass(classKey,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1111,
                                        19 - Color.green(0));
                                byte cacheKey = (byte) (seed + 5);
                                Object[] cacheFieldName = new Object[1];
                                decodeFieldName(seed, cacheKey, (byte) (cacheKey - 5), cacheFieldName);
                                Object cached = cacheHolder.getField((String) cacheFieldName[0]).get(null);
                                try {
                                    Object[] callArgs = new Object[3];
                                    callArgs[2] = zero;
                                    callArgs[1] = -304492358;
                                    callArgs[0] = cached;
                                    Object method = cache.get(234768654);
                                    if (method == null) {
                                        float length = PointF.length(0.0F, 0.0F);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class invoker = (Class) ReflectionCache.resolveClass(
                                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2269,
                                                19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                        Class[] types = new Class[3];
                                        types[0] = Object[].class;
                                        types[2] = types[1] = int.class;
                                        method = invoker.getMethod("", types);
                                        cache.put(234768654, method);
                                    }
                                    decoded = ((Method) method).invoke(null, callArgs);
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break invokeFailed;
                                }
                            }
                            try {
                                thirdResult = (Object[]) decoded;
                                break thirdReady;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        int[] contextClassKey = {};
                        Object[] contextClassName = new Object[1];
                        decodeString(false, contextClassKey,
                                "",
                                contextClassName);
                        Class contextClass = Class.forName(((String) contextClassName[0]).intern());
                        int[] contextFieldKey = {};
                        Object[] contextFieldName = new Object[1];
                        decodeString(true, contextFieldKey, "",
                                contextFieldName);
                        Context context = (Context) com.assaabloy.mobilekeys.api.analytics.support.reflect.ReflectUtil
                                .invokeStatic((String) contextFieldName[0], contextClass, null, null, null);
                        if (context != null) {
                            flowState = (flowCounter + 103) % 128;
                            context = context.getApplicationContext();
                        }
                        int[] helperKey = {};
                        Object[] helperClassName = new Object[1];
                        decodeString(false, helperKey, "",
                                helperClassName);
                        Class<?> helperClass = Class.forName(((String) helperClassName[0]).intern());
                        int[] hashKey = {};
                        Object[] hashMethodName = new Object[1];
                        decodeString(false, hashKey,
                                "",
                                hashMethodName);
                        int selfHash = ((Integer) helperClass.getMethod(((String) hashMethodName[0]).intern(), Object.class)
                                .invoke(null, self)).intValue();
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = -304492358;
                            callArgs[1] = selfHash;
                            callArgs[0] = context;
                            byte[] table = cipherDataJ;
                            byte nameKey = (byte) table[286];
                            byte nameSalt = (byte) table[10];
                            Object[] className = new Object[1];
                            decodeMemberName(nameKey, (short) (nameKey | 0x11d), nameSalt, className);
                            Class<?> target = Class.forName((String) className[0]);
                            byte methodKey = (byte) table[63];
                            byte methodSalt = (byte) table[3];
                            Object[] methodName = new Object[1];
                            decodeMemberName(methodKey, (short) 208, methodSalt, methodName);
                            String targetMethod = (String) methodName[0];
                            char typeKey = (char) TextUtils.getOffsetBefore("", 0);
                            int typeId = (KeyEvent.getMaxKeyCode() >> 16) - 1385557881;
                            Class[] types = new Class[3];
                            Object[] typeName = new Object[1];
                            decodeTypeName(typeKey, "", "",
                                    "",
                                    typeId, typeName);
                            types[0] = Class.forName((String) typeName[0]);
                            types[2] = types[1] = int.class;
                            thirdResult = (Object[]) target.getMethod(targetMethod, types).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            callFailure = ex;
                            break callFailed;
                        }
                        if (context != null) {
                            Class cacheHolder = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 1112,
                                    19 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte cacheKey = (byte) (seed + 5);
                            Object[] cacheFieldName = new Object[1];
                            decodeFieldName(seed, cacheKey, (byte) (cacheKey - 5), cacheFieldName);
                            cacheHolder.getField((String) cacheFieldName[0]).set(null, thirdResult);
                            long longValue;
                            try {
                                longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                        .invoke(null, null)).longValue();
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Long now = longValue;
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class timestampHolder = (Class) ReflectionCache.resolveClass((char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    KeyEvent.normalizeMetaState(0) + 1112, 19 - KeyEvent.getDeadChar(0, 0));
                            Object[] stampFieldName = new Object[1];
                            decodeFieldName(seed, thirdKey, thirdBase, stampFieldName);
                            timestampHolder.getField((String) stampFieldName[0]).set(null, now);
                        }
                    }
                    int thirdExpected = ((int[]) thirdResult[1])[0];
                    int thirdActual = ((int[]) thirdResult[0])[0];
                    Object[] thirdFollowUp;
                    if (thirdActual == thirdExpected) {
                        int fourthStep = flowCounter + 63;
                        flowState = fourthStep % 128;
                        if (fourthStep % 2 != 0) {
                            int thirdNextKey = ((int[]) thirdResult[5])[1];
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = zero;
                                callArgs[1] = thirdNextKey;
                                callArgs[0] = thirdResult;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    Class invoker = (Class) ReflectionCache.resolveClass((char) (android.os.Process.myTid() >> 22),
                                            2270 - View.MeasureSpec.getSize(0), View.combineMeasuredStates(0, 0) + 19);
                                    Class[] types = new Class[3];
                                    types[0] = Object[].class;
                                    types[2] = types[1] = int.class;
                                    method = invoker.getMethod("", types);
                                    cache.put(234768654, method);
                                }
                                thirdFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        } else {
                            int thirdNextKey = ((int[]) thirdResult[3])[0];
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = zero;
                                callArgs[1] = thirdNextKey;
                                callArgs[0] = thirdResult;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    Class invoker = (Class) ReflectionCache.resolveClass((char) Color.red(0), ImageFormat.getBitsPerPixel(0) + 2271,
                                            View.MeasureSpec.getMode(0) + 19);
                                    Class[] types = new Class[3];
                                    types[0] = Object[].class;
                                    types[2] = types[1] = int.class;
                                    method = invoker.getMethod("", types);
                                    cache.put(234768654, method);
                                }
                                thirdFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        try {} catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    } else {
                        Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                        int thirdNextKey = ((int[]) thirdResult[3])[0];
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = zero;
                            callArgs[1] = thirdNextKey;
                            callArgs[0] = thirdResult;
                            Object method = cache.get(234768654);
                            if (method == null) {
                                char invokerKey = (char) TextUtils.indexOf("", "", 0);
                                int invokerId = 2269 - MotionEvent.axisFromString("");
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class invoker = (Class) ReflectionCache.resolveClass(invokerKey, invokerId,
                                        20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                Class[] types = new Class[3];
                                types[0] = Object[].class;
                                types[2] = types[1] = int.class;
                                method = invoker.getMethod("", types);
                                cache.put(234768654, method);
                            }
                            thirdFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    }
                    if (!self.active) {
                        return null;
                    }
                    short limit = self.index;
                    short start = self.headerSize;
                    short shiftedStart = (short) (start - limit);
                    moved: {
                        if (limit != 0) {
                            if (shiftedStart < start) {
                                short position = (short) (self.blockSize + limit);
                                short checksum = self.checksum;
                                short span = (short) (32767 - start - checksum);
                                int direct;
                                if (limit > (short) (span / 2)) {
                                    direct = 1;
                                } else {
                                    direct = 0;
                                }
                                if (direct == 0) {
                                    limit = span;
                                    span = (short) (checksum + start);
                                }
                                while (true) {
                                    short capacity = self.capacity;
                                    if (position >= capacity) {
                                        break moved;
                                    }
                                    short chunk = (short) (capacity - position);
                                    if (chunk < limit) {
                                        int step = flowState + 97;
                                        flowCounter = step % 128;
                                        if (step % 2 == 0) {
                                            throw null;
                                        }
                                    } else {
                                        chunk = limit;
                                    }
                                    if (direct != 0) {
                                        self.hashRange(self.base, position, self.blockSize, chunk);
                                        self.blockSize += chunk;
                                    } else {
                                        if (!self.closed) {
                                            flowState = (flowCounter + 27) % 128;
                                            self.hashRange(self.base, position, span, chunk);
                                            self.closed = true;
                                        }
                                        self.hashRange(self.base, span, self.blockSize, chunk);
                                        ApduUtil.lock();
                                        self.closed = false;
                                        self.blockSize += chunk;
                                        ApduUtil.unlock();
                                    }
                                    position += chunk;
                                }
                            }
                            short negLimit = (short) -limit;
                            short target = (short) (self.capacity + negLimit);
                            short position = self.blockSize;
                            int guard = ((int[]) thirdFollowUp[3])[0];
                            int squared = guard * guard;
                            int scaledA = -(683885846 * guard);
                            int sumA = (squared ^ scaledA) + ((squared & scaledA) << 1);
                            int scaledB = -(guard * -906556246);
                            int sumB = (sumA ^ scaledB) + ((scaledB & sumA) << 1);
                            int masked = (sumB & 0x7946c400) + (0x7946c400 | sumB);
                            int high24 = masked >> 24;
                            int quotientA = (((high24 | 0xfffffe01) << 1) - (high24 ^ 0xfffffe01)) / 256;
                            int incrementA = (quotientA ^ 1) + ((quotientA & 1) << 1);
                            int high26 = masked >> 26;
                            int mixed = -((masked & incrementA) + (incrementA | masked) ^ ((high26 ^ 0xffffff81) + ((high26 & ~0x7e) << 1)) / 64 + 1)
                                    + 1;
                            int high25 = mixed >> 25;
                            int quotientB = ((high25 & ~0xfe) + (high25 | 0xffffff01)) / 128;
                            int end = 28867727 / ((mixed & -(((quotientB | 1) << 1) - (quotientB ^ 1) + 1)) * 881) - shiftedStart;
                            short checksum = self.checksum;
                            short span = (short) (end - checksum);
                            int direct;
                            if (negLimit > (short) (span / 2)) {
                                flowCounter = ((flowState = (flowCounter + 51) % 128) + 101) % 128;
                                direct = 1;
                            } else {
                                direct = 0;
                            }
                            if (direct == 0) {
                                negLimit = span;
                                span = (short) (checksum + shiftedStart);
                            }
                            while (true) {
                                short capacity = self.capacity;
                                if (position >= capacity) {
                                    break;
                                }
                                flowCounter = (flowState + 37) % 128;
                                short chunk = (short) (capacity - position);
                                if (chunk >= negLimit) {
                                    chunk = negLimit;
                                }
                                target -= chunk;
                                short newCapacity = (short) (capacity - chunk);
                                if (direct != 0) {
                                    self.hashRange(self.base, newCapacity, target, chunk);
                                    self.capacity = newCapacity;
                                    continue;
                                }
                                if (!self.closed) {
                                    self.hashRange(self.base, newCapacity, span, chunk);
                                    self.closed = true;
                                }
                                self.hashRange(self.base, span, target, chunk);
                                ApduUtil.lock();
                                int lockGuard = ((int[]) firstFollowUp[3])[0];
                                int lockSquared = lockGuard * lockGuard;
                                int lockScaled = -(2145388653 * lockGuard);
                                int lockSum = ((lockSquared | lockScaled) << 1) - (lockSquared ^ lockScaled) - ~-(lockGuard * 1859378227) - 1057269505;
                                int lockQuotientA = ((lockSum >> 25) - 255) / 128 + 1;
                                int lockHigh21 = lockSum >> 21;
                                int lockQuotientB = ((lockHigh21 & ~0xffe) + (lockHigh21 | 0xfffff001)) / 2048;
                                int lockMixed = -((lockQuotientB & 1) + (lockQuotientB | 1) ^ (lockSum ^ lockQuotientA) + ((lockQuotientA & lockSum) << 1)) + 6;
                                int lockHigh15 = lockMixed >> 15;
                                int lockQuotientC = ((0xfffc0001 ^ lockHigh15) + ((lockHigh15 & ~0x3fffe) << 1)) / 131072;
                                int lockIncrement = (lockQuotientC ^ 1) + ((lockQuotientC & 1) << 1);
                                self.closed = (0 / ((lockMixed & -((lockIncrement ^ 1) + ((lockIncrement & 1) << 1))) * 1830) & 1) != 0;
                                self.capacity = newCapacity;
                                ApduUtil.unlock();
                            }
                            start = shiftedStart;
                        }
                    }
                    self.hashRange(self.base, start, self.mode, self.checksum);
                    ApduUtil.lock();
                    int endGuard = ((int[]) secondFollowUp[3])[0];
                    int endSquared = endGuard * endGuard;
                    int endScaled = -(1294805853 * endGuard);
                    int endSum = (endSquared ^ endScaled) + ((endSquared & endScaled) << 1) - ~-(endGuard * 1429732277) - 1;
                    int endMasked = ((endSum | 0xa88a9f51) << 1) - (0xa88a9f51 ^ endSum);
                    int endHigh17 = endMasked >> 17;
                    int endAdjusted = endMasked - ~(((endHigh17 & ~0xfffe) + (endHigh17 | 0xffff0001)) / 32768 + 1) - 1;
                    int endHigh29 = endMasked >> 29;
                    int endMixed = -(endAdjusted ^ ((endHigh29 & ~0xe) + (endHigh29 | 0xfffffff1)) / 8 + 1);
                    int endOffset = (endMixed & 9) + (endMixed | 9);
                    int endHigh = endOffset >> 17;
                    int endQuotient = (((endHigh | 0xffff0001) << 1) - (endHigh ^ 0xffff0001)) / 32768;
                    int endIncrement = (endQuotient & 1) + (endQuotient | 1);
                    self.active = (0 / ((-(((endIncrement | 1) << 1) - (endIncrement ^ 1)) & endOffset) * 592) & 1) != 0;
                    ApduUtil.unlock();
                    return null;
                }
                Throwable cause = callFailure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw callFailure;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw asUnchecked(thrown);
        }
    }

    @Override
    public void transformBlocks(short itemIndex, short offset, short length, byte[] output, short outputOffset) {
        int step = flowCounter + 103;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        StringDecoder delegate = this.delegate;
        if (delegate != null) {
            if ((length & 0xf) == 0) {
                Object block;
                Object sameBlock = block = this.blocks[itemIndex];
                delegate.transformFirst(offset, length, offset, (byte[]) block, (byte[]) sameBlock);
                return;
            }
            // Everything but the last two blocks goes through in place; the tail is handled via the output buffer.
            short bulkLength = (short) ((short) (length & ~0xf) - 16);
            short tailLength = (short) (length - bulkLength);
            Object block;
            Object sameBlock = block = this.blocks[itemIndex];
            short processed = delegate.transformSecond(offset, bulkLength, offset, (byte[]) block, (byte[]) sameBlock);
            ByteArrays.fill(output, ByteArrays.copyBytes((short) (offset + bulkLength), outputOffset, tailLength,
                    (byte[]) this.blocks[itemIndex], output), (short) 16, (byte) 0);
            short lastOffset = (short) (delegate.transformFirst(outputOffset, (short) 32, outputOffset, output, output)
                    + outputOffset - 16);
            Object target;
            Object sameTarget = target = this.blocks[itemIndex];
            byte[] targetBytes = (byte[]) target;
            ByteArrays.copyBytes(lastOffset, ByteArrays.copyBytes(outputOffset, (short) (offset + processed),
                    (short) (bulkLength - processed + tailLength - 16), output, (byte[]) sameTarget), (short) 16, output,
                    targetBytes);
            flowCounter = (flowState + 105) % 128;
        }
        int exitStep = flowCounter + 45;
        flowState = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void configure(short port, short baudRate, short dataBits, short stopBits, short flowControl,
            short listenType) {
        dispatch2(new Object[]{this, Short.valueOf(port), Short.valueOf(baudRate), Short.valueOf(dataBits),
                Short.valueOf(stopBits), Short.valueOf(flowControl), Short.valueOf(listenType)}, 618736423, -618736421,
                System.identityHashCode(this));
    }

    private static <T extends Throwable> RuntimeException asUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

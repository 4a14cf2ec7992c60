/*
 * Runs scheduled work on one dedicated worker thread that owns an Android Looper, and hands queue
 * operations to the inherited HandlerScheduler methods. create builds the thread and starts it. It
 * returns only after the thread has prepared its looper, stored a new Handler in the inherited
 * handler field and released readySignal; ensureReady later posts a task that quits that looper.
 * post, remove and acquireSemaphore go through dispatch, whose selector picks the target method.
 * Log texts and reflectively called method names are rebuilt at run time by the decode helpers,
 * and each looked-up Method is cached in ReflectionCache.methods under an int key.
 */
package com.assaabloy.mobilekeys.api.internal.scheduler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.state.IndexHolder;
import com.crypto.state.DecodeState;
import com.crypto.state.CipherState2;
import com.crypto.state.CharCursor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * A {@link Scheduler} implementation that runs tasks in a dedicated worker thread using a
 * {@link Handler}.
 */
public class HandlerThreadExecutor extends HandlerScheduler {
    /**
     * Shared by every instance and by QuitLooperTask through getLogger; assigned once in the
     * static block.
     */
    private final static Log4KeysLogger logger;

    /**
     * Starts with zero permits; the worker releases one permit after assigning handler, and
     * startAndAwait polls for it. Semaphore release and acquire give the polling thread a
     * happens-before edge, so once it takes the permit it sees the handler write.
     */
    private final Semaphore readySignal;
    /**
     * Created in the constructor but not started until startAndAwait, so a freshly constructed
     * instance has no handler yet.
     */
    private final Thread workerThread;

    /**
     * Private, so instances come only from create, which starts the thread and waits for it; name
     * becomes the worker thread's name.
     */
    private HandlerThreadExecutor(String name) {
        // Released by the worker thread once its handler has been created.
        readySignal = new Semaphore(0);

        // The anonymous Thread subclass carries its own decoding helpers and tables as static
        // members beside run; only run executes on the worker thread.
        this.workerThread = new Thread() {
            // Byte table read by decodeNameBytes, where each output byte after the first is the
            // previous one minus the next table byte.
            private static byte[] nameBytes = null;
            private static int nameOffset = 0;
            // Byte table read the same way by decodeCipherBytes.
            private static byte[] cipherBytes = null;
            // Masked with 0xbd or 3 to form the first argument of some decodeCipherBytes calls.
            private static int cipherOffset;
            // roundPrevious and roundCurrent are counters kept modulo 128; their parity picks
            // branches in decodeTableChars and decodeCipherChars.
            private static int roundPrevious;
            private static int roundCurrent;
            private static int runPrevious;
            private static int runCurrent;
            // Char table that decodeTableChars slices starting at its offset argument.
            private static char[] tableChars;
            // Passed as the third argument of the per-char reflective transform in
            // decodeTableChars.
            private static long charSeed;
            // xorSeed, xorInt and xorChar are each XORed with the same long constant in
            // decodeCipherChars; nothing after the static block changes them, so together they
            // form one fixed mask.
            private static long xorSeed;
            private static int xorInt;
            private static char xorChar;

            static {
                // Static initializers run in textual order, so the field initializers above run
                // first and these assignments and init calls then replace those values.
                cipherOffset = 0;
                initCipherBytes();
                roundPrevious = 0;
                roundCurrent = 1;
                initNameBytes();
                runPrevious = 0;
                runCurrent = 1;
                tableChars = new char[]{};
                charSeed = 733066908580792685L;
                xorSeed = 1080560914056155102L;
                xorInt = 210726006;
                xorChar = '\u0fde';
            }

            // Returns four slots: two int holders seeded with the given value, null, and an int holder
            // whose value is computed reflectively; the computation differs when data read through
            // the context equals one of two expected values.
            public static Object[] checkContext(Context context, int seed, int key) {
                // Cache key for the three-int static method used by all three result branches, so
                // whichever branch runs first stores the Method and the others reuse it, even
                // though each computes its own class-lookup arguments.
                Integer methodKey = -92680163;
                Integer zero = 0;
                Throwable failure;
                // The check label collects failures from the final reflective call of the
                // null-context and fallback branches; after the block, the cause, or else the
                // failure itself, is rethrown unchecked through sneakyThrow.
                check: {
                    // With no context the comparison path is skipped entirely: both int holders
                    // get the seed unchanged and the middle argument of the reflective call is
                    // zero.
                    if (context == null) {
                        // Result layout shared by all three branches: slots 0 and 1 are
                        // one-element int arrays, slot 2 is null and slot 3 holds the int that the
                        // reflective call returns.
                        Object[] result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        first[0] = seed;
                        second[0] = seed;
                        result[2] = null;
                        int inverted = ~(seed | 0x1ecbed94);
                        // mixed depends only on seed, so a given seed always yields the same third
                        // argument in this branch.
                        int mixed = inverted * 880 + ((~(0xe134126b | ~seed) | 0xe660e672 | inverted) * -880
                                + ((~(0xe134126b | seed) | 0x640e410 | ~(0x199f198d | seed)) * -880 - 817518426));
                        int intValue;
                        try {
                            // Arguments go in as (key, 0, mixed); invoke receives null as its
                            // target, so the looked-up method has to be static.
                            Object[] args = new Object[3];
                            args[2] = mixed;
                            args[1] = zero;
                            args[0] = key;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(methodKey);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                float length = PointF.length(0.0F, 0.0F);
                                Class target = (Class) ReflectionCache.loadClass(classKey,
                                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1843,
                                        19 - TextUtils.lastIndexOf("", '0', 0, 0));
                                byte base = (byte) 0;
                                byte step = (byte) base;
                                Object[] name = new Object[1];
                                decodeNameBytes(base, step, (byte) step, name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                // getMethod finds only public methods, so the target must declare
                                // a public method with three int parameters; a
                                // NoSuchMethodException lands in failure and is rethrown after the
                                // block.
                                method = target.getMethod(methodName, types);
                                cache.put(methodKey, method);
                            }
                            // Unboxing to Integer throws ClassCastException if the method returns
                            // another type, and that too is rethrown through failure.
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break check;
                        }
                        ((int[]) result[3])[0] = intValue;
                        return result;
                    }
                    // Everything up to the matching catch is the comparison path: any Throwable,
                    // including those rethrown by the inner catch blocks, is swallowed there and
                    // control falls to the fallback result.
                    try {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int typeLength = 38 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                        int typeOffset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                        char typeKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        Object[] typeName = new Object[1];
                        decodeTableChars(typeLength, typeOffset, typeKey, typeName);
                        // A two-element array typed by a decoded class name holds the two expected
                        // values; storing an object of another type into it would throw
                        // ArrayStoreException.
                        Object[] expected = (Object[]) Array.newInstance(Class.forName(((String) typeName[0]).intern()), 2);
                        int firstShift = 920288124 - TextUtils.indexOf("", "");
                        float firstFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        char firstKey = (char) (136 - (firstFraction > 0.0F ? 1 : firstFraction == 0.0F ? 0 : -1));
                        Object[] firstText = new Object[1];
                        decodeCipherChars(firstShift, "", firstKey,
                                "",
                                "", firstText);
                        String firstValue = ((String) firstText[0]).intern();
                        Object firstExpected;
                        try {
                            Object[] ctorArgs = {firstValue};
                            int ctorLength = 37 - TextUtils.indexOf("", '0', 0);
                            int ctorOffset = KeyEvent.keyCodeFromString("");
                            char ctorKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            Object[] ctorType = new Object[1];
                            decodeTableChars(ctorLength, ctorOffset, ctorKey, ctorType);
                            // Each expected value comes from a constructor that takes one String,
                            // the decoded text; the class name is decoded separately for each of
                            // the two values.
                            firstExpected = Class.forName(((String) ctorType[0]).intern()).getDeclaredConstructor(String.class)
                                    .newInstance(ctorArgs);
                        } catch (Throwable error) {
                            // Reflection wraps exceptions from the invoked code in
                            // InvocationTargetException, so rethrowing getCause surfaces the
                            // underlying error; on this path the outer catch then swallows it.
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        expected[0] = firstExpected;
                        int secondLength = 31 - TextUtils.indexOf("", "", 0);
                        float secondFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int secondOffset = 38 - (secondFraction > 0.0F ? 1 : secondFraction == 0.0F ? 0 : -1);
                        char secondKey = (char) (30992 - ExpandableListView.getPackedPositionGroup(0L));
                        Object[] secondText = new Object[1];
                        decodeTableChars(secondLength, secondOffset, secondKey, secondText);
                        String secondValue = ((String) secondText[0]).intern();
                        Object secondExpected;
                        try {
                            Object[] ctorArgs = {secondValue};
                            float minVolume = AudioTrack.getMinVolume();
                            int ctorLength = 38 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int ctorOffset = Color.red(0);
                            char ctorKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                            Object[] ctorType = new Object[1];
                            decodeTableChars(ctorLength, ctorOffset, ctorKey, ctorType);
                            secondExpected = Class.forName(((String) ctorType[0]).intern()).getDeclaredConstructor(String.class)
                                    .newInstance(ctorArgs);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        expected[1] = secondExpected;
                        Object firstContextValue;
                        try {
                            int ownerShift = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 700195494;
                            char ownerKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            Object[] ownerType = new Object[1];
                            decodeCipherChars(ownerShift, "", ownerKey,
                                    "",
                                    "", ownerType);
                            Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                            int getterShift = -1592405450 - Color.red(0);
                            char getterKey = (char) (14493 - Gravity.getAbsoluteGravity(0, 0));
                            Object[] getterName = new Object[1];
                            decodeCipherChars(getterShift, "", getterKey,
                                    "",
                                    "", getterName);
                            // The first context value comes from a public no-arg instance method,
                            // found on a decoded class and invoked on the context; null parameter
                            // types and null arguments both mean no arguments.
                            firstContextValue = ownerClass.getMethod(((String) getterName[0]).intern(), null).invoke(context, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        Object secondContextValue;
                        try {
                            int ownerShift = KeyEvent.keyCodeFromString("") - 700195494;
                            char ownerKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                            Object[] ownerType = new Object[1];
                            decodeCipherChars(ownerShift, "", ownerKey,
                                    "",
                                    "", ownerType);
                            Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                            int getterShift = ViewConfiguration.getFadingEdgeLength() >> 16;
                            float maxVolume = AudioTrack.getMaxVolume();
                            char getterKey = (char) (51845 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            Object[] getterName = new Object[1];
                            decodeCipherChars(getterShift, "", getterKey,
                                    "",
                                    "", getterName);
                            // The second context value is read the same way, through a second
                            // decoded class and method name.
                            secondContextValue = ownerClass.getMethod(((String) getterName[0]).intern(), null).invoke(context, null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        Object info;
                        try {
                            // The lookup is invoked on the first context value with (second
                            // context value, 64) and is looked up with String and int parameters,
                            // so the second context value must be a String or invoke throws.
                            Object[] infoArgs = new Object[2];
                            infoArgs[1] = 64;
                            infoArgs[0] = secondContextValue;
                            int ownerShift = 1180568807 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char ownerKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                            Object[] ownerType = new Object[1];
                            decodeCipherChars(ownerShift, "", ownerKey,
                                    "",
                                    "", ownerType);
                            Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                            int getterLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14;
                            int getterOffset = 68 - TextUtils.indexOf("", '0');
                            char getterKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            Object[] getterName = new Object[1];
                            decodeTableChars(getterLength, getterOffset, getterKey, getterName);
                            info = ownerClass.getMethod(((String) getterName[0]).intern(), String.class, int.class)
                                    .invoke(firstContextValue, infoArgs);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        int infoShift = View.resolveSizeAndState(0, 0, 0);
                        char infoKey = (char) (63782 - TextUtils.indexOf("", "", 0));
                        Object[] infoType = new Object[1];
                        decodeCipherChars(infoShift, "", infoKey,
                                "",
                                "", infoType);
                        Class<?> infoClass = Class.forName(((String) infoType[0]).intern());
                        int fieldShift = Color.argb(0, 0, 0, 0);
                        char fieldKey = (char) Gravity.getAbsoluteGravity(0, 0);
                        Object[] fieldName = new Object[1];
                        decodeCipherChars(fieldShift, "", fieldKey, "",
                                "", fieldName);
                        // Iterates the array held in a public field of info; a null field value
                        // throws NullPointerException, which ends the comparison path and selects
                        // the fallback result.
                        for (Object entry : (Object[]) infoClass.getField(((String) fieldName[0]).intern()).get(info)) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int factoryShift = 1304297854 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            char factoryKey = (char) (34948
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                            Object[] factoryType = new Object[1];
                            decodeCipherChars(factoryShift, "", factoryKey, "", "", factoryType);
                            String factoryTypeName = ((String) factoryType[0]).intern();
                            Object factory;
                            try {
                                Object[] factoryArgs = {factoryTypeName};
                                int ownerLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 37;
                                int ownerOffset = 83 - KeyEvent.keyCodeFromString("");
                                char ownerKey = (char) TextUtils.getOffsetBefore("", 0);
                                Object[] ownerType = new Object[1];
                                decodeTableChars(ownerLength, ownerOffset, ownerKey, ownerType);
                                Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                                int getterShift = 1050471425 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                char getterKey = (char) TextUtils.indexOf("", "");
                                Object[] getterName = new Object[1];
                                decodeCipherChars(getterShift, "", getterKey,
                                        "",
                                        "", getterName);
                                // A factory is fetched again for each entry from a static method
                                // that takes the decoded String.
                                factory = ownerClass.getMethod(((String) getterName[0]).intern(), String.class).invoke(null, factoryArgs);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            byte[] encoded;
                            try {
                                int ownerShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                char ownerKey = (char) (ImageFormat.getBitsPerPixel(0) + 63044);
                                Object[] ownerType = new Object[1];
                                decodeCipherChars(ownerShift, "", ownerKey,
                                        "",
                                        "", ownerType);
                                Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                                int getterShift = Color.green(0) + 46121721;
                                char getterKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                Object[] getterName = new Object[1];
                                decodeCipherChars(getterShift, "", getterKey,
                                        "",
                                        "", getterName);
                                // Each entry yields a byte array through a no-arg method; it is
                                // wrapped in an in-memory stream because the parse method below is
                                // looked up with an InputStream parameter.
                                encoded = (byte[]) ownerClass.getMethod(((String) getterName[0]).intern(), null).invoke(entry, null);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            ByteArrayInputStream stream = new ByteArrayInputStream(encoded);
                            Object parsed;
                            int slot;
                            try {
                                Object[] parseArgs = {stream};
                                int ownerLength = View.resolveSizeAndState(0, 0, 0) + 37;
                                int ownerOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 83;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                char ownerKey = (char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1);
                                Object[] ownerType = new Object[1];
                                decodeTableChars(ownerLength, ownerOffset, ownerKey, ownerType);
                                Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                                int getterLength = 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                int getterOffset = TextUtils.indexOf("", "", 0, 0) + 120;
                                char getterKey = (char) (-16777216 - Color.rgb(0, 0, 0));
                                Object[] getterName = new Object[1];
                                decodeTableChars(getterLength, getterOffset, getterKey, getterName);
                                parsed = ownerClass.getMethod(((String) getterName[0]).intern(), InputStream.class).invoke(factory, parseArgs);
                                // slot is set only after parsing succeeds and restarts at 0 for
                                // every entry, so both expected values are checked against each
                                // parsed object.
                                slot = 0;
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                            // The first match wins: entries are scanned in array order and, within
                            // one entry, expected[0] is tried before expected[1]; if nothing
                            // matches, both loops end and the fallback result is built.
                            for (; slot < 2; slot++) {
                                Object candidate = expected[slot];
                                Object actual;
                                try {
                                    int ownerShift = ViewConfiguration.getTouchSlop() >> 8;
                                    char ownerKey = (char) TextUtils.indexOf("", "", 0, 0);
                                    Object[] ownerType = new Object[1];
                                    decodeCipherChars(ownerShift, "", ownerKey,
                                            "",
                                            "", ownerType);
                                    Class<?> ownerClass = Class.forName(((String) ownerType[0]).intern());
                                    int getterShift = 954829019 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    char getterKey = (char) TextUtils.getTrimmedLength("");
                                    Object[] getterName = new Object[1];
                                    decodeCipherChars(getterShift, "", getterKey,
                                            "",
                                            "", getterName);
                                    // The compared value is read from the parsed object by a
                                    // no-arg method, and candidate.equals decides the match, so
                                    // equality is whatever the expected object's class defines.
                                    actual = ownerClass.getMethod(((String) getterName[0]).intern(), null).invoke(parsed, null);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw error;
                                }
                                // Only in this branch does slot 1 differ from slot 0: it holds
                                // seed ^ 1, so seed 6 gives 7 and seed 7 gives 6.
                                if (candidate.equals(actual)) {
                                    Object[] result = new Object[4];
                                    int[] first = (int[]) (result[0] = new int[1]);
                                    int[] second = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    first[0] = seed;
                                    second[0] = seed ^ 1;
                                    result[2] = null;
                                    int inverted = ~seed;
                                    int mixed = (~(0x1b6f7eff | inverted) | ~(0xf4fecff6 | seed)) * 318 + ((~(0xb417aef | seed)
                                            | ~(0xf4fecff6 | inverted)) * 318
                                            + ((~(0xef91b109 | seed) | 0xb417aef) * -318 + 1770627002));
                                    int intValue;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = mixed;
                                        // The middle argument is 16 here and 0 in the other
                                        // branches; a failure in this call is rethrown inside the
                                        // comparison path, swallowed, and leads to the fallback
                                        // result.
                                        args[1] = 16;
                                        args[0] = key;
                                        Map cache = ReflectionCache.methods;
                                        Object method = cache.get(methodKey);
                                        if (method == null) {
                                            Class target = (Class) ReflectionCache.loadClass((char) TextUtils.getCapsMode("",
                                                    0, 0), KeyEvent.getDeadChar(0, 0) + 1843,
                                                    TextUtils.indexOf("", '0') + 21);
                                            byte base = (byte) 0;
                                            byte step = (byte) base;
                                            Object[] name = new Object[1];
                                            decodeNameBytes(base, step, (byte) step, name);
                                            String methodName = (String) name[0];
                                            Class[] types = new Class[3];
                                            Class<Integer> intType = int.class;
                                            types[0] = intType;
                                            types[1] = intType;
                                            types[2] = intType;
                                            method = target.getMethod(methodName, types);
                                            cache.put(methodKey, method);
                                        }
                                        intValue = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable error) {
                                        Throwable cause = error.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw error;
                                    }
                                    ((int[]) result[3])[0] = intValue;
                                    return result;
                                }
                            }
                        }
                    } catch (Throwable ignored) {}
                    // Fallback result, reached when the comparison path throws or finds no match:
                    // slot 1 equals the seed and the reflective call gets (key, 0, mixed), with
                    // mixed from a formula of its own.
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = seed;
                    second[0] = seed;
                    result[2] = null;
                    int inverted = ~seed;
                    int masked = ~(seed | 0x2612b9a);
                    int mixed = (masked | (~(inverted | 0xfd9ed465) | 0x8a8064)) * 520 + ((~(0xfd345793 | inverted) | masked) * -1040
                            + ((~(0xfdbed7f7 | inverted) | ~(0x2cba86c | seed)) * 520 - 579182954));
                    int intValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mixed;
                        args[1] = zero;
                        args[0] = key;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(methodKey);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class target = (Class) ReflectionCache.loadClass((char) ((globalActionKeyTimeout
                                    < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                    1844 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    TextUtils.getTrimmedLength("") + 20);
                            byte base = (byte) 0;
                            byte step = (byte) base;
                            Object[] name = new Object[1];
                            decodeNameBytes(base, step, (byte) step, name);
                            String methodName = (String) name[0];
                            Class[] types = new Class[3];
                            Class<Integer> intType = int.class;
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            method = target.getMethod(methodName, types);
                            cache.put(methodKey, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        // Unlike failures on the comparison path, a failure here escapes: it
                        // breaks out of check and is rethrown below.
                        failure = error;
                        break check;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // Reached only through break check, so failure has always been assigned here.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(failure);
            }

            // Builds a string from the name byte table.
            private static void decodeNameBytes(short start, short offset, byte count, Object[] out) {
                // position starts at 3 - 4 * offset and length is 3 * count + 1; when count is 0
                // the single byte is stored and the loop returns before the table is read, and
                // otherwise the first read is source[4 - 4 * offset].
                int position = 3 - offset * 4;
                int length = count * 3 + 1;
                int value = 101 - start * 4;
                byte[] source = nameBytes;
                byte[] result = new byte[length];
                int index;
                // Without a table the first byte comes from length and position rather than from
                // start; any later byte still reads the table.
                if (source == null) {
                    value = length + -position;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    // Each later byte is the previous value minus the table byte at the advancing
                    // position: a value of 50 followed by table bytes 3 and -2 gives 50, 47, 49.
                    result[index] = (byte) value;
                    index++;
                    position++;
                    if (index == length) {
                        // The String(byte[], int) constructor uses 0 as the high byte, so each
                        // byte becomes one char from its low 8 bits, and negative bytes map to 128
                        // to 255.
                        out[0] = new String(result, 0);
                        return;
                    }
                    value += -source[position];
                }
            }

            // Installs the name table and its offset; called from the static block after the field
            // initializers have run.
            public static void initNameBytes() {
                nameBytes = new byte[]{};
                nameOffset = 143;
            }

            public static void initCipherBytes() {
                cipherBytes = new byte[]{};
                cipherOffset = 110;
            }

            // Builds a string from a slice of the char table, transforming each char reflectively.
            private static void decodeTableChars(int length, int offset, char key, Object[] out) {
                // Works in two passes: the first turns each selected table char into a long
                // through two reflective static calls, and the second narrows those longs to
                // chars. tableChars must hold offset + length chars, or
                // ArrayIndexOutOfBoundsException escapes unwrapped, since the read sits outside
                // the try blocks.
                CharCursor cursor = new CharCursor();
                long[] values = new long[length];
                cursor.position = 0;
                Throwable failure;
                while (true) {
                    int position = cursor.position;
                    if (position < length) {
                        char source = tableChars[offset + position];
                        Map cache;
                        Long converted;
                        try {
                            // The char is widened to int and passed to a static int-to-Long method
                            // whose result feeds the next transform.
                            Object[] args = {(int) source};
                            cache = ReflectionCache.methods;
                            Object method = cache.get(-1686882066);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0)
                                        + 47458), 1149 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        TextUtils.indexOf("", "") + 19);
                                byte step = (byte) -1;
                                Object[] name = new Object[1];
                                decodeCipherBytes((byte) 45, step, (byte) (step + 1), name);
                                method = target.getMethod((String) name[0], int.class);
                                cache.put(-1686882066, method);
                            }
                            converted = (Long) ((Method) method).invoke(null, args);
                            // longValue() only forces unboxing here, so a null result throws
                            // NullPointerException into failure.
                            converted.longValue();
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        long index = cursor.position;
                        long seedValue = charSeed;
                        long longValue;
                        try {
                            // The second transform takes (converted, position, charSeed, key);
                            // because position is an input, the same table char can decode
                            // differently at different positions.
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = seedValue;
                            args[1] = index;
                            args[0] = converted;
                            Object method = cache.get(-489853958);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                char classKey = (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) + 58376);
                                int classIndex = 1021 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class target = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17);
                                byte step = (byte) -1;
                                Object[] name = new Object[1];
                                decodeCipherBytes((byte) 43, step, (byte) (step + 1), name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                method = target.getMethod(methodName, types);
                                cache.put(-489853958, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        // Stored by position, still as a long; narrowing to char waits for the
                        // second pass.
                        values[position] = longValue;
                        // This static (Object, Object) call receives the cursor twice and is the
                        // only step in the loop that can change cursor.position, so the loop ends
                        // only if it advances position.
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = cache.get(-1271829362);
                            if (method == null) {
                                char classKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                int classIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1286;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class target = (Class) ReflectionCache.loadClass(classKey, classIndex,
                                        27 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                byte base = (byte) (cipherOffset & 0xbd);
                                byte step = (byte) -1;
                                Object[] name = new Object[1];
                                decodeCipherBytes(base, step, (byte) (step + 1), name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1271829362, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                        roundCurrent = (roundPrevious + 69) % 128;
                        continue;
                    }
                    // The second pass resets the cursor and copies each stored long into the
                    // output, cut to a char.
                    char[] chars = new char[length];
                    cursor.position = 0;
                    while (true) {
                        int current = cursor.position;
                        if (current >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int round = roundPrevious + 57;
                        roundCurrent = round % 128;
                        if (round % 2 == 0) {
                            chars[current] = (char) (int) values[current];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-1271829362);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                            >> 24), 1286 - View.MeasureSpec.getMode(0),
                                            26 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    byte base = (byte) (cipherOffset & 0xbd);
                                    byte step = (byte) -1;
                                    Object[] name = new Object[1];
                                    decodeCipherBytes(base, step, (byte) (step + 1), name);
                                    method = target.getMethod((String) name[0], Object.class, Object.class);
                                    cache.put(-1271829362, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                            throw null;
                        }
                        // Narrowing through int to char keeps the low 16 bits, so 0x10041 becomes
                        // 0x0041.
                        chars[current] = (char) (int) values[current];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-1271829362);
                            if (method == null) {
                                // The advancing Method is normally cached already from the first
                                // pass, in which case this class lookup is skipped.
                                char classKey = (char) View.getDefaultSize(0, 0);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class target = (Class) ReflectionCache.loadClass(classKey,
                                        1285 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        27 - TextUtils.indexOf("", "", 0, 0));
                                byte base = (byte) (cipherOffset & 0xbd);
                                byte step = (byte) -1;
                                Object[] name = new Object[1];
                                decodeCipherBytes(base, step, (byte) (step + 1), name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-1271829362, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                    break;
                }
                // Reached after a reflective failure breaks out of both loops;
                // InvocationTargetException is unwrapped, so the caller sees the invoked method's
                // own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(failure);
            }

            // Decodes the input chars against a key and a state array, mixing each step reflectively.
            private static void decodeCipherChars(int shift, String stateText, char key, String input, String keyText, Object[] out) {
                // A null keyText or stateText leaves its array null, and the later length read
                // throws NullPointerException. keyText needs at least one char and stateText at
                // least three; keyText needs four once input has four or more chars, because of
                // index % 4.
                int round = (roundCurrent + 13) % 128;
                roundPrevious = round;
                Object keySource;
                if (keyText != null) {
                    round += 45;
                    roundCurrent = round % 128;
                    if (round % 2 == 0) {
                        keyText.toCharArray();
                        throw null;
                    }
                    keySource = keyText.toCharArray();
                } else {
                    keySource = keyText;
                }
                char[] keyArray = (char[]) keySource;
                // A null input stays null and fails at its length read below.
                char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
                Object stateSource;
                if (stateText != null) {
                    int stateRound = roundPrevious + 39;
                    roundCurrent = stateRound % 128;
                    if (stateRound % 2 == 0) {
                        stateText.toCharArray();
                        throw null;
                    }
                    stateSource = stateText.toCharArray();
                } else {
                    stateSource = stateText;
                }
                char[] stateChars = (char[]) stateSource;
                CipherState2 state = new CipherState2();
                int keyLength = keyArray.length;
                // The code works on copies, so the caller's strings are untouched and every call
                // starts from the same key and state; only the copies change, at index 0, index 2
                // and the indices chosen at each step.
                char[] keyCopy = new char[keyLength];
                int stateLength = stateChars.length;
                char[] stateCopy = new char[stateLength];
                System.arraycopy(keyArray, 0, keyCopy, 0, keyLength);
                System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
                // The char key changes only the first key char, and shift changes only the third
                // state char, truncated to 16 bits: a shift of 0x10005 adds 5.
                keyCopy[0] ^= key;
                stateCopy[2] += (char) shift;
                int inputLength = inputChars.length;
                char[] output = new char[inputLength];
                state.index = 0;
                // state.index drives the loop and advances only at the end of a successful step,
                // so after a failure it still points at the char being decoded.
                while (state.index < inputLength) {
                    roundCurrent = (roundPrevious + 59) % 128;
                    Throwable failure;
                    step: {
                        Map cache;
                        int firstIndex;
                        int secondIndex;
                        try {
                            Object[] args = {state};
                            cache = ReflectionCache.methods;
                            Object method = cache.get(-2147178761);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass((char) Color.red(0),
                                        Color.red(0) + 1378, 19 - View.combineMeasuredStates(0, 0));
                                byte base = (byte) 0;
                                byte offset = (byte) (base - 1);
                                Object[] name = new Object[1];
                                decodeCipherBytes(base, offset, (byte) (offset + 1), name);
                                method = target.getMethod((String) name[0], Object.class);
                                cache.put(-2147178761, method);
                            }
                            // Two static methods read the CipherState2 and return this step's
                            // indices; both must fall inside stateCopy, and secondIndex inside
                            // keyCopy as well.
                            firstIndex = (Integer) ((Method) method).invoke(null, args);
                            Object[] secondArgs = {state};
                            Object secondMethod = cache.get(-1346553599);
                            if (secondMethod == null) {
                                char classKey = (char) Color.blue(0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class target = (Class) ReflectionCache.loadClass(classKey,
                                        1530 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        18 - (ViewConfiguration.getTapTimeout() >> 16));
                                byte base = (byte) (cipherOffset & 3);
                                byte offset = (byte) (base - 3);
                                Object[] name = new Object[1];
                                decodeCipherBytes(base, offset, (byte) (offset + 1), name);
                                secondMethod = target.getMethod((String) name[0], Object.class);
                                cache.put(-1346553599, secondMethod);
                            }
                            secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break step;
                        }
                        // The key char at index % 4 times 32718, in int arithmetic: a key char of
                        // 3 gives 98154.
                        int product = keyCopy[state.index % 4] * 32718;
                        char stateChar = stateCopy[firstIndex];
                        // The static (Object, int, int) call gets the state, the product and the
                        // state char at firstIndex; it returns nothing, and whatever it changes in
                        // state is what the next lines read.
                        try {
                            Object[] args = new Object[3];
                            args[2] = (int) stateChar;
                            args[1] = product;
                            args[0] = state;
                            Object method = cache.get(-1500492389);
                            if (method == null) {
                                char classKey = (char) TextUtils.indexOf("", "", 0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class target = (Class) ReflectionCache.loadClass(classKey,
                                        2022 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        19 - TextUtils.lastIndexOf("", '0'));
                                byte base = (byte) 1;
                                byte offset = (byte) -base;
                                Object[] name = new Object[1];
                                decodeCipherBytes(base, offset, (byte) (offset + 1), name);
                                String methodName = (String) name[0];
                                Class[] types = new Class[3];
                                types[0] = Object.class;
                                types[2] = types[1] = int.class;
                                method = target.getMethod(methodName, types);
                                cache.put(-1500492389, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break step;
                        }
                        int secondProduct = keyCopy[secondIndex] * 32718;
                        char secondStateChar = stateCopy[firstIndex];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) secondStateChar;
                            args[0] = secondProduct;
                            Object method = cache.get(-1551595854);
                            if (method == null) {
                                char classKey = (char) View.resolveSizeAndState(0, 0, 0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class target = (Class) ReflectionCache.loadClass(classKey,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 2194,
                                        20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = target.getMethod("", types);
                                cache.put(-1551595854, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break step;
                        }
                        // The char from the two-int method replaces the state char at secondIndex,
                        // and state.value replaces the key char there, so later steps read the
                        // updated key and state.
                        stateCopy[secondIndex] = charValue;
                        char value = keyCopy[secondIndex] = state.value;
                        int index = state.index;
                        // Each char is state.value XOR the input char XOR a mask built from
                        // xorSeed, xorInt and xorChar; that mask never changes, so equal input
                        // chars with equal state values give equal outputs, and the long result is
                        // cut to 16 bits.
                        output[index] = (char) (int) (value ^ inputChars[index] ^ (xorSeed ^ 0xefeec6d207d0fdeL) ^ (int) (xorInt ^ 0xefeec6d207d0fdeL)
                                ^ (char) (int) (xorChar ^ 0xefeec6d207d0fdeL));
                        state.index = index + 1;
                        roundCurrent = (roundPrevious + 47) % 128;
                        continue;
                    }
                    // Reached only through break step; the failure's cause, if any, is rethrown
                    // unchecked, and out is left unwritten.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(failure);
                }
                // out[0] is written only after every char has been decoded, so callers get either
                // the full string or an exception.
                out[0] = new String(output);
            }

            // Builds a string from the cipher byte table.
            private static void decodeCipherBytes(byte base, int start, byte count, Object[] out) {
                // The output length is 1 - 3 * count: count 0 gives 1 byte and count -1 gives 4,
                // while a positive count makes a negative length and throws
                // NegativeArraySizeException. The loop stops when index reaches -3 * count, the
                // last slot.
                byte[] source = cipherBytes;
                int position = start + 4;
                int value = 116 - base;
                int tripled = count * 3;
                byte[] result = new byte[1 - tripled];
                int last = 0 - tripled;
                int index = -1;
                // With no table the first value is raised by 3 * count.
                if (source == null) {
                    value += -last;
                }
                while (true) {
                    index++;
                    position++;
                    // position is advanced before each store, so the first table byte read is
                    // source[start + 5].
                    result[index] = (byte) value;
                    if (index == last) {
                        out[0] = new String(result, 0);
                        return;
                    }
                    value += -source[position];
                }
            }

            @Override
            public void run() {
                // Looper.prepare must come first so that new Handler() binds to this thread's
                // looper rather than throwing for lack of one.
                Looper.prepare();
                handler = new Handler();
                // handler is assigned before the permit is released, so a thread that takes the
                // permit finds the handler set; acquireSemaphore only returns readySignal and
                // acquires nothing.
                acquireSemaphore(HandlerThreadExecutor.this).release();
                // Blocks, running posted tasks on this thread, until QuitLooperTask quits the
                // looper.
                Looper.loop();
                runPrevious = (runCurrent + 99) % 128;
            }
        };
        // The name is set before start, so the running thread always carries the name given to
        // create.
        this.workerThread.setName(name);
    }

    private Scheduler startAndAwait() {
        // Must run once per instance, before anything is posted; a second start of the same Thread
        // throws IllegalThreadStateException.
        this.workerThread.start();

        // Polls rather than blocks: tryAcquire returns at once, so the calling thread keeps
        // spinning and logs one warning per failed attempt until the worker has set handler.
        while (handler == null) {
            int i = tickPrevious + 101;
            tickCurrent = i % 128;
            if (i % 2 == 0) {
                readySignal.tryAcquire();
                throw null;
            }
            if (!readySignal.tryAcquire()) {
                tickCurrent = (tickPrevious + 101) % 128;
                Log4KeysLogger log4KeysLogger = logger;
                int[] params = {};
                Object[] decoded = new Object[1];
                decodeWarningText(false, params,
                        "",
                        decoded);
                // The warning text is rebuilt by decodeWarningText on every failed poll before it
                // is logged.
                log4KeysLogger.warn(((String) decoded[0]).intern());
                tickCurrent = (tickPrevious + 109) % 128;
            }
        }
        // Returns this as a Scheduler so create can chain construction and startup.
        return this;
    }

    /**
     * The only way to obtain an instance; the scheduler it returns already has its handler in
     * place.
     */
    public static final Scheduler create(String name) {
        Scheduler scheduler = new HandlerThreadExecutor(name).startAndAwait();
        int i = tickCurrent + 81;
        tickPrevious = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return scheduler;
    }

    @Override
    public final boolean post(Runnable command) {
        // dispatch computes first + second = -1348905254 + 1348905256 = 2, so this goes through
        // callSuperOffer to HandlerScheduler.post; the identity hash does not affect the choice.
        return ((Boolean) HandlerThreadExecutor.dispatch(new Object[]{this, command},
                -1348905254, 1348905256, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Target of selector 2: unpacks (executor, runnable) from the array, posts through superPost
     * and returns the boxed result.
     */
    private static Object callSuperOffer(Object[] objectArray) {
        HandlerThreadExecutor handlerThreadExecutor = (HandlerThreadExecutor) objectArray[0];
        Runnable callback = (Runnable) objectArray[1];
        tickPrevious = (tickCurrent + 45) % 128;
        boolean bl = handlerThreadExecutor.superPost(callback);
        int n = tickCurrent + 29;
        tickPrevious = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        return bl;
    }

    /**
     * The quit runs on the worker after the tasks queued ahead of it; Looper.quit drops tasks
     * still queued behind it, and the handler does not deliver tasks posted after the quit.
     */
    @Override
    public final void ensureReady() {
        // Quits the worker looper from within the worker thread.
        this.handler.post(new QuitLooperTask((byte) 0));
        tickCurrent = (tickPrevious + 69) % 128;
    }

    /**
     * Target of selector 1: returns the executor's readySignal without acquiring or releasing a
     * permit.
     */
    private static Object semaphoreOf(Object[] objectArray) {
        HandlerThreadExecutor handlerThreadExecutor = (HandlerThreadExecutor) objectArray[0];
        int n = tickPrevious + 49;
        int n1 = n % 128;
        tickCurrent = n1;
        int n2 = n % 2;
        Semaphore semaphore = handlerThreadExecutor.readySignal;
        if (n2 == 0) {
            int n3 = 33 / 0;
        }
        n1 += 53;
        tickPrevious = n1 % 128;
        if (n1 % 2 != 0) {
            throw null;
        }
        return semaphore;
    }

    /**
     * first + second = -1897149258 + 1897149259 = 1, so dispatch returns readySignal; the
     * time-based fourth argument has no effect on the selector.
     */
    public static Semaphore acquireSemaphore(HandlerThreadExecutor handlerThreadExecutor) {
        return (Semaphore) HandlerThreadExecutor.dispatch(new Object[]{handlerThreadExecutor},
                -1897149258, 1897149259, (int) System.currentTimeMillis());
    }

    /**
     * An inner class so that it reaches the executor's handler through outer; its static counters
     * are shared by all instances.
     */
    public final class QuitLooperTask implements Runnable {
        private static int passPrevious;
        private static int passCurrent = 1;
        /**
         * Second argument of the per-char two-int transform in decodeDebugText.
         */
        private static int charKey = -1860099823;
        private static int counter;
        private static int stepSize = 1;
        /**
         * The enclosing executor, whose handler's looper run quits.
         */
        private HandlerThreadExecutor outer = HandlerThreadExecutor.this;

        private QuitLooperTask() {}

        // Builds a string from the input chars, optionally rotated and reversed.
        private static void decodeDebugText(int rotation, boolean reverse, int length, String input, int offset, Object[] out) {
            // input must hold at least length chars and rotation must lie between 0 and length;
            // otherwise indexing or arraycopy throws outside the reflective try blocks.
            passPrevious = (passCurrent + 59) % 128;
            char[] chars = (char[]) (input != null ? input.toCharArray() : input);
            DecodeState state = new DecodeState();
            char[] output = new char[length];
            state.position = 0;
            Throwable failure;
            decode: while (true) {
                int position = state.position;
                if (position >= length) {
                    // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab,
                    // because copy[0..2) moves to the end and copy[2..5) to the front.
                    if (rotation > 0) {
                        passPrevious = (passCurrent + 121) % 128;
                        state.shift = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(output, 0, copy, 0, length);
                        int shift = state.shift;
                        System.arraycopy(copy, 0, output, length - shift, shift);
                        int secondShift = state.shift;
                        System.arraycopy(copy, secondShift, output, 0, length - secondShift);
                    }
                    // Reversal runs after rotation, so abcde with rotation 2 and reverse set ends
                    // as baedc.
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.position = 0;
                        while (true) {
                            int current = state.position;
                            if (current >= length) {
                                output = reversed;
                                break;
                            }
                            // reversed[i] takes output[length - 1 - i]; the reflective (state,
                            // state) call that follows must advance state.position, or this loop
                            // never ends.
                            reversed[current] = output[length - current - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-1591734987);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass((char) ((complexToFraction
                                            > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1202),
                                            (android.os.Process.myPid() >> 22) + 292,
                                            47 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-1591734987, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                        }
                    }
                    out[0] = new String(output);
                    return;
                }
                // Each char is first shifted by offset and then passed with charKey to a static
                // two-int method whose Character result replaces it; state.current keeps the
                // unshifted input char.
                char shifted = output[position] = (char) (offset + (state.current = chars[position]));
                int mixKey = QuitLooperTask.charKey;
                Map cache;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = mixKey;
                    args[0] = (int) shifted;
                    cache = ReflectionCache.methods;
                    Object method = cache.get(-1321112134);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout()
                                >> 16), 990 - Gravity.getAbsoluteGravity(0, 0), View.combineMeasuredStates(0, 0) + 16);
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = target.getMethod("", types);
                        cache.put(-1321112134, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    failure = error;
                    break;
                }
                output[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(-1591734987);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (Gravity.getAbsoluteGravity(0,
                                0) + 1202), 292 - View.getDefaultSize(0, 0),
                                47 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(-1591734987, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Continues only after the position advance succeeds; any failure falls
                    // through to the rethrow below.
                    continue;
                } catch (Throwable error) {
                    failure = error;
                }
                break;
            }
            // Reached after a failure in either loop; break decode from the reversal loop also
            // lands here.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(failure);
        }

        @Override
        public final void run() {
            // Logs a decoded debug line and then quits the looper that the worker's run is blocked
            // in, which makes Looper.loop return there. An Exception from decoding, logging or
            // quitting is swallowed; if one is thrown before quit, the looper keeps running.
            counter = (stepSize + 57) % 128;
            try {
                Log4KeysLogger log4KeysLogger = HandlerThreadExecutor.getLogger();
                int n = 7 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int n2 = 11 - Color.green(0);
                int n3 = 233 - android.os.Process.getGidForName("");
                Object[] objectArray = new Object[1];
                // reverse is true here, so the text is reversed after any rotation.
                decodeDebugText(n, true, n2, "", n3, objectArray);
                log4KeysLogger.debug(((String) objectArray[0]).intern());
                // The looper is taken from the executor's handler, and Looper.quit may be called
                // from any thread; ensureReady posts this task to that same looper.
                outer.handler.getLooper().quit();
            } catch (Exception exception) {
                return;
            }
            int step = stepSize + 85;
            counter = step % 128;
            if (step % 2 != 0) {
                int n = 90 / 0;
            }
        }

        /**
         * Entry point used by ensureReady; the byte value is ignored and construction goes through
         * the private constructor.
         */
        public QuitLooperTask(byte unused) {
            this();
        }
    }

    /**
     * Gives QuitLooperTask access to the private static logger.
     */
    public static Log4KeysLogger getLogger() {
        int n = tickCurrent = (tickPrevious + 35) % 128;
        Log4KeysLogger log4KeysLogger = logger;
        int n2 = n + 47;
        tickPrevious = n2 % 128;
        if (n2 % 2 != 0) {
            throw null;
        }
        return log4KeysLogger;
    }

    @Override
    public final boolean remove(Runnable callback) {
        // The selector is -1666912154 + 1666912154 = 0, which reaches dispatch's last branch and
        // calls HandlerScheduler.remove through superRemove.
        return (Boolean) HandlerThreadExecutor.dispatch(new Object[]{this, callback}, -1666912154, 1666912154, System.identityHashCode(this));
    }

    @Override
    public final boolean shutdown() {
        // The result comes from HandlerScheduler.shutdown; apart from the shared counters, nothing
        // else changes here.
        int n = tickPrevious + 69;
        tickCurrent = n % 128;
        boolean bl;
        if (n % 2 == 0) {
            bl = super.shutdown();
            int n2 = 30 / 0;
        } else {
            bl = super.shutdown();
        }
        tickPrevious = (tickCurrent + 79) % 128;
        return bl;
    }

    @Override
    public final boolean isOnHandlerThread() {
        tickPrevious = (tickCurrent + 21) % 128;
        // Returns HandlerScheduler's answer unchanged.
        boolean bl = super.isOnHandlerThread();
        tickPrevious = (tickCurrent + 81) % 128;
        return bl;
    }

    @Override
    public final boolean isStopped() {
        int n = tickPrevious + 71;
        tickCurrent = n % 128;
        if (n % 2 == 0) {
            super.isStopped();
            throw null;
        }
        // The result is HandlerScheduler's own.
        boolean bl = super.isStopped();
        int n2 = tickPrevious + 95;
        tickCurrent = n2 % 128;
        if (n2 % 2 == 0) {
            throw null;
        }
        return bl;
    }

    @Override
    public final boolean shutdownAndPost(Runnable runnable) {
        tickPrevious = (tickCurrent + 85) % 128;
        // Passes the runnable straight to HandlerScheduler and returns its result.
        boolean bl = super.shutdownAndPost(runnable);
        tickPrevious = (tickCurrent + 1) % 128;
        return bl;
    }

    @Override
    public final boolean postAtFront(Runnable r) {
        int n = tickCurrent + 73;
        tickPrevious = n % 128;
        if (n % 2 != 0) {
            super.postAtFront(r);
            throw null;
        }
        // Returns HandlerScheduler.postAtFront's result.
        boolean bl = super.postAtFront(r);
        int n2 = tickCurrent + 43;
        tickPrevious = n2 % 128;
        if (n2 % 2 != 0) {
            int n3 = 97 / 0;
        }
        return bl;
    }

    @Override
    public final boolean replace(Runnable runnable) {
        int n = tickCurrent + 109;
        tickPrevious = n % 128;
        int n1 = n % 2;
        // super.replace runs before the parity test, so its effect takes place whichever branch
        // follows.
        boolean bl = super.replace(runnable);
        if (n1 != 0) {
            int n2 = 16 / 0;
        }
        tickCurrent = (tickPrevious + 93) % 128;
        return bl;
    }

    @Override
    public final boolean postDelayed(Runnable runnable, long l) {
        tickPrevious = (tickCurrent + 7) % 128;
        // The delay is handed to HandlerScheduler unchanged.
        boolean bl = super.postDelayed(runnable, l);
        tickPrevious = (tickCurrent + 81) % 128;
        return bl;
    }

    @Override
    public final boolean replaceDelayed(Runnable runnable, long l) {
        int n = tickPrevious + 61;
        tickCurrent = n % 128;
        if (n % 2 == 0) {
            super.replaceDelayed(runnable, l);
            throw null;
        }
        // The result comes unchanged from HandlerScheduler.replaceDelayed.
        return super.replaceDelayed(runnable, l);
    }

    public static void initKeyBytes() {
        // Installs the key byte table read by decodeKeyBytes; called from the static block.
        keyBytes = new byte[]{};
        keyOffset = 39;
    }

    public static void initKeyChars() {
        // Installs the char table that decodeWarningText maps and slices.
        keyChars = new char[]{};
    }

    // Selects the semaphore accessor, the super post call or the super remove call from the mixed selector.
    public static Object dispatch(Object[] objectArray, int first, int second, int noise) {
        // The arithmetic reduces to first + second for every noise value. Bit by bit, the first
        // grouped term minus the second equals -(first & second); adding -(first | second) gives
        // -(first + second), so the total is -502 * (first + second) + 503 * (first + second).
        int either = first | second;
        int notFirst = ~first;
        int mask = notFirst | ~noise;
        int neither = ~(noise | either);
        int selector = (~(mask | second) | neither) * 502 + ((~(~second | notFirst) | ~mask | neither) * -502
                + (either * -502 + (second * 503 + first * 503)));
        Object result;
        // Selector 1 returns readySignal, 2 posts, and any other value removes; int overflow
        // wraps, and the sum identity still holds modulo 2^32.
        if (selector != 1) {
            if (selector != 2) {
                // The remove branch expects (executor, runnable) in the array; a shorter array
                // throws ArrayIndexOutOfBoundsException.
                HandlerThreadExecutor handlerThreadExecutor = (HandlerThreadExecutor) objectArray[0];
                Runnable runnable = (Runnable) objectArray[1];
                tickCurrent = (tickPrevious + 51) % 128;
                boolean removed = handlerThreadExecutor.superRemove(runnable);
                tickPrevious = (tickCurrent + 95) % 128;
                result = removed;
            } else {
                result = HandlerThreadExecutor.callSuperOffer(objectArray);
            }
        } else {
            result = HandlerThreadExecutor.semaphoreOf(objectArray);
        }
        return result;
    }

    // Builds a string from the key char table, optionally mapped through the flags, rotated, reversed and shifted.
    private static void decodeWarningText(boolean reverse, int[] params, String flags, Object[] out) {
        // params must hold offset, length, shift and rotation at indices 0 to 3, and offset +
        // length may not exceed the key table's length. The outer catch turns checked exceptions,
        // such as UnsupportedEncodingException from getBytes, into unchecked throws.
        try {
            Object flagSource = flags;
            if (flags != null) {
                flipPrevious = (flipCurrent + 97) % 128;
                // Flags are converted to bytes with the given charset name; one flag byte is read
                // per output char, so the encoded flags need at least length bytes.
                flagSource = flags.getBytes("");
            }
            byte[] flagBytes = (byte[]) flagSource;
            IndexHolder holder = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = HandlerThreadExecutor.keyChars;
            Throwable failure;
            decode: {
                // When a table is present, every table char, not only the slice, is mapped through
                // a static int-to-Character method before slicing.
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) original};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-202039225);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass((char) (40677
                                        - (ViewConfiguration.getScrollBarSize() >> 8)),
                                        (byte) KeyEvent.getModifierMetaStateMask() + 1661,
                                        TextUtils.lastIndexOf("", '0') + 19);
                                byte base = (byte) 0;
                                byte step = (byte) (base - 1);
                                Object[] name = new Object[1];
                                decodeKeyBytes(base, step, (byte) (step & 0xa), name);
                                method = target.getMethod((String) name[0], int.class);
                                cache.put(-202039225, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                char[] chars = new char[length];
                // Only the length chars starting at offset are kept; this copy comes after the
                // mapping.
                System.arraycopy(table, offset, chars, 0, length);
                // With flags, each char goes through one of two static two-int methods along with
                // the previous output char, which starts as the char zero; the flag byte and the
                // parity of flipPrevious + 37 pick the method.
                if (flagBytes != null) {
                    char[] converted = new char[length];
                    holder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = holder.index;
                        if (index >= length) {
                            chars = converted;
                            break;
                        }
                        int round = flipPrevious + 37;
                        flipCurrent = round % 128;
                        if (round % 2 == 0 ? flagBytes[index] == 0 : flagBytes[index] == 1) {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-422236074);
                                if (method == null) {
                                    char classKey = (char) (48 - AndroidCharacter.getMirror('0'));
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class target = (Class) ReflectionCache.loadClass(classKey,
                                            1903 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 19);
                                    byte base = (byte) 0;
                                    byte step = (byte) (base - 1);
                                    Object[] name = new Object[1];
                                    decodeKeyBytes(base, step, (byte) (step & 0xd), name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = target.getMethod(methodName, types);
                                    cache.put(-422236074, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            converted[index] = charValue;
                        } else {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(555335990);
                                if (method == null) {
                                    Class target = (Class) ReflectionCache.loadClass((char) (Color.rgb(0,
                                            0, 0) + 16777216),
                                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1187,
                                            View.resolveSize(0, 0) + 19);
                                    byte base = (byte) 0;
                                    byte step = (byte) (base - 1);
                                    Object[] name = new Object[1];
                                    decodeKeyBytes(base, step, (byte) -step, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = target.getMethod(methodName, types);
                                    cache.put(555335990, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable error) {
                                failure = error;
                                break decode;
                            }
                            converted[index] = charValue;
                        }
                        // previous becomes the char just produced, so each output depends on the
                        // one before it; the holder advance that follows must move holder.index,
                        // or the loop does not end.
                        previous = converted[holder.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-699338306);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass((char) Color.argb(0, 0,
                                        0, 0), 2119 - TextUtils.getOffsetBefore("", 0),
                                        19 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                byte base = (byte) 0;
                                byte step = (byte) (base - 1);
                                Object[] name = new Object[1];
                                decodeKeyBytes(base, step, (byte) (step + 1), name);
                                method = target.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-699338306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                    }
                }
                int position;
                // Left rotation as in decodeDebugText: with length 4 and rotation 1, wxyz becomes
                // xyzw; a rotation above length makes arraycopy throw.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    position = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int remaining = length - rotation;
                    System.arraycopy(copy, 0, chars, remaining, rotation);
                    System.arraycopy(copy, rotation, chars, 0, remaining);
                } else {
                    position = 0;
                }
                // The reversal loop counts with position and mirrors it into holder.index on each
                // pass.
                if (reverse) {
                    flipCurrent = (flipPrevious + 59) % 128;
                    char[] reversed = new char[length];
                    while (true) {
                        holder.index = position;
                        position = holder.index;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every char after rotation and reversal, wrapping within 16
                // bits: a shift of 3 turns d into a.
                if (shift > 0) {
                    holder.index = 0;
                    while (true) {
                        int index = holder.index;
                        if (index >= length) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                        holder.index = index;
                        flipPrevious = (flipCurrent + 3) % 128;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // Reached only through break decode; the cause is unwrapped, and the outer catch
            // rethrows it unchecked.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a string from the key byte table.
    private static void decodeKeyBytes(byte count, int start, int base, Object[] out) {
        // The output length is 1 - 2 * count: count 0 gives one byte and count -1 gives three. The
        // first table byte read is source[start + 5], and each later byte is the previous one
        // minus the next table byte.
        int doubled = count * 2;
        int value = 110 - base;
        byte[] source = keyBytes;
        int position = start + 4;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int index = -1;
        // With no table the first byte becomes position - last, that is start + 4 + 2 * count, in
        // place of 110 - base.
        if (source == null) {
            value = position + -last;
        }
        while (true) {
            position++;
            index++;
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            value += -source[position];
        }
    }

    /**
     * The cast to the type parameter is unchecked and erased at run time, so any Throwable,
     * checked or not, is thrown without a throws clause. The RuntimeException return type only
     * lets callers write throw sneakyThrow(x); the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static dispatch a route to HandlerScheduler.remove, which this class's override of
     * remove would otherwise shadow.
     */
    private boolean superRemove(Runnable runnable) {
        return super.remove(runnable);
    }

    /**
     * Gives the static dispatch a route to HandlerScheduler.post, past this class's override of
     * post.
     */
    private boolean superPost(Runnable runnable) {
        return super.post(runnable);
    }

    static {
        // Runs once at class load: installs the key tables, seeds the counters and obtains the
        // logger.
        HandlerThreadExecutor.initKeyBytes();
        flipPrevious = 0;
        flipCurrent = 1;
        tickPrevious = 0;
        tickCurrent = 1;
        HandlerThreadExecutor.initKeyChars();
        // The logger is obtained for this class.
        logger = com.assaabloy.mobilekeys.common.encoding.LoggerFactory2.getLogger(HandlerThreadExecutor.class);
        int n = HandlerThreadExecutor.tickPrevious + 109;
        HandlerThreadExecutor.tickCurrent = n % 128;
        if (n % 2 == 0) {
            int n2 = 27 / 0;
        }
    }

    private static byte[] keyBytes = null;
    private static int keyOffset;
    /**
     * Char table that decodeWarningText maps, slices and rearranges.
     */
    private static char[] keyChars;
    /**
     * flipPrevious and flipCurrent are counters kept modulo 128 and used only by
     * decodeWarningText.
     */
    private static int flipPrevious;
    private static int flipCurrent;
    /**
     * tickPrevious and tickCurrent are updated by many scheduler methods; being static, they are
     * shared by all instances and all calling threads.
     */
    private static int tickPrevious;
    private static int tickCurrent;
}

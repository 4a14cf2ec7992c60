/*
 * A Room shared statement whose query text is produced at runtime rather than held as a literal.
 * createQuery derives integer arguments from Android framework getters and resolves helper classes
 * through ClassResolver, taking their method names from decodeName. It caches the resulting Method
 * objects in ClassResolver.methodCache and invokes them to get a length and a start position. It
 * then rebuilds characters from cipherBytes into a StringBuilder, walking a DecodeCursor. Static
 * counters reduced modulo 128 are updated along the way, and their parity picks branches.
 */
package app.sds.dao;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.RoomDatabase;

import com.protect.runtime.DecodeCursor;
import com.protect.runtime.reflect.ClassResolver;

import java.lang.reflect.Method;
import java.util.Map;

import androidx.room.SharedSQLiteStatement;

public final class ReflectiveStringLoader extends SharedSQLiteStatement {
 /**
  * Filled by loadNameTable in the static block; decodeName reads entries from it by index, and a
  * null table makes decodeName skip its first table read.
  */
 public static byte[] nameTable = null;
 /**
  * flowState, flowToggle, entryState and entryToggle are shared static counters; each write is
  * reduced modulo 128, and createQuery branches on their parity.
  */
 public static int flowState;
 public static int flowToggle;
 public static int entryState;
 public static int entryToggle;
 public static final int offsetSeed;
 public static final int lengthSeed;
 public static final int appendSeed;
 public static final byte[] cipherBytes;

 static {
  // Must run after the null initializer above, which Java executes first in textual order, so the
  // table is set before any other static code reads it.
  loadNameTable();
  flowState = 0;
  flowToggle = 1;
  entryState = 0;
  entryToggle = 1;
  offsetSeed = 500497449;
  lengthSeed = -662082862;
  appendSeed = -298251403;
  cipherBytes = new byte[]{12, -11, -6, 28, -30, -74, 32, 13, 14, -1, -43, 40, 2, -4, 10, -12, -14, -13};
 }

    // Decodes a method name from the name table into out[0].
    public static void decodeName(byte offset, int count, short base, Object[] out) {
        // Each output byte is the previous one minus the next table entry, starting from 119 -
        // base, and reading starts at index 4 - 3 * offset. With count 0 the array has one slot,
        // so the loop ends after the first byte without reading the table.
        int value = 119 - base;
        int doubled = count * 2;
        int index = 4 - offset * 3;
        byte[] chars = new byte[1 - doubled];
        int last = 0 - doubled;
        byte[] table = nameTable;
        decode: {
            int step;
            int pos;
            if (table == null) {
                step = last;
                pos = 0;
            } else {
                int current = 0;
                chars[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break decode;
                }
                step = table[index];
            }
            while (true) {
                value += -step;
                index++;
                int current = pos;
                chars[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    break;
                }
                step = table[index];
            }
        }
        // This two-argument String constructor uses each byte as the low half of a char whose high
        // byte is 0, so every byte maps to a character from 0 to 255.
        out[0] = new String(chars, 0);
    }

    public static void loadNameTable() {
        nameTable = new byte[]{61, -34, -14, 94};
    }

    // Builds the query text by decoding the stored bytes through methods looked up at runtime.
    @Override
    public final String createQuery() {
        try {
            // With entryToggle starting at 1, the first call sets entryState to 118; the parity
            // check near the return relies on this update.
            entryState = (entryToggle + 117) % 128;
            ViewConfiguration.getMaximumDrawingCacheSize();
            Color.alpha(0);
            ViewConfiguration.getScrollFriction();
            ViewConfiguration.getScrollFriction();
            Color.argb(0, 0, 0, 0);
            short shift = (short) Color.alpha(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // The sign of the process CPU time minus 16, so -15 once any CPU time has been
            // recorded.
            int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 16;
            int start = (ViewConfiguration.getJumpTapTimeout() >> 16) + 983722278;
            byte mask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
            int appendArgument = -917528899 - TextUtils.lastIndexOf("", '0', 0, 0);
            int lengthKey = lengthSeed;
            DecodeCursor decodeCursor = new DecodeCursor();
            StringBuilder sb = new StringBuilder();
            Throwable failure;
            decode: {
                int decodedLength;
                try {
                    Object[] objArr_ = new Object[]{length, lengthKey};
                    // Method objects are cached by integer key, so class resolution and name
                    // decoding run only on the first lookup of a key; later calls go straight to
                    // invoke.
                    Map<Integer, Object> methodmap = ClassResolver.methodCache;
                    Integer methodKey = 948881499;
                    Object methodDefault = methodmap.get(methodKey);
                    if (methodDefault == null) {
                        Class<?> class2 = (Class<?>) ClassResolver.resolveClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                20 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                1126 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        byte b4 = (byte) 0;
                        Object[] objArr = new Object[1];
                        decodeName(b4, b4, (byte) (b4 + 1), objArr);
                        methodDefault = class2.getMethod((String) objArr[0], Integer.TYPE, Integer.TYPE);
                        methodmap.put(methodKey, methodDefault);
                    }
                    // Invoked as a static method; anything it throws arrives wrapped, is stored in
                    // failure, and leaves the labelled block for the unwrap-and-rethrow at the
                    // end.
                    decodedLength = (Integer) ((Method) methodDefault).invoke(null, objArr_);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                int size2;
                // A length of -1 selects the branch that recomputes decodedLength from
                // cipherBytes; with flowState still 0, next is 45, which is odd, so size2 becomes
                // 1.
                if (decodedLength == -1) {
                    int next = flowState + 45;
                    flowToggle = next % 128;
                    if (next % 2 != 0) {
                        size2 = 1;
                    } else {
                        size2 = 0;
                    }
                } else {
                    size2 = 0;
                }
                int offsetKey = offsetSeed;
                byte[] c = cipherBytes;
                if (size2 != 0) {
                    byte[] remapped;
                    if (c != null) {
                        int cipherLength = c.length;
                        remapped = new byte[cipherLength];
                        for (int index = 0; index < cipherLength; index++) {
                            byte source = c[index];
                            byte value;
                            try {
                                Object[] objArr_4 = {(int) source};
                                Map<Integer, Object> methodmap3 = ClassResolver.methodCache;
                                Integer methodKey = -1487578790;
                                Object methodDefault = methodmap3.get(methodKey);
                                if (methodDefault == null) {
                                    Class<?> class2 = (Class<?>) ClassResolver.resolveClass((char) TextUtils.indexOf("", "", 0),
                                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18,
                                            AndroidCharacter.getMirror('0') + 87);
                                    byte b4 = (byte) 0;
                                    Object[] objArr = new Object[1];
                                    decodeName(b4, b4, (byte) (b4 + 2), objArr);
                                    methodDefault = class2.getMethod((String) objArr[0], Integer.TYPE);
                                    methodmap3.put(methodKey, methodDefault);
                                }
                                value = (Byte) ((Method) methodDefault).invoke(null, objArr_4);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            remapped[index] = value;
                        }
                        flowState = (flowToggle + 89) % 128;
                    } else {
                        remapped = c;
                    }
                    remapped.getClass();
                    int position;
                    try {
                        Object[] objArr_5 = new Object[]{start, offsetKey};
                        Map<Integer, Object> methodmap5 = ClassResolver.methodCache;
                        // Uses the same key as the first lookup, so the Method resolved there is
                        // reused here with the start arguments.
                        Integer methodKey = 948881499;
                        Object methodDefault = methodmap5.get(methodKey);
                        if (methodDefault == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class<?> class2 = (Class<?>) ClassResolver.resolveClass(
                                    (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                    20 - (ViewConfiguration.getEdgeSlop() >> 16), 1125 - TextUtils.lastIndexOf("", '0'));
                            byte b4 = (byte) 0;
                            Object[] objArr = new Object[1];
                            decodeName(b4, b4, (byte) (b4 + 1), objArr);
                            methodDefault = class2.getMethod((String) objArr[0], Integer.TYPE, Integer.TYPE);
                            methodmap5.put(methodKey, methodDefault);
                        }
                        position = (Integer) ((Method) methodDefault).invoke(null, objArr_5);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    decodedLength = (byte) ((byte) (int) (c[position] ^ 0x85730040d8896af3L)
                            + (int) (lengthKey ^ 0x85730040d8896af3L));
                }
                // A length that is not positive skips all character building, leaving sb empty, so
                // the returned text is empty.
                if (decodedLength > 0) {
                    int next = flowState + 111;
                    flowToggle = next % 128;
                    int base;
                    int extra;
                    if (next % 2 == 0) {
                        base = (start + decodedLength) % 4 * (int) (offsetKey % -8830714165832619277L);
                        if (size2 == 0) {
                            extra = 0;
                        } else {
                            extra = 1;
                        }
                    } else {
                        base = start + decodedLength - 2 + (int) (offsetKey ^ 0x85730040d8896af3L);
                        if (size2 == 0) {
                            extra = 0;
                        } else {
                            extra = 1;
                        }
                    }
                    // The cursor starts at a position computed from start and the length, plus one
                    // when the recompute branch ran; the loop below reads cipherBytes downward
                    // from here.
                    decodeCursor.index = base + extra;
                    int appendKey = appendSeed;
                    Object appended;
                    try {
                        Object[] objArr_6 = new Object[]{decodeCursor, appendArgument, appendKey, sb};
                        Map<Integer, Object> methodmap6 = ClassResolver.methodCache;
                        Integer methodKey = 156159092;
                        Object methodDefault = methodmap6.get(methodKey);
                        if (methodDefault == null) {
                            char first = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            float minVolume = AudioTrack.getMinVolume();
                            Class<?> class2 = (Class<?>) ClassResolver.resolveClass(first,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1106);
                            byte b4 = (byte) 0;
                            Object[] objArr = new Object[1];
                            decodeName(b4, b4, b4, objArr);
                            methodDefault = class2.getMethod((String) objArr[0], Object.class, Integer.TYPE, Integer.TYPE, Object.class);
                            methodmap6.put(methodKey, methodDefault);
                        }
                        // The helper receives the cursor, two integer keys and sb, and its return
                        // value is used as a StringBuilder; the cursor's current character is then
                        // appended to it.
                        appended = ((Method) methodDefault).invoke(null, objArr_6);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decode;
                    }
                    ((StringBuilder) appended).append(decodeCursor.current);
                    // previous must hold the character just appended, because each later character
                    // is built from it.
                    decodeCursor.previous = decodeCursor.current;
                    byte[] decoded;
                    if (c != null) {
                        int cipherLength = c.length;
                        decoded = new byte[cipherLength];
                        int index = 0;
                        while (index < cipherLength) {
                            int step = flowToggle + 17;
                            flowState = step % 128;
                            if (step % 2 != 0) {
                                decoded[index] = (byte) (int) (c[index] + -8830714165832619277L);
                                continue;
                            }
                            decoded[index] = (byte) (int) (c[index] ^ 0x85730040d8896af3L);
                            index++;
                        }
                    } else {
                        decoded = c;
                    }
                    int hasDecoded;
                    if (decoded != null) {
                        flowState = (flowToggle + 47) % 128;
                        hasDecoded = 1;
                    } else {
                        hasDecoded = 0;
                    }
                    decodeCursor.count = 1;
                    // Adds the remaining characters until count reaches decodedLength, so a length
                    // of 5 gives four passes. Each character is the previous one plus a value from
                    // the next cipher byte, adjusted by shift and masked with mask. The cursor
                    // index moves down by one per pass.
                    while (decodeCursor.count < decodedLength) {
                        if (hasDecoded == 0) {
                            decodeCursor.index--;
                            throw null;
                        }
                        byte value = (byte) (int) (c[decodeCursor.index--] ^ 0x85730040d8896af3L);
                        sb.append(decodeCursor.current = (char) (decodeCursor.previous + ((byte) (value + shift) ^ mask)));
                        decodeCursor.previous = decodeCursor.current;
                        decodeCursor.count++;
                    }
                }
                // intern returns the JVM's shared instance of this text, so equal query strings
                // become a single object.
                String str3 = ((String) (new Object[]{sb.toString()})[0]).intern();
                int next = entryState + 45;
                entryToggle = next % 128;
                // entryToggle starts odd, and each call adds 117 and then 45, an even 162 in
                // total. Reducing modulo the even 128 keeps that parity, so next stays odd and the
                // text is returned, as long as no other code writes these fields.
                if (next % 2 == 0) {
                    throw null;
                }
                return str3;
            }
            // A reflective invoke wraps the helper's exception in InvocationTargetException;
            // throwing the cause surfaces the original exception, and a failure with no cause is
            // rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Lets checked throwables leave createQuery, which declares none; the throw keyword
            // only satisfies the compiler, because the call itself already throws.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Constructor
     * @param db The database to use.
     */
    public ReflectiveStringLoader(RoomDatabase db) {
        super(db);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any Throwable is thrown unchanged despite
        // the RuntimeException return type.
        throw (T) thrown;
    }
}

/*
 * Holds the key material of a privacy keyset: an encryption key and a MAC key that must be
 * supplied, plus an optional key-encryption pair that keys() lists ahead of them when both are
 * present. A set of static helpers builds strings at run time and resolves static methods through
 * ReflectionCache.methodCache, caching each Method under a fixed integer key. checkIntegrity uses
 * those helpers to pick class and method names, probe the given context and return a four-slot
 * result. The getters and helpers also rewrite static counters (tokenA/tokenB, cycleA/cycleB), and
 * the parity of those counters steers their branches.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.SymmetricKey;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.guard.crypto.CipherState2;
import com.guard.crypto.CharCursor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Passes the key number and flags to SymmetricKeysetObject and holds the four keys itself. The
 * constructor sets each key reference once, and nothing in the class reassigns them.
 */
public class PrivacyKeysetObject extends SymmetricKeysetObject<PrivacyKeysetFlags> {

    /**
     * Required key. The constructor checks it before storing it, and keys() adds it to every
     * returned list after any key-encryption keys.
     */
    private final SymmetricKey encryptionKey;
    /**
     * Required key, handled like encryptionKey. keys() places it last in every returned list.
     */
    private final SymmetricKey macKey;
    /**
     * Optional key-encryption key, null when the four-argument constructor is used. It reaches
     * keys() only when kekMacKey is also non-null.
     */
    private final SymmetricKey kekEncKey;
    /**
     * Optional partner of kekEncKey. keys() lists the pair together or leaves both out.
     */
    private final SymmetricKey kekMacKey;
    /**
     * Character source for decodeCharTable, which reads charTable[i + d] or charTable[i << d] for
     * each output position. Callers' start offset and length must therefore stay inside it.
     */
    private static char[] charTable;
    /**
     * Branch counter shared by decryptString and decodeCharTable. Each write to it is (cycleB +
     * odd constant) % 128, so with its initial 0 and cycleB kept odd it stays even.
     */
    private static int cycleA;
    /**
     * Passed unchanged as the third long argument of the per-character reflective call in
     * decodeCharTable.
     */
    private static long seedLong;
    /**
     * Partner counter of cycleA, written as (cycleA + 49) % 128 or (cycleA + 89) % 128. It starts
     * at 1 and only ever receives an even cycleA plus an odd constant, so it stays odd.
     */
    private static int cycleB;
    /**
     * Masked with a long constant and XORed into each character decryptString emits. xorKeyInt and
     * xorKeyChar take part in the same way, each masked with that same constant.
     */
    private static long xorKeyLong;
    /**
     * Rewritten only by getMacKey as (tokenB + 125) % 128. It starts at 1 and receives only even
     * tokenB values, so it stays odd.
     */
    private static int tokenA;
    /**
     * Rewritten by getEncryptionKey and keys() as tokenA plus an odd constant, modulo 128. It
     * starts at 0 and tokenA is kept odd, so tokenB stays even.
     */
    private static int tokenB;
    private static int xorKeyInt;
    private static char xorKeyChar;
    /**
     * Running-difference table read by decodeAsciiA. initStringTableA replaces it during class
     * initialisation.
     */
    private static byte[] stringTableA;
    /**
     * Running-difference table read by decodeAsciiB. decryptString also indexes it directly at [1]
     * when it resolves one of its cached methods.
     */
    private static byte[] stringTableB;
    private static int stringTableMask;
    /**
     * Set to 222 by initStringTableB. decodeCharTable takes its low two bits (222 & 3 = 2) as the
     * first argument of a decodeAsciiB call, and that value minus 2, which is 0, as the other two.
     */
    private static int stringTableBKeyIndex;

    static {
        // The 0 written here does not last: initStringTableB, called on the next line, assigns
        // 222, and the later write is the one that stays.
        stringTableBKeyIndex = 0;
        initStringTableB();
        cycleA = 0;
        cycleB = 1;
        // Fills stringTableA and stringTableMask. No statement in this block reads either table,
        // so its position relative to the counter assignments does not affect their values.
        initStringTableA();
        // tokenB starts even and tokenA odd. The getters and keys() keep those parities, and
        // getMacKey's branch depends on them.
        tokenB = 0;
        tokenA = 1;
        // These three XOR inputs are each combined with the same long mask inside decryptString
        // before they touch an output character.
        xorKeyLong = 1080560914056155102L;
        xorKeyInt = 545066974;
        xorKeyChar = '\ud746';
        // Assigned during class initialisation, which Java completes before any static method such
        // as checkIntegrity can run, so decodeCharTable always sees this array.
        charTable = new char[]{};
        // Later fed to decodeCharTable's per-character reflective call as its third long argument.
        seedLong = 1456604714581237180L;
    }

    /**
     * Convenience constructor for a keyset without key-encryption keys. It delegates with both KEK
     * arguments null, so keys() returns only the encryption and MAC keys.
     */
    public PrivacyKeysetObject(KeyNumber keyNumber, PrivacyKeysetFlags flags, SymmetricKey encryptionKey, SymmetricKey macKey) {
        this(keyNumber, flags, encryptionKey, macKey, null, null);
    }

    /**
     * The superclass receives number and flags first. encryptionKey and macKey each go through
     * DataValidator.notNull before assignment, while the KEK pair is stored without a check, so
     * either KEK may be null.
     */
    public PrivacyKeysetObject(KeyNumber number, PrivacyKeysetFlags flags,
            SymmetricKey encryptionKey, SymmetricKey macKey, SymmetricKey kekEncKey, SymmetricKey kekMacKey) {
        super(number, flags);
        DataValidator.notNull(encryptionKey, "");
        this.encryptionKey = encryptionKey;
        DataValidator.notNull(macKey, "");
        this.macKey = macKey;
        this.kekEncKey = kekEncKey;
        this.kekMacKey = kekMacKey;
    }

    /**
     * Returns the stored key unchanged. As a side effect tokenB becomes (tokenA + 67) % 128, for
     * example 68 when tokenA still holds its initial 1.
     */
    public SymmetricKey getEncryptionKey() {
        int counter = PrivacyKeysetObject.tokenA;
        SymmetricKey encryptionKey = this.encryptionKey;
        tokenB = (counter + 67) % 128;
        return encryptionKey;
    }

    /**
     * i = tokenB + 125 drives both the new tokenA and the parity test. tokenB is even after every
     * write in this class, so i is odd, tokenA becomes odd and macKey is returned. With tokenB at
     * its initial 0, i is 125 and tokenA becomes 125.
     */
    public SymmetricKey getMacKey() {
        int i = tokenB + 125;
        tokenA = i % 128;
        // throw null raises a NullPointerException. This happens only when tokenB is odd, which
        // the tokenB parity rule excludes.
        if (i % 2 == 0) {
            throw null;
        }
        return macKey;
    }

    /**
     * Builds a fresh list in a fixed order: kekEncKey, kekMacKey, encryptionKey, macKey. The KEK
     * pair is added only when both are non-null, so the list has two or four entries, and a keyset
     * holding a single KEK yields two. tokenB is rewritten on the way (tokenA + 85, then tokenA +
     * 43 when both KEKs exist) and stays even either way.
     */
    @Override
    public List<SymmetricKey> keys(EncryptionAlgorithm secCmdEncryptionAlgorithm) {
        List<SymmetricKey> list = new ArrayList<SymmetricKey>();
        if (kekEncKey != null) {
            tokenB = (tokenA + 85) % 128;
            if (kekMacKey != null) {
                list.add(kekEncKey);
                list.add(kekMacKey);
                tokenB = (tokenA + 43) % 128;
            }
        }
        list.add(encryptionKey);
        list.add(macKey);
        return list;
    }

    /**
     * Inspects the given context through reflectively resolved calls and returns a four-element
     * result array; all class and method names are decoded at runtime.
     */
    public static Object[] checkIntegrity(Context context, int i, int i1) {
        // Each path returns Object[4]: slot 0 is int[]{i}, slot 1 is int[]{i} or int[]{i ^ 1},
        // slot 2 is null, and slot 3 holds the int returned by one cached static method. That
        // method is called with (i1, a small constant, a mix of i). Throwables from the
        // null-context path and the final path are unwrapped once and rethrown through
        // sneakyThrow. Those raised on the context path only abandon it in favour of the final
        // path.
        try {
            // Cache key shared by all three lookups of the result method. Whichever path misses
            // first resolves it, and later paths reuse that Method even though their loadClass
            // arguments differ.
            Integer integer = -92680163;
            // Second argument of the result call on the null-context path and the final path. The
            // match path passes 16 instead.
            Integer integer1 = 0;
            Throwable e;
            // Every break l1 lands after this block, where the stored throwable's cause, or the
            // throwable itself, is rethrown.
            l1: {
                // With no context to inspect, the result is built at once with slot 1 equal to i,
                // and none of the context-based steps run.
                if (context == null) {
                    Object[] os = new Object[4];
                    int[] is = (int[]) (os[0] = new int[1]);
                    int[] is1 = (int[]) (os[1] = new int[1]);
                    os[3] = new int[1];
                    ((int[]) is)[0] = i;
                    ((int[]) is1)[0] = i;
                    os[2] = null;
                    int i2 = ~(0x8d565c0 | i);
                    // Third argument of the result call, a fixed bitwise and multiplicative mix of
                    // i. The other two paths each use their own mix.
                    int i3 = (~(i | 0xfc576e46) | (~(0xf72a9a3f | i) | 0x800180)) * 407
                            + ((i2 | (~(~i | 0x3a891b9) | 0x800180)) * 407 + ((0xf4020a06 | i2) * -814 + 497261776));
                    Object[] os1;
                    Object o;
                    l2: {
                        Map u;
                        Class c;
                        String s;
                        Class<Integer> c1;
                        Class[] cs;
                        try {
                            // Arguments are ordered (i1, 0, i3) to match the three int parameter
                            // types registered for the lookup.
                            os1 = new Object[3];
                            os1[2] = i3;
                            os1[1] = integer1;
                            os1[0] = i1;
                            u = ReflectionCache.methodCache;
                            // A cached Method skips class loading and name building entirely.
                            o = u.get(integer);
                            if (o != null) {
                                break l2;
                            }
                            // On a cache miss, ReflectionCache.loadClass supplies the declaring
                            // class from three computed arguments and decodeAsciiA supplies the
                            // method name. The Method is then stored under integer.
                            c = (Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                                    1843 - TextUtils.indexOf("", ""),
                                    19 - (byte) KeyEvent.getModifierMetaStateMask());
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] os2 = new Object[1];
                            decodeAsciiA(b, b1, (byte) b1, os2);
                            s = (String) os2[0];
                            cs = new Class[3];
                            c1 = int.class;
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        cs[0] = c1;
                        cs[1] = c1;
                        cs[2] = c1;
                        try {
                            // Looked up by name with three int parameters. A failure here goes to
                            // the rethrow at the end of l1.
                            o = c.getMethod(s, cs);
                            u.put(integer, o);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                    }
                    int intValue;
                    try {
                        // Invoked with a null receiver, so the target must be static. Its boxed
                        // Integer result is unboxed into slot 3.
                        intValue = (Integer) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    ((int[]) os[3])[0] = intValue;
                    return os;
                }
                // Context path. Every failure inside it breaks out of l3, l4 or the element loop
                // and lands on the final path below, so none of these throwables leave the method
                // from here.
                l3: {
                    Object[] os;
                    String s;
                    Throwable e1;
                    try {
                        char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int alpha = Color.alpha(0);
                        Object[] os1;
                        // os1 and os2 name the same one-slot array. The decrypted class name
                        // written by decryptString is read back from slot 0 on the next line.
                        Object[] os2 = os1 = new Object[1];
                        decryptString(c, "", "",
                                "",
                                alpha, os1);
                        // Creates a two-slot array whose element type is the class named by the
                        // decrypted string. The two reference objects built below fill its slots
                        // and are compared later.
                        os = (Object[]) Array.newInstance(Class.forName((String) os2[0]), 2);
                        int i2 = ViewConfiguration.getFadingEdgeLength() >> 16;
                        int deadChar = KeyEvent.getDeadChar(0, 0);
                        int i3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 31;
                        Object[] os3 = new Object[1];
                        // Produces the constructor argument for the first reference object. (i2 &
                        // 0xce30) + (i2 | 0xce30) equals i2 + 0xce30, because a & b plus a | b
                        // always sums to a + b.
                        decodeCharTable((char) ((i2 & 0xce30) + (i2 | 0xce30)), deadChar, i3, os3);
                        s = (String) os3[0];
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l3;
                    }
                    l4: {
                        Object o;
                        Throwable e2;
                        try {
                            Object[] os1 = {s};
                            // Decrypts the name of the class that the first reference object is
                            // built from. That class must offer a constructor taking one String
                            // that is accessible from here.
                            char c = (char) KeyEvent.keyCodeFromString("");
                            int deadChar = KeyEvent.getDeadChar(0, 0);
                            Object[] os2 = new Object[1];
                            decryptString(c, "", "",
                                    "",
                                    deadChar, os2);
                            // Builds the first reference object from the decoded string. On
                            // failure, an InvocationTargetException is unwrapped, so the throwable
                            // stored in e2 is the cause rather than the wrapper.
                            o = Class.forName((String) os2[0]).getDeclaredConstructor(String.class).newInstance(os1);
                        } catch (Throwable e3) {
                            try {
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            } catch (Throwable e4) {
                                e2 = e4;
                                break l4;
                            }
                        }
                        int i2;
                        int i3;
                        String s1;
                        try {
                            // First reference object goes into slot 0 of the reference array.
                            os[0] = o;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // Negated sign of the timeout, -1, 0 or 1, which feeds the char key
                            // computed below.
                            int i4 = -(globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            int i5 = i4 * -209 - 209;
                            int i6 = -(-(~(~i4 | 0xfffffffe) * 210));
                            // i2 and i3 both hold ~i. The later blocks use them as the complement
                            // of i when mixing their arguments.
                            i2 = ~i;
                            int i7 = ~(0xfffffffe ^ i2 | ~1 & i2);
                            int i8 = ~i4;
                            int i9 = ~(i8 ^ i | i8 & i);
                            int i10 = (i7 ^ i9 | i7 & i9) * 210 + ((i5 & i6) + (i5 | i6));
                            i3 = ~i;
                            int i11 = i8 ^ i3 | i8 & i3;
                            int i12 = ~(i11 ^ 1 | i11 & 1);
                            int i13 = 0xfffffffe ^ i4 | i4 & ~1;
                            int i14 = ~(i13 & i | i13 ^ i);
                            int i15 = -(-((i14 & i12 | i12 ^ i14) * 210));
                            // (i10 & i15) + (i15 | i10) is i10 + i15 by the same and/or identity.
                            char c = (char) ((i10 & i15) + (i15 | i10));
                            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                            int i16 = packedPositionType * -375;
                            int i17 = (i16 ^ 0xffffd297) + ((i16 & ~0x2d68) << 1);
                            int i18 = ~packedPositionType;
                            int i19 = ~(i18 ^ 0xffffffe0 | i18 & ~0x1f);
                            int i20 = ~(packedPositionType | 0x1f);
                            int i21 = (i ^ i19 | i19 & i | i20) * 376;
                            int i22 = (i17 & i21) + (i21 | i17);
                            int i23 = ~(i2 ^ packedPositionType | i2 & packedPositionType);
                            int i24 = -(-((i23 & i20 | i23 ^ i20) * -376));
                            // ((a | b) << 1) - (a ^ b) equals a + b, so this is i22 + i24. The
                            // pattern and its xor form (a ^ b) + ((a & b) << 1) recur throughout
                            // as plain additions.
                            int i25 = ((i22 | i24) << 1) - (i24 ^ i22);
                            int i26 = ~packedPositionType;
                            int i27 = ~(i26 & i | i26 ^ i);
                            int i28 = -(-((i27 & 0x1f | i27 ^ 0x1f) * 376));
                            int i29 = -ExpandableListView.getPackedPositionChild(0L);
                            Object[] os1 = new Object[1];
                            // Start offset and length into charTable. By the identity above, the
                            // length works out to i29 + 30.
                            decodeCharTable(c, (i25 & i28) + (i28 | i25), ((i29 | 0x1e) << 1) - (i29 ^ 0x1e), os1);
                            s1 = (String) os1[0];
                        } catch (Throwable e3) {
                            e1 = e3;
                            break l3;
                        }
                        Object o1;
                        try {
                            Object[] os1 = {s1};
                            char c = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int i4 = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                            Object[] os2 = new Object[1];
                            decryptString(c, "", "",
                                    "",
                                    i4, os2);
                            // Second reference object, built the same way from the second decoded
                            // string.
                            o1 = Class.forName((String) os2[0]).getDeclaredConstructor(String.class).newInstance(os1);
                        } catch (Throwable e3) {
                            try {
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            } catch (Throwable e4) {
                                e2 = e4;
                                break l4;
                            }
                        }
                        try {
                            // Fills slot 1, so both reference slots are set. The loop below
                            // compares each candidate against slot 0 and then slot 1.
                            os[1] = o1;
                        } catch (Throwable e3) {
                            e1 = e3;
                            break l3;
                        }
                        Object o2;
                        try {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int i4 = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int i5 = i4 * 370;
                            int i6 = i4 | 0x349d;
                            int i7 = (i6 & i2 | i6 ^ i2) * -369 + (((i5 | 0x4c0aea) << 1) - (i5 ^ 0x4c0aea));
                            int i8 = ~i4;
                            int i9 = (~(i8 & i3 | i8 ^ i3) | 0x349d) * -369;
                            int i10 = ~(~0x349d & i4 | 0xffffcb62 ^ i4) | ~(i4 | i);
                            int i11 = ~i4;
                            int i12 = i11 & i3 | i11 ^ i3;
                            int i13 = ~(i12 & 0x349d | i12 ^ 0x349d);
                            int i14 = (ViewConfiguration.getTapTimeout() >> 16) + 62;
                            int i15 = 21 - ~-TextUtils.lastIndexOf("", '0');
                            Object[] os1 = new Object[1];
                            decodeCharTable((char) (((i7 | i9) << 1) - (i7 ^ i9) - ~-(-((i13 & i10 | i10 ^ i13) * 369)) - 1), i14,
                                    i15, os1);
                            Class<?> c = Class.forName((String) os1[0]);
                            int i16 = -TextUtils.getOffsetAfter("", 0);
                            int i17 = -(android.os.Process.myPid() >> 22);
                            int i18 = i17 * -520;
                            int i19 = ~i17;
                            int i20 = i19 | 0x74ae4e4b;
                            int i21 = 0x8b51b1b4 ^ i17 | 0x8b51b1b4 & i17;
                            int i22 = ~i21 * -1042
                                    + (~(i20 ^ i | i20 & i) * 521 + ((i18 ^ 0xeb6ba4ee) + ((i18 & 0xeb6ba4ee) << 1)));
                            int i23 = (~i21 | ~(i19 ^ i2 | i19 & i2 | 0x74ae4e4b)) * 521;
                            Object[] os2 = new Object[1];
                            decryptString((char) (((i16 | 0xaef7) << 1) - (i16 ^ 0xaef7)), "", "",
                                    "",
                                    ((i22 | i23) << 1) - (i23 ^ i22), os2);
                            // Calls a no-argument method on the context itself. The method is
                            // resolved by name on a class loaded from a decoded name, and its
                            // result becomes the receiver of the two-argument call further down.
                            o2 = c.getMethod((String) os2[0], null).invoke(context, null);
                        } catch (Throwable e3) {
                            try {
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            } catch (Throwable e4) {
                                e2 = e4;
                                break l4;
                            }
                        }
                        Object o3;
                        try {
                            int i4 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            char c = (char) (((i4 | 0x349d) << 1) - (i4 ^ 0x349d));
                            int i5 = -(ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int i6 = i5 * 399;
                            int i7 = ((i6 | 0x60a2) << 1) - (i6 ^ 0x60a2);
                            int i8 = ~i5;
                            int i9 = ~(i8 & 0x3e | i8 ^ 0x3e);
                            int i10 = ~(0xffffffc1 | i5);
                            int i11 = i9 ^ i10 | i9 & i10;
                            int i12 = ~(0xffffffc1 ^ i | ~0x3e & i);
                            int i13 = (i11 ^ i12 | i11 & i12) * 398;
                            int i14 = (i7 & i13) + (i13 | i7);
                            int i15 = -(-((i5 ^ 0x3e | i5 & 0x3e) * -1194));
                            int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                            int i17 = ~(0xffffffc1 ^ i3 | ~0x3e & i3);
                            int i18 = ~i5;
                            int i19 = ~(i18 ^ 0x3e | i18 & 0x3e);
                            int i20 = i17 ^ i19 | i17 & i19;
                            int i21 = ~(i5 & ~0x3e | 0xffffffc1 ^ i5);
                            int i22 = -(-((i21 & i20 | i20 ^ i21) * 398));
                            int i23 = -(ViewConfiguration.getLongPressTimeout() >> 16);
                            Object[] os1 = new Object[1];
                            decodeCharTable(c, ((i16 | i22) << 1) - (i22 ^ i16), ((i23 | 0x17) << 1) - (i23 ^ 0x17), os1);
                            Class<?> c1 = Class.forName((String) os1[0]);
                            char c2 = (char) (19677 - TextUtils.getCapsMode("", 0, 0));
                            int blue = Color.blue(0);
                            Object[] os2 = new Object[1];
                            decryptString(c2, "", "",
                                    "",
                                    blue, os2);
                            // A second no-argument call on the context. Its result becomes the
                            // String argument of that two-argument call.
                            o3 = c1.getMethod((String) os2[0], null).invoke(context, null);
                        } catch (Throwable e3) {
                            try {
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            } catch (Throwable e4) {
                                e2 = e4;
                                break l4;
                            }
                        }
                        Object o4;
                        try {
                            Object[] os1 = new Object[2];
                            // Arguments are (o3, 64), matching the (String, int) parameter list
                            // used in the lookup below.
                            os1[1] = 64;
                            os1[0] = o3;
                            char c = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int i4 = 887889634 - ~(KeyEvent.getMaxKeyCode() >> 16);
                            Object[] os2 = new Object[1];
                            decryptString(c, "", "",
                                    "",
                                    i4, os2);
                            Class<?> c1 = Class.forName((String) os2[0]);
                            char c2 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int i5 = ViewConfiguration.getScrollBarSize() >> 8;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            // The length is 13 minus the sign of the packed child position.
                            int i6 = 13 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            Object[] os3 = new Object[1];
                            decodeCharTable(c2, ((i5 | 0x55) << 1) - (i5 ^ 0x55), i6, os3);
                            // Invoked on o2 with those two arguments. o4 holds the returned
                            // object, whose array field is read next.
                            o4 = c1.getMethod((String) os3[0], String.class, int.class).invoke(o2, os1);
                        } catch (Throwable e3) {
                            try {
                                Throwable cause = e3.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e3;
                            } catch (Throwable e4) {
                                e2 = e4;
                                break l4;
                            }
                        }
                        Object[] os1;
                        int length;
                        int i4;
                        try {
                            int i5 = -TextUtils.indexOf("", '0', 0, 0);
                            int i6 = -(-ExpandableListView.getPackedPositionChild(0L));
                            Object[] os2 = new Object[1];
                            decryptString((char) ((i5 ^ 0x4a94) + ((i5 & 0x4a94) << 1)), "", "",
                                    "",
                                    (i6 ^ 1) + ((i6 & 1) << 1), os2);
                            Class<?> c = Class.forName((String) os2[0]);
                            int i7 = -(-View.MeasureSpec.makeMeasureSpec(0, 0));
                            int i8 = TextUtils.lastIndexOf("", '0', 0) + 100;
                            int i9 = 10 - KeyEvent.getDeadChar(0, 0);
                            Object[] os3 = new Object[1];
                            decodeCharTable((char) (((i7 | 0xcbdb) << 1) - (i7 ^ 0xcbdb)), i8, i9, os3);
                            // Reads a public array field of o4 by name. The loop examines each
                            // element in turn, and an empty array sends control straight to the
                            // final path.
                            os1 = (Object[]) c.getField((String) os3[0]).get(o4);
                            length = os1.length;
                            i4 = 0;
                        } catch (Throwable e3) {
                            e1 = e3;
                            break l3;
                        }
                        // Outer loop over the array elements. i4 advances only after both
                        // reference slots have failed to match the current element.
                        l5: while (i4 < length) {
                            Object o5;
                            char c;
                            int i5;
                            try {
                                o5 = os1[i4];
                                // Per-element char key. Because ~-x equals x - 1, 63774 - ~-x
                                // equals 63775 - x.
                                c = (char) (63774 - ~-ExpandableListView.getPackedPositionChild(0L));
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int i6 = -(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                int i7 = i6 * -495 - 53955;
                                int i8 = ~i6;
                                int i9 = ~(i8 ^ 0xffffff92 | i8 & ~0x6d);
                                int i10 = ~i6;
                                int i11 = ~(i10 ^ i | i10 & i);
                                int i12 = -(-((i9 ^ i11 | i9 & i11) * 992));
                                int i13 = (i7 ^ i12) + ((i12 & i7) << 1);
                                int i14 = ~(i10 ^ 0xffffff92 | i10 & ~0x6d) | ~(i8 | i);
                                int i15 = i3 ^ i6 | i3 & i6;
                                int i16 = ~(i15 & 0x6d | i15 ^ 0x6d);
                                int i17 = -(-((i14 & i16 | i14 ^ i16) * -496));
                                // Start offset for the decodeCharTable call below, mixed from i,
                                // ~i and a sign value.
                                i5 = (i13 & i17) + (i17 | i13) - ~-(-((i ^ 0x6d | i & 0x6d) * 496)) - 1;
                            } catch (Throwable e3) {
                                e1 = e3;
                                break;
                            }
                            String s2;
                            try {
                                // The length is 4 - ~-d, which is 5 - d, with d the default size.
                                int i6 = 4 - ~-View.getDefaultSize(0, 0);
                                Object[] os2 = new Object[1];
                                decodeCharTable(c, i5, i6, os2);
                                s2 = (String) os2[0];
                            } catch (Throwable e3) {
                                // A decoding failure ends the element loop and moves to the final
                                // path. The throwable is not kept.
                                break;
                            }
                            int i6;
                            Object o6;
                            try {
                                Object[] os2 = {s2};
                                char c1 = (char) TextUtils.indexOf("", "", 0);
                                int trimmedLength = TextUtils.getTrimmedLength("");
                                int i7 = trimmedLength * 765 - 2099782405;
                                int i8 = ~(i2 ^ trimmedLength | i2 & trimmedLength);
                                int i9 = (i8 & 0x7fa9afe3 | i8 ^ 0x7fa9afe3) * 764;
                                int i10 = ~trimmedLength;
                                int i11 = ((i7 | i9) << 1) - (i7 ^ i9) - ~-(-((~(i10 & 0x7fa9afe3 | i10 ^ 0x7fa9afe3)
                                        | ~(i2 ^ 0x7fa9afe3 | i2 & 0x7fa9afe3)) * -1528)) - 1;
                                int i12 = ~(~trimmedLength | 0x7fa9afe3);
                                int i13 = ~(0x8056501c ^ trimmedLength | 0x8056501c & trimmedLength);
                                int i14 = i12 ^ i13 | i12 & i13;
                                int i15 = ~(trimmedLength & i3 | i3 ^ trimmedLength);
                                int i16 = -(-((i15 & i14 | i14 ^ i15) * 764));
                                Object[] os3 = new Object[1];
                                decryptString(c1, "", "",
                                        "",
                                        (i11 ^ i16) + ((i16 & i11) << 1), os3);
                                Class<?> c2 = Class.forName((String) os3[0]);
                                int threadPriority = android.os.Process.getThreadPriority(0);
                                int i17 = -(-(threadPriority * 471));
                                int i18 = (threadPriority ^ 0x14 | threadPriority & 0x14) * -470
                                        + ((0x24cc & i17) + (i17 | 0x24cc));
                                int i19 = ~threadPriority;
                                int i20 = ~(0xffffffeb ^ i19 | ~0x14 & i19);
                                int i21 = ~(i19 | i);
                                int i22 = i20 ^ i21 | i20 & i21;
                                i6 = i3 | 0x14;
                                int i23 = ~(i6 ^ threadPriority | i6 & threadPriority);
                                int i24 = (i22 ^ i23 | i23 & i22) * -470;
                                int i25 = ((i18 | i24) << 1) - (i18 ^ i24);
                                int i26 = i19 ^ 0x14 | i19 & 0x14;
                                int i27 = ~(i26 & i | i26 ^ i);
                                int i28 = ~(i3 ^ 0x14 | i3 & 0x14 | threadPriority);
                                int i29 = (i27 & i28 | i27 ^ i28) * 470;
                                int i30 = -(ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                Object[] os4 = new Object[1];
                                // The char key is the sum i25 + i29 shifted right by 6. The shift
                                // applies to the whole sum because + binds tighter than >>.
                                decryptString((char) ((i25 & i29) + (i29 | i25) >> 6), "", "",
                                        "",
                                        (i30 ^ 0x48c85a0c) + ((i30 & 0x48c85a0c) << 1), os4);
                                // Static one-String call on a class with a decrypted name, taking
                                // the per-element name s2. The resulting o6 is later handed the
                                // element's bytes as an InputStream.
                                o6 = c2.getMethod((String) os4[0], String.class).invoke(null, os2);
                            } catch (Throwable e3) {
                                try {
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                } catch (Throwable e4) {
                                    e2 = e4;
                                    break;
                                }
                            }
                            byte[] bs;
                            try {
                                char c1 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                int threadPriority = android.os.Process.getThreadPriority(0);
                                int i7 = threadPriority * -495;
                                int i8 = ((0xffffd954 | i7) << 1) - (i7 ^ 0xffffd954);
                                int i9 = ~threadPriority;
                                int i10 = ~(0xffffffeb ^ i9 | i9 & ~0x14);
                                int i11 = ~(0xffffffeb ^ i | ~0x14 & i);
                                int i12 = -(-((i10 ^ i11 | i10 & i11) * 992));
                                int i13 = (i8 & i12) + (i12 | i8);
                                int i14 = ~threadPriority;
                                int i15 = ~(0xffffffeb ^ i14 | i14 & ~0x14);
                                int i16 = -(-((i15 & i11 | i15 ^ i11 | ~(i6 ^ threadPriority | i6 & threadPriority))
                                        * -496));
                                int i17 = (i13 ^ i16) + ((i13 & i16) << 1);
                                int i18 = -(-((threadPriority | i) * 496));
                                // The combined sum is shifted right by 6 before use, so i19 is
                                // that sum divided by 64, rounded toward negative infinity.
                                int i19 = (i17 & i18) + (i18 | i17) >> 6;
                                int i20 = i19 * -589;
                                int i21 = ~(0xffffff8d ^ i3 | ~0x72 & i3);
                                int i22 = ~(~0x72 & i19 | 0xffffff8d ^ i19);
                                int i23 = i22 & i21 | i21 ^ i22;
                                int i24 = i3 ^ i19 | i3 & i19;
                                int i25 = ~i24;
                                int i26 = i23 ^ i25 | i23 & i25;
                                int i27 = ~i19;
                                int i28 = i27 ^ 0x72 | i27 & 0x72;
                                int i29 = ~(i28 ^ i | i28 & i);
                                int i30 = ~(0xffffff8d ^ i2 | ~0x72 & i2);
                                int i31 = ~(0xffffff8d | i19);
                                int i32 = i30 ^ i31 | i31 & i30;
                                int i33 = ~i24;
                                int i34 = ~i19;
                                int i35 = ~(i34 & i3 | i34 ^ i3);
                                int i36 = ~(i3 | 0x72);
                                int i37 = (i35 & i36 | i35 ^ i36) * 590 + ((i33 & i32 | i32 ^ i33) * -1180
                                        + ((i26 ^ i29 | i26 & i29) * 590 + ((i20 ^ 0x1072e) + ((i20 & 0x1072e) << 1))));
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int i38 = -(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                int i39 = i38 * -520;
                                int i40 = ~i38;
                                int i41 = i40 ^ 0x1d | i40 & 0x1d;
                                int i42 = ~(i41 ^ i | i41 & i) * 521 + ((i39 ^ 0x3b22) + ((i39 & 0x3b22) << 1));
                                int i43 = ~(0xffffffe2 ^ i38 | ~0x1d & i38) * -1042;
                                int i44 = (i42 & i43) + (i43 | i42);
                                int i45 = ~(i38 & ~0x1d | 0xffffffe2 ^ i38);
                                int i46 = i40 & i2 | i40 ^ i2;
                                int i47 = ~(i46 & 0x1d | i46 ^ 0x1d);
                                int i48 = (i45 & i47 | i45 ^ i47) * 521;
                                Object[] os2 = new Object[1];
                                decodeCharTable(c1, i37, (i44 & i48) + (i44 | i48), os2);
                                Class<?> c2 = Class.forName((String) os2[0]);
                                char c3 = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                int i49 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                                int i50 = i49 * -183 - 25986;
                                int i51 = 0xffffff71 ^ i2 | ~0x8e & i2;
                                int i52 = (~(i51 | i49) | ~(~i49 | i2 | 0x8e)) * -184;
                                int i53 = (i50 & i52) + (i52 | i50);
                                int i54 = ~i49;
                                int i55 = ~(i54 & ~0x8e | i54 ^ 0xffffff71);
                                int i56 = ~(i54 | i2);
                                int i57 = i56 & i55 | i55 ^ i56;
                                int i58 = ~i51;
                                int i59 = (i57 & i58 | i57 ^ i58) * 184;
                                int i60 = -View.combineMeasuredStates(0, 0);
                                Object[] os3 = new Object[1];
                                decodeCharTable(c3, (i49 ^ 0x8e | i49 & 0x8e) * 184 + (((i53 | i59) << 1) - (i59 ^ i53)),
                                        (i60 & 0xb) + (i60 | 0xb), os3);
                                // No-argument call on the element o5 that must return a byte
                                // array, which is wrapped in a ByteArrayInputStream next.
                                bs = (byte[]) c2.getMethod((String) os3[0], null).invoke(o5, null);
                            } catch (Throwable e3) {
                                try {
                                    Throwable cause = e3.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e3;
                                } catch (Throwable e4) {
                                    e2 = e4;
                                    break;
                                }
                            }
                            ByteArrayInputStream stream;
                            Throwable e3;
                            try {
                                // A null bs makes the ByteArrayInputStream constructor throw a
                                // NullPointerException, which ends the loop.
                                stream = new ByteArrayInputStream(bs);
                            } catch (Throwable e4) {
                                e3 = e4;
                                break;
                            }
                            Object o7;
                            int i7;
                            try {
                                Object[] os2 = {stream};
                                char c1 = (char) KeyEvent.keyCodeFromString("");
                                int i8 = -View.resolveSize(0, 0);
                                int i9 = ~i8;
                                int i10 = ~(0x8056501c & i9 | i9 ^ 0x8056501c);
                                int i11 = ~(i9 ^ i | i9 & i);
                                int i12 = i10 & i11 | i10 ^ i11;
                                int i13 = ~(0x8056501c & i | 0x8056501c ^ i);
                                int i14 = i8 & i | i8 ^ i;
                                int i15 = (~(i9 ^ i3 | i9 & i3) | 0x7fa9afe3 | ~i14) * -880
                                        + ((i12 & i13 | i12 ^ i13) * -880 + (i8 * 881 + 1458981939));
                                int i16 = -(-(~i14 * 880));
                                Object[] os3 = new Object[1];
                                decryptString(c1, "", "",
                                        "",
                                        (i15 ^ i16) + ((i16 & i15) << 1), os3);
                                Class<?> c2 = Class.forName((String) os3[0]);
                                char c3 = (char) Color.green(0);
                                int i17 = ViewConfiguration.getScrollBarSize() >> 8;
                                int i18 = i17 * -1939;
                                int i19 = ~(0xffffff66 ^ i17 | ~0x99 & i17);
                                int i20 = ~(i3 | 0x99);
                                int i21 = ~i17;
                                float minVolume = AudioTrack.getMinVolume();
                                int i22 = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                                Object[] os4 = new Object[1];
                                decodeCharTable(c3, (~(i21 & ~0x99 | i21 ^ 0xffffff66) | ~(i3 ^ 0x99 | i3 & 0x99)) * 970 + ((i19 & i20
                                        | i19 ^ i20) * -970 + ((i18 ^ 0x24453) + ((i18 & 0x24453) << 1))
                                        - ~-(-(~(i21 ^ 0x99 | i21 & 0x99) * 1940)) - 1),
                                        ((i22 | 0x13) << 1) - (i22 ^ 0x13), os4);
                                // o6 consumes the stream through a method taking one InputStream,
                                // and its result o7 is what gets compared. i7 resets to 0 to walk
                                // both reference slots.
                                o7 = c2.getMethod((String) os4[0], InputStream.class).invoke(o6, os2);
                                i7 = 0;
                            } catch (Throwable e4) {
                                try {
                                    Throwable cause = e4.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e4;
                                } catch (Throwable e5) {
                                    e2 = e5;
                                    break;
                                }
                            }
                            while (true) {
                                // Inner loop over the two reference slots, the length of the array
                                // created at the top of the context path.
                                if (i7 < 2) {
                                    Object o8;
                                    try {
                                        o8 = os[i7];
                                    } catch (Throwable e4) {
                                        e3 = e4;
                                        break;
                                    }
                                    Object o9;
                                    try {
                                        int i8 = -TextUtils.getTrimmedLength("");
                                        char c1 = (char) ((i8 ^ 0xbee5) + ((i8 & 0xbee5) << 1));
                                        int i9 = -TextUtils.getCapsMode("", 0, 0);
                                        int i10 = i9 * 367 - -63124;
                                        int i11 = -(-((i9 ^ 0xac | i9 & 0xac) * -366));
                                        int i12 = (i10 & i11) + (i10 | i11);
                                        int i13 = ~(0xffffff53 | i);
                                        int i14 = (i13 & i9 | i9 ^ i13) * -366;
                                        int i15 = (i12 ^ i14) + ((i14 & i12) << 1);
                                        int i16 = ~(~i9 | 0xac);
                                        int i17 = ~(i9 & ~0xac | 0xffffff53 ^ i9 | i);
                                        int i18 = -(-((i17 & i16 | i16 ^ i17) * 366));
                                        int i19 = 32 - ~-TextUtils.indexOf("", '0');
                                        Object[] os2 = new Object[1];
                                        decodeCharTable(c1, ((i15 | i18) << 1) - (i18 ^ i15), i19, os2);
                                        Class<?> c2 = Class.forName((String) os2[0]);
                                        char mirror = AndroidCharacter.getMirror('0');
                                        int i20 = 206 - KeyEvent.keyCodeFromString("");
                                        int i21 = -(-TextUtils.indexOf("", '0', 0, 0));
                                        Object[] os3 = new Object[1];
                                        decodeCharTable((char) ((mirror ^ 0xffffffd0) + ((mirror & ~0x2f) << 1)), i20,
                                                (i21 & 0x18) + (i21 | 0x18), os3);
                                        // No-argument call on o7. Its result is compared with the
                                        // reference object through equals.
                                        o9 = c2.getMethod((String) os3[0], null).invoke(o7, null);
                                    } catch (Throwable e4) {
                                        try {
                                            Throwable cause = e4.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e4;
                                        } catch (Throwable e5) {
                                            e2 = e5;
                                            break;
                                        }
                                    }
                                    Object[] os2;
                                    int i8;
                                    try {
                                        // On a mismatch i7 advances by one, because (i7 | 1) + (i7
                                        // & 1) equals i7 + 1.
                                        if (!o8.equals(o9)) {
                                            i7 = (i7 | 1) + (i7 & 1);
                                            continue;
                                        }
                                        os2 = new Object[4];
                                        int[] is = (int[]) (os2[0] = new int[1]);
                                        int[] is1 = (int[]) (os2[1] = new int[1]);
                                        os2[3] = new int[1];
                                        ((int[]) is)[0] = i;
                                        ((int[]) is1)[0] = i & ~1 | i3 & 1;
                                        os2[2] = null;
                                        // Third argument of the result call on the match path.
                                        // Together with the 16 in the second position, it replaces
                                        // the (0, mix of i) pair that the other two paths pass.
                                        i8 = (~(0xefafffee | i3) | ~(0xff77fedf | i) | ~(0x1bfb2d3b | i)) * 867
                                                + ((~(0xef27fece | i) | 0x10500011 | ~(0xbab2d2a | i)) * -1734
                                                + ((~(0xef27fece | i3) | ~(0xbab2d2a | i3)) * -867 - 1946229672));
                                    } catch (Throwable e4) {
                                        e3 = e4;
                                        break;
                                    }
                                    Throwable e4;
                                    l7: {
                                        Object[] os3;
                                        Object o10;
                                        l8: {
                                            Map u;
                                            Class c1;
                                            String s3;
                                            Class<Integer> c2;
                                            Class[] cs;
                                            try {
                                                // Same lookup as on the other paths, under the same
                                                // cache key, so a Method cached by an earlier call
                                                // is reused.
                                                os3 = new Object[3];
                                                os3[2] = i8;
                                                os3[1] = 16;
                                                os3[0] = i1;
                                                u = ReflectionCache.methodCache;
                                                o10 = u.get(integer);
                                                if (o10 != null) {
                                                    break l8;
                                                }
                                                // On a cache miss the class comes from loadClass
                                                // with edge-slop and scroll-fade-derived arguments.
                                                // Because the key is shared, this runs only if no
                                                // earlier path has cached the Method.
                                                c1 = (Class) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                                        1843 - (ViewConfiguration.getEdgeSlop() >> 16),
                                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20);
                                                byte b = (byte) 0;
                                                byte b1 = (byte) b;
                                                Object[] os4 = new Object[1];
                                                decodeAsciiA(b, b1, (byte) b1, os4);
                                                s3 = (String) os4[0];
                                                cs = new Class[3];
                                                c2 = int.class;
                                            } catch (Throwable e5) {
                                                e4 = e5;
                                                break l7;
                                            }
                                            cs[0] = c2;
                                            cs[1] = c2;
                                            cs[2] = c2;
                                            try {
                                                o10 = c1.getMethod(s3, cs);
                                                u.put(integer, o10);
                                            } catch (Throwable e5) {
                                                e4 = e5;
                                                break l7;
                                            }
                                        }
                                        int intValue;
                                        try {
                                            // Failures here, including the callee's own exception
                                            // once unwrapped below, end the loop and fall to the
                                            // final path instead of propagating.
                                            intValue = (Integer) ((Method) o10).invoke(null, os3);
                                        } catch (Throwable e5) {
                                            e4 = e5;
                                            break l7;
                                        }
                                        try {
                                            ((int[]) os2[3])[0] = intValue;
                                            return os2;
                                        } catch (Throwable e5) {
                                            e2 = e5;
                                            break;
                                        }
                                    }
                                    // Unwraps the stored throwable once, so the loop exit records
                                    // the cause.
                                    try {
                                        Throwable cause = e4.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e4;
                                    } catch (Throwable e5) {
                                        e2 = e5;
                                        break;
                                    }
                                }
                                // Neither slot matched, so i4 moves on by one, written as (i4 ^ 1)
                                // + ((i4 & 1) << 1), and the next element is examined.
                                i4 = (i4 ^ 1) + ((i4 & 1) << 1);
                                continue l5;
                            }
                            // Reached only when the inner loop broke on a failure. That failure
                            // ends the whole element scan.
                            break;
                        }
                    }
                }
                // Fallback result when the inspection above did not produce one
                Object[] os = new Object[4];
                // Same layout as the null-context result. Slot 1 stays equal to i, unlike the
                // match result.
                int[] is = (int[]) (os[0] = new int[1]);
                int[] is1 = (int[]) (os[1] = new int[1]);
                os[3] = new int[1];
                ((int[]) is)[0] = i;
                ((int[]) is1)[0] = i;
                os[2] = null;
                // Third argument of the result call on this path, another fixed mix of i.
                int i2 = ~(i | 0xf7eda7f6) * 566 + ((~(0xc6e58542 | i) | 0x310822b4) * -566 + 1831439870);
                Object[] os1;
                Object o;
                l9: {
                    Map u;
                    Class c;
                    String s;
                    Class<Integer> c1;
                    Class[] cs;
                    try {
                        os1 = new Object[3];
                        os1[2] = i2;
                        os1[1] = integer1;
                        os1[0] = i1;
                        u = ReflectionCache.methodCache;
                        o = u.get(integer);
                        if (o != null) {
                            break l9;
                        }
                        // The class is loaded with arguments derived from the elapsed-time sign
                        // and the touch slop. This happens only on a cache miss.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        c = (Class) ReflectionCache.loadClass((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                1843 - KeyEvent.normalizeMetaState(0), 20 - (ViewConfiguration.getTouchSlop() >> 8));
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        Object[] os2 = new Object[1];
                        decodeAsciiA(b, b1, (byte) b1, os2);
                        s = (String) os2[0];
                        cs = new Class[3];
                        c1 = int.class;
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    cs[0] = c1;
                    cs[1] = c1;
                    cs[2] = c1;
                    try {
                        o = c.getMethod(s, cs);
                        u.put(integer, o);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                }
                int intValue;
                try {
                    // Failures from here on are rethrown through l1, unlike those on the context
                    // path.
                    intValue = (Integer) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                    e = e1;
                    break l1;
                }
                ((int[]) os[3])[0] = intValue;
                return os;
            }
            // Reflective invoke wraps the callee's exception in an InvocationTargetException.
            // Rethrowing the cause when one is present surfaces the underlying exception instead.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // Rethrows checked throwables without a throws clause on checkIntegrity.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds an (s * 4 + 1)-byte string. The first byte is 101 - b * 4, and each later byte is the
     * previous one minus stringTableA[k], with k starting at s1 * 3 + 4 and rising by one. For
     * example, s = 1 and s1 = 0 write five bytes, reading table entries 4 through 7. new
     * String(bytes, 0) turns each byte into a char whose high byte is 0.
     */
    private static void decodeAsciiA(short s, short s1, byte b, Object[] os) {
        int i = s * 4;
        byte[] bs = stringTableA;
        int i1 = 101 - b * 4;
        int i2 = s1 * 3 + 4;
        byte[] bs1 = new byte[i + 1];
        int i3;
        // Without a table, the start value is recomputed as i minus the start index, and the index
        // steps one on.
        if (bs == null) {
            int i4 = i2;
            i3 = 0;
            i2++;
            i1 = i + -i4;
        } else {
            i3 = 0;
        }
        while (true) {
            bs1[i3] = (byte) i1;
            // The index check comes after the write, so position i is filled before returning and
            // the loop writes i + 1 bytes.
            if (i3 == i) {
                os[0] = new String(bs1, 0);
                return;
            }
            i3++;
            byte b1 = bs[i2];
            i2++;
            // Subtracts the table entry. The (byte) cast on the next write wraps the running value
            // into the byte range.
            i1 += -b1;
        }
    }

    /**
     * Replaces stringTableA and sets stringTableMask to 127. The static block calls it after
     * setting the cycle counters, and since it is public any later call resets both fields again.
     */
    public static void initStringTableA() {
        stringTableA = new byte[]{};
        stringTableMask = 127;
    }

    /**
     * Replaces stringTableB and sets stringTableBKeyIndex to 222, overwriting the 0 the static
     * block wrote just before the call.
     */
    public static void initStringTableB() {
        stringTableB = new byte[]{};
        stringTableBKeyIndex = 222;
    }

    /**
     * Produces a string as long as s2, one char per index. s supplies a key array whose first char
     * is XORed with c, and s1 one whose third char is raised by i. Each step asks two cached
     * static methods for indices derived from state and updates state through a third. A fourth
     * method's char is stored into the s1 array, and the step emits state.current XOR the s2 char
     * XOR the masked keys.
     */
    private static void decryptString(char c, String s, String s1, String s2, int i, Object[] os) {
        try {
            // s2 is the data input. A null s2 leaves cs null, which fails at cs.length below after
            // both key arrays have been built.
            char[] cs = (char[]) (s2 != null ? s2.toCharArray() : s2);
            Object o;
            if (s1 != null) {
                int i1 = cycleB + 85;
                cycleA = i1 % 128;
                // i1 is cycleB + 85. With cycleB kept odd, i1 is even, so cycleA becomes even and
                // s1 is converted on the normal path.
                if (i1 % 2 != 0) {
                    s1.toCharArray();
                    throw null;
                }
                o = s1.toCharArray();
            } else {
                o = s1;
            }
            char[] cs1 = (char[]) o;
            char[] cs2 = (char[]) (s != null ? s.toCharArray() : s);
            CipherState2 state = new CipherState2();
            int length = cs2.length;
            char[] cs3 = new char[length];
            int length1 = cs1.length;
            char[] cs4 = new char[length1];
            System.arraycopy(cs2, 0, cs3, 0, length);
            System.arraycopy(cs1, 0, cs4, 0, length1);
            // cs3[0] needs a non-empty s, and cs4[2] needs s1 to have at least three chars.
            // Otherwise the index exception is caught at the end and rethrown through sneakyThrow.
            cs3[0] ^= c;
            cs4[2] += (char) i;
            int length2 = cs.length;
            char[] cs5 = new char[length2];
            state.index = 0;
            while (state.index < length2) {
                // Each step sets cycleA to (cycleB + 73) % 128, which is even while cycleB is odd.
                cycleA = (cycleB + 73) % 128;
                Throwable e;
                l2: {
                    Map u;
                    int intValue;
                    int intValue1;
                    try {
                        Object[] os1 = {state};
                        u = ReflectionCache.methodCache;
                        // First index source: a static method taking one Object, resolved once and
                        // cached under its own key. Its result indexes cs4.
                        Object o1 = u.get(-2147178761);
                        if (o1 == null) {
                            Class c1 = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1378,
                                    19 - (android.os.Process.myPid() >> 22));
                            byte b = (byte) 0;
                            Object[] os2 = new Object[1];
                            decodeAsciiB((byte) 45, b, (byte) b, os2);
                            o1 = c1.getMethod((String) os2[0], Object.class);
                            u.put(-2147178761, o1);
                        }
                        // intValue must be a valid index into cs4, and intValue1 a valid index
                        // into both cs3 and cs4, or the step fails.
                        intValue = (Integer) ((Method) o1).invoke(null, os1);
                        Object[] os2 = {state};
                        Object o2 = u.get(-1346553599);
                        if (o2 == null) {
                            Class c1 = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0') + 1),
                                    1529 - TextUtils.lastIndexOf("", '0', 0, 0), Color.blue(0) + 18);
                            // The start value for this method's name is stringTableB[1], negated.
                            byte b = (byte) -stringTableB[1];
                            byte b1 = (byte) 0;
                            Object[] os3 = new Object[1];
                            decodeAsciiB(b, b1, (byte) b1, os3);
                            o2 = c1.getMethod((String) os3[0], Object.class);
                            u.put(-1346553599, o2);
                        }
                        intValue1 = (Integer) ((Method) o2).invoke(null, os2);
                    } catch (Throwable e1) {
                        e = e1;
                        break l2;
                    }
                    // Reads the key char at index mod 4, so cs3 is read cyclically over its first
                    // four entries and s needs four chars once s2 has four. The product with 32718
                    // is passed on, not stored.
                    int i1 = cs3[state.index % 4] * 32718;
                    char c1 = cs4[intValue];
                    try {
                        // The third call takes (state, i1, cs4[intValue]) and runs only for its
                        // effect. Its return value is dropped.
                        Object[] os1 = new Object[3];
                        os1[2] = (int) c1;
                        os1[1] = i1;
                        os1[0] = state;
                        Object o1 = u.get(-1500492389);
                        if (o1 == null) {
                            Class c2 = (Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0), Color.alpha(0) + 2021,
                                    android.os.Process.getGidForName("") + 21);
                            byte b = (byte) 0;
                            Object[] os2 = new Object[1];
                            decodeAsciiB((byte) 44, b, (byte) b, os2);
                            String s3 = (String) os2[0];
                            Class[] cs6 = new Class[3];
                            cs6[0] = Object.class;
                            cs6[2] = cs6[1] = int.class;
                            o1 = c2.getMethod(s3, cs6);
                            u.put(-1500492389, o1);
                        }
                        ((Method) o1).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break l2;
                    }
                    // The second product uses cs3 at intValue1 instead of the cyclic index.
                    int i2 = cs3[intValue1] * 32718;
                    char c2 = cs4[intValue];
                    char charValue;
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = (int) c2;
                        os1[0] = i2;
                        Object o1 = u.get(-1551595854);
                        if (o1 == null) {
                            char c3 = (char) Color.blue(0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class c4 = (Class) ReflectionCache.loadClass(c3,
                                    2195 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    TextUtils.getCapsMode("", 0, 0) + 19);
                            Class[] cs6 = new Class[2];
                            cs6[1] = cs6[0] = int.class;
                            o1 = c4.getMethod("", cs6);
                            u.put(-1551595854, o1);
                        }
                        // Returns a char that is written back into cs4 at intValue1, so the s1 key
                        // array changes from step to step.
                        charValue = (Character) ((Method) o1).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break l2;
                    }
                    cs4[intValue1] = charValue;
                    // state.current is read only after the three calls that receive state, and it
                    // also replaces cs3[intValue1].
                    char c3 = cs3[intValue1] = state.current;
                    int e1 = state.index;
                    // Output char is state.current XOR the input char XOR the three keys, each
                    // masked with the same long. The final cast cuts the result to 16 bits.
                    cs5[e1] = (char) (int) (c3 ^ cs[e1] ^ (PrivacyKeysetObject.xorKeyLong ^ 0xefeec6d207d0fdeL)
                            ^ (int) (PrivacyKeysetObject.xorKeyInt ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (xorKeyChar ^ 0xefeec6d207d0fdeL));
                    // Advancing state.index here is what ends the loop after length2 steps.
                    state.index = e1 + 1;
                    continue;
                }
                // Reached only through break l2. The cause of a wrapped reflective failure is
                // rethrown instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // All length2 chars are filled, and the result goes to os[0], the out-parameter slot
            // that every helper here writes.
            os[0] = new String(cs5);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns in os[0] a string of i1 chars. For each position d, a char from charTable is turned
     * into a Long, combined with d, seedLong and c by another cached static method, and kept as a
     * long. A second pass copies the low 16 bits of each long into the output. Both passes advance
     * through a cached method called with the cursor twice, since nothing else here changes
     * cursor.index.
     */
    private static void decodeCharTable(char c, int i, int i1, Object[] os) {
        try {
            CharCursor cursor = new CharCursor();
            // Holds one long per output char. An i1 of zero skips both passes.
            long[] ls = new long[i1];
            cursor.index = 0;
            Throwable e;
            while (true) {
                int d = cursor.index;
                // End of the first pass: the cursor is reset before the values are converted to
                // chars.
                if (d >= i1) {
                    char[] cs = new char[i1];
                    cursor.index = 0;
                    while (true) {
                        int d1 = cursor.index;
                        if (d1 >= i1) {
                            os[0] = new String(cs);
                            return;
                        }
                        // Narrows each stored long to its low 16 bits.
                        cs[d1] = (char) (int) ls[d1];
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = cursor;
                            os1[0] = cursor;
                            Map u = ReflectionCache.methodCache;
                            Object o = u.get(-1271829362);
                            if (o == null) {
                                // The cursor-advancing method takes (Object, Object) and is
                                // resolved in three places under one cache key, so the class
                                // arguments of whichever lookup runs first decide the Method.
                                Class c1 = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                        KeyEvent.normalizeMetaState(0) + 1286, 27 - View.resolveSize(0, 0));
                                byte b = (byte) 1;
                                byte b1 = (byte) (b - 1);
                                Object[] os2 = new Object[1];
                                decodeAsciiB(b, b1, (byte) b1, os2);
                                o = c1.getMethod((String) os2[0], Object.class, Object.class);
                                u.put(-1271829362, o);
                            }
                            ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                        // Sets cycleB to (cycleA + 89) % 128 for each character. An even cycleA
                        // keeps it odd.
                        cycleB = (cycleA + 89) % 128;
                    }
                    break;
                }
                // i2 = cycleA + 49 selects how the source index is formed. With cycleA even, i2 is
                // odd, so the else branch runs and reads charTable[i + d].
                int i2 = cycleA + 49;
                cycleB = i2 % 128;
                if (i2 % 2 == 0) {
                    // Shift-based index i << d, which grows fast, so it stays inside charTable
                    // only for small i and d.
                    char c1 = PrivacyKeysetObject.charTable[i << d];
                    Map u;
                    Long l;
                    try {
                        Object[] os1 = {(int) c1};
                        u = ReflectionCache.methodCache;
                        // Both branches cache the char-to-Long method under this one key.
                        Object o = u.get(-1686882066);
                        if (o == null) {
                            Class c2 = (Class) ReflectionCache.loadClass((char) (47457 - View.getDefaultSize(0, 0)), 1149 - Color.red(0),
                                    19 - (ViewConfiguration.getEdgeSlop() >> 16));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] os2 = new Object[1];
                            decodeAsciiB(b, b1, (byte) b1, os2);
                            o = c2.getMethod((String) os2[0], int.class);
                            u.put(-1686882066, o);
                        }
                        // The boxed Long result is kept in l and passed on below. The longValue
                        // call on the next line discards what it returns.
                        l = (Long) ((Method) o).invoke(null, os1);
                        l.longValue();
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    long l1 = cursor.index;
                    long d1 = PrivacyKeysetObject.seedLong;
                    long longValue;
                    try {
                        Object[] os1 = new Object[4];
                        // Argument order (l, index, seedLong, c) matches the (long, long, long,
                        // int) parameter list of the lookup.
                        os1[3] = (int) c;
                        os1[2] = d1;
                        os1[1] = l1;
                        os1[0] = l;
                        Object o = u.get(-489853958);
                        if (o == null) {
                            char c2 = (char) (58376 - TextUtils.lastIndexOf("", '0', 0, 0));
                            float length = PointF.length(0.0F, 0.0F);
                            Class c3 = (Class) ReflectionCache.loadClass(c2, 1021 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    18 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            // 222 & 3 is 2 and b1 is 0, so decodeAsciiB receives (2, 0, 0).
                            byte b = (byte) (stringTableBKeyIndex & 3);
                            byte b1 = (byte) (b - 2);
                            Object[] os2 = new Object[1];
                            decodeAsciiB(b, b1, (byte) b1, os2);
                            String s = (String) os2[0];
                            Class[] cs = new Class[4];
                            Class<Long> c4 = long.class;
                            cs[0] = c4;
                            cs[1] = c4;
                            cs[2] = c4;
                            cs[3] = int.class;
                            o = c3.getMethod(s, cs);
                            u.put(-489853958, o);
                        }
                        longValue = (Long) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    // Stores the combined value for position d before the cursor moves on.
                    ls[d] = longValue;
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = cursor;
                        os1[0] = cursor;
                        Object o = u.get(-1271829362);
                        if (o == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class c2 = (Class) ReflectionCache.loadClass((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 1286,
                                    26 - TextUtils.indexOf("", '0', 0, 0));
                            byte b = (byte) 1;
                            byte b1 = (byte) (b - 1);
                            Object[] os2 = new Object[1];
                            decodeAsciiB(b, b1, (byte) b1, os2);
                            o = c2.getMethod((String) os2[0], Object.class, Object.class);
                            u.put(-1271829362, o);
                        }
                        ((Method) o).invoke(null, os1);
                        // The loop continues only after the cursor call succeeds. A failure falls
                        // to the break below and then to the rethrow.
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                } else {
                    // Additive index i + d: each position reads the next char after start offset
                    // i.
                    char c1 = PrivacyKeysetObject.charTable[i + d];
                    Map u;
                    Long l;
                    try {
                        Object[] os1 = {(int) c1};
                        u = ReflectionCache.methodCache;
                        Object o = u.get(-1686882066);
                        if (o == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class c2 = (Class) ReflectionCache.loadClass((char) ((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 47458),
                                    1149 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    18 - TextUtils.indexOf("", '0', 0, 0));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            Object[] os2 = new Object[1];
                            decodeAsciiB(b, b1, (byte) b1, os2);
                            o = c2.getMethod((String) os2[0], int.class);
                            u.put(-1686882066, o);
                        }
                        l = (Long) ((Method) o).invoke(null, os1);
                        l.longValue();
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    long l1 = cursor.index;
                    long d1 = PrivacyKeysetObject.seedLong;
                    long longValue;
                    try {
                        Object[] os1 = new Object[4];
                        os1[3] = (int) c;
                        os1[2] = d1;
                        os1[1] = l1;
                        os1[0] = l;
                        Object o = u.get(-489853958);
                        if (o == null) {
                            Class c2 = (Class) ReflectionCache.loadClass((char) (58377 - Color.argb(0, 0, 0, 0)),
                                    1021 - ExpandableListView.getPackedPositionType(0L),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 18);
                            // Same key-index derivation as in the other branch, giving
                            // decodeAsciiB the arguments (2, 0, 0).
                            byte b = (byte) (stringTableBKeyIndex & 3);
                            byte b1 = (byte) (b - 2);
                            Object[] os2 = new Object[1];
                            decodeAsciiB(b, b1, (byte) b1, os2);
                            String s = (String) os2[0];
                            Class[] cs = new Class[4];
                            Class<Long> c3 = long.class;
                            cs[0] = c3;
                            cs[1] = c3;
                            cs[2] = c3;
                            cs[3] = int.class;
                            o = c2.getMethod(s, cs);
                            u.put(-489853958, o);
                        }
                        longValue = (Long) ((Method) o).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break;
                    }
                    ls[d] = longValue;
                    try {
                        Object[] os1 = new Object[2];
                        os1[1] = cursor;
                        os1[0] = cursor;
                        Object o = u.get(-1271829362);
                        if (o == null) {
                            char c2 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            int i3 = 1286 - TextUtils.getOffsetAfter("", 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class c3 = (Class) ReflectionCache.loadClass(c2, i3,
                                    28 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                            byte b = (byte) 1;
                            byte b1 = (byte) (b - 1);
                            Object[] os2 = new Object[1];
                            decodeAsciiB(b, b1, (byte) b1, os2);
                            o = c3.getMethod((String) os2[0], Object.class, Object.class);
                            u.put(-1271829362, o);
                        }
                        ((Method) o).invoke(null, os1);
                        continue;
                    } catch (Throwable e1) {
                        e = e1;
                    }
                }
                // Reached when any reflective step failed. e holds that throwable.
                break;
            }
            // Unwraps once, so a wrapped reflective failure surfaces as its cause.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a (1 - b * 4)-byte string that starts at i + 71 and adds stringTableB[k] for each
     * later byte, with k rising from 4 - b1 * 3. b = 0 yields one byte and b = -1 yields five.
     * Every call in this class passes 0 for b and b1, so building the name does not read
     * stringTableB.
     */
    private static void decodeAsciiB(int i, byte b, byte b1, Object[] os) {
        int i1 = i + 71;
        byte[] bs = stringTableB;
        int i2 = 4 - b1 * 3;
        int i3 = b * 4;
        byte[] bs1 = new byte[1 - i3];
        int i4 = 0 - i3;
        int i5;
        // Without a table, the start value is shifted by the start index and the index steps one
        // on.
        if (bs == null) {
            i1 += i2;
            i2++;
            i5 = 0;
        } else {
            i5 = 0;
        }
        while (true) {
            bs1[i5] = (byte) i1;
            int i6 = i5 + 1;
            // The index check follows the write, so the last position i4 is filled before
            // returning.
            if (i5 == i4) {
                os[0] = new String(bs1, 0);
                return;
            }
            i1 += bs[i2];
            i2++;
            i5 = i6;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. Callers write throw
        // sneakyThrow(...) so the compiler sees a throw statement.
        throw (T) thrown;
    }
}

/*
 * Holds the outcome of an application selection (the selected application, its diversifier and the
 * hash and encryption algorithms), handed back through plain accessors, and adds a static
 * checkCapability routine with private string builders. checkCapability runs a chain of reflective
 * probes on the given Context, on a candidate set and on platform properties, then packs the
 * input, a possibly XOR-altered copy of it and a code from a reflectively resolved helper into a
 * four-slot array. The names for those probes come from decodeString and decodeName, which read
 * the static byte tables set up by the static initializer, and from decryptString, which passes
 * characters through helpers that share one DecodeState2. Resolved Method objects are kept in
 * ReflectionCache.methodCache under integer keys, so later calls reuse them. checkCapability, the
 * accessors and toString also step the shared lastSequence and nextSequence counters.
 */
package com.assaabloy.seos.access.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.FirebaseVersionExtractor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.crypto.EncryptionAlgorithm;
import com.assaabloy.seos.access.crypto.HashAlgorithm;
import com.crypto.decode.DecodeState2;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * Contains information about the selection of an application.
 *
 */
public class SelectionResult {
  /**
   * Byte table that decodeString reads from. checkCapability derives decodeString's arguments from
   * its length and, in one place, from its second byte.
   */
  private static byte[] encodedBytesA;
  /**
   * Starts at 0 in the static block, but initEncodedBytesA then sets it to 6. checkCapability
   * subtracts 3 from it to build the base of one decodeString call.
   */
  private static int encodedOffsetA;
  /**
   * Byte table read by decodeName. It has to be set before decodeName goes past its first
   * character.
   */
  private static byte[] encodedBytesB;
  private static int encodedOffsetB;
  /**
   * Paired with decryptStep. Each decryptString call derives one from the other as (value +
   * constant) % 128, which keeps both in 0..127.
   */
  private static int decryptCounter;
  private static int decryptStep;
  /**
   * Shared counters stepped by checkCapability, the accessors and toString. Every update adds a
   * positive constant to a value already in 0..127 and takes % 128, so both stay in 0..127. The
   * static block starts them at 0 and 1.
   */
  private static int lastSequence;
  private static int nextSequence;
  /**
   * Assigned only in the static block. decryptString XORs it with a second constant to get the
   * fixed mask applied to every decoded value.
   */
  private static long keyMask;
  /**
   * The four instance fields are set once by the constructor and handed back unchanged by the
   * accessor of the same name. The instance holds no other state.
   */
  private final Oid selectedAdf;
  private final Diversifier diversifier;
  private final HashAlgorithm hashAlgorithm;
  private final EncryptionAlgorithm encryptionAlgorithm;

  static {
    // The static block runs once when the class loads, before any decode helper can run. Because
    // initEncodedBytesA is called after this assignment, encodedOffsetA ends up as 6, not 0.
    encodedOffsetA = 0;
    encodedBytesB = null;
    initEncodedBytesB();
    decryptCounter = 0;
    decryptStep = 1;
    initEncodedBytesA();
    lastSequence = 0;
    nextSequence = 1;
    keyMask = -6008884738787450786L;
  }

  /**
   * Stores the four references as given, with no null check. A null argument only surfaces when
   * that value is used, for example when toString prints it as "null".
   */
  public SelectionResult(EncryptionAlgorithm encryptionAlgorithm, HashAlgorithm hashAlgorithm,
      Oid selectedAdf, Diversifier diversifier) {
    this.selectedAdf = selectedAdf;
    this.diversifier = diversifier;
    this.hashAlgorithm = hashAlgorithm;
    this.encryptionAlgorithm = encryptionAlgorithm;
  }

  /**
   * Returns a four-element array: the input, a possibly altered copy of it, null, and the code
   * returned by the reflectively resolved check method.
   */
  public static Object[] checkCapability(Context context, int input, int selector) {
    // Every throwable, including the causes re-raised inside, reaches the outer catch and leaves
    // through rethrow, so checked exceptions escape without being declared.
    try {
      // On the non-null path, nextSequence is written again before anything reads it, so this
      // value only stands when context is null. For example, lastSequence 40 gives 3 here ((40 +
      // 91) % 128) and then 1 on the later write ((40 + 89) % 128).
      int sequence = SelectionResult.lastSequence;
      SelectionResult.nextSequence = (sequence + 91) % 128;
      Throwable failure;
      failed: {
        // A null context skips every platform probe. result[1] keeps the input, and the helper
        // receives 0 as its second argument.
        if (context == null) {
          Object[] result = new Object[4];
          // Slots 0, 1 and 3 are one-element int arrays that the caller reads, and slot 2 is null
          // on every return path. Checked path by path, the helper's second argument is 16 exactly
          // when result[1] differs from input, and 0 otherwise.
          int[] first = (int[]) (result[0] = new int[1]);
          int[] second = (int[]) (result[1] = new int[1]);
          result[3] = new int[1];
          ((int[]) first)[0] = input;
          ((int[]) second)[0] = input;
          result[2] = null;
          // mixed depends only on input and becomes the helper's third argument. Each return path
          // computes its own mixed with different constants.
          int mixed = (~(input | 0x266c3572) | 0xf8acabe6) * 70
              + (~(0xfeecbff6 | input) * 70 + ((~(0xdec09e94 | input) | 0x202c2162) * -140 - 1642588998));
          int intValue;
          try {
            Object[] args = new Object[3];
            args[2] = mixed;
            args[1] = 0;
            args[0] = selector;
            // The helper is looked up under key -92680163 in the shared cache. The first caller
            // resolves the class and the name and stores the Method, and every other path that
            // checks the same key reuses it.
            Map cache = ReflectionCache.methodCache;
            Object method = cache.get(-92680163);
            if (method == null) {
              Class owner = (Class) ReflectionCache.resolveClass((char) Gravity.getAbsoluteGravity(0, 0),
                  (KeyEvent.getMaxKeyCode() >> 16) + 1843,
                  (ViewConfiguration.getFadingEdgeLength() >> 16) + 20);
              // The method name comes from decodeString. Its base is the table length cast to
              // byte, so lengths above 127 wrap, and its start and count are both four less than
              // that base.
              byte length = (byte) encodedBytesA.length;
              byte offset = (byte) (length - 4);
              Object[] name = new Object[1];
              decodeString(length, offset, (byte) offset, name);
              String methodName = (String) name[0];
              Class[] types = new Class[3];
              Class<Integer> intType = int.class;
              types[0] = intType;
              types[1] = intType;
              types[2] = intType;
              // getMethod with three int.class parameter types matches only a public (int, int,
              // int) method. Because it is invoked with a null receiver, that method must also be
              // static.
              method = owner.getMethod(methodName, types);
              cache.put(-92680163, method);
            }
            // The result is cast to Integer and unboxed. A null or non-Integer return throws, and
            // the exception is stored in failure like any other helper failure.
            intValue = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            // A helper failure is kept in failure and leaves the labeled block. The code after the
            // block unwraps its cause before rethrowing.
            failure = thrown;
            break failed;
          }
          ((int[]) result[3])[0] = intValue;
          return result;
        }
        sequence += 89;
        SelectionResult.nextSequence = sequence % 128;
        int inverted;
        int complement;
        Object reflectedInfo;
        try {
          // -(-x) is x, so zeroSize is just View.resolveSize(0, 0).
          int zeroSize = -(-View.resolveSize(0, 0));
          Object[] className = new Object[1];
          // (a ^ b) + ((a & b) << 1) equals a + b, so the key passed here is zeroSize + 0xd88f.
          decryptString("",
              (zeroSize ^ 0xd88f) + ((zeroSize & 0xd88f) << 1), className);
          // The decrypted class name is loaded with Class.forName. A no-argument method, named by
          // a second decrypted string, is then called on the context.
          Class<?> infoClass = Class.forName((String) className[0]);
          long elapsedRealtime = SystemClock.elapsedRealtime();
          // sign is the negated signum of the elapsed realtime, which is -1 for any positive
          // uptime. sign and input both feed the mask arithmetic below, so the second key also
          // depends on input.
          int sign = -(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
          int base = sign * 765 - 6431724;
          inverted = ~input;
          int notEither = ~(inverted ^ sign | inverted & sign);
          int scaledA = -(-((notEither | 0x1074) * 764));
          int sumA = (base ^ scaledA) + ((scaledA & base) << 1);
          int notSign = ~sign;
          int maskA = ~(notSign & 0x1074 | notSign ^ 0x1074);
          complement = ~input;
          int maskB = ~(complement ^ 0x1074 | complement & 0x1074);
          int scaledB = -(-((maskA & maskB | maskA ^ maskB) * -1528));
          int maskC = ~(notSign | 0x1074);
          int maskD = ~(~0x1074 & sign | 0xffffef8b ^ sign);
          int maskE = maskC & maskD | maskC ^ maskD;
          Object[] methodName = new Object[1];
          decryptString("",
              (sumA ^ scaledB) + ((sumA & scaledB) << 1) - ~((maskE & notEither | maskE ^ notEither) * 764) - 1,
              methodName);
          // Passing null as the parameter types and as the arguments selects and calls a
          // no-argument method, with context as the receiver.
          reflectedInfo = infoClass.getMethod((String) methodName[0], null).invoke(context, null);
        } catch (Throwable thrown) {
          // Reflection wraps exceptions thrown by the target method. Throwing the cause instead
          // hands callers the original exception. Unlike helper failures, this bypasses the failed
          // label and goes straight to the outer catch.
          Throwable cause = thrown.getCause();
          if (cause != null) {
            throw cause;
          }
          throw thrown;
        }
        int flingShift = -(ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int flingScaled = flingShift * 51;
        int partA = ((flingScaled | 0xffeb5741) << 1) - (flingScaled ^ 0xffeb5741);
        int partB = (flingShift | input) * -50;
        // (partA & partB) + (partB | partA) equals partA + partB, and partA, of the form ((x | c)
        // << 1) - (x ^ c), equals flingScaled + 0xffeb5741. The identity a + b = 2(a | b) - (a ^
        // b) recurs throughout this method.
        int sumB = (partA & partB) + (partB | partA);
        int notFling = ~flingShift;
        int maskF = notFling & ~0x6bef | notFling ^ 0xffff9410;
        int maskG = ~(maskF & input | maskF ^ input);
        int maskH = 0xffff9410 ^ inverted | ~0x6bef & inverted;
        int maskI = ~(maskH & flingShift | maskH ^ flingShift);
        int scaledC = (maskG & maskI | maskG ^ maskI) * 50;
        int maskJ = ~(0xffff9410 ^ inverted | ~0x6bef & inverted);
        int maskK = ~(0xffff9410 ^ flingShift | ~0x6bef & flingShift);
        int maskL = maskJ & maskK | maskJ ^ maskK;
        int maskM = ~(flingShift & complement | complement ^ flingShift);
        Object[] className = new Object[1];
        decryptString("",
            (maskM & maskL | maskL ^ maskM) * 50 + ((sumB ^ scaledC) + ((scaledC & sumB) << 1)), className);
        Class<?> infoClass = Class.forName((String) className[0]);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // Because ~x is -x - 1, fieldKey works out to 42556 plus the signum of
        // elapsedRealtimeNanos.
        int fieldKey = 42555 - ~-(-(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        Object[] fieldName = new Object[1];
        decryptString("", fieldKey, fieldName);
        Object[] result;
        // Reads a public int field from the object returned by the context call and tests the bit
        // with value 2. When the bit is set, result[1] is altered and the method returns at the
        // check below. When it is clear, the method goes on to the candidate probes.
        if ((infoClass.getField((String) fieldName[0]).getInt(reflectedInfo) & 2) != 0) {
          // step is (nextSequence + 57) % 128, and nextSequence then becomes (step + 77) % 128 by
          // the same a + b identity. For example, nextSequence 100 gives step 29 and a new
          // nextSequence of 106.
          int step = (SelectionResult.nextSequence + 57) % 128;
          SelectionResult.lastSequence = step;
          SelectionResult.nextSequence = ((step ^ 0x4d) + ((step & 0x4d) << 1)) % 128;
          result = new Object[4];
          int[] first = (int[]) (result[0] = new int[1]);
          // result[1] gets input ^ 1, which flips the lowest bit: 6 becomes 7 and 7 becomes 6. The
          // helper's second argument is 16 on this path.
          int[] second = (int[]) (result[1] = new int[1]);
          result[3] = new int[1];
          ((int[]) first)[0] = input;
          ((int[]) second)[0] = input ^ 1;
          result[2] = null;
          int mixed = (~(0xc7dd440c | input) | ~(0x3af7ffff | complement)) * 765
              + ((~(0xc7dd440c | complement) | 0x8021813) * 1530
              + ((~(0xf7fde7ec | complement) | ~(0xcfdf5c1f | input) | ~(0x3af7ffff | input)) * 765
              - 831809295));
          int intValue;
          try {
            Object[] args = new Object[3];
            args[2] = mixed;
            args[1] = 16;
            args[0] = selector;
            Map cache = ReflectionCache.methodCache;
            Object method = cache.get(-92680163);
            if (method == null) {
              char key = (char) KeyEvent.keyCodeFromString("");
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              Class owner = (Class) ReflectionCache.resolveClass(key,
                  (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1842,
                  19 - ImageFormat.getBitsPerPixel(0));
              byte length = (byte) encodedBytesA.length;
              byte offset = (byte) (length - 4);
              Object[] name = new Object[1];
              decodeString(length, offset, (byte) offset, name);
              String methodName = (String) name[0];
              Class[] types = new Class[3];
              Class<Integer> intType = int.class;
              types[0] = intType;
              types[1] = intType;
              types[2] = intType;
              method = owner.getMethod(methodName, types);
              cache.put(-92680163, method);
            }
            intValue = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break failed;
          }
          ((int[]) result[3])[0] = intValue;
        } else {
          // On the clear-bit path result[1] equals the input, so the test below does not return
          // and control moves on to the candidate checks.
          SelectionResult.nextSequence = (SelectionResult.lastSequence + 57) % 128;
          result = new Object[4];
          int[] first = (int[]) (result[0] = new int[1]);
          int[] second = (int[]) (result[1] = new int[1]);
          result[3] = new int[1];
          ((int[]) first)[0] = input;
          ((int[]) second)[0] = input;
          result[2] = null;
          int mixed = (~(0xda1da136 | complement) | 0x20a00ac0 | ~(0x25f7decb | input)) * 168
              + (~(0xfabdabf6 | input) * 168 + ((~(0x20b58ac2 | complement) | 0x5425409) * 168 - 1614696426));
          int intValue;
          try {
            Object[] args = new Object[3];
            args[2] = mixed;
            args[1] = 0;
            args[0] = selector;
            Map cache = ReflectionCache.methodCache;
            Object method = cache.get(-92680163);
            if (method == null) {
              char key = (char) Drawable.resolveOpacity(0, 0);
              int index = View.resolveSize(0, 0) + 1843;
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              Class owner = (Class) ReflectionCache.resolveClass(key, index,
                  (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 20);
              byte length = (byte) encodedBytesA.length;
              byte offset = (byte) (length - 4);
              Object[] name = new Object[1];
              decodeString(length, offset, (byte) offset, name);
              String methodName = (String) name[0];
              Class[] types = new Class[3];
              Class<Integer> intType = int.class;
              types[0] = intType;
              types[1] = intType;
              types[2] = intType;
              method = owner.getMethod(methodName, types);
              cache.put(-92680163, method);
            }
            intValue = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break failed;
          }
          ((int[]) result[3])[0] = intValue;
        }
        // Only the set-bit branch changes result[1], so only that branch returns here.
        if (((int[]) result[1])[0] != input) {
          return result;
        }
        Map cache;
        Set candidates;
        try {
          // A second cached helper, under key -1309175216, takes no arguments and returns the Set
          // used as candidates. Its name is decoded from the same length-based arguments as the
          // int helper's name.
          cache = ReflectionCache.methodCache;
          Object method = cache.get(-1309175216);
          if (method == null) {
            Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "", 0, 0),
                ExpandableListView.getPackedPositionType(0L) + 1530,
                18 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
            byte length = (byte) encodedBytesA.length;
            byte offset = (byte) (length - 4);
            Object[] name = new Object[1];
            decodeString(length, offset, (byte) offset, name);
            method = owner.getMethod((String) name[0], null);
            cache.put(-1309175216, method);
          }
          candidates = (Set) ((Method) method).invoke(null, null);
        } catch (Throwable thrown) {
          failure = thrown;
          break failed;
        }
        char scrollKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        float pointLength = PointF.length(0.0F, 0.0F);
        // The resolved class's second argument is 1529 plus the signum of the elapsed realtime.
        // PointF.length(0, 0) is 0, so the third argument is 18.
        Class checkedClass = (Class) ReflectionCache.resolveClass(scrollKey,
            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1529,
            18 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
        byte[] bytes = encodedBytesA;
        // This field name uses the negated second table byte as its base, and two less than that
        // as both start and count. The table must therefore hold at least two bytes.
        byte lead = (byte) -bytes[1];
        byte trail = (byte) (lead - 2);
        Object[] checkedName = new Object[1];
        decodeString(lead, trail, (byte) trail, checkedName);
        notFound: {
          // The containsFieldValue helper is asked about a named field of checkedClass against the
          // candidates. If it returns false, a second class is tried, with a name decoded from the
          // table length. A true from either check leads to the API-level test, and two falses
          // skip it.
          if (!FirebaseVersionExtractor.containsFieldValue(checkedClass, (String) checkedName[0], null, candidates)) {
            Class otherClass = (Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("", 0, 0),
                1530 - Drawable.resolveOpacity(0, 0), KeyEvent.keyCodeFromString("") + 18);
            byte length = (byte) bytes.length;
            byte offset = (byte) (length - 4);
            Object[] otherName = new Object[1];
            decodeString(length, offset, (byte) offset, otherName);
            if (!FirebaseVersionExtractor.containsFieldValue(otherClass, (String) otherName[0], null, candidates)) {
              break notFound;
            }
          }
          // Only on API level 30 does a positive lookup return here, with result[1] unchanged and
          // helper argument 0. On other levels control falls through to the property checks.
          if (Build.VERSION.SDK_INT == 30) {
            int current = SelectionResult.lastSequence;
            // ((x | 0x77) << 1) - (x ^ 0x77) equals x + 119, so lastSequence 20 gives nextSequence
            // 11 (139 % 128).
            SelectionResult.nextSequence = (((current | 0x77) << 1) - (current ^ 0x77)) % 128;
            Object[] earlyResult = new Object[4];
            int[] first = (int[]) (earlyResult[0] = new int[1]);
            int[] second = (int[]) (earlyResult[1] = new int[1]);
            earlyResult[3] = new int[1];
            ((int[]) first)[0] = input;
            ((int[]) second)[0] = input;
            earlyResult[2] = null;
            int notMasked = ~(input | 0x282bb02);
            int mixed = (notMasked | 0x280004) * 658 + ((0x28a206 | notMasked) * -658 + 114113834);
            int intValue;
            try {
              Object[] args = new Object[3];
              args[2] = mixed;
              args[1] = 0;
              args[0] = selector;
              // cache here is the same shared map fetched for the candidate lookup, so the int
              // helper may already be resolved.
              Object method = cache.get(-92680163);
              if (method == null) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class owner = (Class) ReflectionCache.resolveClass((char) (1
                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                    1891 - AndroidCharacter.getMirror('0'),
                    20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                byte length = (byte) bytes.length;
                byte offset = (byte) (length - 4);
                Object[] name = new Object[1];
                decodeString(length, offset, (byte) offset, name);
                String methodName = (String) name[0];
                Class[] types = new Class[3];
                Class<Integer> intType = int.class;
                types[0] = intType;
                types[1] = intType;
                types[2] = intType;
                method = owner.getMethod(methodName, types);
                cache.put(-92680163, method);
              }
              intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break failed;
            }
            ((int[]) earlyResult[3])[0] = intValue;
            return earlyResult;
          }
        }
        // matched is set on every exit from the decided block. At API 33 or below it comes from a
        // string comparison, above 33 from a long-valued test, and it is false when either probe
        // throws an Exception.
        boolean matched;
        decided: {
          errored: {
            Exception error;
            newerSdk: {
              try {
                // Above API level 33 the code jumps to the long-valued probe. Otherwise it reads a
                // string property.
                if (Build.VERSION.SDK_INT > 33) {
                  break newerSdk;
                }
                int offsetAfter = -(-TextUtils.getOffsetAfter("", 0));
                Object[] propertyName = new Object[1];
                // By the 2(a | b) - (a ^ b) identity, the key passed here is offsetAfter + 0xe08f.
                decryptString("",
                    ((offsetAfter | 0xe08f) << 1) - (offsetAfter ^ 0xe08f), propertyName);
                String name = (String) propertyName[0];
                Object propertyValue;
                try {
                  Object[] args = {name};
                  // A static helper taking one String, cached under 750495215. Its name comes from
                  // decodeString with base encodedOffsetA - 3 (3 after the static block) and with
                  // start and count both 0.
                  Object method = cache.get(750495215);
                  if (method == null) {
                    char key = (char) (15698 - ExpandableListView.getPackedPositionGroup(0L));
                    int index = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1642;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class owner = (Class) ReflectionCache.resolveClass(key, index,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17);
                    byte length = (byte) (encodedOffsetA - 3);
                    byte offset = (byte) (length - 3);
                    Object[] methodName = new Object[1];
                    decodeString(length, offset, (byte) offset, methodName);
                    method = owner.getMethod((String) methodName[0], String.class);
                    cache.put(750495215, method);
                  }
                  propertyValue = ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                  // Exceptions re-raised here are caught at the Exception handler below and turn
                  // into matched = false. Other throwables, such as Errors, escape to the outer
                  // catch.
                  Throwable cause = thrown.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw thrown;
                }
                int cacheSize = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                Object[] expected = new Object[1];
                // (a & b) + (a | b) equals a + b, so the key is cacheSize + 0x843b.
                decryptString("", (cacheSize & 0x843b) + (cacheSize | 0x843b), expected);
                // If the property value is null, calling equals on it throws NullPointerException,
                // which is caught below and gives matched = false.
                matched = propertyValue.equals((String) expected[0]);
              } catch (Exception thrown) {
                error = thrown;
                break errored;
              }
              // After the comparison runs, nextSequence becomes (lastSequence + 111) % 128
              // whatever the comparison returned.
              SelectionResult.nextSequence = (SelectionResult.lastSequence + 111) % 128;
              break decided;
            }
            int nextValue = SelectionResult.nextSequence;
            // (a ^ b) + ((a & b) << 1) equals a + b, so lastSequence becomes (nextSequence + 43) %
            // 128.
            SelectionResult.lastSequence = ((nextValue ^ 0x2b) + ((nextValue & 0x2b) << 1)) % 128;
            long longValue;
            try {
              int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
              int partial = packedPositionGroup * 370 - -17677490
                  - ~-(-((packedPositionGroup ^ 0xbaa1 | packedPositionGroup & 0xbaa1 | complement) * -369))
                  - 1;
              int notGroup = ~packedPositionGroup;
              int neither = ~(inverted | notGroup);
              int scaled = -(-((neither & 0xbaa1 | neither ^ 0xbaa1) * -369));
              int combined = ~(~0xbaa1 & packedPositionGroup | 0xffff455e ^ packedPositionGroup)
                  | ~(packedPositionGroup | input);
              int either = notGroup ^ complement | notGroup & complement;
              int remainder = ~(either & 0xbaa1 | either ^ 0xbaa1);
              Object[] propertyName = new Object[1];
              // The key combines packedPositionGroup and input through the same add-by-bitwise
              // identities, so, as on the older-SDK path, the property name depends on input.
              decryptString("",
                  ((partial | scaled) << 1) - (scaled ^ partial) - ~-(-((combined & remainder | combined ^ remainder) * 369))
                      - 1, propertyName);
              String name = (String) propertyName[0];
              try {
                Object[] args = {name};
                // A static helper taking one String and returning a Long, cached under 2028288649.
                // Its name is decoded with base, start and count all 0, so decodeString returns a
                // single character.
                Object method = cache.get(2028288649);
                if (method == null) {
                  Class owner = (Class) ReflectionCache.resolveClass(
                      (char) ((ViewConfiguration.getTapTimeout() >> 16) + 64511),
                      1454 - (ViewConfiguration.getScrollBarSize() >> 8), Color.red(0) + 19);
                  byte length = (byte) 0;
                  byte offset = (byte) length;
                  Object[] methodName = new Object[1];
                  decodeString(length, offset, (byte) offset, methodName);
                  method = owner.getMethod((String) methodName[0], String.class);
                  cache.put(2028288649, method);
                }
                // The Long result is unboxed into longValue. A null return throws
                // NullPointerException, which the Exception handler turns into matched = false.
                longValue = (Long) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw thrown;
              }
            } catch (Exception thrown) {
              error = thrown;
              break errored;
            }
            // XOR with allBits (-1) is bitwise NOT. mixed combines longValue and input in 64-bit
            // arithmetic, so the test below depends on both.
            long constant = -453013614;
            long allBits = -1;
            long notConstant = constant ^ allBits;
            long inputBits = input;
            long notEither = (notConstant | inputBits) ^ allBits;
            long factor = 140;
            long notValue = longValue ^ allBits;
            long notInput = inputBits ^ allBits;
            long mixed = factor * ((notValue | notInput | constant) ^ allBits
                | ((notConstant | notInput | longValue) ^ allBits | (notConstant | notValue | inputBits) ^ allBits))
                + ((notEither | (notValue | inputBits) ^ allBits) * factor
                + (-280 * ((notConstant | longValue) ^ allBits | notEither) + (-139 * longValue + 141 * constant)))
                + 1109325019;
            // The upper 32 bits of mixed are ANDed with one input-derived mask and the lower 32
            // bits with another, and the two results are ORed. matched is set only when that OR
            // equals exactly 1.
            if (((int) (mixed >> 32) & (0x4ee7bcde | input) * 220 + ((~(0x6e298dc | complement) | 0x4ec7bcce) * -440
                + ((~(0x4ee7bcde | complement) | 0x6c298cc) * 220 + 513096098)) | (int) mixed & (input | 0x4210200)
                * 54 + ((~(0x8c23a3c4 | input) | 0x4210200 | ~(0x73dc5c3b | complement)) * 54
                + ((~(0x36794e1a | complement) | 0x41841021) * -108 + 530852815))) == 1) {
              int current = SelectionResult.lastSequence;
              // These two steps add 83 and 41 to lastSequence, by the identity used above, before
              // taking % 128.
              SelectionResult.nextSequence = (((current | 0x53) << 1) - (current ^ 0x53)) % 128;
              matched = true;
              break decided;
            }
            int current = SelectionResult.lastSequence;
            SelectionResult.nextSequence = (((current | 0x29) << 1) - (current ^ 0x29)) % 128;
          }
          // Reached from either errored break, so any Exception from either probe makes matched
          // false.
          matched = false;
        }
        // (matched ? 49 : 23) != 49 is simply !matched. A failed match returns with result[1]
        // unchanged and helper argument 0.
        if ((matched ? 49 : 23) != 49) {
          Object[] earlyResult = new Object[4];
          int[] first = (int[]) (earlyResult[0] = new int[1]);
          int[] second = (int[]) (earlyResult[1] = new int[1]);
          earlyResult[3] = new int[1];
          ((int[]) first)[0] = input;
          ((int[]) second)[0] = input;
          earlyResult[2] = null;
          int mixed = (0xc066 | ~(0x52fec6f | complement)) * 449
              + ((~(input | 0x52fec6f) | 0xc066) * 449 + 462921386);
          int intValue;
          try {
            Object[] args = new Object[3];
            args[2] = mixed;
            args[1] = 0;
            args[0] = selector;
            Map methods = ReflectionCache.methodCache;
            Object method = methods.get(-92680163);
            if (method == null) {
              long elapsedRealtimeNanosNow = SystemClock.elapsedRealtimeNanos();
              long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
              Class owner = (Class) ReflectionCache.resolveClass((char) ((elapsedRealtimeNanosNow < 0L ? -1
                  : elapsedRealtimeNanosNow == 0L ? 0 : 1) - 1),
                  1844 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                  20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
              byte length = (byte) encodedBytesA.length;
              byte offset = (byte) (length - 4);
              Object[] name = new Object[1];
              decodeString(length, offset, (byte) offset, name);
              String methodName = (String) name[0];
              Class[] types = new Class[3];
              Class<Integer> intType = int.class;
              types[0] = intType;
              types[1] = intType;
              types[2] = intType;
              method = owner.getMethod(methodName, types);
              methods.put(-92680163, method);
            }
            intValue = (Integer) ((Method) method).invoke(null, args);
          } catch (Throwable thrown) {
            failure = thrown;
            break failed;
          }
          ((int[]) earlyResult[3])[0] = intValue;
          return earlyResult;
        }
        Object[] finalResult = new Object[4];
        int[] first = (int[]) (finalResult[0] = new int[1]);
        int[] second = (int[]) (finalResult[1] = new int[1]);
        // result[1] becomes input ^ 0xa, because ~(a & b) & (a | b) is a XOR b. For example, 5
        // becomes 15 and 12 becomes 6. The helper's second argument is 16 on this path.
        finalResult[3] = new int[1];
        ((int[]) first)[0] = input;
        ((int[]) second)[0] = ~(input & 0xa) & (input | 0xa);
        finalResult[2] = null;
        int mixed = (0x22943c3b | input) * 104
            + (~(0xe29cbffb | complement) * -104 + ((~(0x1d676834 | input) | 0x2290140b) * 104 - 352931434));
        int intValue;
        try {
          Object[] args = new Object[3];
          args[2] = mixed;
          args[1] = 16;
          args[0] = selector;
          Map methods = ReflectionCache.methodCache;
          Object method = methods.get(-92680163);
          if (method == null) {
            Class owner = (Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                (ViewConfiguration.getEdgeSlop() >> 16) + 1843, AndroidCharacter.getMirror('0') - 28);
            byte length = (byte) encodedBytesA.length;
            byte offset = (byte) (length - 4);
            Object[] name = new Object[1];
            decodeString(length, offset, (byte) offset, name);
            String methodName = (String) name[0];
            Class[] types = new Class[3];
            Class<Integer> intType = int.class;
            types[0] = intType;
            types[1] = intType;
            types[2] = intType;
            method = owner.getMethod(methodName, types);
            methods.put(-92680163, method);
          }
          intValue = (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break failed;
        }
        ((int[]) finalResult[3])[0] = intValue;
        // Only this path steps the counters after the helper call, setting nextSequence to
        // (lastSequence + 89) % 128.
        SelectionResult.nextSequence = (SelectionResult.lastSequence + 89) % 128;
        return finalResult;
      }
      // A stored helper failure is usually the reflection wrapper, so its cause is thrown when
      // present, and the wrapper itself only when there is none.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      // rethrow never returns. The throw keyword only satisfies the compiler's need for a return
      // or throw here.
      throw rethrow(thrown);
    }
  }

  /** Builds a string from the first encoded byte table. */
  private static void decodeString(int base, int start, int count, Object[] out) {
    // The first character is base + 97. Each later character subtracts the next table byte from
    // the running value.
    int current = base + 97;
    // count must be 0 or negative, because the result has 1 - 3*count characters. For example,
    // count -2 gives 7 characters built from six table bytes starting at index 3*start + 4, while
    // count 0 gives only base + 97 and reads no byte.
    int tripled = count * 3;
    int position = start * 3 + 4;
    byte[] source = encodedBytesA;
    byte[] decoded = new byte[1 - tripled];
    // last is the final index to be written. Both the first write and the loop stop once the index
    // they just filled equals it.
    int last = 0 - tripled;
    done: {
      int delta;
      int next;
      if (source == null) {
        delta = last;
        next = 0;
      } else {
        int index = 0;
        // The byte cast keeps the low 8 bits of current, so the running value can go past a byte's
        // range without harm.
        decoded[index] = (byte) current;
        next = index + 1;
        if (index == last) {
          break done;
        }
        delta = source[position];
      }
      while (true) {
        current += -delta;
        position++;
        int index = next;
        decoded[index] = (byte) current;
        next = index + 1;
        if (index == last) {
          break;
        }
        delta = source[position];
      }
    }
    // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte b to the char b &
    // 0xff, in 0..255.
    out[0] = new String(decoded, 0);
  }

  /** Decodes a character string through the reflectively resolved decoding helpers. */
  private static void decryptString(String encoded, int key, Object[] out) {
    try {
      // decryptCounter becomes (decryptStep + 95) % 128 on every call.
      int step = decryptStep + 95;
      decryptCounter = step % 128;
      if (step % 2 != 0) {
        throw null;
      }
      // A null encoded gives a null array. The NullPointerException at chars.length then leaves
      // through rethrow.
      char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
      // One DecodeState2, seeded with key, is passed to every helper call, so each decoded
      // character depends on the key and on the calls before it.
      DecodeState2 state = new DecodeState2();
      state.seed = key;
      int length = chars.length;
      long[] values = new long[length];
      state.index = 0;
      Throwable failure;
      // The first pass turns each character into a long through the helper cached under 19467782,
      // then calls the helper cached under 839647612. Neither pass increments state.index itself,
      // so progress depends on that helper changing it.
      while (true) {
        int index = state.index;
        if (index >= chars.length) {
          char[] decoded = new char[length];
          // state.index is reset so the second pass, which turns the stored longs into chars,
          // starts again from the first position.
          state.index = 0;
          while (true) {
            int position = state.index;
            if (position >= chars.length) {
              out[0] = new String(decoded);
              return;
            }
            // (char) (int) keeps only the low 16 bits of the stored long.
            decoded[position] = (char) (int) values[position];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Map cache = ReflectionCache.methodCache;
              // Key 839647612 is shared by both passes. Whichever pass reaches it first resolves
              // and caches the static (Object, Object) helper.
              Object method = cache.get(839647612);
              if (method == null) {
                Class owner = (Class) ReflectionCache.resolveClass(
                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                    1006 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    15 - (ViewConfiguration.getLongPressTimeout() >> 16));
                byte lead = (byte) 0;
                byte trail = (byte) lead;
                Object[] name = new Object[1];
                // With base, count and start all 0, decodeName returns a one-character name and
                // reads no table byte.
                decodeName(lead, trail, (byte) trail, name);
                method = owner.getMethod((String) name[0], Object.class, Object.class);
                cache.put(839647612, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
            // The second pass steps decryptStep to (decryptCounter + 51) % 128, and the first pass
            // uses + 65.
            decryptStep = (decryptCounter + 51) % 128;
          }
          break;
        }
        decryptStep = (decryptCounter + 65) % 128;
        char ch = chars[index];
        Map cache;
        long longValue;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          // The char is widened to int and boxed to match the helper's int parameter.
          args[0] = (int) ch;
          cache = ReflectionCache.methodCache;
          Object method = cache.get(19467782);
          if (method == null) {
            char classKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
            int classIndex = 2233 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            float complexToFloat = TypedValue.complexToFloat(0);
            method = ((Class) ReflectionCache.resolveClass(classKey, classIndex,
                19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                .getMethod("", int.class, Object.class, Object.class);
            cache.put(19467782, method);
          }
          // The result is cast to Long and unboxed. A null return throws, and the exception ends
          // in the cause-unwrapping throw below.
          longValue = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        // keyMask never changes after class initialization, so every character's long is XORed
        // with the same 64-bit mask.
        values[index] = longValue ^ (keyMask ^ 0x2c16bbe08905f4efL);
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          Object method = cache.get(839647612);
          if (method == null) {
            Class owner = (Class) ReflectionCache.resolveClass((char) TextUtils.getOffsetAfter("", 0),
                -16776210 - Color.rgb(0, 0, 0), Color.alpha(0) + 15);
            byte lead = (byte) 0;
            byte trail = (byte) lead;
            Object[] name = new Object[1];
            decodeName(lead, trail, (byte) trail, name);
            method = owner.getMethod((String) name[0], Object.class, Object.class);
            cache.put(839647612, method);
          }
          ((Method) method).invoke(null, args);
          // The loop moves to the next character only after the advancing helper succeeds. Any
          // failure ends both passes and reaches the throw below.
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
      throw rethrow(thrown);
    }
  }

  /** Builds a string from the second encoded byte table. */
  private static void decodeName(int base, int count, byte start, Object[] out) {
    // The first character is base*3 + 74, and the result has 2*count + 1 characters, so count must
    // be 0 or more. Each later character subtracts the table byte at the next position, starting
    // at 4 - 3*start. Both calls in decryptString pass count 0 and get one character back.
    int current = base * 3 + 74;
    int position = 3 - start * 3;
    int size = count * 2 + 1;
    byte[] source = encodedBytesB;
    byte[] decoded = new byte[size];
    int index;
    if (source == null) {
      current = size + -position;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      decoded[index] = (byte) current;
      if (next == size) {
        // With hibyte 0, each byte b becomes the char b & 0xff.
        out[0] = new String(decoded, 0);
        return;
      }
      position++;
      current += -source[position];
      index = next;
    }
  }

  /**
   * Replaces the A table and sets encodedOffsetA to 6. Because the method is public, calling it
   * again at any time resets both values and changes every later decodeString result.
   */
  public static void initEncodedBytesA() {
    encodedBytesA = new byte[]{};
    encodedOffsetA = 6;
  }

  /**
   * Replaces the B table read by decodeName and sets encodedOffsetB.
   */
  public static void initEncodedBytesB() {
    encodedBytesB = new byte[]{};
    encodedOffsetB = 216;
  }

  /**
   * Returns the contained algorithm information.
   *
   * @return the {@link AlgorithmInfo} object
   */
  public AlgorithmInfo algorithmInfo() {
    // Builds a new AlgorithmInfo from the two stored algorithms on every call, so each caller gets
    // its own object. lastSequence then becomes (nextSequence + 1) % 128.
    AlgorithmInfo info = new AlgorithmInfo(encryptionAlgorithm, hashAlgorithm);
    lastSequence = (nextSequence + 1) % 128;
    return info;
  }

  /**
   * Returns the diversifier information.
   *
   * @return the {@link Diversifier} object
   */
  public Diversifier diversifier() {
    // nextSequence becomes (lastSequence + 89) % 128, and lastSequence then becomes that value
    // plus 89, mod 128. For example, lastSequence 10 gives nextSequence 99 and then lastSequence
    // 60 (188 % 128).
    int step = nextSequence = (lastSequence + 89) % 128;
    Diversifier diversifier = this.diversifier;
    int next = step + 89;
    lastSequence = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return diversifier;
  }

  /**
   * Returns the used encryption algorithm.
   *
   * @return the {@link EncryptionAlgorithm} object
   */
  public EncryptionAlgorithm encryptionAlgorithm() {
    // nextSequence is read once, and lastSequence becomes (nextSequence + 103) % 128.
    int sequence = SelectionResult.nextSequence;
    EncryptionAlgorithm encryptionAlgorithm = this.encryptionAlgorithm;
    lastSequence = (sequence + 103) % 128;
    return encryptionAlgorithm;
  }

  /**
   * Returns the used hash algorithm.
   *
   * @return the {@link HashAlgorithm} object
   */
  public HashAlgorithm hashAlgorithm() {
    int sequence = SelectionResult.nextSequence;
    // lastSequence is written twice. The value that stands is (nextSequence + 13) % 128, so
    // nextSequence 120 leaves lastSequence at 5.
    int step = sequence + 101;
    lastSequence = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    HashAlgorithm hashAlgorithm = this.hashAlgorithm;
    sequence += 13;
    lastSequence = sequence % 128;
    return hashAlgorithm;
  }

  /**
   * Returns the selected application.
   *
   * @return the {@link Oid} object
   */
  public Oid selectedAdf() {
    // nextSequence becomes (lastSequence + 117) % 128.
    int sequence = SelectionResult.lastSequence;
    Oid selectedAdf = this.selectedAdf;
    int step = sequence + 117;
    nextSequence = step % 128;
    if (step % 2 == 0) {
      int crash = 34 / 0;
    }
    return selectedAdf;
  }

  @Override
  public String toString() {
    // The fields are printed in the order hash, encryption, selected application, diversifier.
    // StringBuilder.append writes "null" for a null field.
    String text = new StringBuilder("SelectionResult{hashAlgorithm=").append(hashAlgorithm)
        .append(", encryptionAlgorithm=").append(encryptionAlgorithm).append(", selectedAdf=")
        .append(selectedAdf).append(", diversifier=").append(diversifier).append('}').toString();
    // nextSequence becomes (lastSequence + 71) % 128 after the text is built.
    int step = lastSequence + 71;
    nextSequence = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return text;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable is thrown as it is, checked or not. The
    // RuntimeException return type lets callers write throw rethrow(x), although the method never
    // returns.
    throw (T) thrown;
  }
}

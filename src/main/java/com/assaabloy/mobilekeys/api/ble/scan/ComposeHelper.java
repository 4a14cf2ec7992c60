/*
 * Defines a callback interface that takes a string and, for two of its methods, an Intent, and
 * nests a static checker that tests the device and reports the outcome as a four-slot array.
 * checkDevice runs its stages in order and stops at the first one that raises a flag. The stages
 * are: two boolean static methods found by decoded names, then a bit test on a long from a
 * reflective clock call, then the first lines of up to three files compared with decoded expected
 * text. Every outcome holds the input, the input XORed with a stage flag, an optional line of file
 * text, and an int from a three-int static method. That method is found by reflection and cached
 * in ReflectionCache.cache. All names, paths and expected lines come from decodeString, decodeA
 * and decodeB, which rebuild text from the static tables, keys and seeds. The static counters are
 * shared across calls, so parity-driven branches depend on call history.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import android.content.Intent;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.Map;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.codec.state.DecodeState3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks that receive a string. In the shown code only onMessage is called, from
 * DeviceIntegrityChecker.dispatchEvent, and always with a null intent.
 */
public interface ComposeHelper {

  void onFailure(@NotNull String str);

  /**
   * The intent is annotated nullable, and dispatchEvent relies on that by passing null.
   */
  void onMessage(@NotNull String str, @Nullable Intent intent);

  /**
   * Both arguments are annotated non-null, unlike onMessage, where the intent may be null.
   */
  void onBroadcast(@NotNull String str, @NotNull Intent intent);

  /**
   * Static-only helper with no instances. Its fields are shared by every call, so concurrent
   * callers see each other's counter updates, and decodeString depends on the tables set up by the
   * static initializer.
   */
  final class DeviceIntegrityChecker {
    /**
     * Delta table that decodeA reads from. initKeyTableAB replaces the null here with an empty
     * array during class init.
     */
    private static byte[] keyTableA = null;
    /**
     * Set to 203 by initKeyTableAB. checkDevice uses keyTableB & 5, which is 203 & 5 = 1, as a
     * decodeA seed, so changing this value changes the method name looked up there.
     */
    private static int keyTableB = 0;
    /**
     * Delta table that decodeB reads from. initKeyTableDE sets it during class init.
     */
    private static byte[] keyTableD = null;
    private static int keyTableE = 0;
    /**
     * decodeString reads this short table instead of encodedBytes whenever encodedBytes is null.
     */
    private static short[] encodedShorts = null;
    /**
     * counterA and counterB are step counters. Every update takes the other one plus a constant
     * mod 128, so both stay in 0..127, and their parity picks between the alternative branches in
     * decodeString.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * stateJ and stateG are shared between checkDevice and dispatchEvent. Each update derives one
     * from the other mod 128, so the values depend on the order in which the methods were called
     * before.
     */
    private static int stateJ = 0;
    private static int stateG = 1;
    /**
     * Fixed ints fed into decodeString. keyE is the second argument of the count lookup and is
     * added to the count read from the tables. keyA goes into the position lookup and the start
     * index. keyB is passed to the first-character call.
     */
    private static int keyA = 1232621852;
    private static int keyE = -1232739865;
    private static int keyB = -665915978;
    /**
     * Byte table that decodeString walks to build characters. It is initialized non-null, so
     * decodeString takes its byte branches rather than the encodedShorts ones.
     */
    private static byte[] encodedBytes = new byte[] {};

    static {
      // Static initializers run after the field initializers above, so these calls overwrite the
      // table fields declared there. keyTableA must be set before decodeA first runs.
      initKeyTableDE();
      initKeyTableAB();
    }

    /**
     * Assigns the table that decodeB reads and the int stored beside it. The method is public, so
     * calling it again resets both.
     */
    public static void initKeyTableDE() {
      keyTableD = new byte[] {};
      keyTableE = 113;
    }

    /**
     * Assigns the table that decodeA reads and keyTableB, whose low bits seed one decodeA call in
     * checkDevice.
     */
    public static void initKeyTableAB() {
      keyTableA = new byte[] {};
      keyTableB = 203;
    }

    /**
     * Returns {int[]{input}, int[]{input ^ flag}, String or null, int[]{value}}. The flag is 1 or
     * 2 for the property stage, 0xa for the clock stage, 0x14 for the file stage, and 0 when
     * nothing flagged, so callers recover it as slot0 ^ slot1. value comes from the cached static
     * method called with (seed, 0 or 16, token). 16 goes with every flagged outcome and 0 with
     * every unflagged one. Reflective failures outside the property scan are unwrapped and
     * rethrown unchecked.
     */
    public static Object[] checkDevice(int input, int seed) {
      try {
        Throwable failure;
        // After the property stage, any reflective failure leaves this block with its throwable in
        // failure. The code after the block unwraps that throwable and rethrows it.
        failed: {
          Object[] result;
          // Reaching the end of this block means result holds the property-stage outcome, either
          // flagged or clean.
          resolved: {
            // Leaving this block, by the break in the catch or by a break out of the loop, leads
            // to the flag-2 outcome below, which marks the property stage as failed.
            propertyCheck: {
              String[] propertyNames;
              int index;
              try {
                // Decodes the two static method names to be queried. Each decodeString call writes
                // its text into out[0]. The seeds mix fixed numbers with framework calls on
                // constant input, so all of them feed into the decoded text.
                byte firstSeed = (byte) (TextUtils.indexOf("", "", 0) - 71);
                float fraction = TypedValue.complexToFloat(0);
                int firstInput = -1858800633 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                short firstShift = (short) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 29);
                int firstLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 151435;
                int firstIndex = -32 - (ViewConfiguration.getTouchSlop() >> 8);
                propertyNames = new String[2];
                Object[] firstOut = new Object[1];
                decodeString(firstSeed, firstInput, firstShift, firstLength, firstIndex, firstOut);
                propertyNames[0] = ((String) firstOut[0]).intern();
                double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                byte secondSeed = (byte) ((quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) - 62);
                long uptime = SystemClock.uptimeMillis();
                int secondInput = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1858800620;
                short secondShift = (short) ((ViewConfiguration.getTouchSlop() >> 8) - 109);
                float fraction2 = TypedValue.complexToFloat(0);
                int secondLength = 151453 - (fraction2 > 0.0F ? 1 : fraction2 == 0.0F ? 0 : -1);
                int secondIndex = -34 - MotionEvent.axisFromString("");
                Object[] secondOut = new Object[1];
                decodeString(secondSeed, secondInput, secondShift, secondLength, secondIndex, secondOut);
                propertyNames[1] = ((String) secondOut[0]).intern();
                // The scan starts at the first name. It moves on only when a method returns false.
                index = 0;
              } catch (Exception e) {
                // If decoding either name fails, the scan is skipped and the check ends in the
                // flag-2 outcome.
                break propertyCheck;
              }
              while (true) {
                try {
                  // Both names were checked and neither returned true. This gives the clean
                  // outcome: slot 1 equals input and the middle argument is 0.
                  if (index >= 2) {
                    result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] masked = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    original[0] = input;
                    masked[0] = input;
                    result[2] = null;
                    int inverted = ~input;
                    // The token depends only on input and fixed masks. It becomes the third
                    // argument of the cached three-int method.
                    int token = (~(input | 0xf2ae42a3) | 0x127e9163) * 519 + ((~(inverted | 0xffaf6ebf)
                        | ~(0xf2fed3e3 | input)) * -519
                        + ((~(0xed816e9c | inverted) | 0xf2ae42a3) * 519 - 2025128996));
                    int value;
                    try {
                      Object[] callArgs = new Object[3];
                      callArgs[2] = token;
                      callArgs[1] = 0;
                      callArgs[0] = seed;
                      // All six lookups of the three-int method share key -92680163. Whichever
                      // branch runs first stores the Method, and later branches reuse it, so the
                      // resolveClass arguments at each site matter only on that first call.
                      Map cache = ReflectionCache.cache;
                      Object method = cache.get(-92680163);
                      if (method == null) {
                        Class type = (Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 1843,
                            20 - Color.alpha(0));
                        byte nameSeed = (byte) 0;
                        byte nameKey = (byte) nameSeed;
                        Object[] nameOut = new Object[1];
                        // With all-zero arguments, decodeA's lastIndex is 0. It stores one byte
                        // and returns a one-character name without reading keyTableA.
                        decodeA(nameSeed, nameKey, (byte) nameKey, nameOut);
                        String name = (String) nameOut[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        // Finds a public method with three int parameters. The invoke(null, ...)
                        // below works only if that method is static.
                        method = type.getMethod(name, paramTypes);
                        cache.put(-92680163, method);
                      }
                      value = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable th) {
                      // Reflection wraps exceptions thrown by the target in
                      // InvocationTargetException, so the cause is rethrown instead. This sits
                      // inside the loop's try, so an Exception thrown here is caught below and
                      // ends in the flag-2 outcome; only Errors propagate out.
                      Throwable cause = th.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw th;
                    }
                    ((int[]) result[3])[0] = value;
                    break resolved;
                  }
                } catch (Exception e) {
                  // Any Exception while testing an index stops the scan and falls through to the
                  // flag-2 outcome.
                  break;
                }
                stateJ = (stateG + 35) % 128;
                try {
                  String propertyName = propertyNames[index];
                  byte classSeed = (byte) (-82 - (ViewConfiguration.getEdgeSlop() >> 16));
                  int classInput = -1858800641 - KeyEvent.getDeadChar(0, 0);
                  short classShift = (short) (100 - (ViewConfiguration.getEdgeSlop() >> 16));
                  long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  int classLength = 151469 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
                  int classIndex = TextUtils.indexOf("", '0') - 34;
                  Object[] classOut = new Object[1];
                  decodeString(classSeed, classInput, classShift, classLength, classIndex, classOut);
                  // Loads the class that holds the boolean methods, using its decoded name.
                  // Class.forName throws for an unknown name, and that also ends in the flag-2
                  // outcome.
                  Class type = Class.forName(((String) classOut[0]).intern());
                  // Calls the named no-argument static method. A true result flags the device at
                  // once, and the remaining name is not checked. A non-Boolean return fails the
                  // cast and is caught as an Exception.
                  if ((Boolean) type.getMethod(propertyName, (Class[]) null).invoke(type, (Object[]) null)) {
                    result = new Object[4];
                    int[] original = (int[]) (result[0] = new int[1]);
                    int[] masked = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    original[0] = input;
                    // Flag 1 marks a true property. For example, input 5 gives slot 1 = 4, and 5 ^
                    // 4 recovers 1.
                    masked[0] = input ^ 1;
                    result[2] = null;
                    int inverted = ~input;
                    int token = (input | 0xd0aa00a0) * 54 + ((~(inverted | 0x2e41f355)
                        | (~(0xd1be0caa | input) | 0xd0aa00a0)) * 54
                        + ((~(0xd6eae0b1 | inverted) | 0x28011344) * -108 + 469720392));
                    int value;
                    try {
                      Object[] callArgs = new Object[3];
                      callArgs[2] = token;
                      // The middle argument is 16 rather than 0 because this outcome carries a
                      // flag.
                      callArgs[1] = 16;
                      callArgs[0] = seed;
                      Map cache = ReflectionCache.cache;
                      Object method = cache.get(-92680163);
                      if (method == null) {
                        long packedChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
                        long uptime = SystemClock.uptimeMillis();
                        Class resolvedType = (Class) ReflectionCache.resolveClass((char) ((packedChild2
                            < 0L ? -1 : packedChild2 == 0L ? 0 : 1) + 1),
                            1844 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                            20 - (android.os.Process.myPid() >> 22));
                        byte nameSeed = (byte) 0;
                        byte nameKey = (byte) nameSeed;
                        Object[] nameOut = new Object[1];
                        decodeA(nameSeed, nameKey, (byte) nameKey, nameOut);
                        String name = (String) nameOut[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = resolvedType.getMethod(name, paramTypes);
                        cache.put(-92680163, method);
                      }
                      value = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable th) {
                      Throwable cause = th.getCause();
                      if (cause != null) {
                        throw cause;
                      }
                      throw th;
                    }
                    ((int[]) result[3])[0] = value;
                    break resolved;
                  }
                  // Only a false result reaches this line, so each name is tried at most once.
                  index++;
                } catch (Exception e) {
                  break;
                }
              }
            }
            // Reached when decoding, class loading or a call in the property scan failed. Flag 2
            // distinguishes this from a true property. For example, input 5 gives slot 1 = 7.
            result = new Object[4];
            int[] original = (int[]) (result[0] = new int[1]);
            int[] masked = (int[]) (result[1] = new int[1]);
            result[3] = new int[1];
            original[0] = input;
            masked[0] = input ^ 2;
            result[2] = null;
            int inverted = ~input;
            int token = ~(inverted | 0xe774b7ac) * 301 + ((~(0xe247e3a5 | input) | 0x5301408 | ~(0xfffcbffe | inverted)) * -301
                + ((~(0xe247e3a5 | inverted) | 0xe774b7ac) * -602 + 1058935888));
            int value;
            try {
              Object[] callArgs = new Object[3];
              callArgs[2] = token;
              callArgs[1] = 16;
              callArgs[0] = seed;
              Map cache = ReflectionCache.cache;
              Object method = cache.get(-92680163);
              if (method == null) {
                Class type = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTapTimeout()
                    >> 16), Color.rgb(0, 0, 0) + 16779059, 20 - KeyEvent.keyCodeFromString(""));
                byte nameSeed = (byte) 0;
                byte nameKey = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeA(nameSeed, nameKey, (byte) nameKey, nameOut);
                String name = (String) nameOut[0];
                Class[] paramTypes = new Class[3];
                Class<Integer> intType = int.class;
                paramTypes[0] = intType;
                paramTypes[1] = intType;
                paramTypes[2] = intType;
                method = type.getMethod(name, paramTypes);
                cache.put(-92680163, method);
              }
              value = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable th) {
              // From here on, a reflective failure leaves checkDevice through the failed block
              // instead of producing an outcome.
              failure = th;
              break failed;
            }
            ((int[]) result[3])[0] = value;
          }
          // A nonzero property flag ends the check after stateG is advanced. Only the clean
          // outcome, where slot 1 equals input, goes on to the clock stage.
          if (input != ((int[]) result[1])[0]) {
            int step = stateJ + 9;
            stateG = step % 128;
            if (step % 2 == 0) {
              int crash = 83 / 0;
            }
            return result;
          }
          Map cache;
          long clockValue;
          try {
            cache = ReflectionCache.cache;
            // Key 1080681465 caches a no-argument static method that returns a Long. It is a
            // different cache entry from the three-int method.
            Object method = cache.get(1080681465);
            if (method == null) {
              Class type = (Class) ReflectionCache.resolveClass((char) Color.alpha(0),
                  View.MeasureSpec.getSize(0) + 2001, 20 - (KeyEvent.getMaxKeyCode() >> 16));
              // 203 & 5 is 1 and nameKey is 0, so decodeA(1, 0, 0) returns a one-character name
              // without reading the table.
              byte nameSeed = (byte) (keyTableB & 5);
              byte nameKey = (byte) (nameSeed - 1);
              Object[] nameOut = new Object[1];
              decodeA(nameSeed, nameKey, (byte) nameKey, nameOut);
              method = type.getMethod((String) nameOut[0], (Class[]) null);
              cache.put(1080681465, method);
            }
            clockValue = (Long) ((Method) method).invoke(null, (Object[]) null);
          } catch (Throwable th) {
            failure = th;
            break failed;
          }
          // Since x ^ -1 is ~x, maskedClock equals clockValue & ~mask and maskedInput equals
          // ~(mask | input). input is sign-extended to long before the OR.
          long mask = -1786278005;
          long allBits = -1;
          long maskedClock = (clockValue ^ allBits | mask) ^ allBits;
          long maskedInput = (mask | input) ^ allBits;
          long factor = 658;
          // mixed combines the clock value, the mask and the input with fixed weights. Only its
          // bits are used, in the test below.
          long mixed = factor * (maskedClock | maskedInput)
              + (factor * maskedClock + (-658 * ((mask ^ allBits | clockValue) ^ allBits | maskedClock | maskedInput) + (-657 * clockValue + 659 * mask)))
              + 1813993538;
          int inverted = ~input;
          Object[] checkResult;
          // The high and low 32-bit halves of mixed are each ANDed with a value derived from
          // input, and the two results are ORed. The branch is taken only when that OR is exactly
          // 1.
          if (((int) (mixed >> 32) & (~(0xfbfef5fd | input) | 0x91488020) * 366
              + ((~(0x9bce9039 | input) | 0xf178e5e4) * -366 - 623127582) | (int) mixed & (~(0xdbff8917 | input)
              | 0x11a98801) * 302 + (~(0xfbffdfd7 | input) * -604
              + ((~(0xfbffdfd7 | inverted) | ~(0xdfffa93f | input)) * -302 - 1937954729))) == 1) {
            checkResult = new Object[4];
            int[] original = (int[]) (checkResult[0] = new int[1]);
            int[] masked = (int[]) (checkResult[1] = new int[1]);
            checkResult[3] = new int[1];
            original[0] = input;
            // Flag 0xa marks the clock stage. For example, input 3 gives slot 1 = 3 ^ 10 = 9.
            masked[0] = input ^ 0xa;
            checkResult[2] = null;
            int partial = ~(0x6d39abe | input);
            int token = partial * 880 + ((~(0xf92c6541 | inverted) | 0xfe593948 | partial) * -880
                + ((~(0xf92c6541 | input) | 0x6511808 | ~(0x1a6c6b7 | input)) * -880 - 817518426));
            int value;
            try {
              Object[] callArgs = new Object[3];
              callArgs[2] = token;
              callArgs[1] = 16;
              callArgs[0] = seed;
              Object method = cache.get(-92680163);
              if (method == null) {
                Class type = (Class) ReflectionCache.resolveClass((char) ((byte) KeyEvent.getModifierMetaStateMask()
                    + 1), Color.argb(0, 0, 0, 0) + 1843,
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 20);
                byte nameSeed = (byte) 0;
                byte nameKey = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeA(nameSeed, nameKey, (byte) nameKey, nameOut);
                String name = (String) nameOut[0];
                Class[] paramTypes = new Class[3];
                Class<Integer> intType = int.class;
                paramTypes[0] = intType;
                paramTypes[1] = intType;
                paramTypes[2] = intType;
                method = type.getMethod(name, paramTypes);
                cache.put(-92680163, method);
              }
              value = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable th) {
              failure = th;
              break failed;
            }
            ((int[]) checkResult[3])[0] = value;
          } else {
            checkResult = new Object[4];
            int[] original = (int[]) (checkResult[0] = new int[1]);
            int[] masked = (int[]) (checkResult[1] = new int[1]);
            checkResult[3] = new int[1];
            original[0] = input;
            // This is the clean clock outcome: slot 1 equals input, so checking continues with the
            // files.
            masked[0] = input;
            checkResult[2] = null;
            int token = (~(0xfbff5f3b | inverted) | ~(0xf5df4dd | input)) * 210
                + ((~(0x718e0cd | inverted) | ~(0xf3ba4b2b | input)) * 210 - 1894687686);
            int value;
            try {
              Object[] callArgs = new Object[3];
              callArgs[2] = token;
              callArgs[1] = 0;
              callArgs[0] = seed;
              Object method = cache.get(-92680163);
              if (method == null) {
                Class type = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getScrollBarFadeDuration()
                    >> 16), ExpandableListView.getPackedPositionChild(0L) + 1844,
                    Gravity.getAbsoluteGravity(0, 0) + 20);
                byte nameSeed = (byte) 0;
                byte nameKey = (byte) nameSeed;
                Object[] nameOut = new Object[1];
                decodeA(nameSeed, nameKey, (byte) nameKey, nameOut);
                String name = (String) nameOut[0];
                Class[] paramTypes = new Class[3];
                Class<Integer> intType = int.class;
                paramTypes[0] = intType;
                paramTypes[1] = intType;
                paramTypes[2] = intType;
                method = type.getMethod(name, paramTypes);
                cache.put(-92680163, method);
              }
              value = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable th) {
              failure = th;
              break failed;
            }
            ((int[]) checkResult[3])[0] = value;
          }
          // A 0xa flag ends the check. Otherwise the clean array built here is dropped and the
          // file stage starts.
          if (input != ((int[]) checkResult[1])[0]) {
            return checkResult;
          }
          // firstLine ends up non-null only when the first file is readable and its first line
          // differs from the decoded expected text. That line can later become slot 2.
          String firstLine;
          try {
            byte pathSeed = (byte) (-109 - MotionEvent.axisFromString(""));
            long uptime = SystemClock.uptimeMillis();
            int pathInput = -1858800690 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
            short pathShift = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) - 6);
            float friction = ViewConfiguration.getScrollFriction();
            int pathLength = (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 151484;
            int pathIndex = -11 - TextUtils.indexOf("", "", 0, 0);
            Object[] pathOut = new Object[1];
            decodeString(pathSeed, pathInput, pathShift, pathLength, pathIndex, pathOut);
            // The path is decoded text, so the file read depends on the seeds above.
            File file = new File(((String) pathOut[0]).intern());
            if (file.canRead()) {
              Reader reader = new FileReader(file);
              BufferedReader bufferedReader = new BufferedReader(reader);
              boolean matches;
              try {
                firstLine = bufferedReader.readLine();
                byte expectedSeed = (byte) (-78 - TextUtils.indexOf("", ""));
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                int expectedInput = -1858800628
                    + (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                short expectedShift = (short) (85
                    - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                int expectedLength = 151524 - (ViewConfiguration.getEdgeSlop() >> 16);
                int expectedIndex = -48 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] expectedOut = new Object[1];
                decodeString(expectedSeed, expectedInput, expectedShift, expectedLength, expectedIndex, expectedOut);
                // readLine returns null on an empty file, and equals then throws. The catch closes
                // both readers and rethrows, and the outer catch turns that into firstLine = null.
                matches = firstLine.equals(((String) expectedOut[0]).intern());
              } catch (Throwable th) {
                reader.close();
                bufferedReader.close();
                throw th;
              }
              // A line that does not match is kept in firstLine. A matching line is discarded
              // after the readers are closed.
              if (!matches) {
                reader.close();
                bufferedReader.close();
              } else {
                reader.close();
                bufferedReader.close();
                firstLine = null;
              }
            } else {
              firstLine = null;
            }
          } catch (Exception e) {
            // Any Exception while decoding, opening or reading the first file counts as having no
            // usable line.
            firstLine = null;
          }
          boolean secondMatches;
          // break matched keeps the comparison result. break unreadable falls through to set
          // secondMatches to false.
          matched: {
            unreadable: {
              try {
                byte pathSeed = (byte) (-47 - ImageFormat.getBitsPerPixel(0));
                int pathInput = TextUtils.getTrimmedLength("") - 1858800691;
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                short pathShift = (short) (-114
                    - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int pathLength = (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1) + 151526;
                int pathIndex = -20 - View.combineMeasuredStates(0, 0);
                Object[] pathOut = new Object[1];
                decodeString(pathSeed, pathInput, pathShift, pathLength, pathIndex, pathOut);
                File file = new File(((String) pathOut[0]).intern());
                // An unreadable second file means no match. No reader is opened on that path.
                if (!file.canRead()) {
                  break unreadable;
                }
                Reader reader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(reader);
                try {
                  String line = bufferedReader.readLine();
                  byte expectedSeed = (byte) ((android.os.Process.myPid() >> 22) - 95);
                  int expectedInput = View.MeasureSpec.getMode(0) - 1858800689;
                  long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  short expectedShift = (short) (-64
                      - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1));
                  int expectedLength = TextUtils.indexOf("", '0', 0, 0) + 151557;
                  float minVolume = AudioTrack.getMinVolume();
                  int expectedIndex = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 50;
                  Object[] expectedOut = new Object[1];
                  decodeString(expectedSeed, expectedInput, expectedShift, expectedLength, expectedIndex, expectedOut);
                  // A null line throws here. The finally block closes the readers, and the catch
                  // turns the failure into false.
                  secondMatches = line.equals(((String) expectedOut[0]).intern());
                } finally {
                  reader.close();
                  bufferedReader.close();
                }
              } catch (Exception e) {
                break unreadable;
              }
              // Runs only after a successful read and comparison of the second file.
              stateG = (stateJ + 1) % 128;
              break matched;
            }
            secondMatches = false;
          }
          // The third file is read only when the second file's first line matched.
          if (secondMatches) {
            boolean thirdMatches;
            try {
              byte pathSeed = (byte) (-57 - AndroidCharacter.getMirror('0'));
              int pathInput = TextUtils.indexOf("", '0', 0, 0) - 1858800690;
              short pathShift = (short) (View.resolveSize(0, 0) + 57);
              int pathLength = 151556 - View.resolveSize(0, 0);
              int pathIndex = -15 - Color.argb(0, 0, 0, 0);
              Object[] pathOut = new Object[1];
              decodeString(pathSeed, pathInput, pathShift, pathLength, pathIndex, pathOut);
              File file = new File(((String) pathOut[0]).intern());
              if (file.canRead()) {
                Reader reader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(reader);
                try {
                  String line = bufferedReader.readLine();
                  byte expectedSeed = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) - 95);
                  int expectedInput = TextUtils.getCapsMode("", 0, 0) - 1858800689;
                  short expectedShift = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 63);
                  int expectedLength = 151556 - ExpandableListView.getPackedPositionType(0L);
                  int expectedIndex = Gravity.getAbsoluteGravity(0, 0) - 50;
                  Object[] expectedOut = new Object[1];
                  decodeString(expectedSeed, expectedInput, expectedShift, expectedLength, expectedIndex, expectedOut);
                  // As with the second file, a null line or a read failure gives false once the
                  // readers are closed.
                  thirdMatches = line.equals(((String) expectedOut[0]).intern());
                } finally {
                  reader.close();
                  bufferedReader.close();
                }
              } else {
                thirdMatches = false;
              }
            } catch (Exception e) {
              thirdMatches = false;
            }
            // All three conditions must hold: the second and third files matched, and the first
            // file gave a line that did not match. Then flag 0x14 is set and that line is placed
            // in slot 2.
            if (thirdMatches && firstLine != null) {
              Object[] matchResult = new Object[4];
              int[] original = (int[]) (matchResult[0] = new int[1]);
              int[] masked = (int[]) (matchResult[1] = new int[1]);
              matchResult[3] = new int[1];
              original[0] = input;
              // For example, input 0x20 gives slot 1 = 0x34, and 0x20 ^ 0x34 recovers 0x14.
              masked[0] = input ^ 0x14;
              matchResult[2] = firstLine;
              int partial = ~(input | 0xfd1bffff);
              int token = (partial | ~(0x1af4dc47 | inverted)) * 252
                  + ((~(0x12e40840 | inverted) | 0x810d407 | partial) * -252 - 172127510);
              int value;
              try {
                Object[] callArgs = new Object[3];
                callArgs[2] = token;
                callArgs[1] = 16;
                callArgs[0] = seed;
                Map methodCache = ReflectionCache.cache;
                Object method = methodCache.get(-92680163);
                if (method == null) {
                  float friction = ViewConfiguration.getScrollFriction();
                  Class type = (Class) ReflectionCache.resolveClass((char) ((friction
                      > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 1), 1843 - Color.green(0),
                      19 - ExpandableListView.getPackedPositionChild(0L));
                  byte nameSeed = (byte) 0;
                  byte nameKey = (byte) nameSeed;
                  Object[] nameOut = new Object[1];
                  decodeA(nameSeed, nameKey, (byte) nameKey, nameOut);
                  String name = (String) nameOut[0];
                  Class[] paramTypes = new Class[3];
                  Class<Integer> intType = int.class;
                  paramTypes[0] = intType;
                  paramTypes[1] = intType;
                  paramTypes[2] = intType;
                  method = type.getMethod(name, paramTypes);
                  methodCache.put(-92680163, method);
                }
                value = (Integer) ((Method) method).invoke(null, callArgs);
              } catch (Throwable th) {
                failure = th;
                break failed;
              }
              ((int[]) matchResult[3])[0] = value;
              return matchResult;
            }
          }
          // Fallback when no stage flagged. Slot 1 equals input, slot 2 is null and the middle
          // argument is 0.
          Object[] finalResult = new Object[4];
          int[] original = (int[]) (finalResult[0] = new int[1]);
          int[] masked = (int[]) (finalResult[1] = new int[1]);
          finalResult[3] = new int[1];
          original[0] = input;
          masked[0] = input;
          finalResult[2] = null;
          int partial = ~(0xc4d23c1f | input) | 0x92d0020;
          int token = (input | 0xc9ff1026) * 496 + ((partial | ~(inverted | 0xfbffd3e6)) * -496 + (partial * 992 - 28178330));
          int value;
          try {
            Object[] callArgs = new Object[3];
            callArgs[2] = token;
            callArgs[1] = 0;
            callArgs[0] = seed;
            Map methodCache = ReflectionCache.cache;
            Object method = methodCache.get(-92680163);
            if (method == null) {
              float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              Class type = (Class) ReflectionCache.resolveClass((char) (fraction
                  > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                  ExpandableListView.getPackedPositionType(0L) + 1843,
                  20 - TextUtils.getTrimmedLength(""));
              byte nameSeed = (byte) 0;
              byte nameKey = (byte) nameSeed;
              Object[] nameOut = new Object[1];
              decodeA(nameSeed, nameKey, (byte) nameKey, nameOut);
              String name = (String) nameOut[0];
              Class[] paramTypes = new Class[3];
              Class<Integer> intType = int.class;
              paramTypes[0] = intType;
              paramTypes[1] = intType;
              paramTypes[2] = intType;
              method = type.getMethod(name, paramTypes);
              methodCache.put(-92680163, method);
            }
            value = (Integer) ((Method) method).invoke(null, callArgs);
          } catch (Throwable th) {
            failure = th;
            break failed;
          }
          ((int[]) finalResult[3])[0] = value;
          return finalResult;
        }
        // Unwraps a reflective wrapper, if there is one, so the caller sees the exception the
        // target threw.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      } catch (Throwable undeclared) {
        // rethrow lets a checked throwable leave a method that declares none. The throw keyword
        // satisfies the compiler, because rethrow never returns normally.
        throw rethrow(undeclared);
      }
    }

    /**
     * Advances stateJ from stateG, then forwards input to helper.onMessage with a null intent.
     * helper must not be null.
     */
    public static void dispatchEvent(ComposeHelper helper, String input) {
      int step = stateG + 7;
      stateJ = step % 128;
      int parity = step % 2;
      helper.onMessage(input, null);
      if (parity != 0) {
        throw null;
      }
    }

    /**
     * Rebuilds a string from encodedBytes, or from encodedShorts when that is null, and writes it
     * to args[0], so args needs at least one slot. The character count comes from a cached two-int
     * static method or, when that returns -1, from the tables. The first character comes from
     * another reflective call. Each later character is the previous one combined with a table
     * entry read backwards from a start index. Reflective failures are unwrapped and rethrown
     * unchecked.
     */
    private static void decodeString(byte seed, int input, short originalInput, int lengthOffset, int indexOffset, Object[] args) {
      try {
        DecodeState3 state = new DecodeState3();
        StringBuilder sb = new StringBuilder();
        int stage = keyE;
        Throwable failure;
        decode: {
          int stringIndex;
          try {
            Object[] indexArgs = new Object[2];
            indexArgs[1] = stage;
            indexArgs[0] = indexOffset;
            Map cache = ReflectionCache.cache;
            // Key 1387733312 caches the two-int method used for both the count (indexOffset, keyE)
            // and the table position (lengthOffset, keyA). Only the first resolveClass call, here
            // or below, takes effect.
            Object getIntMethod = cache.get(1387733312);
            if (getIntMethod == null) {
              double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              Class clz = (Class) ReflectionCache.resolveClass((char) (quartSec
                  > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1),
                  (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 939,
                  (android.os.Process.myPid() >> 22) + 16);
              Class[] paramTypes = new Class[2];
              paramTypes[1] = paramTypes[0] = int.class;
              getIntMethod = clz.getMethod("", paramTypes);
              cache.put(1387733312, getIntMethod);
            }
            stringIndex = (Integer) ((Method) getIntMethod).invoke(null, indexArgs);
          } catch (Throwable th) {
            failure = th;
            break decode;
          }
          // 0 when the length still has to be read from the encoded tables
          int lengthKnown;
          // A result of -1 means the count is not known yet and must be read from the tables
          // below.
          if (stringIndex == -1) {
            lengthKnown = 0;
          } else {
            lengthKnown = 1;
          }
          if (lengthKnown == 0) {
            byte[] table = encodedBytes;
            if (table != null) {
              // Both parity branches allocate the same buffer. Only the update to counterB differs
              // with the step.
              int step = counterA + 111;
              counterB = step % 128;
              int length;
              byte[] decoded;
              if (step % 2 == 0) {
                length = table.length;
                decoded = new byte[length];
              } else {
                length = table.length;
                decoded = new byte[length];
              }
              // Each byte is mapped through a cached static method that takes an int and returns a
              // Byte. A failure on any byte aborts the decode.
              for (int k = 0; k < length; k++) {
                byte raw = table[k];
                byte decodedByte;
                try {
                  Object[] byteArgs = {(int) raw};
                  Map cache = ReflectionCache.cache;
                  Object mapByteMethod = cache.get(42343022);
                  if (mapByteMethod == null) {
                    char classKey = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 31443);
                    long elapsed = SystemClock.elapsedRealtime();
                    Class clz = (Class) ReflectionCache.resolveClass(classKey,
                        1805 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                        19 - Color.red(0));
                    byte nameSeed = (byte) 0;
                    byte nameKey = (byte) nameSeed;
                    Object[] nameOut = new Object[1];
                    // decodeB(0, 0, -1) has lastIndex 0, so the method name is a single character
                    // and keyTableD is not read.
                    decodeB(nameSeed, nameKey, (byte) (nameKey - 1), nameOut);
                    mapByteMethod = clz.getMethod((String) nameOut[0], int.class);
                    cache.put(42343022, mapByteMethod);
                  }
                  decodedByte = (Byte) ((Method) mapByteMethod).invoke(null, byteArgs);
                } catch (Throwable th) {
                  failure = th;
                  break decode;
                }
                decoded[k] = decodedByte;
              }
              table = decoded;
            }
            if (table != null) {
              byte[] bytes = encodedBytes;
              // The position comes from the same cached two-int method, this time called with
              // lengthOffset and keyA.
              int offset = keyA;
              int position;
              try {
                Object[] positionArgs = new Object[2];
                positionArgs[1] = offset;
                positionArgs[0] = lengthOffset;
                Map cache = ReflectionCache.cache;
                Object getIntMethod = cache.get(1387733312);
                if (getIntMethod == null) {
                  Class clz = (Class) ReflectionCache.resolveClass((char) View.combineMeasuredStates(0,
                      0), -16776276 - Color.rgb(0, 0, 0),
                      16 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                  Class[] paramTypes = new Class[2];
                  paramTypes[1] = paramTypes[0] = int.class;
                  getIntMethod = clz.getMethod("", paramTypes);
                  cache.put(1387733312, getIntMethod);
                }
                position = (Integer) ((Method) getIntMethod).invoke(null, positionArgs);
              } catch (Throwable th) {
                failure = th;
                break decode;
              }
              // The count is the raw encodedBytes entry at that position plus keyE, each XORed
              // with the same 64-bit constant, narrowed to int and then to byte. The result
              // therefore lies in -128..127.
              stringIndex = (byte) ((byte) (int) (bytes[position] ^ 0xd6d35beeb685e1d4L)
                  + (int) (keyE ^ 0xd6d35beeb685e1d4L));
            } else {
              // Without a byte table, the count is read from encodedShorts at lengthOffset plus a
              // keyA-derived offset and narrowed to short.
              stringIndex = (short) ((short) (int) (encodedShorts[lengthOffset + (int) (keyA ^ 0xd6d35beeb685e1d4L)]
                  ^ 0xd6d35beeb685e1d4L) + (int) (keyE ^ 0xd6d35beeb685e1d4L));
            }
          }
          // A count of 0 or less skips decoding, and args[0] receives the text of the still-empty
          // builder.
          if (stringIndex > 0) {
            int step = counterA + 75;
            int stepMod = counterB = step % 128;
            int start;
            int adjust;
            // The parity of the step picks between two start formulas. adjust adds 1 only when the
            // count came from the tables, and counterA is advanced in that case.
            if (step % 2 == 0) {
              start = lengthOffset / stringIndex % 3 * (int) (keyA & 0xd6d35beeb685e1d4L);
              if (lengthKnown != 0) {
                adjust = 0;
              } else {
                counterA = (stepMod + 1) % 128;
                adjust = 1;
              }
            } else {
              start = lengthOffset + stringIndex - 2 + (int) (keyA ^ 0xd6d35beeb685e1d4L);
              if (lengthKnown != 0) {
                adjust = 0;
              } else {
                counterA = (stepMod + 1) % 128;
                adjust = 1;
              }
            }
            // This is where the backwards walk over the table begins for every character after the
            // first.
            state.index = start + adjust;
            int stage2 = keyB;
            Object appended;
            try {
              // A cached four-argument static method receives the state, input, keyB and the
              // builder, and returns the builder. The character appended is whatever state.value
              // holds after the call.
              Object[] firstCharArgs = new Object[4];
              firstCharArgs[3] = sb;
              firstCharArgs[2] = stage2;
              firstCharArgs[1] = input;
              firstCharArgs[0] = state;
              Map cache = ReflectionCache.cache;
              Object getStringMethod = cache.get(931731501);
              if (getStringMethod == null) {
                char classKey = (char) (-1 - TextUtils.indexOf("", '0'));
                int classId = Color.red(0) + 586;
                float friction = ViewConfiguration.getScrollFriction();
                Class clz = (Class) ReflectionCache.resolveClass(classKey, classId,
                    (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 53);
                Class[] paramTypes = new Class[4];
                paramTypes[0] = Object.class;
                paramTypes[2] = paramTypes[1] = int.class;
                paramTypes[3] = Object.class;
                getStringMethod = clz.getMethod("", paramTypes);
                cache.put(931731501, getStringMethod);
              }
              appended = ((Method) getStringMethod).invoke(null, firstCharArgs);
            } catch (Throwable th) {
              failure = th;
              break decode;
            }
            ((StringBuilder) appended).append(state.value);
            state.previous = state.value;
            // Only whether this copy is null matters. It sets useBytes, while the loop below reads
            // encodedBytes or encodedShorts directly.
            byte[] table = encodedBytes;
            if (table != null) {
              int length = table.length;
              byte[] decoded = new byte[length];
              for (int k = 0; k < length; k++) {
                counterA = (counterB + 117) % 128;
                decoded[k] = (byte) (int) (table[k] ^ 0xd6d35beeb685e1d4L);
              }
              table = decoded;
            }
            int useBytes = table != null ? 1 : 0;
            // The count starts at 1 because the first character is already in the builder.
            state.count = 1;
            counterB = (counterA + 29) % 128;
            // Produces the remaining stringIndex - 1 characters. For example, a count of 3 appends
            // two more.
            while (state.count < stringIndex) {
              if (useBytes != 0) {
                int step2 = counterB + 105;
                counterA = step2 % 128;
                char next;
                // On an odd step, state.index stays put and previous is shifted left. On an even
                // step, the entry at state.index is XORed with the constant and the index moves
                // down by one. For example, previous 'a' (97), key 3, originalInput 2 and seed 0
                // give 97 + ((3 + 2) ^ 0) = 102.
                if (step2 % 2 != 0) {
                  byte key = (byte) (int) (encodedBytes[state.index = state.index] * -2966926648684453420L);
                  next = (char) (state.previous << ((byte) (key % originalInput) ^ seed));
                } else {
                  byte key = (byte) (int) (encodedBytes[state.index--] ^ 0xd6d35beeb685e1d4L);
                  next = (char) (state.previous + ((byte) (key + originalInput) ^ seed));
                }
                state.value = next;
              } else {
                // Same formula as the even byte branch, but with 16-bit entries from
                // encodedShorts.
                short key = (short) (int) (encodedShorts[state.index--] ^ 0xd6d35beeb685e1d4L);
                state.value = (char) (state.previous + ((short) (key + originalInput) ^ seed));
              }
              sb.append(state.value);
              state.previous = state.value;
              state.count++;
            }
          }
          // args[0] receives the result; decodeString returns no value.
          args[0] = sb.toString();
          return;
        }
        // Unwraps an InvocationTargetException, if present, so the target's own exception is
        // rethrown.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }

    /**
     * Builds bufferSize*2 + 1 bytes. The first is 101 - lengthAdjust, and each later byte adds the
     * next keyTableA entry, starting at keyLength*4 + 4. String(byte[], int) with high byte 0
     * turns each byte into a char of its unsigned value. With bufferSize 0, one byte is produced
     * and the table is never read.
     */
    private static void decodeA(int lengthAdjust, int keyLength, int bufferSize, Object[] output) {
      int next = 101 - lengthAdjust;
      byte[] table = keyTableA;
      int lastIndex = bufferSize * 2;
      int currentKeyIdx = keyLength * 4 + 4;
      byte[] result = new byte[lastIndex + 1];
      int i = -1;
      if (table == null) {
        currentKeyIdx++;
        next += lastIndex;
      }
      while (true) {
        i++;
        result[i] = (byte) next;
        if (i == lastIndex) {
          output[0] = new String(result, 0);
          return;
        }
        byte delta = table[currentKeyIdx];
        currentKeyIdx++;
        next += delta;
      }
    }

    /**
     * Same scheme as decodeA but reading keyTableD. The first byte is 118 - baseShift*4 and the
     * length is keyLength*2 + 1. Deltas start at bufferSize + 5, because the index is incremented
     * before each read. With keyLength 0, one byte is produced.
     */
    private static void decodeB(short baseShift, byte keyLength, short bufferSize, Object[] output) {
      byte[] table = keyTableD;
      int next = 118 - baseShift * 4;
      int currentKeyIdx = bufferSize + 4;
      int lastIndex = keyLength * 2;
      byte[] result = new byte[lastIndex + 1];
      int i;
      if (table == null) {
        next = lastIndex + currentKeyIdx;
        i = 0;
      } else {
        i = 0;
      }
      while (true) {
        currentKeyIdx++;
        result[i] = (byte) next;
        int nextIdx = i + 1;
        if (i == lastIndex) {
          output[0] = new String(result, 0);
          return;
        }
        next += table[currentKeyIdx];
        i = nextIdx;
      }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any throwable, checked or not, propagates
     * unchanged. The RuntimeException return type lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}

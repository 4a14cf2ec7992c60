/*
 * Bridges Android connectivity broadcasts to a SyncSession. startListening registers this receiver
 * for one intent action and stores the session. onReceive calls session.onNetworkAvailable when
 * isNetworkAvailable returns true, and stopListening unregisters and clears the session. Every log
 * message, the action and the system service name come from decode. decode builds text from
 * encodedChars through helper methods looked up by reflection, whose names decodeName derives from
 * decodeTable. The static initializer fills both arrays before LOG is created or any instance
 * method can run.
 */
package com.assaabloy.mobilekeys.api.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.guard.crypto.IndexHolder;

import java.lang.reflect.Method;
import java.util.Map;

// Implements the BroadcastReceiver to receive notifications when network state changes
public class NetworkStateReceiver extends BroadcastReceiver implements NetworkStateListener {

  /**
   * Consumed by decodeName, which subtracts each entry in turn from a running byte value to
   * produce successive name characters.
   */
  private static byte[] decodeTable = null;

  private static int decodeKey = 0;

  /**
   * Source for decode: each call first maps every character through a reflective helper, then
   * copies a slice of the mapped result.
   */
  private static char[] encodedChars;

  // Counters used only by the obfuscated control flow
  private static int decodeParity;

  private static int decodeRound;

  private static int parity;

  private static int round;

  private static final Log4KeysLogger LOG;

  /**
   * Set by startListening and cleared by stopListening, and onReceive does nothing while it is
   * null, so broadcasts after stopListening are ignored.
   */
  private SyncSession session;

  /**
   * The same context is used to register and to unregister, which unregisterReceiver needs to find
   * the registration.
   */
  private final Context context;

  static {
    initDecodeTable();
    decodeParity = 0;
    decodeRound = 1;
    parity = 0;
    round = 1;
    initEncodedChars();
    LOG = LoggerFactory2.getLogger(NetworkStateReceiver.class);
    // With parity just set to 0, state is 109, so round becomes 109 and the odd value skips the
    // throw.
    int state = parity + 109;
    round = state % 128;
    if (state % 2 == 0) {
      throw null;
    }
  }

  /**
   * Only stores the context, and nothing is registered until startListening.
   */
  public NetworkStateReceiver(Context context) {
    this.context = context;
  }

  // Decodes an obfuscated string into result[0]
  private static void decode(boolean reverse, int[] params, String flags, Object[] result) {
    try {
      byte[] flagBytes = flags != null ? flags.getBytes("") : null;
      IndexHolder holder = new IndexHolder();
      int offset = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] source = encodedChars;
      Throwable failure;
      // Any reflective failure breaks out of this labeled block with failure set, so result[0] is
      // never assigned and control reaches the rethrow code below.
      decoding: {
        if (source != null) {
          int sourceLength = source.length;
          char[] mapped = new char[sourceLength];
          for (int i = 0; i < sourceLength; i++) {
            char ch = source[i];
            char charValue;
            try {
              Object[] args = {(int) ch};
              Map cache = ReflectionCache.cache;
              // Each helper Method is resolved once under its own key in ReflectionCache.cache and
              // reused by later calls.
              Object method = cache.get(-202039225);
              if (method == null) {
                char key = (char) (40677 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class type = (Class) ReflectionCache.loadClass(key,
                    (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1660,
                    18 - View.MeasureSpec.makeMeasureSpec(0, 0));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] name = new Object[1];
                // lengthSeed 0 gives decodeName a length of 0*4+1 = 1, so the looked-up method
                // name is one character.
                decodeName(zero, zeroCopy, (byte) (zeroCopy | 0xa), name);
                method = type.getMethod((String) name[0], int.class);
                cache.put(-202039225, method);
              }
              // The helper is static, so it is invoked with a null receiver and its boxed result
              // is cast to Character.
              charValue = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break decoding;
            }
            mapped[i] = charValue;
          }
          source = mapped;
        }
        char[] chars = new char[length];
        // Throws ArrayIndexOutOfBoundsException if offset plus length runs past the source array.
        System.arraycopy(source, offset, chars, 0, length);
        // With null flags this per-character chaining stage is skipped entirely.
        if (flagBytes != null) {
          int state = decodeRound + 109;
          decodeParity = state % 128;
          char[] output;
          int start;
          if (state % 2 != 0) {
            output = new char[length];
            start = 1;
          } else {
            output = new char[length];
            start = 0;
          }
          holder.index = start;
          char previous = '\0';
          while (true) {
            int index = holder.index;
            if (index >= length) {
              chars = output;
              break;
            }
            decodeRound = (decodeParity + 91) % 128;
            // A flag byte of 1 selects one two-argument helper and any other value selects
            // another. Both receive the current char and the previously produced char, so each
            // output depends on the one before it.
            if (flagBytes[index] == 1) {
              char ch = chars[index];
              char charValue;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) ch;
                Map cache = ReflectionCache.cache;
                Object method = cache.get(-422236074);
                if (method == null) {
                  char key = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                  int position = TextUtils.indexOf("", "", 0) + 1902;
                  float minVolume = AudioTrack.getMinVolume();
                  Class type = (Class) ReflectionCache.loadClass(key, position,
                      (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20);
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  Object[] name = new Object[1];
                  decodeName(zero, zeroCopy, (byte) (zeroCopy | 0xd), name);
                  String methodName = (String) name[0];
                  Class[] parameterTypes = new Class[2];
                  parameterTypes[1] = parameterTypes[0] = int.class;
                  method = type.getMethod(methodName, parameterTypes);
                  cache.put(-422236074, method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break decoding;
              }
              output[index] = charValue;
            } else {
              char ch = chars[index];
              char charValue;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) ch;
                Map cache = ReflectionCache.cache;
                Object method = cache.get(555335990);
                if (method == null) {
                  Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("",
                      '0') + 1), 1186 - TextUtils.lastIndexOf("", '0', 0, 0),
                      19 - (ViewConfiguration.getScrollBarSize() >> 8));
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  Object[] name = new Object[1];
                  decodeName(zero, zeroCopy, (byte) (zeroCopy + 1), name);
                  String methodName = (String) name[0];
                  Class[] parameterTypes = new Class[2];
                  parameterTypes[1] = parameterTypes[0] = int.class;
                  method = type.getMethod(methodName, parameterTypes);
                  cache.put(555335990, method);
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable e) {
                failure = e;
                break decoding;
              }
              output[index] = charValue;
            }
            // The char just written becomes the previous value fed to the next iteration.
            previous = output[holder.index];
            try {
              // The holder is passed as both arguments. The loop ends only once this call moves
              // holder.index to length or beyond, because nothing else in the loop changes it.
              Object[] args = new Object[2];
              args[1] = holder;
              args[0] = holder;
              Map cache = ReflectionCache.cache;
              Object method = cache.get(-699338306);
              if (method == null) {
                char key = (char) (android.os.Process.myTid() >> 22);
                int position = 2119 - TextUtils.getCapsMode("", 0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                Class type = (Class) ReflectionCache.loadClass(key, position,
                    20 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                Object[] name = new Object[1];
                decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                method = type.getMethod((String) name[0], Object.class, Object.class);
                cache.put(-699338306, method);
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable e) {
              failure = e;
              break decoding;
            }
          }
        }
        int position;
        // Left rotation by rotation positions. For example, with length 5 and rotation 2, "abcde"
        // gives rest 3: "ab" moves to positions 3 and 4, and "cde" moves to 0, giving "cdeab".
        if (rotation > 0) {
          char[] copy = new char[length];
          position = 0;
          System.arraycopy(chars, 0, copy, 0, length);
          int rest = length - rotation;
          System.arraycopy(copy, 0, chars, rest, rotation);
          System.arraycopy(copy, rotation, chars, 0, rest);
        } else {
          position = 0;
        }
        // Mirrors the array so that reversed[i] is chars[length-1-i], for example "cdeab" becomes
        // "baedc".
        if (reverse) {
          decodeRound = (decodeParity + 5) % 128;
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
        if (shift > 0) {
          holder.index = 0;
          decodeRound = (decodeParity + 105) % 128;
          while (true) {
            int index = holder.index;
            if (index >= length) {
              break;
            }
            int state = decodeRound + 71;
            decodeParity = state % 128;
            // In the even branch each char is lowered by params[2], the shift, and the index
            // advances by one.
            if (state % 2 != 0) {
              chars[index] -= params[4];
              index = 0;
            } else {
              chars[index] -= params[2];
              index++;
            }
            holder.index = index;
          }
        }
        result[0] = new String(chars);
        return;
      }
      // Unwraps InvocationTargetException-style wrappers so the helper's own exception is what
      // escapes.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Builds a method name from the decode table into result[0]
  private static void decodeName(byte offsetSeed, short lengthSeed, int valueSeed, Object[] result) {
    int tableIndex = 4 - offsetSeed * 3;
    int value = 110 - valueSeed;
    int nameLength = lengthSeed * 4 + 1;
    byte[] table = decodeTable;
    byte[] nameBytes = new byte[nameLength];
    int position;
    if (table == null) {
      position = 0;
      value += -nameLength;
      tableIndex++;
    } else {
      position = 0;
    }
    while (true) {
      nameBytes[position] = (byte) value;
      if (++position == nameLength) {
        result[0] = new String(nameBytes, 0);
        return;
      }
      value += -table[tableIndex];
      tableIndex++;
    }
  }

  /**
   * Called from the static initializer before any decode. Because it is public, calling it again
   * replaces the table for all later decodes.
   */
  public static void initDecodeTable() {
    decodeTable = new byte[] {};
    decodeKey = 29;
  }

  @Override
  public final void startListening(SyncSession listener) {
    Log4KeysLogger logger = LOG;
    int[] params = {};
    Object[] message = new Object[1];
    decode(false, params, "", message);
    logger.debug(((String) message[0]).intern(), listener.getClass().getSimpleName());
    IntentFilter filter = new IntentFilter();
    int[] actionParams = {};
    Object[] action = new Object[1];
    decode(false, actionParams,
        "",
        action);
    // interned so the action compares by identity with other interned copies.
    filter.addAction(((String) action[0]).intern());
    context.registerReceiver(this, filter);
    this.session = listener;
    parity = (round + 95) % 128;
  }

  @Override
  public final void stopListening() {
    parity = (round + 113) % 128;
    Log4KeysLogger logger = LOG;
    int[] params = {};
    Object[] message = new Object[1];
    decode(false, params, "", message);
    logger.debug(((String) message[0]).intern());
    context.unregisterReceiver(this);
    session = null;
    round = (parity + 17) % 128;
  }

  @Override
  public final boolean isNetworkAvailable() {
    parity = (round + 25) % 128;
    int[] params = {};
    Object[] service = new Object[1];
    decode(false, params, "", service);
    NetworkInfo activeNetworkInfo =
        ((ConnectivityManager) context.getSystemService(((String) service[0]).intern()))
            .getActiveNetworkInfo();
    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
        && activeNetworkInfo.isConnected()) {
      int state = round + 59;
      parity = state % 128;
      return state % 2 == 0;
    }
    int state = round + 67;
    parity = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
    return false;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    int current = parity;
    round = (current + 71) % 128;
    if (session != null) {
      current += 123;
      round = current % 128;
      if (isNetworkAvailable()) {
        round = (parity + 3) % 128;
        Log4KeysLogger logger = LOG;
        int[] params = {};
        Object[] message = new Object[1];
        decode(false, params,
            "",
            message);
        logger.debug(((String) message[0]).intern());
        // The session callback runs on whatever thread delivered the broadcast.
        session.onNetworkAvailable();
      }
    }
  }

  /**
   * Must run before the first decode, which reads encodedChars. The static initializer calls it
   * after initDecodeTable.
   */
  public static void initEncodedChars() {
    encodedChars = new char[] {};
  }

  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

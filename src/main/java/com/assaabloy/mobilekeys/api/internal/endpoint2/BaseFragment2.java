/*
 * Builds a map of endpoint API properties from an API configuration, application properties, a
 * config source and endpoint info. buildEndpointProperties fills one TreeMap in a fixed order:
 * application info, push id, config source entries, endpoint info, then secure element defaults.
 * Some values come from decodeString, which turns characters of the static decodeChars table into
 * a string through three helper methods found by reflection and cached in
 * ReflectionCache.methodCache. The static counters stepA/stepD and tickA/tickB are shared,
 * unsynchronized state rewritten modulo 128 on each call, and the static initializer must set the
 * decode tables before any decode runs.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint2;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.ApplicationProperty;
import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.storage.ConfigSource;
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty;
import com.crypto.cursor.CharCursor;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public final class BaseFragment2 {
   /**
    * tickA and tickB are written only inside decodeString, each from the other plus a constant
    * modulo 128, so both stay in 0..127.
    */
   private static int tickA = 0;
   private static int tickB = 1;
   /**
    * stepA and stepD are rewritten the same way by the property builders; every assignment takes a
    * non-negative sum modulo 128, keeping them in 0..127.
    */
   private static int stepA = 0;
   private static int stepD = 1;
   /**
    * Set by initDecodeChars; decodeString reads decodeChars[offset + position] for each output
    * character and passes decodeSeed to the per-character step.
    */
   private static char[] decodeChars;
   private static long decodeSeed;
   /**
    * Set by initKeyBytes and read by decodeLiteral, which only indexes it when the literal it
    * builds is longer than one byte.
    */
   private static byte[] decodeKeyBytes = null;
   private static int decodeOffset = 0;

   static {
      // Both tables must be assigned here, before any other method runs, because decodeString and
      // decodeLiteral read them without checks; the platform calls that follow discard their
      // results.
      initKeyBytes();
      initDecodeChars();
      TextUtils.lastIndexOf("", '0');
      Color.rgb(0, 0, 0);
      ViewConfiguration.getJumpTapTimeout();
      ViewConfiguration.getScrollBarSize();
      TextUtils.lastIndexOf("", '0', 0, 0);
      SystemClock.elapsedRealtimeNanos();
      stepA = (stepD + 51) % 128;
   }

   /**
    * Unpacks the settings' endpoint info, config source and API configuration and delegates to
    * buildEndpointProperties; with no varargs, properties is an empty array and adds no push id.
    */
   public static Map<EndpointApiProperty, String> fromSettings(ConnectionSettings settings, ApplicationProperty... properties) {
      int step = stepD + 115;
      stepA = step % 128;
      Map<EndpointApiProperty, String> result;
      if(step % 2 != 0) {
         result = buildEndpointProperties(settings.endpointInfo, settings.settings, settings.apiConfiguration, properties);
         int unused = 63 / 0;
      } else {
         result = buildEndpointProperties(settings.endpointInfo, settings.settings, settings.apiConfiguration, properties);
      }
      stepD = (stepA + 27) % 128;
      return result;
   }

   /**
    * args[0] must be an ApplicationProperty array or null and args[1] the map to fill; the three
    * int parameters are never read and the return value is always null.
    */
   public static Object putPushIdFromArgs(Object[] args, int ignored1, int ignored2, int ignored3) {
      ApplicationProperty[] properties = (ApplicationProperty[])args[0];
      Map map = (Map)args[1];
      stepA = (stepD + 91) % 128;
      // A null array adds nothing, but a null element would fail on property.key().
      if(properties != null) {
         stepD = (stepA + 87) % 128;
         int count = properties.length;

         for(int index = 0; index < count; ++index) {
            stepD = (stepA + 31) % 128;
            ApplicationProperty property = properties[index];
            // Every PUSH_ID entry is written in array order, so with duplicates the last wins:
            // properties [PUSH_ID "a", PUSH_ID "b"] leave PUSH_ID mapped to "b".
            if(property.key() == ApplicationProperty.Key.PUSH_ID) {
               map.put(EndpointApiProperty.PUSH_ID, property.value());
               stepD = (stepA + 7) % 128;
            }
         }
      }

      return null;
   }

   /**
    * Adds the secure element type and issuer id as decoded strings, plus a null SSD
    * diversification entry.
    */
   private static void putSecureElementDefaults(Map<EndpointApiProperty, String> map) {
      stepA = (stepD + 35) % 128;
      EndpointApiProperty typeProperty = EndpointApiProperty.SECURE_ELEMENT_TYPE;
      // resolveSizeAndState(0, 0, 0) returns 0, so the type string is 8 characters read from
      // offset 0 of decodeChars.
      int typeLength = View.resolveSizeAndState(0, 0, 0) + 8;
      int typeOffset = Color.red(0);
      long threadTime = SystemClock.currentThreadTimeMillis();
      // The key is 22077 plus the sign of the thread CPU time, so a positive time gives 22078.
      char typeKey = (char)((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 22077);
      Object[] typeHolder = new Object[1];
      decodeString(typeLength, typeOffset, typeKey, typeHolder);
      map.put(typeProperty, ((String)typeHolder[0]).intern());
      // TreeMap accepts null values, so this key is present but maps to null.
      map.put(EndpointApiProperty.SSD_DIVERSIFICATION_DATA, null);
      EndpointApiProperty issuerProperty = EndpointApiProperty.SECURE_ELEMENT_ISSUER_ID;
      // argb(0, 0, 0, 0) is 0 and lastIndexOf on an empty string is -1, giving length 11 from
      // offset 8, just after the type's 8 characters; the key is 0 while the fling velocity is
      // below 65536.
      int issuerLength = 11 - Color.argb(0, 0, 0, 0);
      int issuerOffset = TextUtils.lastIndexOf("", '0') + 9;
      char issuerKey = (char)(ViewConfiguration.getMaximumFlingVelocity() >> 16);
      Object[] issuerHolder = new Object[1];
      decodeString(issuerLength, issuerOffset, issuerKey, issuerHolder);
      map.put(issuerProperty, ((String)issuerHolder[0]).intern());
      stepD = (stepA + 113) % 128;
   }

   /**
    * configuration must be non-null; the description, id and notification app id are stored as
    * returned, nulls included.
    */
   private static void putApplicationInfo(ApiConfiguration configuration, Map<EndpointApiProperty, String> map) {
      int step = stepA + 33;
      stepD = step % 128;
      if(step % 2 == 0) {
         map.put(EndpointApiProperty.APPLICATION_VERSION, configuration.applicationDescription());
         map.put(EndpointApiProperty.APPLICATION_ID, configuration.applicationId());
         map.put(EndpointApiProperty.APP_ID_FOR_NOTIFICATION, configuration.appIdForNotification());
         throw null;
      }
      map.put(EndpointApiProperty.APPLICATION_VERSION, configuration.applicationDescription());
      map.put(EndpointApiProperty.APPLICATION_ID, configuration.applicationId());
      map.put(EndpointApiProperty.APP_ID_FOR_NOTIFICATION, configuration.appIdForNotification());
   }

   // Decodes an obfuscated string from decodeChars using reflectively resolved helper methods.
   private static void decodeString(int length, int offset, char key, Object[] out) {
      // Each call rethrows any failure unchecked; a length of 0 skips the first loop and yields an
      // empty string.
      try {
         CharCursor cursor = new CharCursor();
         long[] values = new long[length];
         // The first pass turns each table character into a long; the cursor must start at 0 and
         // only the cached advance call moves it forward.
         cursor.position = 0;
         tickB = (tickA + 17) % 128;
         Throwable failure;
         while(true) {
            int position = cursor.position;
            if(position < length) {
               tickA = (tickB + 91) % 128;
               char encoded = decodeChars[offset + position];
               Map cache;
               Long mixed;
               try {
                  Object[] args = {(int)encoded};
                  cache = ReflectionCache.methodCache;
                  // Each helper method is resolved once on first use and stored under a fixed int
                  // key, so later calls skip findClass and getMethod.
                  Object method = cache.get(-1686882066);
                  if(method == null) {
                     char classKey = (char)(TextUtils.indexOf("", '0', 0) + 47458);
                     long elapsedRealtime = SystemClock.elapsedRealtime();
                     float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                     // With a positive uptime and a zero fraction, the lookup arguments are 47457,
                     // 1149 and 19.
                     Class type = (Class)ReflectionCache.findClass(classKey,
                           (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1148,
                           (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 19);
                     byte zero = (byte)0;
                     byte seed = (byte)zero;
                     Object[] nameHolder = new Object[1];
                     decodeLiteral(zero, seed, (byte)(seed + 2), nameHolder);
                     method = type.getMethod((String)nameHolder[0], int.class);
                     cache.put(-1686882066, method);
                  }
                  // The character is mixed into a Long; its unboxed value is read and discarded,
                  // so a null result fails here.
                  mixed = (Long)((Method)method).invoke(null, args);
                  mixed.longValue();
               } catch (Throwable thrown) {
                  failure = thrown;
                  break;
               }
               long index = cursor.position;
               long seedValue = decodeSeed;
               long value;
               try {
                  Object[] args = new Object[4];
                  args[3] = (int)key;
                  args[2] = seedValue;
                  args[1] = index;
                  args[0] = mixed;
                  // The second helper combines the mixed value, the current position, decodeSeed
                  // and the key into the long kept for this position.
                  Object method = cache.get(-489853958);
                  if(method == null) {
                     char classKey = (char)(KeyEvent.normalizeMetaState(0) + 58377);
                     int classOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1021;
                     long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                     // Normally resolves with 58377, 1021 and 18, because the meta state and the
                     // repeat timeout shifted by 16 are both 0.
                     Class type = (Class)ReflectionCache.findClass(classKey, classOffset,
                           (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17);
                     byte zero = (byte)0;
                     byte seed = (byte)zero;
                     Object[] nameHolder = new Object[1];
                     decodeLiteral(zero, seed, (byte)seed, nameHolder);
                     String name = (String)nameHolder[0];
                     Class[] parameterTypes = new Class[4];
                     Class<Long> longType = long.class;
                     parameterTypes[0] = longType;
                     parameterTypes[1] = longType;
                     parameterTypes[2] = longType;
                     parameterTypes[3] = int.class;
                     method = type.getMethod(name, parameterTypes);
                     cache.put(-489853958, method);
                  }
                  value = (Long)((Method)method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break;
               }
               // The value is stored before the cursor advances, so values[i] always belongs to
               // position i.
               values[position] = value;
               try {
                  Object[] args = new Object[2];
                  args[1] = cursor;
                  args[0] = cursor;
                  Object method = cache.get(-1271829362);
                  if(method == null) {
                     // The empty-string calls yield 0 and a small max key code shifted by 16 is 0,
                     // so this lookup uses 0, 1286 and 27, the same arguments as the second-pass
                     // lookup under usual thread ids and touch slop.
                     Class type = (Class)ReflectionCache.findClass((char)(KeyEvent.getMaxKeyCode() >> 16),
                           1286 - TextUtils.getCapsMode("", 0, 0),
                           27 - TextUtils.getOffsetBefore("", 0));
                     byte zero = (byte)0;
                     byte seed = (byte)zero;
                     Object[] nameHolder = new Object[1];
                     decodeLiteral(zero, seed, (byte)(seed + 1), nameHolder);
                     method = type.getMethod((String)nameHolder[0], Object.class, Object.class);
                     cache.put(-1271829362, method);
                  }
                  ((Method)method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break;
               }
               tickA = (tickB + 9) % 128;
               continue;
            }
            // The second pass narrows each long to its low 16 bits as a char, reusing the same
            // cursor reset to 0.
            char[] chars = new char[length];
            cursor.position = 0;
            while(true) {
               int charPosition = cursor.position;
               if(charPosition >= length) {
                  out[0] = new String(chars);
                  return;
               }
               chars[charPosition] = (char)(int)values[charPosition];
               try {
                  Object[] args = new Object[2];
                  args[1] = cursor;
                  args[0] = cursor;
                  Map cache = ReflectionCache.methodCache;
                  Object method = cache.get(-1271829362);
                  if(method == null) {
                     // Only runs if the first pass never advanced the cursor, as with an empty
                     // first loop.
                     Class type = (Class)ReflectionCache.findClass((char)Gravity.getAbsoluteGravity(0, 0),
                           (android.os.Process.myTid() >> 22) + 1286,
                           27 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                     byte zero = (byte)0;
                     byte seed = (byte)zero;
                     Object[] nameHolder = new Object[1];
                     decodeLiteral(zero, seed, (byte)(seed + 1), nameHolder);
                     method = type.getMethod((String)nameHolder[0], Object.class, Object.class);
                     cache.put(-1271829362, method);
                  }
                  ((Method)method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break;
               }
            }
            break;
         }
         // Reflective invoke wraps a helper's exception in an InvocationTargetException, so its
         // cause is rethrown when present; otherwise the lookup or invoke failure itself is
         // thrown.
         Throwable cause = failure.getCause();
         if(cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Builds a one-byte string when lengthSeed is 0, as at every call here; lengthSeed must not be
    * positive, or size drops below 1 and the array cannot be created.
    */
   private static void decodeLiteral(short indexSeed, byte lengthSeed, short valueSeed, Object[] out) {
      byte[] keyBytes = decodeKeyBytes;
      int value = 73 - valueSeed;
      int size = 1 - lengthSeed * 4;
      int keyIndex = 3 - indexSeed * 2;
      byte[] result = new byte[size];
      int position;
      // A null key table adds size to the starting byte; a present table leaves it unchanged.
      if(keyBytes == null) {
         value += size;
         position = 0;
      } else {
         position = 0;
      }
      while(true) {
         int next = position + 1;
         keyIndex++;
         result[position] = (byte)value;
         if(next == size) {
            // The hibyte argument 0 makes each char the unsigned value of its byte.
            out[0] = new String(result, 0);
            return;
         }
         value += keyBytes[keyIndex];
         position = next;
      }
   }

   /**
    * Must run before decodeLiteral reads decodeKeyBytes; it also sets decodeOffset.
    */
   public static void initKeyBytes() {
      decodeKeyBytes = new byte[]{};
      decodeOffset = 16;
   }

   /**
    * Must run before any decodeString call, which reads both values.
    */
   public static void initDecodeChars() {
      decodeChars = new char[]{};
      decodeSeed = 5180963304457138452L;
   }

   /**
    * Wraps the arguments in the Object[] shape putPushIdFromArgs expects; the int arguments have
    * no effect there.
    */
   private static void putPushIdEntries(ApplicationProperty[] properties, Map<EndpointApiProperty, String> map) {
      putPushIdFromArgs(new Object[]{properties, map}, 17325724, -17325724, (int)System.currentTimeMillis());
   }

   /**
    * info and source may be null and their entries are then skipped, but configuration must be
    * non-null.
    */
   public static Map<EndpointApiProperty, String> buildEndpointProperties(EndpointInfo info, ConfigSource source, ApiConfiguration configuration, ApplicationProperty[] properties) {
      Object[] args = new Object[2];
      args[0] = properties;
      // Keys are enum constants, so the TreeMap iterates them in declaration order.
      TreeMap<EndpointApiProperty, String> map = new TreeMap<>();
      args[1] = map;
      putApplicationInfo(configuration, map);
      putPushIdFromArgs(args, 17325724, -17325724, (int)System.currentTimeMillis());
      putConfigSourceEntries(source, map);
      putEndpointInfo(info, map);
      // Secure element entries go last and use their own keys, so they overwrite nothing written
      // earlier.
      putSecureElementDefaults(map);
      int step = stepA + 7;
      stepD = step % 128;
      if(step % 2 == 0) {
         int unused = 50 / 0;
      }
      return map;
   }

   /**
    * A null source adds nothing; otherwise all twelve keys are written, with booleans as "true" or
    * "false".
    */
   private static void putConfigSourceEntries(ConfigSource source, Map<EndpointApiProperty, String> map) {
      stepD = (stepA + 19) % 128;
      if(source != null) {
         stepD = (stepA + 109) % 128;
         map.put(EndpointApiProperty.OS_VERSION, source.osVersion());
         map.put(EndpointApiProperty.PUSH_PROVIDER, source.pushProvider());
         map.put(EndpointApiProperty.BLE_CAPABILITY, Boolean.toString(source.bleCapable()));
         map.put(EndpointApiProperty.HCE_CAPABILITY, Boolean.toString(source.hceCapable()));
         // NFC capability is always "false", whatever the source reports.
         map.put(EndpointApiProperty.NFC_CAPABILITY, Boolean.toString(false));
         map.put(EndpointApiProperty.OPEN_MOBILE_API, source.openMobileApi());
         map.put(EndpointApiProperty.DEVICE_MANUFACTURER, source.deviceManufacturer());
         map.put(EndpointApiProperty.DEVICE_MODEL, source.deviceModel());
         map.put(EndpointApiProperty.SIM_OPERATOR, source.simOperator());
         map.put(EndpointApiProperty.ROOT_DETECTED, Boolean.toString(source.rootDetected()));
         map.put(EndpointApiProperty.MOBILE_SDK_VERSION, source.mobileSdkVersion());
         map.put(EndpointApiProperty.ACCESS_TOKEN, source.accessToken());
      }
   }

   /**
    * A null info adds nothing but still advances stepA.
    */
   private static void putEndpointInfo(EndpointInfo info, Map<EndpointApiProperty, String> map) {
      if(info != null) {
         // getHashAlgorithm and getEncryptionAlgorithm must be non-null; their numeric ids become
         // strings, so an id of 3 is stored as "3".
         map.put(EndpointApiProperty.HASH_ALG, String.valueOf(info.getHashAlgorithm().algorithmId()));
         map.put(EndpointApiProperty.ENC_ALG, String.valueOf(info.getEncryptionAlgorithm().algorithmId()));
         map.put(EndpointApiProperty.FILE_SYSTEM_SIZE, info.getAllocatedFileSystemSize());
         map.put(EndpointApiProperty.SEOS_VERSION, info.getEndpointAppVersion());
         map.put(EndpointApiProperty.TOOLS_VERSION, info.getToolsVersion());
         map.put(EndpointApiProperty.FILE_SYSTEM_VERSION, info.getFileSystemVersion());
         // The SNMP username is added only for endpoints that are not personalized.
         if(!info.isPersonalized()) {
            int step = stepA + 37;
            stepD = step % 128;
            if(step % 2 == 0) {
               map.put(EndpointApiProperty.SNMP_USERNAME, info.getUsername());
               int unused = 27 / 0;
            } else {
               map.put(EndpointApiProperty.SNMP_USERNAME, info.getUsername());
            }
         }

         if(info.getSeosId() != null) {
            String seosId = info.getSeosId();
            // Empty-string caps mode is 0 and the fading edge length shifted by 16 is 0, so a
            // 1-character string is decoded from offset 19; a positive CPU time makes the key 0.
            int idLength = TextUtils.getCapsMode("", 0, 0) + 1;
            int idOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 19;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char idKey = (char)((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
            Object[] idHolder = new Object[1];
            decodeString(idLength, idOffset, idKey, idHolder);
            // The endpoint id is added only when it is non-null and differs from the decoded
            // string; interning does not change that equals comparison.
            if(!seosId.equals(((String)idHolder[0]).intern())) {
               map.put(EndpointApiProperty.ENDPOINT_ID, info.getSeosId());
            }
         }
      }

      stepA = (stepD + 103) % 128;
   }

   /**
    * Type erasure turns the cast into a no-op, so any Throwable, checked ones included, leaves as
    * is; the RuntimeException return type lets callers write throw, though it never returns.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
      throw (T) throwable;
   }
}

/*
 * Works out which opening types a device may use by combining its own BLE and NFC hardware support
 * with per-model statistics. forContext pairs the hardware checks with a default statistics object
 * built from an empty map. of() resolves a region from stored preferences, then the endpoint's
 * personalization, then the default locale; only for Region.US does it fetch statistics from the
 * server under a path made of manufacturer, model and OS release. Every query method works from
 * verifiedBleOpeningTypes or nfcVerified, and each of those needs both hardware support and a
 * statistics flag. Messages and request values are decoded at run time into one-element output
 * arrays, with reflective methods kept in ReflectionCache; the static flowState/flowStep counters
 * are shared by all instances.
 */
package com.assaabloy.mobilekeys.api.internal.storage;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.DeviceEligibility;
import com.assaabloy.mobilekeys.api.DeviceEligibilityException;
import com.assaabloy.mobilekeys.api.LorvoTorApi;
import com.assaabloy.mobilekeys.api.LorvoTorException;
import com.assaabloy.lorvotor.api.Region;
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper;
import com.assaabloy.mobilekeys.api.internal.ClientProvider;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder;
import com.assaabloy.mobilekeys.api.internal.http.ApiHttpClient;
import com.assaabloy.mobilekeys.api.internal.http.RequestResult;
import com.assaabloy.mobilekeys.api.internal.statistics.ThunderhoofStatistics;
import com.crypto.codec.CharDecoder;
import com.crypto.codec.CharDecoder2;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Device eligibility derived from BLE/NFC support and the statistics known for the device model.
 */
public final class DeviceEligibilityImpl
  implements DeviceEligibility
{
  /**
   * Source bytes for decodeMethodName, which subtracts them one by one from a running value;
   * initNameTable sets this field.
   */
  private static byte[] methodNameBytes;
  private static int methodNameSeed;
  /**
   * Key for decodeWithKey: it is XORed with a fixed constant before CharDecoder.decode and is
   * passed unchanged as the third argument of each per-character transform call.
   */
  private static long decodeKey;
  /**
   * Together with useByteInput, selects the input decodeString reads: useByteInput is tested
   * first, then this flag, and the int-array input is read only when both are false; initStatics
   * sets both to true.
   */
  private static boolean useCharInput;
  /**
   * Argument to a reflectively resolved method whose int result decodeString subtracts from every
   * output character.
   */
  private static int shiftSeed;
  private static boolean useByteInput;
  /**
   * Lookup table that decodeString maps entry by entry through a reflective method before indexing
   * it with input values plus or minus the offset.
   */
  private static char[] alphabet;
  // Control-flow counters updated by the guard checks throughout this class
  private static int decodeState;
  private static int decodeStep;
  private static int flowState;
  private static int flowStep;
  /**
   * Shared by every instance that forContext creates, so those instances carry no per-model data.
   */
  private static final ThunderhoofStatistics defaultStatistics;
  /**
   * Per-model data that must also agree before any BLE opening type or NFC counts as verified.
   */
  private final ThunderhoofStatistics statistics;
  /**
   * Hardware BLE result captured at construction; when false, verifiedBleOpeningTypes returns an
   * empty set whatever the statistics hold.
   */
  private final boolean supportsBle;
  private final boolean supportsNfc;

  /**
   * Both table initializers run before anything that decodes text, since decodeWithKey and
   * decodeString read decodeKey, alphabet, shiftSeed and the input flags set here.
   */
  static
  {
    initNameTable();
    decodeState = 0;
    decodeStep = 1;
    flowState = 0;
    flowStep = 1;
    initStatics();
    TextUtils.lastIndexOf("", '0', 0, 0);
    defaultStatistics = new ThunderhoofStatistics(Collections.emptyMap(), RssiSensitivity.NORMAL.name());
    flowState = (flowStep + 79) % 128;
  }
  
  /**
   * Private, so instances come only from forContext or fetchEligibility; all three fields are
   * fixed for the object's lifetime.
   */
  private DeviceEligibilityImpl(ThunderhoofStatistics statistics, boolean supportsBle, boolean supportsNfc)
  {
    this.statistics = statistics;
    this.supportsBle = supportsBle;
    this.supportsNfc = supportsNfc;
  }
  
  /**
   * The dispatch constants add up to 1 (820501727 + -820501726), which selects the locale branch
   * and returns a Region.
   */
  private static Region defaultRegion()
  {
    return (Region)dispatch(new Object[0], 820501727, -820501726, (int)System.currentTimeMillis());
  }
  
  /**
   * Produces "manufacturer/model/release/<decoded segment>/", always ending with a slash, and
   * fetchEligibility appends it to the server URL's own path.
   */
  private static String devicePath()
  {
    StringBuilder localStringBuilder = new StringBuilder().append(Build.MANUFACTURER).append('/').append(Build.MODEL).append('/').append(Build.VERSION.RELEASE).append('/');
    int i = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
    Object[] arrayOfObject = new Object[1];
    decodeString(null, i, null, "", arrayOfObject);
    String path = localStringBuilder.append(((String)arrayOfObject[0]).intern()).append('/').toString();
    int step = flowState + 95;
    flowStep = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return path;
  }
  
  /**
   * Builds an instance without network access, using only hardware checks and the default
   * statistics.
   */
  public static DeviceEligibility forContext(Context paramContext)
  {
    boolean supportsBle = BleSupportHelper.supportsBle(paramContext);
    boolean supportsNfc = NfcSupportHelper.supportsNfc(paramContext);
    DeviceEligibilityImpl eligibility = new DeviceEligibilityImpl(defaultStatistics, supportsBle, supportsNfc);
    flowStep = (flowState + 117) % 128;
    return eligibility;
  }
  
  /**
   * Throws UnsupportedOperationException for any region other than Region.US, and
   * DeviceEligibilityException when the server request fails.
   */
  public static DeviceEligibility of(Context paramContext)
    throws DeviceEligibilityException, UnsupportedOperationException
  {
    // A region already stored in the encrypted preferences wins over both later fallbacks.
    Region localRegion = new EncryptedPrefsStore(paramContext).getRegion();
    if (localRegion == null)
    {
      flowStep = (flowState + 97) % 128;
      try
      {
        // A personalized endpoint implies Region.US; when it is not personalized the region stays
        // null and the locale decides.
        if (LorvoTorApi.getInstance().getLorvoTor().getEndpointInfo().isPersonalized())
        {
          flowStep = (flowState + 101) % 128;
          localRegion = Region.US;
        }
        flowStep = (flowState + 121) % 128;
      }
      catch (LorvoTorException | IllegalStateException ignored)
      {
        // Without endpoint information the region falls back to the locale
      }
    }
    if (localRegion == null)
    {
      flowStep = (flowState + 25) % 128;
      localRegion = (Region)dispatch(new Object[0], 820501727, -820501726, (int)System.currentTimeMillis());
      flowStep = (flowState + 91) % 128;
    }
    // Only this branch makes a network request; any other region falls through to the exception
    // below.
    if (localRegion == Region.US) {
      return fetchEligibility(paramContext, new ApiHttpClient(), ClientProvider.getServerUrl());
    }
    // The exception message is decoded at run time rather than stored as a literal.
    int i = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
    Object[] arrayOfObject = new Object[1];
    decodeWithKey("", i, arrayOfObject);
    throw new UnsupportedOperationException(((String)arrayOfObject[0]).intern());
  }

  /**
   * Sets the values decodeWithKey and decodeString read, so it must run before either is called,
   * as the static block ensures.
   */
  public static void initStatics()
  {
    decodeKey = 2145602270328057200L;
    alphabet = new char[] {};
    shiftSeed = -834329732;
    useCharInput = true;
    useByteInput = true;
  }

  /**
   * Sets the byte source and seed used when decodeMethodName rebuilds reflective method names.
   */
  public static void initNameTable()
  {
    methodNameBytes = new byte[] {};
    methodNameSeed = 15;
  }

  /**
   * Single entry point for two routines: the locale-to-region lookup and computeSupportsTap, with
   * arguments passed in an Object array and the result returned as Object.
   */
  public static Object dispatch(Object[] arguments, int code, int mask, int seed)
  {
    int notCode = ~code;
    int notSeed = ~seed;
    int notMask = ~mask;
    int notCodeOrNotMask = notCode | notMask;
    Object result;
    // Mixed boolean-arithmetic check that selects the routine to run
    if ((~(code | notMask | seed) | (~(mask | notCode | seed) | ~(notCodeOrNotMask | notSeed))) * 867
        + ((~notCodeOrNotMask | ~(notCode | seed) | ~(notMask | seed)) * -1734 + ((~(notCode | notSeed) | ~(notMask | notSeed)) * -867 + (mask * 868 + code * 868)))
        != 1)
    {
      // The check reduces to code + mask with seed cancelling out; for example code 1, mask 0,
      // seed 0 gives 867 - 1734 + 868 = 1. supportsTap passes constants that add up to 0 and
      // reaches this line, while the region callers add up to 1.
      result = computeSupportsTap(arguments);
    }
    else
    {
      // Region from the default locale's country
      flowState = (flowStep + 67) % 128;
      String country = Locale.getDefault().getCountry();
      int hashCode = country.hashCode();
      int match = 0;
      // Each of six country hash values leads to a comparison against a string decoded at run
      // time; a hash that matches none sets match to -1.
      if (hashCode != 2155)
      {
        if (hashCode != 2307)
        {
          if (hashCode != 2466)
          {
            if (hashCode != 48786)
            {
              if (hashCode != 50675)
              {
                if (hashCode == 51638)
                {
                  int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1;
                  Object[] decoded = new Object[1];
                  decodeWithKey("", offset, decoded);
                  // Equal hash codes do not prove equal strings, so each branch still compares the
                  // full country text before setting match.
                  if (country.equals(((String)decoded[0]).intern())) {
                    match = 5;
                  } else {
                    match = -1;
                  }
                }
                else
                {
                  match = -1;
                }
              }
              else
              {
                int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127;
                Object[] decoded = new Object[1];
                decodeString(null, offset, null, "", decoded);
                if (country.equals(((String)decoded[0]).intern()))
                {
                  flowStep = (flowState + 45) % 128;
                  match = 4;
                }
                else
                {
                  match = -1;
                }
              }
            }
            else
            {
              int offset = TextUtils.indexOf("", '0', 0, 0) + 128;
              Object[] decoded = new Object[1];
              decodeString(null, offset, null, "", decoded);
              if (country.equals(((String)decoded[0]).intern()))
              {
                flowStep = (flowState + 7) % 128;
                match = 3;
              }
              else
              {
                match = -1;
              }
            }
          }
          else
          {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126;
            Object[] decoded = new Object[1];
            decodeString(null, offset, null, "", decoded);
            if (country.equals(((String)decoded[0]).intern())) {
              match = 2;
            } else {
              match = -1;
            }
          }
        }
        else
        {
          int offset = -TextUtils.indexOf("", '0');
          Object[] decoded = new Object[1];
          decodeWithKey("", offset, decoded);
          if (country.equals(((String)decoded[0]).intern())) {
            match = 1;
          } else {
            match = -1;
          }
        }
      }
      else
      {
        float maxVolume = AudioTrack.getMaxVolume();
        int offset = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
        Object[] decoded = new Object[1];
        decodeWithKey("", offset, decoded);
        if (country.equals(((String)decoded[0]).intern())) {
          flowStep = (flowState + 77) % 128;
        } else {
          match = -1;
        }
      }
      // Any match from 0 to 5, including the first branch where match keeps its initial 0, gives
      // Region.CN; -1 gives Region.US, so an empty or unknown country also yields Region.US.
      result = match != 0 && match != 1 && match != 2 && match != 3 && match != 4 && match != 5 ? Region.US : Region.CN;
    }
    return result;
  }

  /**
   * Decodes text with the key, writes the result to out[0] and leaves the first four buffer
   * characters as mixing seeds rather than output.
   */
  private static void decodeWithKey(String text, int offset, Object[] out)
  {
    try
    {
      decodeState = (decodeStep + 5) % 128;
      char[] chars = text != null ? text.toCharArray() : null;
      CharDecoder decoder = new CharDecoder();
      // The buffer holds four leading seed characters followed by the payload; decoding starts at
      // index 4.
      char[] buffer = CharDecoder.decode(decodeKey ^ 0x28fcb50c7cf4d4cbL, chars, offset);
      decoder.index = 4;
      decodeStep = (decodeState + 43) % 128;
      try
      {
        while (decoder.index < buffer.length)
        {
          int index = decoder.index;
          long position = decoder.offset = index - 4;
          // Each payload character is XORed with one of the four seed characters, chosen by index
          // % 4; index 7, for example, uses buffer[3].
          long mixed = buffer[index] ^ buffer[index % 4];
          Object[] arguments = { mixed, position, decodeKey };
          // The reflective transform is resolved once and cached under a fixed key, so later
          // characters and later calls skip class lookup and name decoding.
          Object transform = ReflectionCache.cache.get(-255104783);
          if (transform == null)
          {
            float minVolume = AudioTrack.getMinVolume();
            char classKey = (char) (64683 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
            int classIndex = 1586 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Class type = (Class) ReflectionCache.resolveClass(classKey, classIndex,
                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 20);
            byte first = (byte) 0;
            byte second = (byte) (first + 2);
            Object[] name = new Object[1];
            decodeMethodName(first, second, (byte) (second - 2), name);
            transform = type.getMethod((String) name[0], long.class, long.class, long.class);
            ReflectionCache.cache.put(-255104783, transform);
          }
          // The loop advances only through the reflective advance call below, which receives the
          // decoder object and must move decoder.index forward for the loop to end.
          buffer[index] = (Character) ((Method) transform).invoke(null, arguments);

          Object[] advanceArguments = { decoder, decoder };
          Object advance = ReflectionCache.cache.get(1413830415);
          if (advance == null)
          {
            float complexToFloat = TypedValue.complexToFloat(0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Class type = (Class) ReflectionCache.resolveClass((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                1864 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                18 - TextUtils.lastIndexOf("", '0', 0, 0));
            byte seed = (byte) 0;
            Object[] name = new Object[1];
            decodeMethodName(seed, seed, seed, name);
            advance = type.getMethod((String) name[0], Object.class, Object.class);
            ReflectionCache.cache.put(1413830415, advance);
          }
          ((Method) advance).invoke(null, advanceArguments);
        }
      }
      catch (Throwable thrown)
      {
        // Reflective calls wrap failures in an exception whose cause is the real error, so the
        // cause is rethrown when present.
        Throwable cause = thrown.getCause();
        if (cause != null) {
          throw cause;
        }
        throw thrown;
      }
      // Drops the four seed characters; a buffer of length 9 yields a 5-character string.
      String result = new String(buffer, 4, buffer.length - 4);
      decodeStep = (decodeState + 13) % 128;
      out[0] = result;
    }
    catch (Throwable thrown)
    {
      // rethrow lets checked throwables leave a method that declares none.
      throw rethrow(thrown);
    }
  }

  /**
   * Reverses its input while mapping it: output position i takes input position limit - 1 - i,
   * looks that value up in the mapped table after applying the offset, and subtracts the shift.
   */
  private static void decodeString(int[] codes, int offset, String text, String encoded, Object[] out)
  {
    try
    {
      byte[] bytes = encoded != null ? encoded.getBytes("") : null;
      char[] chars = text != null ? text.toCharArray() : null;
      CharDecoder2 decoder = new CharDecoder2();
      char[] table = alphabet;
      try
      {
        // Every table entry passes through a reflective int-to-char method, and the mapped copy
        // replaces the local reference only, leaving alphabet itself untouched.
        if (table != null)
        {
          int length = table.length;
          char[] mapped = new char[length];
          for (int n = 0; n < length; n++)
          {
            Object[] arguments = { (int) table[n] };
            Object mapper = ReflectionCache.cache.get(729814081);
            if (mapper == null)
            {
              char classKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              mapper = ((Class) ReflectionCache.resolveClass(classKey,
                  480 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                  53 - ExpandableListView.getPackedPositionGroup(0L))).getMethod("", int.class);
              ReflectionCache.cache.put(729814081, mapper);
            }
            mapped[n] = (Character) ((Method) mapper).invoke(null, arguments);
          }
          table = mapped;
        }

        Object[] shiftArguments = { shiftSeed };
        Object shiftMethod = ReflectionCache.cache.get(1603121196);
        if (shiftMethod == null)
        {
          char classKey = (char) ((android.os.Process.myPid() >> 22) + 52143);
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          Class type = (Class) ReflectionCache.resolveClass(classKey,
              (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1735,
              20 - View.MeasureSpec.getSize(0));
          byte seed = (byte) 0;
          Object[] name = new Object[1];
          decodeMethodName(seed, (byte) (seed | 0x2d), seed, name);
          shiftMethod = type.getMethod((String) name[0], int.class);
          ReflectionCache.cache.put(1603121196, shiftMethod);
        }
        // One shift value is computed per call and subtracted from every output character.
        int shift = (Integer) ((Method) shiftMethod).invoke(null, shiftArguments);

        // With useByteInput set, this branch writes out[0] and returns, so the char and int-array
        // paths below are reached only when it is false.
        if (useByteInput)
        {
          int step = decodeState + 99;
          decodeStep = step % 128;
          char[] result;
          if (step % 2 == 0)
          {
            result = new char[decoder.limit = bytes.length];
            decoder.index = 1;
          }
          else
          {
            result = new char[decoder.limit = bytes.length];
            decoder.index = 0;
          }
          while (decoder.index < decoder.limit)
          {
            int index = decoder.index;
            int last = decoder.limit - 1;
            // Byte input adds the offset before indexing; with limit 3, output index 0 reads
            // bytes[2] and index 2 reads bytes[0].
            result[index] = (char) (table[bytes[last - index] + offset] - shift);
            Object[] advanceArguments = { decoder, decoder };
            Object advance = ReflectionCache.cache.get(-547433537);
            if (advance == null)
            {
              advance = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                  89 - Color.red(0), (ViewConfiguration.getEdgeSlop() >> 16) + 47))
                  .getMethod("", Object.class, Object.class);
              ReflectionCache.cache.put(-547433537, advance);
            }
            ((Method) advance).invoke(null, advanceArguments);
          }
          out[0] = new String(result);
          return;
        }

        if (useCharInput)
        {
          char[] result = new char[decoder.limit = chars.length];
          decoder.index = 0;
          while (decoder.index < decoder.limit)
          {
            int index = decoder.index;
            int last = decoder.limit - 1;
            // Character input subtracts the offset instead of adding it, unlike the byte path
            // above.
            result[index] = (char) (table[chars[last - index] - offset] - shift);
            Object[] advanceArguments = { decoder, decoder };
            Object advance = ReflectionCache.cache.get(-547433537);
            if (advance == null)
            {
              advance = ((Class) ReflectionCache.resolveClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                  88 - android.os.Process.getGidForName(""), TextUtils.indexOf("", "", 0) + 47))
                  .getMethod("", Object.class, Object.class);
              ReflectionCache.cache.put(-547433537, advance);
            }
            ((Method) advance).invoke(null, advanceArguments);
          }
          out[0] = new String(result);
          return;
        }

        char[] result = new char[decoder.limit = codes.length];
        decoder.index = 0;
        decodeStep = (decodeState + 59) % 128;
        while (decoder.index < decoder.limit)
        {
          int index = decoder.index;
          int last = decoder.limit - 1;
          // This path advances the index directly instead of through a reflective call.
          result[index] = (char) (table[codes[last - index] - offset] - shift);
          index++;
          decoder.index = index;
        }
        out[0] = new String(result);
      }
      catch (Throwable thrown)
      {
        Throwable cause = thrown.getCause();
        if (cause != null) {
          throw cause;
        }
        throw thrown;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds a short byte string: it writes the running value, then subtracts the next source byte
   * from it, until length bytes have been written.
   */
  private static void decodeMethodName(byte lengthSeed, byte valueSeed, int positionSeed, Object[] out)
  {
    byte[] source = methodNameBytes;
    // Length grows by 4 for each step of lengthSeed; with lengthSeed 0, as every caller here
    // passes, length is 1, so one byte (121 minus valueSeed, e.g. 119 for valueSeed 2) is written
    // and the source is never read.
    int length = lengthSeed * 4 + 1;
    int position = 4 - positionSeed * 3;
    int value = 121 - valueSeed;
    byte[] result = new byte[length];
    int n;
    if (source == null)
    {
      value = -value + position++;
      n = 0;
    }
    else
    {
      n = 0;
    }
    while (true)
    {
      int next = n + 1;
      result[n] = (byte) value;
      if (next == length)
      {
        // This String constructor takes each byte as the low eight bits of a character with high
        // byte 0.
        out[0] = new String(result, 0);
        return;
      }
      byte delta = source[position];
      position++;
      value = -delta + value;
      n = next;
    }
  }
  
  @Override
  public final boolean bleVerified()
  {
    flowState = (flowStep + 9) % 128;
    // True only when every OpeningType is verified; comparing sizes works because the set holds
    // distinct enum values only.
    if (verifiedBleOpeningTypes().size() == OpeningType.values().length)
    {
      flowState = (flowStep + 111) % 128;
      return true;
    }
    flowState = (flowStep + 49) % 128;
    return false;
  }
  
  @Override
  public final boolean nfcVerified()
  {
    int step = flowStep + 41;
    flowState = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    // Needs NFC hardware and a positive statistics flag; either alone gives false.
    if (this.supportsNfc && this.statistics.supportsNfc())
    {
      flowStep = (flowState + 19) % 128;
      return true;
    }
    flowStep = (flowState + 79) % 128;
    return false;
  }
  
  @Override
  public final RssiSensitivity recommendedRssiSensitivity()
  {
    int step = flowState + 61;
    flowStep = step % 128;
    RssiSensitivity sensitivity;
    if (step % 2 == 0)
    {
      sensitivity = this.statistics.rssiCompensation();
      int unused = 91 / 0;
    }
    else
    {
      // The sensitivity comes straight from the statistics, so forContext instances report
      // whatever the default statistics derive from RssiSensitivity.NORMAL.
      sensitivity = this.statistics.rssiCompensation();
    }
    int nextStep = flowStep + 69;
    flowState = nextStep % 128;
    if (nextStep % 2 != 0)
    {
      int unused = 96 / 0;
    }
    return sensitivity;
  }
  
  @Override
  public final boolean supportsSeamless()
  {
    int step = flowState + 113;
    flowStep = step % 128;
    if (step % 2 == 0)
    {
      verifiedBleOpeningTypes().contains(OpeningType.SEAMLESS);
      throw null;
    }
    // Recomputes the verified set on every call; the result depends only on supportsBle and the
    // statistics.
    return verifiedBleOpeningTypes().contains(OpeningType.SEAMLESS);
  }
  
  @Override
  public final boolean supportsTap()
  {
    // Constants adding up to 0 send dispatch to computeSupportsTap with this instance as the only
    // argument.
    return ((Boolean)dispatch(new Object[] { this }, -1243236170, 1243236170, System.identityHashCode(this))).booleanValue();
  }
  
  @Override
  public final boolean supportsTwistAndGo()
  {
    int step = flowStep + 71;
    flowState = step % 128;
    if (step % 2 != 0)
    {
      verifiedBleOpeningTypes().contains(OpeningType.MOTION);
      throw null;
    }
    // Twist-and-go corresponds to OpeningType.MOTION in the verified set.
    return verifiedBleOpeningTypes().contains(OpeningType.MOTION);
  }
  
  @Override
  public final Set<OpeningType> verifiedBleOpeningTypes()
  {
    // Without BLE hardware the result is an immutable empty set, even if the statistics support
    // opening types.
    if (!this.supportsBle)
    {
      int step = flowState + 31;
      flowStep = step % 128;
      Set<OpeningType> emptySet;
      if (step % 2 == 0)
      {
        emptySet = Collections.emptySet();
        int unused = 99 / 0;
      }
      else
      {
        emptySet = Collections.emptySet();
      }
      int nextStep = flowState + 63;
      flowStep = nextStep % 128;
      if (nextStep % 2 == 0) {
        throw null;
      }
      return emptySet;
    }
    // A new HashSet is built on every call, so callers may change it without affecting this
    // object.
    HashSet<OpeningType> localHashSet = new HashSet<>();
    OpeningType[] arrayOfOpeningType = OpeningType.values();
    int i = arrayOfOpeningType.length;
    flowStep = (flowState + 85) % 128;
    for (int j = 0; j < i; j++)
    {
      int step = flowStep + 13;
      flowState = step % 128;
      OpeningType localOpeningType;
      if (step % 2 != 0)
      {
        localOpeningType = arrayOfOpeningType[j];
        // An opening type is kept only when the statistics support it for this model.
        boolean supported = this.statistics.supportsOpeningType(localOpeningType);
        int unused = 71 / 0;
        if (!supported) {
          continue;
        }
      }
      else
      {
        localOpeningType = arrayOfOpeningType[j];
        if (!this.statistics.supportsOpeningType(localOpeningType)) {
          continue;
        }
      }
      int nextStep = flowState + 73;
      flowStep = nextStep % 128;
      if (nextStep % 2 == 0)
      {
        localHashSet.add(localOpeningType);
        throw null;
      }
      localHashSet.add(localOpeningType);
    }
    return localHashSet;
  }
  
  /**
   * The unchecked cast to T is erased at run time, so the original throwable propagates as is; the
   * return type lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
  
  /**
   * Tap counts as supported when NFC is verified, or failing that, when BLE proximity is verified;
   * false only when neither holds.
   */
  private static Object computeSupportsTap(Object[] paramArrayOfObject)
  {
    DeviceEligibilityImpl eligibility = (DeviceEligibilityImpl)paramArrayOfObject[0];
    flowStep = (flowState + 113) % 128;
    if (!eligibility.nfcVerified())
    {
      flowStep = (flowState + 15) % 128;
      if (!eligibility.verifiedBleOpeningTypes().contains(OpeningType.PROXIMITY))
      {
        int step = flowState + 37;
        flowStep = step % 128;
        if (step % 2 == 0)
        {
          int unused = 2 / 0;
          return Boolean.FALSE;
        }
        return Boolean.FALSE;
      }
    }
    return Boolean.TRUE;
  }
  
  private static DeviceEligibility fetchEligibility(Context paramContext, CredentialHolder client, String serverUrl)
    throws DeviceEligibilityException
  {
    // Hardware support is read before the request, so the returned instance combines local results
    // with server statistics.
    boolean supportsBle = BleSupportHelper.supportsBle(paramContext);
    boolean supportsNfc = NfcSupportHelper.supportsNfc(paramContext);
    RequestResult result;
    try
    {
      URL url = new URL(serverUrl);
      String protocol = url.getProtocol();
      String host = url.getHost();
      int port = url.getPort();
      // The server URL's path is kept and the device path is appended; for example "/api" becomes
      // "/api/X/Y 2/14/<segment>/".
      String path = new StringBuilder().append(url.getPath()).append(devicePath()).toString();
      // The multi-argument URI constructor quotes characters that are illegal in a path, so a
      // space in a model name becomes %20.
      String address = new URI(protocol, null, host, port, path, null, null).toURL().toExternalForm();
      long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
      int i = 1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
      Object[] arrayOfObject = new Object[1];
      decodeWithKey("", i, arrayOfObject);
      result = client.send(address, ((String)arrayOfObject[0]).intern(), null, CredentialHolder.CredentialType.DEFAULT, null,
          new HashMap<>());
    }
    catch (Exception exception)
    {
      // Any failure while building the address or sending becomes a DeviceEligibilityException
      // with a decoded message and the original exception as cause.
      int i = 127 - Color.red(0);
      Object[] arrayOfObject = new Object[1];
      decodeString(null, i, null, "", arrayOfObject);
      throw new DeviceEligibilityException(((String)arrayOfObject[0]).intern(), exception);
    }
    int step = flowState + 73;
    flowStep = step % 128;
    boolean successful;
    if (step % 2 == 0)
    {
      successful = result.isSuccessful();
      int unused = 79 / 0;
    }
    else
    {
      successful = result.isSuccessful();
    }
    // Only a successful response is parsed; its body must be JSON accepted by
    // ThunderhoofStatistics.fromJson.
    if (successful)
    {
      ThunderhoofStatistics statistics = ThunderhoofStatistics.fromJson(result.getBody());
      DeviceEligibilityImpl eligibility = new DeviceEligibilityImpl(statistics, supportsBle, supportsNfc);
      int nextStep = flowStep + 107;
      flowState = nextStep % 128;
      if (nextStep % 2 != 0) {
        throw null;
      }
      return eligibility;
    }
    // The failure message joins a decoded prefix, the HTTP status code, a decoded separator and
    // the response body, in that order.
    StringBuilder localStringBuilder = new StringBuilder();
    int prefixOffset = -MotionEvent.axisFromString("");
    Object[] prefix = new Object[1];
    decodeWithKey("", prefixOffset, prefix);
    StringBuilder withStatus = localStringBuilder.append(((String)prefix[0]).intern()).append(result.getStatusCode());
    int separatorOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127;
    Object[] separator = new Object[1];
    decodeString(null, separatorOffset, null, "", separator);
    String message = withStatus.append(((String)separator[0]).intern()).append(result.getBody()).toString();
    throw new DeviceEligibilityException(message);
  }
}

/*
 * Wraps a Seos HOTP object under HOTP_TAG in one of two modes: GET, built by Parser from the HMAC
 * read from the card, and PUT, built from a counter and shared secret that encodeData packs into
 * the object's data. format derives a numeric one-time password from a GET object, while
 * writeEmpty refuses GET objects, so each mode permits only one of the two uses. Most methods also
 * advance the static counters cursor and cycleIndex and branch on their parity. asString pads the
 * password with a string from decodeText, which resolves its helpers by reflection through
 * ReflectionCache.
 */
package com.assaabloy.seos.access.domain;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.DataValidator;
import com.codec.base.CharDecoder2;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

public final class SeosHotp extends WritableSeosObjectBase {

  private static final int BYTES_IN_LONG = 8;
  /**
   * Twenty bytes leaves room for the four bytes format reads from an offset of at most 15, so the
   * highest index touched is 18.
   */
  private static final int EXPECTED_MAC_LENGTH = 20;
  private static final int SHARED_SECRET_MIN_LENGTH = 1;
  private static final int SHARED_SECRET_MAX_LENGTH = 64;
  private static final int EIGHT_BITS_FILTER = 0xff;
  private static final int FOUR_LOWER_BITS_FILTER = 0xf;
  /**
   * Static counters shared by every instance and call: rollingA and rollingB change inside
   * decodeText, while cursor and cycleIndex are advanced modulo 128 by most methods.
   */
  private static int rollingA = 0;
  private static int rollingB = 1;
  private static int cycleIndex = 0;
  private static int cursor = 1;

  /**
   * GET objects come from the card and may only be formatted; PUT objects come from a counter and
   * secret and may only be written.
   */
  public enum Mode {
    GET,
    PUT
  }

  static {
    // The field initializers above have already run, so cursor is 1 here; after becomes 4 and
    // cycleIndex starts at 4.
    initDataTable();
    initStatics();
    // HOTP_TAG is a blank final, so this block is its only assignment and runs before any instance
    // can be built.
    HOTP_TAG = new SeosTag(0xDF47);
    int after = cursor + 3;
    cycleIndex = after % 128;
    if (after % 2 != 0) {
      throw null;
    }
  }

  private Mode mode;

  /**
   * Read by decodeText and set by initStatics from the static block; these declarations have no
   * initializers, so nothing overwrites those values.
   */
  static private char[] charTable;
  static private int xorKey;
  static private boolean reverseMode;
  static private boolean fallbackMode;

  static private byte[] dataTable;
  static private int stringSeed;

  /**
   * With fallbackMode and reverseMode both true, decodeText takes its last path, the one driven by
   * the bytes of plainString.
   */
  static public void initStatics() {
    charTable = new char[]{'\u2373'};
    xorKey = -834329853;
    reverseMode = true;
    fallbackMode = true;
  }

  public static final SeosTag HOTP_TAG;

  /**
   * Parser builds objects through this constructor; the HMAC length is checked against
   * EXPECTED_MAC_LENGTH before mode is set to GET.
   */
  public SeosHotp(byte[] receivedHmac) {
    super(HOTP_TAG, receivedHmac, false, AmrObjectPriority.RESERVED_TAGS_PRIORITY);
    DataValidator.length(receivedHmac, EXPECTED_MAC_LENGTH, "Seos HOTP HMAC");
    mode = Mode.GET;

  }

  /**
   * encodeData runs before super gets its result, so an invalid counter or secret fails before any
   * object exists.
   */
  public SeosHotp(long counter, byte[] sharedSecret) {
    super(HOTP_TAG, encodeData(counter, sharedSecret), false, AmrObjectPriority.RESERVED_TAGS_PRIORITY);
    mode = Mode.PUT;
  }

  /**
   * Puts the counter as eight big-endian bytes, the ByteBuffer default, then the secret; e.g.
   * counter 5 with a 10-byte secret gives 18 bytes, counter in bytes 0 to 7 and secret in 8 to 17.
   * Which checks run depends on the parity of 123 + cycleIndex.
   */
  private static byte[] encodeData(long counter, byte[] sharedSecret) {
    int increment = 123 + cycleIndex;
    cursor = increment % 128;
    int bufferSize;
    // With cycleIndex at its initial 4, increment is 127, which is odd, so this branch runs: the
    // secret must be 1 to 64 bytes, the counter not negative, and the buffer is exactly 8 plus the
    // secret length.
    if (increment % 2 != 0) {
      DataValidator.length(sharedSecret, SHARED_SECRET_MIN_LENGTH, SHARED_SECRET_MAX_LENGTH, "sharedSecret");
      DataValidator.notNegative(counter, "counter");

      bufferSize = BYTES_IN_LONG + sharedSecret.length;
    }
    else{DataValidator.length(sharedSecret, 0, 37, "sharedSecret");
      DataValidator.notNegative(counter, "counter");

      bufferSize = sharedSecret.length << 67;}
    ByteBuffer data = ByteBuffer.allocate(bufferSize);;
    data.putLong(counter);
    data.put(sharedSecret);
    byte[] testA = data.array();
    int afterA = cursor + 3;
    cycleIndex = afterA % 128;
    if (afterA % 2 != 0) {
      int isItDone = 0;
      isItDone = 0 / isItDone;
    }
    // The result is the buffer's backing array, filled in order by putLong and put.
    return data.array();
  }

  /**
   * This and the overrides below return what the base class gives, changing only the shared
   * counters on the way.
   */
  @Override
  public final AmrObjectPriority amrObjectPriority() {
    int afterB = cursor + 5;
    cycleIndex = afterB % 128;
    AmrObjectPriority testB;
    if(afterB % 2 != 0){
     testB = super.amrObjectPriority();
      int isItDone = 79;
      isItDone = 79 / 0;
    }
    else{
     testB = super.amrObjectPriority();
    }

    int afterC = cycleIndex + 49;
    cursor = afterC % 128;
    return testB;
  }

  @Override
  public final byte[] tlvEncode() {
    int afterD = cursor + 93;
    cycleIndex = afterD % 128;
    byte[] testC = super.tlvEncode();
    int afterE = cycleIndex + 15;
    cursor = afterE % 128;
    return testC;
  }

  @Override
  public final SeosTag seosTag() {
    int afterF = cursor + 71;
    cycleIndex = afterF % 128;
    if(afterF % 2 != 0){
     super.seosTag();
      throw null;
    }
    return super.seosTag();}

  @Override
  public final byte[] seosData() {
    int afterG = cycleIndex + 43;
    cursor = afterG % 128;
    if(afterG % 2 == 0){
     super.seosData();
      throw null;
    }
    return super.seosData();}

  /**
   * Refuses objects built from a card HMAC, since only PUT objects carry a counter and secret to
   * write.
   */
  @Override
  public final boolean writeEmpty() {
    int afterH = cycleIndex + 5;
    cursor = afterH % 128;
    if(afterH % 2 == 0){
     Mode testF = Mode.GET;
      throw null;
    }
    if (mode == Mode.GET) {
      throw new IllegalStateException("SeosHotp not correctly initialized. You can't write a SeosHotp read from Seos, counter and shared secret required");
    }
    boolean testG = super.writeEmpty();
    int afterI = cycleIndex + 27;
    cursor = afterI % 128;
    return testG;
  }

  /**
   * Needs a GET object. The low four bits of the last HMAC byte give an offset of 0 to 15, the
   * four bytes from there form a big-endian int with its top bit cleared, and that int is reduced
   * modulo 10 to the power digits.
   */
  public final String format(int digits) {
    int afterJ = cycleIndex + 47;
    cursor = afterJ % 128;
    if (mode == Mode.PUT) {
      throw new IllegalStateException("Hash not initialized, SeosHotp needs to be read from Seos to contain a valid OTP");
    }
    byte[] receivedHmac = Arrays.copyOf(seosData(), seosData().length);
    int offset = receivedHmac[receivedHmac.length - 1] & FOUR_LOWER_BITS_FILTER;
    // Example: last byte 0x5A gives offset 10; if bytes 10 to 13 are 50 EF 7F 19 the int is
    // 1357872921, and with 6 digits the OTP is 872921.
    int otp = ((receivedHmac[offset] & 0x7f) << 24)
        | ((receivedHmac[offset + 1] & EIGHT_BITS_FILTER) << 16)
        | ((receivedHmac[offset + 2] & EIGHT_BITS_FILTER) << 8)
        | (receivedHmac[offset + 3] & EIGHT_BITS_FILTER);
    // Math.pow yields a double, so the modulo is done in floating point and cast back; with 10 or
    // more digits the divisor exceeds every int and otp stays as it is, while digits 0 gives 0.
    otp = (int) (otp % Math.pow(10, digits));
    String testH = asString(digits, otp);
    int afterK = cursor + 117;
    cycleIndex = afterK % 128;
    if (afterK % 2 != 0) {
      throw null;
    }
    return testH;
  }

  @Override
  public final boolean equals(Object o) {
    int afterL = cycleIndex + 43;
    cursor = afterL % 128;
    if(afterL % 2 == 0){
      boolean testI = super.equals(o);
      int isItDone = 21;
      isItDone = 21 / 0;
      return testI;
    }
    return super.equals(o);
  }

  @Override
  public final int hashCode() {
    int afterM = cursor + 93;
    cycleIndex = afterM % 128;
    int test = 0;
    if(afterM % 2 != 0){
      test = super.hashCode();
      int isItDone = 33;
      isItDone = 33 / 0;
    }
    else{test = super.hashCode();}
    int afterN = cycleIndex + 85;
    cursor = afterN % 128;
    if(afterN % 2 == 0){int isItDone = 74;
      isItDone = 74 / 0;}
    return test;
  }

  @Override
  public final String toString() {
    int afterO = cursor + 81;
    cycleIndex = afterO % 128;
    String eToString = "";
    if(afterO % 2 != 0){
     eToString = super.toString();
      int isItDone = 55;
      isItDone = 55 / 0;
    }
else{ eToString = super.toString();}

    int afterP = cursor + 63;
    cycleIndex = afterP % 128;
    return eToString;
  }

  /**
   * Prepends one decoded string per pass to the decimal form of value until the text reaches
   * length; a value already that long comes back as Integer.toString gives it.
   */
  public static String asString(int length, int value) {
    StringBuilder hotp = new StringBuilder(Integer.toString(value));

    int afterAA = cycleIndex + 17;
    cursor = afterAA % 128;
    while (hotp.length() < length) {
      int sizeIncrement = Color.red(0) + 127;
      Object[] rawDeeperCall = new Object[1];
      // decodeText hands back its result through the one-element array; indexes is null because
      // the path set up by initStatics reads only plainString.
      decodeText(null, sizeIncrement, null, "", rawDeeperCall);
      hotp.insert(0, ((String) rawDeeperCall[0]).intern());

      int afterAB = cursor + 37;
      cycleIndex = afterAB % 128;
    }
    return hotp.toString();
  }

  // Decodes a string through the character table and reflectively resolved helpers; the result goes to rawDeeperCall[0].
  private static void decodeText(int[] indexes, int sizeIncrement,
      String encodedString, String plainString, Object[] rawDeeperCall) {
    try {
      char[] tempChars = null;
      // The bytes of plainString feed the path taken when fallbackMode is set; encodedString and
      // indexes feed the other two paths.
      byte[] tempBytes = (plainString != null) ? plainString.getBytes("ISO-8859-1") : null;
      char[] newChars = (encodedString != null) ? encodedString.toCharArray() : null;
      CharDecoder2 charDecoder = new CharDecoder2();

      // Each table character is mapped through a method found once by reflection and kept in
      // ReflectionCache.methodCache under a fixed key, so later calls skip the lookup.
      if(charTable != null) {
        tempChars = new char[charTable.length];
        for(int i = 0; i < tempChars.length; i++) {
          rollingB = ( rollingA + 29 ) % 128;
          char tempChar = charTable[i];
          try {
            Map methodCache = ReflectionCache.methodCache;
            Object method = methodCache.get(729814081);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass((char)((int)ImageFormat.getBitsPerPixel(0) + 1), 479 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 53 - TextUtils.indexOf("" , "" , 0))).getMethod("", int.class);
              methodCache.put(729814081, method);
            }
            Object ret = (Character)((Method) method).invoke(null, new Object[] {(int) tempChar});
            tempChars[i] = (Character)ret;}
          catch(Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            else {
              throw e;
            }
          }
        }
      }

      int offset = 0;
      // The offset applied to each character comes from a reflectively loaded method invoked with
      // xorKey, and the method's name comes from decodeName.
      try {
        Map methodCache = ReflectionCache.methodCache;
        Object method = methodCache.get(1603121196);
        if (method == null) {
          Class helperClass = (Class) ReflectionCache.loadClass(
            (char)((int)Color.green(0) + 52143),
            1736 - (ViewConfiguration.getFadingEdgeLength() >> 16),
            20 + (ViewConfiguration.getScrollDefaultDelay() >> 16));
          byte nameKey = (byte) 0;
          Object[] methodName = new Object[1];
          decodeName(nameKey, nameKey, nameKey, methodName);
          method = helperClass.getMethod((String) methodName[0], int.class);
          methodCache.put(1603121196, method);
        }
        offset = (Integer)((Method) method)
          .invoke(null, new Object[] {
            xorKey
          });
      }
      catch(Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        else {
          throw e;
        }
      }

      // fallbackMode and reverseMode pick one of three paths (indexes read backwards,
      // encodedString characters, or plainString bytes), and each path stores its string in
      // rawDeeperCall[0].
      if(!fallbackMode) {
        if(!reverseMode) {
          int[] indexArray = indexes;
          char[] returnArray = new char[indexArray.length];
          charDecoder.length = returnArray.length;
          charDecoder.index = 0;
          while(charDecoder.index < charDecoder.length) {
            // Reads indexes from the end, so output position i takes the entry at length - i - 1.
            returnArray[charDecoder.index] = (char)(tempChars[indexArray[charDecoder.length - charDecoder.index - 1] - sizeIncrement] - offset);
            charDecoder.index++;
          }
          rawDeeperCall[0] = new String(returnArray);
          return;
        }

        int adjuster2 = rollingA + 87;
        rollingB = adjuster2 % 128;
        char[] returnArray = new char[newChars.length];
        charDecoder.length = returnArray.length;
        charDecoder.index = 0;
        while(charDecoder.index < charDecoder.length) {
          int adjuster = rollingA + 107;
          rollingB = adjuster % 128;
          if(adjuster % 2 == 0){
            returnArray[charDecoder.index] = (char)(tempChars[newChars[charDecoder.length * charDecoder.index] * sizeIncrement] / offset);
            try {
              Map methodCache = ReflectionCache.methodCache;
              Object method = methodCache.get(-547433537);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass(
                  (char)((-1) - MotionEvent.axisFromString("")),
                  89 - TextUtils.indexOf("" , ""),
                  46 - TextUtils.indexOf("" , '0' , 0 , 0)))
                  .getMethod("", Object.class, Object.class);
                methodCache.put(-547433537, method);
              }
              ((Method) method).invoke(null, new Object[] {
                  charDecoder,
                  charDecoder
                });
            }
            catch(Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              else {
                throw e;
              }
            }
          }
          else{
            returnArray[charDecoder.index] = (char)(tempChars[newChars[charDecoder.length - charDecoder.index - 1] - sizeIncrement] - offset);
            try {
              Map methodCache = ReflectionCache.methodCache;
              Object method = methodCache.get(-547433537);
              if (method == null) {
                method = ((Class) ReflectionCache.loadClass(
                  (char)((-1) - TextUtils.indexOf("" , '0' , 0 , 0)),
                  89 - (ViewConfiguration.getPressedStateDuration() >> 16),
                  47 - Color.blue(0)))
                  .getMethod("", Object.class, Object.class);
                methodCache.put(-547433537, method);
              }
              ((Method) method).invoke(null, new Object[] {
                  charDecoder,
                  charDecoder
                });
            }
            catch(Throwable e) {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              else {
                throw e;
              }
            }
          }
        }
        rawDeeperCall[0] = new String(returnArray);
        return;
      }

      int adjuster = rollingA + 9;
      rollingB = adjuster % 128;
      char[] returnArray;
      // The parity of rollingA + 9 decides whether filling starts at index 0 or index 1.
      if(adjuster % 2 != 0){
      returnArray = new char[tempBytes.length];
      charDecoder.length = returnArray.length;
      charDecoder.index = 0;}
      else{
        returnArray = new char[tempBytes.length];
      charDecoder.length = returnArray.length;
      charDecoder.index = 1;
      }

      // The loop body never advances charDecoder.index itself; progress rests on the reflectively
      // invoked method, which receives charDecoder.
      while(charDecoder.index < charDecoder.length) {
        int adjuster3 = rollingB + 107;
        rollingA = adjuster3 % 128;
        if(adjuster3 % 2 != 0) {
          returnArray[charDecoder.index] = (char) (tempChars[tempBytes[charDecoder.length + charDecoder.index] % sizeIncrement] / offset);

          try {
            Map methodCache = ReflectionCache.methodCache;
            Object method = methodCache.get(-547433537);
            if (method == null) {
              method = ((Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""), View.combineMeasuredStates(0, 0) + 89, (KeyEvent.getMaxKeyCode() >> 16) + 47)).getMethod("", Object.class, Object.class);
              methodCache.put(-547433537, method);
            }
            ((Method) method).invoke(null, new Object[]{charDecoder, charDecoder});
          } catch (Throwable e) {
            Throwable cause;
            cause = e.getCause();
            if (cause != null) {
              throw cause;
            } else {
              throw e;
            }
          }
        }
        else {
          // The character comes from tempBytes read from the end, shifted by sizeIncrement into
          // tempChars, then lowered by offset.
          returnArray[charDecoder.index] = (char) (tempChars[tempBytes[charDecoder.length - charDecoder.index - 1] + sizeIncrement] - offset);
          try {
            Map methodCache = ReflectionCache.methodCache;
            Object method = methodCache.get(-547433537);
            if (method == null) {
              char classKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
              int classIndex = 89 - ExpandableListView.getPackedPositionType(0L);
              float pointLength = PointF.length(0.0F, 0.0F);
              method = ((Class) ReflectionCache.loadClass(classKey, classIndex, 47 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1))).getMethod("", Object.class, Object.class);
              methodCache.put(-547433537, method);
            }
            ((Method) method).invoke(null, new Object[]{charDecoder, charDecoder});
          } catch (Throwable e) {
            Throwable cause;
            cause = e.getCause();
            if (cause != null) {
              throw cause;
            } else {
              throw e;
            }
          }
        }
      }
      String tempReturn = new String(returnArray);
      int adjuster4 = rollingA + 5;
      rollingB = adjuster4 % 128;
      if(adjuster4 % 2 == 0){
        throw null;
      }
      rawDeeperCall[0] = tempReturn;
      return;
    }
    catch(Throwable t) {
      // rethrow lets checked exceptions from the reflective calls leave this method without a
      // throws clause.
      throw rethrow(t);
    }
  }

  /**
   * T is inferred as RuntimeException at the call site and the cast is unchecked, so t is thrown
   * unchanged; the RuntimeException return type only lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    //noinspection unchecked
    throw (T)t;
  }

  /**
   * Accepts only HOTP_TAG, and parse always yields a GET object whose data must pass the HMAC
   * length check.
   */
  public static class Parser implements Parsable<SeosHotp> {

    @Override
    public boolean canParse(SeosTag tag, SeosTag parentTag, byte[] data) {
      return tag.equals(HOTP_TAG);
    }

    @Override
    public SeosHotp parse(SeosTag tag, SeosTag parentTag, byte[] data) {
      return new SeosHotp(data);
    }
  }

  /**
   * Called first in the static block, before initStatics.
   */
  public static void initDataTable(){
    dataTable = new byte[] {};
    stringSeed = 80;
  }

  // Builds a string by subtracting successive data table entries from a running value.
  private static void decodeName(short keyShortShort, int usedKeyMod, byte unusedKey, Object[] returnValue) {
    // The output has usedKeyMod * 3 + 1 bytes: the first is pointer, 76 + 4 * unusedKey, and each
    // next is the previous minus dataTable[thisInt], with thisInt starting at keyShortShort * 2 +
    // 4. E.g. usedKeyMod 2 with keyShortShort 0 gives seven bytes and reads entries 4 to 9.
    int pointer = 76 + (4 * unusedKey);
    int thisInt = keyShortShort;
    int width = 2;
    thisInt *= width;
    thisInt += 4;
    int section = usedKeyMod;
    width = 3;
    section *= width;
    section += 1;
    byte[] set = new byte[section];
    int length = set.length;
    int counter = 0;
    int value;
    fill: {
      if(dataTable == null){
        pointer = thisInt;
        value = length;
      }
      else{
        set[counter++] = (byte)pointer;
        if(counter == length){
          break fill;
        }
        value = dataTable[thisInt];
      }
      while(true){
        thisInt++;
        pointer += -value;
        set[counter++] = (byte)pointer;
        if(counter == length){
          break;
        }
        value = dataTable[thisInt];
      }
    }
    // String(byte[], int) uses 0 as the high byte of every char, so each byte becomes a char from
    // 0 to 255.
    String thisString = new String(set, 0);
    returnValue[0] = thisString;
  }
}

/*
 * Represents a short-form ISO 7816-4 command APDU: CLA, INS, P1 and P2, then an optional Lc with
 * data, then an optional Le. parse and parseHexString split raw bytes into these fields, and
 * toBytes and toBytesIgnoreLe write them back in the same order. equals, hashCode and toString
 * work from those fields or from their encoding, and copyWithoutData derives a header-only command
 * with the secure-messaging and chaining bits of CLA set or cleared. Alongside this,
 * resolveReflectiveCall runs a series of environment checks through methods found by reflection
 * and cached in ReflectionCache.cache, and returns a four-slot array; its second slot shows which
 * check changed flags, and its fourth holds an int from a key-driven helper. The names those
 * lookups need come from decodeString, decodeTableA and decodeTableD. These depend on tables and
 * keyMask set in the static initializer, while decodeString and resolveReflectiveCall advance
 * shared static step counters.
 */
package com.assaabloy.seos.access.apdu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.util.FirebaseVersionExtractor;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.BitOperation;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;
import com.crypto.DecodeState2;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Holds one command's header bytes, optional body and optional Le; toBytes writes the same header,
 * Lc, data, Le layout that parse reads.
 */
public final class ApduCommand {

   /**
    * Upper bound on the body length, enforced in toBytes because a single Lc byte cannot encode
    * more than 255.
    */
   public static final int APDU_DATA_MAX_LENGTH = 255;

   /**
    * Index of the first data byte: four header bytes plus the Lc byte. parse also uses it as the
    * length of a header-plus-one-byte request, where that fifth byte is Le.
    */
   public static final int DATA_OFFSET = 5;

   /**
    * Used as the 0xFF mask that reads the Lc byte as unsigned, so a stored 0x80 gives 128 rather
    * than -128.
    */
   private static final int UNSIGNED_BYTE_MAX_VALUE = 255;

   /**
    * parse subtracts this from the request length to find how many bytes follow CLA, INS, P1 and
    * P2.
    */
   private static final int APDU_HEADER_LENGTH = 4;

   /**
    * Multiplier that folds each field into hashCode in turn.
    */
   private static final int HASHCODE_CONSTANT = 31;

   /**
    * Byte positions of CLA, INS, P1, P2 and Lc within a raw request, in that order.
    */
   private static final int HEADER_CLASS_POSITION = 0;
   private static final int HEADER_INSTRUCTION_POSITION = 1;
   private static final int HEADER_PARAM_ONE_POSITION = 2;
   private static final int HEADER_PARAM_TWO_POSITION = 3;
   private static final int HEADER_COMMAND_LENGTH_POSITION = 4;

   private byte cla;

   private byte ins;

   private byte p1;

   private byte p2;

   /**
    * Boxed so that null can mean no Le byte: toBytes writes it only when non-null, and parse
    * leaves it null when the request ends after the data.
    */
   private Byte lengthExpected;

   /**
    * Command body without the Lc byte; its length becomes Lc on serialisation, and an empty array
    * means no Lc is written at all.
    */
   private byte[] data;

   /**
    * Builds a command with an empty body, so toBytes emits only the header and, when
    * expectedLength is non-null, the Le byte.
    */
   public ApduCommand(final byte cla, final byte ins, final byte p1, final byte p2, final Byte expectedLength) {
      this(cla, ins, p1, p2, new byte[] {}, expectedLength);
   }

   /**
    * Stores the header bytes and Le as given, and the body through ArrayUtils.copy; a null
    * expectedLength means the command carries no Le.
    */
   public ApduCommand(final byte cla, final byte ins, final byte p1, final byte p2, final byte[] data, final Byte expectedLength) {
      this.cla = cla;
      this.ins = ins;
      this.p1 = p1;
      this.p2 = p2;
      this.lengthExpected = expectedLength;
      this.data = ArrayUtils.copy(data);
   }

   /**
    * Reads Lc from index 4, takes that many data bytes, and treats at most one remaining byte as
    * Le; any other layout raises SeosException carrying the request as hex.
    */
   public static ApduCommand parse(byte[] request) {
      int lengthCommand;
      // A request of five bytes or fewer has no room for both Lc and data, so the body is empty
      // and any fifth byte is handled below as Le.
      if (request.length <= HEADER_COMMAND_LENGTH_POSITION + 1) {
         lengthCommand = 0;
      } else {
         lengthCommand = request[HEADER_COMMAND_LENGTH_POSITION] & UNSIGNED_BYTE_MAX_VALUE;
      }

      // Bytes left after the header and the body; in an accepted request these are only the Lc
      // byte and/or the Le byte.
      int dataPay = request.length - APDU_HEADER_LENGTH - lengthCommand;

      int paramDataBytes = 0;
      if (lengthCommand > 0) {
         // the Lc byte is present
         paramDataBytes = 1;
      }

      // Accepts zero or one byte beyond header, Lc and data. Example: 00 A4 04 00 02 AA BB gives
      // Lc 2 and dataPay 1, minus the Lc byte 0, so it is accepted without Le. A request shorter
      // than four bytes gives a negative value and throws.
      if (dataPay - paramDataBytes < 0 || dataPay - paramDataBytes > 1) {
         throw new SeosException("" + HexUtils.toHex(request));
      }

      // When Lc is 0 the copy is skipped and the body stays an empty array, which toBytes later
      // reads as no Lc.
      byte[] data = new byte[lengthCommand];
      if (lengthCommand > 0) {
         System.arraycopy(request, DATA_OFFSET, data, 0, lengthCommand);
      }

      // Le is the last byte only when exactly one byte follows header, Lc and data. A five-byte
      // request always has one; a longer request has one when its length is 5 + Lc + 1. Example:
      // 00 A4 04 00 02 AA BB 00 is 8 bytes with Lc 2, so Le is 0x00. A four-byte request matches
      // neither case and keeps Le null.
      Byte le = null;
      if (request.length != DATA_OFFSET) {
         if (request.length == DATA_OFFSET + lengthCommand + paramDataBytes) {
            le = request[request.length - 1];
         }
      } else {
         le = request[request.length - 1];
      }

      return new ApduCommand(
            request[HEADER_CLASS_POSITION],
            request[HEADER_INSTRUCTION_POSITION],
            request[HEADER_PARAM_ONE_POSITION],
            request[HEADER_PARAM_TWO_POSITION],
            data,
            le);
   }

   /**
    * Converts the text with HexUtils.toBytes and then applies every length check of parse, so
    * lengths parse rejects raise the same SeosException.
    */
   public static ApduCommand parseHexString(final String hex) {
      return ApduCommand.parse(HexUtils.toBytes(hex));
   }

   /**
    * Full encoding, including Le when it is present.
    */
   public final byte[] toBytes() {
      return toBytes(true);
   }

   /**
    * Encoding that stops after the data; for a command without data this is just the four header
    * bytes.
    */
   public final byte[] toBytesIgnoreLe() {
      return toBytes(false);
   }

   /**
    * CLA, INS, P1 and P2 in order, without Lc, data or Le.
    */
   public final byte[] getHeader() {
      return new FluentOutputStream()
            .write(this.cla)
            .write(this.ins)
            .write(this.p1)
            .write(this.p2)
            .toByteArray();
   }

   /**
    * Returns the body through ArrayUtils.copy; it is empty for a header-only command.
    */
   public final byte[] getData() {
      return ArrayUtils.copy(this.data);
   }

   /**
    * No length check happens here; a body over 255 bytes is accepted and only fails later when
    * toBytes runs.
    */
   public final void setData(byte[] data) {
      this.data = ArrayUtils.copy(data);
   }

   public final byte getCla() {
      return this.cla;
   }

   public final byte getIns() {
      return this.ins;
   }

   public final byte getP1() {
      return this.p1;
   }

   public final byte getP2() {
      return this.p2;
   }

   public final Byte getLe() {
      return this.lengthExpected;
   }

   /**
    * INS 0xA4 is the ISO 7816-4 SELECT instruction; only INS is compared, so P1 and P2 do not
    * affect the answer.
    */
   public final boolean isSelectAid() {
      return this.ins == (byte)0xA4;
   }

   /**
    * Tests bit index 4 of CLA as BitOperation numbers bits; copyWithoutData writes the same bit
    * when setChained changes.
    */
   public final boolean isChained() {
      return BitOperation.isBitSet(this.cla, 4);
   }

   /**
    * Both bit indices 2 and 3 of CLA must be set; copyWithoutData sets or clears this pair
    * together.
    */
   public final boolean usesSecureMessaging() {
      return BitOperation.isBitSet(this.cla, 2) && BitOperation.isBitSet(this.cla, 3);
   }

   @Override
   public final String toString() {
      return toHexString();
   }

   /**
    * Hex text of the full encoding with Le; toString and equals both rely on it.
    */
   public final String toHexString() {
      return HexUtils.toHex(toBytes());
   }

   /**
    * Two commands are equal when their full encodings, Le included, give the same hex text.
    * Comparison therefore goes through serialisation, and a body over 255 bytes makes it throw
    * IllegalStateException.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof ApduCommand && this.toHexString().equals(((ApduCommand) other).toHexString());
      }
   }

   /**
    * Combines CLA, INS, P1, P2, the body contents and Le in that order. Bytes enter signed, so CLA
    * 0x80 contributes 31 * -128 = -3968 before INS is added.
    */
   @Override
   public final int hashCode() {
      int result = HASHCODE_CONSTANT * cla + ins;
      result = HASHCODE_CONSTANT * result + p1;
      result = HASHCODE_CONSTANT * result + p2;
      result = HASHCODE_CONSTANT * result + (data == null ? 0 : Arrays.hashCode(data));
      result = HASHCODE_CONSTANT * result + (lengthExpected == null ? 0 : lengthExpected.hashCode());
      return result;
   }

   /**
    * Builds a header-only command with the same INS, P1 and P2, and drops the body. setSm sets or
    * clears both secure-messaging bits of CLA, and setChained sets or clears the chaining bit.
    * With setSm the Le becomes 0x00; otherwise the current Le, possibly null, is kept.
    */
   public final ApduCommand copyWithoutData(boolean setSm, boolean setChained) {
      int newCla = getCla();
      newCla = BitOperation.setBit(newCla, 2, setSm);
      newCla = BitOperation.setBit(newCla, 3, setSm);
      newCla = BitOperation.setBit(newCla, 4, setChained);
      // BitOperation.asByte brings the int back into byte range as it defines, before the
      // narrowing cast.
      newCla = BitOperation.asByte(newCla);
      return new ApduCommand(
            (byte) newCla,
            this.getIns(),
            this.getP1(),
            this.getP2(),
            setSm ? Byte.valueOf((byte)0x00) : this.getLe());
   }

   /**
    * Writes the header, then Lc and the body only when the body is non-empty, then Le if includeLe
    * is true and Le is present. Example: header 00 A4 04 00, body AA BB and Le 00 give 00 A4 04 00
    * 02 AA BB 00, or 00 A4 04 00 02 AA BB without Le.
    */
   private byte[] toBytes(boolean includeLe) {
      FluentOutputStream fluentOutputStream = new FluentOutputStream()
            .write(cla)
            .write(ins)
            .write(p1)
            .write(p2);

      // A body over 255 bytes cannot fit the one-byte Lc, so serialisation fails instead of
      // writing a wrapped length.
      if (data.length > APDU_DATA_MAX_LENGTH) {
         throw new IllegalStateException("");
      } else if (data.length > 0) {
         // Lengths 128 to 255 are written as their unsigned byte value, which parse reads back
         // through the 0xFF mask.
         fluentOutputStream.write((byte) data.length);
         fluentOutputStream.write(this.data);
      }

      if (includeLe && lengthExpected != null) {
         fluentOutputStream.write(lengthExpected.byteValue());
      }

      return fluentOutputStream.toByteArray();
   }

   /**
    * Combined with a fixed constant in decodeString to give the value each decoded character code
    * is merged with; it is assigned in the static initializer.
    */
   private static long keyMask = 0;

   /**
    * Step counters that decodeString advances modulo 128, each update reading the other; an even
    * first step makes decodeString throw before decoding.
    */
   private static int stateCounterA = 0;

   private static int stateCounterB = 1;

   /**
    * Delta bytes read by decodeTableA, filled in by initEncodedA during static initialisation.
    */
   private static byte[] encodedTableA = null;

   private static int encodedOffsetA = 0;

   /**
    * Delta bytes read by decodeTableD, filled in by initEncodedD during static initialisation.
    */
   private static byte[] encodedTableD = null;

   private static int encodedOffsetD = 0;

   /**
    * Step counters that resolveReflectiveCall advances modulo 128 in its branches; they feed only
    * each other and the parity check before the flagged result is returned.
    */
   private static int stateIndexB = 0;

   private static int stateIndexA = 1;

   static {
      // The tables are set before any decode helper can run, because decodeString and
      // resolveReflectiveCall reach decodeTableA or decodeTableD only through static methods
      // called after class initialisation.
      initEncodedD();
      stateCounterA = 0;
      stateCounterB = 1;
      initEncodedA();
      stateIndexB = 0;
      stateIndexA = 1;
      keyMask = -5456459161625194286L;
   }

   // Builds a name from the first encoded table.
   private static void decodeTableA(byte base, int offset, byte lengthSeed, Object[] result) {
      // Builds each output byte as a running total. The first is 101 - base, and each later one
      // adds the next table byte, read from offset * 3 + 4 onward; the count is 1 - lengthSeed *
      // 3. With lengthSeed 0 the count is 1, so only the start value is written and the table is
      // never read.
      int position = offset * 3 + 4;
      int length = 1 - lengthSeed * 3;
      int current = 101 - base;
      byte[] table = encodedTableA;
      byte[] decoded = new byte[length];
      int index;
      // Without a table, the start value comes from position and length instead of from base.
      if (table == null) {
         int start = position;
         position++;
         current = start + length;
         index = 0;
      } else {
         index = 0;
      }

      while (true) {
         int next = index + 1;
         decoded[index] = (byte) current;
         if (next == length) {
            // String(byte[], int) with hibyte 0 maps each byte to the char with the same unsigned
            // value; the name goes back to the caller through result[0].
            result[0] = new String(decoded, 0);
            return;
         }

         byte delta = table[position];
         position++;
         current += delta;
         index = next;
      }
   }

   // Decodes an encoded string through reflectively resolved helpers.
   private static void decodeString(String source, int seed, Object[] result) {
      // Turns source into a new string one character at a time. Each char code goes to a
      // reflectively resolved helper along with the shared DecodeState2, and the long it returns
      // is combined with keyMask ^ 0x2c16bbe08905f4ef. A second helper is then invoked with the
      // same state. The result comes back through result[0], and any failure is unwrapped to its
      // cause and rethrown unchecked.
      try {
         int counter = stateCounterA;
         int step = counter + 35;
         stateCounterB = step % 128;
         // throw null raises NullPointerException here, and the outer catch passes it on through
         // rethrowUnchecked.
         if (step % 2 == 0) {
            throw null;
         }
         Object chars;
         // A null source stays null and then fails at input.length, which the outer catch
         // rethrows.
         if (source != null) {
            counter += 61;
            stateCounterB = counter % 128;
            chars = source.toCharArray();
         } else {
            chars = source;
         }
         char[] input = (char[]) chars;
         // The state object carries the seed and the running index, and is passed as both
         // arguments to each helper call.
         DecodeState2 state = new DecodeState2();
         state.seed = seed;
         int length = input.length;
         long[] values = new long[length];
         state.index = 0;
         Throwable failure;
         // After the reset above, this method never writes state.index inside the loop, so moving
         // through the input depends on the helper invoked after each character.
         while (true) {
            int position = state.index;
            if (position >= input.length) {
               // Second pass: copies each combined value into a char and again calls the same
               // state helper after each position.
               char[] output = new char[length];
               state.index = 0;
               stateCounterB = (stateCounterA + 77) % 128;
               while (true) {
                  int outputPosition = state.index;
                  if (outputPosition >= input.length) {
                     String decoded = new String(output);
                     stateCounterB = (stateCounterA + 65) % 128;
                     result[0] = decoded;
                     return;
                  }
                  stateCounterA = (stateCounterB + 83) % 128;
                  // Narrowing the long to char keeps only its low 16 bits.
                  output[outputPosition] = (char) (int) values[outputPosition];
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     Map cache = ReflectionCache.cache;
                     // Each method is looked up once and stored in ReflectionCache.cache under a
                     // fixed integer key, so later calls skip resolution.
                     Object method = cache.get(839647612);
                     if (method == null) {
                        char marker = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        int classIndex = 1006 - (android.os.Process.myPid() >> 22);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // The class comes from ReflectionCache.resolveClass with a char and two
                        // ints built from platform calls, and the method name from decodeTableD.
                        Class type = (Class) ReflectionCache.resolveClass(marker, classIndex,
                              (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 14);
                        byte nameBase = (byte) 0;
                        byte nameOffset = (byte) nameBase;
                        Object[] name = new Object[1];
                        decodeTableD(nameBase, nameOffset, (byte) nameOffset, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        cache.put(839647612, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                     // A failed invocation ends both loops; the code after the outer loop unwraps
                     // and rethrows it.
                     failure = thrown;
                     break;
                  }
               }
               break;
            }
            int parity = stateCounterB + 69;
            stateCounterA = parity % 128;
            // Odd steps merge the helper's value with OR, even steps with XOR, against the same
            // keyMask-derived constant; both then call the state helper.
            if (parity % 2 != 0) {
               char current = input[position];
               Map cache;
               long longValue;
               try {
                  Object[] args = new Object[3];
                  args[2] = state;
                  args[1] = state;
                  args[0] = (int) current;
                  cache = ReflectionCache.cache;
                  // This cache key is shared by both branches, so the three-argument helper is
                  // resolved once for both.
                  Object method = cache.get(19467782);
                  if (method == null) {
                     char marker = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                     long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                     method = ((Class) ReflectionCache.resolveClass(marker,
                           (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2233,
                           TextUtils.getTrimmedLength("") + 19))
                           .getMethod("", int.class, Object.class, Object.class);
                     cache.put(19467782, method);
                  }
                  longValue = (Long) ((Method) method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break;
               }
               values[position] = longValue | keyMask ^ 0x2c16bbe08905f4efL;
               try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Object method = cache.get(839647612);
                  if (method == null) {
                     char marker = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                     int classIndex = (android.os.Process.myPid() >> 22) + 1006;
                     long elapsedRealtime = SystemClock.elapsedRealtime();
                     Class type = (Class) ReflectionCache.resolveClass(marker, classIndex,
                           (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14);
                     byte nameBase = (byte) 0;
                     byte nameOffset = (byte) nameBase;
                     Object[] name = new Object[1];
                     decodeTableD(nameBase, nameOffset, (byte) nameOffset, name);
                     method = type.getMethod((String) name[0], Object.class, Object.class);
                     cache.put(839647612, method);
                  }
                  ((Method) method).invoke(null, args);
                  // Returns to the loop head, which rereads state.index for the next character.
                  continue;
               } catch (Throwable thrown) {
                  failure = thrown;
               }
            } else {
               char current = input[position];
               Map cache;
               long longValue;
               try {
                  Object[] args = new Object[3];
                  args[2] = state;
                  args[1] = state;
                  args[0] = (int) current;
                  cache = ReflectionCache.cache;
                  Object method = cache.get(19467782);
                  if (method == null) {
                     char marker = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                     float scrollFriction = ViewConfiguration.getScrollFriction();
                     double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                     method = ((Class) ReflectionCache.resolveClass(marker,
                           (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2232,
                           (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                           + 19)).getMethod("", int.class, Object.class, Object.class);
                     cache.put(19467782, method);
                  }
                  longValue = (Long) ((Method) method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break;
               }
               values[position] = longValue ^ (keyMask ^ 0x2c16bbe08905f4efL);
               try {
                  Object[] args = new Object[2];
                  args[1] = state;
                  args[0] = state;
                  Object method = cache.get(839647612);
                  if (method == null) {
                     Class type = (Class) ReflectionCache.resolveClass((char) KeyEvent.getDeadChar(0, 0),
                           1006 - TextUtils.indexOf("", "", 0), KeyEvent.normalizeMetaState(0) + 15);
                     byte nameBase = (byte) 0;
                     byte nameOffset = (byte) nameBase;
                     Object[] name = new Object[1];
                     decodeTableD(nameBase, nameOffset, (byte) nameOffset, name);
                     method = type.getMethod((String) name[0], Object.class, Object.class);
                     cache.put(839647612, method);
                  }
                  ((Method) method).invoke(null, args);
                  continue;
               } catch (Throwable thrown) {
                  failure = thrown;
               }
            }
            break;
         }
         // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause is
         // rethrown when present in order to surface the helper's own exception.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         // rethrowUnchecked lets checked throwables leave without a throws clause.
         throw rethrowUnchecked(undeclared);
      }
   }

   // Runs the environment checks and returns the flag arrays with the reflective result.
   public static Object[] resolveReflectiveCall(Context context, int flags, int argument) {
      // Each return hands back four slots: slot 0 holds flags, slot 1 holds flags or a bit-flipped
      // copy when a check fires, slot 2 is null, and slot 3 holds the int from a reflectively
      // resolved three-int method. That method is called with argument, then 0 or 16, then a key
      // derived from flags.
      try {
         // This counter arithmetic, and the similar steps below, update only stateIndexA and
         // stateIndexB.
         int counter = (stateIndexA + 107) % 128;
         stateIndexB = counter;
         Throwable failure;
         failed: {
            // With no context, the environment checks are skipped, slot 1 keeps flags, and the
            // helper is called with 0.
            if (context == null) {
               // (x ^ m) + ((x & m) << 1) equals x + m, so this is (counter + 0x73) % 128; counter
               // 20 gives 135 % 128 = 7.
               stateIndexA = ((counter ^ 0x73) + ((counter & 0x73) << 1)) % 128;
               Object[] result = new Object[4];
               int[] first = (int[]) (result[0] = new int[1]);
               int[] second = (int[]) (result[1] = new int[1]);
               result[3] = new int[1];
               first[0] = flags;
               second[0] = flags;
               result[2] = null;
               int inverted = ~flags;
               // The key depends on flags alone, through fixed masks and multipliers; only its
               // value reaches the helper.
               int key = (~(inverted | 0xfd1f6be6) | ~(0xf7f297df | inverted)) * 614 + ((~(0xd6e0965b | inverted) | 0x21120184
                     | ~(0xdc0d6a62 | inverted)) * -1228 + ((0xf51203c6 | flags) * 614 - 564720558));
               int intValue;
               try {
                  Object[] args = new Object[3];
                  args[2] = key;
                  args[1] = 0;
                  args[0] = argument;
                  Map cache = ReflectionCache.cache;
                  // Every key-based call shares cache key -92680163, so whichever branch runs
                  // first resolves the three-int method for all later ones.
                  Object method = cache.get(-92680163);
                  if (method == null) {
                     char marker = (char) TextUtils.indexOf("", "", 0, 0);
                     float maxVolume = AudioTrack.getMaxVolume();
                     Class type = (Class) ReflectionCache.resolveClass(marker, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1842,
                           (KeyEvent.getMaxKeyCode() >> 16) + 20);
                     byte nameBase = (byte) 0;
                     byte nameOffset = (byte) nameBase;
                     Object[] name = new Object[1];
                     // decodeTableA supplies the method name. If no method matches the int.class
                     // triple, getMethod throws, and the error is rethrown after the labelled
                     // block.
                     decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                     String methodName = (String) name[0];
                     Class[] parameterTypes = new Class[3];
                     Class<Integer> intType = int.class;
                     parameterTypes[0] = intType;
                     parameterTypes[1] = intType;
                     parameterTypes[2] = intType;
                     method = type.getMethod(methodName, parameterTypes);
                     cache.put(-92680163, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break failed;
               }
               ((int[]) result[3])[0] = intValue;
               return result;
            }
            int inverted;
            int invertedFlags;
            Object info;
            // A class name and a no-argument method name are decoded from seeds built from flags,
            // and that method is invoked on context to get an object for the field check.
            try {
               int one = -TextUtils.lastIndexOf("", '0');
               int scaled = one * -391;
               int notMasked = ~(0xffffdfef | one);
               int notFlags = ~(flags & 0x2010 | flags ^ 0x2010);
               int left = ((scaled | 0xffe793d0) << 1) - (scaled ^ 0xffe793d0) - ~-(-((notMasked ^ notFlags | notMasked & notFlags) * -196)) - 1;
               int right = (one ^ 0x2010 | one & 0x2010) * 392;
               int notOne = ~one;
               int cleared = ~(notOne & ~0x2010 | notOne ^ 0xffffdfef);
               Object[] className = new Object[1];
               decodeString("",
                     (left ^ right) + ((left & right) << 1) - ~-(-((notFlags & cleared | cleared ^ notFlags) * 196)) - 1, className);
               Class<?> contextClass = Class.forName((String) className[0]);
               int slop = -(ViewConfiguration.getWindowTouchSlop() >> 8);
               inverted = ~flags;
               int maskA = ~(0xffff154c | inverted);
               int maskB = ~(0xffff154c ^ slop | ~0xeab3 & slop);
               int notSlop = ~slop;
               invertedFlags = ~flags;
               int maskC = ~(notSlop ^ invertedFlags | notSlop & invertedFlags);
               int maskD = 0xffff154c ^ maskC | maskC & ~0xeab3;
               int maskE = ~(slop ^ flags | slop & flags);
               Object[] methodName = new Object[1];
               decodeString("",
                     slop * 50 - 5828051 - ~-(-((maskA ^ maskB | maskB & maskA) * 98)) - 1
                     - ~-(-((maskD ^ maskE | maskD & maskE) * -49)) - 1
                     - ~-(-((~(0xffff154c ^ flags | ~0xeab3 & flags) | ~(slop & 0xeab3 | slop ^ 0xeab3)) * 49)) - 1, methodName);
               // Passing null as the parameter-type array and as the argument array selects and
               // calls a no-argument method.
               info = contextClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable thrown) {
               // Unwraps InvocationTargetException so the invoked method's own exception
               // propagates.
               Throwable cause = thrown.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw thrown;
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            // Another class name and a field name are decoded the same way, and the field is then
            // read as an int from the object the context call returned.
            int fieldKey = 35226 - ~-(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] infoClassName = new Object[1];
            decodeString("",
                  fieldKey, infoClassName);
            Class<?> infoClass = Class.forName((String) infoClassName[0]);
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int sign = -(degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
            int base = sign * 1773 - 23219745;
            int maskF = ~(~sign | 0xffff9982) | ~(~0x667d & flags | 0xffff9982 ^ flags);
            int maskG = ~(invertedFlags ^ sign | invertedFlags & sign | 0x667d);
            int termF = (maskF & maskG | maskF ^ maskG) * 886;
            int sumF = (base ^ termF) + ((base & termF) << 1);
            int maskH = ~(invertedFlags ^ 0x667d | invertedFlags & 0x667d);
            int termH = -(-((maskH & sign | sign ^ maskH) * -1772));
            int sumH = (sumF ^ termH) + ((termH & sumF) << 1);
            int termI = -(-(~(sign & invertedFlags | invertedFlags ^ sign) * 886));
            Object[] fieldName = new Object[1];
            decodeString("", ((sumH | termI) << 1) - (termI ^ sumH), fieldName);
            Object[] result;
            // When the bit with value 2 is set in that int, slot 1 is changed and the helper gets
            // 16 instead of 0.
            if ((infoClass.getField((String) fieldName[0]).getInt(info) & 2) != 0) {
               int stateA = stateIndexA;
               stateIndexB = ((stateA ^ 0x51) + ((stateA & 0x51) << 1)) % 128;
               result = new Object[4];
               int[] first = (int[]) (result[0] = new int[1]);
               int[] second = (int[]) (result[1] = new int[1]);
               result[3] = new int[1];
               first[0] = flags;
               // flags & ~1 | ~flags & 1 equals flags ^ 1, so bit 0 is flipped: flags 6 gives 7.
               second[0] = flags & ~1 | invertedFlags & 1;
               result[2] = null;
               int key = ~(0xdfff35f9 | invertedFlags) * 501 + ((~(0xdfff35f9 | flags) | 0xd0ac01e0) * 501 + 50449128);
               int intValue;
               try {
                  Object[] args = new Object[3];
                  args[2] = key;
                  args[1] = 16;
                  args[0] = argument;
                  Map cache = ReflectionCache.cache;
                  Object method = cache.get(-92680163);
                  if (method == null) {
                     Class type = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                           (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1843,
                           (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20);
                     byte nameBase = (byte) 0;
                     byte nameOffset = (byte) nameBase;
                     Object[] name = new Object[1];
                     decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                     String methodName = (String) name[0];
                     Class[] parameterTypes = new Class[3];
                     Class<Integer> intType = int.class;
                     parameterTypes[0] = intType;
                     parameterTypes[1] = intType;
                     parameterTypes[2] = intType;
                     method = type.getMethod(methodName, parameterTypes);
                     cache.put(-92680163, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break failed;
               }
               ((int[]) result[3])[0] = intValue;
               int stateB = stateIndexB;
               stateIndexA = ((stateB ^ 0x6d) + ((stateB & 0x6d) << 1)) % 128;
            } else {
               // Bit clear: slot 1 keeps flags and the helper runs with 0, but this result is not
               // returned.
               result = new Object[4];
               int[] first = (int[]) (result[0] = new int[1]);
               int[] second = (int[]) (result[1] = new int[1]);
               result[3] = new int[1];
               first[0] = flags;
               second[0] = flags;
               result[2] = null;
               int negated = ~(0x2898fdc1 | flags);
               int key = (~(0xd23a2e37 | flags) | ~(0x2dc5d1c8 | invertedFlags)) * 575
                     + ((negated | ~(0xd767023e | invertedFlags)) * -575 + ((~(0xd23a2e37 | invertedFlags) | negated) * 1150 + 1702664844));
               int intValue;
               try {
                  Object[] args = new Object[3];
                  args[2] = key;
                  args[1] = 0;
                  args[0] = argument;
                  Map cache = ReflectionCache.cache;
                  Object method = cache.get(-92680163);
                  if (method == null) {
                     float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                     float maxVolume = AudioTrack.getMaxVolume();
                     long elapsedRealtime = SystemClock.elapsedRealtime();
                     Class type = (Class) ReflectionCache.resolveClass((char) (complexToFraction > 0.0F ? 1
                           : complexToFraction == 0.0F ? 0 : -1),
                           (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1842,
                           (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 19);
                     byte nameBase = (byte) 0;
                     byte nameOffset = (byte) nameBase;
                     Object[] name = new Object[1];
                     decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                     String methodName = (String) name[0];
                     Class[] parameterTypes = new Class[3];
                     Class<Integer> intType = int.class;
                     parameterTypes[0] = intType;
                     parameterTypes[1] = intType;
                     parameterTypes[2] = intType;
                     method = type.getMethod(methodName, parameterTypes);
                     cache.put(-92680163, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break failed;
               }
               ((int[]) result[3])[0] = intValue;
               int stateA = stateIndexA;
               stateIndexB = ((stateA ^ 0xf) + ((stateA & 0xf) << 1)) % 128;
            }
            // Only the bit-set branch changes slot 1, so its result is returned here, while the
            // clear branch goes on to the later checks.
            if (((int[]) result[1])[0] != flags) {
               return result;
            }
            Map cache;
            Set methods;
            try {
               // A no-argument static method, cached under -1309175216, supplies the Set that both
               // containsFieldValue checks search.
               cache = ReflectionCache.cache;
               Object method = cache.get(-1309175216);
               if (method == null) {
                  Class type = (Class) ReflectionCache.resolveClass((char) (android.os.Process.getGidForName("") + 1),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 1531,
                        18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                  byte nameBase = (byte) 0;
                  byte nameOffset = (byte) nameBase;
                  Object[] name = new Object[1];
                  decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                  method = type.getMethod((String) name[0], null);
                  cache.put(-1309175216, method);
               }
               methods = (Set) ((Method) method).invoke(null, null);
            } catch (Throwable thrown) {
               failure = thrown;
               break failed;
            }
            char blue = (char) Color.blue(0);
            int classIndex = TextUtils.getTrimmedLength("") + 1530;
            double degreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Class listedClass = (Class) ReflectionCache.resolveClass(blue, classIndex,
                  (degreesAgain > 0.0 ? 1 : degreesAgain == 0.0 ? 0 : -1) + 18);
            byte firstBase = (byte) 2;
            byte firstOffset = (byte) (firstBase - 2);
            Object[] firstName = new Object[1];
            decodeTableA(firstBase, firstOffset, (byte) firstOffset, firstName);
            // When either decoded name matches on its class according to containsFieldValue, the
            // SDK test below runs; when neither matches, control skips straight to the property
            // check.
            sdkCheck: {
               if (!FirebaseVersionExtractor.containsFieldValue(listedClass, (String) firstName[0], null, methods)) {
                  double degreesThird = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  Class otherClass = (Class) ReflectionCache.resolveClass((char) (degreesThird > 0.0 ? 1
                        : degreesThird == 0.0 ? 0 : -1),
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1529,
                        Color.green(0) + 18);
                  byte secondBase = (byte) 0;
                  byte secondOffset = (byte) secondBase;
                  Object[] secondName = new Object[1];
                  decodeTableA(secondBase, secondOffset, (byte) secondOffset, secondName);
                  if (!FirebaseVersionExtractor.containsFieldValue(otherClass, (String) secondName[0], null, methods)) {
                     break sdkCheck;
                  }
               }
               // Only on API level 30 does a match return early, with slot 1 unchanged and 0 as
               // the middle argument; on other levels the property check runs next.
               if (Build.VERSION.SDK_INT == 30) {
                  int stateA = stateIndexA;
                  stateIndexB = ((stateA ^ 0x49) + ((stateA & 0x49) << 1)) % 128;
                  Object[] sdkResult = new Object[4];
                  int[] first = (int[]) (sdkResult[0] = new int[1]);
                  int[] second = (int[]) (sdkResult[1] = new int[1]);
                  sdkResult[3] = new int[1];
                  first[0] = flags;
                  second[0] = flags;
                  sdkResult[2] = null;
                  int key = (~(0x13616787 | invertedFlags) | 0xe771c471) * 68 + (~(0xefffdc79 | invertedFlags) * -68
                        + ((~(flags | 0xec9e9878) | (~(0xf771e7f7 | invertedFlags) | 0x3614401)) * -68 - 1328273954));
                  int intValue;
                  try {
                     Object[] args = new Object[3];
                     args[2] = key;
                     args[1] = 0;
                     args[0] = argument;
                     Object method = cache.get(-92680163);
                     if (method == null) {
                        Class type = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getMode(0),
                              (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1843,
                              Gravity.getAbsoluteGravity(0, 0) + 20);
                        byte nameBase = (byte) 0;
                        byte nameOffset = (byte) nameBase;
                        Object[] name = new Object[1];
                        decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                        String methodName = (String) name[0];
                        Class[] parameterTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        parameterTypes[0] = intType;
                        parameterTypes[1] = intType;
                        parameterTypes[2] = intType;
                        method = type.getMethod(methodName, parameterTypes);
                        cache.put(-92680163, method);
                     }
                     intValue = (Integer) ((Method) method).invoke(null, args);
                  } catch (Throwable thrown) {
                     failure = thrown;
                     break failed;
                  }
                  ((int[]) sdkResult[3])[0] = intValue;
                  return sdkResult;
               }
            }
            boolean matched;
            // matched ends true only when the check below succeeds. Any Exception from it, or a
            // failed comparison, falls through the labelled blocks to matched = false.
            detected: {
               notDetected: {
                  checkFailed: {
                     Exception caught;
                     try {
                        // Up to API 33, a string is read through a reflective static String method
                        // using a decoded key, and compared with another decoded string. A null
                        // value raises NullPointerException, which counts as a failed check.
                        if (Build.VERSION.SDK_INT <= 33) {
                           int red = Color.red(0);
                           int redScaled = red * -1975;
                           // (a & m) + (a | m) equals a + m; like the other seed terms, this only
                           // combines red, flags and constants.
                           int redSum = (redScaled & 0x35d83) + (redScaled | 0x35d83);
                           int redMask = ~(~red | 0xdf);
                           int redTerm = (redMask & flags | flags ^ redMask) * 988;
                           int notRed = ~red;
                           Object[] propertyName = new Object[1];
                           decodeString("",
                                 (~(0xffffff20 | flags) | ~(notRed & 0xdf | notRed ^ 0xdf) | ~(invertedFlags ^ 0xdf | invertedFlags & 0xdf))
                                 * 988 + (((redSum | redTerm) << 1) - (redTerm ^ redSum) - ~-(-((~(0xffffff20 ^ red
                                 | ~0xdf & red) | ~(inverted ^ red | inverted & red)) * -1976)) - 1), propertyName);
                           String property = (String) propertyName[0];
                           Object propertyValue;
                           try {
                              Object[] args = {property};
                              Object method = cache.get(750495215);
                              if (method == null) {
                                 char marker = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 15698);
                                 float complexToFloatAgain = TypedValue.complexToFloat(0);
                                 long elapsedRealtime = SystemClock.elapsedRealtime();
                                 Class type = (Class) ReflectionCache.resolveClass(marker,
                                       (complexToFloatAgain > 0.0F ? 1 : complexToFloatAgain == 0.0F ? 0 : -1)
                                       + 1642,
                                       (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17);
                                 byte nameBase = (byte) 1;
                                 byte nameOffset = (byte) (nameBase - 1);
                                 Object[] name = new Object[1];
                                 decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                                 method = type.getMethod((String) name[0], String.class);
                                 cache.put(750495215, method);
                              }
                              propertyValue = ((Method) method).invoke(null, args);
                           } catch (Throwable thrown) {
                              Throwable cause = thrown.getCause();
                              if (cause != null) {
                                 throw cause;
                              }
                              throw thrown;
                           }
                           int negatedIndex = -TextUtils.lastIndexOf("", '0', 0, 0);
                           Object[] expected = new Object[1];
                           decodeString("", (negatedIndex ^ 0x7438) + ((negatedIndex & 0x7438) << 1), expected);
                           matched = propertyValue.equals((String) expected[0]);
                           break detected;
                        }
                     } catch (Exception thrown) {
                        caught = thrown;
                        break checkFailed;
                     }
                     // Above API 33, a long is read through a different reflective String method
                     // instead.
                     int stateA = stateIndexA;
                     stateIndexB = ((stateA & 0x19) + (stateA | 0x19)) % 128;
                     try {
                        int propertyKey = 127 - ~MotionEvent.axisFromString("");
                        Object[] propertyName = new Object[1];
                        decodeString("",
                              propertyKey, propertyName);
                        String property = (String) propertyName[0];
                        long longValue;
                        try {
                           Object[] args = {property};
                           Object method = cache.get(2028288649);
                           if (method == null) {
                              char marker = (char) (android.os.Process.getGidForName("") + 64512);
                              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                              Class type = (Class) ReflectionCache.resolveClass(marker,
                                    1455
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    19 - KeyEvent.normalizeMetaState(0));
                              // Here the name base is the length of encodedTableA rather than a
                              // literal, so the decoded name depends on that table's size.
                              byte nameBase = (byte) encodedTableA.length;
                              byte nameOffset = (byte) (nameBase - 4);
                              Object[] name = new Object[1];
                              decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                              method = type.getMethod((String) name[0], String.class);
                              cache.put(2028288649, method);
                           }
                           longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                           Throwable cause = thrown.getCause();
                           if (cause != null) {
                              throw cause;
                           }
                           throw thrown;
                        }
                        long constant = -55685546;
                        long allBits = -1;
                        long notConstant = constant ^ allBits;
                        long notValue = longValue ^ allBits;
                        long wideFlags = flags;
                        // mixed is an arithmetic combination of the long, a fixed constant and
                        // flags. high takes its upper 32 bits and low its lower 32 bits, each
                        // ANDed with a mask derived from flags.
                        long mixed = 591 * (wideFlags | notConstant | notValue) + (((notConstant | notValue | wideFlags ^ allBits) ^ allBits
                              | (longValue | constant) ^ allBits)
                              * -591 + (-1182 * ((notConstant | longValue) ^ allBits) + (-590 * longValue + 592 * constant)))
                              + 711996951;
                        int high = (int) (mixed >> 32) & (~(0x7a58d81c | invertedFlags) | 0x2a58d018) * 564 + (~(0xfa5bfddf | flags)
                              * 1128
                              + ((~(0x2ffcd238 | invertedFlags) | 0x7a58d81c | ~(0xd0032dc7 | flags)) * -564 + 677859322));
                        int lowMask = ~(0xa5fcd9d4 | flags);
                        int low = (int) mixed & lowMask * 880 + ((~(0x5a03262b | invertedFlags) | 0x458d081 | lowMask) * -880
                              + ((~(0x5a03262b | flags) | 0x458d080 | ~(0xfba72f7e | flags)) * -880 + 818884229));
                        // (high & low | high ^ low) is high | low, so the check passes only when
                        // the two masked halves OR to exactly 1.
                        if ((high & low | high ^ low) != 1) {
                           break notDetected;
                        }
                     } catch (Exception thrown) {
                        caught = thrown;
                        break checkFailed;
                     }
                     int stateAgain = stateIndexA;
                     stateIndexB = ((stateAgain ^ 0x47) + ((stateAgain & 0x47) << 1)) % 128;
                     matched = true;
                     break detected;
                  }
               }
               matched = false;
            }
            // matched ? 95 : 52 differs from 52 exactly when matched is true.
            if ((matched ? 95 : 52) != 52) {
               Object[] flaggedResult = new Object[4];
               int[] first = (int[]) (flaggedResult[0] = new int[1]);
               int[] second = (int[]) (flaggedResult[1] = new int[1]);
               flaggedResult[3] = new int[1];
               first[0] = flags;
               // flags & ~0xa | ~flags & 0xa equals flags ^ 0xa, which flips the bits with values
               // 2 and 8: flags 6 gives 12.
               second[0] = flags & ~0xa | invertedFlags & 0xa;
               flaggedResult[2] = null;
               int key = (~(flags | 0xf9cafff4) | (~(0x36b511cb | invertedFlags) | ~(0xce77c23b | invertedFlags))) * 568
                     + ((~(0xc94aee34 | flags)
                     | ~(0x31883dc4 | flags) | ~(0xfef7d3fb | invertedFlags)) * -568
                     + ((~(0xc94aee34 | invertedFlags) | 0x635000b | ~(0x31883dc4 | invertedFlags)) * -1136 - 2136784554));
               int intValue;
               try {
                  Object[] args = new Object[3];
                  args[2] = key;
                  args[1] = 16;
                  args[0] = argument;
                  Map lookupCache = ReflectionCache.cache;
                  Object method = lookupCache.get(-92680163);
                  if (method == null) {
                     Class type = (Class) ReflectionCache.resolveClass((char) ExpandableListView.getPackedPositionType(0L),
                           1843 - KeyEvent.getDeadChar(0, 0), Drawable.resolveOpacity(0, 0) + 20);
                     byte nameBase = (byte) 0;
                     byte nameOffset = (byte) nameBase;
                     Object[] name = new Object[1];
                     decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                     String methodName = (String) name[0];
                     Class[] parameterTypes = new Class[3];
                     Class<Integer> intType = int.class;
                     parameterTypes[0] = intType;
                     parameterTypes[1] = intType;
                     parameterTypes[2] = intType;
                     method = type.getMethod(methodName, parameterTypes);
                     lookupCache.put(-92680163, method);
                  }
                  intValue = (Integer) ((Method) method).invoke(null, args);
               } catch (Throwable thrown) {
                  failure = thrown;
                  break failed;
               }
               ((int[]) flaggedResult[3])[0] = intValue;
               int step = stateIndexB + 91;
               stateIndexA = step % 128;
               // An even step throws NullPointerException before the result is returned, and the
               // outer catch rethrows it.
               if ((step % 2 == 0 ? 0 : 1) == 0) {
                  throw null;
               }
               return flaggedResult;
            }
            // No check fired: slot 1 keeps flags and the helper runs with 0.
            Object[] plainResult = new Object[4];
            int[] first = (int[]) (plainResult[0] = new int[1]);
            int[] second = (int[]) (plainResult[1] = new int[1]);
            plainResult[3] = new int[1];
            first[0] = flags;
            second[0] = flags;
            plainResult[2] = null;
            int negated = ~(0xcd7bc63d | flags);
            int key = (~(flags | 0xed7fe7bf) | ~(0xdffbde7d | invertedFlags) | ~(0x3fd77dfb | invertedFlags)) * 140
                  + ((negated | ~(0x2d5765bb | flags)) * 140 + ((0x20042182 | negated) * -280 + 1900547310));
            int intValue;
            try {
               Object[] args = new Object[3];
               args[2] = key;
               args[1] = 0;
               args[0] = argument;
               Map lookupCache = ReflectionCache.cache;
               Object method = lookupCache.get(-92680163);
               if (method == null) {
                  Class type = (Class) ReflectionCache.resolveClass((char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                        Color.argb(0, 0, 0, 0) + 1843, TextUtils.indexOf("", "", 0) + 20);
                  byte nameBase = (byte) 0;
                  byte nameOffset = (byte) nameBase;
                  Object[] name = new Object[1];
                  decodeTableA(nameBase, nameOffset, (byte) nameOffset, name);
                  String methodName = (String) name[0];
                  Class[] parameterTypes = new Class[3];
                  Class<Integer> intType = int.class;
                  parameterTypes[0] = intType;
                  parameterTypes[1] = intType;
                  parameterTypes[2] = intType;
                  method = type.getMethod(methodName, parameterTypes);
                  lookupCache.put(-92680163, method);
               }
               intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
               failure = thrown;
               break failed;
            }
            ((int[]) plainResult[3])[0] = intValue;
            return plainResult;
         }
         // Unwraps a wrapped helper exception before rethrowing, as in decodeString.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         // Propagates any throwable unchecked, so callers see no declared exceptions.
         throw rethrowUnchecked(undeclared);
      }
   }

   // Builds a name from the second encoded table.
   private static void decodeTableD(byte base, int offset, short lengthSeed, Object[] result) {
      // Same running-total scheme as decodeTableA with different constants: start value 74 - base
      // * 4, count 1 - lengthSeed * 2, position 3 - offset * 3, and each later byte subtracts a
      // table byte. With lengthSeed 0 only the start value is written.
      byte[] table = encodedTableD;
      int length = 1 - lengthSeed * 2;
      int position = 3 - offset * 3;
      int current = 74 - base * 4;
      byte[] decoded = new byte[length];
      int index;
      // Without a table, the start value comes from position and length instead of from base.
      if (table == null) {
         current = position + -length;
         index = 0;
      } else {
         index = 0;
      }

      while (true) {
         int next = index + 1;
         decoded[index] = (byte) current;
         // The position advances before the table is read, so with offset 0 the first delta comes
         // from index 4.
         position++;
         if (next == length) {
            // The name goes back through result[0], mapped byte-to-char as in decodeTableA.
            result[0] = new String(decoded, 0);
            return;
         }

         current += -table[position];
         index = next;
      }
   }

   /**
    * Sets the table decodeTableA reads, and is called from the static initializer; a later call
    * replaces it for new lookups, but methods already in ReflectionCache.cache are not resolved
    * again.
    */
   public static void initEncodedA() {
      encodedTableA = new byte[]{};
      encodedOffsetA = 40;
   }

   /**
    * Sets the table decodeTableD reads; it runs first in the static initializer, and later calls
    * replace the table for new lookups only.
    */
   public static void initEncodedD() {
      encodedTableD = new byte[]{};
      encodedOffsetD = 212;
   }

   /**
    * The cast to the type parameter T is unchecked and erased, so any Throwable is thrown as is,
    * with no throws clause. The RuntimeException return type lets callers write throw
    * rethrowUnchecked(e), so the compiler sees that the path ends; the method never actually
    * returns.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

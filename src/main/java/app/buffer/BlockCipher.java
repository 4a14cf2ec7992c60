package app.buffer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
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
import android.widget.Toast;
import app.crypto.ApduMessage;
import app.crypto.MessageWriter;
import app.crypto.StringDecoder;
import app.reflect.AbstractCommand;
import app.reflect.ApduUtil;
import app.reflect.ByteArrays;
import app.reflect.LookupException;
import app.reflect.ProtocolState;
import app.reflect.StringDecoder;
import app.security.Session;
import app.security.StringDecoder;
import com.assaabloy.mobilekeys.api.analytics.util.reflect.ReflectionInvoker;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.d_2;
import com.crypto.block.BlockMixer;
import com.crypto.state.CipherState2;
import com.crypto.state.DecodeState3;
import com.crypto.util.IndexHolder;
import com.elmetix.codec.TlvUtil;
import com.lorrivel.util.SessionRegistry;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * The card file-system applet: pages of bytes held in blocks, read, written, moved and checksummed through the
 * {@link Codec} and {@link BleStatus} interfaces.
 */
public class BlockCipher extends AbstractCommand implements BleStatus, Codec {

   private static final byte[] additiveTable = null;
   private static final int additiveTableKey = 0;
   private static final byte[] subtractiveTable = null;
   private static final int subtractiveTableKey = 0;
   private static final byte[] nameTable = null;
   private static final int nameTableKey = 0;
   /**
    * Alternative source for decodeString when byteTable is not used: entries are read from a
    * computed index downward, each XORed with a 64-bit constant and cut to a short before delta
    * and mask are applied.
    */
   private static short[] shortTable;
   private static char charSeed;
   private static long longSeed;
   private static int intSeed;
   /**
    * branchState and branchSeed are rolling counters that decodeChars advances during its masking,
    * rotation, reversal and shift steps; they stay in 0..127 because every update is a
    * non-negative sum modulo 128.
    */
   private static int branchState;
   private static int branchSeed;
   private static int initState;
   private static int initSeed;
   /**
    * Input for decodeChars; every element is first converted through a reflected one-argument
    * method, so the literal values here are never used as characters directly.
    */
   private static char[] encodedChars;
   private static int firstOffset;
   private static int secondOffset;
   private static int thirdOffset;
   /**
    * Table for decodeString; each use XORs an element with a 64-bit constant and truncates it to a
    * byte, and a non-null table lets decodeString choose byte entries over shortTable.
    */
   private static byte[] byteTable;

   /**
    * Start offset of the region compactBuffer moves; the signed index field is subtracted from it
    * to get the new start, e.g. headerSize 100 and index 20 give 80.
    */
   private short headerSize;
   /**
    * Set by initFields and read first by compactBuffer, which returns null without moving anything
    * while it is false and recomputes it at the end of each run.
    */
   private boolean active;
   /**
    * Page index passed to every hashRange call in compactBuffer, so all of its moves happen inside
    * one page; initFields gives mode the same value.
    */
   private short base;
   /**
    * Count of extra pages: the last allocated page sits at blocks[size + 1], starting with slot 1
    * when size is 0, and move and removeAt raise and lower it by one.
    */
   private short size;
   /**
    * Signed shift amount for compactBuffer: a positive value takes the forward path that advances
    * blockSize, a negative value the path that moves data up and lowers capacity, and zero skips
    * both.
    */
   private short index;
   /**
    * Destination offset of compactBuffer's final copy; initFields stores the same argument here as
    * in base.
    */
   private short mode;
   /**
    * End of the data span in the base page; compactBuffer's loops run while their cursor is below
    * it, and the upward path lowers it one chunk at a time.
    */
   private short capacity;
   /**
    * Write cursor in the base page for compactBuffer's forward path, advanced by each chunk copied
    * there; it also serves as the lower bound of the upward path.
    */
   private short blockSize;
   /**
    * Used as a byte count, not a sum: it sizes compactBuffer's final copy and enters the
    * arithmetic that places the staging offset span.
    */
   private short checksum;
   /**
    * Marks that the current chunk has been staged at offset span in compactBuffer's staged path;
    * it is set after staging and cleared once the chunk reaches its destination.
    */
   private boolean closed;

   /**
    * Backing store for lookup: byte 0 holds the remembered length and bytes 1 to 16 the data, so
    * at most 16 bytes can be remembered.
    */
   private byte[] buffer = new byte[17];
   /**
    * Both sessions are created together with channel when the constructor argument is non-negative
    * and are null otherwise; delegate serves flush, write and transformBlocks, chainedTransform
    * serves write and the page-to-array transform.
    */
   private final Session chainedTransform, delegate;
   /**
    * Message object that write fills before handing it to both sessions; a null value marks an
    * instance built without sessions, and write then returns at once.
    */
   private final ApduMessage channel;
   /**
    * Pages as Object slots holding byte arrays; the array length is fixed by the constructor, and
    * unused slots stay null until move allocates them.
    */
   private Object[] blocks;

   static {
      // Table loaders run first, then the counters are seeded and the literal tables assigned;
      // decodeChars and decodeString read branchSeed, encodedChars and byteTable, and the class
      // initializer completes before any static method here can run.
      loadNameTable();
      // branchState starts at 0 and branchSeed at 1, the values decodeChars' first parity tests
      // see.
      branchState = 0;
      branchSeed = 1;
      loadSubtractiveTable();
      loadAdditiveTable();
      initState = 0;
      initSeed = 1;
      initKeyState();
      // The literal chars are inputs to decodeChars' per-char reflective conversion, which runs
      // over the whole array on every call before a slice is taken.
      encodedChars = new char[]{'\uc88e', '\uc8f7', '\uc8c6', '\uc8c3', '\uc8dc', '\uc8d9', '\uc8c9', '\uc8ef', '\uc8ff',
            '\uc8de', '\uc8e1', '\uc8e6', '\uc8c9', '\uc8c3', '\uc8df', '\uc8c4', '\uc8c6', '\uc8c8', '\uc8c9',
            '\uc8c8', '\uc8c6', '\uc8c2', '\uc89d', '\uc8c7', '\uc8c9', '\uc8c7', '\uc8de', '\uc8c3', '\uc8cb',
            '\uc8f4', '\uc8f4', '\uc8cc', '\uc8c9', '\uc8df', '\uc8c1', '\uc8c4', '\uc8c6', '\uc823', '\uc9b1',
            '\uc98f', '\uc98d', '\uc988', '\uc98c', '\uc9b2', '\uc9af', '\uc851', '\uc9b0', '\uc988', '\uc9a9',
            '\uc841', '\uc9a6', '\uc98d', '\uc98a', '\uc989', '\uc989', '\uc98a', '\uc982', '\uc9b2', '\uc9ba',
            '\uc98b', '\uc98d', '\uc9b5', '\uc9b6', '\uc8c1', '\uc872', '\uc874', '\uc872', '\uc876', '\uc87e',
            '\uc87a', '\uc876', '\uc872', '\uc870', '\uc868', '\uc866', '\uc84f', '\uc877', '\uc875', '\uc84e',
            '\uc84d', '\uc874', '\uc89a', '\uc8ca', '\uc8c4', '\uc8c4', '\uc8e8', '\uc8e2', '\uc8c9', '\uc8c8',
            '\uc8c5', '\uc8e5', '\uc8ef', '\uc8c9', '\uc8d9', '\uc8dc', '\uc8c3', '\uc8c6', '\uc8d8', '\uc879',
            '\uc865', '\uc84f', '\uc84c', '\uc864', '\uc860', '\uc870', '\uc875', '\uc872', '\uc873', '\uc875',
            '\uc870', '\uc848', '\uc84b', '\uc84b', '\uc896', '\uc8c0', '\uc8c5', '\uc8c1', '\uc8cb', '\uc8f2',
            '\uc8c3', '\uc8d9', '\uc8f2', '\uc897', '\uc8e2', '\uc8c5', '\uc8c1', '\uc8db', '\uc8fe', '\uc8e2',
            '\uc8c9', '\uc8c8', '\uc8df', '\uc8c4', '\uc8c3', '\uc8de', '\uc8c4', '\uc8e4', '\uc8ff', '\uc8dc',
            '\uc8c3', '\uc8cb', '\uc8cc', '\uc8cd', '\uc8e8', '\uc8ff', '\uc8de', '\uc8c5', '\uc8c3', '\uc8ff',
            '\uc8fc', '\uc8db', '\uc8c2', '\uc8c8', '\uc8ce', '\uc8ce', '\uc8c5', '\uc8dc', '\uc8c5', '\uc8e8',
            '\uc8e2', '\uc8c1', '\uc8c6', '\uc896', '\uc8c4', '\uc8cb', '\uc8c7', '\uc8c5', '\uc8c0', '\uc8f4',
            '\uc89c', '\uc8e4', '\uc8c2', '\uc8cb', '\uc8c9', '\uc8f6', '\uc8f2', '\uc8c3', '\uc8c3', '\uc8d9',
            '\uc8c0', '\uc8f7', '\uc8f3', '\uc8c1', '\uc8c3', '\uc8c1', '\uc8c5', '\uc8cd', '\uc8c9', '\uc8c1',
            '\uc8de', '\uc8c6', '\uc8c9', '\uc8c1', '\uc8db', '\uc8f4', '\uc898', '\uc8e1', '\uc8c4', '\uc8ca',
            '\uc8c8', '\uc8c1', '\uc8c6', '\uc8e6', '\uc8ff', '\uc8dc', '\uc8c3', '\uc8cb', '\uc8cc', '\uc8cd',
            '\uc8e8', '\uc8ff', '\uc8de', '\uc8c5', '\uc8c3', '\uc8ff', '\uc8fc', '\uc8db', '\uc8c2', '\uc8c8',
            '\uc8ce', '\uc8ce', '\uc8c5', '\uc8dc', '\uc8c5', '\uc8e8', '\uc8e2', '\uc8c1', '\uc8c6'};
      firstOffset = -144711919;
      secondOffset = -1232739942;
      thirdOffset = 623982069;
      // decodeString reads this array both through a reflected per-byte conversion and by direct
      // indexing with a 64-bit XOR.
      byteTable = new byte[]{100, -117, -114, 125, 102, -82, 116, 127, 104, -84, 117, 123, 119, 117, 87, 102, -75, 112, 125,
            -127, -117, 126, 67, -50, 117, 123, 119, 117, 119, 70, -50, 113, 127, -121, 48, -64, 127, 118, 127, 116,
            117, -101, 117, 103, 70, -76, -117, 121, -32, -20, 16, -18, 25, -19, 14, -16, -16, 10, 27, -53, 52, -22,
            18, -28, 29, 26, -20, -16, -57, 90, -31, -17, -29, -31, -29, -46, 90, -27, -21, 19, -92, 84, -21, -30,
            -21, -32, -31, 15, -31, -13, -46, 32, 31, -19, -44, -44};
   }

   /**
    * add fixes the slot count at add + 1: slot 0 gets a 512-byte page and slot 1 a 32767-byte
    * page, while higher slots stay null, e.g. add 4 gives five slots with slots 2 to 4 empty until
    * move appends. A non-negative add also creates the two sessions and the channel; a negative
    * add leaves all three null.
    */
   public BlockCipher(short add) {

      // Sessions and channel are assigned in the same branch, so a non-null channel implies both
      // sessions are non-null, which write relies on after its single null check.
      if (add >= 0)
      {
         Session rndBlock = Session.createSession();
         Session rndSerialNr = Session.createSession();
         channel = StringDecoder.createObject((byte) 15, (short) 128);
         this.delegate = rndBlock;
         this.chainedTransform = rndSerialNr;
      }
      else
      {
         channel = null;
         this.delegate = null;
         this.chainedTransform = null;
      }
      // The final context field is fixed to null; readShort and the page-to-array transform obtain
      // their own Context locally.
      context = null;
      // (short)(add + 1) sets the slot count; size starts at 0, matching the single allocated
      // extra page at slot 1.
      blocks = new Object[(short) (add + 1)];
      blocks[0] = new byte[512];
      // 32767 is the largest short, so every byte of this page can be reached by the short offsets
      // used throughout.
      blocks[1] = new byte[32767];
   }

   // Decodes a slice of the encoded character table into a string; the mask, rotation,
   // reversal and shift steps are driven by the parameters.
   private static void decodeChars(boolean reverse, int[] params, String mask, Object[] out) {
      // params carries offset, count, shift and rotation at indexes 0 to 3, mask is read as one
      // flag byte per output position, and the decoded string is returned in out[0]. Any failure
      // of a reflective step leaves the labeled block early and is rethrown below, unwrapped to
      // its cause when it has one.
      try {
         // ISO-8859-1 maps each mask character to exactly one byte, so maskBytes has one entry per
         // character; a null mask skips the whole masking pass.
         byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
         IndexHolder holder = new IndexHolder();
         int offset = params[0];
         int count = params[1];
         int shift = params[2];
         int rotation = params[3];
         char[] chars = BlockCipher.encodedChars;
         Throwable failure;
         decode: {
            if (chars != null) {
               int tableLength = chars.length;
               char[] converted = new char[tableLength];
               // Each table char is converted by a reflected static method taking one int; the
               // whole table is converted even though only count chars starting at offset are kept
               // afterwards.
               for (int idx = 0; idx < tableLength; idx++) {
                  char encoded = chars[idx];
                  char plain;
                  try {
                     Object[] args = {(int) encoded};
                     Map cache = ReflectionCache.methodCache;
                     Object method = cache.get(-202039225);
                     // On a cache miss the method is resolved from a class given by
                     // ReflectionCache.resolveClass and a name built by decodeMethodName, then
                     // stored under the same key so later characters and later calls skip the
                     // lookup.
                     if (method == null) {
                        Class target = (Class) ReflectionCache.resolveClass((char) (40676 - TextUtils.indexOf("", '0', 0, 0)),
                              1660 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                              TextUtils.lastIndexOf("", '0', 0) + 19);
                        byte zero = (byte) 0;
                        Object[] nameHolder = new Object[1];
                        decodeMethodName(zero, (byte) (zero | 0x12), zero, nameHolder);
                        method = target.getMethod((String) nameHolder[0], int.class);
                        cache.put(-202039225, method);
                     }
                     plain = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable invokeFailure) {
                     // The labeled break skips all remaining steps and lands on the rethrow code
                     // after the decode block.
                     failure = invokeFailure;
                     break decode;
                  }
                  converted[idx] = plain;
               }
               chars = converted;
            }
            char[] result = new char[count];
            // Keeps count chars starting at offset, e.g. offset 3 and count 4 keep converted[3] to
            // converted[6]; arraycopy throws IndexOutOfBoundsException when offset + count passes
            // the table length.
            System.arraycopy(chars, offset, result, 0, count);
            if (maskBytes != null) {
               char[] masked = new char[count];
               holder.position = 0;
               char previous = '\0';
               // holder.position is the cursor here and is advanced only by the reflected call at
               // the end of each pass, so the loop ends once that call moves it to count.
               while (true) {
                  int pos = holder.position;
                  if (pos >= count) {
                     result = masked;
                     break;
                  }
                  int counter = branchSeed + 13;
                  branchState = counter % 128;
                  // Both arms of the parity test compare the flag with 1, so the counter only
                  // feeds branchState; a flag of 1 selects the method cached under -422236074 and
                  // any other value the one under 555335990.
                  if (counter % 2 != 0 ? maskBytes[pos] == 1 : maskBytes[pos] == 1) {
                     char current = result[pos];
                     char plain;
                     try {
                        Object[] args = new Object[2];
                        // Each method receives the current char and the previously produced char,
                        // 0 for the first position, so every output depends on the one before it.
                        args[1] = (int) previous;
                        args[0] = (int) current;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-422236074);
                        if (method == null) {
                           long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                           Class target = (Class) ReflectionCache.resolveClass((char) ((globalActionKeyTimeout < 0L ? -1
                                 : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                 1902 - KeyEvent.getDeadChar(0, 0),
                                 (ViewConfiguration.getScrollDefaultDelay() >> 16) + 20);
                           byte zero = (byte) 0;
                           Object[] nameHolder = new Object[1];
                           decodeMethodName(zero, (byte) (zero | 0x15), zero, nameHolder);
                           String methodName = (String) nameHolder[0];
                           Class[] paramTypes = new Class[2];
                           paramTypes[1] = paramTypes[0] = int.class;
                           method = target.getMethod(methodName, paramTypes);
                           cache.put(-422236074, method);
                        }
                        plain = (Character) ((Method) method).invoke(null, args);
                     } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break decode;
                     }
                     masked[pos] = plain;
                     // branchSeed moves only on the flag-1 path, which changes the counters seen
                     // by the later rotation, reversal and shift steps.
                     branchSeed = (branchState + 53) % 128;
                  } else {
                     char current = result[pos];
                     char plain;
                     try {
                        Object[] args = new Object[2];
                        args[1] = (int) previous;
                        args[0] = (int) current;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(555335990);
                        if (method == null) {
                           char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                           int classId = (byte) KeyEvent.getModifierMetaStateMask() + 1188;
                           float complexToFloat = TypedValue.complexToFloat(0);
                           Class target = (Class) ReflectionCache.resolveClass(seed, classId,
                                 19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                           byte zero = (byte) 0;
                           Object[] nameHolder = new Object[1];
                           decodeMethodName(zero, (byte) (zero | 9), zero, nameHolder);
                           String methodName = (String) nameHolder[0];
                           Class[] paramTypes = new Class[2];
                           paramTypes[1] = paramTypes[0] = int.class;
                           method = target.getMethod(methodName, paramTypes);
                           cache.put(555335990, method);
                        }
                        plain = (Character) ((Method) method).invoke(null, args);
                     } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break decode;
                     }
                     masked[pos] = plain;
                  }
                  // previous is read back from masked at the cursor before the cursor moves,
                  // chaining this output into the next position.
                  previous = masked[holder.position];
                  try {
                     Object[] args = new Object[2];
                     args[1] = holder;
                     // The holder object is passed as both arguments, so the reflected method
                     // works on the same cursor object this loop reads.
                     args[0] = holder;
                     Map cache = ReflectionCache.methodCache;
                     Object method = cache.get(-699338306);
                     if (method == null) {
                        Class target = (Class) ReflectionCache.resolveClass((char) Color.argb(0, 0, 0, 0),
                              2118 - ExpandableListView.getPackedPositionChild(0L),
                              19 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                        byte zero = (byte) 0;
                        Object[] nameHolder = new Object[1];
                        decodeMethodName(zero, (byte) (zero | 8), zero, nameHolder);
                        method = target.getMethod((String) nameHolder[0], Object.class, Object.class);
                        cache.put(-699338306, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable invokeFailure) {
                     failure = invokeFailure;
                     break decode;
                  }
               }
            }
            // Rotates left by rotation: the first rotation chars move to the end, e.g. count 5 and
            // rotation 2 turn abcde into cdeab with split 3; a rotation above count makes split
            // negative and arraycopy throws.
            if (rotation > 0) {
               branchState = (branchSeed + 73) % 128;
               char[] copy = new char[count];
               System.arraycopy(result, 0, copy, 0, count);
               int split = count - rotation;
               System.arraycopy(copy, 0, result, split, rotation);
               System.arraycopy(copy, rotation, result, 0, split);
            }
            // Reversal writes result[count - 1 - idx] into reversed[idx], e.g. abc becomes cba;
            // the starting idx follows the parity of branchSeed + 3.
            if (reverse) {
               int counter = branchSeed + 3;
               branchState = counter % 128;
               char[] reversed;
               int idx;
               if (counter % 2 != 0) {
                  reversed = new char[count];
                  idx = 1;
               } else {
                  reversed = new char[count];
                  idx = 0;
               }
               while (true) {
                  holder.position = idx;
                  idx = holder.position;
                  if (idx >= count) {
                     break;
                  }
                  branchState = (branchSeed + 27) % 128;
                  reversed[idx] = result[count - idx - 1];
                  idx++;
               }
               result = reversed;
            }
            // On the even-counter path each char is lowered by params[2] and idx advances, e.g. a
            // char value 100 with params[2] of 3 becomes 97.
            if (shift > 0) {
               int idx = 0;
               while (true) {
                  holder.position = idx;
                  idx = holder.position;
                  if (idx >= count) {
                     break;
                  }
                  int counter = branchSeed + 83;
                  branchState = counter % 128;
                  if (counter % 2 != 0) {
                     result[idx] *= params[3];
                     continue;
                  }
                  result[idx] -= params[2];
                  idx++;
               }
            }
            out[0] = new String(result);
            return;
         }
         // Reflective calls wrap the invoked method's exception in an InvocationTargetException,
         // so the cause is thrown when present to surface the original exception.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         // Every Throwable, checked or not, leaves through the result of rethrow, so this method
         // needs no throws clause.
         throw rethrow(undeclared);
      }
   }

   // Builds a string by adding successive table bytes to a running value.
   private static void decodeAdditive(short lengthKey, byte startKey, byte offsetKey, Object[] out) {
      // Position, first value and length all come from the keys: pos = 4 - 3 * offsetKey, the
      // first byte is 102 - startKey, and the output has 1 - 3 * lengthKey bytes, e.g. lengthKey
      // -2 gives 7 bytes with last index 6. Each later byte adds the next table entry to the
      // running value.
      int pos = 4 - offsetKey * 3;
      int value = 102 - startKey;
      byte[] table = additiveTable;
      int tripled = lengthKey * 3;
      // lengthKey must be 0 or negative; lengthKey 1 would ask for a length of -2 and throw
      // NegativeArraySizeException.
      byte[] result = new byte[1 - tripled];
      int last = 0 - tripled;
      int idx;
      // Without a table the first value becomes pos + last and pos advances by one.
      if (table == null) {
         int previous = pos;
         pos++;
         value = previous + last;
         idx = 0;
      } else {
         idx = 0;
      }
      while (true) {
         result[idx] = (byte) value;
         int next = idx + 1;
         // The stop test comes after the store, so index last is written before returning and the
         // output holds last + 1 bytes.
         if (idx == last) {
            // The String(byte[], int) constructor with high byte 0 maps each byte b to the char b
            // & 0xff, e.g. byte -1 becomes U+00FF, so no charset is involved.
            out[0] = new String(result, 0);
            return;
         }
         byte delta = table[pos];
         pos++;
         value += delta;
         idx = next;
      }
   }

   // Builds a string by subtracting successive table bytes (plus three) from a running value.
   private static void decodeSubtractive(byte startKey, int offsetKey, byte lengthKey, Object[] out) {
      // Starts at pos = offsetKey + 4 with value startKey + 97 and produces 52 - lengthKey bytes;
      // pos is advanced before each read, so the first delta comes from table[offsetKey + 5]. Each
      // step computes value - table[pos] - 3, e.g. value 100 and entry 2 give 95.
      byte[] table = subtractiveTable;
      int pos = offsetKey + 4;
      int value = startKey + 97;
      // lengthKey must stay at or below 51; at 51 the output is one byte and no table entry is
      // read, since the loop returns right after writing index 0.
      byte[] result = new byte[52 - lengthKey];
      int last = 51 - lengthKey;
      int idx;
      if (table == null) {
         // Without a table the first value becomes last - value - 3 instead.
         value = last + -value - 3;
         idx = 0;
      } else {
         idx = 0;
      }
      while (true) {
         result[idx] = (byte) value;
         if (idx == last) {
            out[0] = new String(result, 0);
            return;
         }
         pos++;
         idx++;
         value = value + -table[pos] - 3;
      }
   }
    private static char charCode ;
    private static long tempLong ;

    /**
     * The three values stored here are each XORed with a 64-bit constant inside decryptChars and
     * folded into every output char; decryptChars reads whatever they hold when it runs, which is
     * 0 if this has not run.
     */
    public static void initTables() {
        tempLong = 1080560914056155102L;
        tempInt = -1234232967;
        charCode = '\u0fde';
    }
    private static byte[] cipherDataD;
    private static int cipherKeyE;

    /**
     * readShort and compactBuffer pass this array's length, and that length minus 4, to
     * decodeFieldName when naming the field that caches the first state.
     */
    public static void initCipherD() {
        byte[] cipherData = {  };

        cipherDataD = cipherData;
        cipherKeyE = 191;
    }
    private static byte[] cipherDataJ;
    private static int cipherKeyK;

    /**
     * readShort and compactBuffer read fixed entries of this array, up to index 286, as key bytes
     * for decodeMethodName and decodeMemberName, so by then it must hold at least 287 bytes.
     */
    public static void initCipherJ() {
        byte[] cipherData = {  };

        cipherDataJ = cipherData;
        cipherKeyK = 145;
    }
    private static byte[] cipherDataP;

    private static int cipherKeyQ;
    /**
     * decodeName walks this array as running differences, and decryptChars uses its length to form
     * a name key.
     */
    public static void initCipherP() {
        byte[] cipherData = {  };

        cipherDataP = cipherData;
        cipherKeyQ = 95;
    }

    /**
     * Folded into each output char by decryptChars after an XOR with a 64-bit constant.
     */
    private static int tempInt ;

    /**
     * offsetT and offsetR shift the table index and length inside decodeString, each first XORed
     * with a 64-bit constant; offsetR also feeds the first reflective length lookup.
     */
    private static int offsetT ;
    private static int offsetR ;

    /**
     * Passed to decodeString's reflected step that appends the first character.
     */
    private static int seedC ;

    /**
     * Copies through ByteArrays.transform into the page at index blockStart and returns its result
     * only when baseIndex is even: baseIndex 4 gives roll 29, the call returns, and baseIndex
     * becomes (29 + 17) % 128 = 46. With baseIndex 3, roll is 28, the transform still runs, and
     * throw null then raises a NullPointerException. readRecord calls this with page 0.
     */
    @Override
    public final short decryptChunk(byte[] storage, short size, short blockStart, short accuSize, short maxSize) {
        int roll = baseIndex + 25;
        currentPhase = roll % 128;
        if (roll % 2 == 0) {
            ByteArrays.transform(size, accuSize, maxSize, storage, (byte[]) this.blocks[blockStart]);
            throw null;
        }
        short var10000 = ByteArrays.transform(size, accuSize, maxSize, storage, (byte[]) this.blocks[blockStart]);
        baseIndex = (currentPhase + 17) % 128;
        return var10000;
    }
    /**
     * baseIndex and currentPhase are rolling counters: every assignment is a non-negative sum
     * taken modulo 128, so they stay in 0..127, and because 128 is even the modulo keeps the
     * parity that each method tests.
     */
    private static int baseIndex ;

    // Decodes an obfuscated string; each character step is a reflectively resolved, cached method.
    private static void decryptChars(char seed, String keyText, String tableText, String inputText, int shift, Object[] result) {
        // keyText needs at least 4 chars because positions use key2[position % 4], and tableText
        // at least 3 because data2[2] is shifted; a null text throws NullPointerException at its
        // length read. key2 and data2 are working copies changed during decoding, so the caller's
        // strings are left untouched.
        try {
            char[] inputChars = (char[]) (inputText != null ? inputText.toCharArray() : inputText);
            char[] tableChars = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            CipherState2 ctx = new CipherState2();
            int keyLength = keyChars.length;
            char[] key2 = new char[keyLength];
            int tableLength = tableChars.length;
            char[] data2 = new char[tableLength];
            System.arraycopy(keyChars, 0, key2, 0, keyLength);
            System.arraycopy(tableChars, 0, data2, 0, tableLength);
            // Only the first key char takes the seed and only the third table char the shift, so
            // seed and shift each alter one entry of the starting state.
            key2[0] ^= seed;
            data2[2] += (char) shift;
            int length = inputChars.length;
            char[] resultArray = new char[length];
            ctx.position = 0;
            // ctx.position is the output cursor; it advances only at the end of a completed step,
            // and any reflective failure leaves through the labeled break to the unwrap-and-throw
            // code.
            while (ctx.position < length) {
                Throwable failure;
                step: {
                    Map cache;
                    int tableIndex;
                    int swapIndex;
                    try {
                        Object[] args = {ctx};
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(-2147178761);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) (MotionEvent.axisFromString("") + 1),
                                    1377 - TextUtils.indexOf("", '0', 0, 0), 18 - android.os.Process.getGidForName(""));
                            byte start = (byte) 0;
                            byte count = (byte) (start + 2);
                            Object[] name = new Object[1];
                            decodeName(start, count, (byte) (count - 2), name);
                            method = type.getMethod((String) name[0], Object.class);
                            cache.put(-2147178761, method);
                        }
                        // tableIndex selects an entry of data2 and swapIndex an entry of both key2
                        // and data2, so the reflected methods must return indexes within those
                        // arrays.
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] swapArgs = {ctx};
                        Object swapMethod = cache.get(-1346553599);
                        if (swapMethod == null) {
                            char classKey = (char) KeyEvent.normalizeMetaState(0);
                            int classOffset = 1530 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class type = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                    17 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            byte count = (byte) cipherDataP.length;
                            Object[] name = new Object[1];
                            decodeName((byte) 0, count, (byte) (count - 4), name);
                            swapMethod = type.getMethod((String) name[0], Object.class);
                            cache.put(-1346553599, swapMethod);
                        }
                        swapIndex = (Integer) ((Method) swapMethod).invoke(null, swapArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    // A key char times 32718 fits an int: the largest char, 65535, gives
                    // 2144174130, below 2147483647, so the value reaching the mixing call never
                    // overflows.
                    int mixed = key2[ctx.position % 4] * 32718;
                    char tableChar = data2[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixed;
                        args[0] = ctx;
                        Object method = cache.get(-1500492389);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            int classOffset = 2021 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class type = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                    20 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                            byte start = (byte) 0;
                            byte count = (byte) (start + 3);
                            Object[] name = new Object[1];
                            decodeName(start, count, (byte) (count - 3), name);
                            String methodName = (String) name[0];
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-1500492389, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    // The char produced from the swap key and the table entry replaces
                    // data2[swapIndex], so later steps see the updated table.
                    int swapMixed = key2[swapIndex] * 32718;
                    char swapChar = data2[tableIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) swapChar;
                        args[0] = swapMixed;
                        Object method = cache.get(-1551595854);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass((char) Color.argb(0, 0, 0, 0), 2195 - TextUtils.indexOf("", ""),
                                    19 - View.getDefaultSize(0, 0));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(-1551595854, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break step;
                    }
                    data2[swapIndex] = charValue;
                    // ctx.current, set by the reflected calls, is written into key2[swapIndex] and
                    // also kept as the keystream char for this position.
                    char current = key2[swapIndex] = ctx.current;
                    int index = ctx.position;
                    // The output char is the keystream char XOR the input char XOR three static
                    // values each folded with the same 64-bit constant; the cast to char keeps the
                    // low 16 bits.
                    resultArray[index] = (char) (int) (current ^ inputChars[index] ^ (tempLong ^ 0xefeec6d207d0fdeL) ^ (int) (tempInt ^ 0xefeec6d207d0fdeL)
                            ^ (char) (int) (charCode ^ 0xefeec6d207d0fdeL));
                    ctx.position = index + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result string has exactly as many chars as the input text.
            result[0] = new String(resultArray);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string from the short table or, when present, the byte table.
    private static void decodeString(byte mask, int shift, short delta, int offset, int lengthCode, Object[] result) {
        // The length comes from a reflected method given lengthCode and offsetR; a result of -1
        // switches to the table path, where the length is read from byteTable or shortTable
        // instead. Both length lookups share cache key 1387733312, so whichever runs first
        // resolves the method for the other.
        try {
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            int lengthKey = offsetR;
            Throwable failure;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthCode;
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1387733312);
                    if (method == null) {
                        char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class type = (Class) ReflectionCache.loadClass(classKey,
                                940 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                15 - android.os.Process.getGidForName(""));
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod("", parameterTypes);
                        cache.put(1387733312, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break decode;
                }
                int fromTable;
                // fromTable is 1 only for the -1 result; any other value is used directly as the
                // length.
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableSize = table.length;
                        byte[] decoded = new byte[tableSize];
                        // Each byteTable byte is run through a reflected one-int method into a
                        // fresh array, and counterA moves on each pass.
                        for (int i = 0; i < tableSize; i++) {
                            counterA = (counterB + 77) % 128;
                            byte raw = table[i];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(42343022);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (31442 - TextUtils.lastIndexOf("", '0', 0)),
                                            View.MeasureSpec.makeMeasureSpec(0, 0) + 1804,
                                            19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    byte start = (byte) 0;
                                    byte count = (byte) start;
                                    Object[] name = new Object[1];
                                    decodeName(start, count, (byte) count, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(42343022, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                failure = caught;
                                break decode;
                            }
                            decoded[i] = byteValue;
                        }
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] source = byteTable;
                        int tableOffset = offsetT;
                        int lookup;
                        try {
                            Object[] args = new Object[2];
                            args[1] = tableOffset;
                            args[0] = offset;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(1387733312);
                            if (method == null) {
                                char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                int classOffset = ImageFormat.getBitsPerPixel(0) + 941;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class type = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 15);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod("", parameterTypes);
                                cache.put(1387733312, method);
                            }
                            lookup = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break decode;
                        }
                        // Table length: the looked-up byte XOR the constant, cut to a byte, plus
                        // offsetR XOR the constant, cut again to a byte, so it falls in -128..127,
                        // and anything not positive gives an empty string.
                        length = (byte) ((byte) (int) (source[lookup] ^ 0xd6d35beeb685e1d4L)
                                + (int) (offsetR ^ 0xd6d35beeb685e1d4L));
                    } else {
                        // shortTable path: the entry at offset plus the folded offsetT, XORed and
                        // cut to a short, plus the folded offsetR, cut to a short.
                        length = (short) ((short) (int) (shortTable[offset + (int) (offsetT ^ 0xd6d35beeb685e1d4L)]
                                ^ 0xd6d35beeb685e1d4L) + (int) (offsetR ^ 0xd6d35beeb685e1d4L));
                        counterA = (counterB + 109) % 128;
                    }
                }
                // Only a positive length produces characters; zero or negative leaves the builder
                // empty and the result is the empty string.
                if (length > 0) {
                    // The first table index is offset + length - 2 plus the folded offsetT, one
                    // higher on the table path when counterB + 15 is even; reads then walk
                    // downward because state.index is post-decremented.
                    int start = offset + length - 2 + (int) (offsetT ^ 0xd6d35beeb685e1d4L);
                    int adjust;
                    if (fromTable != 0) {
                        int roll = counterB + 15;
                        counterA = roll % 128;
                        if (roll % 2 == 0) {
                            adjust = 1;
                        } else {
                            adjust = 0;
                        }
                    } else {
                        adjust = 0;
                    }
                    state.index = start + adjust;
                    int seed = seedC;
                    Object appended;
                    try {
                        // The reflected four-argument call gets the state, shift, seedC and the
                        // builder and returns the builder, to which state.current is appended as
                        // the first char.
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seed;
                        args[1] = shift;
                        args[0] = state;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(931731501);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type = (Class) ReflectionCache.loadClass((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 586, 54 - (android.os.Process.myPid() >> 22));
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(931731501, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        failure = caught;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableSize = table.length;
                        byte[] decoded = new byte[tableSize];
                        for (int j = 0; j < tableSize; j++) {
                            decoded[j] = (byte) (int) (table[j] ^ 0xd6d35beeb685e1d4L);
                        }
                        table = decoded;
                    }
                    // Whether table is non-null, together with the parity of counterA + 107, picks
                    // byte entries over short entries for the rest of the string.
                    int useBytes;
                    if (table != null) {
                        int roll = counterA + 107;
                        counterB = roll % 128;
                        if (roll % 2 != 0) {
                            useBytes = 1;
                        } else {
                            useBytes = 0;
                        }
                    } else {
                        useBytes = 0;
                    }
                    // Counts from 1 to length - 1, so with the first char the string has length
                    // chars, e.g. length 4 gives one appended char plus three loop chars.
                    int counter = 1;
                    while (true) {
                        state.count = counter;
                        if (state.count >= length) {
                            break;
                        }
                        if (useBytes == 0) {
                            short entry = (short) (int) (shortTable[state.index--] ^ 0xd6d35beeb685e1d4L);
                            // Each char is the previous one plus the entry after adding delta and
                            // XORing mask, cut to char, e.g. previous 65, entry 3, delta 1 and
                            // mask 0 give 69, so every char depends on all earlier ones.
                            state.current = (char) (state.previous + ((short) (entry + delta) ^ mask));
                        } else {
                            byte entry = (byte) (int) (byteTable[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((byte) (entry + delta) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        counter = state.count + 1;
                    }
                }
                result[0] = builder.toString();
                return;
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

    // Builds a member name from the running differences stored in cipherDataP.
    private static void decodeName(byte index, short offset, byte count, Object[] result) {
        // Output length is 4 * count + 1 and the first value is 118 - offset; each later value
        // subtracts data[position] after position moves up, starting from 3 - 3 * index, e.g.
        // index 0 and count 1 give 5 bytes with differences read from data[4] to data[7].
        byte[] data = cipherDataP;
        int position = 3 - index * 3;
        int last = count * 4;
        int value = 118 - offset;
        byte[] chars = new byte[last + 1];
        int i;
        // Without data the first value also has position subtracted; a count of 0 then returns a
        // single byte without touching the array.
        if (data == null) {
            i = 0;
            value = -position + value;
        } else {
            i = 0;
        }
        while (true) {
            chars[i] = (byte) value;
            if (i == last) {
                // Each byte becomes the char b & 0xff through the high-byte-0 String constructor.
                result[0] = new String(chars, 0);
                return;
            }
            position++;
            i++;
            value = -data[position] + value;
        }
    }

    /**
     * counterA and counterB are decodeString's rolling counters; currentPhase pairs with baseIndex
     * for the page methods.
     */
    private static int counterA ;
    private static int counterB ;
    private static int currentPhase ;

    /**
     * Each bit of the weighted combination of bitwise terms works out to the first bit plus the
     * second bit whatever the third bit is, so phaseCode equals first + second and third never
     * affects the choice, e.g. first 5 and second -2 give 3 and select initFields. Cases 1 to 4
     * are handled here and every other value goes to bootstrap.
     */
    public static Object dispatch2(Object[] args, int first, int second, int third) {
        int inverted = ~first;
        int phaseCode = (~(first | ~second) | ~(second | inverted | third)) * 235
                + ((~(inverted | third) | second) * -470 + ((~(~third | inverted) | second) * -235 + (second * 471 + first * 236)));
        return switch (phaseCode) {
            // Case 1 only checks that args[0] is a BlockCipher through the cast, which throws
            // ClassCastException otherwise, advances currentPhase and returns the fixed short
            // 4218.
            case 1 -> {
                BlockCipher self = (BlockCipher) args[0];
                currentPhase = (baseIndex + 65) % 128;
                yield (short) 4218;
            }
            case 2 -> runCopy(args);
            case 3 -> initFields(args);
            case 4 -> isCurrent(args);
            default -> bootstrap(args);
        };
    }

    /**
     * Runs three checks, each backed by a state object cached in a static field beside a
     * timestamp, and only then reads a big-endian short from blocks[blockIndex] at offset. For
     * each check a timestamp of -1, or one older than the clock value minus its window (1860, 1950
     * and 1875 here), forces a rebuild through reflective calls; otherwise the cached state is
     * unpacked. A state passes when its slots 0 and 1 hold equal ints, and slot 3 then supplies
     * the key for a release call.
     */
    @Override
    public final short readShort(short blockIndex, short offset) {
        try {
            currentPhase = (baseIndex + 11) % 128;
            int[] clockClassKey = {};
            Object[] clockClassResult = new Object[1];
            // Names of the clock class and its no-argument method are decoded once at the start
            // and interned; every freshness test and every new timestamp below calls that method.
            decodeFlagged(true, clockClassKey, "", clockClassResult);
            String clockClassName = ((String) clockClassResult[0]).intern();
            int[] clockMethodKey = {};
            Object[] clockMethodResult = new Object[1];
            decodeFlagged(false, clockMethodKey, "", clockMethodResult);
            String clockMethodName = ((String) clockMethodResult[0]).intern();
            Throwable failure;
            invokeFailed: {
                Throwable targetFailure;
                reflectiveCallFailed: {
                    byte fieldKey;
                    Object[] firstState;
                    firstLoaded: {
                        byte stampKey;
                        byte stampCheck;
                        firstExpired: {
                            // A fresh cached state is unpacked; an unset or stale one is rebuilt below.
                            try {
                                // A reflective failure in this freshness test becomes a
                                // RuntimeException without a cause, so the original error is not
                                // attached.
                                char selector = (char) View.combineMeasuredStates(0, 0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class holderClass = (Class) d_2.b(selector,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1111,
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 19);
                                fieldKey = (byte) 0;
                                stampKey = (byte) (fieldKey + 1);
                                stampCheck = (byte) (stampKey - 1);
                                Object[] stampFieldName = new Object[1];
                                decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                                long stamp = holderClass.getField((String) stampFieldName[0]).getLong(null);
                                // -1 marks a timestamp that has never been set, which always
                                // forces the rebuild path.
                                if (stamp == -1L) {
                                    break firstExpired;
                                }
                                // Stale when stamp + 1860 is below the clock value, e.g. stamp
                                // 1000 stays usable up to a clock reading of 2860.
                                if (stamp + 1860L < ((Long) Class.forName(clockClassName)
                                        .getDeclaredMethod(clockMethodName, null).invoke(null, null)).longValue()) {
                                    break firstExpired;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            currentPhase = (baseIndex + 63) % 128;
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            Class holderClass = (Class) d_2.b((char) (packedPosition < 0L ? -1
                                    : packedPosition == 0L ? 0 : 1), 1111 - ImageFormat.getBitsPerPixel(0),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19);
                            // The state field name uses cipherDataD's length as key and that
                            // length minus 4 as check, while the timestamp field above used the
                            // keys 1 and 0.
                            byte stateKey = (byte) cipherDataD.length;
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) (stateKey - 4), stateFieldName);
                            Object cachedState = holderClass.getField((String) stateFieldName[0]).get(null);
                            try {
                                // The unpack call gets the cached state, the int -1026509382 and
                                // 0; the same int is the third argument of the rebuild call below.
                                Object[] arguments = new Object[3];
                                arguments[2] = 0;
                                arguments[1] = -1026509382;
                                arguments[0] = cachedState;
                                // The resolved unpack method is stored under 234768654, and every
                                // unpack and release call in this method uses that key, so the
                                // lookup happens once while the map keeps the entry.
                                Map methodCache = d_2.u;
                                Object unpack = methodCache.get(234768654);
                                if (unpack == null) {
                                    char ownerSelector = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    int ownerIndex = 2270 - View.getDefaultSize(0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class ownerClass = (Class) d_2.b(ownerSelector, ownerIndex,
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18);
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    unpack = ownerClass.getMethod("", parameterTypes);
                                    methodCache.put(234768654, unpack);
                                }
                                firstState = (Object[]) ((Method) unpack).invoke(null, arguments);
                                break firstLoaded;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        // Rebuild path: the decoded class and method names yield a Context, which
                        // is widened to its application context when present.
                        int[] contextClassKey = {};
                        Object[] contextClassResult = new Object[1];
                        decodeFlagged(false, contextClassKey, "", contextClassResult);
                        Class contextHolder = Class.forName(((String) contextClassResult[0]).intern());
                        int[] contextMethodKey = {};
                        Object[] contextMethodResult = new Object[1];
                        decodeFlagged(true, contextMethodKey, "", contextMethodResult);
                        Context context = (Context) com.assaabloy.mobilekeys.api.analytics.e.a.g_2.a(
                                (String) contextMethodResult[0], contextHolder, null, null, null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // An int derived from this instance through a reflected static method
                        // taking Object becomes the rebuild call's second argument, so the built
                        // state depends on the instance.
                        int[] identityClassKey = {};
                        Object[] identityClassResult = new Object[1];
                        decodeFlagged(false, identityClassKey, "", identityClassResult);
                        Class<?> identityClass = Class.forName(((String) identityClassResult[0]).intern());
                        int[] identityMethodKey = {};
                        Object[] identityMethodResult = new Object[1];
                        decodeFlagged(false, identityMethodKey, "", identityMethodResult);
                        int identity = ((Integer) identityClass.getMethod(((String) identityMethodResult[0]).intern(),
                                Object.class).invoke(null, this)).intValue();
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = -1026509382;
                            arguments[1] = identity;
                            arguments[0] = context;
                            // Class and method names come from decoding, and the first parameter
                            // type is loaded by name from decodeClassName's output, so the target
                            // is a static method taking that type and two ints.
                            int[] loaderClassKey = {};
                            Object[] loaderClassResult = new Object[1];
                            decodeFlagged(true, loaderClassKey, "", loaderClassResult);
                            Class<?> loaderClass = Class.forName(((String) loaderClassResult[0]).intern());
                            byte[] table = cipherDataJ;
                            byte methodKey = (byte) table[286];
                            short methodIndex = (short) table[5];
                            byte methodCheck = (byte) table[3];
                            Object[] loaderMethodResult = new Object[1];
                            decodeMethodName(methodKey, methodIndex, methodCheck, loaderMethodResult);
                            String loaderMethodName = (String) loaderMethodResult[0];
                            char typeSelector = (char) KeyEvent.keyCodeFromString("");
                            int typeIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 1385557881;
                            Class[] parameterTypes = new Class[3];
                            Object[] typeResult = new Object[1];
                            decodeClassName(typeSelector, "", "", "", typeIndex, typeResult);
                            parameterTypes[0] = Class.forName((String) typeResult[0]);
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            firstState = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes)
                                    .invoke(null, arguments);
                        } catch (Throwable ex) {
                            targetFailure = ex;
                            break reflectiveCallFailed;
                        }
                        // The new state and its timestamp are stored only with a Context; without
                        // one the state is still checked, but the next call rebuilds it again.
                        if (context != null) {
                            currentPhase = (baseIndex + 105) % 128;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class holderClass = (Class) d_2.b(
                                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 1112, Color.green(0) + 19);
                            byte stateKey = (byte) cipherDataD.length;
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) (stateKey - 4), stateFieldName);
                            // The state is stored before the clock is read, so a clock failure
                            // leaves the new state beside the old timestamp and ends in a
                            // RuntimeException.
                            holderClass.getField((String) stateFieldName[0]).set(null, firstState);
                            long now;
                            try {
                                now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName, null)
                                        .invoke(null, null)).longValue();
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Long stamp = now;
                            Class stampHolder = (Class) d_2.b((char) Color.alpha(0),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1112,
                                    19 - (ViewConfiguration.getTapTimeout() >> 16));
                            Object[] stampFieldName = new Object[1];
                            decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                            stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
                        }
                    }
                    // Slot 1 holds the expected value and slot 0 the observed one; only equality
                    // passes.
                    int expected = ((int[]) firstState[1])[0];
                    int actual = ((int[]) firstState[0])[0];
                    if (actual == expected) {
                        baseIndex = (currentPhase + 89) % 128;
                        // Slot 3 supplies the key for the release call, which passes the state
                        // back through the same cached method with a final 0.
                        int releaseKey = ((int[]) firstState[3])[0];
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 0;
                            arguments[1] = releaseKey;
                            arguments[0] = firstState;
                            Map methodCache = d_2.u;
                            Object unpack = methodCache.get(234768654);
                            if (unpack == null) {
                                float length = PointF.length(0.0F, 0.0F);
                                Class ownerClass = (Class) d_2.b((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 2270,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19);
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object[].class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                unpack = ownerClass.getMethod("", parameterTypes);
                                methodCache.put(234768654, unpack);
                            }
                            ((Method) unpack).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    } else {
                        // (actual - 1) * actual multiplies two consecutive ints, which is always
                        // even, also after overflow, so % 2 is 0 and the division throws
                        // ArithmeticException before Toast.makeText runs, e.g. actual 7 gives 42 %
                        // 2 = 0.
                        Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                        int releaseKey = ((int[]) firstState[3])[0];
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 0;
                            arguments[1] = releaseKey;
                            arguments[0] = firstState;
                            Map methodCache = d_2.u;
                            Object unpack = methodCache.get(234768654);
                            if (unpack == null) {
                                Class ownerClass = (Class) d_2.b((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                        2270 - ExpandableListView.getPackedPositionGroup(0L),
                                        19 - TextUtils.indexOf("", "", 0));
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object[].class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                unpack = ownerClass.getMethod("", parameterTypes);
                                methodCache.put(234768654, unpack);
                            }
                            ((Method) unpack).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    }
                    Object[] secondState;
                    secondLoaded: {
                        byte stampKey;
                        byte stampCheck;
                        secondExpired: {
                            try {
                                Class holderClass = (Class) d_2.b((char) Color.blue(0),
                                        TextUtils.indexOf("", "", 0, 0) + 1112,
                                        19 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                // Second check: timestamp key 3 with check 0, window 1950.
                                stampKey = (byte) (fieldKey + 3);
                                stampCheck = (byte) (stampKey - 3);
                                Object[] stampFieldName = new Object[1];
                                decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                                long stamp = holderClass.getField((String) stampFieldName[0]).getLong(null);
                                if (stamp == -1L) {
                                    break secondExpired;
                                }
                                if (stamp + 1950L < ((Long) Class.forName(clockClassName)
                                        .getDeclaredMethod(clockMethodName, null).invoke(null, null)).longValue()) {
                                    break secondExpired;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class holderClass = (Class) d_2.b(
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    Color.green(0) + 1112, TextUtils.getOffsetBefore("", 0) + 19);
                            // Both key bytes are 0 for the second state's field name.
                            byte stateKey = (byte) fieldKey;
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) stateKey, stateFieldName);
                            Object cachedState = holderClass.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] arguments = new Object[3];
                                arguments[2] = 0;
                                arguments[1] = 488541859;
                                arguments[0] = cachedState;
                                Map methodCache = d_2.u;
                                Object unpack = methodCache.get(234768654);
                                if (unpack == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class ownerClass = (Class) d_2.b((char) (complexToFloat > 0.0F ? 1
                                            : complexToFloat == 0.0F ? 0 : -1),
                                            2270 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    unpack = ownerClass.getMethod("", parameterTypes);
                                    methodCache.put(234768654, unpack);
                                }
                                secondState = (Object[]) ((Method) unpack).invoke(null, arguments);
                                break secondLoaded;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        int[] identityClassKey = {};
                        Object[] identityClassResult = new Object[1];
                        decodeFlagged(false, identityClassKey, "", identityClassResult);
                        Class<?> identityClass = Class.forName(((String) identityClassResult[0]).intern());
                        int[] identityMethodKey = {};
                        Object[] identityMethodResult = new Object[1];
                        decodeFlagged(false, identityMethodKey, "", identityMethodResult);
                        int identity = ((Integer) identityClass.getMethod(((String) identityMethodResult[0]).intern(),
                                Object.class).invoke(null, this)).intValue();
                        // The second state is built from just the identity int and 488541859, with
                        // no Context, through a class named by decodeTableClassName and a method
                        // taking two ints.
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = 488541859;
                            arguments[0] = identity;
                            byte classKey = (byte) (TextUtils.indexOf("", "", 0, 0) - 95);
                            int classSeed = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1816865858;
                            short classOffset = (short) (ViewConfiguration.getScrollBarSize() >> 8);
                            int classMask = -1104821957 - TextUtils.getTrimmedLength("");
                            int classLength = -29 - View.MeasureSpec.getSize(0);
                            Object[] loaderClassResult = new Object[1];
                            decodeTableClassName(classKey, classSeed, classOffset, classMask, classLength,
                                    loaderClassResult);
                            Class<?> loaderClass = Class.forName(((String) loaderClassResult[0]).intern());
                            byte[] table = cipherDataJ;
                            byte methodKey = (byte) (table[34] - 1);
                            byte methodCheck = (byte) table[3];
                            Object[] loaderMethodResult = new Object[1];
                            decodeMethodName(methodKey, (short) (methodKey | 0x59), methodCheck, loaderMethodResult);
                            String loaderMethodName = (String) loaderMethodResult[0];
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            secondState = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes)
                                    .invoke(null, arguments);
                        } catch (Throwable ex) {
                            targetFailure = ex;
                            break reflectiveCallFailed;
                        }
                        // Unlike the first and third checks, the second state and its timestamp
                        // are stored whenever a rebuild succeeds, since no Context is involved.
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class holderClass = (Class) d_2.b((char) (1
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1111,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19);
                        byte stateKey = (byte) fieldKey;
                        Object[] stateFieldName = new Object[1];
                        decodeFieldName(fieldKey, stateKey, (byte) stateKey, stateFieldName);
                        holderClass.getField((String) stateFieldName[0]).set(null, secondState);
                        long now;
                        try {
                            now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName, null)
                                    .invoke(null, null)).longValue();
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Long stamp = now;
                        Class stampHolder = (Class) d_2.b((char) (ViewConfiguration.getTouchSlop() >> 8),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1113, View.resolveSize(0, 0) + 19);
                        Object[] stampFieldName = new Object[1];
                        decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                        stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
                        baseIndex = (currentPhase + 105) % 128;
                    }
                    int secondExpected = ((int[]) secondState[1])[0];
                    int secondActual = ((int[]) secondState[0])[0];
                    if (secondActual == secondExpected) {
                        int releaseKey = ((int[]) secondState[3])[0];
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 0;
                            arguments[1] = releaseKey;
                            arguments[0] = secondState;
                            Map methodCache = d_2.u;
                            Object unpack = methodCache.get(234768654);
                            if (unpack == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                float minVolume = AudioTrack.getMinVolume();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class ownerClass = (Class) d_2.b((char) (1
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2270,
                                        19 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object[].class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                unpack = ownerClass.getMethod("", parameterTypes);
                                methodCache.put(234768654, unpack);
                            }
                            ((Method) unpack).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    } else {
                        // Slot 2 is cast to String and added to a list that is discarded; the cast
                        // throws ClassCastException when slot 2 holds another type, and otherwise
                        // the division that follows throws.
                        new ArrayList<>().add((String) secondState[2]);
                        Toast.makeText(null, secondActual / ((secondActual - 1) * secondActual % 2), 0).show();
                        int releaseKey = ((int[]) secondState[3])[0];
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 0;
                            arguments[1] = releaseKey;
                            arguments[0] = secondState;
                            Map methodCache = d_2.u;
                            Object unpack = methodCache.get(234768654);
                            if (unpack == null) {
                                char ownerSelector = (char) View.resolveSizeAndState(0, 0, 0);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class ownerClass = (Class) d_2.b(ownerSelector,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 2271,
                                        TextUtils.getTrimmedLength("") + 19);
                                Class[] parameterTypes = new Class[3];
                                parameterTypes[0] = Object[].class;
                                parameterTypes[2] = parameterTypes[1] = int.class;
                                unpack = ownerClass.getMethod("", parameterTypes);
                                methodCache.put(234768654, unpack);
                            }
                            ((Method) unpack).invoke(null, arguments);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    }
                    Object[] thirdState;
                    thirdLoaded: {
                        byte stampKey;
                        byte stampCheck;
                        thirdExpired: {
                            try {
                                Class holderClass = (Class) d_2.b((char) KeyEvent.getDeadChar(0, 0),
                                        1112 - TextUtils.indexOf("", "", 0), View.MeasureSpec.getSize(0) + 19);
                                // Third check: timestamp key 2 with check 0, state key 5 with
                                // check 0, window 1875; its rebuild uses the Context again with
                                // 1766777066.
                                stampKey = (byte) (fieldKey + 2);
                                stampCheck = (byte) (stampKey - 2);
                                Object[] stampFieldName = new Object[1];
                                decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                                long stamp = holderClass.getField((String) stampFieldName[0]).getLong(null);
                                if (stamp == -1L) {
                                    break thirdExpired;
                                }
                                if (stamp + 1875L < ((Long) Class.forName(clockClassName)
                                        .getDeclaredMethod(clockMethodName, null).invoke(null, null)).longValue()) {
                                    break thirdExpired;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class holderClass = (Class) d_2.b((char) ((elapsedCpuTime < 0L ? -1
                                    : elapsedCpuTime == 0L ? 0 : 1) - 1), TextUtils.indexOf("", "", 0) + 1112,
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19);
                            byte stateKey = (byte) (fieldKey + 5);
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) (stateKey - 5), stateFieldName);
                            Object cachedState = holderClass.getField((String) stateFieldName[0]).get(null);
                            try {
                                Object[] arguments = new Object[3];
                                arguments[2] = 0;
                                arguments[1] = 1766777066;
                                arguments[0] = cachedState;
                                Map methodCache = d_2.u;
                                Object unpack = methodCache.get(234768654);
                                if (unpack == null) {
                                    Class ownerClass = (Class) d_2.b((char) (KeyEvent.getMaxKeyCode() >> 16),
                                            2270 - KeyEvent.getDeadChar(0, 0), 19 - Color.alpha(0));
                                    Class[] parameterTypes = new Class[3];
                                    parameterTypes[0] = Object[].class;
                                    parameterTypes[2] = parameterTypes[1] = int.class;
                                    unpack = ownerClass.getMethod("", parameterTypes);
                                    methodCache.put(234768654, unpack);
                                }
                                thirdState = (Object[]) ((Method) unpack).invoke(null, arguments);
                                break thirdLoaded;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        int[] contextClassKey = {};
                        Object[] contextClassResult = new Object[1];
                        decodeFlagged(false, contextClassKey, "", contextClassResult);
                        Class contextHolder = Class.forName(((String) contextClassResult[0]).intern());
                        int[] contextMethodKey = {};
                        Object[] contextMethodResult = new Object[1];
                        decodeFlagged(true, contextMethodKey, "", contextMethodResult);
                        Context context = (Context) com.assaabloy.mobilekeys.api.analytics.e.a.g_2.a(
                                (String) contextMethodResult[0], contextHolder, null, null, null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        int[] identityClassKey = {};
                        Object[] identityClassResult = new Object[1];
                        decodeFlagged(false, identityClassKey, "", identityClassResult);
                        Class<?> identityClass = Class.forName(((String) identityClassResult[0]).intern());
                        int[] identityMethodKey = {};
                        Object[] identityMethodResult = new Object[1];
                        decodeFlagged(false, identityMethodKey, "", identityMethodResult);
                        int identity = ((Integer) identityClass.getMethod(((String) identityMethodResult[0]).intern(),
                                Object.class).invoke(null, this)).intValue();
                        try {
                            Object[] arguments = new Object[3];
                            arguments[2] = 1766777066;
                            arguments[1] = identity;
                            arguments[0] = context;
                            byte classKey = (byte) (53 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            int classSeed = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1816865858;
                            short classOffset = (short) View.resolveSizeAndState(0, 0, 0);
                            int classMask = View.combineMeasuredStates(0, 0) - 1104821909;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int classLength = -31 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            Object[] loaderClassResult = new Object[1];
                            decodeTableClassName(classKey, classSeed, classOffset, classMask, classLength,
                                    loaderClassResult);
                            Class<?> loaderClass = Class.forName(((String) loaderClassResult[0]).intern());
                            byte[] table = cipherDataJ;
                            byte methodKey = (byte) table[286];
                            short methodIndex = (short) table[5];
                            byte methodCheck = (byte) table[3];
                            Object[] loaderMethodResult = new Object[1];
                            decodeMethodName(methodKey, methodIndex, methodCheck, loaderMethodResult);
                            String loaderMethodName = (String) loaderMethodResult[0];
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char typeSelector = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            int typeIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1385557881;
                            Class[] parameterTypes = new Class[3];
                            Object[] typeResult = new Object[1];
                            decodeClassName(typeSelector, "", "", "", typeIndex, typeResult);
                            parameterTypes[0] = Class.forName((String) typeResult[0]);
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            thirdState = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes)
                                    .invoke(null, arguments);
                        } catch (Throwable ex) {
                            targetFailure = ex;
                            break reflectiveCallFailed;
                        }
                        if (context != null) {
                            Class holderClass = (Class) d_2.b((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                    1112 - TextUtils.getOffsetBefore("", 0),
                                    19 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            byte stateKey = (byte) (fieldKey + 5);
                            Object[] stateFieldName = new Object[1];
                            decodeFieldName(fieldKey, stateKey, (byte) (stateKey - 5), stateFieldName);
                            holderClass.getField((String) stateFieldName[0]).set(null, thirdState);
                            long now;
                            try {
                                now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName, null)
                                        .invoke(null, null)).longValue();
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Long stamp = now;
                            Class stampHolder = (Class) d_2.b((char) View.combineMeasuredStates(0, 0),
                                    View.MeasureSpec.getMode(0) + 1112,
                                    19 - (ViewConfiguration.getLongPressTimeout() >> 16));
                            Object[] stampFieldName = new Object[1];
                            decodeFieldName(fieldKey, stampKey, stampCheck, stampFieldName);
                            stampHolder.getField((String) stampFieldName[0]).set(null, stamp);
                        }
                    }
                    int thirdExpected = ((int[]) thirdState[1])[0];
                    // A mismatch on the third state throws a NullPointerException through throw
                    // null instead of the division used for the first two.
                    if (((int[]) thirdState[0])[0] != thirdExpected) {
                        throw null;
                    }
                    int releaseKey = ((int[]) thirdState[3])[0];
                    try {
                        Object[] arguments = new Object[3];
                        arguments[2] = 0;
                        arguments[1] = releaseKey;
                        arguments[0] = thirdState;
                        Map methodCache = d_2.u;
                        Object unpack = methodCache.get(234768654);
                        if (unpack == null) {
                            char ownerSelector = (char) Gravity.getAbsoluteGravity(0, 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class ownerClass = (Class) d_2.b(ownerSelector,
                                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2269,
                                    TextUtils.indexOf("", '0', 0) + 20);
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object[].class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            unpack = ownerClass.getMethod("", parameterTypes);
                            methodCache.put(234768654, unpack);
                        }
                        ((Method) unpack).invoke(null, arguments);
                    } catch (Throwable ex) {
                        failure = ex;
                        break invokeFailed;
                    }
                    // Big-endian short read from the selected block.
                    byte[] block = (byte[]) this.blocks[blockIndex];
                    // Sign-extends the high byte and masks the low one, e.g. 0x12 and 0x34 give
                    // 0x1234, while 0xFF and 0x80 give -256 + 128 = -128; offset + 1 must lie
                    // inside the page.
                    return (short) (((short) block[offset] << 8) + ((short) block[offset + 1] & 0xff));
                }
                // Failures of the rebuild calls arrive here and are unwrapped to their cause, like
                // the unpack and release failures handled below.
                Throwable cause = targetFailure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw targetFailure;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }
	private short offset;
	private short length;
	private short position;
	private short limit;
	private short mark;
	private short start;
	private short end;
	private final Context context;

	/**
	 * If the first byte of the buffer is zero, stores the decoder data in the buffer
	 * after a length byte and returns this instance. Otherwise returns this instance
	 * only if the decoder data has the stored length and matches the stored bytes.
	 *
	 * @param decoder the StringDecoder containing the data
	 * @return this instance, or null if the data does not match
	 */

	@Override
	public final ApduMessage lookup(final StringDecoder decoder)
	{
		byte[] buffer = this.buffer;
		// A zero first byte means nothing is remembered yet; remembering empty data writes 0
		// again, so the next call stores rather than compares.
		byte storedLength = buffer[0];
		if (storedLength != 0)
		{
			int phase = (currentPhase + 69) % 128;
			baseIndex = phase;
			byte[] data = decoder.data;
			// The stored length is a byte compared with an int length, and the 17-byte buffer
			// leaves room for at most 16 data bytes.
			if (storedLength == data.length)
			{
				phase += 9;
				currentPhase = phase % 128;
				// The decoder data is compared from offset 0. The buffer side always starts at
				// offset 1, after the length byte.
				if (ByteArrays.compareRange(((short)1), ((short)0), (short)storedLength, buffer, data) == 0)
				{
					currentPhase = (baseIndex + 39) % 128;
					return this;
				}
			}
			// A mismatch returns null and keeps the remembered bytes, so later calls keep
			// comparing against the first data stored.
			return null;
		}

		byte[] data = decoder.data;
		// Bytes are copied first and the length byte written afterwards, so buffer[0] stays 0
		// until the data is in place.
		ByteArrays.copyBytes(((short)0), ((short)1), (short)data.length, data, buffer);
		buffer[0] = (byte)decoder.data.length;                  // set stored length
		return this;
	}

	/**
	 * Copies a range of bytes within one block, depending on the counter state
	 * it may throw instead of returning.
	 *
	 * @param index00 index of the block
	 * @param index10 source offset in the block
	 * @param index20 destination offset in the block
	 * @param index30 number of bytes to copy
	 * @return the result of ByteArrays.copyBytes
	 */

	@Override
	public final short hashRange(short index00, short index10, short index20, short index30)
	{
		// Succeeds only when baseIndex is even: phase and currentPhase are then odd, next =
		// currentPhase + 105 is even, and the second check passes, e.g. baseIndex 0 gives phase
		// 93, next 198 and a new baseIndex of 70. An odd baseIndex still copies and then throws
		// NullPointerException. A successful call leaves baseIndex even, so back-to-back calls, as
		// in compactBuffer, keep succeeding while nothing else changes baseIndex.
		int phase = baseIndex + 93;
		currentPhase = phase % 128;
		if (phase % 2 == 0)
		{
			byte[] block = (byte[])blocks[index00];
			// Source and destination are the same page, so the copy moves bytes within one block.
			ByteArrays.copyBytes(index10, index20, index30, block, block);
			throw null;
		}

		byte[] block = (byte[])blocks[index00];
		short result = ByteArrays.copyBytes(index10, index20, index30, block, block);
		int next = currentPhase + 105;
		baseIndex = next % 128;
		if (next % 2 != 0)
		{
			throw null;
		}
		return result;
	}

	/**
	 * Gets the length value from a TLV (Tag-Length-Value) structure at the specified position.
	 * Depending on the counter state it may throw instead of returning.
	 *
	 * @param blocksIndex     the index of the block containing TLV data
	 * @param startIndex      the starting position in the block
	 * @return               the length value from the TLV structure
	 */

	@Override
	public final short lookupValue(short blocksIndex, short startIndex)
	{
		// Returns only when currentPhase is odd, since phase = currentPhase + 61 must be even;
		// otherwise the TLV length is read and discarded before throw null. A successful call
		// leaves baseIndex even.
		int phase = currentPhase + 61;
		baseIndex = phase % 128;
		if (phase % 2 != 0)
		{
			TlvUtil.readTlvLength((byte[])blocks[blocksIndex], startIndex);
			throw null;
		}

		return TlvUtil.readTlvLength((byte[])blocks[blocksIndex], startIndex);
	}

	/**
	 * Reads a tag value from a TLV structure at the specified position.
	 * Depending on the counter state it may throw instead of returning.
	 *
	 * @param blocksIndex the index of the block containing the TLV data
	 * @param startIndex the starting position within the block
	 * @return the tag value at the specified position
	 */

	@Override
	public final short lookupStatus(short blocksIndex, short startIndex)
	{
		// Returns only when currentPhase is odd, making currentPhase + 125 even; otherwise the tag
		// value is read and the division below throws.
		int phase = currentPhase + 125;
		baseIndex = phase % 128;
		short result;
		if (phase % 2 != 0)
		{
			result = TlvUtil.readTagValue((byte[])blocks[blocksIndex], startIndex);
			// 73 / 0 always raises ArithmeticException, so the value read on this path is never
			// returned.
			int trap = 73 / 0;
		}

		else
		{
			result = TlvUtil.readTagValue((byte[])blocks[blocksIndex], startIndex);
		}
		return result;
	}

	/**
	 * Gets the size value, or the size incremented by 1, depending on the counter state.
	 * Depending on the counter state it may throw instead of returning.
	 *
	 * @return the size value, possibly incremented by 1
	 */

	@Override
	public final short getSize2()
	{
		// Whenever this returns, the value is size + 1: an even phase picks size but then makes
		// next odd and throws, while an odd phase picks size + 1 and makes next even. baseIndex 0
		// gives phase 37, result size + 1, next 106 and a return; baseIndex 1 gives phase 38 and a
		// NullPointerException. move depends on the size + 1 result to detect the append position.
		int phase = baseIndex + 37;
		int next = phase % 128;
		currentPhase = next;
		short result = (short)(phase % 2 == 0 ? (int)size : size + 1);
		next += 69;
		baseIndex = next % 128;
		if (next % 2 != 0)
		{
			throw null;
		}
		return result;
	}

	/**
	 * Dispatch target that copies bytes from a block into a target array.
	 *
	 * @param params the instance, block index, source offset, target array, target offset and length
	 * @return the result of ByteArrays.copyBytes
	 */

	private static Object copyOutImpl(Object[] params)
	{
		// Reads the six parameters in the order shown and copies from page blockIndex into target;
		// it returns only when baseIndex is even, since baseIndex + 87 must be odd, and otherwise
		// copies and then throws.
		BlockCipher cipher = (BlockCipher)params[0];
		short blockIndex = (Short)params[1];
		short sourceOffset = (Short)params[2];
		byte[] target = (byte[])params[3];
		short targetOffset = (Short)params[4];
		short count = (Short)params[5];
		int phase = baseIndex + 87;
		currentPhase = phase % 128;
		int parity = phase % 2;
		Object[] blocks = cipher.blocks;
		if (parity == 0)
		{
			ByteArrays.copyBytes(sourceOffset, targetOffset, count, (byte[])blocks[blockIndex], target);
			throw null;
		}

		return ByteArrays.copyBytes(sourceOffset, targetOffset, count, (byte[])blocks[blockIndex], target);
	}

	/**
	 * Copies bytes from the start of a source array to the start of a block.
	 *
	 * @param sourceArray Array containing the source data
	 * @param sourceStart Index of the block that receives the data
	 * @param destStart Number of bytes to copy
	 * @return the result of ByteArrays.copyBytes
	 */

	public final short hashSpan(byte[] sourceArray, short sourceStart, short destStart)
	{
		// Copies destStart bytes from offset 0 of sourceArray to offset 0 of page sourceStart. The
		// check's parity reduces to baseIndex + 140, so the call returns when baseIndex is even;
		// when it is odd the copy has already happened before 0 / 0 throws ArithmeticException.
		currentPhase = (baseIndex + 89) % 128;
		short shortResult = ByteArrays.copyBytes((short)0, (short)0, destStart, sourceArray, (byte[])this.blocks[sourceStart]);
		int phase = currentPhase + 51;
		baseIndex = phase % 128;
		if (phase % 2 != 0)
		{
			int trap = 0 / 0;
		}
		return shortResult;
	}

	/**
	 * Resets the BlockCipher instance by invoking the internal dispatch method,
	 * passing its identity hash code.
	 */

	@Override
	public final void reset()
	{
		dispatch(new Object[]{this}, -1924102363, 1924102363, System.identityHashCode(this));
	}

	/**
	 * Dispatch target that copies a whole block into a target array.
	 *
	 * @param params object array containing the instance, the block index and the target array
	 * @return the result of ByteArrays.copyBytes
	 */

	private static Object runCopy(Object[] params)
	{
		// Copies a whole page, 512 or 32767 bytes, into target from offset 0, so target must be at
		// least that long. currentPhase is not changed here, so the call returns only when
		// currentPhase is odd; when it is even, 72 / 0 throws after the copy.
		BlockCipher buffer = (BlockCipher)params[0];
		short data = (Short)params[1];
		byte[] target = (byte[])params[2];

		baseIndex = (currentPhase + 95) % 128;
		byte[] block = (byte[])buffer.blocks[data];
		short result = ByteArrays.copyBytes((short)0, (short)0, (short)block.length, block, target);

		int phase = currentPhase + 27;
		baseIndex = phase % 128;
		if (phase % 2 != 0)
		{
			int trap = 72 / 0;
			return result;
		}
		return result;
	}

	/**
	 * Reads the tag length from a specified block in the blocks array.
	 *
	 * @param blocksIndex the index of the block in the blocks array to read from
	 * @param startIndex the position within the block to start reading the tag length
	 * @return the length of the tag read from the specified block
	 */

	@Override
	public final short checksumBlock(short blocksIndex, short startIndex)
	{
		// Has no parity check: it returns TlvUtil.readTagLength's result unless that call throws,
		// and only moves baseIndex.
		baseIndex = (currentPhase + 97) % 128;
		short result = TlvUtil.readTagLength((byte[])blocks[blocksIndex], startIndex);

		baseIndex = (currentPhase + 59) % 128;
		return result;
	}

	/**
	 * Gets the number of blocks. Depending on the counter state it may throw instead of returning.
	 *
	 * @return the length of the blocks array as a short integer
	 */

	@Override
	public final short getBlockCount()
	{
		// Counts every slot, including null slots not yet holding a page, e.g. five for a
		// constructor argument of 4. Returns only when baseIndex is even, which makes baseIndex +
		// 29 odd.
		int phase = baseIndex;
		currentPhase = (phase + 69) % 128;
		short shortReturn = (short)blocks.length;
		int next = phase + 29;
		currentPhase = next % 128;
		if (next % 2 == 0)
		{
			throw null;
		}
		return shortReturn;
	}

	/**
	 * Compares two memory regions by calling ByteArrays.compareRange with the given parameters.
	 *
	 * @param firstMemoryRegion the index of the first block
	 * @param firstRegionOffset the offset within the first block
	 * @param secondMemoryRegionIndex the index of the second block
	 * @param secondRegionOffset the offset within the second block
	 * @param regionSize the number of bytes to compare
	 * @return the result of ByteArrays.compareRange
	 */

	@Override
	public final byte verifyRange(short firstMemoryRegion, short firstRegionOffset, short secondMemoryRegionIndex, short secondRegionOffset, short regionSize)
	{
		// No parity check: compares regionSize bytes of two pages, possibly the same page, and
		// returns ByteArrays.compareRange's result.
		currentPhase = (baseIndex + 71) % 128;
		Object[] blocks = this.blocks;
		byte result = ByteArrays.compareRange(firstRegionOffset, secondRegionOffset, regionSize, (byte[])blocks[firstMemoryRegion], (byte[])blocks[secondMemoryRegionIndex]);
		currentPhase = (baseIndex + 83) % 128;

		return result;
	}

	/**
	 * Copies bytes from a block into a target array through the internal dispatch method.
	 *
	 * @param blockIndex index of the source block
	 * @param sourceOffset offset within the source block
	 * @param messageResult the array receiving the data
	 * @param targetOffset offset within the target array
	 * @param count number of bytes to copy
	 * @return the result of the copy as a short value
	 */

	@Override
	public final short computeDigest(short blockIndex, short sourceOffset, byte[] messageResult, short targetOffset, short count)
	{
		return (Short)dispatch(new Object[]{this, Short.valueOf(blockIndex), Short.valueOf(sourceOffset), messageResult, Short.valueOf(targetOffset),
				Short.valueOf(count)}, 1436209586, -1436209582, System.identityHashCode(this));
	}

	/**
	 * Writes a byte value to a block and returns the offset after it.
	 * Depending on the counter state it may throw instead of returning.
	 *
	 * @param bufferId index number of the block to write to
	 * @param offset offset position where the byte will be written
	 * @param value byte value to be written
	 * @return the offset position after the written byte
	 */

	@Override
	public final short writeByte(short bufferId, short offset, byte value)
	{
		// The byte is stored before the parity check, so a throwing call still changes the page.
		// Returns offset + 1 only when baseIndex is even, since baseIndex + 59 must be odd, e.g.
		// offset 10 gives 11.
		int phase = baseIndex;
		currentPhase = (phase + 25) % 128;
		byte[] block = (byte[])blocks[bufferId];
		short next = (short)(offset + 1);
		block[offset] = value;
		int after = phase + 59;
		currentPhase = after % 128;
		if (after % 2 == 0)
		{
			throw null;
		}
		return next;
	}
    // Control-flow counters, updated on almost every call
    private static int flowCounter;
    private static int flowToggle;

    @Override
    public final short getPosition() {
        return (Short) invoke(new Object[]{this}, 1300679007, -1300679006, System.identityHashCode(this));
    }

    /**
     * Writes big-endian with no parity check: value 0x1234 becomes 0x12 then 0x34, and -2 becomes
     * 0xFF then 0xFE; returns off + 2, so off + 1 must lie inside the page.
     */
    @Override
    public final short writeShort(short idx, short off, short value) {
        int flow = flowToggle = (flowCounter + 75) % 128;
        byte[] buffer = (byte[]) blocks[idx];
        buffer[off] = (byte) (value >> 8);
        buffer[off + 1] = (byte) value;
        flowCounter = (flow + 71) % 128;
        return (short) (off + 2);
    }

    /**
     * Ignores state and only advances flowToggle.
     */
    @Override
    public final void process(ProtocolState state) {
        flowToggle = (flowCounter + 37) % 128;
    }

    /**
     * Writes length bytes of data into the channel, then hands the channel to delegate with code 2
     * and afterwards to chainedTransform with code 1, in that order.
     */
    @Override
    public final void write(byte[] data, short length) {
        int flow = flowToggle;
        flowCounter = (flow + 39) % 128;
        // A null channel implies both sessions are null as well, because the constructor sets all
        // three in the same branch, so no further null checks are needed past this one.
        if (channel == null) {
            return;
        }
        flow += 79;
        flowCounter = flow % 128;
        ((MessageWriter) channel).write(data, length);
        delegate.dispatch(channel, (byte) 2);
        chainedTransform.dispatch(channel, (byte) 1);
        flowToggle = (flowCounter + 77) % 128;
    }

    /**
     * Copies length bytes from srcOffset of page srcPage to destOffset of page destPage and
     * returns the copy's result only when flowCounter is even; when it is odd, flowCounter + 23 is
     * even and the copy happens before throw null.
     */
    @Override
    public final short transform(short srcPage, short srcOffset, short destPage, short destOffset, short length) {
        int flow = flowCounter + 23;
        flowToggle = flow % 128;
        byte[] page = (byte[]) blocks[srcPage];
        byte[] target = (byte[]) blocks[destPage];
        if (flow % 2 == 0) {
            ByteArrays.copyBytes(srcOffset, destOffset, length, page, target);
            throw null;
        }
        return ByteArrays.copyBytes(srcOffset, destOffset, length, page, target);
    }

    /**
     * Compares length bytes of source at sourceOffset with page pageIndex at targetIdx. The parity
     * test reduces to flowCounter + 36, so the result is returned only when flowCounter is even;
     * the comparison always runs first.
     */
    @Override
    public final byte checksum(byte[] source, short sourceOffset, short pageIndex, short targetIdx, short length) {
        flowToggle = (flowCounter + 9) % 128;
        byte[] page = (byte[]) blocks[pageIndex];
        byte result = ByteArrays.compareRange(sourceOffset, targetIdx, length, source, page);
        int flow = flowToggle + 27;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * When to equals size + 1, the only value getSize2 returns, a new page is appended and from is
     * not used. Otherwise pages from and to swap references, with no bytes copied.
     */
    @Override
    public final void move(short from, short to) {
        if (to == getSize2()) {
            // size == blocks.length - 2 means blocks[size + 1] already occupies the last slot,
            // e.g. five slots with size 3, so appending would index past the array; that case goes
            // to LookupException.fail with a code chosen by counter parity.
            if (size == (short) (blocks.length - 2)) {
                int flow = flowToggle + 95;
                flowCounter = flow % 128;
                LookupException.fail(flow % 2 != 0 ? (short) 27409 : (short) 27268);
                flowToggle = (flowCounter + 27) % 128;
            }
            ApduUtil.lock();
            // size is raised first and the page is then allocated at the new size + 1, keeping the
            // last page at blocks[size + 1]; both changes sit between ApduUtil.lock and unlock.
            size++;
            blocks[(short) (size + 1)] = new byte[32767];
            ApduUtil.unlock();
        } else {
            // Swapping references leaves both pages intact, e.g. move(1, 3) when size is 3 puts
            // the old page 3 at slot 1 and the old page 1 at slot 3.
            byte[] temp = (byte[]) blocks[to];
            ApduUtil.lock();
            blocks[to] = blocks[from];
            blocks[from] = temp;
            ApduUtil.unlock();
        }
    }

    /**
     * Returns TlvUtil.readTagNumber's result only when flowCounter is even; the check reduces to
     * flowCounter + 90.
     */
    @Override
    public final short readShort2(short idx, short off) {
        flowToggle = (flowCounter + 45) % 128;
        byte[] buffer = (byte[]) blocks[idx];
        short value = TlvUtil.readTagNumber(buffer, off);
        int flow = flowToggle + 45;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return value;
    }

    // Stores the layout values passed in through the dispatcher
    private static Object initFields(Object[] args) {
        // Expects args[0] to be the target and args[1] to args[6] to be Shorts for index,
        // checksum, blockSize, capacity, headerSize and base; base and mode both receive args[6].
        // Setting active to true lets compactBuffer move data on its next call. The fields are
        // written before the parity test, and null is returned only when flowCounter is even,
        // otherwise the method throws after the writes.
        BlockCipher target = (BlockCipher) args[0];
        short indexValue = (Short) args[1];
        short checksumValue = (Short) args[2];
        short blockSizeValue = (Short) args[3];
        short capacityValue = (Short) args[4];
        short headerSizeValue = (Short) args[5];
        short baseValue = (Short) args[6];
        int counter = flowCounter;
        flowToggle = (counter + 67) % 128;
        target.index = indexValue;
        target.checksum = checksumValue;
        target.blockSize = blockSizeValue;
        target.base = baseValue;
        target.mode = baseValue;
        target.capacity = capacityValue;
        target.headerSize = headerSizeValue;
        target.active = true;
        int flow = counter + 25;
        flowToggle = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * With a delegate, runs transformFirst over page objectAddress in place, using condition as
     * both input and output offset and readIndex as the second argument; without one it goes
     * straight to the check. It returns only when flowToggle is odd, because flowToggle + 17 must
     * be even.
     */
    @Override
    public void flush(short objectAddress, short condition, short readIndex) {
        flowCounter = (flowToggle + 115) % 128;
        if (delegate != null) {
            delegate.transformFirst(condition, readIndex, condition, (byte[]) blocks[objectAddress], (byte[]) blocks[objectAddress]);
        }
        int flow = flowToggle + 17;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
    }

    /**
     * The record length is the sum of the two TlvUtil results at sourceOffset, e.g. 2 and 5 give
     * 7, and sourceOffset 10 then returns 17. decryptChunk hands sourceOffset, targetOffset and
     * recordLen with source and page 0 to ByteArrays.transform and may throw on its own baseIndex
     * test; this method's own check passes only when flowToggle is odd.
     */
    @Override
    public final short readRecord(byte[] source, short sourceOffset, short targetOffset) {
        flowCounter = (flowToggle + 109) % 128;
        short headerLen = TlvUtil.readTagLength(source, sourceOffset);
        short recordLen = (short) (headerLen + TlvUtil.readTagValue(source, sourceOffset));
        decryptChunk(source, sourceOffset, (short) 0, targetOffset, recordLen);
        short next = (short) (sourceOffset + recordLen);
        int flow = flowCounter + 33;
        flowToggle = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return next;
    }

    public final short appendPage(short index, byte[] page) {
        return (Short) invoke(new Object[]{this, Short.valueOf(index), page}, -664340752, 664340755, System.identityHashCode(this));
    }

    /**
     * The parity check runs before anything changes: with flowToggle even, 52 / 0 throws and
     * nothing is removed.
     */
    @Override
    public final void removeAt(short index) {
        int flow = flowToggle + 53;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            int trap = 52 / 0;
        }
        // Only pages 1 to size are accepted; slot 0 and the last page at size + 1 go to
        // LookupException.fail.
        if (index == 0 || index > size) {
            LookupException.fail((short) 27266);
        }
        // The lock is taken and released only when SessionRegistry.getState() returns 0.
        byte transactionState = SessionRegistry.getState();
        if (transactionState == 0) {
            flowToggle = (flowCounter + 97) % 128;
            ApduUtil.lock();
        }
        // Shift the following blocks down by one and clear the freed slot
        while (true) {
            // Each pass copies the next slot down; once next passes size, the old last slot at
            // size + 1 is cleared and size drops by one. With size 2, removing page 1 moves page 2
            // to slot 1 and page 3 to slot 2, clears slot 3 and leaves size 1.
            short next = (short) (index + 1);
            blocks[index] = blocks[next];
            int lastIndex = size;
            if (next > lastIndex) {
                int step = flowCounter + 9;
                flowToggle = step % 128;
                blocks[next] = null;
                size = (short) (lastIndex - 1);
                if (transactionState == 0) {
                    ApduUtil.unlock();
                    flowCounter = (flowToggle + 119) % 128;
                }
                return;
            }
            index = next;
        }
    }

    /**
     * Returns size only when flowToggle is odd, since flowToggle + 99 must be even; this is the
     * plain count, while getSize2 returns size + 1.
     */
    @Override
    public final short getSize() {
        int flow = flowToggle + 99;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return size;
    }
   /**
    * The page-to-array transform reads fieldNameData's length and fixed entries of classNameData
    * as key bytes for decodeFieldName and decodeMemberName.
    */
   private static final byte[] fieldNameData = null;
   private static final byte[] classNameData = null;
   /**
    * flowState and flowSeed are further rolling counters in 0..127 used by the page-to-array
    * transform, compactBuffer and transformBlocks.
    */
   private static int flowState;
   private static int flowSeed;

   /**
    * Runs three cached checks with windows 2044, 1951 and 1996, keeping the released output of
    * each, then copies length bytes from page slot at sourceOffset into data at offset. With
    * chainedTransform present the copied range is then transformed in place: a multiple of 16 goes
    * through one call, while any other length has its final partial block handled separately using
    * lengths derived from the three outputs.
    */
   @Override
   public short transform(short slot, short sourceOffset, byte[] data, short offset, short length) {
      try {
         int[] timeClassKey = {};
         Object[] timeClassOut = new Object[1];
         decodeChars(true, timeClassKey, "", timeClassOut);
         // The clock class and method names are decoded and interned up front; each freshness test
         // and each new timestamp calls that method.
         String timeClassName = ((String) timeClassOut[0]).intern();
         int[] timeMethodKey = {};
         Object[] timeMethodOut = new Object[1];
         decodeChars(false, timeMethodKey, "", timeMethodOut);
         String timeMethodName = ((String) timeMethodOut[0]).intern();
         Throwable invokeError;
         invokeFailed: {
            Throwable callError;
            callFailed: {
               byte fieldBase;
               Object[] firstState;
               firstReady: {
                  byte stampIndex;
                  byte stampOffset;
                  // Cached state is reused while its timestamp is recent enough; otherwise it is rebuilt.
                  firstStale: {
                     try {
                        Class holderClass = (Class) ReflectionCache.loadClass((char) (-1 - MotionEvent.axisFromString("")),
                              1112 - View.combineMeasuredStates(0, 0), 19 - Color.alpha(0));
                        fieldBase = (byte) 0;
                        stampIndex = (byte) (fieldBase + 1);
                        stampOffset = (byte) (stampIndex - 1);
                        Object[] stampNameOut = new Object[1];
                        decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                        long stamp = holderClass.getField((String) stampNameOut[0]).getLong(null);
                        // -1 marks an unset timestamp and forces a rebuild.
                        if (stamp == -1L) {
                           break firstStale;
                        }
                        // Stale when stamp + 2044 is below the clock value, e.g. stamp 5000 is
                        // reused up to a reading of 7044.
                        if (stamp + 2044L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                              .invoke(null, null)).longValue()) {
                           break firstStale;
                        }
                     } catch (Exception ignored) {
                        // Reflective failures in the freshness test become a RuntimeException with
                        // no cause.
                        throw new RuntimeException();
                     }
                     char loaderKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                     int classId = MotionEvent.axisFromString("") + 1113;
                     long cpuTime = android.os.Process.getElapsedCpuTime();
                     Class holderClass = (Class) ReflectionCache.loadClass(loaderKey, classId,
                           (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 18);
                     // The state field name is keyed by fieldNameData's length with that length
                     // minus 4 as check.
                     byte nameLength = (byte) fieldNameData.length;
                     Object[] stateNameOut = new Object[1];
                     decodeFieldName(fieldBase, nameLength, (byte) (nameLength - 4), stateNameOut);
                     Object cachedState = holderClass.getField((String) stateNameOut[0]).get(null);
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        // The cached state is unpacked with 1163209889 and 0; the same int is the
                        // third argument of the rebuild call below.
                        args[1] = 1163209889;
                        args[0] = cachedState;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           char resolverKey = (char) TextUtils.getOffsetAfter("", 0);
                           long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                           Class resolverClass = (Class) ReflectionCache.loadClass(resolverKey,
                                 (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 2269,
                                 (ViewConfiguration.getEdgeSlop() >> 16) + 19);
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        firstState = (Object[]) ((Method) method).invoke(null, args);
                        break firstReady;
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                  }
                  // Rebuild path: a Context from decoded names, widened to the application
                  // context, and an int derived from this instance are passed with 1163209889 to a
                  // static method found by decoded class and method names.
                  int[] contextClassKey = {};
                  Object[] contextClassOut = new Object[1];
                  decodeChars(false, contextClassKey, "", contextClassOut);
                  Class contextClass = Class.forName(((String) contextClassOut[0]).intern());
                  int[] contextMethodKey = {};
                  Object[] contextMethodOut = new Object[1];
                  decodeChars(true, contextMethodKey, "", contextMethodOut);
                  Context context = (Context) ReflectionInvoker.invoke((String) contextMethodOut[0], contextClass,
                        null, null, null);
                  if (context != null) {
                     context = context.getApplicationContext();
                  }
                  int[] hashClassKey = {};
                  Object[] hashClassOut = new Object[1];
                  decodeChars(false, hashClassKey, "", hashClassOut);
                  Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                  int[] hashMethodKey = {};
                  Object[] hashMethodOut = new Object[1];
                  decodeChars(false, hashMethodKey, "", hashMethodOut);
                  int identityHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                        .invoke(null, this)).intValue();
                  try {
                     Object[] args = new Object[3];
                     args[2] = 1163209889;
                     args[1] = identityHash;
                     args[0] = context;
                     byte[] nameData = classNameData;
                     // classNameData entries and fixed constants serve as keys for
                     // decodeMemberName; entry 286 is read, so the array must hold at least 287
                     // bytes.
                     byte classNameStart = (byte) nameData[286];
                     byte classNameKey = (byte) -nameData[31];
                     Object[] builderClassOut = new Object[1];
                     decodeMemberName(classNameStart, (short) 89, classNameKey, builderClassOut);
                     Class<?> builderClass = Class.forName((String) builderClassOut[0]);
                     byte methodNameStart = (byte) (nameData[34] - 1);
                     byte methodNameKey = (byte) nameData[3];
                     Object[] builderMethodOut = new Object[1];
                     decodeMemberName(methodNameStart, (short) (methodNameStart | 0x59), methodNameKey, builderMethodOut);
                     String builderMethodName = (String) builderMethodOut[0];
                     char typeKey = (char) (android.os.Process.myPid() >> 22);
                     int typeId = KeyEvent.normalizeMetaState(0) - 1385557881;
                     Class[] paramTypes = new Class[3];
                     Object[] typeOut = new Object[1];
                     decodeTypeName(typeKey, "", "",
                           "",
                           typeId, typeOut);
                     paramTypes[0] = Class.forName((String) typeOut[0]);
                     paramTypes[2] = paramTypes[1] = int.class;
                     firstState = (Object[]) builderClass.getMethod(builderMethodName, paramTypes).invoke(null, args);
                  } catch (Throwable failure) {
                     callError = failure;
                     break callFailed;
                  }
                  // Both parity arms store the new state and then a fresh timestamp, differing
                  // only in how the holder classes are selected; a clock failure in either reaches
                  // the RuntimeException after the block. Without a Context nothing is stored and
                  // the next call rebuilds.
                  if (context != null) {
                     int next = flowSeed + 97;
                     flowState = next % 128;
                     firstStoreFailed: {
                        Exception storeError;
                        if (next % 2 != 0) {
                           Class holderClass = (Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                 1112 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                 (android.os.Process.myTid() >> 22) + 19);
                           byte nameLength = (byte) fieldNameData.length;
                           Object[] stateNameOut = new Object[1];
                           decodeFieldName(fieldBase, nameLength, (byte) (nameLength - 4), stateNameOut);
                           holderClass.getField((String) stateNameOut[0]).set(null, firstState);
                           long now;
                           try {
                              now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                                    .invoke(null, null)).longValue();
                           } catch (Exception timeError) {
                              storeError = timeError;
                              break firstStoreFailed;
                           }
                           Long stamp = now;
                           float complexToFloat = TypedValue.complexToFloat(0);
                           Class stampClass = (Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1
                                 : complexToFloat == 0.0F ? 0 : -1), KeyEvent.getDeadChar(0, 0) + 1112,
                                 View.resolveSize(0, 0) + 19);
                           Object[] stampNameOut = new Object[1];
                           decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                           stampClass.getField((String) stampNameOut[0]).set(null, stamp);
                           break firstReady;
                        }
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class holderClass = (Class) ReflectionCache.loadClass((char) (-1
                              - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                              1112 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                              (ViewConfiguration.getTapTimeout() >> 16) + 19);
                        byte nameLength = (byte) fieldNameData.length;
                        Object[] stateNameOut = new Object[1];
                        decodeFieldName(fieldBase, nameLength, (byte) (nameLength - 4), stateNameOut);
                        holderClass.getField((String) stateNameOut[0]).set(null, firstState);
                        long now;
                        try {
                           now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                                 .invoke(null, null)).longValue();
                        } catch (Exception timeError) {
                           storeError = timeError;
                           break firstStoreFailed;
                        }
                        Long stamp = now;
                        char stampKey = (char) (-16777216 - Color.rgb(0, 0, 0));
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class stampClass = (Class) ReflectionCache.loadClass(stampKey,
                              (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1)
                              + 1113, 19 - View.combineMeasuredStates(0, 0));
                        Object[] stampNameOut = new Object[1];
                        decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                        stampClass.getField((String) stampNameOut[0]).set(null, stamp);
                        break firstReady;
                     }
                     throw new RuntimeException();
                  }
               }
               // The first check fails with a NullPointerException from throw null when slot 0
               // differs from slot 1.
               int firstExpected = ((int[]) firstState[1])[0];
               if (((int[]) firstState[0])[0] != firstExpected) {
                  throw null;
               }
               flowSeed = (flowState + 7) % 128;
               // Slot 3 keys the release call, whose returned array firstOutput later seeds the
               // length of the partial-block transform.
               int firstKey = ((int[]) firstState[3])[0];
               Map cache;
               Object[] firstOutput;
               try {
                  Object[] args = new Object[3];
                  args[2] = 0;
                  args[1] = firstKey;
                  args[0] = firstState;
                  cache = ReflectionCache.methodCache;
                  Object method = cache.get(234768654);
                  if (method == null) {
                     char resolverKey = (char) Color.green(0);
                     long uptime = SystemClock.elapsedRealtime();
                     Class resolverClass = (Class) ReflectionCache.loadClass(resolverKey,
                           2271 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                           19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                     Class[] paramTypes = new Class[3];
                     paramTypes[0] = Object[].class;
                     paramTypes[2] = paramTypes[1] = int.class;
                     method = resolverClass.getMethod("", paramTypes);
                     cache.put(234768654, method);
                  }
                  firstOutput = (Object[]) ((Method) method).invoke(null, args);
               } catch (Throwable failure) {
                  invokeError = failure;
                  break invokeFailed;
               }
               Object[] secondState;
               secondReady: {
                  byte stampIndex;
                  byte stampOffset;
                  secondStale: {
                     try {
                        char loaderKey = (char) (TextUtils.lastIndexOf("", '0') + 1);
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        Class holderClass = (Class) ReflectionCache.loadClass(loaderKey,
                              (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 1111,
                              (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 18);
                        // Second check: timestamp key 3, state key 0, window 1951.
                        stampIndex = (byte) (fieldBase + 3);
                        stampOffset = (byte) (stampIndex - 3);
                        Object[] stampNameOut = new Object[1];
                        decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                        long stamp = holderClass.getField((String) stampNameOut[0]).getLong(null);
                        if (stamp == -1L) {
                           break secondStale;
                        }
                        if (stamp + 1951L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                              .invoke(null, null)).longValue()) {
                           break secondStale;
                        }
                     } catch (Exception ignored) {
                        throw new RuntimeException();
                     }
                     flowSeed = (flowState + 71) % 128;
                     float minVolume = AudioTrack.getMinVolume();
                     long cpuTime = android.os.Process.getElapsedCpuTime();
                     Class holderClass = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                           1113 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                           ImageFormat.getBitsPerPixel(0) + 20);
                     byte nameIndex = (byte) fieldBase;
                     Object[] stateNameOut = new Object[1];
                     decodeFieldName(fieldBase, nameIndex, (byte) nameIndex, stateNameOut);
                     Object cachedState = holderClass.getField((String) stateNameOut[0]).get(null);
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = 988810983;
                        args[0] = cachedState;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           Class resolverClass = (Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                                 2270 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                 19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        secondState = (Object[]) ((Method) method).invoke(null, args);
                        break secondReady;
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                  }
                  int[] hashClassKey = {};
                  Object[] hashClassOut = new Object[1];
                  decodeChars(false, hashClassKey, "", hashClassOut);
                  Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                  int[] hashMethodKey = {};
                  Object[] hashMethodOut = new Object[1];
                  decodeChars(false, hashMethodKey, "", hashMethodOut);
                  int identityHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                        .invoke(null, this)).intValue();
                  // The second state is built from the instance-derived int and 988810983 only, so
                  // it needs no Context and is stored after every successful rebuild.
                  try {
                     Object[] args = new Object[2];
                     args[1] = 988810983;
                     args[0] = identityHash;
                     byte[] nameData = classNameData;
                     byte classNameStart = (byte) nameData[286];
                     byte classNameKey = (byte) nameData[82];
                     Object[] builderClassOut = new Object[1];
                     decodeMemberName(classNameStart, (short) (classNameStart | 0x81), classNameKey, builderClassOut);
                     Class<?> builderClass = Class.forName((String) builderClassOut[0]);
                     byte methodNameStart = (byte) nameData[34];
                     byte methodNameKey = (byte) nameData[3];
                     Object[] builderMethodOut = new Object[1];
                     decodeMemberName(methodNameStart, (short) 166, methodNameKey, builderMethodOut);
                     String builderMethodName = (String) builderMethodOut[0];
                     Class[] paramTypes = new Class[2];
                     paramTypes[1] = paramTypes[0] = int.class;
                     secondState = (Object[]) builderClass.getMethod(builderMethodName, paramTypes).invoke(null, args);
                  } catch (Throwable failure) {
                     callError = failure;
                     break callFailed;
                  }
                  long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                  float complexToFloat = TypedValue.complexToFloat(0);
                  Class holderClass = (Class) ReflectionCache.loadClass((char) (1
                        - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1)),
                        1112 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        18 - android.os.Process.getGidForName(""));
                  byte nameIndex = (byte) fieldBase;
                  Object[] stateNameOut = new Object[1];
                  decodeFieldName(fieldBase, nameIndex, (byte) nameIndex, stateNameOut);
                  holderClass.getField((String) stateNameOut[0]).set(null, secondState);
                  long now;
                  try {
                     now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null).invoke(null, null))
                           .longValue();
                  } catch (Exception timeError) {
                     throw new RuntimeException();
                  }
                  Long stamp = now;
                  float minVolume = AudioTrack.getMinVolume();
                  Class stampClass = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 1112,
                        19 - View.combineMeasuredStates(0, 0));
                  Object[] stampNameOut = new Object[1];
                  decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                  stampClass.getField((String) stampNameOut[0]).set(null, stamp);
               }
               int secondExpected = ((int[]) secondState[1])[0];
               int secondActual = ((int[]) secondState[0])[0];
               // A mismatch adds slot 2, cast to String, to a discarded list and throws a
               // RuntimeException with the observed value as its message.
               if (secondActual != secondExpected) {
                  new ArrayList<>().add((String) secondState[2]);
                  throw new RuntimeException(String.valueOf(secondActual));
               }
               // secondOutput comes from the release call keyed by slot 3 and also seeds the
               // partial-block length.
               int secondKey = ((int[]) secondState[3])[0];
               Object[] secondOutput;
               try {
                  Object[] args = new Object[3];
                  args[2] = 0;
                  args[1] = secondKey;
                  args[0] = secondState;
                  Object method = cache.get(234768654);
                  if (method == null) {
                     float minVolume = AudioTrack.getMinVolume();
                     float scrollFriction = ViewConfiguration.getScrollFriction();
                     Class resolverClass = (Class) ReflectionCache.loadClass((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                           2271 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                           19 - (ViewConfiguration.getScrollBarSize() >> 8));
                     Class[] paramTypes = new Class[3];
                     paramTypes[0] = Object[].class;
                     paramTypes[2] = paramTypes[1] = int.class;
                     method = resolverClass.getMethod("", paramTypes);
                     cache.put(234768654, method);
                  }
                  secondOutput = (Object[]) ((Method) method).invoke(null, args);
               } catch (Throwable failure) {
                  invokeError = failure;
                  break invokeFailed;
               }
               Object[] thirdState;
               thirdReady: {
                  byte stampIndex;
                  byte stampOffset;
                  thirdStale: {
                     try {
                        Class holderClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                              1112 - (ViewConfiguration.getEdgeSlop() >> 16), TextUtils.indexOf("", "") + 19);
                        // Third check: timestamp key 2, state key 5, window 1996; its rebuild uses
                        // the Context with -273627486.
                        stampIndex = (byte) (fieldBase + 2);
                        stampOffset = (byte) (stampIndex - 2);
                        Object[] stampNameOut = new Object[1];
                        decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                        long stamp = holderClass.getField((String) stampNameOut[0]).getLong(null);
                        if (stamp == -1L) {
                           break thirdStale;
                        }
                        if (stamp + 1996L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null)
                              .invoke(null, null)).longValue()) {
                           break thirdStale;
                        }
                     } catch (Exception ignored) {
                        throw new RuntimeException();
                     }
                     Class holderClass = (Class) ReflectionCache.loadClass((char) Color.green(0), 1111 - TextUtils.indexOf("", '0'),
                           19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                     byte nameIndex = (byte) (fieldBase + 5);
                     Object[] stateNameOut = new Object[1];
                     decodeFieldName(fieldBase, nameIndex, (byte) (nameIndex - 5), stateNameOut);
                     Object cachedState = holderClass.getField((String) stateNameOut[0]).get(null);
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = -273627486;
                        args[0] = cachedState;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           Class resolverClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize() >> 8),
                                 android.os.Process.getGidForName("") + 2271,
                                 19 - Drawable.resolveOpacity(0, 0));
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        thirdState = (Object[]) ((Method) method).invoke(null, args);
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                     flowState = (flowSeed + 63) % 128;
                     break thirdReady;
                  }
                  int[] contextClassKey = {};
                  Object[] contextClassOut = new Object[1];
                  decodeChars(false, contextClassKey,
                        "",
                        contextClassOut);
                  Class contextClass = Class.forName(((String) contextClassOut[0]).intern());
                  int[] contextMethodKey = {};
                  Object[] contextMethodOut = new Object[1];
                  decodeChars(true, contextMethodKey, "",
                        contextMethodOut);
                  Context context = (Context) ReflectionInvoker.invoke((String) contextMethodOut[0], contextClass,
                        null, null, null);
                  if (context != null) {
                     context = context.getApplicationContext();
                  }
                  int[] hashClassKey = {};
                  Object[] hashClassOut = new Object[1];
                  decodeChars(false, hashClassKey, "",
                        hashClassOut);
                  Class<?> hashClass = Class.forName(((String) hashClassOut[0]).intern());
                  int[] hashMethodKey = {};
                  Object[] hashMethodOut = new Object[1];
                  decodeChars(false, hashMethodKey,
                        "",
                        hashMethodOut);
                  int identityHash = ((Integer) hashClass.getMethod(((String) hashMethodOut[0]).intern(), Object.class)
                        .invoke(null, this)).intValue();
                  try {
                     Object[] args = new Object[3];
                     args[2] = -273627486;
                     args[1] = identityHash;
                     args[0] = context;
                     byte[] nameData = classNameData;
                     byte classNameStart = (byte) nameData[286];
                     byte classNameKey = (byte) -nameData[31];
                     Object[] builderClassOut = new Object[1];
                     decodeMemberName(classNameStart, (short) (classNameStart | 0xa4), classNameKey, builderClassOut);
                     Class<?> builderClass = Class.forName((String) builderClassOut[0]);
                     byte methodNameStart = (byte) nameData[63];
                     byte methodNameKey = (byte) nameData[3];
                     Object[] builderMethodOut = new Object[1];
                     decodeMemberName(methodNameStart, (short) 208, methodNameKey, builderMethodOut);
                     String builderMethodName = (String) builderMethodOut[0];
                     char typeKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                     int typeId = -1385557881 - Color.alpha(0);
                     Class[] paramTypes = new Class[3];
                     Object[] typeOut = new Object[1];
                     decodeTypeName(typeKey, "", "",
                           "",
                           typeId, typeOut);
                     paramTypes[0] = Class.forName((String) typeOut[0]);
                     paramTypes[2] = paramTypes[1] = int.class;
                     thirdState = (Object[]) builderClass.getMethod(builderMethodName, paramTypes).invoke(null, args);
                  } catch (Throwable failure) {
                     callError = failure;
                     break callFailed;
                  }
                  if (context != null) {
                     Class holderClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                           ExpandableListView.getPackedPositionType(0L) + 1112,
                           View.combineMeasuredStates(0, 0) + 19);
                     byte nameIndex = (byte) (fieldBase + 5);
                     Object[] stateNameOut = new Object[1];
                     decodeFieldName(fieldBase, nameIndex, (byte) (nameIndex - 5), stateNameOut);
                     holderClass.getField((String) stateNameOut[0]).set(null, thirdState);
                     long now;
                     try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName, null).invoke(null, null))
                              .longValue();
                     } catch (Exception timeError) {
                        throw new RuntimeException();
                     }
                     Long stamp = now;
                     Class stampClass = (Class) ReflectionCache.loadClass((char) View.getDefaultSize(0, 0),
                           1112 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                           19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                     Object[] stampNameOut = new Object[1];
                     decodeFieldName(fieldBase, stampIndex, stampOffset, stampNameOut);
                     stampClass.getField((String) stampNameOut[0]).set(null, stamp);
                  }
               }
               int thirdExpected = ((int[]) thirdState[1])[0];
               int thirdActual = ((int[]) thirdState[0])[0];
               Object[] thirdOutput;
               // On a match the release key comes from slot 4 when flowState + 83 is even and from
               // slot 3 otherwise; either way thirdOutput receives the result.
               if (thirdActual == thirdExpected) {
                  int next = flowState + 83;
                  flowSeed = next % 128;
                  if (next % 2 == 0) {
                     int thirdKey = ((int[]) thirdState[4])[0];
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = thirdKey;
                        args[0] = thirdState;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           char resolverKey = (char) KeyEvent.normalizeMetaState(0);
                           int resolverId = 2270 - (android.os.Process.myTid() >> 22);
                           long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                           Class resolverClass = (Class) ReflectionCache.loadClass(resolverKey, resolverId,
                                 20 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        thirdOutput = (Object[]) ((Method) method).invoke(null, args);
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                  } else {
                     int thirdKey = ((int[]) thirdState[3])[0];
                     try {
                        Object[] args = new Object[3];
                        args[2] = 0;
                        args[1] = thirdKey;
                        args[0] = thirdState;
                        Object method = cache.get(234768654);
                        if (method == null) {
                           Class resolverClass = (Class) ReflectionCache.loadClass((char) (-1 - MotionEvent.axisFromString("")),
                                 TextUtils.indexOf("", '0', 0, 0) + 2271, Color.green(0) + 19);
                           Class[] paramTypes = new Class[3];
                           paramTypes[0] = Object[].class;
                           paramTypes[2] = paramTypes[1] = int.class;
                           method = resolverClass.getMethod("", paramTypes);
                           cache.put(234768654, method);
                        }
                        thirdOutput = (Object[]) ((Method) method).invoke(null, args);
                     } catch (Throwable failure) {
                        invokeError = failure;
                        break invokeFailed;
                     }
                  }
               } else {
                  // (thirdActual - 1) * thirdActual is always even, so % 2 yields 0 and the
                  // division throws ArithmeticException before Toast is called.
                  Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                  int thirdKey = ((int[]) thirdState[3])[0];
                  try {
                     Object[] args = new Object[3];
                     args[2] = 0;
                     args[1] = thirdKey;
                     args[0] = thirdState;
                     Object method = cache.get(234768654);
                     if (method == null) {
                        Class resolverClass = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                              (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2270,
                              Drawable.resolveOpacity(0, 0) + 19);
                        Class[] paramTypes = new Class[3];
                        paramTypes[0] = Object[].class;
                        paramTypes[2] = paramTypes[1] = int.class;
                        method = resolverClass.getMethod("", paramTypes);
                        cache.put(234768654, method);
                     }
                     thirdOutput = (Object[]) ((Method) method).invoke(null, args);
                  } catch (Throwable failure) {
                     invokeError = failure;
                     break invokeFailed;
                  }
               }
               // Copies the block, then runs the chained transform over the aligned part and the padded tail.
               if (this.chainedTransform != null) {
                  int next = flowSeed + 85;
                  flowState = next % 128;
                  // copied is the copy's result and is what both chained paths return, so the
                  // transforms only change data in place.
                  short copied = ByteArrays.copy(sourceOffset, offset, length, (byte[]) this.blocks[slot], data);
                  short remainder = (short) (length & 0xf);
                  // Lengths that are multiples of 16 go through one transformBlock over the whole
                  // range in place.
                  if (remainder == 0) {
                     this.chainedTransform.transformBlock(offset, length, offset, data, data);
                     return copied;
                  }
                  // For length 40: remainder 8, alignedLength 32 - 16 = 16, tailOffset offset + 24
                  // and padOffset offset + 32; the 16-byte copy between tailOffset and padOffset
                  // reaches offset + 48, so data must extend 16 - remainder bytes beyond offset +
                  // length.
                  short alignedLength = (short) ((length & ~0xf) - 16);
                  short tailOffset = (short) (offset + length - 16);
                  short padOffset = (short) (tailOffset + 16 - remainder);
                  ByteArrays.copy(tailOffset, padOffset, (short) 16, data, data);
                  StringDecoder cipher = this.chainedTransform;
                  // The pad block's transform length comes from firstOutput's and secondOutput's
                  // slot 3 values through fixed integer arithmetic, so it changes only when those
                  // outputs change.
                  int seedA = ((int[]) firstOutput[3])[0];
                  int x1 = seedA * seedA;
                  int x2 = -(696261872 * seedA);
                  int x3 = (x1 & x2) + (x1 | x2);
                  int x4 = -(seedA * 641615532);
                  int x5 = (x3 & x4) + (x4 | x3);
                  int x6 = (x5 & 0x929481c4) + (0x929481c4 | x5);
                  int x7 = x6 >> 16;
                  int x8 = ((x7 & ~0x1fffe) + (x7 | 0xfffe0001)) / 65536;
                  int x9 = (x8 ^ 1) + ((x8 & 1) << 1);
                  int x10 = x6 >> 24;
                  int x11 = ((x10 ^ 0xfffffe01) + ((x10 & ~0x1fe) << 1)) / 256;
                  int x12 = -(((x11 | 1) << 1) - (x11 ^ 1) ^ ((x6 | x9) << 1) - (x9 ^ x6));
                  int x13 = ((x12 | 4) << 1) - (4 ^ x12);
                  int x14 = x13 >> 16;
                  int x15 = (((x14 | 0xfffe0001) << 1) - (x14 ^ 0xfffe0001)) / 65536;
                  int x16 = (x15 & 1) + (x15 | 1);
                  int x17 = 726332 / ((-((x16 & 1) + (x16 | 1)) & x13) * 503);
                  int seedB = ((int[]) secondOutput[3])[0];
                  int y1 = seedB * seedB;
                  int y2 = -(438197303 * seedB);
                  int y3 = ((y1 | y2) << 1) - (y1 ^ y2);
                  int y4 = -(seedB * -462777055);
                  int y5 = ((y3 | y4) << 1) - (y3 ^ y4) - 62803056;
                  int y6 = y5 >> 25;
                  int y7 = (((y6 | 0xffffff01) << 1) - (y6 ^ 0xffffff01)) / 128;
                  int y8 = (y7 ^ 1) + ((y7 & 1) << 1);
                  int y9 = ((y5 >> 19) - 16383) / 8192;
                  int y10 = -((y5 ^ y8) + ((y8 & y5) << 1) ^ (y9 & 1) + (y9 | 1));
                  int y11 = (y10 ^ 6) + ((y10 & 6) << 1);
                  int y12 = ((y11 >> 22) - 2047) / 1024;
                  cipher.transformBlock(padOffset, (short) (-3150540 / ((-((y12 ^ 1) + ((y12 & 1) << 1) + 1) & y11) * 1522) + x17), padOffset, data,
                        data);
                  // bodyEnd marks the end of the aligned part; BlockMixer.mix's result becomes the
                  // first offset of the copy that fills 16 - remainder bytes at bodyEnd +
                  // remainder, e.g. 8 bytes at offset 24 when offset is 0 and length 40.
                  int bodyEnd = offset + alignedLength;
                  ByteArrays.copy(BlockMixer.mix((short) bodyEnd, padOffset, padOffset, remainder, data, data, data), (short) (bodyEnd + remainder), (short) (16 - remainder),
                        data, data);
                  StringDecoder tailCipher = this.chainedTransform;
                  // The final transform starts at offset and covers alignedLength plus a value
                  // derived from thirdOutput's slot 3.
                  int seedC = ((int[]) thirdOutput[3])[0];
                  int z1 = seedC * seedC;
                  int z2 = -(953002638 * seedC);
                  int z3 = ((z1 | z2) << 1) - (z1 ^ z2);
                  int z4 = -(seedC * -1604659352);
                  int z5 = (z3 ^ z4) + ((z4 & z3) << 1) - 88705511;
                  int z6 = z5 >> 22;
                  int z7 = ((z6 ^ 0xfffff801) + ((z6 & ~0x7fe) << 1)) / 1024;
                  int z8 = (z7 ^ 1) + ((z7 & 1) << 1);
                  int z9 = z5 >> 16;
                  int z10 = -((z5 ^ z8) + ((z8 & z5) << 1)
                        ^ (((z9 | 0xfffe0001) << 1) - (z9 ^ 0xfffe0001)) / 65536 + 1) + 3;
                  int z11 = z10 >> 15;
                  int z12 = ((~0x3fffe & z11) + (z11 | 0xfffc0001)) / 131072 + 1;
                  tailCipher.transformBlock(offset, (short) (73968 / ((z10 & -((z12 & 1) + (z12 | 1))) * 1541) + alignedLength), offset, data, data);
                  return copied;
               }
               // Without chainedTransform the method is a plain copy from the page into data.
               return ByteArrays.copy(sourceOffset, offset, length, (byte[]) this.blocks[slot], data);
            }
            // Rebuild failures are unwrapped to their cause before being thrown; unpack and
            // release failures take the path below.
            Throwable cause = callError.getCause();
            if (cause != null) {
               throw cause;
            }
            throw callError;
         }
         Throwable cause = invokeError.getCause();
         if (cause != null) {
            throw cause;
         }
         throw invokeError;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

    // Verifies the cached check results, then moves the buffered bytes by the pending index.
    private static Object compactBuffer(Object[] args) {
        // Runs three cached checks with windows 1889, 1975 and 1850 on the instance in args[0],
        // keeping each released output; then, while active is set, shifts the region at headerSize
        // by index bytes within page base and copies checksum bytes from the new start to mode.
        // The second check can pass only when flowCounter is odd; otherwise it ends in a
        // RuntimeException.
        try {
            Integer zero = 0;
            BlockCipher self = (BlockCipher) args[0];
            int[] clockClassKey = {};
            Object[] clockClassOut = new Object[1];
            decodeString(true, clockClassKey, "", clockClassOut);
            String clockClass = ((String) clockClassOut[0]).intern();
            int[] clockMethodKey = {};
            Object[] clockMethodOut = new Object[1];
            decodeString(false, clockMethodKey, "", clockMethodOut);
            String clockMethod = ((String) clockMethodOut[0]).intern();
            Throwable failure;
            invokeFailed: {
                Throwable callFailure;
                callFailed: {
                    byte seed;
                    Object[] firstResult;
                    firstReady: {
                        byte stampKey;
                        byte stampBase;
                        firstStale: {
                            try {
                                Class timestampHolder = (Class) ReflectionCache.resolveClass(
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        1111 - TextUtils.indexOf("", '0', 0, 0),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19);
                                seed = (byte) 0;
                                stampKey = (byte) (seed + 1);
                                stampBase = (byte) (stampKey - 1);
                                Object[] fieldName = new Object[1];
                                decodeFieldName(seed, stampKey, stampBase, fieldName);
                                long timestamp = timestampHolder.getField((String) fieldName[0]).getLong(null);
                                // -1 marks an unset timestamp; otherwise the state is stale once
                                // stamp + 1889 falls below the clock value.
                                if (timestamp == -1L) {
                                    break firstStale;
                                }
                                if (timestamp + 1889L < ((Long) Class.forName(clockClass)
                                        .getDeclaredMethod(clockMethod, null).invoke(null, null)).longValue()) {
                                    break firstStale;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Class cacheHolder = (Class) ReflectionCache.resolveClass(
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                    ExpandableListView.getPackedPositionGroup(0L) + 1112,
                                    18 - TextUtils.indexOf("", '0'));
                            // The first state's field name is keyed by cipherDataD's length with
                            // that length minus 4 as check.
                            byte dataLength = (byte) cipherDataD.length;
                            Object[] cacheFieldName = new Object[1];
                            decodeFieldName(seed, dataLength, (byte) (dataLength - 4), cacheFieldName);
                            Object cached = cacheHolder.getField((String) cacheFieldName[0]).get(null);
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = zero;
                                // The unpack call uses -2035006800, the same int passed last to
                                // the rebuild call below.
                                callArgs[1] = -2035006800;
                                callArgs[0] = cached;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    char classKey = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class invoker = (Class) ReflectionCache.resolveClass(classKey,
                                            2271 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                            TextUtils.lastIndexOf("", '0', 0) + 20);
                                    Class[] types = new Class[3];
                                    types[0] = Object[].class;
                                    types[2] = types[1] = int.class;
                                    method = invoker.getMethod("", types);
                                    cache.put(234768654, method);
                                }
                                firstResult = (Object[]) ((Method) method).invoke(null, callArgs);
                                break firstReady;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        // Rebuild path: a Context from decoded names, an instance-derived int and
                        // -2035006800 go to a static method named through decodeMemberName.
                        int[] contextClassKey = {};
                        Object[] contextClassName = new Object[1];
                        decodeString(false, contextClassKey,
                                "",
                                contextClassName);
                        Class contextClass = Class.forName(((String) contextClassName[0]).intern());
                        int[] contextFieldKey = {};
                        Object[] contextFieldName = new Object[1];
                        decodeString(true, contextFieldKey, "",
                                contextFieldName);
                        Context context = (Context) com.assaabloy.mobilekeys.api.analytics.support.reflect.ReflectUtil
                                .invokeStatic((String) contextFieldName[0], contextClass, null, null, null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        int[] helperKey = {};
                        Object[] helperClassName = new Object[1];
                        decodeString(false, helperKey, "",
                                helperClassName);
                        Class<?> helperClass = Class.forName(((String) helperClassName[0]).intern());
                        int[] hashKey = {};
                        Object[] hashMethodName = new Object[1];
                        decodeString(false, hashKey,
                                "", hashMethodName);
                        int selfHash = ((Integer) helperClass.getMethod(((String) hashMethodName[0]).intern(), Object.class)
                                .invoke(null, self)).intValue();
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = -2035006800;
                            callArgs[1] = selfHash;
                            callArgs[0] = context;
                            byte[] table = cipherDataJ;
                            byte nameKey = (byte) table[286];
                            byte nameSalt = (byte) table[18];
                            Object[] className = new Object[1];
                            decodeMemberName(nameKey, (short) 208, nameSalt, className);
                            Class<?> target = Class.forName((String) className[0]);
                            byte methodKey = (byte) table[61];
                            byte methodSalt = (byte) table[3];
                            Object[] methodName = new Object[1];
                            decodeMemberName(methodKey, (short) 89, methodSalt, methodName);
                            String targetMethod = (String) methodName[0];
                            char typeKey = (char) KeyEvent.normalizeMetaState(0);
                            int typeId = -1385557881 - (android.os.Process.myTid() >> 22);
                            Class[] types = new Class[3];
                            Object[] typeName = new Object[1];
                            decodeTypeName(typeKey, "", "",
                                    "",
                                    typeId, typeName);
                            types[0] = Class.forName((String) typeName[0]);
                            types[2] = types[1] = int.class;
                            firstResult = (Object[]) target.getMethod(targetMethod, types).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            callFailure = ex;
                            break callFailed;
                        }
                        // Only with a Context are the new state and timestamp stored; otherwise
                        // the next call rebuilds.
                        if (context != null) {
                            char classKey = (char) KeyEvent.keyCodeFromString("");
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class cacheHolder = (Class) ReflectionCache.resolveClass(classKey,
                                    1113 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    19 - TextUtils.getCapsMode("", 0, 0));
                            byte dataLength = (byte) cipherDataD.length;
                            Object[] cacheFieldName = new Object[1];
                            decodeFieldName(seed, dataLength, (byte) (dataLength - 4), cacheFieldName);
                            cacheHolder.getField((String) cacheFieldName[0]).set(null, firstResult);
                            long longValue;
                            try {
                                longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                        .invoke(null, null)).longValue();
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Long now = longValue;
                            Class timestampHolder = (Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                                    1112 - View.combineMeasuredStates(0, 0), 19 - KeyEvent.getDeadChar(0, 0));
                            Object[] stampFieldName = new Object[1];
                            decodeFieldName(seed, stampKey, stampBase, stampFieldName);
                            timestampHolder.getField((String) stampFieldName[0]).set(null, now);
                        }
                    }
                    int firstExpected = ((int[]) firstResult[1])[0];
                    int firstActual = ((int[]) firstResult[0])[0];
                    // A first-state mismatch throws a RuntimeException carrying the observed
                    // value.
                    if (firstActual != firstExpected) {
                        throw new RuntimeException(String.valueOf(firstActual));
                    }
                    // The release output firstFollowUp later feeds the arithmetic inside the
                    // locked step of the upward shifting loop.
                    int firstNextKey = ((int[]) firstResult[3])[0];
                    Map cache;
                    Object[] firstFollowUp;
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = zero;
                        callArgs[1] = firstNextKey;
                        callArgs[0] = firstResult;
                        cache = ReflectionCache.methodCache;
                        Object method = cache.get(234768654);
                        if (method == null) {
                            char classKey = (char) Drawable.resolveOpacity(0, 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class invoker = (Class) ReflectionCache.resolveClass(classKey,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 2269,
                                    18 - ImageFormat.getBitsPerPixel(0));
                            Class[] types = new Class[3];
                            types[0] = Object[].class;
                            types[2] = types[1] = int.class;
                            method = invoker.getMethod("", types);
                            cache.put(234768654, method);
                        }
                        firstFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable ex) {
                        failure = ex;
                        break invokeFailed;
                    }
                    // secondParity is 0 only when flowCounter is odd; that arm performs the usual
                    // freshness test, while the other arm reads the field, then raises and catches
                    // a NullPointerException and falls to the RuntimeException, so the second
                    // check never passes there.
                    int secondStep = flowCounter + 93;
                    flowState = secondStep % 128;
                    int secondParity = secondStep % 2;
                    Object[] secondResult;
                    secondReady: {
                        byte secondKey;
                        byte secondBase;
                        secondStale: {
                            secondFresh: {
                                secondBroken: {
                                    Exception caught;
                                    try {
                                        if (secondParity == 0) {
                                            Class timestampHolder = (Class) ReflectionCache.resolveClass(
                                                    (char) (-1 - android.os.Process.getGidForName("")),
                                                    1112 - (ViewConfiguration.getTapTimeout() >> 16),
                                                    TextUtils.lastIndexOf("", '0') + 20);
                                            secondKey = (byte) (seed + 3);
                                            secondBase = (byte) (secondKey - 3);
                                            Object[] fieldName = new Object[1];
                                            decodeFieldName(seed, secondKey, secondBase, fieldName);
                                            long timestamp = timestampHolder.getField((String) fieldName[0]).getLong(null);
                                            // Fresh when the stamp is set and stamp + 1975 is at
                                            // least the clock value; that jumps to loading the
                                            // cached state, and anything else goes to the rebuild.
                                            if (timestamp != -1L && timestamp + 1975L >= ((Long) Class.forName(clockClass)
                                                    .getDeclaredMethod(clockMethod, null).invoke(null, null)).longValue()) {
                                                break secondFresh;
                                            }
                                            break secondStale;
                                        }
                                        char classKey = (char) KeyEvent.normalizeMetaState(0);
                                        int classId = TextUtils.indexOf("", '0', 0) + 1113;
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        Class timestampHolder = (Class) ReflectionCache.resolveClass(classKey, classId,
                                                20 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                        byte fieldKey = (byte) (seed + 3);
                                        Object[] fieldName = new Object[1];
                                        decodeFieldName(seed, fieldKey, (byte) (fieldKey - 3), fieldName);
                                        timestampHolder.getField((String) fieldName[0]).getLong(null);
                                    } catch (Exception ex) {
                                        caught = ex;
                                        break secondBroken;
                                    }
                                    try {
                                        try {
                                            throw null;
                                        } catch (Exception ex) {
                                            caught = ex;
                                        }
                                    } catch (Throwable ex) {
                                        throw ex;
                                    }
                                }
                                // Every route that leaves secondBroken, including an exception
                                // caught from the reads above, ends here.
                                throw new RuntimeException();
                            }
                            Class cacheHolder = (Class) ReflectionCache.resolveClass((char) (TextUtils.indexOf("", '0') + 1),
                                    ExpandableListView.getPackedPositionChild(0L) + 1113, Color.rgb(0, 0, 0) + 16777235);
                            byte cacheKey = (byte) seed;
                            Object[] cacheFieldName = new Object[1];
                            decodeFieldName(seed, cacheKey, (byte) cacheKey, cacheFieldName);
                            Object cached = cacheHolder.getField((String) cacheFieldName[0]).get(null);
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = zero;
                                // Second cached state: key 0 for its field name and -1998053378
                                // for unpack.
                                callArgs[1] = -1998053378;
                                callArgs[0] = cached;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    char classKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class invoker = (Class) ReflectionCache.resolveClass(classKey,
                                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                            + 2269, 19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                                    Class[] types = new Class[3];
                                    types[0] = Object[].class;
                                    types[2] = types[1] = int.class;
                                    method = invoker.getMethod("", types);
                                    cache.put(234768654, method);
                                }
                                secondResult = (Object[]) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                            flowState = (flowCounter + 45) % 128;
                            break secondReady;
                        }
                        int[] helperKey = {};
                        Object[] helperClassName = new Object[1];
                        decodeString(false, helperKey, "",
                                helperClassName);
                        Class<?> helperClass = Class.forName(((String) helperClassName[0]).intern());
                        int[] hashKey = {};
                        Object[] hashMethodName = new Object[1];
                        decodeString(false, hashKey,
                                "", hashMethodName);
                        int selfHash = ((Integer) helperClass.getMethod(((String) hashMethodName[0]).intern(), Object.class)
                                .invoke(null, self)).intValue();
                        // The second state is built from the instance-derived int and -1998053378
                        // alone and is stored after every successful rebuild.
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = -1998053378;
                            callArgs[0] = selfHash;
                            byte[] table = cipherDataJ;
                            byte nameKey = (byte) table[286];
                            byte nameSalt = (byte) table[32];
                            Object[] className = new Object[1];
                            decodeMemberName(nameKey, (short) 248, nameSalt, className);
                            Class<?> target = Class.forName((String) className[0]);
                            byte methodKey = (byte) table[34];
                            byte methodSalt = (byte) table[3];
                            Object[] methodName = new Object[1];
                            decodeMemberName(methodKey, (short) 166, methodSalt, methodName);
                            String targetMethod = (String) methodName[0];
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            secondResult = (Object[]) target.getMethod(targetMethod, types).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            callFailure = ex;
                            break callFailed;
                        }
                        Class cacheHolder = (Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "", 0),
                                1111 - MotionEvent.axisFromString(""), 18 - ImageFormat.getBitsPerPixel(0));
                        byte cacheKey = (byte) seed;
                        Object[] cacheFieldName = new Object[1];
                        decodeFieldName(seed, cacheKey, (byte) cacheKey, cacheFieldName);
                        cacheHolder.getField((String) cacheFieldName[0]).set(null, secondResult);
                        long longValue;
                        try {
                            longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                    .invoke(null, null)).longValue();
                        } catch (Exception ex) {
                            throw new RuntimeException();
                        }
                        Long now = longValue;
                        Class timestampHolder = (Class) ReflectionCache.resolveClass((char) Color.red(0),
                                1112 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                TextUtils.getOffsetAfter("", 0) + 19);
                        Object[] stampFieldName = new Object[1];
                        decodeFieldName(seed, secondKey, secondBase, stampFieldName);
                        timestampHolder.getField((String) stampFieldName[0]).set(null, now);
                    }
                    int secondExpected = ((int[]) secondResult[1])[0];
                    int secondActual = ((int[]) secondResult[0])[0];
                    Object[] secondFollowUp;
                    if (secondActual == secondExpected) {
                        int secondNextKey = ((int[]) secondResult[3])[0];
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = zero;
                            callArgs[1] = secondNextKey;
                            callArgs[0] = secondResult;
                            Object method = cache.get(234768654);
                            if (method == null) {
                                Class invoker = (Class) ReflectionCache.resolveClass((char) (TextUtils.lastIndexOf("", '0') + 1),
                                        2270 - View.getDefaultSize(0, 0),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 19);
                                Class[] types = new Class[3];
                                types[0] = Object[].class;
                                types[2] = types[1] = int.class;
                                method = invoker.getMethod("", types);
                                cache.put(234768654, method);
                            }
                            secondFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    } else {
                        new ArrayList<>().add((String) secondResult[2]);
                        // For a mismatch the array is sized by the observed value, and the index
                        // secondActual * last % 2 - 1 is -1 because the product of two consecutive
                        // ints is even; the read therefore throws ArrayIndexOutOfBoundsException,
                        // or array creation throws first when the value is negative, before Toast
                        // is called.
                        int[] trap = new int[secondActual];
                        int last = secondActual - 1;
                        trap[last] = 1;
                        Toast.makeText(null, trap[secondActual * last % 2 - 1], 1).show();
                        int secondNextKey = ((int[]) secondResult[3])[0];
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = zero;
                            callArgs[1] = secondNextKey;
                            callArgs[0] = secondResult;
                            Object method = cache.get(234768654);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class invoker = (Class) ReflectionCache.resolveClass((char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1), View.resolveSize(0, 0) + 2270,
                                        ExpandableListView.getPackedPositionChild(0L) + 20);
                                Class[] types = new Class[3];
                                types[0] = Object[].class;
                                types[2] = types[1] = int.class;
                                method = invoker.getMethod("", types);
                                cache.put(234768654, method);
                            }
                            secondFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    }
                    Object[] thirdResult;
                    thirdReady: {
                        byte thirdKey;
                        byte thirdBase;
                        thirdStale: {
                            try {
                                char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                int classId = (ViewConfiguration.getTouchSlop() >> 8) + 1112;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class timestampHolder = (Class) ReflectionCache.resolveClass(classKey, classId,
                                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18);
                                // Third check: timestamp key 2, state key 5, window 1850.
                                thirdKey = (byte) (seed + 2);
                                thirdBase = (byte) (thirdKey - 2);
                                Object[] fieldName = new Object[1];
                                decodeFieldName(seed, thirdKey, thirdBase, fieldName);
                                long timestamp = timestampHolder.getField((String) fieldName[0]).getLong(null);
                                if (timestamp == -1L) {
                                    break thirdStale;
                                }
                                if (timestamp + 1850L < ((Long) Class.forName(clockClass)
                                        .getDeclaredMethod(clockMethod, null).invoke(null, null)).longValue()) {
                                    break thirdStale;
                                }
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            // The two arms differ in the final unpack argument, 1 when flowState +
                            // 97 is even and 0 otherwise, and in how the holder classes are
                            // chosen.
                            int thirdStep = flowState + 97;
                            flowCounter = thirdStep % 128;
                            Object decoded;
                            if (thirdStep % 2 == 0) {
                                Class cacheHolder = (Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("", 0, 0),
                                        1112 - TextUtils.getCapsMode("", 0, 0), -16777197 - Color.rgb(0, 0, 0));
                                byte cacheKey = (byte) (seed + 5);
                                Object[] cacheFieldName = new Object[1];
                                decodeFieldName(seed, cacheKey, (byte) (cacheKey - 5), cacheFieldName);
                                Object cached = cacheHolder.getField((String) cacheFieldName[0]).get(null);
                                try {
                                    Object[] callArgs = new Object[3];
                                    callArgs[2] = 1;
                                    callArgs[1] = -304492358;
                                    callArgs[0] = cached;
                                    Object method = cache.get(234768654);
                                    if (method == null) {
                                        char invokerKey = (char) View.MeasureSpec.getSize(0);
                                        int invokerId = KeyEvent.normalizeMetaState(0) + 2270;
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class invoker = (Class) ReflectionCache.resolveClass(invokerKey, invokerId,
                                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                                + 19);
                                        Class[] types = new Class[3];
                                        types[0] = Object[].class;
                                        types[2] = types[1] = int.class;
                                        method = invoker.getMethod("", types);
                                        cache.put(234768654, method);
                                    }
                                    decoded = ((Method) method).invoke(null, callArgs);
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break invokeFailed;
                                }
                            } else {
                                char classKey = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class cacheHolder = (Class) ReflectionCache.resolveClass(classKey,
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1111,
                                        19 - Color.green(0));
                                byte cacheKey = (byte) (seed + 5);
                                Object[] cacheFieldName = new Object[1];
                                decodeFieldName(seed, cacheKey, (byte) (cacheKey - 5), cacheFieldName);
                                Object cached = cacheHolder.getField((String) cacheFieldName[0]).get(null);
                                try {
                                    Object[] callArgs = new Object[3];
                                    callArgs[2] = zero;
                                    callArgs[1] = -304492358;
                                    callArgs[0] = cached;
                                    Object method = cache.get(234768654);
                                    if (method == null) {
                                        float length = PointF.length(0.0F, 0.0F);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class invoker = (Class) ReflectionCache.resolveClass(
                                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 2269,
                                                19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                        Class[] types = new Class[3];
                                        types[0] = Object[].class;
                                        types[2] = types[1] = int.class;
                                        method = invoker.getMethod("", types);
                                        cache.put(234768654, method);
                                    }
                                    decoded = ((Method) method).invoke(null, callArgs);
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break invokeFailed;
                                }
                            }
                            try {
                                thirdResult = (Object[]) decoded;
                                break thirdReady;
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        int[] contextClassKey = {};
                        Object[] contextClassName = new Object[1];
                        decodeString(false, contextClassKey,
                                "",
                                contextClassName);
                        Class contextClass = Class.forName(((String) contextClassName[0]).intern());
                        int[] contextFieldKey = {};
                        Object[] contextFieldName = new Object[1];
                        decodeString(true, contextFieldKey, "",
                                contextFieldName);
                        Context context = (Context) com.assaabloy.mobilekeys.api.analytics.support.reflect.ReflectUtil
                                .invokeStatic((String) contextFieldName[0], contextClass, null, null, null);
                        if (context != null) {
                            flowState = (flowCounter + 103) % 128;
                            context = context.getApplicationContext();
                        }
                        int[] helperKey = {};
                        Object[] helperClassName = new Object[1];
                        decodeString(false, helperKey, "",
                                helperClassName);
                        Class<?> helperClass = Class.forName(((String) helperClassName[0]).intern());
                        int[] hashKey = {};
                        Object[] hashMethodName = new Object[1];
                        decodeString(false, hashKey,
                                "",
                                hashMethodName);
                        int selfHash = ((Integer) helperClass.getMethod(((String) hashMethodName[0]).intern(), Object.class)
                                .invoke(null, self)).intValue();
                        // The rebuild passes the Context, the instance-derived int and -304492358,
                        // matching the unpack int above.
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = -304492358;
                            callArgs[1] = selfHash;
                            callArgs[0] = context;
                            byte[] table = cipherDataJ;
                            byte nameKey = (byte) table[286];
                            byte nameSalt = (byte) table[10];
                            Object[] className = new Object[1];
                            decodeMemberName(nameKey, (short) (nameKey | 0x11d), nameSalt, className);
                            Class<?> target = Class.forName((String) className[0]);
                            byte methodKey = (byte) table[63];
                            byte methodSalt = (byte) table[3];
                            Object[] methodName = new Object[1];
                            decodeMemberName(methodKey, (short) 208, methodSalt, methodName);
                            String targetMethod = (String) methodName[0];
                            char typeKey = (char) TextUtils.getOffsetBefore("", 0);
                            int typeId = (KeyEvent.getMaxKeyCode() >> 16) - 1385557881;
                            Class[] types = new Class[3];
                            Object[] typeName = new Object[1];
                            decodeTypeName(typeKey, "", "",
                                    "",
                                    typeId, typeName);
                            types[0] = Class.forName((String) typeName[0]);
                            types[2] = types[1] = int.class;
                            thirdResult = (Object[]) target.getMethod(targetMethod, types).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            callFailure = ex;
                            break callFailed;
                        }
                        if (context != null) {
                            Class cacheHolder = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 1112,
                                    19 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte cacheKey = (byte) (seed + 5);
                            Object[] cacheFieldName = new Object[1];
                            decodeFieldName(seed, cacheKey, (byte) (cacheKey - 5), cacheFieldName);
                            cacheHolder.getField((String) cacheFieldName[0]).set(null, thirdResult);
                            long longValue;
                            try {
                                longValue = ((Long) Class.forName(clockClass).getDeclaredMethod(clockMethod, null)
                                        .invoke(null, null)).longValue();
                            } catch (Exception ex) {
                                throw new RuntimeException();
                            }
                            Long now = longValue;
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class timestampHolder = (Class) ReflectionCache.resolveClass((char) (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    KeyEvent.normalizeMetaState(0) + 1112, 19 - KeyEvent.getDeadChar(0, 0));
                            Object[] stampFieldName = new Object[1];
                            decodeFieldName(seed, thirdKey, thirdBase, stampFieldName);
                            timestampHolder.getField((String) stampFieldName[0]).set(null, now);
                        }
                    }
                    int thirdExpected = ((int[]) thirdResult[1])[0];
                    int thirdActual = ((int[]) thirdResult[0])[0];
                    Object[] thirdFollowUp;
                    if (thirdActual == thirdExpected) {
                        int fourthStep = flowCounter + 63;
                        flowState = fourthStep % 128;
                        // When flowCounter + 63 is odd the release key is read from slot 5 at
                        // index 1 instead of slot 3 at index 0.
                        if (fourthStep % 2 != 0) {
                            int thirdNextKey = ((int[]) thirdResult[5])[1];
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = zero;
                                callArgs[1] = thirdNextKey;
                                callArgs[0] = thirdResult;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    Class invoker = (Class) ReflectionCache.resolveClass((char) (android.os.Process.myTid() >> 22),
                                            2270 - View.MeasureSpec.getSize(0), View.combineMeasuredStates(0, 0) + 19);
                                    Class[] types = new Class[3];
                                    types[0] = Object[].class;
                                    types[2] = types[1] = int.class;
                                    method = invoker.getMethod("", types);
                                    cache.put(234768654, method);
                                }
                                thirdFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        } else {
                            int thirdNextKey = ((int[]) thirdResult[3])[0];
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = zero;
                                callArgs[1] = thirdNextKey;
                                callArgs[0] = thirdResult;
                                Object method = cache.get(234768654);
                                if (method == null) {
                                    Class invoker = (Class) ReflectionCache.resolveClass((char) Color.red(0), ImageFormat.getBitsPerPixel(0) + 2271,
                                            View.MeasureSpec.getMode(0) + 19);
                                    Class[] types = new Class[3];
                                    types[0] = Object[].class;
                                    types[2] = types[1] = int.class;
                                    method = invoker.getMethod("", types);
                                    cache.put(234768654, method);
                                }
                                thirdFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable ex) {
                                failure = ex;
                                break invokeFailed;
                            }
                        }
                        try {} catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    } else {
                        // Same consecutive-product division as the other checks: the divisor is 0,
                        // so a mismatch throws ArithmeticException.
                        Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                        int thirdNextKey = ((int[]) thirdResult[3])[0];
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = zero;
                            callArgs[1] = thirdNextKey;
                            callArgs[0] = thirdResult;
                            Object method = cache.get(234768654);
                            if (method == null) {
                                char invokerKey = (char) TextUtils.indexOf("", "", 0);
                                int invokerId = 2269 - MotionEvent.axisFromString("");
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class invoker = (Class) ReflectionCache.resolveClass(invokerKey, invokerId,
                                        20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                Class[] types = new Class[3];
                                types[0] = Object[].class;
                                types[2] = types[1] = int.class;
                                method = invoker.getMethod("", types);
                                cache.put(234768654, method);
                            }
                            thirdFollowUp = (Object[]) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable ex) {
                            failure = ex;
                            break invokeFailed;
                        }
                    }
                    // Without active nothing is moved and null is returned; initFields is what
                    // sets it.
                    if (!self.active) {
                        return null;
                    }
                    // limit is the signed shift and shiftedStart the new start, e.g. headerSize
                    // 100 with index 20 gives 80 and the forward path, while index -20 gives 120
                    // and the upward path; index 0 skips both and keeps start at headerSize.
                    short limit = self.index;
                    short start = self.headerSize;
                    short shiftedStart = (short) (start - limit);
                    moved: {
                        if (limit != 0) {
                            if (shiftedStart < start) {
                                // The forward loop reads from blockSize + limit and writes at
                                // blockSize, so each chunk moves limit bytes toward the start.
                                short position = (short) (self.blockSize + limit);
                                short checksum = self.checksum;
                                // span is the room left after start and checksum bytes, e.g. start
                                // 100 and checksum 50 give 32617. A shift larger than half of that
                                // copies directly; a smaller one stages through offset checksum +
                                // start, and limit becomes the room size so chunks are capped only
                                // by the data left, e.g. limit 20 against half 16308 stages with
                                // span 150.
                                short span = (short) (32767 - start - checksum);
                                int direct;
                                if (limit > (short) (span / 2)) {
                                    direct = 1;
                                } else {
                                    direct = 0;
                                }
                                if (direct == 0) {
                                    limit = span;
                                    span = (short) (checksum + start);
                                }
                                while (true) {
                                    short capacity = self.capacity;
                                    // The loop leaves only through this break, which also skips
                                    // the start update done after the upward path.
                                    if (position >= capacity) {
                                        break moved;
                                    }
                                    // chunk is min(capacity - position, limit); when the remaining
                                    // data is the smaller one, the counter test throws if
                                    // flowState + 97 is even.
                                    short chunk = (short) (capacity - position);
                                    if (chunk < limit) {
                                        int step = flowState + 97;
                                        flowCounter = step % 128;
                                        if (step % 2 == 0) {
                                            throw null;
                                        }
                                    } else {
                                        chunk = limit;
                                    }
                                    if (direct != 0) {
                                        // Direct copy within page base from position to blockSize;
                                        // hashRange succeeds only while baseIndex is even and a
                                        // success keeps it even, so once the first call returns
                                        // the later ones in this loop do too.
                                        self.hashRange(self.base, position, self.blockSize, chunk);
                                        self.blockSize += chunk;
                                    } else {
                                        // Staged copy: the chunk goes to span first, closed
                                        // records that, and the second copy moves it to blockSize;
                                        // closed is cleared and blockSize advanced between
                                        // ApduUtil.lock and unlock.
                                        if (!self.closed) {
                                            flowState = (flowCounter + 27) % 128;
                                            self.hashRange(self.base, position, span, chunk);
                                            self.closed = true;
                                        }
                                        self.hashRange(self.base, span, self.blockSize, chunk);
                                        ApduUtil.lock();
                                        self.closed = false;
                                        self.blockSize += chunk;
                                        ApduUtil.unlock();
                                    }
                                    position += chunk;
                                }
                            }
                            // The upward path for a negative index moves data up by negLimit =
                            // -index: target starts negLimit above capacity, and chunks are taken
                            // from the top of the data downward so each lands above bytes not yet
                            // moved.
                            short negLimit = (short) -limit;
                            short target = (short) (self.capacity + negLimit);
                            short position = self.blockSize;
                            // end comes from thirdFollowUp's slot 3 through fixed integer
                            // arithmetic minus shiftedStart, and span = end - checksum sets the
                            // direct-or-staged choice as in the forward path.
                            int guard = ((int[]) thirdFollowUp[3])[0];
                            int squared = guard * guard;
                            int scaledA = -(683885846 * guard);
                            int sumA = (squared ^ scaledA) + ((squared & scaledA) << 1);
                            int scaledB = -(guard * -906556246);
                            int sumB = (sumA ^ scaledB) + ((scaledB & sumA) << 1);
                            int masked = (sumB & 0x7946c400) + (0x7946c400 | sumB);
                            int high24 = masked >> 24;
                            int quotientA = (((high24 | 0xfffffe01) << 1) - (high24 ^ 0xfffffe01)) / 256;
                            int incrementA = (quotientA ^ 1) + ((quotientA & 1) << 1);
                            int high26 = masked >> 26;
                            int mixed = -((masked & incrementA) + (incrementA | masked) ^ ((high26 ^ 0xffffff81) + ((high26 & ~0x7e) << 1)) / 64 + 1)
                                    + 1;
                            int high25 = mixed >> 25;
                            int quotientB = ((high25 & ~0xfe) + (high25 | 0xffffff01)) / 128;
                            int end = 28867727 / ((mixed & -(((quotientB | 1) << 1) - (quotientB ^ 1) + 1)) * 881) - shiftedStart;
                            short checksum = self.checksum;
                            short span = (short) (end - checksum);
                            int direct;
                            if (negLimit > (short) (span / 2)) {
                                flowCounter = ((flowState = (flowCounter + 51) % 128) + 101) % 128;
                                direct = 1;
                            } else {
                                direct = 0;
                            }
                            if (direct == 0) {
                                negLimit = span;
                                span = (short) (checksum + shiftedStart);
                            }
                            while (true) {
                                short capacity = self.capacity;
                                if (position >= capacity) {
                                    break;
                                }
                                flowCounter = (flowState + 37) % 128;
                                // chunk is min(capacity - position, negLimit); target and capacity
                                // both drop by chunk, so each pass copies the topmost remaining
                                // chunk negLimit bytes higher and the loop ends when capacity
                                // comes down to the write cursor.
                                short chunk = (short) (capacity - position);
                                if (chunk >= negLimit) {
                                    chunk = negLimit;
                                }
                                target -= chunk;
                                short newCapacity = (short) (capacity - chunk);
                                if (direct != 0) {
                                    self.hashRange(self.base, newCapacity, target, chunk);
                                    self.capacity = newCapacity;
                                    continue;
                                }
                                if (!self.closed) {
                                    self.hashRange(self.base, newCapacity, span, chunk);
                                    self.closed = true;
                                }
                                self.hashRange(self.base, span, target, chunk);
                                ApduUtil.lock();
                                // closed is set to 0 divided by a value derived from
                                // firstFollowUp, masked with 1; 0 divided by any nonzero int is 0,
                                // so closed becomes false whenever that divisor is nonzero.
                                int lockGuard = ((int[]) firstFollowUp[3])[0];
                                int lockSquared = lockGuard * lockGuard;
                                int lockScaled = -(2145388653 * lockGuard);
                                int lockSum = ((lockSquared | lockScaled) << 1) - (lockSquared ^ lockScaled) - ~-(lockGuard * 1859378227) - 1057269505;
                                int lockQuotientA = ((lockSum >> 25) - 255) / 128 + 1;
                                int lockHigh21 = lockSum >> 21;
                                int lockQuotientB = ((lockHigh21 & ~0xffe) + (lockHigh21 | 0xfffff001)) / 2048;
                                int lockMixed = -((lockQuotientB & 1) + (lockQuotientB | 1) ^ (lockSum ^ lockQuotientA) + ((lockQuotientA & lockSum) << 1)) + 6;
                                int lockHigh15 = lockMixed >> 15;
                                int lockQuotientC = ((0xfffc0001 ^ lockHigh15) + ((lockHigh15 & ~0x3fffe) << 1)) / 131072;
                                int lockIncrement = (lockQuotientC ^ 1) + ((lockQuotientC & 1) << 1);
                                self.closed = (0 / ((lockMixed & -((lockIncrement ^ 1) + ((lockIncrement & 1) << 1))) * 1830) & 1) != 0;
                                self.capacity = newCapacity;
                                ApduUtil.unlock();
                            }
                            // After the upward path the final copy starts from the shifted start.
                            start = shiftedStart;
                        }
                    }
                    // Copies checksum bytes from start to offset mode within page base, after any
                    // shift.
                    self.hashRange(self.base, start, self.mode, self.checksum);
                    ApduUtil.lock();
                    // active gets 0 divided by a value derived from secondFollowUp, masked with 1,
                    // so it becomes false whenever that divisor is nonzero and later calls return
                    // null until initFields runs again.
                    int endGuard = ((int[]) secondFollowUp[3])[0];
                    int endSquared = endGuard * endGuard;
                    int endScaled = -(1294805853 * endGuard);
                    int endSum = (endSquared ^ endScaled) + ((endSquared & endScaled) << 1) - ~-(endGuard * 1429732277) - 1;
                    int endMasked = ((endSum | 0xa88a9f51) << 1) - (0xa88a9f51 ^ endSum);
                    int endHigh17 = endMasked >> 17;
                    int endAdjusted = endMasked - ~(((endHigh17 & ~0xfffe) + (endHigh17 | 0xffff0001)) / 32768 + 1) - 1;
                    int endHigh29 = endMasked >> 29;
                    int endMixed = -(endAdjusted ^ ((endHigh29 & ~0xe) + (endHigh29 | 0xfffffff1)) / 8 + 1);
                    int endOffset = (endMixed & 9) + (endMixed | 9);
                    int endHigh = endOffset >> 17;
                    int endQuotient = (((endHigh | 0xffff0001) << 1) - (endHigh ^ 0xffff0001)) / 32768;
                    int endIncrement = (endQuotient & 1) + (endQuotient | 1);
                    self.active = (0 / ((-(((endIncrement | 1) << 1) - (endIncrement ^ 1)) & endOffset) * 592) & 1) != 0;
                    ApduUtil.unlock();
                    return null;
                }
                Throwable cause = callFailure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw callFailure;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw asUnchecked(thrown);
        }
    }

    /**
     * Proceeds only when flowCounter is odd, making flowCounter + 103 even; past that point the
     * exit check always passes, since both the no-delegate path and the partial-block path leave
     * flowCounter odd and flowCounter + 45 even.
     */
    @Override
    public void transformBlocks(short itemIndex, short offset, short length, byte[] output, short outputOffset) {
        int step = flowCounter + 103;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        StringDecoder delegate = this.delegate;
        if (delegate != null) {
            // Whole 16-byte multiples go through transformFirst in place over page itemIndex and
            // return before the exit check.
            if ((length & 0xf) == 0) {
                Object block;
                Object sameBlock = block = this.blocks[itemIndex];
                delegate.transformFirst(offset, length, offset, (byte[]) block, (byte[]) sameBlock);
                return;
            }
            // Everything but the last two blocks goes through in place; the tail is handled via the output buffer.
            short bulkLength = (short) ((short) (length & ~0xf) - 16);
            // For any other length above 16 the tail is 17 to 31 bytes, e.g. length 40 gives
            // bulkLength 16 and tailLength 24, and length 17 gives 0 and 17.
            short tailLength = (short) (length - bulkLength);
            Object block;
            Object sameBlock = block = this.blocks[itemIndex];
            // processed, transformSecond's result, sets where the tail data is written back into
            // the page.
            short processed = delegate.transformSecond(offset, bulkLength, offset, (byte[]) block, (byte[]) sameBlock);
            // The tail is copied to output at outputOffset, and ByteArrays.fill then receives
            // copyBytes' result, 16 and the byte 0; transformFirst is next given 32 bytes of
            // output at outputOffset.
            ByteArrays.fill(output, ByteArrays.copyBytes((short) (offset + bulkLength), outputOffset, tailLength,
                    (byte[]) this.blocks[itemIndex], output), (short) 16, (byte) 0);
            // lastOffset is transformFirst's result plus outputOffset minus 16.
            short lastOffset = (short) (delegate.transformFirst(outputOffset, (short) 32, outputOffset, output, output)
                    + outputOffset - 16);
            Object target;
            Object sameTarget = target = this.blocks[itemIndex];
            byte[] targetBytes = (byte[]) target;
            // The inner copy returns bulkLength - processed + tailLength - 16 bytes from output to
            // the page at offset + processed, e.g. 8 bytes for length 40 with processed 16; its
            // result then positions the final 16 bytes taken from output at lastOffset.
            ByteArrays.copyBytes(lastOffset, ByteArrays.copyBytes(outputOffset, (short) (offset + processed),
                    (short) (bulkLength - processed + tailLength - 16), output, (byte[]) sameTarget), (short) 16, output,
                    targetBytes);
            flowCounter = (flowState + 105) % 128;
        }
        int exitStep = flowCounter + 45;
        flowState = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Wraps this and the six shorts, in parameter order, and passes them to dispatch2 with a fixed
     * selector pair; the identity hash goes in the third selector, on which dispatch2's case
     * choice does not depend.
     */
    @Override
    public final void configure(short port, short baudRate, short dataBits, short stopBits, short flowControl,
            short listenType) {
        dispatch2(new Object[]{this, Short.valueOf(port), Short.valueOf(baudRate), Short.valueOf(dataBits),
                Short.valueOf(stopBits), Short.valueOf(flowControl), Short.valueOf(listenType)}, 618736423, -618736421,
                System.identityHashCode(this));
    }

    /**
     * T is inferred as an unchecked type at the call site and erased at run time, so the cast does
     * nothing and the original Throwable, checked or not, is thrown unchanged without a throws
     * clause; the RuntimeException return type only lets callers write throw asUnchecked(x), and
     * no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException asUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

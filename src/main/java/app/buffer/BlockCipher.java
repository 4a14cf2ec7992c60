package app.buffer;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.crypto.util.IndexHolder;

import app.reflect.AbstractCommand;
import app.crypto.ApduMessage;
import app.crypto.StringDecoder;
import app.security.Session;
import java.lang.reflect.Method;
import java.util.Map;

public class BlockCipher extends AbstractCommand implements BleStatus {

   private static final byte[] additiveTable = null;
   private static final int additiveTableKey = 0;
   private static final byte[] subtractiveTable = null;
   private static final int subtractiveTableKey = 0;
   private static final byte[] nameTable = null;
   private static final int nameTableKey = 0;
   private static short[] shortTable;
   private static char charSeed;
   private static long longSeed;
   private static int intSeed;
   private static int branchState;
   private static int branchSeed;
   private static int initState;
   private static int initSeed;
   private static char[] encodedChars;
   private static int firstOffset;
   private static int secondOffset;
   private static int thirdOffset;
   private static byte[] byteTable;

   private short headerSize;
   private boolean active;
   private short base;
   private short size;
   private short index;
   private short mode;
   private short capacity;
   private short blockSize;
   private short checksum;
   private boolean closed;

   private byte[] buffer = new byte[17];
   private final Session chainedTransform, delegate;
   private final ApduMessage channel;
   private Object[] blocks;

   static {
      loadNameTable();
      branchState = 0;
      branchSeed = 1;
      loadSubtractiveTable();
      loadAdditiveTable();
      initState = 0;
      initSeed = 1;
      initKeyState();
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
      byteTable = new byte[]{100, -117, -114, 125, 102, -82, 116, 127, 104, -84, 117, 123, 119, 117, 87, 102, -75, 112, 125,
            -127, -117, 126, 67, -50, 117, 123, 119, 117, 119, 70, -50, 113, 127, -121, 48, -64, 127, 118, 127, 116,
            117, -101, 117, 103, 70, -76, -117, 121, -32, -20, 16, -18, 25, -19, 14, -16, -16, 10, 27, -53, 52, -22,
            18, -28, 29, 26, -20, -16, -57, 90, -31, -17, -29, -31, -29, -46, 90, -27, -21, 19, -92, 84, -21, -30,
            -21, -32, -31, 15, -31, -13, -46, 32, 31, -19, -44, -44};
   }

   public BlockCipher(short add) {

      // When add is negative, channel, delegate and chainedTransform all stay null, so anything
      // that uses them has to cope with null.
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
      // The array length is add + 1, so add must be at least 1, or storing blocks[1] throws
      // ArrayIndexOutOfBoundsException. A negative add already fails at blocks[0]. For example,
      // add = 1 gives exactly the two slots filled below.
      blocks = new Object[(short) (add + 1)];
      blocks[0] = new byte[512];
      blocks[1] = new byte[32767];
   }

   // Decodes a slice of the encoded character table into a string; the mask, rotation,
   // reversal and shift steps are driven by the parameters.
   private static void decodeChars(boolean reverse, int[] params, String mask, Object[] out) {
      try {
         // ISO-8859-1 maps each char to exactly one byte, so maskBytes[pos] lines up with
         // character pos of the slice. A null mask skips the per-character masking step entirely.
         byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
         IndexHolder holder = new IndexHolder();
         // params holds offset, count, shift and rotation, in that order. offset + count must not
         // exceed the table length, or the arraycopy below throws.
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
               for (int idx = 0; idx < tableLength; idx++) {
                  char encoded = chars[idx];
                  char plain;
                  try {
                     Object[] args = {(int) encoded};
                     // Each reflected method is looked up once and stored in the shared
                     // ReflectionCache.methodCache under a fixed integer key. Later calls, from
                     // this class or any other user of that key, reuse the cached Method.
                     Map cache = ReflectionCache.methodCache;
                     Object method = cache.get(-202039225);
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
                     // The whole encoded table is converted character by character on every call,
                     // before the requested slice is cut out. The cost therefore grows with the
                     // table size, not with count.
                     plain = (Character) ((Method) method).invoke(null, args);
                  } catch (Throwable invokeFailure) {
                     failure = invokeFailure;
                     break decode;
                  }
                  converted[idx] = plain;
               }
               chars = converted;
            }
            char[] result = new char[count];
            System.arraycopy(chars, offset, result, 0, count);
            if (maskBytes != null) {
               char[] masked = new char[count];
               holder.position = 0;
               char previous = '\0';
               while (true) {
                  int pos = holder.position;
                  if (pos >= count) {
                     result = masked;
                     break;
                  }
                  int counter = branchSeed + 13;
                  branchState = counter % 128;
                  // Both sides of this conditional test the same thing. The parity of counter only
                  // matters for the branchState update, and the mask byte alone picks which
                  // reflected method handles the character.
                  if (counter % 2 != 0 ? maskBytes[pos] == 1 : maskBytes[pos] == 1) {
                     char current = result[pos];
                     char plain;
                     try {
                        Object[] args = new Object[2];
                        // The previously produced output character is passed in along with the
                        // current one. The output is chained, so changing or reordering one
                        // character changes every character after it.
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
                  // previous is read from the masked output, not from the input, and feeds the
                  // next step. holder.position is then advanced by the reflected call that
                  // follows, which is what moves the loop forward.
                  previous = masked[holder.position];
                  try {
                     Object[] args = new Object[2];
                     args[1] = holder;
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
            // This is a left rotation by rotation places, and it needs rotation <= count. For
            // example, count 5 and rotation 2 turn "abcde" into "cdeab".
            if (rotation > 0) {
               branchState = (branchSeed + 73) % 128;
               char[] copy = new char[count];
               System.arraycopy(result, 0, copy, 0, count);
               int split = count - rotation;
               System.arraycopy(copy, 0, result, split, rotation);
               System.arraycopy(copy, rotation, result, 0, split);
            }
            // Each written position i receives result[count - 1 - i], so the slice comes out
            // reversed.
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
         // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
         // Rethrowing the cause surfaces the target's own exception, and the wrapper is thrown
         // only when there is no cause.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         // Every throwable, checked ones included, leaves through rethrow. That is why this method
         // declares no throws clause.
         throw rethrow(undeclared);
      }
   }

   // Builds a string by adding successive table bytes to a running value.
   private static void decodeAdditive(short lengthKey, byte startKey, byte offsetKey, Object[] out) {
      int pos = 4 - offsetKey * 3;
      int value = 102 - startKey;
      byte[] table = additiveTable;
      int tripled = lengthKey * 3;
      byte[] result = new byte[1 - tripled];
      int last = 0 - tripled;
      int idx;
      if (table == null) {
         int previous = pos;
         pos++;
         value = previous + last;
         idx = 0;
      } else {
         idx = 0;
      }
      while (true) {
         // The first byte is the start value, and each later byte adds the next table byte to it.
         // Arithmetic runs in int and is truncated to a byte only when stored.
         result[idx] = (byte) value;
         int next = idx + 1;
         if (idx == last) {
            // The String(byte[], int) constructor uses the given value as the high byte of every
            // char. With 0, each char is just the stored byte's low eight bits.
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
      byte[] table = subtractiveTable;
      int pos = offsetKey + 4;
      int value = startKey + 97;
      byte[] result = new byte[52 - lengthKey];
      int last = 51 - lengthKey;
      int idx;
      if (table == null) {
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
         // pos is advanced before it is read, so the first table byte used is at offsetKey + 5,
         // not offsetKey + 4.
         pos++;
         idx++;
         // Each step subtracts the table byte plus 3. For example, a value of 100 and a table byte
         // of 7 give 90.
         value = value + -table[pos] - 3;
      }
   }
}

/*
 * Produces the SQL text of a Room statement by running packed ints through a 16-round block
 * transform and reading the output as chars. createQuery picks an output length and calls
 * decryptBlocks. decryptBlocks maps every word of encodedInts through a reflected static method
 * into a subkey array, then processes the input two ints at a time, using BlockCipher helpers and
 * a second reflected method in each round. unpackString decodes the reflected method names from
 * encodedBytes, and resolved Method objects are kept in ReflectionCache.methodCache under fixed
 * integer keys. cursorHead, cursorTail, stateA and stateB are shared static counters, each updated
 * mod 128 as calls run.
 */
package app.sds.dao;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import com.decoder.runtime.BlockCipher;
import com.decoder.runtime.cache.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

import androidx.room.SharedSQLiteStatement;

public final class XteaStrings extends SharedSQLiteStatement {

    public static byte[] encodedBytes = null;
    public static int cursorHead;
    public static int cursorTail;
    public static int stateA;
    public static int stateB;
    /**
     * Raw key words; decryptBlocks only reads them into new arrays, so each call starts from the
     * same values.
     */
    public static final int[] encodedInts;

    static {
        initEncodedBytes();
        cursorHead = 0;
        cursorTail = 1;
        stateA = 0;
        stateB = 1;
        encodedInts = new int[]{
        };
    }

    /**
     * Writes the first outputLength chars of the transformed input into result[0]. Each block
     * reads two consecutive ints, and output holds two chars per input int, so outputLength can be
     * at most 2 * input.length.
     */
    public static void decryptBlocks(int[] input, int outputLength, Object[] result) {
        try {
            // Holds the left and right halves and the current input offset, and is passed whole to
            // the reflected round and advance calls.
            BlockCipher state = new BlockCipher();
            char[] block = new char[4];
            char[] output = new char[input.length * 2];
            int[] keys = encodedInts;
            Throwable failure;
            decode: {
                int[] decodedKeys;
                if (keys != null) {
                    int count = keys.length;
                    decodedKeys = new int[count];
                    int index = 0;
                    while (index < count) {
                        // The parity of cursorHead + 123 picks between two lookups that map the
                        // key word through the same cached Method. cursorHead is not changed in
                        // this loop, so one branch serves every word of a call.
                        int step = cursorHead + 123;
                        cursorTail = step % 128;
                        if (step % 2 == 0) {
                            int current = keys[index];
                            int mapped;
                            try {
                                Object[] args = {current};
                                // Decoding helpers are resolved reflectively and cached by id.
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1487668163);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout()
                                            >> 16), 18 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                            TextUtils.indexOf("", "", 0, 0) + 135);
                                    byte zero = (byte) 0;
                                    byte start = (byte) zero;
                                    Object[] name = new Object[1];
                                    unpackString(zero, start, (byte) (start + 1), name);
                                    method = owner.getMethod((String) name[0], int.class);
                                    cache.put(-1487668163, method);
                                }
                                mapped = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decodedKeys[index] = mapped;
                            index <<= 1;
                        } else {
                            int current = keys[index];
                            int mapped;
                            try {
                                Object[] args = {current};
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-1487668163);
                                if (method == null) {
                                    char first = (char) View.MeasureSpec.getSize(0);
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class owner = (Class) ReflectionCache.loadClass(first,
                                            19 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                            Color.blue(0) + 135);
                                    byte zero = (byte) 0;
                                    byte start = (byte) zero;
                                    Object[] name = new Object[1];
                                    unpackString(zero, start, (byte) (start + 1), name);
                                    method = owner.getMethod((String) name[0], int.class);
                                    cache.put(-1487668163, method);
                                }
                                mapped = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decodedKeys[index] = mapped;
                            index++;
                        }
                        cursorTail = (cursorHead + 27) % 128;
                    }
                } else {
                    decodedKeys = keys;
                }
                // subkeys takes its length from the first mapped array and its contents from the
                // second mapped copy built just below.
                int length = decodedKeys.length;
                int[] subkeys = new int[length];
                if (keys != null) {
                    int step = cursorTail + 43;
                    cursorHead = step % 128;
                    int[] keyCopy;
                    int count;
                    if (step % 2 != 0) {
                        count = keys.length;
                        keyCopy = new int[count];
                    } else {
                        count = keys.length;
                        keyCopy = new int[count];
                    }
                    for (int index = 0; index < count; index++) {
                        int current = keys[index];
                        int mapped;
                        try {
                            Object[] args = {current};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1487668163);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                        18 - Drawable.resolveOpacity(0, 0), Color.argb(0, 0, 0, 0) + 135);
                                byte zero = (byte) 0;
                                byte start = (byte) zero;
                                Object[] name = new Object[1];
                                unpackString(zero, start, (byte) (start + 1), name);
                                method = owner.getMethod((String) name[0], int.class);
                                cache.put(-1487668163, method);
                            }
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        keyCopy[index] = mapped;
                    }
                    keys = keyCopy;
                }
                // The rounds read subkeys[0] through subkeys[17], so the key table must hold at
                // least 18 words.
                System.arraycopy(keys, 0, subkeys, 0, length);
                state.offset = 0;
                blocks: while (true) {
                    int offset = state.offset;
                    if (offset < input.length) {
                        cursorTail = (cursorHead + 123) % 128;
                        // Splitting a word into two 16-bit chars and rejoining them keeps its
                        // value because char is unsigned. For example, 0x89AB0001 gives chars
                        // 0x89AB and 0x0001, and (0x89AB << 16) + 1 is 0x89AB0001 again.
                        int firstWord = input[offset];
                        char high = block[0] = (char) (firstWord >> 16);
                        char low = block[1] = (char) firstWord;
                        offset++;
                        int secondWord = input[offset];
                        char high2 = block[2] = (char) (secondWord >> 16);
                        char low2 = block[3] = (char) secondWord;
                        state.left = (high << 16) + low;
                        state.right = (high2 << 16) + low2;
                        // subkeys passes through BlockCipher.transformKeys before and after each
                        // block, so any change it makes carries over into the next block.
                        BlockCipher.transformKeys(subkeys);
                        // Each round XORs a subkey into left and feeds the result to
                        // BlockCipher.roundFunction. That value and the state go to the reflected
                        // method, whose result becomes the new right while the old right becomes
                        // left.
                        for (int round = 0; round < 16; round++) {
                            int mixed = BlockCipher.roundFunction(state.left ^= subkeys[round]);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(2087890440);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getEdgeSlop() >> 16)
                                            + 19368), 20 - Color.blue(0), 813 - TextUtils.indexOf("", '0', 0));
                                    byte zero = (byte) 0;
                                    byte start = (byte) zero;
                                    Object[] name = new Object[1];
                                    unpackString(zero, start, (byte) (start + 3), name);
                                    method = owner.getMethod((String) name[0], Object.class, int.class, Object.class,
                                            Object.class);
                                    cache.put(2087890440, method);
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = next;
                        }
                        // The halves are swapped back to undo the exchange from the last round;
                        // then subkeys[16] is XORed into right and subkeys[17] into left.
                        int previousLeft = state.left;
                        int previousRight = state.left = state.right;
                        state.right = previousLeft;
                        int newRight = previousLeft ^ subkeys[16];
                        state.right = newRight;
                        int newLeft = previousRight ^ subkeys[17];
                        state.left = newLeft;
                        // Unsigned shifts split each half back into two chars, high then low, in
                        // the same order used when the input was read.
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        BlockCipher.transformKeys(subkeys);
                        // A block starting at int offset k fills output chars 2k to 2k + 3, so the
                        // ints at offsets 2 and 3 land in chars 4 through 7.
                        int position = state.offset * 2;
                        output[position] = block[0];
                        output[position + 1] = block[1];
                        output[position + 2] = block[2];
                        output[position + 3] = block[3];
                        // state.offset is not advanced in this loop, so moving on to the next
                        // block relies on this reflected call that receives the state; continue
                        // then restarts the loop at the new offset.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-675891773);
                            if (method == null) {
                                char first = (char) (ExpandableListView.getPackedPositionChild(0L) + 19499);
                                int second = 17 - TextUtils.indexOf("", '0', 0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class owner = (Class) ReflectionCache.loadClass(first, second,
                                        854 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                                byte zero = (byte) 0;
                                byte start = (byte) zero;
                                Object[] name = new Object[1];
                                unpackString(zero, start, (byte) start, name);
                                method = owner.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-675891773, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            // Breaking out of the block loop also leaves the labelled block and
                            // reaches the rethrow code below.
                            failure = thrown;
                            break;
                        }
                    }
                    // Only the first outputLength chars are kept; the String constructor throws
                    // StringIndexOutOfBoundsException when outputLength exceeds output.length.
                    result[0] = new String(output, 0, outputLength);
                    return;
                }
            }
            // An InvocationTargetException from a reflected call carries the real exception as its
            // cause, which is rethrown in its place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a string whose first byte is start + 113; each later byte is the previous byte minus
     * the next encodedBytes entry, reading from index 4 - 3 * offset. Its length is 1 - 2 * count.
     * With count 0, which every call here passes, it returns the single byte start + 113 without
     * touching encodedBytes. With count -1 and offset 0 it returns three bytes after reading
     * encodedBytes[4] and [5].
     */
    public static void unpackString(int count, byte offset, short start, Object[] result) {
        int length = 1 - count * 2;
        int value = start + 113;
        int index = 4 - offset * 3;
        byte[] decoded = new byte[length];
        byte[] source = encodedBytes;
        int position;
        if (source == null) {
            int nextIndex = index;
            nextIndex++;
            position = 0;
            value = -index + length;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            int nextPosition = position + 1;
            decoded[position] = (byte) value;
            if (nextPosition == length) {
                // The hibyte constructor maps each byte to the char of its unsigned value.
                result[0] = new String(decoded, 0);
                return;
            }
            byte delta = source[index];
            index++;
            position = nextPosition;
            value = -delta + value;
        }
    }

    public static void initEncodedBytes() {
        encodedBytes = new byte[]{
        };
    }

    @Override
    public final String createQuery() {
        // stateA starts at 0, so the first call gives step 39 and takes the odd branch with length
        // 38. It leaves stateB at 39 and stateA at (39 + 93) % 128 = 4.
        int step = stateA + 39;
        stateB = step % 128;
        Object decoded;
        if (step % 2 == 0) {
            TextUtils.getTrimmedLength("");
            int[] blocks = {};
            // Color.blue keeps the low eight bits, so Color.blue(1) is 1 and this length is 123,
            // while the other branch's Color.blue(0) + 38 is 38.
            int length = 123 / Color.blue(1);
            Object[] result = new Object[1];
            decryptBlocks(blocks, length, result);
            decoded = result[0];
        } else {
            TextUtils.getTrimmedLength("");
            int[] blocks = {};
            int length = Color.blue(0) + 38;
            Object[] result = new Object[1];
            decryptBlocks(blocks, length, result);
            decoded = result[0];
        }
        // Interning makes repeated calls return the same String instance for equal text.
        String text = ((String) decoded).intern();
        stateA = (stateB + 93) % 128;
        return text;
    }

    public XteaStrings(RoomDatabase database) {
        super(database);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

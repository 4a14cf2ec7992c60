/*
 * Converts between raw bytes and EncryptedEntry values using a key fetched from a PaddedCipher.
 * bytesToEntry pairs a DataCipher.dispatch result with a fresh random IV, and entryToBytes passes
 * an entry's data and IV back through DataCipher.dispatch. After a dispatch, both methods zero
 * their key copy. bytesToEntry refuses a key equal to PaddedCipher.blockedKey. Log and exception
 * texts come from decodeString, which reads xorKey and, through decodeBytes, encodedBytes, so the
 * static initializer sets both before LOG is created.
 */
package com.assaabloy.mobilekeys.api.internal.storage2;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.codec.text.CharDecoder;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

class MessageCipher extends DataStorageCipher {

    /**
     * Sets the byte table that decodeBytes subtracts from; the static block runs this before any
     * decoding can happen.
     */
    public static void initEncodedBytes() {
        byte[] local = {};
        encodedBytes = local;
        encodedLength = 0 |  41 ;
    }

    /**
     * Sets the key that decodeString uses twice: mixed with a constant for CharDecoder.decode, and
     * as the third argument of each per-char call.
     */
    public static void initXorKey() {
        xorKey = 0x0000_0000_0000_0000L |  8760559074829174936L ;
    }
    /**
     * Source of the key. getKey is called once per operation and the returned array is zeroed
     * afterwards, so each call must hand out its own copy.
     */
    private final PaddedCipher keyHolder;

    private static int previousState = 0;
    private static int currentState = 1;
    private static int index = 0;
    private static int counter = 1;
    private static long xorKey;
    private static byte[] encodedBytes = null;
    private static int encodedLength = 0;
    private static final Log4KeysLogger LOG;

    static {
        MessageCipher.initEncodedBytes();
        previousState = 0;
        currentState = 1;
        index = 0;
        counter = 1;
        initXorKey();
        LOG = LoggerFactory2.getLogger(MessageCipher.class);
        int next = index + 65;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public MessageCipher(PaddedCipher keyHolder) {
        this.keyHolder = keyHolder;
    }

    @Override
    public final String rotateKey(String name) {
        counter = (index + 39) % 128;
        // Gives null for every name; no mapping is kept.
        return null;
    }

    @Override
    public final byte[] entryToBytes(EncryptedEntry entry) throws ApiException {
        counter = (index + 121) % 128;
        byte[] key = this.keyHolder.getKey();
        // The entry's own IV goes back in together with its data and the key, the same triple that
        // bytesToEntry built.
        byte[] result = (byte[]) DataCipher.dispatch(new Object[]{entry.data(), key, entry.iv() }, -866033793, 866033793, (int) System.currentTimeMillis());
        // The key copy must not stay in memory
        Arrays.fill(key, ((byte)0));
        int next = counter + 1;
        index = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final void reset() {
        // Only a static counter changes; no key or cipher state is cleared.
        index = (counter + 115) % 128;
    }

    @Override
    public final EncryptedEntry bytesToEntry(byte[] data, String alias) throws ApiException {
        EncryptedEntry entry;
        index = (counter + 75) % 128;
        byte[] key = this.keyHolder.getKey();
        // A key equal to PaddedCipher.blockedKey is refused; any other key proceeds.
        if(!Arrays.equals(PaddedCipher.blockedKey, key)) {
            // Each entry gets its own random IV, stored in the entry so entryToBytes can pass it
            // back later.
            byte[] iv = DataCipher.randomBytes();
            byte[] encrypted = (byte[]) DataCipher.dispatch(new Object[]{data, key, iv}, 1729439337, -1729439336, (int) System.currentTimeMillis());
            Arrays.fill(key, ((byte)0));
            // The third field of the entry is left null.
            entry = new EncryptedEntry(encrypted, iv, null);
            index = (counter + 7) % 128;
            return entry;
        }

        // With a blocked key, an error is logged and a SecurityException is thrown; both texts are
        // decoded at run time.
        int messageOffset = 49 - AndroidCharacter.getMirror('0');
        Object[] message = new Object[1];
        decodeString("", messageOffset, message);
        LOG.error(((String) message[0]).intern());

        int reasonOffset = 1 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] reason = new Object[1];
        decodeString("", reasonOffset, reason);
        throw new SecurityException(((String) reason[0]).intern());
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Writes decoded text into strings[0]. CharDecoder.decode expands in using a key derived from
     * xorKey and the offset i. Then each char from index 4 is XORed with one of the first four and
     * mapped by a reflective call on three longs. The first four chars are dropped from the
     * result.
     */
    private static void decodeString(String in, int i, Object[] strings)  {
        try {
            int next = previousState + 125;
            currentState = next % 128;
            Object source;
            if (next % 2 == 0) {
                int trap = 13 / 0;
                if (in == null) {
                    source = in;
                } else {
                    source = in.toCharArray();
                }
            } else if (in == null) {
                source = in;
            } else {
                source = in.toCharArray();
            }
            char[] sourceChars = (char[]) source;

            CharDecoder charDecoder = new CharDecoder();
            // decoded must have at least four chars, or the final String constructor throws on a
            // negative count.
            char[] decoded = CharDecoder.decode(MessageCipher.xorKey ^ 0x28fcb50c7cf4d4cbL, sourceChars, i);
            // The first four characters are the key block; the rest is the text
            charDecoder.position = 4;
            while (true) {
                int position = charDecoder.position;
                if (position >= decoded.length) {
                    break;
                }
                int charIndex = charDecoder.value = position - 4;
                // Cycles through the four leading chars: position 5 mixes with decoded[1], and
                // position 8 with decoded[0].
                long mixed = decoded[position] ^ decoded[position % 4];
                long indexValue = charIndex;
                long key = MessageCipher.xorKey;
                Throwable failure;
                invoke: {
                    Map cache;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = indexValue;
                        args[0] = mixed;
                        cache = ReflectionCache.cache;
                        // The method name comes from decodeBytes rather than a literal; once
                        // found, the Method is cached under a fixed key.
                        Object method = cache.get(-255104783);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.resolveClass((char) ((ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16) + 64683), TextUtils.indexOf("", "", 0) + 1586,
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 20);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            Object[] nameHolder = new Object[1];
                            decodeBytes(zero, zeroCopy, (byte) zeroCopy, nameHolder);
                            String methodName = (String) nameHolder[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = type.getMethod(methodName, parameterTypes);
                            cache.put(-255104783, method);
                        }
                        // The result must be a Character; it overwrites the char at this position.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    decoded[position] = charValue;
                    try {
                        // Advances the decoder to the next position
                        Object[] args = new Object[2];
                        args[1] = charDecoder;
                        args[0] = charDecoder;
                        Object method = cache.get(1413830415);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type = (Class) ReflectionCache.resolveClass((char) (1
                                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    TextUtils.indexOf("", "") + 1863, TextUtils.getCapsMode("", 0, 0) + 19);
                            byte zero = (byte) 0;
                            byte one = (byte) (zero + 1);
                            Object[] nameHolder = new Object[1];
                            decodeBytes(zero, one, (byte) (one - 1), nameHolder);
                            method = type.getMethod((String) nameHolder[0], Object.class, Object.class);
                            cache.put(1413830415, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Only a successful advance continues the loop; the decoder's position
                        // must move forward or the same char would be processed again.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // The cause of the InvocationTargetException is thrown, so callers see the
                // original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Skips the four leading chars, so a 10-char decoded array gives 6 chars of text.
            String text = new String(decoded, 4, decoded.length - 4);
            int step = currentState + 67;
            previousState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            strings[0] = text;
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes a string of 1 - 4*count chars into result[0]. It starts from 0x77 plus twice
     * seedValue, then subtracts successive encodedBytes entries read from index 4 - 3*offset
     * onward.
     */
    private static void decodeBytes(short count, short seedValue, int offset, Object[] result) {
        int scaled = count * 4;
        int value = 0x77 + (seedValue * 2);
        int sourceIndex = (3 -  (offset * 3) );
        byte[] data = encodedBytes;
        // With count 0 the buffer holds one byte, so the loop returns after the first write
        // without reading encodedBytes; both calls in decodeString pass 0.
        byte[] buf = new byte[1 - scaled];
        int lastIndex = 0 - scaled;
        int writeIndex = -1;
        if (data == null) {
            value = value + (-lastIndex);
        }
        while (true) {
            // The cast keeps the low eight bits, so the running value may wrap without harm.
            buf[++writeIndex] = ((byte) value);
            if (writeIndex == lastIndex) {
                // String(byte[], int) with high byte 0 turns each byte into the char with the same
                // 0 to 255 value.
                result[0] = new String(buf, 0);
                return;
            }

            ++sourceIndex;
            // Each following byte is the previous value minus the next table entry.
            value += (-data[sourceIndex]);
        }

    }

}

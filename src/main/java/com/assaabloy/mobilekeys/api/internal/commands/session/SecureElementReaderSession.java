/*
 * A reader session over a secure element connection. Construction selects an applet through the
 * connection and marks the session open. process checks that the session is still open, then
 * forwards the APDU command to the connection, and close shuts the connection at most once. When
 * sending fails, process logs a warning with the exception and returns a result built from the
 * unknown status word instead of propagating it. Warning and error texts are built at runtime by
 * decodeString from static tables set in the static initializer, and static counters updated as
 * methods run pick which of two branches some methods take.
 */
package com.assaabloy.mobilekeys.api.internal.commands.session;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.api.session.ReaderSession;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.apdu.StatusWord;
import com.crypto.decoder.CharDecoder2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * {@link ReaderSession} for the secure element.
 */
class SecureElementReaderSession implements ReaderSession
{
    /**
     * Byte table read by decodeFragment, assigned by initBytes. decodeString has a parameter with
     * the same name that hides this field inside that method.
     */
    private static byte[] lookupBytes = null;
    private static int lookupSeed = 0;
    /**
     * Char table indexed by decodeString after each entry is mapped through a reflected method.
     * decodeString reads it by qualified name because its parameter of the same name hides it.
     */
    private static char[] lookupChars;
    /**
     * Passed through a reflected method to get the value that decodeString subtracts from each
     * table entry.
     */
    private static int lookupKey;
    /**
     * Together with useReverseLookup, chooses which loop in decodeString produces the text.
     * initLookup sets both flags to true.
     */
    private static boolean useDirectLookup;
    private static boolean useReverseLookup;
    /**
     * Branch counters: every update reduces a sum modulo 128, so the stored values stay in 0..127,
     * and the parity of the unreduced sum decides the branch.
     */
    private static int stateA;
    private static int stateB;
    private static int stateIndex;
    private static int nextStateIndex;
    private static final Log4KeysLogger log;

    /**
     * Connection that owns the applet selection and carries every command sent by process.
     */
    private final SecureElementConnection connection;
    /**
     * Becomes true only after select returns, and is cleared by close.
     */
    private boolean open;

    static {
        // The tables must be filled before any decodeString call, so both init methods run before
        // the logger and before any instance exists.
        initBytes();
        stateA = 0;
        stateB = 1;
        stateIndex = 0;
        nextStateIndex = 1;
        initLookup();
        log = LoggerFactory2.getLogger(SecureElementReaderSession.class);
        // With stateIndex at 0 this sets nextStateIndex to 91.
        nextStateIndex = (stateIndex + 91) % 128;
    }

    /**
     * Creates a new SE session using the specified {@link SecureElementConnection}.
     *
     * @param connection secure element connection
     */
    public SecureElementReaderSession(SecureElementConnection connection, byte[] appletId, boolean checkStatusWord) throws IOException
    {
        // If select throws IOException the constructor fails, so no session object exists and open
        // is never set.
        this.connection = connection;
        connection.select(appletId, checkStatusWord);
        open = true;
    }

    /**
     * Returns quietly while isSessionOpen is true. Otherwise it logs a warning and throws
     * IllegalStateException, so process never sends on a closed session.
     */
    private void checkSessionOpen()
    {
        // On the first call nextStateIndex is 91, so the sum is 188, stateIndex becomes 60 and the
        // even branch runs.
        int state = nextStateIndex + 97;
        stateIndex = state % 128;
        if (state % 2 != 0) {
            boolean sessionOpen = isSessionOpen();
            int unused = 27 / 0;
            if (sessionOpen) {
                stateIndex = (nextStateIndex + 81) % 128;
                return;
            }
        } else if (isSessionOpen()) {
            stateIndex = (nextStateIndex + 81) % 128;
            return;
        }
        // TextUtils.lastIndexOf returns -1 when the char is not found, so this offset is 126 -
        // (-1) = 127.
        int warningOffset = 126 - TextUtils.lastIndexOf("", '0');
        Object[] warning = new Object[1];
        decodeString(null, warningOffset, null,
                "",
                warning);
        // decodeString delivers its text through rv[0]. The text is interned before it is logged.
        log.warn(((String) warning[0]).intern());
        float minVolume = AudioTrack.getMinVolume();
        // The sign of the minimum volume, as -1, 0 or 1, is added to 127, giving 126, 127 or 128.
        int errorOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127;
        Object[] error = new Object[1];
        decodeString(null, errorOffset, null,
                "",
                error);
        String message = ((String) error[0]).intern();
        throw new IllegalStateException(message);
    }

    /**
     * Sets the char table, the key and both loop flags. With useReverseLookup true, decodeString
     * returns from the byte loop whenever byte input is given.
     */
    public static void initLookup() {
        lookupChars = new char[]{};
        lookupKey = -834329844;
        useDirectLookup = true;
        useReverseLookup = true;
    }

    /**
     * Sets the byte table used by decodeFragment.
     */
    public static void initBytes()
    {
        lookupBytes = new byte[]{};
        lookupSeed = 149;
    }

    /**
     * Decodes an obfuscated string and stores it in {@code rv[0]}.
     */
    private static void decodeString(int[] offset, int max, String lookupChars, String lookupBytes, Object[] rv)
    {
        // Any throwable raised during decoding leaves through rethrow, so checked exceptions reach
        // the caller undeclared.
        try {
            Object bytesSource = lookupBytes;
            // ISO-8859-1 turns each char of the text into exactly one byte. A null text leaves
            // bytes null.
            if (lookupBytes != null) {
                int state = stateB + 39;
                stateA = state % 128;
                if (state % 2 != 0) {
                    lookupBytes.getBytes("ISO-8859-1");
                    throw null;
                }
                bytesSource = lookupBytes.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) bytesSource;
            Object charsSource;
            if (lookupChars != null) {
                int state = stateA + 13;
                stateB = state % 128;
                if (state % 2 == 0) {
                    lookupChars.toCharArray();
                    throw null;
                }
                charsSource = lookupChars.toCharArray();
            } else {
                charsSource = lookupChars;
            }
            char[] chars = (char[]) charsSource;
            // The decoder's index and length serve as the loop cursor. Each reflected call at the
            // end of a loop step receives the decoder as both arguments.
            CharDecoder2 decoder = new CharDecoder2();
            char[] table = SecureElementReaderSession.lookupChars;
            Throwable failure;
            decode: {
                // Each table char is mapped through a single-int reflected method. The method is
                // looked up once and cached in ReflectionCache.methodCache under a fixed key, so
                // later calls skip the lookup.
                if (table != null) {
                    int length = table.length;
                    char[] decoded = new char[length];
                    for (int index = 0; index < length; index++) {
                        char value = table[index];
                        char charValue;
                        try {
                            Object[] arguments = {(int) value};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(729814081);
                            if (method == null) {
                                char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 478,
                                        53 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                        .getMethod("", int.class);
                                cache.put(729814081, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, arguments);
                        } catch (Throwable t) {
                            failure = t;
                            // A failed mapping leaves the whole decode block, and the failure is
                            // rethrown after it.
                            break decode;
                        }
                        decoded[index] = charValue;
                    }
                    table = decoded;
                }
                // The key goes through a second reflected method whose name comes from
                // decodeFragment. That method is also cached after the first lookup.
                int key = lookupKey;
                int keyValue;
                try {
                    Object[] arguments = {key};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1603121196);
                    if (method == null) {
                        Class decoderClass = (Class) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("")
                                + 52144), TextUtils.indexOf("", '0', 0, 0) + 1737,
                                20 - (android.os.Process.myPid() >> 22));
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] methodName = new Object[1];
                        // The arguments are 0, -1 and 0, which makes decodeFragment produce a
                        // one-char name.
                        decodeFragment(zero, minusOne, (byte) (minusOne + 1), methodName);
                        method = decoderClass.getMethod((String) methodName[0], int.class);
                        cache.put(1603121196, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, arguments);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }
                // For a string of length 3, positions 0, 1 and 2 read bytes[2], bytes[1] and
                // bytes[0], so the output is reversed. Each signed byte, in -128..127, plus max
                // indexes the table, and keyValue is subtracted from the entry.
                if (useReverseLookup) {
                    char[] decoded = new char[decoder.length = bytes.length];
                    decoder.index = 0;
                    // This loop never changes decoder.index itself, so moving to the next position
                    // depends on the reflected call receiving the decoder.
                    while (true) {
                        int position = decoder.index;
                        int end = decoder.length;
                        if (position >= end) {
                            // The result is stored once the cursor reaches the length. An empty
                            // byte array yields an empty string.
                            rv[0] = new String(decoded);
                            return;
                        }
                        end--;
                        decoded[position] = (char) (table[bytes[end - position] + max] - keyValue);
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = decoder;
                            arguments[0] = decoder;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 90, TextUtils.indexOf("", "", 0) + 47))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                }
                // Reached only when useReverseLookup is false. This path reads the int offsets in
                // reverse, subtracts max instead of adding it, and advances its own position.
                if (!useDirectLookup) {
                    int position = 0;
                    char[] decoded = new char[decoder.length = offset.length];
                    while (true) {
                        decoder.index = position;
                        position = decoder.index;
                        int end = decoder.length;
                        if (position >= end) {
                            break;
                        }
                        end--;
                        decoded[position] = (char) (table[offset[end - position] - max] - keyValue);
                        position++;
                    }
                    rv[0] = new String(decoded);
                    return;
                }
                // The char path also reads in reverse. As in the byte loop, it relies on the
                // reflected call to move the decoder's cursor.
                stateB = (stateA + 73) % 128;
                char[] decoded = new char[decoder.length = chars.length];
                decoder.index = 0;
                while (true) {
                    int position = decoder.index;
                    int end = decoder.length;
                    if (position >= end) {
                        rv[0] = new String(decoded);
                        return;
                    }
                    int state = stateB + 33;
                    stateA = state % 128;
                    if (state % 2 != 0) {
                        decoded[position] = (char) (table[chars[end << 1 << position] / max] << keyValue);
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = decoder;
                            arguments[0] = decoder;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarFadeDuration()
                                        >> 16), 89 - View.combineMeasuredStates(0, 0),
                                        47 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable t) {
                            failure = t;
                            // This break leaves only the while loop, which also ends the decode
                            // block, so control reaches the cause handling below.
                            break;
                        }
                    } else {
                        end--;
                        decoded[position] = (char) (table[chars[end - position] - max] - keyValue);
                        try {
                            Object[] arguments = new Object[2];
                            arguments[1] = decoder;
                            arguments[0] = decoder;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("",
                                        '0') + 1), Color.green(0) + 89, 47 - Color.red(0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                }
            }
            // When the failure carries a cause, such as the InvocationTargetException that
            // Method.invoke wraps around an error, the cause is thrown instead of the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes a short name from {@link #lookupBytes} and stores it in {@code rv[0]}.
     */
    private static void decodeFragment(byte base, byte start, byte count, Object[] rv)
    {
        // The running value starts at 76 minus three times base. Each further byte is found by
        // subtracting the next source byte from that value.
        byte[] source = lookupBytes;
        // The result holds 1 - 2 × count bytes. With count 0 that is one byte, and last is 0.
        int doubled = count * 2;
        int value = 76 - base * 3;
        int position = start + 4;
        byte[] result = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        if (source == null) {
            // Without a source table, the start value is negated and shifted by last.
            value = -value + last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            position++;
            // When index reaches last, the loop stops before reading source. With the arguments
            // from decodeString, it writes one byte and returns without touching the table.
            if (index == last) {
                // The deprecated String(byte[], int) constructor uses 0 as the high byte, so each
                // byte becomes the char with the same unsigned value.
                rv[0] = new String(result, 0);
                return;
            }
            // position is advanced before this read, so the first byte read is at start + 5.
            byte next = source[position];
            index++;
            value = -next + value;
        }
    }

    @Override
    public void close()
    {
        // A second call does nothing because open is already false.
        if (open) {
            int state = stateIndex + 25;
            nextStateIndex = state % 128;
            if (state % 2 == 0) {
                connection.isConnectionOpen();
                throw null;
            }
            // The connection is closed only if it still reports open. Either way the session is
            // marked closed.
            if (connection.isConnectionOpen()) {
                connection.close();
                nextStateIndex = (stateIndex + 115) % 128;
            }
            open = false;
        }
    }

    @Override
    public boolean isSessionOpen()
    {
        // True only when this session is marked open and the connection still reports open.
        // Closing the connection elsewhere therefore makes the session count as closed.
        if (open) {
            int state = nextStateIndex + 69;
            stateIndex = state % 128;
            if (state % 2 != 0) {
                connection.isConnectionOpen();
                throw null;
            }
            if (connection.isConnectionOpen()) {
                int next = nextStateIndex + 45;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public ApduResult process(ApduCommand apduCommand)
    {
        // Both branches call checkSessionOpen before sending, so a closed session raises
        // IllegalStateException instead of reaching the connection.
        int state = nextStateIndex + 53;
        stateIndex = state % 128;
        Exception failure;
        send: {
            if (state % 2 == 0) {
                checkSessionOpen();
                try {
                    // The connection's result is returned unchanged. Only an exception from send
                    // falls through to the warning below.
                    return connection.send(apduCommand);
                } catch (Exception e) {
                    failure = e;
                }
            } else {
                checkSessionOpen();
                try {
                    connection.send(apduCommand);
                } catch (Exception e) {
                    failure = e;
                    break send;
                }
                try {
                    try {
                        throw null;
                    } catch (Exception e) {
                        failure = e;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int warningOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
        Object[] warning = new Object[1];
        decodeString(null, warningOffset, null,
                "",
                warning);
        // The caught exception is logged together with the decoded warning text.
        log.warn(((String) warning[0]).intern(), failure);
        // Send failures become an unknown status word rather than an exception, so callers must
        // inspect the status word to notice them.
        return new ApduResult(StatusWord.UNKNOWN.toBytes());
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so any throwable, checked ones included, propagates as is. The
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the method end.
        throw (T) thrown;
    }
}

/*
 * Wraps a card Session together with a SecureElementConnection, passing execute, reSelect and
 * selectionResult to the wrapped session only after checking that the wrapper is still open.
 * Openness needs both a local flag and the wrapped session's own isOpen. close clears that flag
 * before closing both the session and the connection, so later calls fail with API_SESSION_CLOSED.
 * The warning logged on that failure is built at run time by a static decoder, which finds helper
 * methods through reflection, caches them in ReflectionCache.methods and rebuilds characters from
 * static seed tables. Static counters flowState and flowTurn are shared by all instances and move
 * forward modulo 128 on each call, and branches are chosen by whether they are odd or even.
 */
package com.assaabloy.mobilekeys.api.internal.commands.session;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.api.session.SessionBase;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionException;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.support.crypto.DecodeState3;

import java.lang.reflect.Method;
import java.util.Map;

class SessionWrapper implements SessionBase, Session {

    /**
     * Byte deltas that decodeName adds in turn to a running value to produce each character of a
     * name; filled by initNameTable.
     */
    private static byte[] nameBytes;
    private static int nameBase;
    /**
     * Each seed is XORed with the same 64-bit mask before use: offsetSeed shifts table positions,
     * lengthSeed adjusts the decoded length, and charSeed is passed to the first-character helper.
     */
    private static int offsetSeed;
    private static int charSeed;
    private static int lengthSeed;
    /**
     * Source tables for decode: encodedBytes is read when it is non-null, and encodedShorts
     * otherwise.
     */
    private static short[] encodedShorts;
    private static byte[] encodedBytes;
    /**
     * Counter pair used only inside decode; each is set from the other plus a constant, modulo
     * 128.
     */
    private static int decodeState;
    private static int decodeTurn;
    /**
     * Counter pair updated by the static initializer and the instance methods; static and
     * unsynchronized, so concurrent calls from several wrappers interleave their updates.
     */
    private static int flowState;
    private static int flowTurn;
    private static final Log4KeysLogger logger;
    private final SecureElementConnection connection;
    private final Session session;
    /**
     * Cleared only by close and never set back to true, so a closed wrapper stays closed even if
     * the wrapped session could be reopened.
     */
    private boolean open;

    static {
        // decode reads the tables and seeds on every call, so the initializer fills them before
        // anything else can use them.
        initNameTable();
        decodeState = 0;
        decodeTurn = 1;
        flowState = 0;
        flowTurn = 1;
        initSeeds();
        logger = LoggerFactory2.getLogger(SessionWrapper.class);
        // flowTurn was just set to 1, so step is 116 and flowState becomes 116; because the step
        // is even, class initialization completes.
        int step = flowTurn + 115;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Starts open. Nothing is null-checked here, so a null session or connection shows up only on
     * the first delegated call or on close.
     */
    public SessionWrapper(SecureElementConnection connection, Session session) {
        this.connection = connection;
        this.session = session;
        this.open = true;
    }

    /**
     * Public, so any caller can reset the seeds and replace encodedBytes; decode reads these
     * fields again on every call.
     */
    public static void initSeeds() {
        offsetSeed = -1580527621;
        lengthSeed = -1232739889;
        charSeed = 228440689;
        encodedBytes = new byte[]{};
    }

    // Throws when the session is no longer usable.
    private void ensureOpen() {
        int step = flowTurn + 101;
        flowState = step % 128;
        if (step % 2 != 0) {
            isSessionOpen();
            throw null;
        }
        // Fast path: an open session returns without logging or throwing.
        if (isSessionOpen()) {
            flowState = (flowTurn + 19) % 128;
            return;
        }
        // The decoder arguments are computed from platform calls combined with constants and
        // passed to decode, which writes the message into the one-slot array.
        Log4KeysLogger logger = SessionWrapper.logger;
        byte xorKey = (byte) Color.red(0);
        int charSeedArg = 1156031665 + (ViewConfiguration.getEdgeSlop() >> 16);
        short addKey = (short) (83 - TextUtils.lastIndexOf("", '0'));
        int offset = View.resolveSizeAndState(0, 0, 0) - 391048751;
        int lengthArg = View.combineMeasuredStates(0, 0) + 56;
        Object[] decoded = new Object[1];
        decode(xorKey, charSeedArg, addKey, offset, lengthArg, decoded);
        // intern() keeps a single shared String instance for the message across repeated failures.
        logger.warn(((String) decoded[0]).intern());
        // Callers of execute, reSelect and selectionResult get this ApiException instead of a call
        // on a closed session.
        throw new ApiException(InternalErrorCode.API_SESSION_CLOSED);
    }

    public static void initNameTable() {
        nameBytes = new byte[]{};
        nameBase = 83;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decode(byte xorKey, int charSeedArg, short addKey, int offset, int lengthArg, Object[] out) {
        // The whole body is wrapped so that any Throwable, checked or not, leaves through rethrow
        // without a throws clause.
        try {
            DecodeState3 state = new DecodeState3();
            StringBuilder builder = new StringBuilder();
            int lengthSeed = SessionWrapper.lengthSeed;
            Throwable failure;
            // Labelled block: each reflective failure stores its Throwable in failure and breaks
            // out here, skipping the write to out[0] and going to the unwrapping code after the
            // block.
            decoding: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthSeed;
                    args[0] = lengthArg;
                    // Each helper is looked up once per integer key and then reused from the
                    // shared map, so a given key must always map to a method with the same
                    // signature.
                    Map methods = ReflectionCache.methods;
                    Object method = methods.get(1387733312);
                    if (method == null) {
                        char c = (char) KeyEvent.normalizeMetaState(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class type = (Class) ReflectionCache.loadClass(c,
                                941 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                View.resolveSizeAndState(0, 0, 0) + 16);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod("", parameterTypes);
                        methods.put(1387733312, method);
                    }
                    // The helper combines lengthArg with lengthSeed to give the character count; a
                    // result of -1 lets the parity check below decide whether the length is read
                    // again from the tables.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                int extra;
                // extra becomes 0 or 1 depending on whether decodeState+25 is even, and it later
                // moves the starting read index by that amount.
                if (length == -1) {
                    int step = decodeState + 25;
                    int next = step % 128;
                    decodeTurn = next;
                    if (step % 2 == 0) {
                        extra = 0;
                    } else {
                        extra = 1;
                    }
                    next += 103;
                    decodeState = next % 128;
                } else {
                    extra = 0;
                }
                // When extra is set, each encodedBytes entry goes through another cached helper
                // into a copy. The length is then taken from a table entry whose position comes
                // from the offset helper, or from encodedShorts when no byte table exists.
                if (extra != 0) {
                    byte[] bytes = SessionWrapper.encodedBytes;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] copy = new byte[count];
                        for (int index = 0; index < count; index++) {
                            byte value = bytes[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Map methods = ReflectionCache.methods;
                                Object method = methods.get(42343022);
                                if (method == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    Class type = (Class) ReflectionCache.loadClass((char) ((pointLength
                                            > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 31443),
                                            (ViewConfiguration.getScrollBarSize() >> 8) + 1804,
                                            Color.rgb(0, 0, 0) + 16777235);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    Object[] name = new Object[1];
                                    decodeName(first, second, (byte) second, name);
                                    method = type.getMethod((String) name[0], int.class);
                                    methods.put(42343022, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            copy[index] = byteValue;
                        }
                        bytes = copy;
                    }
                    if (bytes != null) {
                        byte[] tableBytes = SessionWrapper.encodedBytes;
                        int offsetSeed = SessionWrapper.offsetSeed;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetSeed;
                            args[0] = offset;
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(1387733312);
                            if (method == null) {
                                char c = (char) (48 - AndroidCharacter.getMirror('0'));
                                int classIndex = (KeyEvent.getMaxKeyCode() >> 16) + 940;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) ReflectionCache.loadClass(c, classIndex,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod("", parameterTypes);
                                methods.put(1387733312, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        // Both table reads XOR the stored entry and the seed with the same mask
                        // and truncate to byte or short before adding, so the length stays within
                        // that type's range.
                        length = (byte) ((byte) (int) (tableBytes[position] ^ 0xd6d35beeb685e1d4L)
                                + (int) (SessionWrapper.lengthSeed ^ 0xd6d35beeb685e1d4L));
                    } else {
                        length = (short) ((short) (int) (SessionWrapper.encodedShorts[offset
                                + (int) (SessionWrapper.offsetSeed ^ 0xd6d35beeb685e1d4L)]
                                ^ 0xd6d35beeb685e1d4L) + (int) (SessionWrapper.lengthSeed ^ 0xd6d35beeb685e1d4L));
                    }
                }
                // A length of zero or less skips the loop, and out[0] receives the empty builder's
                // string.
                if (length > 0) {
                    decodeTurn = (decodeState + 119) % 128;
                    // Reading starts at the end of the encoded run and walks backwards through
                    // state.index--. For example, offset 10, length 4, a mask-adjusted offsetSeed
                    // of 0 and extra 0 give a start of 12, and entries 12, 11 and 10 supply the
                    // last three characters.
                    state.index = offset + length - 2 + (int) (SessionWrapper.offsetSeed ^ 0xd6d35beeb685e1d4L) + extra;
                    int charSeed = SessionWrapper.charSeed;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = charSeed;
                        args[1] = charSeedArg;
                        args[0] = state;
                        Map methods = ReflectionCache.methods;
                        Object method = methods.get(931731501);
                        if (method == null) {
                            char c = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) ReflectionCache.loadClass(c,
                                    587 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 53);
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = type.getMethod("", parameterTypes);
                            methods.put(931731501, method);
                        }
                        // The four-argument helper works out the first character into
                        // state.current, and its return value is used as the builder to append to.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // state.previous carries each character into the next, since every later
                    // character is previous + ((entry + addKey) ^ xorKey); one wrong entry
                    // therefore shifts every character after it.
                    state.previous = state.current;
                    byte[] bytes = SessionWrapper.encodedBytes;
                    if (bytes != null) {
                        int step = decodeState + 9;
                        decodeTurn = step % 128;
                        int count;
                        byte[] copy;
                        int index;
                        if (step % 2 == 0) {
                            count = bytes.length;
                            copy = new byte[count];
                            index = 1;
                        } else {
                            count = bytes.length;
                            copy = new byte[count];
                            index = 0;
                        }
                        for (; index < count; index++) {
                            decodeTurn = (decodeState + 13) % 128;
                            copy[index] = (byte) (int) (bytes[index] ^ 0xd6d35beeb685e1d4L);
                        }
                        bytes = copy;
                    }
                    // useBytes picks the byte table or the short table once, and that choice holds
                    // for every remaining character.
                    int useBytes = bytes != null ? 1 : 0;
                    // The count starts at 1 because the helper has already produced the first
                    // character.
                    state.count = 1;
                    while (state.count < length) {
                        int step = decodeTurn + 37;
                        decodeState = step % 128;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        if (useBytes != 0) {
                            byte value = (byte) (int) (SessionWrapper.encodedBytes[state.index--] ^ 0xd6d35beeb685e1d4L);
                            // Byte entries add addKey in byte width and short entries in short
                            // width before the XOR, so wraparound differs between the two tables.
                            state.current = (char) (state.previous + ((byte) (value + addKey) ^ xorKey));
                        } else {
                            short value = (short) (int) (SessionWrapper.encodedShorts[state.index--] ^ 0xd6d35beeb685e1d4L);
                            state.current = (char) (state.previous + ((short) (value + addKey) ^ xorKey));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Reflective calls wrap a helper's exception in InvocationTargetException, so the
            // cause is rethrown when present to expose the helper's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the name table and stores it in out[0].
    private static void decodeName(short offsetArg, short lengthArg, byte startArg, Object[] out) {
        // Positions and lengths are scaled by three. The output holds 1 - 3*lengthArg bytes, so
        // only a lengthArg of zero or less gives a valid array size, and the loop stops once index
        // reaches -3*lengthArg.
        int scaledLength = lengthArg * 3;
        byte[] table = nameBytes;
        int value = startArg * 3 + 118;
        int position = offsetArg * 3 + 4;
        byte[] chars = new byte[1 - scaledLength];
        int last = 0 - scaledLength;
        int index;
        // With no table, the start value is offset by the position and reading begins one entry
        // later; with a table, reading starts at the scaled position.
        if (table == null) {
            int next = position;
            next++;
            index = 0;
            value = position + value;
            position = next;
        } else {
            index = 0;
        }
        while (true) {
            // Each byte is stored before the end check, so the final byte is written without
            // reading another delta.
            chars[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // The hibyte constructor with 0 maps each byte to a char with a zero high byte,
                // without using a charset.
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = table[position];
            position++;
            index = next;
            value += delta;
        }
    }

    @Override
    public void close() {
        // Clearing open before closing means a second close, or one after the session has closed
        // by itself, skips both close calls.
        flowTurn = (flowState + 33) % 128;
        if (this.isSessionOpen()) {
            flowTurn = (flowState + 73) % 128;
            this.open = false;
            // The wrapped session is closed before the connection.
            this.session.close();
            this.connection.close();
        }
        int step = flowState + 121;
        flowTurn = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public <T> CommandResult<T> execute(Command<T> command) {
        // ensureOpen runs before the delegation, so a closed wrapper throws ApiException without
        // touching the session; otherwise the session's result is returned unchanged.
        int step = flowTurn + 25;
        flowState = step % 128;
        CommandResult<T> commandResult;
        if (step % 2 != 0) {
            this.ensureOpen();
            commandResult = this.session.execute(command);
            int trap = 56 / 0;
        } else {
            this.ensureOpen();
            commandResult = this.session.execute(command);
        }
        int nextStep = flowTurn + 105;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return commandResult;
    }

    @Override
    public boolean isOpen() {
        // Gives the same answer as isSessionOpen; both names are required by implemented
        // interfaces.
        flowTurn = (flowState + 91) % 128;
        boolean bl = this.isSessionOpen();
        int step = flowTurn + 49;
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 65 / 0;
        }
        return bl;
    }

    @Override
    public boolean isSessionOpen() {
        // Returns true only when the local flag is set and the wrapped session also reports open;
        // the flag is checked first, so a closed wrapper never queries the session.
        if (this.open) {
            int step = flowState + 111;
            flowTurn = step % 128;
            if (step % 2 == 0) {
                this.session.isOpen();
                throw null;
            }
            if (this.session.isOpen()) {
                return true;
            }
        }
        flowState = (flowTurn + 95) % 128;
        return false;
    }

    @Override
    public void reSelect(SessionParameters sessionParameters) throws SessionException {
        // After the open check, a SessionException from the wrapped reSelect passes straight
        // through to the caller.
        int step = flowTurn + 95;
        flowState = step % 128;
        if (step % 2 != 0) {
            this.ensureOpen();
            this.session.reSelect(sessionParameters);
            throw null;
        }
        this.ensureOpen();
        this.session.reSelect(sessionParameters);
        int nextStep = flowTurn + 95;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 46 / 0;
        }
    }

    @Override
    public SelectionResult selectionResult() {
        // Guarded by ensureOpen like the other delegates, so the selection result is only read
        // from a session that is still open.
        int step = flowState + 115;
        flowTurn = step % 128;
        SelectionResult selectionResult;
        if (step % 2 == 0) {
            this.ensureOpen();
            selectionResult = this.session.selectionResult();
            int trap = 2 / 0;
        } else {
            this.ensureOpen();
            selectionResult = this.session.selectionResult();
        }
        return selectionResult;
    }

    /**
     * The cast to T is erased at run time, so the original Throwable is thrown as it is and
     * callers need to declare nothing; the RuntimeException return type lets call sites write
     * throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Gives callers guarded access to one secure element connection for opening Seos sessions and
 * reader sessions, running APDU scripts, uninstalling and removing the vault. Each of openSession,
 * openReaderSession, uninstall and executeScript first calls checkAccess on the session lock. All
 * of them except uninstall then call waitForConnection, which opens the shared connection once no
 * other user holds it open. Error and log texts come from decode, which runs 16 mixing rounds per
 * two-character block through a method looked up by reflection and kept in ReflectionCache. decode
 * reads static key characters and a name table that the static initializer sets before the logger
 * is created.
 */
package com.assaabloy.mobilekeys.api.internal.commands.session;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.commands.ApduCommandList;
import com.assaabloy.mobilekeys.api.internal.commands.ApduResponseSet;
import com.assaabloy.mobilekeys.api.internal.storage.SessionLock;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;
import com.assaabloy.mobilekeys.api.secureelement.AsynchronousUninstallParameters;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnectionException;
import com.assaabloy.mobilekeys.api.session.ReaderSession;
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2;
import com.assaabloy.seos.access.SeosConnection;
import com.assaabloy.seos.access.SeosOfflineScriptExecutor;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionException;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.util.SeosConstants;
import com.crypto.util.IndexHolder2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SeosSessionProvider {
    /**
     * Byte table read by buildName after its first byte; initNameTable sets it to an empty,
     * non-null array.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    /**
     * The four key characters are mixed into every round of decode and are set once by initKeys in
     * the static initializer.
     */
    private static char keySecondAdd;
    private static char keyFirstAdd;
    private static char keyFirstMix;
    private static char keySecondMix;
    /**
     * Counters advanced modulo 128 by decode; the parity of decodeStep plus 85 chooses how a block
     * is filled.
     */
    private static int decodeState;
    private static int decodeStep;
    /**
     * Counters advanced modulo 128 by the public operations; starting from flowStep 1, the static
     * initializer sets flowState to (1 + 71) % 128 = 72.
     */
    private static int flowState;
    private static int flowStep;
    private final static Log4KeysLogger logger;

    /**
     * Shared by all operations; waitForConnection locks on this object, so threads that open it
     * are serialized.
     */
    private final SecureElementConnection connection;
    /**
     * Wraps the same connection, so a session established through it uses the state that
     * openSession selected and opened.
     */
    private final SeosConnection seosConnection;
    /**
     * Its checkAccess runs before any other step in openSession, openReaderSession, uninstall and
     * executeScript, but removeVault skips it.
     */
    private SessionLock connectionGuard;

    /**
     * waitForConnection sleeps this long between checks and subtracts it from busyTimeoutMs; 2000
     * / 20 gives at most 100 checks before it gives up.
     */
    private int retryIntervalMs = 20;
    private int busyTimeoutMs = 2000;

    static {
        // The name table and keys are set before the logger exists, so nothing here may log while
        // they are being set.
        initNameTable();
        decodeState = 0;
        decodeStep = 1;
        flowState = 0;
        flowStep = 1;
        initKeys();
        logger = LoggerFactory2.getLogger(SeosSessionProvider.class);
        flowState = (flowStep + 71) % 128;
    }

    public SeosSessionProvider(SecureElementConnection connection, SessionLock connectionGuard) {
        this.connection = connection;
        // Built over the same connection object instead of a separate channel.
        this.seosConnection = new SeosConnection(connection);
        this.connectionGuard = connectionGuard;
    }

    /**
     * The three int arguments are ignored; only args[0] is used, and it must be a
     * SeosSessionProvider or the cast in removeVaultOf throws ClassCastException.
     */
    public static Object invokeRemoveVault(Object[] args, int check, int checkNegated, int identity) {
        return removeVaultOf(args);
    }

    private static Object removeVaultOf(Object[] args) {
        SeosSessionProvider provider = (SeosSessionProvider) args[0];
        flowStep = (flowState + 23) % 128;
        // The connection's boolean result is returned boxed, and removeVault unboxes it again.
        boolean removed = provider.connection.removeVault();
        int step = flowStep + 27;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return removed;
    }

    /**
     * The table is empty but not null, so buildName takes the branch that keeps its starting
     * value.
     */
    public static void initNameTable() {
        nameTable = new byte[]{};
        nameTableSeed = 138;
    }

    // Decodes an obfuscated string block by block; each half is mixed through a method looked up by reflection.
    private static void decode(String encoded, int length, Object[] result) {
        // A null input skips toCharArray and reaches the cast as null.
        try {
            Object source;
            if (encoded != null) {
                int step = decodeStep + 91;
                decodeState = step % 128;
                if (step % 2 != 0) {
                    encoded.toCharArray();
                    throw null;
                }
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // position.index marks the start of the current block in both input and output; only
            // the reflective call after each block moves it, and the outer loop ends once it
            // reaches input.length.
            IndexHolder2 position = new IndexHolder2();
            char[] output = new char[input.length];
            position.index = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int index = position.index;
                if (index >= input.length) {
                    break;
                }
                int step = decodeStep + 85;
                decodeState = step % 128;
                int parity = step % 2;
                // sum drops by 40503 after every round, so after the first round it is 58224 -
                // 40503 = 17721, and it goes negative after the second.
                int sum = 58224;
                int round;
                if (parity != 0) {
                    block[0] = input[index];
                    block[1] = input[index >>> 1];
                    round = 1;
                } else {
                    // Two adjacent characters form one block: block[0] is the left half and
                    // block[1] the right.
                    block[0] = input[index];
                    index++;
                    block[1] = input[index];
                    round = 0;
                }
                Throwable failure;
                // Each of the 16 rounds first replaces the right half using values from the left,
                // then replaces the left half using the new right.
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // Addition binds tighter than XOR, so this is (left + sum) XOR ((left <<
                        // 4) + key), where the key character is XORed with a 64-bit constant and
                        // narrowed to 16 bits.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyFirstAdd ^ 0x4e3f407314d47848L);
                        int shifted = left >>> 5;
                        char mixKey = SeosSessionProvider.keyFirstMix;
                        Map cache;
                        char newRight;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) mixKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = ReflectionCache.cache;
                            // The method is cached under a fixed integer key, so class resolution,
                            // buildName and getMethod run only on the first lookup; the second
                            // half shares that key and reuses the same method.
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                char classKey = (char) View.MeasureSpec.getSize(0);
                                int classOffset = 1397 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class owner = (Class) ReflectionCache.resolveClass(classKey, classOffset,
                                        20
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameResult = new Object[1];
                                // All-zero arguments make buildName produce a one-character name.
                                buildName(zero, zeroCopy, (byte) zeroCopy, nameResult);
                                String methodName = (String) nameResult[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                // The looked-up method takes four ints and is invoked as static
                                // with a null receiver; its result is cast to Character, so it
                                // must return a char.
                                method = owner.getMethod(methodName, parameterTypes);
                                cache.put(1531987314, method);
                            }
                            newRight = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            // Any failure leaves the round loop and reaches the code after it,
                            // where the wrapped cause, such as the target of an
                            // InvocationTargetException, is thrown instead of the wrapper.
                            failure = e1;
                            break;
                        }
                        block[1] = newRight;
                        char previousLeft = block[0];
                        int secondMixed = newRight + sum ^ (newRight << 4) + (char) (int) (keySecondAdd ^ 0x4e3f407314d47848L);
                        int secondShifted = newRight >>> 5;
                        char secondMixKey = SeosSessionProvider.keySecondMix;
                        char newLeft;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondMixKey;
                            args[2] = secondShifted;
                            args[1] = secondMixed;
                            args[0] = (int) previousLeft;
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) View.combineMeasuredStates(0,
                                        0), 1396 - TextUtils.indexOf("", '0'),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 19);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                Object[] nameResult = new Object[1];
                                buildName(zero, zeroCopy, (byte) zeroCopy, nameResult);
                                String methodName = (String) nameResult[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = owner.getMethod(methodName, parameterTypes);
                                cache.put(1531987314, method);
                            }
                            newLeft = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break;
                        }
                        // The left half is updated only after the new right half has been stored,
                        // so the second mix sees the updated right value.
                        block[0] = newLeft;
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // Both halves are written back at the block's own input offset, so output
                    // keeps the same layout as input.
                    int outputIndex = position.index;
                    output[outputIndex] = block[0];
                    output[outputIndex + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = position;
                        args[0] = position;
                        Map cache = ReflectionCache.cache;
                        Object method = cache.get(1679226610);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) TextUtils.getCapsMode("",
                                    0, 0), Color.red(0) + 907, 16 - TextUtils.indexOf("", "", 0)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1679226610, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        failure = e1;
                        break;
                    }
                    // decodeStep moves on once per block, which changes the parity used to fill
                    // the next block.
                    decodeStep = (decodeState + 89) % 128;
                    continue blocks;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // length must not exceed the input's length, or the String constructor throws; only
            // the first length characters are returned.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            // Checked exceptions from reflection or from the unwrapped cause leave here unchanged
            // and undeclared.
            throw sneakyThrow(undeclared);
        }
    }

    private static void buildName(int base, short lengthSeed, int offsetSeed, Object[] result) {
        // With all arguments zero: value = 107, length = 1 and offset = 3, so a single byte of
        // value 107 is written and the method returns before the table is read.
        int value = base * 2 + 107;
        byte[] table = nameTable;
        int length = 1 - lengthSeed * 2;
        int offset = 3 - offsetSeed * 2;
        // new String(bytes, 0) uses a high byte of zero, so each byte becomes one character.
        byte[] chars = new byte[length];
        int count;
        if (table == null) {
            count = 0;
            // When no table exists, the first byte is taken from offset minus length instead of
            // from base.
            value = offset + -length;
        } else {
            count = 0;
        }
        while (true) {
            chars[count] = (byte) value;
            count++;
            offset++;
            if (count == length) {
                result[0] = new String(chars, 0);
                return;
            }
            // Every byte after the first subtracts the table entry at the advancing offset from
            // the previous value.
            value += -table[offset];
        }
    }

    public final Session openSession(SessionParameters param) throws SessionException {
        this.connectionGuard.checkAccess();

        // Blocks for up to busyTimeoutMs until this call has opened the connection; otherwise it
        // throws ApiException with SDK_BUSY.
        waitForConnection(connection, this.busyTimeoutMs, retryIntervalMs);

        SessionWrapper session = null;
        try {
            // The Seos applet must be selected before a session is established on it.
            connection.select(SeosConstants.getSeosAppletAid(), false);
            session = new SessionWrapper(connection, seosConnection.establishSession(param));
        } catch (IOException e) {
            int length = 27 - Color.green(0);
            Object[] decoded = new Object[1];
            decode("",
                    length, decoded);
            String message = ((String) decoded[0]).intern();
            throw new SecureElementConnectionException(message, e);
        } finally {
            // session stays null on any failure, so the connection is closed on every error path
            // but left open for the returned session on success.
            if (session == null) {
                connection.close();
            }
        }
        flowState = (flowStep + 91) % 128;
        return session;
    }

    public final ReaderSession openReaderSession(byte[] atr, boolean abort) {
        this.connectionGuard.checkAccess();

        waitForConnection(connection, busyTimeoutMs, retryIntervalMs);

        SecureElementReaderSession readerSession;
        try {
            // On success the connection is left open for the reader session.
            readerSession = new SecureElementReaderSession(connection, atr, abort);
        } catch (IOException e) {
            // There is no finally block here, so the connection is closed explicitly before the
            // exception is rethrown.
            connection.close();
            int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 29;
            Object[] decoded = new Object[1];
            decode("",
                    length, decoded);
            String message = ((String) decoded[0]).intern();
            throw new SecureElementConnectionException(message, e);
        }
        int step = flowStep + 115;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return readerSession;
    }

    public static byte[] getAppletAid() {
        flowState = (flowStep + 99) % 128;
        // executeScript selects this AID before running a script, and openSession selects the same
        // one.
        byte[] aid = SeosConstants.getSeosAppletAid();
        flowStep = (flowState + 61) % 128;
        return aid;
    }

    private static void waitForConnection(final SecureElementConnection connection,
            final int busyTimeoutMs, final int waitIntervalMs) {

        int remainingTime = busyTimeoutMs;
        do {
            // Checking and opening happen under the connection's lock, so only one thread can see
            // the connection closed and open it; the caller then returns holding it open.
            synchronized (connection) {
                if (!connection.isConnectionOpen()) {
                    connection.open();
                    return;
                }
            }

            try {
                int length = 34 - (android.os.Process.myPid() >> 22);
                Object[] decoded = new Object[1];
                decode("",
                        length, decoded);
                logger.debug(((String) decoded[0]).intern());
                Thread.sleep(waitIntervalMs);
            } catch (InterruptedException e) {
                long uptimeMillis = SystemClock.uptimeMillis();
                int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 14;
                Object[] decoded = new Object[1];
                decode("",
                        length, decoded);
                logger.warn(((String) decoded[0]).intern(), e);
            }
            // Time is counted from the interval, not the clock; waitIntervalMs must be positive or
            // the loop never ends.
            remainingTime -= waitIntervalMs;
        } while (remainingTime > 0);
        // Reached only when every check in the budget found the connection already open.
        InternalErrorCode code = InternalErrorCode.SDK_BUSY;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 41;
        Object[] decoded = new Object[1];
        decode("",
                length, decoded);
        String message = ((String) decoded[0]).intern();
        throw new ApiException(code, message);
    }

    public final SecureElementConnection.UninstallResult uninstall(final AsynchronousUninstallParameters params) {
        flowState = (flowStep + 65) % 128;
        // Unlike the other operations, this one neither waits for nor opens the connection before
        // uninstalling.
        connectionGuard.checkAccess();
        SecureElementConnection.UninstallResult result;
        try {
            result = connection.uninstall(params);
        } catch (Exception e) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15;
            Object[] decoded = new Object[1];
            decode("", length, decoded);
            logger.error(((String) decoded[0]).intern(), e);
            return SecureElementConnection.UninstallResult.FAILED;
        }
        int step = flowState + 5;
        flowStep = step % 128;
        if (step % 2 == 0) {
            int unused = 64 / 0;
        }
        return result;
    }

    public final ApduResponseSet executeScript(ApduCommandList script) {
        connectionGuard.checkAccess();

        waitForConnection(connection, busyTimeoutMs, retryIntervalMs);

        List<ApduResult> results;
        try {
            // Selecting the applet again ensures the script runs against Seos even if the
            // connection had another applet selected.
            connection.select(SeosSessionProvider.getAppletAid(), false);
            SeosOfflineScriptExecutor executor = new SeosOfflineScriptExecutor(connection);

            // The executor gets a read-only view of script.commands, so it cannot change the
            // caller's list.
            results = executor.execute(Collections.unmodifiableList(script.commands));
        } catch (IOException e) {
            InternalErrorCode code = InternalErrorCode.SECURE_ELEMENT_ERROR;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = 32 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] decoded = new Object[1];
            decode("",
                    length, decoded);
            String message = ((String) decoded[0]).intern();
            throw new ApiException(code, e, message);
        } finally {
            // The connection is closed whether or not the script succeeds, so no script result
            // holds it open.
            connection.close();
        }
        ApduResponseSet responses = new ApduResponseSet(results);
        int step = flowStep + 125;
        flowState = step % 128;
        if (step % 2 != 0) {
            int unused = 15 / 0;
        }
        return responses;
    }

    public final boolean removeVault() {
        // The extra arguments are a value, its negation and the identity hash, all of which
        // invokeRemoveVault ignores; this path neither checks access nor waits for the connection.
        return (Boolean) invokeRemoveVault(new Object[]{this}, 1139923429, -1139923429, System.identityHashCode(this));
    }

    /**
     * Runs from the static initializer, so the keys are set before any decode call.
     */
    public static void initKeys() {
        keySecondAdd = '\u531f';
        keySecondMix = '\uc22c';
        keyFirstAdd = '\u330a';
        keyFirstMix = '\ub9bb';
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and lets any throwable pass the
        // compiler's checked-exception rules; the RuntimeException return type lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }

}

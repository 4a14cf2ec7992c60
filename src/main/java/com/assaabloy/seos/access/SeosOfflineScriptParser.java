/*
 * Turns a scripted sequence of APDU commands into plain commands. The bodies of secure-messaging
 * commands are collected across chained parts, decrypted with the session from a pseudo-random
 * authentication step, and split again into parts of at most 255 bytes. decrypt drives this: it
 * pairs each command with the script's state at the same index and calls decryptBody and
 * chainCommand. deriveKeyMaterial is a separate static routine that packs key1 and a reflected
 * method's result into a four-slot array, choosing its branch from runtime probes, a clock value
 * and file reads.
 */
package com.assaabloy.seos.access;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.PseudoRandomAuthentication;
import com.assaabloy.seos.access.internal.message.CryptogramParser;
import com.assaabloy.seos.access.internal.message.SecureSession;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.crypto.decoder.CharDecoder2;

import util.math.IntMixer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeosOfflineScriptParser {

    /**
     * Chooses the decodeString path: when true the text bytes are decoded; when false,
     * reverseDecode picks between the hexPrefix path and the tileIndices path. The static
     * initializer sets both flags to true, so the text path is the one taken.
     */
    private static boolean directDecode;
    private static boolean reverseDecode;
    /**
     * Characters that decodeString maps through a reflected converter before using them as its
     * lookup table; the static initializer sets an empty array, so the mapping loop runs zero
     * times.
     */
    private static char[] charTable;
    /**
     * Raw seed that decodeString passes through a reflected int method; the returned value is
     * subtracted from, or divides, each decoded character.
     */
    private static int seedA;
    /**
     * Counters kept in the range 0..127 by decodeString; the parity of cursorA plus a constant
     * picks which formula decodes a position.
     */
    private static int cursorA, cursorB;
    /**
     * Counters kept in the range 0..127 by chainCommand, decrypt, decryptBody and
     * deriveKeyMaterial. Several branches test their parity, so a call to one of these methods can
     * change the path a later call takes.
     */
    private static int cycleE, cycleH;
    /**
     * Set to 109 by initStringTableA; deriveKeyMaterial uses its low two bits as the start byte
     * when decoding the name of its clock method.
     */
    private static int stringOffsetB;
    /**
     * Delta table read by decodeStringB; initStringTableD leaves it empty.
     */
    private static byte[] stringTableD;
    private static int stringOffsetE;
    /**
     * Delta table read by decodeStringA; initStringTableA leaves it empty.
     */
    private static byte[] stringTableA;
    /**
     * Built once per parser from its parameters; decrypt looks up each command's state in it by
     * the command's index.
     */
    private final SeosOfflineScript script;

    // String decoder tables and the counters used by the control-flow checks.
    static {
        // The fields are cleared first and the init methods run afterwards, so the tables and
        // offsets keep the values those methods assign. Moving the null assignments after the
        // calls would overwrite them.
        stringTableA = null;
        stringOffsetB = 0;
        stringTableD = null;
        stringOffsetE = 0;
        initStringTableD();
        // cursorA/cursorB and cycleE/cycleH start at 0 and 1, and these are the values the first
        // parity tests see.
        cursorA = 0;
        cursorB = 1;
        initStringTableA();
        cycleE = 0;
        cycleH = 1;
        charTable = new char[]{};
        seedA = -834329856;
        reverseDecode = true;
        directDecode = true;
    }

    /**
     * Each parser owns one script built from the parameters; decrypt expects the script's command
     * states to line up, index for index, with the commands it is given.
     */
    public SeosOfflineScriptParser(final ScriptParameters parameters) {
        this.script = new SeosOfflineScript(parameters);
    }

    /**
     * Splits the data into commands of at most 255 bytes, each a copy of the given command.
     */
    private static List<ApduCommand> chainCommand(ApduCommand command, byte[] data) throws IOException {
        // Example: 600 bytes of data give parts of 255, 255 and 90 bytes, and the first two are
        // flagged as having more. Empty data gives an empty list, so a zero-length body produces
        // no command.
        ArrayList<ApduCommand> chained = new ArrayList<>();
        InputStream stream = new ByteArrayInputStream(data);
        while (stream.available() > 0) {
            // 255 is the largest data length a short APDU can carry, so each part fits into one
            // command.
            int size = Math.min(255, stream.available());
            byte[] chunk = new byte[size];
            // A short read would leave the tail of the chunk as zeros, so it is treated as an
            // error rather than sent.
            if (stream.read(chunk, 0, size) != size) {
                throw new IllegalStateException("");
            }
            boolean hasMore;
            // hasMore is true exactly when bytes remain after this chunk, so only the last part
            // ends the chain.
            if (stream.available() > 0) {
                cycleH = (cycleE + 89) % 128;
                hasMore = true;
            } else {
                hasMore = false;
            }
            // Each part copies the original command's header with its data left out and then gets
            // its own chunk.
            ApduCommand part = command.copyWithoutData(false, hasMore);
            part.setData(chunk);
            // Parts are appended in data order, so the receiver reassembles the body by
            // concatenation.
            chained.add(part);
            cycleH = (cycleE + 55) % 128;
        }
        return chained;
    }

    /**
     * Returns one list holding the decrypted bodies, chained again. Commands whose state is a
     * PseudoRandomAuthentication, or any other non-null state, add nothing to this list. Any
     * Throwable, checked or not, leaves unwrapped through sneakyThrow.
     */
    public List<ApduCommand> decrypt(List<ApduCommand> apduCommands) {
        try {
            List<ApduCommand> decrypted = new ArrayList<ApduCommand>();

            // Collects the data of a chain's parts until its last part arrives. It is reset after
            // each decryption so the next chain starts empty.
            ByteArrayOutputStream apduCommandData = new ByteArrayOutputStream();
            // Stays null until a PseudoRandomAuthentication state is met, so bodies before that
            // point are returned as they were collected.
            SecureSession session = null;

            for (int i = 0; i < apduCommands.size(); ++i) {
                // A null state marks a command whose body is collected and decrypted; any other
                // state is handled below or skipped.
                final Command cmd = script.commandStates().get(i);

                if (cmd == null) {
                    ApduCommand apdu = apduCommands.get(i);
                    // Every part's data is appended, the last part included, before the chain flag
                    // is checked.
                    apduCommandData.write(apdu.getData(), 0, apdu.getData().length);
                    // Only the last part of a chain starts decryption. Example: parts of 200, 200
                    // and 50 bytes, where the first two are chained, give one 450-byte body. That
                    // body is decrypted once and then split again by chainCommand.
                    if (!apdu.isChained()) {
                        int counter = cycleH + 107;
                        cycleE = counter % 128;
                        if (counter % 2 != 0) {
                            byte[] decryptedApduData = decryptBody(session, apduCommandData, apdu);
                            apduCommandData.reset();
                            decrypted.addAll(chainCommand(apdu, decryptedApduData));
                            throw null;
                        }
                        // decryptBody receives the whole collected body and the chain's last part.
                        // The secure-messaging flag of that last part decides whether decryption
                        // is tried.
                        byte[] decryptedApduData = decryptBody(session, apduCommandData, apdu);
                        apduCommandData.reset();
                        // The new parts copy the header of the chain's last part, not of its
                        // first.
                        List<ApduCommand> chainedCommands = chainCommand(apdu, decryptedApduData);
                        decrypted.addAll(chainedCommands);
                    }
                } else if (cmd instanceof PseudoRandomAuthentication) {
                    PseudoRandomAuthentication cmdPa = (PseudoRandomAuthentication) cmd;
                    // The IFD randoms are loaded from this command before parseResponse is called.
                    // The session it returns replaces any earlier one for all later bodies.
                    cmdPa.initIfdRandomsFromApduCommand(apduCommands.get(i));
                    session = (SecureSession) cmdPa.parseResponse(null); // When getting the response from a RA command, set up session.
                }
                cycleE = (cycleH + 61) % 128;
            }

            cycleH = (cycleE + 51) % 128;
            if (cycleH % 2 == 0)
                cycleH = 27 / 0;
            return decrypted;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decrypts 7816 CAPDU body received from VC, if secure messaging is active.
     *
     * @param secureSession The active SecureSession object, or null
     * @param data          the collected 7816 CAPDU body data
     * @param cmd           the command whose body is decrypted
     * @return The decrypted body, or the collected data when nothing was decrypted.
     */
    private byte[] decryptBody(SecureSession secureSession, ByteArrayOutputStream data, ApduCommand cmd) {
        // The collected bytes are returned untouched when the command does not use secure
        // messaging, when no cryptogram tag is found, or when no session exists yet.
        cycleE = (cycleH + 97) % 128;
        byte[] commandData = data.toByteArray();
        if (cmd.usesSecureMessaging()) {
            cycleH = (cycleE + 81) % 128;
            if (cycleH % 2 == 0) {
                CryptogramParser.parse(commandData).findTag(CryptogramParser.DataTag.CRYPTOGRAM);
                throw null;
            }
            // The body is parsed once and searched for the cryptogram tag; without that tag
            // nothing is decrypted, even under secure messaging.
            CryptogramParser cp = CryptogramParser.parse(commandData);
            if (cp.findTag(CryptogramParser.DataTag.CRYPTOGRAM) != null) {
                cycleE = (cycleH + 21) % 128;
                // A null session means no authentication step has been seen, so the encrypted body
                // passes through as it was collected.
                if (secureSession != null) {
                    // Only the payload of the cryptogram tag is decrypted, and the result replaces
                    // the whole collected body, so any other tags in it are left out of the
                    // output.
                    commandData = secureSession.decrypt(ArrayUtils.copy(cp.findTag(CryptogramParser.DataTag.CRYPTOGRAM).payload));
                    cycleH = (cycleE + 113) % 128;
                }
            }
        }
        cycleE = (cycleH + 117) % 128;
        return commandData;
    }

    /**
     * Returns a four-slot array. Slot 0 is int[1] holding key1, and slot 1 is int[1] holding key1,
     * possibly with bits flipped. Slot 2 is null or a file line, and slot 3 is int[1] holding a
     * reflected three-int method's result. XOR of slots 0 and 1 shows the branch taken: 1 after a
     * true probe, 2 after a failed probe, 0xa after the clock check, 0x14 after the file checks
     * and 0 otherwise. The method's middle argument is 16 whenever slot 1 differs and 0 when it
     * equals key1.
     */
    public static Object[] deriveKeyMaterial(int key1, int key2) {
        try {
            cycleH = (cycleE + 73) % 128;
            Throwable failure;
            failed: {
                Object[] result;
                resolved: {
                    probeFailed: {
                        String[] probeNames;
                        int probe;
                        Exception probeError;
                        // Two probe method names are decoded first. If decoding throws, no probe
                        // runs and the key1 ^ 2 result below is built instead.
                        try {
                            int nameOffset = 126 - ~(ViewConfiguration.getEdgeSlop() >> 16);
                            probeNames = new String[2];
                            Object[] decoded = new Object[1];
                            decodeString(nameOffset, null, null,
                                    "",
                                    decoded);
                            probeNames[0] = (String) decoded[0];
                            int secondOffset = 127 - ~-(-TextUtils.indexOf("", '0', 0));
                            Object[] decoded2 = new Object[1];
                            decodeString(secondOffset, null, null,
                                    "",
                                    decoded2);
                            probeNames[1] = (String) decoded2[0];
                            // probe counts the probes already answered false; they are tried in
                            // order, name 0 first.
                            probe = 0;
                        } catch (Exception ex) {
                            probeError = ex;
                            break probeFailed;
                        }
                        while (true) {
                            try {
                                // Reaching 2 means both probes returned false. Slot 1 then keeps
                                // key1, the middle argument is 0, and control goes on to the clock
                                // check.
                                if (probe >= 2) {
                                    result = new Object[4];
                                    int[] inputSlot = (int[]) (result[0] = new int[1]);
                                    int[] outputSlot = (int[]) (result[1] = new int[1]);
                                    result[3] = new int[1];
                                    inputSlot[0] = key1;
                                    outputSlot[0] = key1;
                                    result[2] = null;
                                    // The selector depends only on key1 and fixed constants and
                                    // becomes the third argument of the reflected call.
                                    int selector = (0xfa7aebf6 | key1) * 591
                                            + ((~(0xfa7aebf6 | ~key1) | 0x584002) * -591 - 1893606470);
                                    int mixed;
                                    try {
                                        Object[] args = new Object[3];
                                        args[2] = selector;
                                        args[1] = 0;
                                        args[0] = key2;
                                        // Every reflected three-int call in this method shares
                                        // cache key -92680163. The first site that runs resolves
                                        // and stores the method, and every later site reuses it,
                                        // so only that first site's resolveClass arguments and
                                        // decoded name take effect.
                                        Map cache = ReflectionCache.methodCache;
                                        Object method = cache.get(-92680163);
                                        if (method == null) {
                                            Class target = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                                    Color.rgb(0, 0, 0) + 16779059, TextUtils.indexOf("", "") + 20);
                                            byte start = (byte) 0;
                                            byte shift = (byte) (start - 1);
                                            Object[] name = new Object[1];
                                            decodeStringA(start, shift, (byte) (shift + 1), name);
                                            String methodName = (String) name[0];
                                            Class[] paramTypes = new Class[3];
                                            Class<Integer> intType = int.class;
                                            paramTypes[0] = intType;
                                            paramTypes[1] = intType;
                                            paramTypes[2] = intType;
                                            method = target.getMethod(methodName, paramTypes);
                                            cache.put(-92680163, method);
                                        }
                                        // Called as a static method with key2, the middle value
                                        // and the selector; its int result goes into slot 3.
                                        mixed = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable ex) {
                                        // Reflection wraps the target's exception, so the cause is
                                        // thrown when there is one and the reflective error
                                        // otherwise.
                                        Throwable cause = ex.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw ex;
                                    }
                                    ((int[]) result[3])[0] = mixed;
                                    // Leaves the probe loop with slot 1 equal to key1, which sends
                                    // control past the early return to the clock check.
                                    break resolved;
                                }
                            } catch (Exception ex) {
                                probeError = ex;
                                break;
                            }
                            int counter = cycleH;
                            // ((a | b) << 1) - (a ^ b) equals a + b, so this computes (cycleH +
                            // 0x6f) % 128. That identity and (a & b) + (a | b) == a + b recur in
                            // later counter updates and offsets.
                            cycleE = (((counter | 0x6f) << 1) - (counter ^ 0x6f)) % 128;
                            int inverted;
                            try {
                                String probeName = probeNames[probe];
                                int zero = -TextUtils.getTrimmedLength("");
                                int scaled = zero * 628;
                                // The decodeString offset is an arithmetic mix of key1 and masks
                                // of its low seven bits; only the decoded class name matters
                                // below.
                                int masked = ~(0xffffff80 ^ key1 | ~0x7f & key1);
                                inverted = ~key1;
                                Object[] decoded = new Object[1];
                                decodeString((~(zero ^ key1 | zero & key1) | ~(inverted | 0x7f)) * 627 + ((zero ^ masked | masked & zero) * -627
                                        + ((key1 | 0x7f | ~zero) * -627 + ((scaled ^ 0x1378c) + ((scaled & 0x1378c) << 1)))), null,
                                        null,
                                        "",
                                        decoded);
                                Class probeClass = Class.forName((String) decoded[0]);
                                // A false answer moves on to the next probe, and a true answer
                                // falls through to build the key1 ^ 1 result. An exception from
                                // loading the class or calling the method leaves the loop and
                                // builds the key1 ^ 2 result instead.
                                if (!(Boolean) probeClass.getMethod(probeName, null).invoke(probeClass, null)) {
                                    probe++;
                                    continue;
                                }
                            } catch (Exception ex) {
                                probeError = ex;
                                break;
                            }
                            int current = cycleE;
                            cycleH = ((current & 0x3b) + (current | 0x3b)) % 128;
                            try {
                                result = new Object[4];
                                int[] inputSlot = (int[]) (result[0] = new int[1]);
                                int[] outputSlot = (int[]) (result[1] = new int[1]);
                                result[3] = new int[1];
                                inputSlot[0] = key1;
                                // key1 & ~1 | ~key1 & 1 flips only bit 0, so slot 1 is key1 ^ 1;
                                // for example key1 = 6 gives 7.
                                outputSlot[0] = key1 & ~1 | inverted & 1;
                                result[2] = null;
                                int selector = (~(0x30142031 | inverted) | ~(0xd518b3d5 | inverted) | ~(0xefefdfee | key1)) * 568
                                        + ((~(0xcfebdfce | key1) | ~(0x2ae74c2a | key1) | ~(0xf51cb3f5 | inverted)) * -568
                                        + ((~(0xcfebdfce | inverted) | 0x10102011 | ~(0x2ae74c2a | inverted)) * -1136 - 2136784554));
                                int mixed;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = selector;
                                    args[1] = 16;
                                    args[0] = key2;
                                    Map cache = ReflectionCache.methodCache;
                                    // Same cache key as the other sites, so resolution here
                                    // happens only if no earlier site has stored the method.
                                    Object method = cache.get(-92680163);
                                    if (method == null) {
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class target = (Class) ReflectionCache.resolveClass((char) (1
                                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                                View.MeasureSpec.makeMeasureSpec(0, 0) + 1843,
                                                TextUtils.getCapsMode("", 0, 0) + 20);
                                        byte start = (byte) 0;
                                        byte shift = (byte) (start - 1);
                                        Object[] name = new Object[1];
                                        decodeStringA(start, shift, (byte) (shift + 1), name);
                                        String methodName = (String) name[0];
                                        Class[] paramTypes = new Class[3];
                                        Class<Integer> intType = int.class;
                                        paramTypes[0] = intType;
                                        paramTypes[1] = intType;
                                        paramTypes[2] = intType;
                                        method = target.getMethod(methodName, paramTypes);
                                        cache.put(-92680163, method);
                                    }
                                    mixed = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable ex) {
                                    Throwable cause = ex.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw ex;
                                }
                                ((int[]) result[3])[0] = mixed;
                            } catch (Exception ex) {
                                probeError = ex;
                                break;
                            }
                            cycleH = (cycleE + 33) % 128;
                            // Leaves with slot 1 unequal to key1, so the check after the resolved
                            // block returns this result at once.
                            break resolved;
                        }
                    }
                    // Reached only when probe setup or a probe call throws; the probe error itself
                    // is dropped.
                    int inverted = ~key1;
                    result = new Object[4];
                    int[] inputSlot = (int[]) (result[0] = new int[1]);
                    int[] outputSlot = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    inputSlot[0] = key1;
                    // Flips only bit 1: key1 = 6 gives 4.
                    outputSlot[0] = key1 & ~2 | inverted & 2;
                    result[2] = null;
                    int selector = (0x1144ebfd | ~(inverted | 0x1671c004)) * 168 + ((~(key1 | 0x1671c004) | 0x1042bf9) * -168
                            + ((~(0x1144ebfd | key1) | 0x6310000) * 336 - 1614696426));
                    int mixed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = selector;
                        args[1] = 16;
                        args[0] = key2;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class target = (Class) ReflectionCache.resolveClass((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)
                                    - 1), View.resolveSize(0, 0) + 1843, 20 - View.MeasureSpec.getSize(0));
                            byte start = (byte) 0;
                            byte shift = (byte) (start - 1);
                            Object[] name = new Object[1];
                            decodeStringA(start, shift, (byte) (shift + 1), name);
                            String methodName = (String) name[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        mixed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        // A failing reflected call skips every other branch and is rethrown at the
                        // end of the method.
                        failure = ex;
                        break failed;
                    }
                    ((int[]) result[3])[0] = mixed;
                }
                // Probe outcomes that changed slot 1 are returned directly. Only the case where
                // both probes answered false goes on to the clock and file checks.
                if (key1 != ((int[]) result[1])[0]) {
                    int counter = cycleH;
                    cycleE = ((counter & 0x63) + (counter | 0x63)) % 128;
                    return result;
                }
                Map cache;
                long clockValue;
                try {
                    cache = ReflectionCache.methodCache;
                    // A separate cache key holds the no-arg method whose Long result becomes
                    // clockValue. The start byte of its name comes from the low two bits of
                    // stringOffsetB.
                    Object method = cache.get(1080681465);
                    if (method == null) {
                        Class target = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                Color.blue(0) + 2001, View.getDefaultSize(0, 0) + 20);
                        byte start = (byte) (stringOffsetB & 3);
                        byte shift = (byte) -start;
                        Object[] name = new Object[1];
                        decodeStringA(start, shift, (byte) (shift + 1), name);
                        method = target.getMethod((String) name[0], null);
                        cache.put(1080681465, method);
                    }
                    // A null result would fail to unbox and be handled like any other reflective
                    // failure.
                    clockValue = (Long) ((Method) method).invoke(null, null);
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                // clockValue and key1 are folded with fixed weights into mixedClock. Only its
                // masked high and low 32-bit halves are tested below.
                long base = -280840939;
                long negativeWeight = -518;
                long positiveWeight = 519;
                long allOnes = -1;
                long wideKey = key1;
                long combined = base ^ allOnes | wideKey ^ allOnes;
                long mixedClock = positiveWeight * ((clockValue | wideKey) ^ allOnes | base) + (-519 * ((combined | clockValue) ^ allOnes | (base | clockValue | wideKey) ^ allOnes)
                        + ((clockValue | combined ^ allOnes) * positiveWeight + (negativeWeight * clockValue + negativeWeight * base))) + 308556472;
                int inverted = ~key1;
                int high = (int) (mixedClock >> 32) & IntMixer.multiplyAdd(0xb559eaff | inverted, -828,
                        (~(0xb559eaff | inverted) | 0xa0506aab) * -828 + 1754752898, 1898703872);
                int low = (int) mixedClock & (~(0xedd51707 | inverted) | 0x20028a0) * 859
                        + ((~(0x982ac15d | inverted) | ~(0xefd53fa7 | key1)) * 859 + ((0x982ac15d | key1) * -859 + 1271973180));
                Object[] second;
                // (high & low | high ^ low) equals high | low, so this branch runs when that OR is
                // exactly 1, for example when high is 0 and low is 1.
                if ((high & low | high ^ low) == 1) {
                    second = new Object[4];
                    int[] inputSlot = (int[]) (second[0] = new int[1]);
                    int[] outputSlot = (int[]) (second[1] = new int[1]);
                    second[3] = new int[1];
                    inputSlot[0] = key1;
                    // XOR with 0xa flips bits 1 and 3: key1 = 6 gives 12.
                    outputSlot[0] = key1 ^ 0xa;
                    second[2] = null;
                    int selector = (~(0x2e8f81fc | inverted) | (~(0x2962adf5 | inverted) | 0xd0105202)) * 50
                            + ((~(0xf972fff7 | key1) | ~(0x2fefadfd | inverted)) * 50 + ((key1 | 0x2e8f81fc) * -50 + 846868810));
                    int mixed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = selector;
                        args[1] = 16;
                        args[0] = key2;
                        // The cache already filled by the probe step is reused here, so this
                        // lookup normally finds the method.
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass((char) Color.blue(0), 1843 - Color.alpha(0),
                                    Drawable.resolveOpacity(0, 0) + 20);
                            byte start = (byte) 0;
                            byte shift = (byte) (start - 1);
                            Object[] name = new Object[1];
                            decodeStringA(start, shift, (byte) (shift + 1), name);
                            String methodName = (String) name[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        mixed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break failed;
                    }
                    ((int[]) second[3])[0] = mixed;
                    int counter = cycleH;
                    cycleE = (((counter | 0x49) << 1) - (counter ^ 0x49)) % 128;
                } else {
                    second = new Object[4];
                    int[] inputSlot = (int[]) (second[0] = new int[1]);
                    int[] outputSlot = (int[]) (second[1] = new int[1]);
                    second[3] = new int[1];
                    inputSlot[0] = key1;
                    outputSlot[0] = key1;
                    second[2] = null;
                    int selector = (~(0xff1ed741 | inverted) | 0xfb145401) * 564 + (~(0xff5fff49 | key1) * 1128
                            + ((~(0xfbb454b7 | inverted) | 0xff1ed741 | ~(0x44bab48 | key1)) * -564 - 1949012978));
                    int mixed;
                    try {
                        Object[] args = new Object[3];
                        args[2] = selector;
                        args[1] = 0;
                        args[0] = key2;
                        Object method = cache.get(-92680163);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    1842 - TextUtils.indexOf("", '0', 0), 68 - AndroidCharacter.getMirror('0'));
                            byte start = (byte) 0;
                            byte shift = (byte) (start - 1);
                            Object[] name = new Object[1];
                            decodeStringA(start, shift, (byte) (shift + 1), name);
                            String methodName = (String) name[0];
                            Class[] paramTypes = new Class[3];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            method = target.getMethod(methodName, paramTypes);
                            cache.put(-92680163, method);
                        }
                        mixed = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break failed;
                    }
                    ((int[]) second[3])[0] = mixed;
                }
                // A clock branch that flipped bits is returned directly; otherwise the file checks
                // below decide the result.
                if (key1 != ((int[]) second[1])[0]) {
                    cycleE = (cycleH + 65) % 128;
                    return second;
                }
                // The first line is kept only when the file is readable and its line differs from the expected one.
                String firstLine;
                lineKept: {
                    lineCleared: {
                        readFailed: {
                            Exception readError;
                            try {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int pathOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126;
                                Object[] path = new Object[1];
                                decodeString(pathOffset, null, null,
                                        "",
                                        path);
                                // The path is decoded again on each call; a file that cannot be
                                // read leaves firstLine null.
                                File file = new File((String) path[0]);
                                if (file.canRead()) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    boolean lineMatches;
                                    try {
                                        firstLine = bufferedReader.readLine();
                                        int trimmedLength = TextUtils.getTrimmedLength("");
                                        int scaledLength = trimmedLength * -830;
                                        int offsetSum = (scaledLength & 0x19cc0) + (scaledLength | 0x19cc0);
                                        int invertedLow = ~(0xffffff80 ^ inverted | ~0x7f & inverted);
                                        int lengthLow = trimmedLength ^ 0x7f | trimmedLength & 0x7f;
                                        int keyMask = ~(lengthLow & key1 | lengthLow ^ key1);
                                        int weighted = (invertedLow & keyMask | invertedLow ^ keyMask) * -831;
                                        int lengthHigh = 0xffffff80 ^ trimmedLength | ~0x7f & trimmedLength;
                                        int notLength = ~trimmedLength;
                                        int maskA = ~(notLength & inverted | notLength ^ inverted);
                                        int maskB = ~(trimmedLength & key1 | trimmedLength ^ key1);
                                        int maskAB = maskB & maskA | maskA ^ maskB;
                                        int keyHigh = ~(key1 ^ 0x7f | key1 & 0x7f);
                                        Object[] expected = new Object[1];
                                        decodeString((offsetSum & weighted) + (weighted | offsetSum) - ~(~(lengthHigh & key1 | lengthHigh ^ key1) * -1662) - 1
                                                - ~-(-((maskAB & keyHigh | maskAB ^ keyHigh) * 831)) - 1, null, null,
                                                "", expected);
                                        // An empty file makes readLine return null, so equals
                                        // throws. The handler closes both readers, and the outer
                                        // catch turns that into a null line.
                                        lineMatches = firstLine.equals((String) expected[0]);
                                    } catch (Throwable ex) {
                                        reader.close();
                                        bufferedReader.close();
                                        throw ex;
                                    }
                                    // A matching line clears firstLine and a differing one keeps
                                    // it. Both readers are closed on each of these exits.
                                    if (!lineMatches) {
                                        reader.close();
                                        bufferedReader.close();
                                        break lineKept;
                                    }
                                    reader.close();
                                    bufferedReader.close();
                                    break lineCleared;
                                }
                            } catch (Exception ex) {
                                readError = ex;
                                break readFailed;
                            }
                            // Reached when the file cannot be read. The counter is updated and
                            // control falls through to the null assignment below.
                            int counter = cycleE + 59;
                            cycleH = counter % 128;
                            if (counter % 2 == 0) {
                                try {
                                    try {
                                        throw null;
                                    } catch (Exception ex) {
                                        readError = ex;
                                    }
                                } catch (Throwable ex) {
                                    throw ex;
                                }
                            }
                        }
                    }
                    // Reached on an unreadable file, on a read error, or when the line matched the
                    // expected text.
                    firstLine = null;
                }
                boolean markerMatches;
                // Second file: markerMatches is true only when the file is readable and its first
                // line equals the decoded expected text. Any exception, including one from an
                // empty file, counts as false.
                try {
                    char mirror = AndroidCharacter.getMirror('0');
                    int termA = (mirror ^ key1 | mirror & key1 | 0xffffffb0) * -676 + (mirror * 677 - 53325);
                    int mirrorLow = ~(0xffffffb0 ^ mirror | ~0x4f & mirror);
                    int invertedMirror = ~(inverted ^ mirror | inverted & mirror);
                    int termB = -(-((mirrorLow & invertedMirror | mirrorLow ^ invertedMirror) * 676));
                    int sumAB = (termA & termB) + (termB | termA);
                    int notMirror = ~mirror;
                    int notMirrorLow = ~(notMirror & ~0x4f | notMirror ^ 0xffffffb0);
                    int notKey = ~key1;
                    int notKeyLow = ~(notKey & ~0x4f | 0xffffffb0 ^ notKey);
                    int mirrorHigh = mirror | 0x4f;
                    int termC = -(-((~(mirrorHigh & key1 | mirrorHigh ^ key1) | (notMirrorLow & notKeyLow | notMirrorLow ^ notKeyLow)) * 676));
                    Object[] path = new Object[1];
                    // The shift-and-subtract form is again a plain sum, so the offset equals sumAB
                    // + termC.
                    decodeString(((sumAB | termC) << 1) - (termC ^ sumAB), null, null,
                            "",
                            path);
                    File file = new File((String) path[0]);
                    if (file.canRead()) {
                        Reader reader = new FileReader(file);
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        try {
                            String line = bufferedReader.readLine();
                            int argb = Color.argb(0, 0, 0, 0);
                            int maskedInverted = ~(0xffffff80 | inverted);
                            int argbLow = ~(0xffffff80 ^ argb | ~0x7f & argb);
                            int partial = (maskedInverted & argbLow | maskedInverted ^ argbLow) * -245 + (argb * -244 + 31242);
                            int keyTerm = ~(0xffffff80 ^ key1 | ~0x7f & key1) * -245;
                            int keyHigh = ~(0xffffff80 | key1);
                            Object[] expected = new Object[1];
                            decodeString((keyHigh & argb | argb ^ keyHigh) * 245 + (((partial | keyTerm) << 1) - (keyTerm ^ partial)), null, null,
                                    "", expected);
                            markerMatches = line.equals((String) expected[0]);
                        } finally {
                            reader.close();
                            bufferedReader.close();
                        }
                    } else {
                        markerMatches = false;
                    }
                } catch (Exception ex) {
                    markerMatches = false;
                }
                // The third file is read only when the marker matched; otherwise the fallback
                // result is built.
                if (markerMatches) {
                    boolean flagMatches;
                    flagDone: {
                        flagFailed: {
                            try {
                                int scroll = -(ViewConfiguration.getScrollDefaultDelay() >> 16);
                                int base2 = scroll * -337 + 43053;
                                int notScroll = ~scroll;
                                int notKey = ~key1;
                                int maskA = ~(notKey & notScroll | notScroll ^ notKey);
                                int scrollLow = ~(~0x7f & scroll | 0xffffff80 ^ scroll);
                                int weighted = (maskA & scrollLow | maskA ^ scrollLow | ~(scroll ^ key1 | scroll & key1)) * -338;
                                int sum = ((base2 | weighted) << 1) - (base2 ^ weighted);
                                int notScrollHigh = ~(notScroll ^ 0x7f | notScroll & 0x7f) * 338;
                                int total = ((sum | notScrollHigh) << 1) - (notScrollHigh ^ sum);
                                int scrollBits = scroll & 0x7f | scroll ^ 0x7f;
                                int adjust = (~(scrollBits & key1 | scrollBits ^ key1) | ~(notScroll ^ inverted | notScroll & inverted)) * 338;
                                Object[] path = new Object[1];
                                decodeString((total ^ adjust) + ((adjust & total) << 1), null, null,
                                        "",
                                        path);
                                File file = new File((String) path[0]);
                                // The conditional expression is true exactly when the file is
                                // readable.
                                if ((!file.canRead() ? 60 : 28) == 28) {
                                    Reader reader = new FileReader(file);
                                    BufferedReader bufferedReader = new BufferedReader(reader);
                                    try {
                                        String line = bufferedReader.readLine();
                                        int gidForName = android.os.Process.getGidForName("");
                                        int scaledGid = gidForName * -381;
                                        int notGid = ~gidForName;
                                        int keyBit = ~(key1 | 0x80);
                                        int gidBit = ~(notGid & 0x80 | notGid ^ 0x80);
                                        int invertedBit = ~(inverted ^ 0x80 | inverted & 0x80);
                                        Object[] expected = new Object[1];
                                        decodeString((gidBit & invertedBit | gidBit ^ invertedBit) * 191 + ((gidForName & keyBit | gidForName ^ keyBit) * 191
                                                + ((scaledGid ^ 0x6000) + ((scaledGid & 0x6000) << 1) - ~-(-(notGid * -191)) - 1)),
                                                null, null, "", expected);
                                        flagMatches = line.equals((String) expected[0]);
                                    } finally {
                                        reader.close();
                                        bufferedReader.close();
                                    }
                                    // For a readable file, flagMatches is decided by its first
                                    // line alone.
                                    break flagDone;
                                }
                            } catch (Exception ex) {
                                // An exception while reading counts as false.
                                break flagFailed;
                            }
                            // Reached when the file cannot be read. An even counter sets
                            // flagMatches to true and an odd one leaves it false; for example
                            // cycleE = 1 gives 108, which is even.
                            int counter = cycleE + 107;
                            cycleH = counter % 128;
                            if ((counter % 2 == 0 ? 80 : 52) != 52) {
                                flagMatches = true;
                                break flagDone;
                            }
                        }
                        flagMatches = false;
                    }
                    // The second test is true exactly when firstLine is not null. This branch
                    // therefore needs a matching marker, a positive flag and a kept first line.
                    if (flagMatches && (firstLine != null ? 32 : 41) == 32) {
                        Object[] third = new Object[4];
                        int[] inputSlot = (int[]) (third[0] = new int[1]);
                        int[] outputSlot = (int[]) (third[1] = new int[1]);
                        third[3] = new int[1];
                        inputSlot[0] = key1;
                        // XOR with 0x14 flips bits 2 and 4: key1 = 6 gives 18.
                        outputSlot[0] = key1 ^ 0x14;
                        // This is the only branch that puts a file line into slot 2.
                        third[2] = firstLine;
                        int selector = ~(key1 | 0xf7b1ebf6) * 345 + ((~(0xd3b14852 | inverted) | 0xd0900850) * 345
                                + ((~(0xd3b14852 | key1) | 0x84e1409) * 345 + 197335024));
                        int mixed;
                        try {
                            Object[] args = new Object[3];
                            args[2] = selector;
                            args[1] = 16;
                            args[0] = key2;
                            Map methods = ReflectionCache.methodCache;
                            Object method = methods.get(-92680163);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.resolveClass((char) Color.argb(0, 0, 0, 0),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 1843,
                                        TextUtils.getOffsetAfter("", 0) + 20);
                                byte start = (byte) 0;
                                byte shift = (byte) (start - 1);
                                Object[] name = new Object[1];
                                decodeStringA(start, shift, (byte) (shift + 1), name);
                                String methodName = (String) name[0];
                                Class[] paramTypes = new Class[3];
                                Class<Integer> intType = int.class;
                                paramTypes[0] = intType;
                                paramTypes[1] = intType;
                                paramTypes[2] = intType;
                                method = target.getMethod(methodName, paramTypes);
                                methods.put(-92680163, method);
                            }
                            mixed = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break failed;
                        }
                        ((int[]) third[3])[0] = mixed;
                        return third;
                    }
                }
                // Fallback when no check changed anything: slot 1 equals key1, slot 2 is null and
                // the middle argument is 0.
                Object[] unchanged = new Object[4];
                int[] inputSlot = (int[]) (unchanged[0] = new int[1]);
                int[] outputSlot = (int[]) (unchanged[1] = new int[1]);
                unchanged[3] = new int[1];
                inputSlot[0] = key1;
                outputSlot[0] = key1;
                unchanged[2] = null;
                int masked = ~(0xdba29bda | inverted);
                int selector = (masked | 0x9821808) * 970 + ((0xd22083d2 | masked) * -970 + 762396522);
                int mixed;
                try {
                    Object[] args = new Object[3];
                    args[2] = selector;
                    args[1] = 0;
                    args[0] = key2;
                    Map methods = ReflectionCache.methodCache;
                    // The AudioTrack-based arguments matter only if no earlier site has stored the
                    // method under this key.
                    Object method = methods.get(-92680163);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class target = (Class) ReflectionCache.resolveClass((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 1843, 20 - TextUtils.getTrimmedLength(""));
                        byte start = (byte) 0;
                        byte shift = (byte) (start - 1);
                        Object[] name = new Object[1];
                        decodeStringA(start, shift, (byte) (shift + 1), name);
                        String methodName = (String) name[0];
                        Class[] paramTypes = new Class[3];
                        Class<Integer> intType = int.class;
                        paramTypes[0] = intType;
                        paramTypes[1] = intType;
                        paramTypes[2] = intType;
                        method = target.getMethod(methodName, paramTypes);
                        methods.put(-92680163, method);
                    }
                    mixed = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                ((int[]) unchanged[3])[0] = mixed;
                return unchanged;
            }
            // Failures recorded by break failed come from reflected calls; the wrapped cause is
            // thrown when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes one decoded string into out[0]. It first maps charTable through a reflected char
     * converter and turns seedA into seed16 through another reflected method. It then fills a char
     * array from the end of the source: each source value, offset by keyArg, indexes the mapped
     * table, and seed16 is subtracted. The flags choose whether the source is text's bytes,
     * hexPrefix's chars or tileIndices.
     */
    private static void decodeString(int keyArg, int[] tileIndices, String hexPrefix, String text, Object[] out) {
        try {
            byte[] textBytes16 = (text != null) ? text.getBytes("") : null;
            char[] charTile16 = (hexPrefix != null) ? hexPrefix.toCharArray() : null;
            CharDecoder2 binarySmith16 = new CharDecoder2();
            // xored16 starts as the shared table and is replaced by a mapped copy, so charTable
            // itself never changes.
            char[] xored16 = SeosOfflineScriptParser.charTable;
            Throwable failure;
            failed: {
                // Map every table character through the reflected converter first.
                if (xored16 != null) {
                    int len16 = xored16.length;
                    char[] buf16 = new char[len16];
                    // Each character is converted by a cached reflected method that takes an int
                    // and returns a Character.
                    for (int i16 = 0; i16 < len16; i16++) {
                        cursorA = (cursorB + 19) % 128;
                        char encoded = xored16[i16];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(729814081);
                            if (method == null) {
                                char selector = (char) Color.red(0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.resolveClass(selector,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 478,
                                        52 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", int.class);
                                cache.put(729814081, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break failed;
                        }
                        buf16[i16] = charValue;
                    }
                    xored16 = buf16;
                }
                // seed16 depends only on seedA, but the reflected method is called on every
                // decode; only its lookup is cached.
                int rawSeed = SeosOfflineScriptParser.seedA;
                int seed16;
                try {
                    Object[] args = {rawSeed};
                    Map cache = ReflectionCache.methodCache;
                    Object method = cache.get(1603121196);
                    if (method == null) {
                        char selector = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 52143);
                        int classIndex = 1736 - KeyEvent.keyCodeFromString("");
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class target = (Class) ReflectionCache.resolveClass(selector, classIndex,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 20);
                        byte start = (byte) -1;
                        byte shift = (byte) (start + 1);
                        Object[] name = new Object[1];
                        decodeStringB(start, shift, (byte) shift, name);
                        method = target.getMethod((String) name[0], int.class);
                        cache.put(1603121196, method);
                    }
                    seed16 = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    failure = ex;
                    break failed;
                }
                if (!directDecode) {
                    if (reverseDecode) {
                        // The output has one character per source element.
                        char[] result = new char[binarySmith16.length = charTile16.length];
                        binarySmith16.position = 0;
                        while (true) {
                            int position = binarySmith16.position;
                            int limit = binarySmith16.length;
                            // The loop reads position and length from binarySmith16 each time and
                            // never advances position itself, so progress depends on the reflected
                            // call updating it.
                            if (position >= limit) {
                                out[0] = new String(result);
                                return;
                            }
                            limit--;
                            // The source is read from its end: position 0 uses the last element.
                            result[position] = (char) (xored16[charTile16[limit - position] - keyArg] - seed16);
                            try {
                                Object[] args = new Object[2];
                                args[1] = binarySmith16;
                                args[0] = binarySmith16;
                                Map cache = ReflectionCache.methodCache;
                                Object method = cache.get(-547433537);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            Color.alpha(0) + 89, TextUtils.indexOf("", '0', 0) + 48))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-547433537, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                failure = ex;
                                break failed;
                            }
                        }
                    }
                    int position = 0;
                    // On this path position is advanced locally instead of by a reflected call.
                    char[] result = new char[binarySmith16.length = tileIndices.length];
                    while (true) {
                        binarySmith16.position = position;
                        position = binarySmith16.position;
                        int limit = binarySmith16.length;
                        if (position >= limit) {
                            break;
                        }
                        int counter = cursorA + 115;
                        cursorB = counter % 128;
                        if (counter % 2 == 0) {
                            result[position] = (char) (xored16[tileIndices[(limit >>> 1) % position] * keyArg] * seed16);
                            position >>= 1;
                            continue;
                        }
                        limit--;
                        result[position] = (char) (xored16[tileIndices[limit - position] - keyArg] - seed16);
                        position++;
                    }
                    out[0] = new String(result);
                    return;
                }
                // cursorA is set once here and not changed inside the loop, so every position of
                // one decode takes the same branch. Example: on the first decode cursorB is 1,
                // cursorA becomes 102, and 102 + 71 = 173 is odd, so the subtracting formula is
                // used.
                cursorA = (cursorB + 101) % 128;
                char[] result = new char[binarySmith16.length = textBytes16.length];
                binarySmith16.position = 0;
                while (true) {
                    int position = binarySmith16.position;
                    int limit = binarySmith16.length;
                    if (position >= limit) {
                        String decoded = new String(result);
                        // The cursor is updated again only after the whole string has been built.
                        cursorA = (cursorB + 25) % 128;
                        out[0] = decoded;
                        return;
                    }
                    int counter = cursorA + 71;
                    cursorB = counter % 128;
                    if (counter % 2 == 0) {
                        result[position] = (char) (xored16[textBytes16[limit + position] / keyArg] / seed16);
                        try {
                            Object[] args = new Object[2];
                            args[1] = binarySmith16;
                            args[0] = binarySmith16;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) TextUtils.indexOf("", "", 0, 0),
                                        89 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        TextUtils.getCapsMode("", 0, 0) + 47))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break;
                        }
                    } else {
                        limit--;
                        // Example: with three source bytes, position 0 reads index 2, position 1
                        // reads index 1 and position 2 reads index 0. Each value is offset by
                        // keyArg before it indexes the table.
                        result[position] = (char) (xored16[textBytes16[limit - position] + keyArg] - seed16);
                        try {
                            Object[] args = new Object[2];
                            args[1] = binarySmith16;
                            args[0] = binarySmith16;
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-547433537);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                                        89 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                        46 - android.os.Process.getGidForName("")))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break;
                        }
                    }
                }
            }
            // Failures from reflected calls end here and are thrown as their cause when there is
            // one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a byte string of count * 2 + 1 bytes. The first byte is 101 - base, or index + length
     * when stringTableA is null, and each later byte adds the next delta read from index start + 5
     * onward. Every call in this class passes a count of 0, so one byte is produced and the table
     * is never read. new String(bytes, 0) uses 0 as the high byte, so each byte becomes one char
     * with its unsigned value.
     */
    private static void decodeStringA(short base, short start, int count, Object[] out) {
        byte[] table = stringTableA;
        int current = 101 - base;
        int length = count * 2 + 1;
        int index = start + 4;
        byte[] chars = new byte[length];
        int pos;
        if (table == null) {
            pos = 0;
            current = index + length;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            chars[pos] = (byte) current;
            index++;
            if (next == length) {
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = table[index];
            pos = next;
            current += delta;
        }
    }

    /**
     * Counterpart of decodeStringA over stringTableD. The first byte is 76 - base * 2, later bytes
     * subtract successive deltas starting at index start + 5, and the length is 1 - count * 2. A
     * count of 0, as passed from decodeString, gives a one-byte string without reading the table.
     */
    private static void decodeStringB(int start, int count, short base, Object[] dst) {
        byte[] table = stringTableD;
        int index = start + 4;
        int current = 76 - base * 2;
        int length = 1 - count * 2;
        byte[] chars = new byte[length];
        int pos;
        if (table == null) {
            current = -current + length;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            chars[pos] = (byte) current;
            index++;
            if (next == length) {
                dst[0] = new String(chars, 0);
                return;
            }
            current = -table[index] + current;
            pos = next;
        }
    }

    /**
     * Sets stringTableA and stringOffsetB; the static initializer calls it, and a later call
     * resets both to the same values.
     */
    public static void initStringTableA() {
        stringTableA = new byte[]{};
        stringOffsetB = 109;
    }

    /**
     * Sets stringTableD and stringOffsetE in the same way; stringOffsetE gets 52.
     */
    public static void initStringTableD() {
        stringTableD = new byte[]{};
        stringOffsetE = 52;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable, checked or not, is thrown as it is. The
        // method never returns; callers write throw sneakyThrow(x) so their own paths end there.
        throw (T) thrown;
    }
}

/*
 * Builds an offline Seos script: a list of APDU commands produced up front, whose replies, once
 * collected, are passed back here to be decrypted and turned into command results. When built from
 * ScriptParameters, the constructor queues setup commands (optional applet select, file selection
 * and, with an authentication keyset, a two-step pseudo-random authentication) and records each
 * one's number and session phase. addScriptCommand then queues caller commands wrapped with the
 * session known at that moment. generateScript may run once and turns every queued command into
 * one or more secured APDUs. processScriptResult walks the replies in APDU order, feeds setup
 * replies back into the session and returns results only for the other commands, while the nested
 * ScriptCommand holds each queued command with its snapshot and a static verify routine that
 * reaches its helpers through reflection and a shared method cache.
 */
package com.assaabloy.seos.access;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.assaabloy.seos.access.commands.Command;
import com.assaabloy.seos.access.commands.CommandResult;
import com.assaabloy.seos.access.commands.KekProtected;
import com.assaabloy.seos.access.commands.PseudoRandomAuthentication;
import com.assaabloy.seos.access.commands.SelectionCommands;
import com.assaabloy.seos.access.crypto.SessionEstablishmentResult;
import com.assaabloy.seos.access.domain.SelectionResult;
import com.assaabloy.seos.access.internal.message.SecureSession;
import com.assaabloy.seos.access.util.InvalidCounterException;
import com.runtime.crypto.DecodeState;
import com.runtime.crypto.CharCursor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SeosOfflineScript {

    /**
     * Only consulted through isDebugEnabled in generateScript; nothing in this class writes a
     * message through it.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SeosOfflineScript.class);

    /**
     * Queue in script order: the constructor's setup commands come first, then each
     * addScriptCommand call appends one. generateScript expands them in this same order, so the
     * APDUs of setup commands precede all others.
     */
    private final List<ScriptCommand> scriptCommands = new ArrayList<ScriptCommand>();

    /**
     * Copied into every ScriptCommand as it is queued and later handed to chainAndSecureCommand
     * for each queued command.
     */
    private final boolean requireSecureMessaging;

    /**
     * Session for secure messaging. With an authentication keyset the first constructor builds it
     * before any card reply exists; commands queued after that are KEK-protected with it and carry
     * it as their snapshot. processScriptResult builds its decrypt context from it,
     * handleInitCommand replaces it when the authentication reply is parsed, and generateScript
     * releases it once all APDUs are built. Null when the first constructor gets no keyset or the
     * second gets a null session.
     */
    private SecureSession sessionCrypto = null;
    /**
     * Snapshot source for queued commands. In the first constructor it stays null until the keyset
     * branch, so applet and file selection are queued with a null selection result, while both
     * authentication commands and all later ones see the value from parameters.
     */
    private SelectionResult selectionResult;

    /**
     * Decrypt context used by processScriptResult. It is a field rather than a local so that
     * handleInitCommand can swap it mid-loop: once the authentication reply yields a new session,
     * every later reply is decrypted with that session.
     */
    private ApduCommandResponseContext context = null;
    // tracks whether the script is being built, has been generated or has been processed
    private State state = State.CREATING;

    /**
     * Setup commands keyed by setup number. processScriptResult looks this up with the position of
     * the current APDU in apduCommands, so an entry n sends the full reply to APDU n to
     * handleInitCommand instead of the returned list. Returned live by commandStates().
     */
    private final Map<Integer, Command> commandStates = new HashMap<Integer, Command>();
    /**
     * Session phase per setup number, with the same keys as commandStates; a RuntimeException
     * raised while handling the APDU at that position is rethrown as a SessionException carrying
     * this phase.
     */
    private final Map<Integer, SessionException.Phase> commandPhases = new HashMap<Integer, SessionException.Phase>();

    /**
     * Queues the setup commands, numbering them from 0 in order. With selectApplet and a keyset: 0
     * applet select (SELECT_SEOS), 1 file selection (SELECT_DF), 2 and 3 the two authentication
     * steps (AUTHENTICATION); without selectApplet the same commands take 0, 1 and 2.
     */
    public SeosOfflineScript(ScriptParameters parameters) {
        requireSecureMessaging = parameters.isRequireSecureMessaging();

        int commandStateNumber = 0;
        if (parameters.isSelectApplet()) {
            // Applet selection is optional and, when present, always takes number 0.
            addSetupCommand(SelectionCommands.selectSeosByAID(), commandStateNumber++, SessionException.Phase.SELECT_SEOS);
        }
        // File selection is always queued; for an unknown selection type selectCommand throws
        // IllegalStateException and construction fails here.
        Command selectionCommand = selectCommand(parameters);
        addSetupCommand(selectionCommand, commandStateNumber++, SessionException.Phase.SELECT_DF);

        // Authentication is optional: without a symmetric keyset the script has no session and
        // every later command is queued unprotected.
        if (parameters.getSymmetricAuthenticationKeyset() != null) {
            // Read only in this branch, so without a keyset the field stays null for every queued
            // command.
            selectionResult = parameters.selectionResult();

            // The counter is narrowed to short for the challenge step only; values above 32767
            // wrap, e.g. 40000 becomes -25536, while the second step receives the value as given.
            Command commandGeneralAuthenticate = SelectionCommands
                .generalAuthenticatePseudoRandomGetChallenge(parameters.getSymmetricAuthenticationKeyset(), (short) parameters.getCounter(), selectionResult);
            addSetupCommand(commandGeneralAuthenticate, commandStateNumber++, SessionException.Phase.AUTHENTICATION);
            Command<SecureSession> commandGeneralAuthenticatePart2 = SelectionCommands
                .generalAuthenticatePseudoRandomAuthentication(parameters.getSymmetricAuthenticationKeyset(), parameters.getCounter(), selectionResult,
                    parameters.isUseTestVectors());
            // Both authentication steps are queued while sessionCrypto is still null, because the
            // field is assigned only on the next line; only commands added later carry the
            // session.
            addSetupCommand(commandGeneralAuthenticatePart2, commandStateNumber++, SessionException.Phase.AUTHENTICATION);
            // The session is built from the second step with a null response, so it exists before
            // generateScript and can protect and wrap later commands; during processing
            // handleInitCommand replaces it with one parsed from the real reply.
            sessionCrypto = commandGeneralAuthenticatePart2.parseResponse(null);
            // Runs inside the constructor, after the session exists, so the KEK is in place before
            // addScriptCommand can protect any KekProtected command.
            sessionCrypto.initKek(parameters.kekKeyPair());
        }
    }

    /**
     * Queues a caller command. A KekProtected command is first passed to sessionCrypto.protect,
     * but only when a session exists; otherwise it is queued as given. The ScriptCommand takes the
     * selection result, session and secure-messaging flag current at this call, so later changes
     * to these fields do not affect it.
     */
    private void addSessionCommand(Command command) {
        if (command instanceof KekProtected) {
            if (sessionCrypto != null) {
                sessionCrypto.protect((KekProtected) command);
            }
        }

        scriptCommands.add(new ScriptCommand(command, selectionResult, sessionCrypto, requireSecureMessaging));
    }

    /**
     * Queues a setup command like addSessionCommand but without KEK protection, and records its
     * number and phase so processScriptResult can route its reply and label its errors. Reusing a
     * number would overwrite the earlier map entries.
     */
    private void addSetupCommand(Command command, int commandNumber, SessionException.Phase commandPhase) {
        scriptCommands.add(new ScriptCommand(command, selectionResult, sessionCrypto, requireSecureMessaging));
        commandStates.put(commandNumber, command);
        commandPhases.put(commandNumber, commandPhase);
    }

    /**
     * Consumes the reply to a setup command instead of returning it. For pseudo-random
     * authentication the session and decrypt context are rebuilt from the reply; any other setup
     * reply is parsed and the parsed value dropped, so a parse failure still surfaces as an
     * exception.
     */
    private void handleInitCommand(Command command, ApduCommand apduCommand, CommandResult<byte[]> result) {
        if (command instanceof PseudoRandomAuthentication) {
            PseudoRandomAuthentication par = (PseudoRandomAuthentication<?>) command;
            // Runs before parseResponse on the same command object, using the APDU that was
            // actually transmitted for this command.
            par.initIfdRandomsFromApduCommand(apduCommand);
            sessionCrypto = (SecureSession) par.parseResponse(result.responseData());
            // Replacing the context field changes the one processScriptResult reads on its next
            // iteration, so replies after authentication are decrypted with the new session.
            context = new ApduCommandResponseContext(sessionCrypto);
        } else {
            command.parseResponse(result.responseData());
        }
    }

    /**
     * Maps the requested selection type to a selection command built with the privacy keyset; both
     * ADF forms also pass the primary ADF OID and any additional OIDs.
     */
    private Command selectCommand(ScriptParameters parameters) {
        switch (parameters.getSelect().type()) {
            case GDF:
                return SelectionCommands.selectGdfWithPrivacy(parameters.getPrivacyKeyset());
            case ADF:
                return SelectionCommands
                    .selectAdfWithPrivacy(parameters.getPrivacyKeyset(), parameters.getSelect().adfOid(), parameters.getSelect().additionalAdfOids());
            case EXTENDED_ADF:
                return SelectionCommands
                    .extendedSelectAdfWithPrivacy(parameters.getPrivacyKeyset(), parameters.getSelect().adfOid(), parameters.getSelect().additionalAdfOids());
            // Reached only for a type value not handled by the cases above.
            default:
                throw new IllegalStateException("Unknown selection type");
        }
    }

    /**
     * Builds a script that continues an existing session: no setup commands are queued and
     * commandStates stays empty, so processScriptResult returns every full reply and never
     * rebuilds the session. The given selection result and session become the snapshot of each
     * added command.
     */
    public SeosOfflineScript(SelectionResult selectionResult, boolean requireSecureMessaging, SecureSession sessionCrypto) {
        this.selectionResult = selectionResult;
        this.requireSecureMessaging = requireSecureMessaging;
        this.sessionCrypto = sessionCrypto;
    }

    /**
     * Add a command to the script.
     * @param command  Seos Command.
     * @return This instance, for chained add
     */
    public SeosOfflineScript addScriptCommand(Command command) {
        // Adding is allowed only while CREATING; after generateScript or processScriptResult the
        // queue is frozen, keeping it equal to the list generateScript expanded.
        if (state != State.CREATING) {
            throw new IllegalStateException("The script has already been committed");
        }

        addSessionCommand(command);

        return this;
    }

    /**
     * Returns the live map, not a copy; changing it changes which replies processScriptResult
     * treats as setup replies.
     */
    public Map<Integer, Command> commandStates() {
        return commandStates;
    }

    /**
     * Expands every queued command into its APDUs, once only. Each ScriptCommand gets its own
     * ApduCommandResponseContext built from its own session snapshot, so setup commands with a
     * null session and later commands are wrapped independently. The result is the concatenation
     * in queue order, the list processScriptResult expects back paired position by position with
     * the replies.
     */
    public List<ApduCommand> generateScript() {
        if (state == State.PROCESSED) {
            throw new IllegalStateException("Script has already been executed");
        }

        // A second call fails; by then the first call has already released the session.
        if (state == State.GENERATED) {
            throw new IllegalStateException("The script has already been generated");
        }

        // Set before the loop, so if securing a command throws, the script still counts as
        // generated and cannot be generated again.
        state = State.GENERATED;

        List<ApduCommand> scriptApduCommands = new ArrayList<ApduCommand>();

        ApduCommandResponseContext responseContext;
        // Each iteration uses only the ScriptCommand's snapshot, never the outer class's current
        // fields.
        for (ScriptCommand scriptCommand : scriptCommands) {
            responseContext = new ApduCommandResponseContext(scriptCommand.sessionCrypto());
            // One command may become several APDUs, as the method returns a list; the context is
            // dropped after each command.
            List<ApduCommand> commands = responseContext.chainAndSecureCommand(scriptCommand.command(), scriptCommand.selectionResult(),
                scriptCommand.isRequireSecureMessaging());

            // Hex strings are built only when debug logging is on, and their values are not kept.
            if (LOGGER.isDebugEnabled()) {
                for (ApduCommand command : commands) {
                    command.toHexString();
                }
            }

            scriptApduCommands.addAll(commands);
        }

        // if we have a session, release it
        if (sessionCrypto != null) {
            // Released after every command has been secured, since the loop above reads each
            // snapshot's session; a script without a session skips this.
            sessionCrypto.release();
        }

        return scriptApduCommands;
    }

    /**
     * Pairs replies with apduCommands by position and returns the results of non-setup commands. A
     * reply marked PARTIAL_RESPONSE keeps the position, so several replies can belong to one APDU;
     * any other state advances it. Only FULL replies produce a result: setup replies go to
     * handleInitCommand, the rest are returned in order. Counter errors become
     * AuthenticationCounterException and runtime errors at a setup position become
     * SessionException with that phase.
     */
    public List<CommandResult<byte[]>> processScriptResult(List<ApduCommand> apduCommands, List<ApduResult> apduResults) throws SessionException {
        // Set before the null check, so even a call that fails here leaves the script PROCESSED
        // and closed to addScriptCommand and generateScript.
        state = State.PROCESSED;

        if (apduResults == null) {
            throw new IllegalArgumentException("apduResults must not be null");
        }

        List<CommandResult<byte[]>> commandResults = new ArrayList<CommandResult<byte[]>>();

        // A fresh context from the current session; if an authentication reply arrives,
        // handleInitCommand replaces both during the loop.
        context = new ApduCommandResponseContext(sessionCrypto);

        // Index into apduCommands and also the key for commandStates and commandPhases. Example:
        // replies PARTIAL_RESPONSE, FULL, FULL belong to APDUs 0, 0 and 1.
        int apduCommandNumber = 0;
        for (ApduResult apduResult : apduResults) {
            try {
                // The hex string is computed and dropped; it has no effect on the result.
                apduResult.toHexString();

                // Throws IndexOutOfBoundsException once more APDUs have completed than
                // apduCommands holds; that is a RuntimeException and goes through the handler
                // below.
                PartialCommandResult partialCommandResult = context.appendAndDecryptResponse(apduCommands.get(apduCommandNumber), apduResult);

                if (partialCommandResult.state() == PartialCommandResult.State.FULL) {
                    // A non-null entry marks this position as a setup command.
                    Command command = commandStates.get(apduCommandNumber);
                    CommandResult<byte[]> result = partialCommandResult.result();
                    if (command == null) {
                        // Non-setup full results are returned in reply order.
                        commandResults.add(result);
                    } else {
                        // Setup replies are not added to the returned list.
                        handleInitCommand(command, apduCommands.get(apduCommandNumber), result);
                    }
                }

                // Every state except PARTIAL_RESPONSE moves on to the next APDU; a state that is
                // neither FULL nor PARTIAL_RESPONSE advances without producing a result.
                if (partialCommandResult.state() != PartialCommandResult.State.PARTIAL_RESPONSE) {
                    // Moving to next command.
                    ++apduCommandNumber;
                }
            } catch (InvalidCounterException e) {
                // Only the expected counter is passed on; the original exception is not attached
                // as a cause.
                throw new AuthenticationCounterException(e.expectedCounter());
            } catch (RuntimeException e) {
                // The phase is looked up at the position where the failure happened; positions of
                // non-setup commands have none, and the exception is then rethrown unchanged.
                SessionException.Phase phase = commandPhases.get(apduCommandNumber);
                if (phase != null) {
                    throw new SessionException(phase, "Failed to process script results", e);
                }
                throw e;
            }
        }

        return commandResults;
    }

    /**
     * Returns the establishment result of the current session, which after processing is the one
     * rebuilt from the authentication reply; null when the script has no session.
     */
    public SessionEstablishmentResult sessionKeys() {
        return sessionCrypto != null ? sessionCrypto.establishmentResult() : null;
    }

    /**
     * Holds, in final fields, one queued command with the selection result, session and
     * secure-messaging flag current when it was queued; generateScript reads them back through the
     * four accessors. Its static state (byte and char tables, keys and two counter pairs) is
     * shared by every instance and by the static verify and decode routines.
     */
    public static class ScriptCommand {
        /**
         * Byte table read by decodePrimary; verify uses its first element as the start, count and
         * index arguments.
         */
        private static byte[] primaryTable = null;
        private static int primaryValue = 0;
        /**
         * Byte table read by decodeSecondary.
         */
        private static byte[] secondaryTable = null;
        private static int secondaryValue = 0;
        /**
         * flowCounter and flowState are written by decodeChars and decodeShifted; decodeShifted's
         * parity check reads flowCounter.
         */
        private static int flowCounter;
        private static int flowState;
        /**
         * accessCounter and accessState are updated by each accessor call; their parity decides
         * whether an accessor returns or throws, so the order of accessor calls matters (see
         * command()).
         */
        private static int accessCounter;
        private static int accessState;
        /**
         * Source characters for decodeChars, indexed from its offset argument.
         */
        private static char[] charTable;
        /**
         * Passed as the third argument of the combining helper in decodeChars.
         */
        private static long charKey;
        /**
         * Passed as the second argument of the per-character helper in decodeShifted.
         */
        private static int shiftKey;
        private final Command command;
        private final SelectionResult selectionResult;
        private final SecureSession sessionCrypto;
        private final boolean requireSecureMessaging;

        static {
            // Tables are set before the keys; both init methods are public, so calling them again
            // later replaces a table for all later decoding.
            initSecondaryTable();
            flowCounter = 0;
            flowState = 1;
            initPrimaryTable();
            accessCounter = 0;
            accessState = 1;
            charTable = new char[]{};
            charKey = 670796507635801198L;
            shiftKey = -1860099705;
        }

        public ScriptCommand(Command command, SelectionResult selectionResult, SecureSession sessionCrypto, boolean requireSecureMessaging) {
            this.command = command;
            this.selectionResult = selectionResult;
            this.sessionCrypto = sessionCrypto;
            this.requireSecureMessaging = requireSecureMessaging;
        }

        // Derives values from the context, compares them with two expected entries and returns a
        // four-slot result whose last slot comes from a cached reflective call.
        public static Object[] verify(Context context, int input, int token) {
            // Every path returns a four-slot array: slot 0 holds input, slot 1 input or input with
            // bit 0 flipped, slot 2 null, slot 3 the int from a static method found through
            // ReflectionCache and called with (token, code, derived value). A null context, a
            // match between an entry read from the context and one of two expected values (bit 0
            // flipped, code 16), and a fallback when nothing matches or any comparison step fails
            // (code 0) are the three paths. Only failures in finding or invoking that final method
            // escape.
            try {
                // One cache key for the final method on all three paths, so whichever path runs
                // first resolves it and the others reuse it.
                Integer cacheKey = -92680163;
                // Code argument for the null-context and fallback paths; the match path passes 16
                // instead.
                Integer defaultCode = 0;
                Throwable failure;
                // Any break to this label skips the returns and reaches the rethrow at the end,
                // which throws the failure's cause when it has one.
                failed: {
                    // With no context nothing can be read, so the result is built straight from
                    // input, like the fallback but with its own third argument.
                    if (context == null) {
                        Object[] result = new Object[4];
                        int[] first = (int[]) (result[0] = new int[1]);
                        int[] second = (int[]) (result[1] = new int[1]);
                        result[3] = new int[1];
                        first[0] = input;
                        second[0] = input;
                        result[2] = null;
                        // Derived from input alone; each path computes its own third argument by a
                        // different expression.
                        int mixed = ~(~input | 0xe7bcffbb) * 501 + ((~(0xe7bcffbb | input) | 0xe0902bb0) * 501 + 266850178);
                        Object[] args;
                        Object method;
                        lookup: {
                            Map cache;
                            Class owner;
                            String name;
                            Class<Integer> intType;
                            Class[] types;
                            try {
                                args = new Object[3];
                                args[2] = mixed;
                                args[1] = defaultCode;
                                args[0] = token;
                                // ReflectionCache.cache is shared with the decode helpers; a hit
                                // skips class resolution and name decoding entirely.
                                cache = ReflectionCache.cache;
                                method = cache.get(cacheKey);
                                if (method != null) {
                                    break lookup;
                                }
                                // The owner class and method name are resolved only on a cache
                                // miss; a failure here or in getMethod ends in the rethrow, not in
                                // the fallback.
                                owner = (Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        TextUtils.getOffsetAfter("", 0) + 1843,
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 20);
                                // The first primaryTable element serves as start, count and index
                                // for decodePrimary, which yields the method name.
                                byte start = primaryTable[0];
                                byte count = start;
                                Object[] decoded = new Object[1];
                                decodePrimary(start, count, count, decoded);
                                name = (String) decoded[0];
                                types = new Class[3];
                                intType = int.class;
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            types[0] = intType;
                            types[1] = intType;
                            types[2] = intType;
                            try {
                                // The method takes three int parameters, matching the three boxed
                                // Integer arguments; it is cached so later calls go straight to
                                // invoke.
                                method = owner.getMethod(name, types);
                                cache.put(cacheKey, method);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                        int intValue;
                        try {
                            // Invoked as static with a null receiver; the Integer result is
                            // unboxed into slot 3.
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        ((int[]) result[3])[0] = intValue;
                        return result;
                    }
                    // Leaving setup or its nested check block at any point falls through to the
                    // fallback result after them, so failures in this part never escape.
                    setup: {
                        Object[] expected;
                        String firstSpec;
                        Throwable setupFailure;
                        try {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            int clockSign = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                            int rgb = Color.rgb(0, 0, 0);
                            int nameLength = 38 - ~android.os.Process.getGidForName("");
                            Object[] decoded = new Object[1];
                            decodeChars((char) ((clockSign ^ 0x403f) + ((clockSign & 0x403f) << 1)),
                                    ((rgb | 0x1000000) << 1) - (rgb ^ 0x1000000), nameLength, decoded);
                            // Array of two expected values, typed by a class whose name
                            // decodeChars produces; filled below with two objects built from
                            // decoded strings.
                            expected = (Object[]) Array.newInstance(Class.forName((String) decoded[0]), 2);
                            int emptyIndex = -TextUtils.indexOf("", "", 0);
                            int typeLength = (emptyIndex ^ 0x1f) + ((emptyIndex & 0x1f) << 1);
                            int argb = Color.argb(0, 0, 0, 0);
                            int base = argb * 284 - 28764;
                            int notArgb = ~argb;
                            int lowMask = ~(notArgb | 0x66);
                            int inputMask = ~(notArgb ^ input | notArgb & input);
                            int inputTerm = -(-((lowMask ^ inputMask | lowMask & inputMask) * -283));
                            int partial = (base ^ inputTerm) + ((inputTerm & base) << 1);
                            int argbTerm = ~(argb & ~0x66 | 0xffffff99 ^ argb) * 283;
                            int sum = ((partial | argbTerm) << 1) - (argbTerm ^ partial);
                            int extraTerm = -(-(~(notArgb ^ 0xffffff99 | notArgb & ~0x66 | input) * 283));
                            float minVolume = AudioTrack.getMinVolume();
                            int rotation = 25 - ~-(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            Object[] shifted = new Object[1];
                            decodeShifted(typeLength, ((sum | extraTerm) << 1) - (extraTerm ^ sum), false,
                                    "",
                                    rotation, shifted);
                            firstSpec = (String) shifted[0];
                        } catch (Throwable e) {
                            setupFailure = e;
                            break setup;
                        }
                        // Errors inside check are unwrapped to their cause when there is one and
                        // kept, then control leaves for the fallback.
                        check: {
                            int notInput;
                            Object firstEntry;
                            Throwable checkFailure;
                            try {
                                Object[] ctorArgs = {firstSpec};
                                int packedChild = ExpandableListView.getPackedPositionChild(0L);
                                int scaled = packedChild * -518;
                                int offsetSum = ((scaled | 0xff7dfc7a) << 1) - (scaled ^ 0xff7dfc7a);
                                notInput = ~input;
                                int childMask = ~(~packedChild | notInput);
                                int childTerm = (childMask ^ 0x4041 | childMask & 0x4041) * 519;
                                int partial = ((offsetSum | childTerm) << 1) - (offsetSum ^ childTerm);
                                int notChild = ~packedChild;
                                int mixedMask = ~(notChild ^ notInput | notChild & notInput | 0x4041);
                                int childBits = packedChild | 0x4041;
                                int inputMask = ~(childBits ^ input | childBits & input);
                                int mixedTerm = (mixedMask ^ inputMask | mixedMask & inputMask) * -519;
                                int sum = ((partial | mixedTerm) << 1) - (mixedTerm ^ partial);
                                int inputTerm = (~(input ^ 0x4041 | input & 0x4041) | packedChild) * 519;
                                int charIndex = TextUtils.indexOf("", '0');
                                int measured = -View.combineMeasuredStates(0, 0);
                                Object[] decoded = new Object[1];
                                decodeChars((char) (((sum | inputTerm) << 1) - (inputTerm ^ sum)), (charIndex ^ 1) + ((charIndex & 1) << 1),
                                        (measured ^ 0x26) + ((measured & 0x26) << 1), decoded);
                                // Builds the first expected value through a constructor taking one
                                // String. Reflection wraps constructor errors in
                                // InvocationTargetException, and the handler below rethrows the
                                // cause when present.
                                firstEntry = Class.forName((String) decoded[0]).getDeclaredConstructor(String.class).newInstance(ctorArgs);
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable unwrapped) {
                                    checkFailure = unwrapped;
                                    break check;
                                }
                            }
                            String secondSpec;
                            try {
                                // The array's element type must accept the object, or an
                                // ArrayStoreException sends control to the fallback.
                                expected[0] = firstEntry;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                char key = (char) (0 - ~-(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                float complexValue = TypedValue.complexToFloat(0);
                                int offset = 37 - ~-(complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                                int length = KeyEvent.normalizeMetaState(0) + 31;
                                Object[] decoded = new Object[1];
                                decodeChars(key, offset, length, decoded);
                                secondSpec = (String) decoded[0];
                            } catch (Throwable e) {
                                setupFailure = e;
                                break setup;
                            }
                            int inputComplement;
                            Object secondEntry;
                            try {
                                Object[] ctorArgs = {secondSpec};
                                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                                inputComplement = ~input;
                                int specTerm = (~(inputComplement & 0x4040 | inputComplement ^ 0x4040) | measureSpec) * -1042
                                        + (measureSpec * 522 - 8552960);
                                int inputTerm = (input | 0x4040) * 521;
                                int partial = (specTerm & inputTerm) + (inputTerm | specTerm);
                                int notSpec = ~measureSpec;
                                int specMask = ~(notSpec & ~0x4040 | notSpec ^ 0xffffbfbf);
                                int inputMask = ~(notSpec | input);
                                int mixedTerm = (~(measureSpec & inputComplement | inputComplement ^ measureSpec | 0x4040)
                                        | (inputMask & specMask | specMask ^ inputMask)) * 521;
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int offset = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int timeoutSign = -(-(timeout < 0L ? -1 : timeout == 0L ? 0 : 1));
                                Object[] decoded = new Object[1];
                                decodeChars((char) ((partial & mixedTerm) + (mixedTerm | partial)), offset,
                                        (timeoutSign ^ 0x25) + ((timeoutSign & 0x25) << 1), decoded);
                                // Second expected value, built the same way from another decoded
                                // class name and string.
                                secondEntry = Class.forName((String) decoded[0]).getDeclaredConstructor(String.class)
                                        .newInstance(ctorArgs);
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable unwrapped) {
                                    checkFailure = unwrapped;
                                    break check;
                                }
                            }
                            try {
                                expected[1] = secondEntry;
                            } catch (Throwable e) {
                                setupFailure = e;
                                break setup;
                            }
                            Object contextValue;
                            try {
                                int packedChild = ExpandableListView.getPackedPositionChild(0L);
                                int flingShift = -(-(ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                long packedForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int rotation = 17 - ~(packedForChild < 0L ? -1 : packedForChild == 0L ? 0 : 1);
                                Object[] decoded = new Object[1];
                                decodeShifted((packedChild ^ 0x18) + ((packedChild & 0x18) << 1),
                                        (flingShift ^ 0x76) + ((flingShift & 0x76) << 1), false,
                                        "",
                                        rotation, decoded);
                                Class<?> owner = Class.forName((String) decoded[0]);
                                int nameLength = 17 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                int shift = 116 - ~-Color.argb(0, 0, 0, 0);
                                int trimmed = -TextUtils.getTrimmedLength("");
                                int inputMask = ~(~0xe & notInput | 0xfffffff1 ^ notInput);
                                int trimMask = ~(0xfffffff1 ^ trimmed | ~0xe & trimmed);
                                int maskUnion = inputMask ^ trimMask | inputMask & trimMask;
                                int mixedMask = ~(notInput ^ trimmed | notInput & trimmed);
                                int partial = (maskUnion ^ mixedMask | maskUnion & mixedMask) * 464 + (trimmed * 465 - 6482);
                                int notTrimmed = ~trimmed;
                                int inputTerm = (notTrimmed & input | input ^ notTrimmed | 0xfffffff1) * -464;
                                int sum = (partial ^ inputTerm) + ((inputTerm & partial) << 1);
                                int trimBits = ~(~0xe & trimmed | 0xfffffff1 ^ trimmed);
                                int lowBits = ~(trimmed & input | trimmed ^ input);
                                int trimTerm = (lowBits & trimBits | trimBits ^ lowBits) * 464;
                                Object[] methodName = new Object[1];
                                decodeShifted(nameLength, shift, false,
                                        "",
                                        (sum ^ trimTerm) + ((trimTerm & sum) << 1), methodName);
                                // Calls a no-argument method, found by decoded class and method
                                // names, on the context; the returned object is later the receiver
                                // of the lookup call.
                                contextValue = owner.getMethod((String) methodName[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable unwrapped) {
                                    checkFailure = unwrapped;
                                    break check;
                                }
                            }
                            Object contextString;
                            try {
                                int resolved = -View.resolveSizeAndState(0, 0, 0);
                                int notResolved = ~resolved;
                                int resolvedMask = ~resolved | notInput;
                                int lowMask = ~(resolvedMask & 0x17 | resolvedMask ^ 0x17);
                                int inputMask = ~(resolved ^ 0x17 | resolved & 0x17 | input);
                                int partial = (lowMask & inputMask | lowMask ^ inputMask) * -519
                                        + ((~(notResolved & notInput | notResolved ^ notInput) | 0x17) * 519 + (resolved * -518 - 11914));
                                int inputBits = ~(input ^ 0x17 | input & 0x17);
                                int inputTerm = (resolved & inputBits | resolved ^ inputBits) * 519;
                                int cacheShift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                                int scaled = cacheShift * -405;
                                int offsetSum = (scaled ^ 0xbb9a) + ((scaled & 0xbb9a) << 1);
                                int shiftTerm = (~(~0x76 & input | 0xffffff89 ^ input) | ~(notInput | cacheShift | 0x76)) * -406;
                                int sum = (offsetSum ^ shiftTerm) + ((shiftTerm & offsetSum) << 1);
                                int extraTerm = ~(0xffffff89 | inputComplement | cacheShift) * -406;
                                int notCacheShift = ~cacheShift;
                                int tapShift = ViewConfiguration.getTapTimeout() >> 16;
                                Object[] decoded = new Object[1];
                                decodeShifted((partial & inputTerm) + (inputTerm | partial),
                                        ((sum | extraTerm) << 1) - (extraTerm ^ sum)
                                        - ~((~(notCacheShift & input | notCacheShift ^ input) | ~(notInput ^ 0x76 | notInput & 0x76)) * 406) - 1, false,
                                        "",
                                        (tapShift ^ 0x11) + ((tapShift & 0x11) << 1), decoded);
                                Class<?> owner = Class.forName((String) decoded[0]);
                                int nameLength = TextUtils.getOffsetBefore("", 0) + 14;
                                int shift = 116 - Color.green(0);
                                int repeatShift = ViewConfiguration.getKeyRepeatDelay() >> 16;
                                Object[] methodName = new Object[1];
                                decodeShifted(nameLength, shift, false,
                                        "",
                                        ((repeatShift | 8) << 1) - (repeatShift ^ 8), methodName);
                                // A second no-argument call on the context; its result must be a
                                // String, since the lookup method below takes (String, int).
                                contextString = owner.getMethod((String) methodName[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable unwrapped) {
                                    checkFailure = unwrapped;
                                    break check;
                                }
                            }
                            Object lookupResult;
                            try {
                                // The lookup call passes the context string and the int 64 to a
                                // method with parameters (String, int).
                                Object[] args = new Object[2];
                                args[1] = 64;
                                args[0] = contextString;
                                char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 69;
                                int nameLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 33;
                                Object[] decoded = new Object[1];
                                decodeChars(key, offset, nameLength, decoded);
                                Class<?> valueType = Class.forName((String) decoded[0]);
                                char methodKey = (char) Color.alpha(0);
                                int packedType = -ExpandableListView.getPackedPositionType(0L);
                                int scaled = packedType * -520;
                                int offsetSum = (scaled ^ 0xcffc) + ((scaled & 0xcffc) << 1);
                                int notType = ~packedType;
                                int typeBits = notType ^ 0x66 | notType & 0x66;
                                int inputTerm = -(-(~(typeBits ^ input | typeBits & input) * 521));
                                int partial = ((offsetSum | inputTerm) << 1) - (offsetSum ^ inputTerm);
                                int typeTerm = ~(0xffffff99 ^ packedType | ~0x66 & packedType) * -1042;
                                int sum = (partial ^ typeTerm) + ((partial & typeTerm) << 1);
                                int typeMask = ~(0xffffff99 ^ packedType | packedType & ~0x66);
                                int inputBits = notType & notInput | notType ^ notInput;
                                int lowMask = ~(inputBits & 0x66 | inputBits ^ 0x66);
                                int maskTerm = (typeMask & lowMask | typeMask ^ lowMask) * 521;
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                int nanosSign = -(nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
                                int notSign = ~nanosSign;
                                int signBits = nanosSign ^ 0xfffffff0 | nanosSign & ~0xf;
                                int signComplement = ~nanosSign;
                                Object[] methodName = new Object[1];
                                decodeChars(methodKey, (sum ^ maskTerm) + ((sum & maskTerm) << 1),
                                        (signBits ^ inputComplement | signBits & inputComplement) * 184
                                        + (nanosSign * -183 + 2775 - ~-(-((notSign ^ 0xf | notSign & 0xf) * -368)) - 1) - ~-(-((~(inputComplement
                                        | nanosSign) | ~(signComplement ^ 0xfffffff0 | signComplement & ~0xf) | ~(nanosSign & 0xf | nanosSign ^ 0xf)) * 184))
                                        - 1, methodName);
                                // Invoked on contextValue; its result is the object whose field
                                // supplies the entries scanned below.
                                lookupResult = valueType.getMethod((String) methodName[0], String.class, int.class).invoke(contextValue, args);
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable unwrapped) {
                                    checkFailure = unwrapped;
                                    break check;
                                }
                            }
                            Object[] entries;
                            int entryCount;
                            int entryIndex;
                            try {
                                long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int nameLength = 28
                                        - ~-(-(timeout < 0L ? -1 : timeout == 0L ? 0 : 1));
                                int slopShift = ViewConfiguration.getWindowTouchSlop() >> 8;
                                int rotation = -39 - ~-(-AndroidCharacter.getMirror('0'));
                                Object[] decoded = new Object[1];
                                decodeShifted(nameLength, ((slopShift | 0x72) << 1) - (slopShift ^ 0x72), false,
                                        "",
                                        rotation, decoded);
                                Class<?> resultType = Class.forName((String) decoded[0]);
                                float complexValue = TypedValue.complexToFloat(0);
                                char fieldKey = (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int lengthSign = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
                                int fieldLength = 10 - ExpandableListView.getPackedPositionGroup(0L);
                                Object[] fieldName = new Object[1];
                                decodeChars(fieldKey, ((lengthSign | 0x74) << 1) - (lengthSign ^ 0x74), fieldLength, fieldName);
                                // Reads a public field of the lookup result as an Object array; a
                                // null result or field value ends in the fallback, and an empty
                                // array skips the scan.
                                entries = (Object[]) resultType.getField((String) fieldName[0]).get(lookupResult);
                                entryCount = entries.length;
                                entryIndex = 0;
                            } catch (Throwable e) {
                                checkFailure = e;
                                break check;
                            }
                            // Checks entries in array order and stops at the first entry whose
                            // parsed value equals either expected value; on any failure an
                            // unlabeled break leaves the loop and the remaining entries are not
                            // examined.
                            scan: for (; entryIndex < entryCount; entryIndex++) {
                                Object entry;
                                String factoryArg;
                                try {
                                    entry = entries[entryIndex];
                                    char key = (char) View.MeasureSpec.getSize(0);
                                    int pidShift = -(android.os.Process.myPid() >> 22);
                                    int length = 4 - TextUtils.indexOf("", '0', 0);
                                    Object[] decoded = new Object[1];
                                    decodeChars(key, ((pidShift | 0x7e) << 1) - (pidShift ^ 0x7e), length, decoded);
                                    factoryArg = (String) decoded[0];
                                } catch (Throwable e) {
                                    checkFailure = e;
                                    break;
                                }
                                Object factory;
                                try {
                                    Object[] factoryArgs = {factoryArg};
                                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int timeoutSign = -(timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
                                    int resolved = -(-View.resolveSizeAndState(0, 0, 0));
                                    int emptyIndex = -TextUtils.indexOf("", "");
                                    Object[] decoded = new Object[1];
                                    decodeShifted((timeoutSign ^ 0x26) + ((timeoutSign & 0x26) << 1), (resolved ^ 0x75) + ((resolved & 0x75) << 1), false,
                                            "",
                                            (emptyIndex ^ 0xf) + ((emptyIndex & 0xf) << 1), decoded);
                                    Class<?> factoryType = Class.forName((String) decoded[0]);
                                    int charIndex = -TextUtils.indexOf("", '0', 0, 0);
                                    int scaled = charIndex * 881;
                                    int notIndex = ~charIndex;
                                    int indexMask = ~(notIndex & ~0x1eaa | notIndex ^ 0xffffe155);
                                    int inputMask = ~(notIndex ^ input | notIndex & input);
                                    int mixedBits = ~(notIndex ^ notInput | notIndex & notInput) | 0x1eaa;
                                    int lowBits = ~(charIndex | input);
                                    int defaultSize = -View.getDefaultSize(0, 0);
                                    int doubleTapShift = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    Object[] methodName = new Object[1];
                                    decodeChars((char) (~(charIndex ^ input | charIndex & input) * 880 + (((scaled | 0x69870a) << 1) - (scaled ^ 0x69870a)
                                            - ~-(-((indexMask ^ inputMask | indexMask & inputMask | ~(0xffffe155 | input)) * -880)) - 1
                                            - ~((mixedBits & lowBits | mixedBits ^ lowBits) * -880) - 1)),
                                            (defaultSize ^ 0x83) + ((defaultSize & 0x83) << 1), (doubleTapShift & 0xb) + (doubleTapShift | 0xb), methodName);
                                    // Gets a factory from a static method taking the decoded
                                    // string; a new one is obtained for every entry.
                                    factory = factoryType.getMethod((String) methodName[0], String.class).invoke(null, factoryArgs);
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Throwable unwrapped) {
                                        checkFailure = unwrapped;
                                        break;
                                    }
                                }
                                byte[] entryBytes;
                                try {
                                    int scrollShift = -(ViewConfiguration.getScrollBarSize() >> 8);
                                    char typeKey = (char) ((scrollShift ^ 0x3dd4) + ((scrollShift & 0x3dd4) << 1));
                                    int priority = android.os.Process.getThreadPriority(0);
                                    int priorityBase = 11899 - ~-(-(priority * -1187));
                                    int priorityLow = ~(0xffffffeb | priority);
                                    int priorityMix = ~(inputComplement ^ priority | inputComplement & priority);
                                    int priorityTerm = -(-((priorityLow ^ priorityMix | priorityLow & priorityMix) * -1188));
                                    int prioritySum = ((priorityBase | priorityTerm) << 1) - (priorityBase ^ priorityTerm);
                                    int priorityBits = ~(~0x14 & priority | 0xffffffeb ^ priority);
                                    int notPriority = ~priority;
                                    int priorityInput = ~(notPriority ^ input | notPriority & input);
                                    int priorityUnion = priorityBits ^ priorityInput | priorityBits & priorityInput;
                                    int inputBits = notInput | 0x14;
                                    int notInputBits = ~inputBits;
                                    int unionTerm = -(-((priorityUnion ^ notInputBits | notInputBits & priorityUnion) * 594));
                                    int complementMix = ~(notPriority ^ inputComplement | notPriority & inputComplement);
                                    int lowComplement = ~(notPriority & 0x14 | notPriority ^ 0x14);
                                    int complementUnion = complementMix & lowComplement | complementMix ^ lowComplement;
                                    int invertedBits = ~inputBits;
                                    int shiftedSum = -((prioritySum & unionTerm) + (unionTerm | prioritySum)
                                            - ~((complementUnion & invertedBits | complementUnion ^ invertedBits) * 594) - 1 >> 6);
                                    int shiftedScaled = shiftedSum * 866;
                                    int notShifted = ~shiftedSum;
                                    int shiftedInput = ~(notShifted & notInput | notShifted ^ notInput);
                                    int offsetPartial = ((shiftedScaled | 0xfffe20c0) << 1) - (shiftedScaled ^ 0xfffe20c0)
                                            - ~((shiftedInput & ~0x8e | 0xffffff71 ^ shiftedInput) * -865) - 1;
                                    int offsetInputTerm = ~(shiftedSum | input) * 865;
                                    int offsetMask = ~(0xffffff71 ^ notInput | ~0x8e & notInput);
                                    int offsetMix = ~(shiftedSum & inputComplement | inputComplement ^ shiftedSum);
                                    int beforeOffset = -TextUtils.getOffsetBefore("", 0);
                                    int lengthBase = beforeOffset * 51 - 1372;
                                    int lengthInputTerm = -(-((beforeOffset ^ input | beforeOffset & input) * -50));
                                    int lengthBits = ~beforeOffset | 0xffffffe3;
                                    int lengthMask = ~(lengthBits & input | lengthBits ^ input);
                                    int lengthMix = ~(0xffffffe3 ^ notInput | ~0x1c & notInput | beforeOffset);
                                    int inputLow = ~(~0x1c & notInput | 0xffffffe3 ^ notInput);
                                    int offsetLow = ~(0xffffffe3 ^ beforeOffset | ~0x1c & beforeOffset);
                                    int lowUnion = inputLow ^ offsetLow | inputLow & offsetLow;
                                    int lengthComplement = ~(beforeOffset | inputComplement);
                                    Object[] typeName = new Object[1];
                                    decodeChars(typeKey, (offsetMask & offsetMix | offsetMask ^ offsetMix) * 865
                                            + ((offsetPartial ^ offsetInputTerm) + ((offsetInputTerm & offsetPartial) << 1)),
                                            (lengthMask ^ lengthMix | lengthMask & lengthMix) * 50 + ((lengthBase & lengthInputTerm) + (lengthBase | lengthInputTerm))
                                            - ~((lengthComplement & lowUnion | lowUnion ^ lengthComplement) * 50) - 1, typeName);
                                    Class<?> entryType = Class.forName((String) typeName[0]);
                                    int axis = -MotionEvent.axisFromString("");
                                    int axisBase = axis * -183 + 183;
                                    int notAxis = ~axis;
                                    int axisTerm = -(-(~(inputComplement ^ axis | inputComplement & axis) * -184));
                                    int axisCopy = ~~axis;
                                    int axisMix = ~(notAxis ^ inputComplement | notAxis & inputComplement);
                                    int axisUnion = axisCopy ^ axisMix | axisCopy & axisMix;
                                    int inputInverse = ~notInput;
                                    int axisSum = ((axisBase | axisTerm) << 1) - (axisBase ^ axisTerm)
                                            - ~-(-((axisUnion ^ inputInverse | axisUnion & inputInverse) * 184)) - 1;
                                    int axisExtra = (axis | notAxis) * 184;
                                    char methodKey = (char) ((axisSum ^ axisExtra) + ((axisExtra & axisSum) << 1));
                                    int spec = -View.MeasureSpec.makeMeasureSpec(0, 0);
                                    int specScaled = spec * -575;
                                    int specBase = ((specScaled | 0xfffe822a) << 1) - (specScaled ^ 0xfffe822a);
                                    int notSpec = ~spec;
                                    int specLow = ~(notSpec | 0xffffff55);
                                    int specInput = ~(0xffffff55 ^ input | ~0xaa & input);
                                    int specTerm = -(-((specLow ^ specInput | specLow & specInput) * 576));
                                    int specMask = ~(notSpec & 0xaa | notSpec ^ 0xaa);
                                    int specMix = ~(spec | (0xffffff55 | notInput));
                                    int methodOffset = ~(notSpec ^ 0xffffff55 | notSpec & ~0xaa) * 576
                                            + ((specBase & specTerm) + (specBase | specTerm) - ~((specMask & specMix | specMask ^ specMix) * 576) - 1);
                                    int bits = ImageFormat.getBitsPerPixel(0);
                                    int bitsScaled = bits * 70;
                                    int bitsBase = ((bitsScaled | 0xfffffcd0) << 1) - (bitsScaled ^ 0xfffffcd0);
                                    int notBits = ~bits;
                                    int bitsLow = ~(notBits ^ 0xfffffff3 | notBits & ~0xc | input);
                                    int bitsUnion = bits ^ 0xc | bits & 0xc;
                                    int bitsInput = ~(bitsUnion ^ input | bitsUnion & input);
                                    int bitsTerm = -(-((bitsLow ^ bitsInput | bitsInput & bitsLow) * 69));
                                    int bitsPartial = (bitsBase ^ bitsTerm) + ((bitsTerm & bitsBase) << 1);
                                    int bitsInverse = ~bits;
                                    int bitsMix = ~(notBits ^ 0xc | notBits & 0xc) | ~(bitsInverse & input | bitsInverse ^ input);
                                    int inputMaskBits = ~(input | 0xc);
                                    int bitsMixTerm = -(-((bitsMix & inputMaskBits | bitsMix ^ inputMaskBits) * -69));
                                    int bitsSum = (bitsPartial ^ bitsMixTerm) + ((bitsMixTerm & bitsPartial) << 1);
                                    int bitsExtra = -(-(~(~0xc & bits | 0xfffffff3 ^ bits) * 69));
                                    Object[] methodName = new Object[1];
                                    decodeChars(methodKey, methodOffset, ((bitsSum | bitsExtra) << 1) - (bitsExtra ^ bitsSum), methodName);
                                    // Reads the entry's bytes through a no-argument method; the
                                    // factory parses them next.
                                    entryBytes = (byte[]) entryType.getMethod((String) methodName[0], (Class<?>[]) null).invoke(entry, (Object[]) null);
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Throwable unwrapped) {
                                        checkFailure = unwrapped;
                                        break;
                                    }
                                }
                                ByteArrayInputStream stream;
                                try {
                                    // A null entryBytes makes this constructor throw, which also
                                    // ends the scan.
                                    stream = new ByteArrayInputStream(entryBytes);
                                } catch (Throwable e) {
                                    checkFailure = e;
                                    break;
                                }
                                Object parsed;
                                int candidateIndex;
                                try {
                                    Object[] streamArgs = {stream};
                                    int pressedShift = -(ViewConfiguration.getPressedStateDuration() >> 16);
                                    int shift = View.resolveSizeAndState(0, 0, 0) + 117;
                                    int jumpShift = -(-(ViewConfiguration.getJumpTapTimeout() >> 16));
                                    Object[] decoded = new Object[1];
                                    decodeShifted(((pressedShift | 0x25) << 1) - (pressedShift ^ 0x25), shift, false,
                                            "",
                                            (jumpShift ^ 0xf) + ((jumpShift & 0xf) << 1), decoded);
                                    Class<?> factoryClass = Class.forName((String) decoded[0]);
                                    int delayShift = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                    int delayBase = delayShift * 319 - 6023;
                                    int delayTerm = -(-((~(~delayShift | input) | 0xffffffec) * -318));
                                    int inputMask = ~(0xffffffec ^ input | ~0x13 & input);
                                    int delayBits = notInput ^ delayShift | notInput & delayShift;
                                    int lowMask = ~(delayBits & 0x13 | delayBits ^ 0x13);
                                    int lengthPartial = (delayBase & delayTerm) + (delayBase | delayTerm) - ~((inputMask & lowMask | inputMask ^ lowMask) * 318) - 1;
                                    int inputBits = ~0x13 & notInput | 0xffffffec ^ notInput;
                                    int mixMask = ~(inputBits & delayShift | inputBits ^ delayShift);
                                    int delayUnion = delayShift & 0x13 | delayShift ^ 0x13;
                                    int inputMix = ~(delayUnion & input | delayUnion ^ input);
                                    int mixTerm = (inputMix & mixMask | mixMask ^ inputMix) * 318;
                                    int deadChar = -(-KeyEvent.getDeadChar(0, 0));
                                    int rotation = 13 - Drawable.resolveOpacity(0, 0);
                                    Object[] methodName = new Object[1];
                                    decodeShifted((lengthPartial & mixTerm) + (mixTerm | lengthPartial), ((deadChar | 0x78) << 1) - (deadChar ^ 0x78), false,
                                            "",
                                            rotation, methodName);
                                    // Parses the stream with a factory method taking an
                                    // InputStream; candidateIndex is reset to 0 only when parsing
                                    // succeeds.
                                    parsed = factoryClass.getMethod((String) methodName[0], InputStream.class).invoke(factory, streamArgs);
                                    candidateIndex = 0;
                                } catch (Throwable e) {
                                    try {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    } catch (Throwable unwrapped) {
                                        checkFailure = unwrapped;
                                        break;
                                    }
                                }
                                // Compares the parsed entry with expected[0] and then with
                                // expected[1].
                                while (candidateIndex < 2) {
                                    Object candidate;
                                    try {
                                        candidate = expected[candidateIndex];
                                    } catch (Throwable e) {
                                        checkFailure = e;
                                        break scan;
                                    }
                                    Object parsedValue;
                                    try {
                                        char key = (char) (android.os.Process.myPid() >> 22);
                                        int offset = 132 - ~-(-AndroidCharacter.getMirror('0'));
                                        int slopShift = ViewConfiguration.getTouchSlop() >> 8;
                                        Object[] decoded = new Object[1];
                                        decodeChars(key, offset, ((slopShift | 0x22) << 1) - (slopShift ^ 0x22), decoded);
                                        Class<?> valueType = Class.forName((String) decoded[0]);
                                        int gravity = Gravity.getAbsoluteGravity(0, 0);
                                        int notGravity = ~gravity;
                                        int gravityMask = ~(notGravity & ~0x17 | notGravity ^ 0xffffffe8);
                                        int gravityBits = inputComplement | gravity;
                                        int gravityLow = ~(gravityBits & 0x17 | gravityBits ^ 0x17);
                                        int inputLow = ~(inputComplement | 0x17);
                                        int gravityUnion = gravity ^ 0x17 | gravity & 0x17;
                                        int gid = -(-android.os.Process.getGidForName(""));
                                        int repeatShift = -(ViewConfiguration.getKeyRepeatDelay() >> 16);
                                        Object[] methodName = new Object[1];
                                        decodeShifted((gravityUnion & input | gravityUnion ^ input) * 220 + ((inputLow & gravity | gravity ^ inputLow)
                                                * -440
                                                + (gravity * 221 - 5037 - ~((gravityMask & gravityLow | gravityMask ^ gravityLow) * 220) - 1)),
                                                (gid ^ 0x71) + ((gid & 0x71) << 1), true,
                                                "",
                                                ((repeatShift | 8) << 1) - (repeatShift ^ 8), methodName);
                                        // Reads a value from the parsed object through a
                                        // no-argument method; it is read again for each candidate.
                                        parsedValue = valueType.getMethod((String) methodName[0], (Class<?>[]) null).invoke(parsed, (Object[]) null);
                                    } catch (Throwable e) {
                                        try {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        } catch (Throwable unwrapped) {
                                            checkFailure = unwrapped;
                                            break scan;
                                        }
                                    }
                                    Object[] matchResult;
                                    int mixed;
                                    try {
                                        // equals is called on the expected object, so its class
                                        // decides what counts as a match.
                                        if (!candidate.equals(parsedValue)) {
                                            candidateIndex += 50;
                                            // The two lines together add one: ((c | b) << 1) - (c
                                            // ^ b) equals c + b, and 0xffffffcf is -49, so after
                                            // the += 50 the index goes from 0 to 1 and from 1 to
                                            // 2, which ends the while loop.
                                            candidateIndex = ((candidateIndex | 0xffffffcf) << 1) - (candidateIndex ^ 0xffffffcf);
                                            continue;
                                        }
                                        matchResult = new Object[4];
                                        int[] first = (int[]) (matchResult[0] = new int[1]);
                                        int[] second = (int[]) (matchResult[1] = new int[1]);
                                        matchResult[3] = new int[1];
                                        first[0] = input;
                                        // input & ~1 | ~input & 1 keeps every bit of input except
                                        // bit 0, which is flipped: 6 becomes 7 and 7 becomes 6.
                                        // This slot is what sets the match result apart from the
                                        // other two paths.
                                        second[0] = input & ~1 | notInput & 1;
                                        matchResult[2] = null;
                                        // Third argument for the match path, again derived from
                                        // input only.
                                        mixed = (~(0xc57ffc2d | notInput) | 0xc052d024) * 521
                                                + (~(0xc57ffc2d | input) * 521 - 1910803360);
                                    } catch (Throwable e) {
                                        checkFailure = e;
                                        break scan;
                                    }
                                    Throwable lookupFailure;
                                    invoke: {
                                        Object[] args;
                                        Object method;
                                        lookup: {
                                            Map cache;
                                            Class owner;
                                            String name;
                                            Class<Integer> intType;
                                            Class[] types;
                                            try {
                                                args = new Object[3];
                                                args[2] = mixed;
                                                // The match path passes 16 as the code, where the
                                                // null-context and fallback paths pass defaultCode.
                                                args[1] = 16;
                                                args[0] = token;
                                                cache = ReflectionCache.cache;
                                                method = cache.get(cacheKey);
                                                if (method != null) {
                                                    break lookup;
                                                }
                                                // On a cache miss the owner is resolved with this
                                                // path's own argument expressions and stored under
                                                // the shared cacheKey.
                                                owner = (Class) ReflectionCache.resolveClass((char) ExpandableListView.getPackedPositionType(0L),
                                                        1843 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                                        20 - ExpandableListView.getPackedPositionGroup(0L));
                                                byte start = primaryTable[0];
                                                byte count = start;
                                                Object[] decoded = new Object[1];
                                                decodePrimary(start, count, count, decoded);
                                                name = (String) decoded[0];
                                                types = new Class[3];
                                                intType = int.class;
                                            } catch (Throwable e) {
                                                lookupFailure = e;
                                                break invoke;
                                            }
                                            types[0] = intType;
                                            types[1] = intType;
                                            types[2] = intType;
                                            try {
                                                method = owner.getMethod(name, types);
                                                cache.put(cacheKey, method);
                                            } catch (Throwable e) {
                                                lookupFailure = e;
                                                break invoke;
                                            }
                                        }
                                        int intValue;
                                        try {
                                            intValue = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable e) {
                                            lookupFailure = e;
                                            break invoke;
                                        }
                                        try {
                                            ((int[]) matchResult[3])[0] = intValue;
                                            // The only return of the match path.
                                            return matchResult;
                                        } catch (Throwable e) {
                                            checkFailure = e;
                                            break scan;
                                        }
                                    }
                                    // A failure of the match-path call is not thrown; it ends the
                                    // scan, and the fallback below then makes the call again with
                                    // code 0.
                                    try {
                                        Throwable cause = lookupFailure.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw lookupFailure;
                                    } catch (Throwable unwrapped) {
                                        checkFailure = unwrapped;
                                        break scan;
                                    }
                                }
                            }
                        }
                    }
                    // Fallback result, reached when setup or check is left early or the scan ends
                    // without a match; slot 1 equals input, as on the null-context path.
                    Object[] result = new Object[4];
                    int[] first = (int[]) (result[0] = new int[1]);
                    int[] second = (int[]) (result[1] = new int[1]);
                    result[3] = new int[1];
                    first[0] = input;
                    second[0] = input;
                    result[2] = null;
                    int complement = ~input;
                    // The fallback's third argument, derived from input by its own expression.
                    int mixed = (input | 0xf48000b0) * 54 + ((~(complement | 0x85eaf4d) | (~(0xf7a150b2 | input) | 0xf48000b0)) * 54
                            + ((~(0xfcce24b9 | complement) | 0x108b44) * -108 + 573460536));
                    Object[] args;
                    Object method;
                    lookup: {
                        Map cache;
                        Class owner;
                        String name;
                        Class<Integer> intType;
                        Class[] types;
                        try {
                            args = new Object[3];
                            args[2] = mixed;
                            args[1] = defaultCode;
                            args[0] = token;
                            cache = ReflectionCache.cache;
                            method = cache.get(cacheKey);
                            if (method != null) {
                                break lookup;
                            }
                            owner = (Class) ReflectionCache.resolveClass((char) (48 - AndroidCharacter.getMirror('0')),
                                    View.combineMeasuredStates(0, 0) + 1843,
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 20);
                            byte start = primaryTable[0];
                            byte count = start;
                            Object[] decoded = new Object[1];
                            decodePrimary(start, count, count, decoded);
                            name = (String) decoded[0];
                            types = new Class[3];
                            intType = int.class;
                        } catch (Throwable e) {
                            // Unlike failures during the comparison, a failure to resolve or
                            // invoke the final method here is rethrown.
                            failure = e;
                            break failed;
                        }
                        types[0] = intType;
                        types[1] = intType;
                        types[2] = intType;
                        try {
                            method = owner.getMethod(name, types);
                            cache.put(cacheKey, method);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    int intValue;
                    try {
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    ((int[]) result[3])[0] = intValue;
                    return result;
                }
                // Reflection wraps errors thrown by an invoked method in
                // InvocationTargetException; throwing the cause passes the original error on.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                // sneakyRethrow lets checked throwables leave this method, which has no throws
                // clause.
                throw sneakyRethrow(undeclared);
            }
        }

        // Decodes a string from the primary byte table.
        private static void decodePrimary(short start, short count, byte index, Object[] out) {
            // Builds count * 4 + 1 bytes: the first is 101 - start * 3, and each next one is the
            // previous minus the table byte at a position that starts at 5 - index * 2 and
            // advances by one. For the length, count 2 gives 9 bytes, and the loop reads 8 table
            // bytes.
            int value = 101 - start * 3;
            byte[] table = primaryTable;
            int pos = 5 - index * 2;
            int length = count * 4 + 1;
            byte[] buffer = new byte[length];
            decode: {
                int delta;
                int written;
                // With a null table nothing is written before the loop; its first write is then
                // length minus the start position.
                if (table == null) {
                    value = length;
                    delta = pos;
                    written = 0;
                } else {
                    int slot = 0;
                    written = slot + 1;
                    buffer[slot] = (byte) value;
                    if (written == length) {
                        break decode;
                    }
                    delta = table[pos];
                }
                while (true) {
                    pos++;
                    value += -delta;
                    int slot = written;
                    written = slot + 1;
                    buffer[slot] = (byte) value;
                    if (written == length) {
                        break;
                    }
                    delta = table[pos];
                }
            }
            // String(byte[], int hibyte) builds each char from one byte with high byte 0, so byte
            // values above 127 become chars 128 to 255 rather than negative values.
            out[0] = new String(buffer, 0);
        }

        // Decodes a string of the given length from the character table through cached reflective helpers.
        private static void decodeChars(char key, int offset, int length, Object[] out) {
            // Two passes. The first fills one long per position: it picks a char from charTable by
            // the parity of flowCounter + 53, converts it through one cached static helper,
            // combines the result with the position, charKey and key through a second, and
            // advances the cursor through a third. The second pass narrows each long to a char,
            // advancing the cursor again. Both loops stop only when cursor.position reaches
            // length, so they rely on the advance helper moving it.
            try {
                CharCursor cursor = new CharCursor();
                // A length of 0 gives an empty string at once: both loops exit on their first
                // check.
                long[] values = new long[length];
                cursor.position = 0;
                Throwable failure;
                while (true) {
                    int pos = cursor.position;
                    if (pos >= length) {
                        char[] chars = new char[length];
                        cursor.position = 0;
                        // Runs once per call, between the passes; it feeds the parity used by the
                        // next decodeChars or decodeShifted call.
                        flowCounter = (flowState + 103) % 128;
                        while (true) {
                            int next = cursor.position;
                            if (next >= length) {
                                out[0] = new String(chars);
                                return;
                            }
                            // The cast keeps only the low 16 bits: a value of 0x10041 becomes char
                            // 0x0041.
                            chars[next] = (char) (int) values[next];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map cache = ReflectionCache.cache;
                                // Advance helper, cached under its own key and given the cursor as
                                // both arguments; on a cache miss its class is resolved and its
                                // name comes from decodeSecondary.
                                Object method = cache.get(-1271829362);
                                if (method == null) {
                                    char classKey = (char) View.MeasureSpec.getMode(0);
                                    int classOffset = View.MeasureSpec.getMode(0) + 1286;
                                    long packedForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class owner = (Class) ReflectionCache.resolveClass(classKey, classOffset,
                                            26
                                            - (packedForChild < 0L ? -1 : packedForChild == 0L ? 0 : 1));
                                    byte start = (byte) 0;
                                    byte count = (byte) (start + 1);
                                    Object[] decoded = new Object[1];
                                    decodeSecondary(start, count, (byte) (count - 1), decoded);
                                    method = owner.getMethod((String) decoded[0], Object.class, Object.class);
                                    cache.put(-1271829362, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                        }
                        break;
                    }
                    // flowState is refreshed for every position, and the branch is chosen by
                    // whether flowCounter + 53 is even; nothing in this loop writes flowCounter.
                    int step = flowCounter + 53;
                    flowState = step % 128;
                    if (step % 2 == 0) {
                        char tableChar = charTable[offset % pos];
                        Map cache;
                        Long converted;
                        try {
                            Object[] args = {(int) tableChar};
                            cache = ReflectionCache.cache;
                            Object method = cache.get(-1686882066);
                            if (method == null) {
                                char classKey = (char) ((android.os.Process.myPid() >> 22) + 47457);
                                float minVolume = AudioTrack.getMinVolume();
                                Class owner = (Class) ReflectionCache.resolveClass(classKey, 1149 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        Color.blue(0) + 19);
                                byte start = (byte) 0;
                                byte count = start;
                                Object[] decoded = new Object[1];
                                decodeSecondary(start, count, count, decoded);
                                method = owner.getMethod((String) decoded[0], int.class);
                                cache.put(-1686882066, method);
                            }
                            // The int-to-Long helper, cached under its own key; unboxing on the
                            // next line throws if it returns null, and its value becomes the first
                            // argument of the combining helper.
                            converted = (Long) ((Method) method).invoke(null, args);
                            converted.longValue();
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        long cursorPosition = cursor.position;
                        long tableKey = charKey;
                        long longValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = tableKey;
                            args[1] = cursorPosition;
                            args[0] = converted;
                            // Combining helper with parameters (long, long, long, int): converted
                            // value, cursor position, charKey and key as int, looked up in the
                            // cache map obtained in the block above.
                            Object method = cache.get(-489853958);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 58378),
                                        TextUtils.indexOf("", '0', 0, 0) + 1022, 18 - Drawable.resolveOpacity(0, 0));
                                byte start = (byte) 0;
                                byte count = (byte) (start + 2);
                                Object[] decoded = new Object[1];
                                decodeSecondary(start, count, (byte) (count - 2), decoded);
                                String name = (String) decoded[0];
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                method = owner.getMethod(name, types);
                                cache.put(-489853958, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        // Stored at pos, the position read at the top of this iteration, not at
                        // the cursor's current value.
                        values[pos] = longValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = cache.get(-1271829362);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) View.getDefaultSize(0, 0),
                                        1285 - TextUtils.indexOf("", '0', 0),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 27);
                                byte start = (byte) 0;
                                byte count = (byte) (start + 1);
                                Object[] decoded = new Object[1];
                                decodeSecondary(start, count, (byte) (count - 1), decoded);
                                method = owner.getMethod((String) decoded[0], Object.class, Object.class);
                                cache.put(-1271829362, method);
                            }
                            ((Method) method).invoke(null, args);
                            // continue restarts the outer loop, which reads the advanced cursor
                            // position; reaching the break after the if-else means the advance
                            // failed.
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    } else {
                        // Odd branch: the same three helper calls as the even branch, but the char
                        // comes from charTable[offset + pos], so consecutive positions read
                        // consecutive table chars.
                        char tableChar = charTable[offset + pos];
                        Map cache;
                        Long converted;
                        try {
                            Object[] args = {(int) tableChar};
                            cache = ReflectionCache.cache;
                            Object method = cache.get(-1686882066);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) (Color.blue(0) + 47457),
                                        TextUtils.indexOf("", '0', 0) + 1150, 19 - View.combineMeasuredStates(0, 0));
                                byte start = (byte) 0;
                                byte count = start;
                                Object[] decoded = new Object[1];
                                decodeSecondary(start, count, count, decoded);
                                method = owner.getMethod((String) decoded[0], int.class);
                                cache.put(-1686882066, method);
                            }
                            converted = (Long) ((Method) method).invoke(null, args);
                            converted.longValue();
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        long cursorPosition = cursor.position;
                        long tableKey = charKey;
                        long longValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = tableKey;
                            args[1] = cursorPosition;
                            args[0] = converted;
                            Object method = cache.get(-489853958);
                            if (method == null) {
                                float complexValue = TypedValue.complexToFloat(0);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                Class owner = (Class) ReflectionCache.resolveClass((char) (58377
                                        - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)),
                                        1021 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                        (android.os.Process.myTid() >> 22) + 18);
                                byte start = (byte) 0;
                                byte count = (byte) (start + 2);
                                Object[] decoded = new Object[1];
                                decodeSecondary(start, count, (byte) (count - 2), decoded);
                                String name = (String) decoded[0];
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                method = owner.getMethod(name, types);
                                cache.put(-489853958, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        values[pos] = longValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = cache.get(-1271829362);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getMode(0),
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 1286,
                                        26 - (byte) KeyEvent.getModifierMetaStateMask());
                                byte start = (byte) 0;
                                byte count = (byte) (start + 1);
                                Object[] decoded = new Object[1];
                                decodeSecondary(start, count, (byte) (count - 1), decoded);
                                method = owner.getMethod((String) decoded[0], Object.class, Object.class);
                                cache.put(-1271829362, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // Reached only after a failure; leaves the loop for the unwrap and rethrow
                    // below.
                    break;
                }
                // failure is set on every path reaching here, since each break above follows an
                // assignment to it.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw sneakyRethrow(undeclared);
            }
        }

        // Decodes a shifted string, optionally rotated and reversed, through cached reflective helpers.
        private static void decodeShifted(int length, int shift, boolean reverse, String source, int rotation, Object[] out) {
            // Builds length chars, each being shift plus the source char, passed with shiftKey
            // through a cached static helper whose Character result replaces it; a cached advance
            // helper moves state.index after each char. Then it optionally rotates the chars left
            // by rotation places and optionally reverses them. It first updates flowState from
            // flowCounter + 101 and throws a NullPointerException when that sum is even, which
            // sneakyRethrow passes on unchanged.
            try {
                int step = flowCounter + 101;
                flowState = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                char[] sourceChars = source != null ? source.toCharArray() : null;
                DecodeState state = new DecodeState();
                char[] chars = new char[length];
                state.index = 0;
                Throwable failure;
                decode: while (true) {
                    int pos = state.index;
                    if (pos >= length) {
                        // Left rotation: the first rotation chars move to the end, e.g. length 5
                        // and rotation 2 turn abcde into cdeab. rotation must not exceed length or
                        // arraycopy throws; zero or a negative value skips this step.
                        if (rotation > 0) {
                            state.rotation = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int amount = state.rotation;
                            System.arraycopy(copy, 0, chars, length - amount, amount);
                            int split = state.rotation;
                            System.arraycopy(copy, split, chars, 0, length - split);
                        }
                        // Reversal runs after rotation, on the rotated chars; the advance helper
                        // again moves state.index, and flowCounter and flowState are updated
                        // around it.
                        if (reverse) {
                            char[] reversed = new char[length];
                            state.index = 0;
                            flowCounter = (flowState + 5) % 128;
                            while (true) {
                                int next = state.index;
                                if (next >= length) {
                                    break;
                                }
                                // Mirrors positions, e.g. for length 3 positions 0, 1, 2 take
                                // chars 2, 1, 0.
                                reversed[next] = chars[length - next - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map cache = ReflectionCache.cache;
                                    Object method = cache.get(-1591734987);
                                    if (method == null) {
                                        char classKey = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 1202);
                                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        method = ((Class) ReflectionCache.resolveClass(classKey,
                                                (degrees > 0.0 ? 1
                                                : degrees == 0.0 ? 0 : -1) + 292,
                                                48 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                                .getMethod("", Object.class, Object.class);
                                        cache.put(-1591734987, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                flowState = (flowCounter + 37) % 128;
                            }
                            chars = reversed;
                        }
                        out[0] = new String(chars);
                        return;
                    }
                    // The sum is truncated to char, so shift + 0xFFFF wraps around; the source
                    // char is also kept in state.current.
                    char mapped = chars[pos] = (char) (shift + (state.current = sourceChars[pos]));
                    int keyValue = shiftKey;
                    Map cache;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyValue;
                        args[0] = (int) mapped;
                        cache = ReflectionCache.cache;
                        Object method = cache.get(-1321112134);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.resolveClass((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                    990 - View.resolveSizeAndState(0, 0, 0),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = owner.getMethod("", types);
                            cache.put(-1321112134, method);
                        }
                        // Static helper taking (int, int), the shifted char and shiftKey; its
                        // Character result is unboxed and replaces the char stored just before.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    chars[pos] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(-1591734987);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) (1201 - TextUtils.lastIndexOf("", '0')),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 292,
                                    KeyEvent.getDeadChar(0, 0) + 47)).getMethod("", Object.class, Object.class);
                            cache.put(-1591734987, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // failure is set on every path reaching here, since each break above follows an
                // assignment to it.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw sneakyRethrow(undeclared);
            }
        }

        // Decodes a string from the secondary byte table.
        private static void decodeSecondary(byte start, int base, byte index, Object[] out) {
            // Yields 1 - start * 4 bytes: the first is base + 71, each next one the previous minus
            // a table byte read from position index * 3 + 4 onward. Every call in this class
            // passes start 0, so the buffer holds one byte, the loop returns after its first write
            // and no table byte is read.
            int scaled = start * 4;
            byte[] table = secondaryTable;
            int pos = index * 3 + 4;
            int value = base + 71;
            // start must be 0 or negative; a positive start gives a negative size and
            // NegativeArraySizeException.
            byte[] buffer = new byte[1 - scaled];
            int last = 0 - scaled;
            int slot;
            if (table == null) {
                slot = 0;
                value = pos + -last;
                pos++;
            } else {
                slot = 0;
            }
            while (true) {
                buffer[slot] = (byte) value;
                if (slot == last) {
                    out[0] = new String(buffer, 0);
                    return;
                }
                slot++;
                value += -table[pos];
                pos++;
            }
        }

        /**
         * Called from the static initializer; being public, a later call replaces the table for
         * every later decode.
         */
        public static void initPrimaryTable() {
            primaryTable = new byte[]{};
            primaryValue = 85;
        }

        /**
         * Called from the static initializer before initPrimaryTable; a later call replaces the
         * table for every later decode.
         */
        public static void initSecondaryTable() {
            secondaryTable = new byte[]{};
            secondaryValue = 23;
        }

        /**
         * Accessors advance the shared counters and throw NullPointerException when a sum has the
         * wrong parity, so they depend on call order. generateScript calls sessionCrypto, command,
         * selectionResult, isRequireSecureMessaging per command. Traced from accessCounter 0 and
         * accessState 1: 11, 61 and 57 are odd so nothing throws, selectionResult leaves
         * accessState at 67, and isRequireSecureMessaging sets accessCounter to 82, an even value
         * that keeps the next round's sums odd.
         */
        public Command command() {
            int counter = accessCounter;
            int step = counter + 61;
            accessState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            Command command = this.command;
            counter += 109;
            accessState = counter % 128;
            return command;
        }

        /**
         * Throws when accessState + 15 is odd; the value it leaves in accessCounter is where the
         * next command's accessors start.
         */
        public boolean isRequireSecureMessaging() {
            int step = accessState + 15;
            accessCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return requireSecureMessaging;
        }

        /**
         * Throws if accessCounter + 57 or accessCounter + 67 is even; with an even accessCounter
         * both are odd, and the second leaves accessState odd for isRequireSecureMessaging.
         */
        public SelectionResult selectionResult() {
            int counter = accessCounter;
            int step = counter + 57;
            accessState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            SelectionResult selectionResult = this.selectionResult;
            counter += 67;
            accessState = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return selectionResult;
        }

        /**
         * Throws when accessCounter + 11 is even; in generateScript's order its write to
         * accessState is overwritten by command().
         */
        public SecureSession sessionCrypto() {
            int step = accessCounter + 11;
            accessState = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return sessionCrypto;
        }

        /**
         * The cast to T is erased and never checked at runtime, so any Throwable, checked or not,
         * is thrown as is; since the method never returns, callers write throw sneakyRethrow(...)
         * to satisfy the compiler.
         */
        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Script lifecycle: CREATING while commands may be added, GENERATED after generateScript,
     * PROCESSED once processScriptResult starts.
     */
    public enum State {
        CREATING,
        GENERATED,
        PROCESSED
    }
}

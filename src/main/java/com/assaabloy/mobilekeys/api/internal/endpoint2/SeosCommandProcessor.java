/*
 * Takes one JSON command from the endpoint, parses it into a SeosCommand, reports progress for its
 * type and then either waits out a POLL interval or runs the command's hex APDUs through the
 * session provider and returns the hex responses as a JSON acknowledgement. An UNINSTALL command
 * also starts an uninstall and sets a pending flag, and onStop reads that flag to wipe the config
 * source and clear its region. Each returned ProcessResult carries the response JSON, the resolved
 * command id and the config source's access token. Subclasses supply openChannel. A static,
 * reflection-driven decoder builds the message for the exception thrown when an uninstall finishes
 * asynchronously.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint2;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.LorvoTorCallback;
import com.assaabloy.mobilekeys.api.ProgressType;
import com.assaabloy.lorvotor.api.Region;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.internal.commands.ApduCommandList;
import com.assaabloy.mobilekeys.api.internal.commands.ApduResponseSet;
import com.assaabloy.mobilekeys.api.internal.commands.session.SeosSessionProvider;
import com.assaabloy.mobilekeys.api.internal.storage.ConfigSource;
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder;
import com.assaabloy.mobilekeys.api.internal.http.RequestResult;
import com.assaabloy.mobilekeys.api.internal.http.StorageException;
import com.assaabloy.mobilekeys.api.internal.statistics.IssueStatistic;
import com.assaabloy.mobilekeys.api.internal.statistics.RevokeStatistic;
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter;
import com.assaabloy.mobilekeys.api.internal.statistics.UpdateStatistic;
import com.assaabloy.mobilekeys.api.secureelement.AsynchronousUninstallParameters;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementConnection;
import com.assaabloy.mobilekeys.endpointApi.dto.CommandStatus;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosAcknowledgement;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosCommand;
import com.assaabloy.mobilekeys.endpointApi.dto.SeosCommandType;
import com.assaabloy.seos.access.apdu.ApduCommand;
import com.assaabloy.seos.access.apdu.ApduResult;
import com.common.crypto.CharDecoder2;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class SeosCommandProcessor extends CommandProcessor
{
    private final SeosSessionProvider secureElementService;
    private final StatisticsReporter statisticsCollector;
    private String appId;
    private String sessionId;
    private final ConfigSource settings;
    /**
     * Set when an uninstall starts and cleared when the uninstall fails or when onStop has acted
     * on it.
     */
    private boolean uninstallPending = false;

    public SeosCommandProcessor(String appId,
                                String sessionId,
                                ConfigSource settings,
                                CredentialHolder credentialHolder,
                                SeosSessionProvider seosSesionProvider,
                                LorvoTorCallback callback,
                                StatisticsReporter statisticsCollector)
    {
        super(credentialHolder, callback);
        this.appId = appId;
        this.sessionId = sessionId;
        this.settings = settings;
        this.secureElementService = seosSesionProvider;
        this.statisticsCollector = statisticsCollector;
    }

    @Override
    public abstract RequestResult openChannel(CredentialHolder credentialHolder) throws StorageException;

    @Override
    public final CommandProcessor.ProcessResult processCommand(String command) throws ProcessException
    {
        // A fresh Gson instance is created on each call. The parsed command type decides every
        // branch below.
        com.assaabloy.mobilekeys.endpointApi.dto.SeosCommand seosCommand =
            new Gson().fromJson(command, SeosCommand.class);

        // Report progress for the received command type
        reportProgress(ProgressType.fromCommandType(seosCommand.getSeosCommandType()));

        // Combines the raw id with appId and sessionId through MessageFormatter. This resolved id,
        // not the raw one, goes into every ProcessResult and into the uninstall parameters.
        String commandId = resolveCommandId(seosCommand.getCommandId());

        // POLL never touches the secure element: the thread sleeps for the requested interval and
        // an OK acknowledgement with an empty APDU list is returned. No statistic is recorded for
        // it.
        if (seosCommand.getSeosCommandType() == SeosCommandType.POLL)
        {
            sleepMillis(seosCommand.getPollIntervalMillis());

            SeosAcknowledgement ack = new SeosAcknowledgement()
                .withCommandStatus(CommandStatus.OK)
                .withResponseApdus(Collections.<String>emptyList());
            String responseJson = new Gson().toJson(ack);
            String releaseId = takeResponse();
            return new ProcessResult(responseJson, commandId, releaseId);
        }

        List<String> commandApdus = seosCommand.getSnmpApdus();
        ApduCommandList apduCommandSet = new ApduCommandList();


        // Each hex string becomes one ApduCommand, added to the script in the same order as in the
        // command.
        for (String commandHexString : commandApdus)
        {
            ApduCommand apduCommand = ApduCommand.parseHexString(commandHexString);
            apduCommandSet.commands.add(apduCommand);
        }

        // The whole script is sent to the session provider in one call, and the results are
        // hex-encoded in the order they are returned.
        ApduResponseSet apduResponseSet = secureElementService.executeScript(apduCommandSet);

        // The status starts as OK and changes to FAILED only when an uninstall result is neither
        // OK nor ASYNCHRONOUS.
        SeosAcknowledgement ack = new SeosAcknowledgement().withCommandStatus(CommandStatus.OK);
        ArrayList<String> responseApdus = new ArrayList<>();
        for (ApduResult response : apduResponseSet.results)
        {
            String responseHexString = response.toHexString();
            responseApdus.add(responseHexString);
        }
        ack = ack.withResponseApdus(responseApdus);

        if (seosCommand.getSeosCommandType() == SeosCommandType.UNINSTALL)
        {
            // The flag is set before the uninstall call. If that call throws, the flag stays set
            // and onStop still wipes the stored settings.
            uninstallPending = true;
            // Serialised while the status is still OK, and passed with the resolved command id
            // into the uninstall parameters.
            String responseJson = new Gson().toJson(ack);
            SecureElementConnection.UninstallResult uninstallResult =
                secureElementService.uninstall(new AsynchronousUninstallParameters(commandId, responseJson));


            // An asynchronous uninstall ends processing with an exception.
            if (uninstallResult == SecureElementConnection.UninstallResult.ASYNCHRONOUS)
            {
                final long uptimeMillis = SystemClock.uptimeMillis();
                // Adds the sign of the uptime to 126. For example, an uptime of 5000 ms gives 1 +
                // 126 = 127, and an uptime of 0 gives 126.
                int keyOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126;
                Object[] decoded = new Object[1];
                decodeString(null, keyOffset, null, "", decoded);

                String uninstallCommandKey = ((String) decoded[0]).intern();

                // The caller gets this exception instead of a ProcessResult, and no statistic is
                // recorded for the uninstall.
                throw new ProcessException(uninstallCommandKey);
            }
            else if (uninstallResult != SecureElementConnection.UninstallResult.OK)
            {
                // The failed acknowledgement is still returned normally. Clearing the flag means
                // onStop keeps the stored settings.
                ack.setCommandStatus(CommandStatus.FAILED);
                uninstallPending = false;
            }
        }

        // Only reached when no exception was thrown, so a command that ends asynchronously is
        // never counted.
        recordStatistic(seosCommand.getSeosCommandType());

        String responseJson = new Gson().toJson(ack);

        // The release id is whatever access token the config source holds at the end of the
        // command.
        String releaseId = takeResponse();

        return new ProcessResult(responseJson, commandId, releaseId);
    }

    @Override
    public final void onResume()
    {
        // Stores the current wall-clock time in the config source, keyed by the session id.
        settings.setLong(sessionId, System.currentTimeMillis());
    }

    @Override
    public final void onStop()
    {
        // Wipes all stored settings and the region only after an uninstall that started and was
        // not reported as failed. Clearing the flag afterwards means a second stop does nothing.
        if (uninstallPending)
        {
            settings.removeAll();
            settings.setRegion((Region) null);
            uninstallPending = false;
        }
    }

    public final String toStringId()
    {
        // dispatch ignores the selector, checksum and identity arguments, so this always returns
        // appId.
        return (String) dispatch(new Object[] {this}, 1196707915, -1196707915, System.identityHashCode(this));
    }

    public static Object dispatch(Object[] args, int selector, int checksum, int identity)
    {
        // args[0] must be a SeosCommandProcessor, otherwise the cast in readAppId throws
        // ClassCastException.
        return readAppId(args);
    }

    private static Object readAppId(Object[] args)
    {
        SeosCommandProcessor processor = (SeosCommandProcessor) args[0];
        return processor.appId;
    }

    /**
     * Reads the access token from the config source on every call, so the value returned can
     * change between commands.
     */
    public final String takeResponse()
    {
        return settings.accessToken();
    }

    private static void sleepMillis(long millis)
    {
        try
        {
            // A negative interval makes Thread.sleep throw IllegalArgumentException, which is not
            // caught here.
            Thread.sleep(millis);
        }
        catch (InterruptedException iex)
        {
            // Just continue.
        }
    }

    private String resolveCommandId(String commandId)
    {
        return MessageFormatter.formatWithAnalytics(appId, sessionId, commandId);
    }

    private void recordStatistic(SeosCommandType commandType)
    {
        // Only ISSUE, UPDATE, REVOKE and UNINSTALL are recorded. Any other type reaches the
        // default case and reports nothing.
        switch (commandType)
        {
            case ISSUE:
                statisticsCollector.report(new IssueStatistic());
                break;

            case UPDATE:
                statisticsCollector.report(new UpdateStatistic());
                break;

            case REVOKE:
                statisticsCollector.report(new RevokeStatistic());
                break;

            case UNINSTALL:
                statisticsCollector.recordUninstall();
                break;
            default:
        }
    }

    public final String getSessionId()
    {
        return sessionId;
    }

    /**
     * Shared static state for decodeString and buildKeyString. The static block below fills
     * encodedBytes and encodedKey through initEncoding when the class loads.
     */
    private static byte[] encodedBytes = null;
    private static int encodedKey = 0;

    private static char[] charTable = new char[] {};
    private static int seedValue = -834329667;
    private static boolean decodeFromChars = true;
    private static boolean decodeFromBytes = true;

    static
    {
        initEncoding();
    }

    public static void initEncoding()
    {
        encodedBytes = new byte[] {};
        encodedKey = 0xAA;
    }

    // Decodes an encoded string from one of the given inputs and stores it in globalUtilities[0].
    private static void decodeString(
        int[] obfuscatedIndices,
        int repeatCount,
        String repeatString,
        String outputVariable,
        Object[] globalUtilities
    )
    {
        // A null outputVariable or repeatString leaves the matching array null, so the branch that
        // reads it must be turned off by its flag.
        try
        {
            byte[] byteArray = (byte[]) (outputVariable != null ? outputVariable.getBytes("ISO-8859-1") : outputVariable);
            char[] charArray = (char[]) (repeatString != null ? repeatString.toCharArray() : repeatString);
            CharDecoder2 indexCharDecoder = new CharDecoder2();
            char[] decodedCharArray = charTable;
            Throwable failure;
            decode:
            {
                // Maps each entry of charTable through a static int-to-char method found by
                // reflection. Every reflective lookup is cached in ReflectionCache.cache under a
                // fixed integer key, so it happens only once. Any failure leaves the labelled
                // block and is rethrown below.
                if (decodedCharArray != null)
                {
                    int charArrayLength = decodedCharArray.length;
                    char[] mappedTable = new char[charArrayLength];
                    for (int index = 0; index < charArrayLength; index++)
                    {
                        char entry = decodedCharArray[index];
                        char mapped;
                        try
                        {
                            Object[] args = {(int) entry};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(729814081);
                            if (method == null)
                            {
                                method = ((Class) ReflectionCache.resolveClass((char) Drawable.resolveOpacity(0, 0),
                                    479 - ExpandableListView.getPackedPositionType(0L),
                                    52 - TextUtils.lastIndexOf("", '0', 0))).getMethod("", int.class);
                                cache.put(729814081, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        }
                        catch (Throwable thrown)
                        {
                            failure = thrown;
                            break decode;
                        }
                        mappedTable[index] = mapped;
                    }
                    decodedCharArray = mappedTable;
                }

                // The rotation key comes from passing seedValue to another cached reflective
                // method, whose name is built by buildKeyString.
                int seed = seedValue;
                int rotationKey;
                try
                {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.cache;
                    Object method = cache.get(1603121196);
                    if (method == null)
                    {
                        Class owner = (Class) ReflectionCache.resolveClass(
                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 52143),
                            1736 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            20 - KeyEvent.keyCodeFromString(""));
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] methodName = new Object[1];
                        buildKeyString(zero, zeroCopy, (byte) zeroCopy, methodName);
                        method = owner.getMethod((String) methodName[0], int.class);
                        cache.put(1603121196, method);
                    }
                    rotationKey = (Integer) ((Method) method).invoke(null, args);
                }
                catch (Throwable thrown)
                {
                    failure = thrown;
                    break decode;
                }

                // There are three possible sources, checked in order: the bytes of outputVariable,
                // the chars of repeatString, then the int array. The first one whose flag is set
                // returns, so the others are never read.
                if (decodeFromBytes)
                {
                    char[] output = new char[indexCharDecoder.length = byteArray.length];
                    indexCharDecoder.index = 0;
                    while (true)
                    {
                        int index = indexCharDecoder.index;
                        int last = indexCharDecoder.length;
                        if (index >= last)
                        {
                            globalUtilities[0] = new String(output);
                            return;
                        }
                        last--;
                        // Reads the input back to front: for length 3, index 0 reads element 2.
                        // The value is shifted by repeatCount, looked up in the mapped table and
                        // reduced by rotationKey.
                        output[index] = (char) (decodedCharArray[byteArray[last - index] + repeatCount] - rotationKey);
                        try
                        {
                            Object[] args = new Object[2];
                            // This loop never advances the index itself. It relies on the invoked
                            // method, which receives indexCharDecoder, to update index, or it
                            // would never end.
                            args[1] = indexCharDecoder;
                            args[0] = indexCharDecoder;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-547433537);
                            if (method == null)
                            {
                                method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 90,
                                    47 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, args);
                        }
                        catch (Throwable thrown)
                        {
                            failure = thrown;
                            break decode;
                        }
                    }
                }

                if (decodeFromChars)
                {
                    char[] output = new char[indexCharDecoder.length = charArray.length];
                    indexCharDecoder.index = 0;
                    while (true)
                    {
                        int index = indexCharDecoder.index;
                        int last = indexCharDecoder.length;
                        if (index >= last)
                        {
                            globalUtilities[0] = new String(output);
                            return;
                        }
                        last--;
                        // Same reverse lookup as the byte path, except that repeatCount is
                        // subtracted here instead of added.
                        output[index] = (char) (decodedCharArray[charArray[last - index] - repeatCount] - rotationKey);
                        try
                        {
                            Object[] args = new Object[2];
                            args[1] = indexCharDecoder;
                            args[0] = indexCharDecoder;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-547433537);
                            if (method == null)
                            {
                                char classKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionCache.resolveClass(classKey,
                                    90 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    47 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("", Object.class, Object.class);
                                cache.put(-547433537, method);
                            }
                            ((Method) method).invoke(null, args);
                        }
                        catch (Throwable thrown)
                        {
                            failure = thrown;
                            break decode;
                        }
                    }
                }

                // Unlike the two branches above, this fallback advances the index itself.
                char[] output = new char[indexCharDecoder.length = obfuscatedIndices.length];
                indexCharDecoder.index = 0;
                while (true)
                {
                    int index = indexCharDecoder.index;
                    int last = indexCharDecoder.length;
                    if (index >= last)
                    {
                        break;
                    }
                    last--;
                    output[index] = (char) (decodedCharArray[obfuscatedIndices[last - index] - repeatCount] - rotationKey);
                    index++;
                    indexCharDecoder.index = index;
                }
                globalUtilities[0] = new String(output);
                return;
            }
            // Rethrows the underlying cause when there is one, which for a failed Method.invoke is
            // the exception thrown inside the target.
            Throwable cause = failure.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw failure;
        }
        catch (Throwable error)
        {
            throw rethrow(error);
        }
    }

    // Builds a method name from the encoded bytes and stores it in outputArray[0].
    private static void buildKeyString(
        int baseOffset,
        int stringLength,
        byte multiplier,
        Object[] outputArray
    )
    {
        byte[] encodedDataCopy = encodedBytes;
        // Produces lastIndex + 1 bytes. The first is stringLength * 4 + 76, and each later byte
        // adds encodedBytes[position] to the previous value, starting at position 4 when
        // multiplier is 0.
        int value = stringLength * 4 + 76;
        int lastIndex = baseOffset * 2;
        int position = 3 - multiplier * 3;
        byte[] indexArray = new byte[lastIndex + 1];
        int indexOffset;
        if (encodedDataCopy == null)
        {
            indexOffset = 0;
            value += lastIndex;
        }
        else
        {
            indexOffset = 0;
        }

        while (true)
        {
            indexArray[indexOffset] = (byte) value;
            if (indexOffset == lastIndex)
            {
                // This String constructor takes each char's high byte from 0, so each char equals
                // its byte read as unsigned.
                outputArray[0] = new String(indexArray, 0);
                return;
            }
            position++;
            indexOffset++;
            value += encodedDataCopy[position];
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, including checked ones, be thrown without a
     * throws clause. It never returns; the return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

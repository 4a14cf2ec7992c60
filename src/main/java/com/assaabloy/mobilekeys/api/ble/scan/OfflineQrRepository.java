/*
 * Holds one BLE scan configuration for lock readers and checks its required inputs when it is
 * built. For each lock service code it derives a pair of UUIDs from two static base UUIDs, and it
 * rebuilds that map when the codes change. Plain getters return the stored values or delegate to
 * the scanning parameters. The setters for Bluetooth mode and RSSI, and the getters for
 * stop-on-connect and cleanup interval, go through the static dispatch, which picks an operation
 * from the sum of its first two selectors. Every instance shares the static counterA and counterB,
 * which nearly every method advances modulo 128. Validation messages and the base UUID strings
 * come from decryptString, whose length argument sets how many characters of its output are kept.
 */
package com.assaabloy.mobilekeys.api.ble.scan;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.ble.AttemptBlePredicate;
import com.assaabloy.mobilekeys.api.ble.BluetoothMode;
import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningTriggerMediator;
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionParams;
import com.assaabloy.mobilekeys.api.ble.ReaderScanningParams;
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity;
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration;
import com.assaabloy.mobilekeys.api.ble.ScanMode;
import com.assaabloy.mobilekeys.api.ble.util.UuidPair;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.assaabloy.mobilekeys.api.util.InputValidator;
import com.lorrivel.state.PositionHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Simple implementation of {@link ScanConfiguration}.
 */
public final class OfflineQrRepository extends BaseScanConfig implements ScanConfiguration {

    /**
     * Replaced only through dispatch selector 0, which rejects null; the constructor also rejects
     * a null value.
     */
    private RssiSensitivity rssiSetting;
    /**
     * Created and filled once in the constructor; getRootOpeningTrigger hands out this same
     * instance, so triggers added through it affect this configuration.
     */
    private final OpeningTriggerMediator rootTrigger;
    /**
     * Stored as given, without a null check; only getReaderConnectionParams reads it.
     */
    private ReaderConnectionParams connectionParams;
    /**
     * Stored without a null check; scanFilterBuilder, scanSettings, scanTimeout and
     * readScanCleanupInterval all call into it, so a null value fails only when one of those runs.
     */
    private ReaderScanningParams scanningParams;
    /**
     * Changed only by applyBluetoothMode, which also calls notifyModeChanged when the value really
     * changes.
     */
    private BluetoothMode bluetoothModeValue;
    private final boolean allowBackground;
    /**
     * Read only through dispatch selector 3 (getStopScanOnConnect).
     */
    private boolean stopScanOnConnect;
    private final AttemptBlePredicate attemptPredicate;
    private ScanMode scanModeValue;
    /**
     * Returned by reference from defaultAdvertisementVendorData, so callers share this array with
     * the configuration.
     */
    private SparseArray<byte[]> vendorData;
    /**
     * Replaced as a whole by buildLockServiceUuids; keys are the lock service codes and values are
     * the UuidPair built from the two base UUIDs.
     */
    private Map<Integer, UuidPair> lockServiceUuidPairs;

    /**
     * keyR, keyK, keyS and keyL are set by initKeys and read on every round of decryptString.
     */
    private static char keyS;
    /**
     * counterA and counterB are static, so every instance and thread shares them; each update
     * reduces modulo 128, keeping them in 0..127, and their parity selects branches in many
     * methods.
     */
    private static int counterA;
    /**
     * Parsed once in the static initializer; uuidFromBaseB ORs codes into its low bits.
     */
    private static final UUID uuidBaseB;
    private static int counterB;
    private static char keyK;
    private static char keyL;
    /**
     * Parsed once in the static initializer; uuidFromBaseA ORs codes into its low bits.
     */
    private static final UUID uuidBaseA;
    private static char keyR;
    /**
     * Set by initCipherTable; decryptString2 adds entries from this table when it builds more than
     * one byte.
     */
    private static byte[] cipherBytes;
    private static int cipherOffset;
    /**
     * dispatchIndex and dispatchNext play the same role inside decryptString that counterA and
     * counterB play elsewhere, stepping modulo 128 as blocks are processed.
     */
    private static int dispatchNext;
    private static int dispatchIndex;

    /**
     * Instantiates the class.
     * @param lockServiceCodes list of lock service codes to scan for.
     * @param rssiSetting RSSI sensitivity setting
     * @param scanModeValue scan speed setting.
     * @param triggers opening triggers to assign to root trigger
     * @param connectionParams connection parameters.
     * @param scanningParams scanning parameters.
     * @param bluetoothMode Bluetooth mode.
     * @param allowBackgroundScanning indicates if background scanning should be enabled.
     * @param stopScanningOnConnect indicates if scanning should stop when connecting to a reader.
     * @param attemptPredicate controls when and when not to attempt BLE connections
     * @param vendorData default advertisement vendor data.
     */
    public OfflineQrRepository(List<Integer> lockServiceCodes, RssiSensitivity rssiSetting,
                               ScanMode scanModeValue, List<OpeningTrigger> triggers,
                               ReaderConnectionParams connectionParams,
                               ReaderScanningParams scanningParams,
                               BluetoothMode bluetoothMode, boolean allowBackgroundScanning,
                               boolean stopScanningOnConnect,
                               AttemptBlePredicate attemptPredicate,
                               SparseArray<byte[]> vendorData) {
        // All three required arguments are validated before any field is assigned, in the order
        // triggers, rssiSetting, scanModeValue.
        int triggersLength = TextUtils.indexOf("", '0') + 25;
        Object[] triggersMessage = new Object[1];
        decryptString("", triggersLength, triggersMessage);
        InputValidator.validateNotNull(triggers, ((String) triggersMessage[0]).intern());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int rssiLength = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14;
        Object[] rssiMessage = new Object[1];
        decryptString("", rssiLength, rssiMessage);
        InputValidator.validateNotNull(rssiSetting, ((String) rssiMessage[0]).intern());
        // makeMeasureSpec(0, 0) packs a zero size with a zero mode, which gives 0, so this message
        // length is 8.
        int scanModeLength = 8 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] scanModeMessage = new Object[1];
        decryptString("", scanModeLength, scanModeMessage);
        InputValidator.validateNotNull(scanModeValue, ((String) scanModeMessage[0]).intern());
        // Runs before the other assignments and throws IllegalArgumentException for any code
        // outside 1..16777215. The remaining arguments (connection params, scanning params, mode,
        // predicate, vendor data) are not checked.
        buildLockServiceUuids(lockServiceCodes);
        this.rssiSetting = rssiSetting;
        this.scanModeValue = scanModeValue;
        // Each configuration gets its own mediator, filled with the given triggers in list order.
        rootTrigger = new OpeningTriggerMediator();
        rootTrigger.addAll(triggers);
        this.connectionParams = connectionParams;
        this.scanningParams = scanningParams;
        this.bluetoothModeValue = bluetoothMode;
        this.allowBackground = allowBackgroundScanning;
        this.stopScanOnConnect = stopScanningOnConnect;
        this.attemptPredicate = attemptPredicate;
        this.vendorData = vendorData;
    }//<init>

    /**
     * args[0] is the configuration and args[1] the new mode. Both parity branches reject a null
     * mode. A mode equal by reference to the current one is ignored, so no change notification is
     * sent for it.
     */
    private static Object applyBluetoothMode(Object[] args) {
        OfflineQrRepository config = (OfflineQrRepository) args[0];
        BluetoothMode newMode = (BluetoothMode) args[1];
        int step = counterA + 71;
        counterB = step % 128;
        BluetoothMode previous;
        if (step % 2 == 0) {
            int length = 72 - ExpandableListView.getPackedPositionChild(1L);
            Object[] decoded = new Object[1];
            decryptString("", length, decoded);
            InputValidator.validateNotNull(newMode, ((String) decoded[0]).intern());
            // Compared by reference, so only a different BluetoothMode value counts as a change.
            if (config.bluetoothModeValue != newMode) {
                previous = config.bluetoothModeValue;
                config.bluetoothModeValue = newMode;
                // The field is assigned before notifyModeChanged runs, so a bluetoothMode() call
                // made during the notification already returns newMode; previous keeps the old
                // value for the callback.
                config.notifyModeChanged(previous, newMode);
                return null;
            }
        } else {
            int length = ExpandableListView.getPackedPositionChild(0L) + 14;
            Object[] decoded = new Object[1];
            decryptString("", length, decoded);
            InputValidator.validateNotNull(newMode, ((String) decoded[0]).intern());
            if (config.bluetoothModeValue != newMode) {
                previous = config.bluetoothModeValue;
                config.bluetoothModeValue = newMode;
                config.notifyModeChanged(previous, newMode);
                return null;
            }
        }
        int next = counterB + 113;
        counterA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }//applyBluetoothMode


    /**
     * Keeps the base's most significant 64 bits and ORs the code into the least significant 64.
     * For example, code 0x10 only sets bit 4 of the low word. Because codes are limited to
     * 0xFFFFFF, only the lowest 24 bits can change, and a bit the base already has set stays set.
     */
    private static UUID uuidFromBaseA(int code) {
        UUID base = uuidBaseA;
        UUID result = new UUID(base.getMostSignificantBits(),
                base.getLeastSignificantBits() | code);
        counterA = (counterB + 121) % 128;
        return result;
    }

    /**
     * Returns the flag boxed as a Boolean so that dispatch can return it as an Object;
     * connectingToReaderStopsScanning unboxes it.
     */
    private static Object getStopScanOnConnect(Object[] args) {
        OfflineQrRepository config = (OfflineQrRepository) args[0];
        int step = counterA + 117;
        counterB = step % 128;
        int parity = step % 2;
        boolean stopScan = config.stopScanOnConnect;
        if (parity == 0) {
            throw null;
        }
        return stopScan;
    }//getStopScanOnConnect

    /**
     * Same derivation as uuidFromBaseA but from uuidBaseB, so one code yields two different UUIDs
     * whenever the two bases differ.
     */
    private static UUID uuidFromBaseB(int code) {
        UUID base = uuidBaseB;
        UUID result = new UUID(base.getMostSignificantBits(),
                base.getLeastSignificantBits() | code);
        counterB = (counterA + 71) % 128;
        return result;
    }

    /**
     * Inits cipher state and the two UUID bases.
     */
    static {
        // The cipher table and the keys must be set before the first decryptString call below,
        // because decryptString2 reads cipherBytes and every round of decryptString reads the four
        // keys.
        initCipherTable();
        dispatchIndex = 0;
        dispatchNext = 1;
        counterA = 0;
        counterB = 1;
        initKeys();
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int baseALength = (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 35;
        Object[] baseAString = new Object[1];
        decryptString("", baseALength, baseAString);
        // UUID.fromString throws IllegalArgumentException for a malformed string, and during
        // static initialization that fails loading of the whole class.
        uuidBaseA = UUID.fromString(((String) baseAString[0]).intern());
        // For any scroll bar size below 256 the shift gives 0, which leaves 36, the length of a
        // UUID in its canonical text form.
        int baseBLength = 36 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] baseBString = new Object[1];
        decryptString("", baseBLength, baseBString);
        uuidBaseB = UUID.fromString(((String) baseBString[0]).intern());
        counterA = (counterB + 43) % 128;
    }// <clinit>

    /**
     * Four callers use it: setRssiSensitivity (0), setBluetoothModeIfSupported (1),
     * scanCleanupInterval (2) and connectingToReaderStopsScanning (3); any selector other than 1,
     * 2 or 3 runs the RSSI setter.
     */
    public static Object dispatch(Object[] args, int selectorA, int selectorB, int selectorC) {
        // The expression below reduces to selectorA + selectorB. mixed is selectorB & ~selectorC,
        // and the x | y minus y terms cancel the selectorC parts, which leaves 245(a - b) + 246b -
        // 244a = a + b. selectorC, passed by callers as an identity hash, never changes the
        // choice.
        int notB = ~selectorB;
        int mixed = ~(notB | selectorC);
        // Picks the operation from the three selector values
        int selector = (selectorA | mixed) * 245 + (mixed * -245
                + ((~(~selectorC | notB) | ~(notB | selectorA)) * -245
                + (selectorB * 246 + selectorA * -244)));
        Object value;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    // Selector 0 sets the RSSI sensitivity in place: args[1] is checked for null
                    // and then stored. Unlike setScanMode, this path does not call reset().
                    OfflineQrRepository config = (OfflineQrRepository) args[0];
                    RssiSensitivity sensitivity = (RssiSensitivity) args[1];
                    int step = counterB + 53;
                    counterA = step % 128;
                    Object message;
                    if (step % 2 != 0) {
                        int length = ImageFormat.getBitsPerPixel(0) * 64;
                        Object[] decoded = new Object[1];
                        decryptString("", length, decoded);
                        message = decoded[0];
                    } else {
                        int length = 14 - ImageFormat.getBitsPerPixel(0);
                        Object[] decoded = new Object[1];
                        decryptString("", length, decoded);
                        message = decoded[0];
                    }
                    InputValidator.validateNotNull(sensitivity, ((String) message).intern());
                    config.rssiSetting = sensitivity;
                    counterB = (counterA + 75) % 128;
                    value = null;
                } else {
                    // For example, connectingToReaderStopsScanning passes -1944853879 and
                    // 1944853882, whose sum is 3.
                    value = getStopScanOnConnect(args);
                }
            } else {
                // Reached from scanCleanupInterval, whose selectors -1173715773 and 1173715775 sum
                // to 2.
                value = readScanCleanupInterval(args);
            }
        } else {
            // Reached from setBluetoothModeIfSupported, whose selectors 895718648 and -895718647
            // sum to 1.
            value = applyBluetoothMode(args);
        }
        return value;
    }//dispatch

    /**
     * Reads the interval from scanningParams on every call rather than storing it, and boxes the
     * long as a Long for dispatch; scanCleanupInterval unboxes it.
     */
    private static Object readScanCleanupInterval(Object[] args) {
        OfflineQrRepository config = (OfflineQrRepository) args[0];
        int step = counterB + 17;
        counterA = step % 128;
        int parity = step % 2;
        ReaderScanningParams params = config.scanningParams;
        if (parity != 0) {
            params.getScanCleanupInterval();
            throw null;
        }
        long interval = params.getScanCleanupInterval();
        int next = counterB + 27;
        counterA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return interval;
    }//readScanCleanupInterval

    /**
     * Sets the table decryptString2 reads; this must run before any decryptString2 call.
     */
    public static void initCipherTable() {
        cipherBytes = new byte[]{};
        cipherOffset = 204;
    }

    /**
     * Sets the four 16-bit keys that decryptString mixes into each half of a block on every round.
     */
    public static void initKeys() {
        keyK = '\u4248';
        keyL = '\u6e7a';
        keyR = '\u4f8c';
        keyS = '\u30e6';
    }

    /**
     * Decrypts string.
     * @param encoded the encoded characters
     * @param length the length of the decoded string
     * @param result receives the decoded string at index 0
     */
    private static void decryptString(String encoded, int length, Object[] result) {
        // Works through the input two characters at a time. Each block runs 16 rounds, and in each
        // round both halves are replaced by a reflectively resolved static method. The block is
        // then written to output and the position is advanced by a second reflective method. The
        // first length characters of output become result[0]; any failure is rethrown unchecked.
        try {
            Object source;
            if (encoded != null) {
                int step = dispatchIndex + 91;
                dispatchNext = step % 128;
                if (step % 2 == 0) {
                    encoded.toCharArray();
                    throw null;
                }
                source = encoded.toCharArray();
                dispatchIndex = (dispatchNext + 47) % 128;
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // The position lives in a PositionHolder because the reflective method called after
            // each block advances it; this loop only reads it.
            PositionHolder holder = new PositionHolder();
            char[] output = new char[input.length];
            holder.position = 0;
            // Reused for every block: index 0 is the left half and index 1 the right half.
            char[] block = new char[2];
            blocks:
            while (true) {
                int index = holder.position;
                if (index >= input.length) {
                    break;
                }
                int step = dispatchIndex + 83;
                dispatchNext = step % 128;
                if (step % 2 == 0) {
                    block[0] = input[index];
                    block[1] = input[index];
                } else {
                    block[0] = input[index];
                    index++;
                    block[1] = input[index];
                }
                // sum starts at 58224 and drops by 40503 each round, so after 16 rounds it reaches
                // 58224 - 16 * 40503 = -589824. It is reset for every block.
                int sum = 58224;
                int round = 0;
                Throwable error;
                // 16 rounds over a two-character block, each half mixed by a reflectively resolved method
                while (true) {
                    if (round < 16) {
                        char right = block[1];
                        char left = block[0];
                        // By operator precedence this is (left + sum) ^ ((left << 4) + k), where k
                        // keeps the low 16 bits of keyR XOR the long constant through the char
                        // cast.
                        int mixedLeft = left + sum ^ (left << 4) + (char) (int) (keyR ^ 0x4e3f407314d47848L);
                        int shiftedLeft = left >>> 5;
                        char firstKey = keyS;
                        Map cache;
                        char firstValue;
                        try {
                            Object[] callArgs = new Object[4];
                            callArgs[3] = (int) firstKey;
                            callArgs[2] = shiftedLeft;
                            callArgs[1] = mixedLeft;
                            callArgs[0] = (int) right;
                            // The resolved Method is cached in the shared
                            // ReflectionCache.methodCache under one fixed key, so the class and
                            // name lookup only runs on the first call; both halves and all later
                            // blocks reuse it.
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                char classKey = (char) View.combineMeasuredStates(0, 0);
                                float minVolume = AudioTrack.getMinVolume();
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class type = (Class) ReflectionCache.resolveClass(classKey,
                                        1397 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        18 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameHolder = new Object[1];
                                // decryptString2 supplies the method name; getMethod then needs a
                                // public method with four int parameters.
                                decryptString2(first, second, (byte) (second - 1), nameHolder);
                                String name = (String) nameHolder[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = type.getMethod(name, parameterTypes);
                                cache.put(1531987314, method);
                            }
                            // Invoked with a null receiver, so the method must be static; its
                            // Character result is unboxed to become the new right half.
                            firstValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        // The right half is replaced before the left is computed, so the second
                        // call is made from the updated right half within the same round.
                        block[1] = firstValue;
                        char currentLeft = block[0];
                        // Same mixing as for the left half, but with keyK; the result is passed
                        // with keyL to the same cached method.
                        int mixedRight = firstValue + sum ^ (firstValue << 4) + (char) (int) (keyK ^ 0x4e3f407314d47848L);
                        int shiftedRight = firstValue >>> 5;
                        char secondKey = keyL;
                        char secondValue;
                        try {
                            Object[] callArgs = new Object[4];
                            callArgs[3] = (int) secondKey;
                            callArgs[2] = shiftedRight;
                            callArgs[1] = mixedRight;
                            callArgs[0] = (int) currentLeft;
                            Object method = cache.get(1531987314);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) ReflectionCache.resolveClass((char) ((currentThreadTimeMillis
                                        < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1396,
                                        KeyEvent.getDeadChar(0, 0) + 19);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                Object[] nameHolder = new Object[1];
                                decryptString2(first, second, (byte) (second - 1), nameHolder);
                                String name = (String) nameHolder[0];
                                Class[] parameterTypes = new Class[4];
                                Class<Integer> intType = int.class;
                                parameterTypes[0] = intType;
                                parameterTypes[1] = intType;
                                parameterTypes[2] = intType;
                                parameterTypes[3] = intType;
                                method = type.getMethod(name, parameterTypes);
                                cache.put(1531987314, method);
                            }
                            secondValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        block[0] = secondValue;
                        // Stored as an int, so over 16 rounds sum just goes further negative, with
                        // no overflow.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // Both halves of the finished block go to the current position and the one
                    // after it, so output fills two characters per block.
                    int position = holder.position;
                    output[position] = block[0];
                    output[position + 1] = block[1];
                    // The advancing method is resolved once, cached under its own key, and called
                    // with the holder as both arguments; the loop then rereads holder.position.
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = holder;
                        callArgs[0] = holder;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1679226610);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.resolveClass((char) ((zoomControlsTimeout < 0L
                                    ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                    View.combineMeasuredStates(0, 0) + 907, 16 - Color.blue(0)))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1679226610, method);
                        }
                        // Advances the holder to the next block
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    dispatchIndex = (dispatchNext + 23) % 128;
                    continue blocks;
                }
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so a cause that is present is rethrown in place of
                // the wrapper; otherwise the throwable itself propagates.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Only the first length characters are kept; each caller passes the length of the
            // string it expects.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            // The outer catch also sees throwables rethrown from inside, so checked reflection
            // exceptions and unwrapped causes all leave through rethrowUnchecked without a throws
            // clause.
            throw rethrowUnchecked(undeclared);
        }
    }// decryptString

    /**
     * Builds size = 1 - 4 * shift bytes. The first byte is base * 2 + 107, and each later byte
     * adds table[index] to the previous value, with index starting at offset + 4 and advancing
     * before each read. With the callers' arguments (0, 0, -1), size is 1, so the loop stores one
     * byte and returns before the table is read.
     */
    private static void decryptString2(short shift, short base, byte offset, Object[] result) {
        int size = 1 - shift * 4;
        int index = offset + 4;
        byte[] table = cipherBytes;
        int value = base * 2 + 107;
        byte[] bytes = new byte[size];
        int position;
        if (table == null) {
            value = size + index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            position++;
            index++;
            if (position == size) {
                // The String(byte[], int hibyte) constructor makes each char hibyte << 8 | (b &
                // 0xff); with hibyte 0 every char is just the unsigned byte.
                result[0] = new String(bytes, 0);
                return;
            }
            value += table[index];
        }
    }// decryptString2

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw
        // rethrowUnchecked(...) so the compiler treats the path as ending.
        throw (T) thrown;
    }//rethrowUnchecked

    /**
     * Checks the list for null and emptiness, then checks every code. Only after all checks pass
     * does it replace lockServiceUuidPairs, so a rejected list leaves the previous map untouched.
     * A null element throws NullPointerException when it is unboxed.
     */
    private void buildLockServiceUuids(List<Integer> lockServiceCodes) {
        counterB = (counterA + 79) % 128;
        int nullLength = (KeyEvent.getMaxKeyCode() >> 16) + 16;
        Object[] nullMessage = new Object[1];
        decryptString("", nullLength, nullMessage);
        InputValidator.validateNotNull(lockServiceCodes, ((String) nullMessage[0]).intern());
        int emptyLength = 15 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] emptyMessage = new Object[1];
        decryptString("", emptyLength, emptyMessage);
        InputValidator.validateNotEmpty(lockServiceCodes, ((String) emptyMessage[0]).intern());
        // Each code must be in the range 1..0xFFFFFF
        Iterator<Integer> iter = lockServiceCodes.iterator();
        while (iter.hasNext()) {
            Integer code = iter.next();
            // A code passes only if it is above 0 and at most 16777215 (0xFFFFFF, 24 bits). For
            // example, 0 and 16777216 both fall through to the exception below.
            if (code.intValue() > 0) {
                int step = counterA + 105;
                counterB = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                if (code.intValue() <= 16777215) {
                    counterA = (counterB + 107) % 128;
                    continue;
                }
            }
            // The message text is followed by the offending code, so the error names the first
            // rejected value in list order.
            StringBuilder builder = new StringBuilder();
            int messageLength = Color.argb(0, 0, 0, 0) + 27;
            Object[] message = new Object[1];
            decryptString("", messageLength, message);
            String text = builder.append(((String) message[0]).intern()).append(code).toString();
            throw new IllegalArgumentException(text);
        }
        // A fresh map on every call, so codes left out of a new list disappear from the result.
        lockServiceUuidPairs = new HashMap<>();
        Iterator<Integer> codes = lockServiceCodes.iterator();
        while (codes.hasNext()) {
            Integer code = codes.next();
            UUID uuidA = uuidFromBaseA(code.intValue());
            UUID uuidB = uuidFromBaseB(code.intValue());
            UuidPair entry = new UuidPair(uuidA, uuidB);
            // A duplicate code overwrites its earlier entry with an identical pair, so the map
            // holds one entry per distinct code.
            lockServiceUuidPairs.put(code, entry);
        }//while
    }

    @Override
    public final ReaderConnectionParams getReaderConnectionParams() {
        // Returns the stored reference; the counter updates do not affect the returned value.
        int step = counterA = (counterB + 53) % 128;
        final ReaderConnectionParams rcp = connectionParams;
        int next = step + 53;
        counterB = next % 128;
        if (next % 2 == 0) {
            int unused = 3 / 0;
        }
        return rcp;
    }//getReaderConnectionParams

    @Override
    public final ReaderScanningParams getReaderScanningParams() {
        // Returns the stored scanning parameters, the same object the delegating getters below
        // read from.
        int step = counterB = (counterA + 71) % 128;
        final ReaderScanningParams sp = scanningParams;
        counterA = (step + 81) % 128;
        return sp;
    }//getReaderScanningParams

    @Override
    public final OpeningTriggerMediator getRootOpeningTrigger() {
        int current = counterB;
        int step = current + 59;
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // Returns the shared mediator created in the constructor, not a copy.
        final OpeningTriggerMediator trigger = rootTrigger;
        current += 87;
        counterA = current % 128;
        return trigger;
    }//getRootOpeningTrigger

    @Override
    public final Map<Integer, UuidPair> lockServiceCodeUuids() {
        // A new HashMap is built on each call, so callers can change the returned map without
        // touching the stored one; the UuidPair values themselves are shared.
        HashMap<Integer, UuidPair> copy = new HashMap<>(lockServiceUuidPairs);
        int step = counterA + 25;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return copy;
    }//lockServiceCodeUuids

    @Override
    public final AttemptBlePredicate attemptBlePredicate() {
        int step = counterB = (counterA + 107) % 128;
        // The predicate from the constructor, returned as stored.
        final AttemptBlePredicate predicate = attemptPredicate;
        int next = step + 119;
        counterA = next % 128;
        if (next % 2 != 0) {
            int unused = 91 / 0;
        }
        return predicate;
    }//attemptBlePredicate

    @Override
    public final BluetoothMode bluetoothMode() {
        int step = counterA = (counterB + 23) % 128;
        // Reflects the latest change made through setBluetoothModeIfSupported.
        final BluetoothMode bm = bluetoothModeValue;
        counterB = (step + 89) % 128;
        return bm;
    }//bluetoothMode


    /**
     * Connecting to reader stops scanning.
     * @return true, if successful
     */
    @Override
    public final boolean connectingToReaderStopsScanning() {
        // Selectors -1944853879 + 1944853882 sum to 3, so dispatch returns the boxed
        // stopScanOnConnect value, which is unboxed here.
        return (Boolean) dispatch(new Object[]{this}, -1944853879, 1944853882, System.identityHashCode(this));
    }

    @Override
    public final boolean allowBackgroundScanning() {
        int step = counterB + 79;
        int next = step % 128;
        counterA = next;
        if (step % 2 != 0) {
            throw null;
        }
        // Fixed at construction; no setter in this class changes it.
        final boolean param = allowBackground;
        next += 3;
        counterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return param;
    }//allowBackgroundScanning

    @Override
    public final SparseArray<byte[]> defaultAdvertisementVendorData() {
        int current = counterA;
        int step = current + 83;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // The same array passed to the constructor, so changes made by the caller show up here.
        final SparseArray<byte[]> sparseArray = vendorData;
        current += 105;
        counterB = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return sparseArray;
    }//defaultAdvertisementVendorData


    @Override
    public final RssiSensitivity rssiSensitivity() {
        int current = counterB;
        int step = current + 89;
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // Reflects the latest value stored through setRssiSensitivity.
        final RssiSensitivity rsi = rssiSetting;
        current += 25;
        counterA = current % 128;
        if (current % 2 != 0) {
            int unused = 75 / 0;
        }
        return rsi;
    }//rssiSensitivity

    @Override
    public final long scanCleanupInterval() {
        final Object[] testv = {this};
        // Selector sum 2 routes to readScanCleanupInterval; the boxed Long is unboxed here.
        return ((Long) dispatch(testv, -1173715773, 1173715775, System.identityHashCode(this))).longValue();
    }//scanCleanupInterval

    @Override
    public final ScanFilter.Builder scanFilterBuilder() {
        counterB = (counterA + 63) % 128;
        // Asks scanningParams each time instead of caching, so later changes inside the scanning
        // parameters show up here.
        final ScanFilter.Builder signatureBuilder = scanningParams.getScanFilterBuilder();
        counterB = (counterA + 77) % 128;
        return signatureBuilder;
    }//scanFilterBuilder


    @Override
    public final ScanMode scanMode() {
        int current = counterA;
        // Reflects the latest value stored by setScanMode.
        final ScanMode test = scanModeValue;
        int step = current + 31;
        counterB = step % 128;
        if (step % 2 == 0) {
            int unused = 5 / 0;
        }
        return test;
    }//scanMode

    @Override
    public final ScanSettings scanSettings() {
        counterB = (counterA + 67) % 128;
        // Delegated on each call, like scanFilterBuilder.
        final ScanSettings scanner = scanningParams.getScanSettings();
        int step = counterA + 85;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return scanner;
    }//scanSettings


    @Override
    public final long scanTimeout() {
        counterA = (counterB + 59) % 128;
        // Read from scanningParams on each call.
        final long counter = scanningParams.getScanTimeout();
        counterA = (counterB + 3) % 128;
        return counter;
    }//scanTimeout

    @Override
    public final void setBluetoothModeIfSupported(BluetoothMode mode) {
        final Object[] testv = {this, mode};
        // Selector sum 1 routes to applyBluetoothMode, which rejects null and only stores and
        // notifies when the mode differs from the current one.
        dispatch(testv, 895718648, -895718647, System.identityHashCode(this));
    }//setBluetoothModeIfSupported

    @Override
    public final void setLockServiceCodes(int... lockServiceCodes) {
        // The varargs are copied into a list so the shared list-based validation and UUID building
        // can be reused. An empty call reaches validateNotEmpty, and reset() only runs after
        // buildLockServiceUuids returns without throwing.
        final List<Integer> cachedLockService = new ArrayList<>();
        int length = lockServiceCodes.length;
        counterA = (counterB + 35) % 128;
        int index = 0;
        while (index < length) {
            int step = counterB + 85;
            counterA = step % 128;
            if (step % 2 != 0) {
                cachedLockService.add(lockServiceCodes[index]);
                index += 94;
                continue;
            }
            cachedLockService.add(lockServiceCodes[index]);
            index++;
        }//while
        buildLockServiceUuids(cachedLockService);
        reset();
    }//setLockServiceCodes

    @Override
    public final void setRssiSensitivity(RssiSensitivity rssiSensitivity) {
        final Object[] testObj = {this, rssiSensitivity};
        // Selectors -705838447 + 705838447 sum to 0, which takes dispatch's RSSI branch; unlike
        // setScanMode and setLockServiceCodes, this does not call reset().
        dispatch(testObj, -705838447, 705838447, System.identityHashCode(this));
    }//setRssiSensitivity

    @Override
    public final void setScanMode(ScanMode scanMode) {
        // Validates before assigning, so a null scanMode leaves the old mode in place and skips
        // reset().
        counterA = (counterB + 53) % 128;
        int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 8;
        Object[] message = new Object[1];
        decryptString("", length, message);
        InputValidator.validateNotNull(scanMode, ((String) message[0]).intern());
        scanModeValue = scanMode;
        reset();
        int step = counterB + 81;
        counterA = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }//setScanMode
}

/*
 * Drives reader scanning through a ReaderConnectionController and keeps the requested scan modes
 * as bits in scanMode. Start calls OR a mode in, stop calls clear it, and each change is saved to
 * SecurePrefs under a key produced by decryptString; the constructor reads it back. When no mode
 * remains, the stop is posted to the main thread as a StopScanTask. listReaders wraps each reader
 * in ReaderInfo and marks saved favorites. Log messages and preference keys come from
 * decryptString, and most methods step the shared phase counters, whose parity picks between
 * branches.
 */
package com.selbevia.origo.api;

import android.app.Notification;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.common.annotation.Experimental;
import com.wifi.strings.CharDecoder;
import com.wifi.strings.cache.ReflectionCache;
import com.selbevia.origo.api.favoriteReader.FavoriteReaders;
import com.selbevia.origo.api.sds.internal.SecurePrefs;
import com.selbevia.origo.logger.OrigoLogger;
import ble.opening.ReaderInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public final class ReaderScanner {
    /**
     * Byte table read by buildKeyString to step from one output byte to the next; the static
     * initializer fills it through initKeyBytes.
     */
    public static byte[] keyBytes;
    /**
     * Shared step counters kept in 0 to 127 by % 128; methods add a constant to one and store it
     * in its partner, so phaseA/phaseB and phaseC/phaseD advance in pairs.
     */
    public static int phaseA;
    public static int phaseB;
    public static int phaseD;
    public static int phaseC;
    /**
     * XORed with a fixed constant to seed CharDecoder.decode, and passed as the third argument of
     * each per-character reflective call.
     */
    public static final long decryptKey;
    public final Logger logger;
    /**
     * Bound to the main looper so StopScanTask runs on the main thread whatever thread calls
     * stopScanning.
     */
    public final Handler handler;
    public final ReaderConnectionController connectionController;
    /**
     * Bit set of active scan modes; each change made by the start and stop methods is written to
     * SecurePrefs.
     */
    public int scanMode;

    static {
        initKeyBytes();
        phaseA = 0;
        phaseB = 1;
        phaseD = 0;
        phaseC = 1;
        decryptKey = -707381779668427772L;
    }

    public ReaderScanner(final ReaderConnectionController connectionController) {
        ILoggerFactory loggerFactory = OrigoLogger.getLoggerFactory();
        StringBuilder obfName = new StringBuilder();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int key = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
        Object[] out = new Object[1];
        decryptString("", key, out);
        // Logger name is the decoded prefix followed by the simple class name.
        obfName.append(((String) out[0]).intern()).append(ReaderScanner.class.getSimpleName());
        final String name = obfName.toString();
        this.logger = loggerFactory.getLogger(name);
        this.handler = new Handler(Looper.getMainLooper());
        this.connectionController = connectionController;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        key = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1;
        Object[] out1 = new Object[1];
        decryptString("", key, out1);
        // Restores the saved scan-mode bits so a new instance continues from the persisted state.
        scanMode = SecurePrefs.getInt(0, ((String) out1[0]).intern());
    }

    // Decodes an obfuscated string and stores the result in out[0].
    public static void decryptString(String input, int key, Object[] out) {
        try {
            char[] buf = input.toCharArray();
            CharDecoder decoder = new CharDecoder();
            long decryptKey = ReaderScanner.decryptKey;
            // The decoded buffer holds four key characters followed by the payload; the loop below
            // rewrites the payload in place.
            char[] decoded = CharDecoder.decode(0xf794b2dfeae2ef87L ^ decryptKey, buf, key);
            decoder.position = 4;
            phaseB = (phaseA + 59) % 128;
            while (true) {
                int position = decoder.position;
                if (position >= decoded.length) {
                    break;
                }
                phaseA = (phaseB + 53) % 128;
                int index = decoder.lastIndex = position - 4;
                char encoded = decoded[position];
                // Payload starts at index 4 and key characters repeat with period four: positions
                // 4, 5, 6, 7, 8 pair with key indexes 0, 1, 2, 3, 0.
                char keyChar = decoded[position % 4];
                Throwable failure;
                invoke: {
                    Map methods;
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = decryptKey;
                        args[1] = (long) index;
                        // Arguments are the stored character XORed with its key character, the
                        // payload index (position minus 4) and decryptKey.
                        args[0] = (long) (encoded ^ keyChar);
                        methods = ReflectionCache.methods;
                        // Each reflective target is looked up by a fixed integer id in the shared
                        // ReflectionCache map and resolved through loadClass and getMethod only
                        // when absent, then stored for later characters.
                        Object method = methods.get(-420489294);
                        if (method == null) {
                            char classKey = (char) (28762 - Color.blue(0));
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class owner = (Class) ReflectionCache.loadClass(classKey,
                                    25 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    android.os.Process.getGidForName("") + 270);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameOut = new Object[1];
                            buildKeyString(zero, minusOne, (byte) (minusOne + 1), nameOut);
                            String methodName = (String) nameOut[0];
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = owner.getMethod(methodName, parameterTypes);
                            methods.put(-420489294, method);
                        }
                        // The static target takes three longs and returns the replacement
                        // character, which overwrites the payload character in place.
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break invoke;
                    }
                    decoded[position] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        // This target receives the decoder twice; nothing else in the loop
                        // advances decoder.position, so the loop relies on this call to move it
                        // forward.
                        Object method = methods.get(-1205371658);
                        if (method == null) {
                            char classKey = (char) (KeyEvent.getDeadChar(0, 0) + 20472);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class owner = (Class) ReflectionCache.loadClass(classKey,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17,
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 598);
                            byte zero = (byte) 0;
                            byte minusOne = (byte) (zero - 1);
                            Object[] nameOut = new Object[1];
                            buildKeyString(zero, minusOne, (byte) -minusOne, nameOut);
                            method = owner.getMethod((String) nameOut[0], Object.class, Object.class);
                            methods.put(-1205371658, method);
                        }
                        ((Method) method).invoke(null, args);
                        // On success the loop goes to the next character; only a thrown failure
                        // reaches the code after the labeled block.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Method.invoke wraps the target's exception in InvocationTargetException, so the
                // cause is rethrown when present to surface the original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            int endOfChars = decoded.length - 4;
            // Drops the four key characters: a decoded array of length 10 yields a 6-character
            // string.
            out[0] = new String(decoded, 4, endOfChars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a short string from keyBytes and stores it in objs[0].
    public static void buildKeyString(int size, int start, byte base, Object[] objs) {
        int acc = size * 2;
        int w = 103 - base;
        int c = start + 4;
        // Output length is 1 - 2 * size and x = -2 * size is the last index, so size 0, as in both
        // calls here, yields one byte equal to 103 - base and never reads keyBytes.
        byte[] newSb = new byte[1 - acc];
        int x = (0 - acc);
        int i = -1;
        if (keyBytes == null) {
            w = c + w;
        }
        while(true) {
            newSb[++i] = (byte) w;
            if(i == x) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to a char
                // holding that value in its low eight bits.
                objs[0] = new String(newSb, 0);
                return;
            }
            // Each further byte adds the next table entry, starting at keyBytes[start + 5], to the
            // previous byte's value.
            ++c;
            w += keyBytes[c];
        }
    }

    /**
     * Leaves keyBytes empty but non-null, so buildKeyString does not take its null branch.
     */
    public static void initKeyBytes() {
        keyBytes = new byte[]{};
    }

    /**
     * Logs a decoded message and returns the controller's own scanning state; scanMode plays no
     * part in the answer.
     */
    public final boolean isScanning() {
        phaseD = (phaseC + 85) % 128;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int key = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1;
        Object[] out = new Object[1];
        decryptString("", key, out);
        String message = ((String) out[0]).intern();
        logger.debug(message);
        boolean ret = connectionController.isScanning();
        phaseC = (phaseD + 121) % 128;
        return ret;
    }

    /**
     * Wraps every controller reader in a ReaderInfo, loading the favorites once for the whole
     * loop, and returns the wrappers in the controller's order.
     */
    public final ArrayList listReaders() {
        List<Reader> list = connectionController.listReaders();
        ArrayList readers = new ArrayList<>();
        final FavoriteReaders favoriteReaders = FavoriteReaders.getInstance();
        final List favorites = favoriteReaders.loadFavorites();
        for(Reader bleReader : list) {
            final ReaderInfo reader = new ReaderInfo(bleReader);
            // With no saved favorites, enabled keeps whatever value ReaderInfo gives it.
            if(!favorites.isEmpty()) {
                int w = phaseC + 67;
                phaseD = w % 128;
                if(w % 2 != 0) {
                    boolean favorite = FavoriteReaders.getInstance().containsReader(reader.getAddress(), favorites);
                    int phase = ReaderInfo.stepCounter;
                    reader.enabled = favorite;
                    int low = phase & 0xd;
                    ReaderInfo.sequenceIndex = (low + (phase ^ 0xd | low)) % 128;
                    throw null;
                }
                // enabled becomes true only when this reader's address appears in the loaded
                // favorites.
                boolean favorite = FavoriteReaders.getInstance().containsReader(reader.getAddress(), favorites);
                int phase = ReaderInfo.stepCounter;
                reader.enabled = favorite;
                int low = phase & 0xd;
                // Since (p & 13) + ((p ^ 13) | (p & 13)) equals p + 13, this sets sequenceIndex to
                // (stepCounter + 13) % 128; for p = 5 it gives 18.
                ReaderInfo.sequenceIndex = (low + (phase ^ 0xd | low)) % 128;
            }
            readers.add(reader);
            phaseC = (phaseD + 73) % 128;
        }
        int value = (android.os.Process.myPid() >> 22) + 1;
        Object[] out = new Object[1];
        decryptString("", value, out);
        String message = ((String) out[0]).intern();
        // The logged count is the controller's list size, equal to the number of wrappers since
        // every reader is added.
        Integer count = list.size();
        logger.debug(message, count);
        return readers;
    }

    // Mode 1 always starts foreground scanning; other modes only start it when not already scanning.
    @Experimental
    public final void startScanningWithNotification(final int mode, final Notification notification) {
        if(mode != 1) {
            int w = phaseC + 35;
            phaseD = w % 128;
            if(w % 2 != 0) {
                boolean scanning = isScanning();
                int x = 62 / 0;
                if(!scanning) {
                    connectionController.startForegroundScanning(notification);
                    phaseC = (phaseD + 11) % 128;
                }
            } else if(!isScanning()) {
                connectionController.startForegroundScanning(notification);
                phaseC = (phaseD + 11) % 128;
            }
        } else {
            connectionController.startForegroundScanning(notification);
            phaseC = (phaseD + 11) % 128;
        }
        // OR keeps earlier bits: scanMode 2 started with mode 1 becomes 3, and mode 0 leaves it
        // unchanged.
        scanMode = mode | scanMode;
        int key = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
        Object[] out = new Object[1];
        decryptString("", key, out);
        String prefKey = ((String) out[0]).intern();
        SecurePrefs.putInt2(scanMode, prefKey);
    }

    /**
     * Logs a decoded message and delegates with mode 1, so foreground scanning starts even when a
     * scan is already running.
     */
    public final void startForegroundScan(final Notification notification) {
        phaseC = (phaseD + 107) % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int key = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
        Object[] out = new Object[1];
        decryptString("", key, out);
        logger.debug(((String) out[0]).intern());
        startScanningWithNotification(1, notification);
        int w = phaseC + 85;
        phaseD = w % 128;
        if(w % 2 != 0) {
            int x = 4 / 0;
        }
    }

    /**
     * Parity of phaseD + 31 chooses mode 0 or mode 1; mode 1 starts scanning unconditionally and
     * records bit 1, while mode 0 goes through the not-already-scanning check and leaves scanMode
     * unchanged.
     */
    public final void beginScanning() {
        int w = phaseD + 31;
        phaseC = w % 128;
        int parity = w % 2;
        Logger logger = this.logger;
        if(parity == 0) {
            int key = -(byte) KeyEvent.getModifierMetaStateMask();
            Object[] out = new Object[1];
            decryptString("", key, out);
            logger.debug(((String) out[0]).intern());
            startScanning(0);
        } else {
            int key = -(byte) KeyEvent.getModifierMetaStateMask();
            Object[] out = new Object[1];
            decryptString("", key, out);
            logger.debug(((String) out[0]).intern());
            startScanning(1);
        }
        int h = phaseC + 67;
        phaseD = h % 128;
        if(h % 2 != 0) {
            int x = 14 / 0;
        }
    }

    // Mode 1 always starts scanning; other modes only start it when not already scanning.
    @Experimental
    public final void startScanning(final int mode) {
        if(mode != 1) {
            int w = phaseD + 59;
            phaseC = w % 128;
            if(w % 2 == 0) {
                boolean scanning = isScanning();
                int x = 72 / 0;
                if(!scanning)
                    connectionController.startScanning();
            } else if(!isScanning())
                connectionController.startScanning();
        } else {
            connectionController.startScanning();
        }
        // Same OR rule as the notification variant: scanMode 1 started with mode 2 becomes 3.
        scanMode = mode | scanMode;
        int key = -android.os.Process.getGidForName("");
        Object[] out = new Object[1];
        decryptString("", key, out);
        String passPrefKey = ((String) out[0]).intern();
        SecurePrefs.putInt2(scanMode, passPrefKey);
        phaseC = (phaseD + 31) % 128;
    }

    /**
     * Parity of phaseC + 61 chooses stopScanning(0) or stopScanning(1); mode 1 clears every bit,
     * while mode 0 keeps the bits and only stops the controller when none are set.
     */
    public final void endScanning() {
        int h = phaseC + 61;
        phaseD = h % 128;
        int i = h % 2;
        Logger logger = this.logger;
        if(i != 0) {
            int key = 1 << TextUtils.getOffsetAfter("", 1);
            Object[] out = new Object[1];
            decryptString("", key, out);
            logger.debug(((String) out[0]).intern());
            stopScanning(0);
        } else {
            int key = 1 - TextUtils.getOffsetAfter("", 0);
            Object[] out = new Object[1];
            decryptString("", key, out);
            logger.debug(((String) out[0]).intern());
            stopScanning(1);
        }
    }

    // Clears the given mode bit; scanning stops on the main thread once no mode is left.
    @Experimental
    public final void stopScanning(final int mode) {
        int phase = phaseC;
        int w = (phase + 25) % 128;
        phaseD = w;
        int current = this.scanMode;
        // Stopping mode 1 while only bit 2 is active returns at once, leaving the scan running and
        // the saved value untouched.
        if(current == 2 && mode == 1)
            return;
        int w2;
        // Any other stop of mode 1 clears every bit, for example scanMode 3 becomes 0.
        if(mode == 1) {
            phase += 45;
            phaseD = phase % 128;
            w2 = 0;
        } else {
            // XOR flips the given bit: scanMode 3 stopped with mode 2 becomes 1, while scanMode 1
            // with mode 2 becomes 3 because that bit was not set; mode 0 changes nothing.
            w2 = mode ^ current;
            w += 95;
            phaseC = w % 128;
        }
        // Only an empty bit set stops the controller, and the stop happens later on the main
        // thread, not within this call.
        if(w2 == 0) {
            handler.post(new StopScanTask(connectionController));
            phaseC = (phaseD + 57) % 128;
        }
        this.scanMode = w2;
        int key = 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] out = new Object[1];
        decryptString("", key, out);
        final String s = ((String) out[0]).intern();
        // Saves the new bits, including 0, so a later instance starts from the same state.
        SecurePrefs.putInt2(this.scanMode, s);
    }

    /**
     * The cast to the erased type parameter is unchecked, so any Throwable, checked or not, is
     * thrown as is; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Wraps an NfcConfiguration and answers each NfcParamsProvider query by delegating to it, with
 * ConfigBuilder producing the wrapped configuration. ConfigBuilder installs the given predicate or
 * an AlwaysAllowPredicate, fixes one transaction and zero back-off, and turns on screen-off NFC
 * either as set through setScreenOffEnabled or when the lowercase Build.MANUFACTURER contains a
 * name it decodes at run time. Each query and builder call also advances static counters shared by
 * all instances and threads. In several methods the parity of the new value decides whether the
 * call returns or throws NullPointerException or ArithmeticException, so a call's outcome depends
 * on the order of earlier calls in the process.
 */
package nfc.hce;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.assaabloy.mobilekeys.api.hce.AttemptNfcPredicate;
import com.assaabloy.mobilekeys.api.hce.NfcConfiguration;
import com.codec.text.CharDecoder;
import com.codec.text.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * A class to encapsulate the NFC configuration parameters.
 */
public final class NfcConfigurator implements NfcParamsProvider {
    // Call counters; their parity decides which branches run
    public static int branchState;
    /**
     * branchSeed starts at 1 and branchState at 0.
     */
    public static int branchSeed = 1;

    public final NfcConfiguration configuration;

    public NfcConfigurator(NfcConfiguration configuration) {
        this.configuration = configuration;
    }

    public final NfcPredicate currentNfcPredicate() {
        // next works out to seed + 3, so an even branchSeed makes next odd and the division below
        // throws ArithmeticException after the configuration was queried. From the initial seed 1:
        // next = 4, branchState = 4, no throw, branchSeed = 77.
        int seed = branchSeed;
        int next = (seed & ~3 | ~seed & 3) + ((seed & 3) << 1);
        branchState = next % 128;
        int parity = next % 2;
        NfcPredicate currentPredicate = (NfcPredicate) this.configuration.attemptNfcPredicate();
        if (parity != 0) {
            int trap = 56 / 0;
        }
        branchSeed = (branchState + 73) % 128;
        return currentPredicate;
    }

    @Override
    public final AttemptNfcPredicate attemptNfcPredicate() {
        // next is state + 51 and next2 is the new branchState + 69. With an even branchState on
        // entry, branchSeed becomes odd, the nested currentNfcPredicate returns and leaves
        // branchState even, next2 is odd and the predicate is returned. With an odd branchState,
        // the nested call in the first branch throws ArithmeticException before the throw null is
        // reached.
        int state = branchState;
        int next = (state & 0x34) + (state | 0x34) - 1;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            currentNfcPredicate();
            throw null;
        }

        NfcPredicate predicatev = currentNfcPredicate();
        int state2 = branchState;
        int mixed = ((state2 | 0x46) << 1) - (state2 ^ 0x46);
        int next2 = ~mixed + (mixed << 1);
        branchSeed = next2 % 128;
        if (next2 % 2 == 0) {
            int trap = 30 / 0;
        }
        return predicatev;
    }

    @Override
    public final boolean attemptNfcWithScreenOff() {
        // branchSeed becomes state + 125 mod 128 and branchState one more; the call throws
        // ArithmeticException when that is odd, which happens exactly when branchState was odd on
        // entry.
        int state = branchState;
        int masked = state & 0x7d;
        int mixed = state ^ 0x7d | masked;
        branchSeed = (((masked | mixed) << 1) - (mixed ^ masked)) % 128;
        boolean screenOff = this.configuration.attemptNfcWithScreenOff();
        int next = branchSeed + 1;
        branchState = next % 128;
        if (next % 2 != 0) {
            int trap = 21 / 0;
        }
        return screenOff;
    }

    @Override
    public final int numberOfNfcTransactionsNeeded() {
        // The arithmetic reduces to branchState = seed + 73 mod 128 and next = branchState + 65,
        // so NullPointerException is thrown exactly when branchSeed was even on entry; from seed 1
        // it returns and sets branchSeed to 11.
        int seed = branchSeed;
        int doubled = (seed ^ 0x49 | seed & 0x49) << 1;
        int negated = -(~seed & 0x49 | seed & ~0x49);
        branchState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        int transactions = this.configuration.numberOfNfcTransactionsNeeded();
        int next = branchState + 65;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return transactions;
    }

    @Override
    public final int timeout() {
        // Never throws: the first branchState value, seed + 11, is replaced by branchSeed + 97 mod
        // 128, and branchSeed stays as it was.
        int seed = branchSeed;
        int mixed = seed ^ 0xb;
        int carry = -(-((seed & 0xb) << 1));
        branchState = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
        int timeout = this.configuration.timeout();
        int seed2 = branchSeed;
        branchState = (-2 - ~((seed2 ^ 0x62) + ((seed2 & 0x62) << 1))) % 128;
        return timeout;
    }

    @Override
    public final long transactionBackOff() {
        // Never throws: branchState becomes seed + 37 and branchSeed seed + 76, each mod 128.
        int seed = branchSeed;
        int mixed = seed & ~0x25 | ~seed & 0x25;
        int carry = (seed & 0x25) << 1;
        branchState = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
        long backOff = this.configuration.transactionBackOff();
        branchSeed = (branchState + 39) % 128;
        return backOff;
    }

    /**
     * This is the default predicate, which always allows NFC
     */
    public static final class AlwaysAllowPredicate implements NfcPredicate {
        public static int counter;

        @Override
        public final boolean attemptNfc() {
            Object[] self = {this};
            System.identityHashCode(this);
            AlwaysAllowPredicate predicate = (AlwaysAllowPredicate) self[0];
            // next reduces to (counter + 5) % 128 + 97, whose parity always equals counter's, so
            // NullPointerException is thrown exactly when counter is odd; from 0, next = 102 and
            // counter becomes 102.
            int current = counter;
            int next = (((current ^ 5 | current & 5) << 1) - ~-(~current & 5 | current & ~5) - 1) % 128 + 97;
            counter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return true;
        }
    }

    /**
     * This class allows us to build configurations
     */
    public static final class ConfigBuilder {
        /**
         * Set to an empty array by initDecodeTable during class initialization; decodeString reads
         * it.
         */
        public static byte[] decodeTable = null;
        public static int buildState;
        public static int buildSeed;
        public static final long decodeKey;

        /**
         * One builder per ConfigBuilder; build2 adds to it each time, so settings persist across
         * repeated builds.
         */
        public final NfcConfiguration.Builder builder = new NfcConfiguration.Builder();
        public NfcPredicate predicate = null;
        public boolean screenOffEnabled = false;

        static {
            initDecodeTable();
            buildState = 0;
            buildSeed = 1;
            decodeKey = -6422095204968955060L;
        }

        // Builds a string from the decode table and writes it into out[0]
        public static void decodeString(short start, int count, short tableStart, Object[] out) {
            // Each byte after the first subtracts the next table byte from a running value, so
            // count must fit the table; the calls here pass count 0 and read no table bytes.
            int length = count * 3 + 1;
            int value = start + 102;
            int index = 4 - tableStart * 3;
            byte[] bytes = new byte[length];
            byte[] table = decodeTable;
            int position;
            if (table == null) {
                int first = index;
                position = 0;
                index++;
                value = first + -length;
            } else {
                position = 0;
            }
            while (true) {
                bytes[position] = (byte) value;
                if (++position == length) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                byte delta = table[index];
                index++;
                value += -delta;
            }
        }

        public static void initDecodeTable() {
            decodeTable = new byte[]{};
        }

        public final NfcConfigurator build2() {
            try {
                // build2 throws NullPointerException when buildState is odd on entry; from the
                // initial 0, next = 5 and the build continues with buildSeed 5.
                int next = buildState + 5;
                buildSeed = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                // With no predicate set, NFC attempts are always allowed.
                NfcPredicate effectivePredicate = this.predicate != null ? this.predicate : new AlwaysAllowPredicate();
                this.builder.setAttemptNfcPredicate(effectivePredicate);
                // The manufacturer check runs only if setScreenOffEnabled was never called.
                if (!this.screenOffEnabled) {
                    buildState = (buildSeed + 33) % 128;
                    String l = Build.MANUFACTURER;
                    if (l != null) {
                        String lw = l.toLowerCase();
                        int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1;
                        char[] encoded = "".toCharArray();
                        CharDecoder decoder = new CharDecoder();
                        long key = decodeKey;
                        // chars is decoded in place from index 4 on, one char per loop step, by
                        // reflected methods looked up once and kept in ReflectionCache.methods
                        // under fixed int keys.
                        char[] chars = CharDecoder.prepare(0xf794b2dfeae2ef87L ^ key, encoded, offset);
                        decoder.cursor = 4;
                        while (decoder.cursor < chars.length) {
                            int cursor = decoder.cursor;
                            int position = decoder.offset = cursor - 4;
                            long mixed = chars[cursor] ^ chars[cursor % 4];
                            long positionValue = position;
                            try {
                                Object[] args = {mixed, positionValue, key};
                                Map methods = ReflectionCache.methods;
                                Object decodeMethod = methods.get(-420489294);
                                if (decodeMethod == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(
                                            (char) (View.MeasureSpec.getSize(0) + 28762),
                                            KeyEvent.normalizeMetaState(0) + 24,
                                            269 - View.getDefaultSize(0, 0));
                                    byte nameStart = (byte) 1;
                                    byte nameCount = (byte) (nameStart - 1);
                                    Object[] name = new Object[1];
                                    decodeString(nameStart, nameCount, (byte) nameCount, name);
                                    decodeMethod = owner.getMethod((String) name[0], long.class, long.class, long.class);
                                    methods.put(-420489294, decodeMethod);
                                }
                                // The reflected result replaces the char at cursor; the second
                                // call receives decoder twice and must move its cursor for the
                                // loop to end.
                                chars[cursor] = (Character) ((Method) decodeMethod).invoke(null, args);

                                Object[] stepArgs = {decoder, decoder};
                                Object stepMethod = methods.get(-1205371658);
                                if (stepMethod == null) {
                                    char classSeed = (char) (TextUtils.indexOf("", '0', 0, 0) + 20473);
                                    int classLength = TextUtils.indexOf("", "", 0, 0) + 18;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class stepOwner = (Class) ReflectionCache.loadClass(classSeed, classLength,
                                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 596);
                                    byte nameStart = (byte) 0;
                                    byte nameCount = (byte) nameStart;
                                    Object[] name = new Object[1];
                                    decodeString(nameStart, nameCount, (byte) nameCount, name);
                                    stepMethod = stepOwner.getMethod((String) name[0], Object.class, Object.class);
                                    methods.put(-1205371658, stepMethod);
                                }
                                ((Method) stepMethod).invoke(null, stepArgs);
                            } catch (Throwable error) {
                                // Reflection wraps failures of the invoked method; the cause is
                                // rethrown so callers see the original exception, and the outer
                                // catch passes it on unchecked.
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw error;
                            }
                        }
                        // Screen-off NFC is enabled when the lowercase manufacturer contains the
                        // decoded text after the first four chars.
                        if (lw.contains(new String(chars, 4, chars.length - 4).intern())) {
                            buildState = (buildSeed + 75) % 128;
                            this.builder.unsafe_setAttemptNfcWithScreenOff(true);
                        }
                    }
                }
                // Every build asks for one transaction and zero back-off between transactions.
                NfcConfiguration noDialog = this.builder.setNumberOfNfcTransactionsNeeded(1).setTransactionBackOff(0).build();
                // A null configuration from the builder makes build2 return null rather than a
                // wrapper.
                if (noDialog == null) {
                    buildSeed = (buildState + 37) % 128;
                    return null;
                }
                return new NfcConfigurator(noDialog);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public final void setPredicate(NfcPredicate cardPredicate) {
            // Returns only when buildSeed is odd on entry; otherwise it stores cardPredicate and
            // then throws NullPointerException. From the initial 1: next = 62, state + 101 = 163
            // is odd, and buildSeed becomes 35.
            int next = buildSeed + 61;
            int state = next % 128;
            buildState = state;
            if (next % 2 != 0) {
                this.predicate = cardPredicate;
                throw null;
            }
            this.predicate = cardPredicate;
            state += 101;
            buildSeed = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
        }

        public final void setScreenOffEnabled(boolean enabled) {
            // screenOffEnabled turns true even when enabled is false, so any call here makes
            // build2 skip the manufacturer check and keep the value given.
            buildState = (buildSeed + 105) % 128;
            screenOffEnabled = true;
            this.builder.unsafe_setAttemptNfcWithScreenOff(enabled);
            buildSeed = (buildState + 69) % 128;
        }

        /**
         * The unchecked cast to T is erased at run time, so a checked Throwable leaves without a
         * throws clause; the RuntimeException return type lets callers write throw
         * sneakyThrow(...).
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

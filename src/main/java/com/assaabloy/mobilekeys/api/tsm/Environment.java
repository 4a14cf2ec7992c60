/*
 * Holds the settings for one keys-API environment: a parsed URL, a display name, a numeric code, a
 * certificate pin and a region, each returned by a plain accessor. The static initializer builds
 * the predefined PROD, INTEGRATION, PROD_CN and NONE instances. Their URLs and pins come from
 * decodeString, which rebuilds text from the shared decodeChars table. It does this through
 * methods looked up by reflection and cached in ReflectionCache, then applies optional masking,
 * rotation, reversal and shifting. buildMethodName derives those reflected method names from
 * decodeBytes, so initDecodeState and initDecodeChars must run before any decodeString call.
 */
package com.assaabloy.mobilekeys.api.tsm;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.lorvotor.api.Region;
import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.runtime.support.IndexHolder;

import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Contains settings for an environment. Has the default constants {@link #PROD}, {@link #INTEGRATION},
 * {@link #PROD_CN} and {@link #NONE}. Custom built environments can be created using the constructors,
 * for example {@link #Environment(String, String, int, String)}.
 */
public class Environment {
    /**
     * Byte table read by buildMethodName; set by initDecodeState, and when null, buildMethodName
     * takes a separate starting path.
     */
    private static byte[] decodeBytes = null;
    private static int decodeOffset = 0;
    /**
     * Code given to environments created with a custom URL and public key.
     */
    public static final int CUSTOM_ENVIRONMENT_CODE = 4;
    /**
     * Source table that decodeString slices from; decodeString maps it into a local copy and never
     * reassigns this field.
     */
    private static char[] decodeChars;
    private static int decodeCounter;
    /**
     * Every update to these four counters is taken modulo 128 from non-negative values, so they
     * stay in 0..127; they only pick between branches and never become part of a returned value.
     */
    private static int decodeParity;
    private static int accessCounter;
    private static int accessParity;
    public static final Environment PROD;
    public static final Environment INTEGRATION;
    public static final Environment PROD_CN;
    /**
     * Represents no environment.
     */
    public static final Environment NONE;
    /**
     * Null when the constructor received an empty or null URL (as for NONE), so host() and url()
     * require an instance built with a real URL.
     */
    private final HttpUrl url;
    private final String displayName;
    /**
     * 0 for PROD and PROD_CN, 5 for INTEGRATION, -1 for NONE, and CUSTOM_ENVIRONMENT_CODE for
     * instances made through the validating constructors.
     */
    private final int code;
    private final String publicKey;
    private final Region region;

    static {
        // Order matters: decodeString reads decodeChars and buildMethodName reads decodeBytes, so
        // both tables are set before the first decodeString call below.
        initDecodeState();
        decodeCounter = 0;
        decodeParity = 1;
        accessCounter = 0;
        accessParity = 1;
        initDecodeChars();
        // Each call takes a reverse flag, a params array read as offset, length, shift and
        // rotation, and a mask string; the decoded text comes back through the one-element result
        // array.
        int[] prodUrlParams = {};
        Object[] prodUrl = new Object[1];
        decodeString(false, prodUrlParams,
                "",
                prodUrl);
        // Interning the decoded text makes it the canonical pooled String instance.
        String prodUrlValue = ((String) prodUrl[0]).intern();
        int[] prodKeyParams = {};
        Object[] prodKey = new Object[1];
        decodeString(false, prodKeyParams,
                "",
                prodKey);
        // Built through the four-argument constructor, so the region is Region.US and the URL and
        // pin prefix checks of the validating constructor are not applied.
        PROD = new Environment(prodUrlValue, "Prod", 0, ((String) prodKey[0]).intern());
        int[] integrationUrlParams = {};
        Object[] integrationUrl = new Object[1];
        decodeString(true, integrationUrlParams,
                "",
                integrationUrl);
        String integrationUrlValue = ((String) integrationUrl[0]).intern();
        int[] integrationKeyParams = {};
        Object[] integrationKey = new Object[1];
        decodeString(false, integrationKeyParams,
                "",
                integrationKey);
        // Shares the Region.US default with PROD but has its own URL, pin, display name and code.
        INTEGRATION = new Environment(integrationUrlValue, "Staging", 5, ((String) integrationKey[0]).intern());
        int[] chinaUrlParams = {};
        Object[] chinaUrl = new Object[1];
        decodeString(true, chinaUrlParams,
                "",
                chinaUrl);
        String chinaUrlValue = ((String) chinaUrl[0]).intern();
        int[] chinaKeyParams = {};
        Object[] chinaKey = new Object[1];
        decodeString(true, chinaKeyParams,
                "",
                chinaKey);
        // Same display name and code as PROD, so only the URL, the pin and Region.CN tell the two
        // apart.
        PROD_CN = new Environment(chinaUrlValue, "Prod", 0, ((String) chinaKey[0]).intern(), Region.CN);
        // The empty URL leaves the url field null, so host() and url() cannot be used on NONE.
        NONE = new Environment("", "", -1, "");
        accessParity = (accessCounter + 17) % 128;
    }

    /**
     * @param url         The URL to the keys API
     * @param displayName A display name, matching the environment.
     * @param publicKey   The public key to the TSM.
     */
    public Environment(final String url, final String displayName, final String publicKey) {
        // Defaults the region to Region.US and goes through the validating constructor below.
        this(url, displayName, publicKey, Region.US);
    }

    /**
     * @param url         The URL to the keys API
     * @param displayName A display name, matching the environment.
     * @param publicKey   The public key to the TSM.
     * @param region   The region for this environment.
     */
    public Environment(final String url, final String displayName, final String publicKey, final Region region) {
        // The delegated constructor runs first, so a non-empty but malformed URL already fails
        // inside HttpUrl.get with an IllegalArgumentException before these checks. An empty URL
        // passes there as null and is rejected here.
        this(url, displayName, CUSTOM_ENVIRONMENT_CODE, publicKey, region);
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("URL is malformed");
        }
        if (TextUtils.isEmpty(publicKey)) {
            throw new IllegalArgumentException("Public key cannot be null or empty");
        }
        // A pin beginning with "sha1/" or "sha256/" is accepted; a bare key with no prefix throws,
        // with the rejected value in the message.
        if (!publicKey.startsWith("sha256/") && !publicKey.startsWith("sha1/")) {
            throw new IllegalArgumentException("pins must start with 'sha256/' or 'sha1/' (see OKHttp's CertificatePinner): " + publicKey);
        }

    }

    /**
     * @param url         The URL to the keys API
     * @param displayName A display name, matching the environment.
     * @param code        An internal code for the environment, "Staging" has 5, "Prod" has 0.
     * @param publicKey   The public key to the TSM.
     */
    public Environment(final String url, final String displayName, final int code, final String publicKey) {
        // No validation here: the code is whatever the caller passes and the region defaults to
        // Region.US.
        this(url, displayName, code, publicKey, Region.US);
    }

    /**
     * Primary constructor that all others reach; it checks nothing and only parses a non-empty URL
     * with HttpUrl.get.
     */
    public Environment(final String url, final String displayName, final int code, final String publicKey, final Region region) {
        this.url = TextUtils.isEmpty(url) ? null : HttpUrl.get(url);
        this.displayName = displayName;
        this.code = code;
        this.publicKey = publicKey;
        this.region = region;
    }

    /**
     * Must run before decodeString, which reads this table.
     */
    public static void initDecodeChars() {
        decodeChars = new char[]{};
    }

    /**
     * Must run before buildMethodName is used, which reads decodeBytes.
     */
    public static void initDecodeState() {
        decodeBytes = new byte[]{};
        decodeOffset = 26;
    }

    /**
     * Decodes a string from the shared character table and stores it in {@code result[0]}.
     */
    private static void decodeString(final boolean reverse, final int[] params, final String mask, final Object[] result) {
        try {
            // ISO-8859-1 gives exactly one byte per mask character, so maskBytes[index] lines up
            // with chars[index]; a null mask skips the unmasking pass entirely.
            byte[] maskBytes = (byte[]) (mask != null ? mask.getBytes("ISO-8859-1") : mask);
            IndexHolder holder = new IndexHolder();
            // params must hold at least four entries; offset and length select the slice of the
            // table, shift is subtracted from every character, and rotation moves characters left.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = Environment.decodeChars;
            Throwable failure;
            decode: {
                // With a table present, every character is passed through a reflected one-int
                // method into a new array of the same size, and the slice is then taken from that
                // mapped copy.
                if (source != null) {
                    int next = decodeCounter + 119;
                    int wrapped = next % 128;
                    decodeParity = wrapped;
                    char[] decoded;
                    int sourceLength;
                    if (next % 2 == 0) {
                        sourceLength = source.length;
                        decoded = new char[sourceLength];
                    } else {
                        sourceLength = source.length;
                        decoded = new char[sourceLength];
                    }
                    wrapped += 19;
                    decodeCounter = wrapped % 128;
                    int i = 0;
                    while (i < sourceLength) {
                        int step = decodeCounter + 91;
                        decodeParity = step % 128;
                        // Both branches call the same cached method and store its result at
                        // position i; they differ only in how i advances.
                        if (step % 2 == 0) {
                            char c = source[i];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-202039225);
                                // The Method is looked up once and stored in
                                // ReflectionCache.methods under a fixed key, so later characters
                                // reuse it without another reflection lookup.
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) ((android.os.Process.myTid() >> 22) + 40677),
                                            1660 - TextUtils.getOffsetBefore("", 0),
                                            18 - (ViewConfiguration.getEdgeSlop() >> 16));
                                    byte start = (byte) 0;
                                    byte end = (byte) (start + 3);
                                    Object[] name = new Object[1];
                                    buildMethodName(start, end, (byte) (end - 3), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(-202039225, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[i] = charValue;
                            i >>>= 1;
                        } else {
                            char c = source[i];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-202039225);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0', 0) + 40678),
                                            1660 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 18);
                                    byte start = (byte) 0;
                                    byte end = (byte) (start + 3);
                                    Object[] name = new Object[1];
                                    buildMethodName(start, end, (byte) (end - 3), name);
                                    method = type.getMethod((String) name[0], int.class);
                                    cache.put(-202039225, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[i] = charValue;
                            i++;
                        }
                    }
                    source = decoded;
                }
                char[] chars = new char[length];
                // System.arraycopy throws if offset plus length runs past the end of the table.
                System.arraycopy(source, offset, chars, 0, length);
                // Unmasking chains characters: each output character is computed from the current
                // character and the previous output character, starting from '\0'. A mask byte of
                // 1 selects one reflected two-int method and any other value selects a second one.
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    holder.index = 0;
                    char previous = '\0';
                    while (true) {
                        // The position is read back from holder each round because only the
                        // reflected call on holder below advances it.
                        int index = holder.index;
                        if (index >= length) {
                            chars = unmasked;
                            break;
                        }
                        if (maskBytes[index] == 1) {
                            decodeParity = (decodeCounter + 23) % 128;
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-422236074);
                                if (method == null) {
                                    char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class type = (Class) ReflectionCache.loadClass(key,
                                            1902 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            TextUtils.lastIndexOf("", '0', 0, 0) + 21);
                                    byte start = (byte) 0;
                                    byte end = (byte) start;
                                    Object[] name = new Object[1];
                                    buildMethodName(start, end, (byte) end, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod(methodName, types);
                                    cache.put(-422236074, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            unmasked[index] = charValue;
                        } else {
                            char current = chars[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(555335990);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
                                            TextUtils.getCapsMode("", 0, 0) + 1187,
                                            18 - (byte) KeyEvent.getModifierMetaStateMask());
                                    byte start = (byte) 0;
                                    Object[] name = new Object[1];
                                    buildMethodName(start, (byte) (start | 0xc), start, name);
                                    String methodName = (String) name[0];
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod(methodName, types);
                                    cache.put(555335990, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            unmasked[index] = charValue;
                        }
                        // Feeding the character just produced into the next step makes each output
                        // depend on all earlier ones.
                        previous = unmasked[holder.index];
                        // The loop ends only after this call moves holder.index forward to length;
                        // it receives the holder as both arguments.
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-699338306);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        2119 - ExpandableListView.getPackedPositionType(0L),
                                        19 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                byte start = (byte) 0;
                                Object[] name = new Object[1];
                                buildMethodName(start, (byte) (start | 0xd), start, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                cache.put(-699338306, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                int position;
                // Left rotation by rotation places: for length 5 and rotation 2, split is 3,
                // copy[0..1] land at chars[3..4] and copy[2..4] at chars[0..2], so "abcde" becomes
                // "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    position = 0;
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    position = 0;
                }
                // Reversal writes the mirror index, so "abc" becomes "cba"; holder.index is set
                // and read back each step.
                if (reverse) {
                    char[] reversed = new char[length];
                    while (true) {
                        holder.index = position;
                        position = holder.index;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                    }
                    decodeParity = (decodeCounter + 53) % 128;
                    chars = reversed;
                }
                // Each character is lowered by the shift, for example a shift of 3 turns 'd' into
                // 'a'.
                if (shift > 0) {
                    int shiftPosition = 0;
                    while (true) {
                        holder.index = shiftPosition;
                        shiftPosition = holder.index;
                        if (shiftPosition >= length) {
                            break;
                        }
                        decodeParity = (decodeCounter + 15) % 128;
                        chars[shiftPosition] -= params[2];
                        shiftPosition++;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            // Reflective invoke wraps exceptions thrown by the target in
            // InvocationTargetException, so the cause is rethrown when present to surface the
            // original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping it or declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a reflected method name from {@link #decodeBytes} and stores it in {@code result[0]}.
     */
    private static void buildMethodName(int start, short seed, byte count, Object[] result) {
        // The output has count * 4 + 1 bytes, so a count of 2 gives 9 bytes. The first byte is
        // seed + 97, and each later byte is the previous value minus the next decodeBytes entry,
        // read from index start * 2 + 4 onward.
        int length = count * 4 + 1;
        int value = seed + 97;
        byte[] table = decodeBytes;
        int position = start * 2 + 4;
        byte[] bytes = new byte[length];
        int written;
        // Without a table, the first byte becomes length minus the starting position, and reading
        // would begin one entry later.
        if (table == null) {
            int nextPosition = position;
            nextPosition++;
            written = 0;
            value = -position + length;
            position = nextPosition;
        } else {
            written = 0;
        }
        while (true) {
            int nextWritten = written + 1;
            bytes[written] = (byte) value;
            if (nextWritten == length) {
                // The high-byte String constructor with 0 makes each char the unsigned byte value,
                // 0 to 255, with no charset involved.
                result[0] = new String(bytes, 0);
                return;
            }
            // Subtraction is done in int and only the stored byte is truncated, so the running
            // value can leave the byte range between steps.
            byte delta = table[position];
            position++;
            written = nextWritten;
            value = -delta + value;
        }
    }

    /**
     * @return internal code representing which environment.
     */
    public int code() {
        // The counter update runs before the read; the returned value is always the code passed at
        // construction.
        int next = accessCounter + 67;
        int wrapped = next % 128;
        accessParity = wrapped;
        if (next % 2 == 0) {
            throw null;
        }
        int code = this.code;
        wrapped += 7;
        accessCounter = wrapped % 128;
        return code;
    }

    /**
     * @return human readable display name for the environment.
     */
    public String displayName() {
        // Only the counters change here; the display name is returned exactly as given to the
        // constructor.
        int counter = accessCounter = (accessParity + 55) % 128;
        String displayName = this.displayName;
        accessParity = (counter + 45) % 128;
        return displayName;
    }

    /**
     * @return host name of the environment's URL.
     */
    public String host() {
        int counter = Environment.accessCounter;
        accessParity = (counter + 119) % 128;
        // HttpUrl.host() returns the parsed host without scheme, port or path.
        String host = this.url.host();
        accessParity = (counter + 69) % 128;
        return host;
    }

    /**
     * @return public key for the endpoint as defined by OkHTTP in the CertificatePinner.
     */
    public String publicKey() {
        // For instances from the validating constructors this is the pin string starting with
        // "sha1/" or "sha256/", as OkHttp's CertificatePinner expects.
        int parity = accessParity = (accessCounter + 101) % 128;
        String publicKey = this.publicKey;
        accessCounter = (parity + 69) % 128;
        return publicKey;
    }

    /**
     * @return the region for this environment.
     */
    public Region region() {
        // Reads accessParity to update accessCounter; the region is the one fixed at construction,
        // Region.US unless given.
        int parity = Environment.accessParity;
        Region region = this.region;
        accessCounter = (parity + 55) % 128;
        return region;
    }

    /**
     * @return the full URL as defined in the constructor.
     */
    public String url() {
        int counter = accessCounter = (accessParity + 121) % 128;
        // HttpUrl.toString gives the normalized form, so it can differ from the constructor
        // argument, for example by a trailing slash added for an empty path.
        String fullUrl = this.url.toString();
        int next = counter + 71;
        accessParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return fullUrl;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none;
     * the RuntimeException return type only lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Reads tag-length-value records from a byte array and returns application-class values as Payload
 * objects. readPayload takes one tag byte. It then has readVarInt decode the length, capped by the
 * array's total size, and reads that many value bytes. Error texts come from decodeString, which
 * maps character data through methods found by reflection and cached in ReflectionCache.cache,
 * then may rotate and reverse the result. Each instance owns its stream over the array, so
 * successive readPayload calls walk the records in order and nothing here rewinds it.
 */
package com.assaabloy.mobilekeys.api.internal.crypto.stream;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.assaabloy.mobilekeys.api.internal.ReflectionCache;
import com.codec.text.DecodeState;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;

import datatransfer.DataTransfer;

public final class PacketReader {
    private static int previousState;
    private static int currentState = 1;
    private static int stateA = 1;
    private static int stateB;
    private static int seed = -1860099785;
    /**
     * Stream over the caller's array; every read advances it, so each call consumes input that
     * later calls will not see again.
     */
    private final InputStream input;
    /**
     * Total array size, used as the exclusive upper bound on any decoded length, since no value
     * can be longer than the whole input.
     */
    private final int length;

    public PacketReader(byte[] bytes) {
        super();
        // ByteArrayInputStream wraps the array without copying it, so later changes the caller
        // makes to the array show up in reads.
        this.input = new ByteArrayInputStream(bytes);
        this.length = bytes.length;
    }

    // Reads a BER length: short form, 0x80 (indefinite, returned as -1) or long form
    private static int readVarInt(InputStream stream, int limit) throws IOException {
        // read gives 0 to 255, or -1 at end of stream; -1 fails every branch below and reaches the
        // EOFException at the end.
        int first = stream.read();
        if(first >>> 7 == 0) {
            int next = stateA + 75;
            stateB = next % 128;
            if(next % 2 != 0) {
                int trap = 11 / 0;
            }

            // Short form: the byte is the length itself, so 0x05 gives 5; it is returned without
            // being compared with limit.
            return first;
        }

        if(128 == first) {
            stateB = (stateA + 3) % 128;
            return -1;
        }

        if(first >= 0) {
            // 0xFF is not accepted as a long-form header and ends in an IOException.
            if(255 == first) {
                Object[] holder = new Object[1];
                decodeString(View.resolveSize(0, 0) + 8, false, (android.os.Process.myPid() >> 22) + 38,
                        "",
                        Color.blue(0) + 255, holder);
                throw new IOException(((String) holder[0]).intern());
            }

            // Long form: the low seven bits count the length bytes that follow, so 0x82 means two
            // bytes; since 0x80 was handled above, the count here is 1 to 126.
            int byteCount = first & 127;
            int value = 0;
            int readCount = 0;
            while(true) {
                int next = stream.read();
                // The stream ended before all length bytes arrived; the loop exits to the
                // EOFException below.
                if(next < 0) {
                    break;
                }

                // Shifting is allowed only while value is below 2^23, so after the shift it stays
                // below 2^31 and never turns negative; a larger value ends in an IOException.
                if(value >>> 23 == 0) {
                    // Big-endian accumulation: for 0x82 0x01 0x2C, value becomes 0x01 after one
                    // byte and 0x012C, which is 300, after the second.
                    value = (value << 8) + next;
                    if(++readCount >= byteCount) {
                        stateA = (stateB + 93) % 128;
                        // Lengths equal to or above limit are rejected; with a 300-byte input, 299
                        // passes and 300 fails.
                        if(value < limit) {
                            return value;
                        }

                        // The error text joins a decoded prefix, the rejected value, a decoded
                        // suffix and the limit, in that order.
                        StringBuilder builder = new StringBuilder();
                        int prefixRotation = TextUtils.getCapsMode("", 0, 0) + 30;
                        int prefixLength = 47 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int prefixBase = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 253;
                        Object[] prefix = new Object[1];
                        decodeString(prefixRotation, true, prefixLength,
                                "",
                                prefixBase, prefix);
                        StringBuilder withValue = builder.append(((String) prefix[0]).intern()).append(value);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int suffixRotation = 4 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int suffixLength = 4 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        int suffixBase = KeyEvent.normalizeMetaState(0) + 207;
                        Object[] suffix = new Object[1];
                        decodeString(suffixRotation, true, suffixLength, "", suffixBase, suffix);
                        String message = withValue.append(((String) suffix[0]).intern()).append(limit).toString();
                        throw new IOException(message);
                    }

                    continue;
                }

                Object[] holder = new Object[1];
                decodeString(-16777187 - Color.rgb(0, 0, 0), true, TextUtils.indexOf("", "") + 43,
                        "",
                        View.MeasureSpec.getMode(0) + 253, holder);
                throw new IOException(((String) holder[0]).intern());
            }

            // The stream ran out inside the long-form length bytes.
            Object[] holder = new Object[1];
            decodeString(4 - Gravity.getAbsoluteGravity(0, 0), true, 24 - KeyEvent.normalizeMetaState(0),
                    "",
                    Color.argb(0, 0, 0, 0) + 253, holder);
            throw new EOFException(((String) holder[0]).intern());
        }

        // Reached only when the first read returned -1, that is, no length byte was present at
        // all.
        Object[] holder = new Object[1];
        decodeString(-16777202 - Color.rgb(0, 0, 0), false, (ViewConfiguration.getPressedStateDuration() >> 16) + 30,
                "",
                MotionEvent.axisFromString("") + 255, holder);
        throw new EOFException(((String) holder[0]).intern());
    }

    /**
     * Writes a string of exactly length chars into result[0]. Each char is base plus the source
     * char, then replaced by a reflective static call on that value and seed. Afterwards the array
     * is rotated left by rotation when rotation is positive and reversed when reverse is set. Any
     * failure from the reflective calls is thrown unwrapped.
     */
    private static void decodeString(int rotation, boolean reverse, int length, String encoded, int base, Object[] result) {
        try {
            char[] source;
            if(encoded == null) {
                source = null;
            }
            else {
                source = encoded.toCharArray();
            }

            DecodeState state = new DecodeState();
            // The output is exactly length chars, so the source must hold at least that many.
            char[] decoded = new char[length];
            state.position = 0;
            Throwable failure;
            decode: while(true) {
                int position = state.position;
                if(position < length) {
                    previousState = (currentState + 53) % 128;
                    // The base offset is applied first; the reflective call then transforms the
                    // shifted value.
                    char shifted = decoded[position] = (char) (base + (state.current = source[position]));
                    int key = seed;
                    Map cache;
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) shifted;
                        cache = ReflectionCache.cache;
                        // The Method is looked up once by name and parameter types and kept under
                        // a fixed key, so later calls reuse it; the same cache also serves
                        // MessageCipher.
                        Object method = cache.get(-1321112134);
                        if (method == null) {
                            char typeKey = (char) TextUtils.getCapsMode("", 0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class type = (Class) ReflectionCache.resolveClass(typeKey,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 989,
                                    TextUtils.lastIndexOf("", '0', 0) + 17);
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(-1321112134, method);
                        }
                        // The receiver is null because the target is static; its result must be a
                        // Character or the cast fails.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        // Leave the loop holding the failure so it can be unwrapped below.
                        failure = thrown;
                        break;
                    }
                    decoded[position] = charValue;
                    try {
                        // Advances the state to the next position
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = cache.get(-1591734987);
                        if (method == null) {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            method = ((Class) ReflectionCache.resolveClass((char) (1203
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                    292 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    ExpandableListView.getPackedPositionType(0L) + 47))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-1591734987, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    currentState = (previousState + 89) % 128;
                    continue;
                }

                // Rotate left by rotation. For abcde and rotation 2, the chars at positions 2 to 4
                // move to the front and 0 to 1 to the back, giving cdeab. A rotation above length
                // makes arraycopy throw.
                if(rotation > 0) {
                    previousState = (currentState + 75) % 128;
                    state.offset = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    System.arraycopy(copy, 0, decoded, length - state.offset, state.offset);
                    System.arraycopy(copy, state.offset, decoded, 0, length - state.offset);
                }

                // Reversal runs after rotation, so the two steps always compose in that order.
                if(reverse) {
                    char[] reversed = new char[length];
                    // The loop index lives in state.position, so only the reflective advance call
                    // moves it forward; it is reset to 0 because the first loop left it at length.
                    state.position = 0;
                    while(true) {
                        int reversePosition = state.position;
                        if(reversePosition >= length) {
                            decoded = reversed;
                            break;
                        }

                        currentState = (previousState + 83) % 128;
                        // Mirror copy: position 0 takes the last char and the last position takes
                        // the first.
                        reversed[reversePosition] = decoded[length - reversePosition - 1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(-1591734987);
                            // This uses the same key as the first loop, so the lookup only runs if
                            // that entry is still absent.
                            if (method == null) {
                                char typeKey = (char) (1202 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.resolveClass(typeKey,
                                        292 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        TextUtils.indexOf("", "", 0, 0) + 47))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1591734987, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }

                String text = new String(decoded);
                int next = previousState + 51;
                currentState = next % 128;
                if(next % 2 == 0) {
                    throw null;
                }
                result[0] = text;
                return;
            }
            // Method.invoke wraps the callee's exception in an InvocationTargetException; throwing
            // its cause lets callers see the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        }
        catch(Throwable thrown) {
            // Rethrown as is, checked exceptions included, even though the signature declares
            // none.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the next application-class record, or null at end of input or for any other tag
     * class. A zero tag and a bad or oversized length raise IOException, and a truncated length
     * raises EOFException.
     */
    public final Payload readPayload() throws IOException {
        // A tag of -1 means end of stream and gives null; a tag of 0 is rejected with an
        // IOException.
        int tag = this.input.read();
        if(tag <= 0) {
            if(tag != 0) {
                return null;
            }

            float pointLength = PointF.length(0.0F, 0.0F);
            int rotation = 11 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            int messageLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 33;
            int base = 260 - (android.os.Process.myPid() >> 22);
            Object[] holder = new Object[1];
            decodeString(rotation, false, messageLength,
                    "",
                    base, holder);
            throw new IOException(((String) holder[0]).intern());
        }

        // The length is read before the class check, so it is consumed for every non-zero tag.
        int size = PacketReader.readVarInt(this.input, this.length);
        // Only application-class tags carry a payload
        if((tag & 192) != 192) {
            stateA = (stateB + 15) % 128;
            // Together with the check above, only tags whose top two bits are 01 pass, such as
            // 0x41 or 0x7F; 0x81 and 0xC1 give null.
            if((tag & 64) != 0) {
                byte[] bytes = new byte[size];
                // DataTransfer.readFully is asked for exactly size bytes from the same stream.
                DataTransfer.readFully(this.input, bytes, size);
                // The whole tag byte, class bits included, is kept as the payload type.
                Payload payload = new Payload(bytes, tag);
                int next = stateB + 27;
                stateA = next % 128;
                if(next % 2 == 0) {
                    throw null;
                }

                return payload;
            }
        }

        return null;
    }

    /**
     * Because T is inferred as an unchecked type at the call site, any Throwable escapes without a
     * throws clause. The return type lets callers write throw rethrow(...) so the compiler treats
     * the branch as ended; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

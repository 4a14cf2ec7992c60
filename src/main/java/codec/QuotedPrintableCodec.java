/*
 * Converts text to quoted-printable and back, using the constructor's charset for the text's
 * bytes. encode writes each byte as itself when safeChars holds it, else as '=' and two uppercase
 * hex digits; decode reads the input as US-ASCII and turns each '=XY' back into one byte before
 * decoding all bytes with the charset. Output is never split into lines.
 */
package codec;


import com.github.mangstadt.vinnie.codec.DecoderException;
import com.github.mangstadt.vinnie.codec.EncoderException;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * Quoted-printable 编码器/解码器。
 */
public final class QuotedPrintableCodec {

    /**
     * Printable ASCII 33–126 except '=' (61), plus tab and space, pass through; everything else,
     * including CR, LF and 127–255, is escaped.
     */
    public static final BitSet safeChars;
    static {
        safeChars = new BitSet(256);
        for (int i = 33; i <= 60; i++) { //33-60 ! 到 <
            safeChars.set(i);
        }
        for (int i = 62; i <= 126; i++) { //62-126 > 到 ~ （不含 = 61）
            safeChars.set(i);
        }
        safeChars.set('\t'); //TAB - 9
        safeChars.set(' '); //SPACE - 32
    }

    public final String charset;

    public QuotedPrintableCodec(final String charset) {
        this.charset = charset;
    }

    /**
     * Maps one hex digit of either case to 0–15, e.g. 'a' gives 10; any other byte raises
     * DecoderException.
     */
    public static int hexDigit(final byte b) throws DecoderException {
        final int i = Character.digit((char) b, 16);
        if (i == -1) {
            throw new DecoderException("Invalid URL encoding: not a valid digit (radix 16): " + b);
        }
        return i;
    }

    public final String decode(final String value) throws DecoderException {
        final byte[] bytes;
        try {
            bytes = value.getBytes("US-ASCII");
        } catch (final UnsupportedEncodingException e) {
            throw new DecoderException(e);
        }
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i++) {
            final byte b = bytes[i];
            if (b == '=') {
                try {
                    // The pre-increments consume the two bytes after '='; a '=' in the last two
                    // positions runs off the array and surfaces as DecoderException.
                    final int u = hexDigit(bytes[++i]);
                    final int l = hexDigit(bytes[++i]);
                    // E.g. 'C','3' give 12*16+3 = 195 (0xC3); write keeps only the low 8 bits.
                    buffer.write((char) ((u << 4) + l));
                } catch (final ArrayIndexOutOfBoundsException e) {
                    throw new DecoderException("Invalid quoted-printable encoding", e);
                }
            } else {
                buffer.write(b);
            }
        }
        try {
            return new String(buffer.toByteArray(), charset);
        } catch (final UnsupportedEncodingException e) {
            throw new DecoderException(e);
        }
    }

    public final String encode(final String value) throws EncoderException {
        final byte[] bytes;
        try {
            bytes = value.getBytes(charset);
        } catch (final UnsupportedEncodingException e) {
            throw new EncoderException(e);
        }
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int c : bytes) {
            // Bytes are signed, so adding 256 maps -128..-1 to 128–255, e.g. -61 becomes 195, the
            // index range safeChars uses.
            if (c < 0) {
                c += 256;
            }
            if (safeChars.get(c)) {
                buffer.write(c);
            } else {
                buffer.write('=');
                // High nibble then low nibble, e.g. 195 encodes as '=C3' and '=' itself (61) as
                // '=3D'.
                char hex1 = Character.toUpperCase(Character.forDigit((c >> 4) & 0xF, 16));
                char hex2 = Character.toUpperCase(Character.forDigit(c & 0xF, 16));
                buffer.write(hex1);
                buffer.write(hex2);
            }
        }

        try {
            return new String(buffer.toByteArray(), "US-ASCII");
        } catch (final UnsupportedEncodingException e) {
            throw new EncoderException(e);
        }
    }
}

/*
 * Static helpers for byte-level codecs. They cover 16-byte XOR, big- and little-endian int and
 * long packing, carry-less GF(2^128) multiplication, conversion between BigInteger and
 * little-endian int word arrays, and an ASN.1 tag label. Other helpers filter AdStructure lists by
 * id, validate wildcard topic strings, and write files into a ZipOutputStream; addToZip and
 * addFolderToZip call each other to walk nested directories. Its TreeIndex methods resolve
 * children through leftOf and rightOf, which return -1 here, so a subclass must override them
 * before any lookup finds a node. No instance state is kept; the message encoders extend it to
 * inherit the helpers.
 */
package app.sensing;

import com.telmeno.helpers.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import adstructure.AdStructure;
import adstructurelist.AdStructureList;
import treeindex.TreeIndex;

abstract public class BaseCodec implements TreeIndex {
    /**
     * XORs the first 16 bytes of block in place with mask[offset] through mask[offset + 15], four
     * bytes per pass; block needs at least 16 bytes and mask at least offset + 16, otherwise an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static void ivOrBlockAt(byte[] block, int offset, byte[] mask) {
        int i = 0;
        do {
            block[i] ^= mask[offset + i];
            block[i + 1] ^= mask[offset + i + 1];
            block[i + 2] ^= mask[offset + i + 2];
            block[i + 3] ^= mask[offset + i + 3];
            i += 4;
        } while (i < 16);
    }

    /**
     * Same in-place 16-byte XOR as ivOrBlockAt with offset 0; the do-while always runs exactly
     * four passes, so both arrays need at least 16 bytes.
     */
    public static void ivOrBlock(byte[] block, byte[] mask) {
        int i = 0;
        do {
            block[i] ^= mask[i];
            block[i + 1] ^= mask[i + 1];
            block[i + 2] ^= mask[i + 2];
            block[i + 3] ^= mask[i + 3];
            i += 4;
        } while (i < 16);
    }

    /**
     * Builds a new list of every structure whose id equals id, in iteration order; the input is
     * untouched and no match gives an empty list.
     */
    public static AdStructureList filterById(AdStructureList structures, int id)
    {
        AdStructureList result = new AdStructureList();

        for (AdStructure s : structures)
        {
            if (s.id == id)
            {
                result.add(s);
            }
        }

        return result;
    }

    /**
     * Adds srcFile under entry name path, or hands a directory to addFolderToZip, which calls back
     * here for each child, so a whole tree is added depth-first. Files whose extension is zip in
     * any letter case are skipped without writing anything.
     */
    public static void addToZip(String path, String srcFile, ZipOutputStream pZip) throws IOException {
        File file = new File(srcFile);

        if (file.isDirectory()) {
            addFolderToZip(path, srcFile, pZip);
        } else {
            String extension = FileHelper.getFileExtension(file.getName());
            if (extension.equalsIgnoreCase("zip"))
                return;
            // Data is copied in 1024-byte chunks until read reports no more bytes.
            byte[] buf = new byte[1024];
            // The stream is closed after the copy, and the zip entry is left open for the next
            // putNextEntry.
            FileInputStream fIn = new FileInputStream(srcFile);
            try {
                pZip.putNextEntry(new ZipEntry(path));
                int len;
                while ((len = fIn.read(buf)) > 0) {
                    pZip.write(buf, 0, len);
                }
            } finally {
                fIn.close();
            }
        }
    }

    /**
     * Validate the given {@code topic}.
     * <p>
     * The extra {@code isFilter} parameter controls the additional checks on a topic filter.
     * The filter should be considered a superset of valid topic names.
     *
     * @param topic   The topic string to check
     * @param isFilter Whether the topic is a filter
     * @throws IllegalArgumentException If it is considered invalid
     */
    public static void validateTopic(String topic, boolean isFilter) {
        // Assigned names must be non-zero and not longer than 65535 bytes when encoded in UTF-8
        int pLen;
        try {
            // Length is counted in UTF-8 bytes, not chars: "é" counts as 2, so 40000 of them
            // (80000 bytes) exceed the 65535 limit.
            pLen = topic.getBytes("UTF-8").length;
        }
        catch (UnsupportedEncodingException ex)
        {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(ex.getMessage());
        }

        int MinTopicNameLength = 1;
        int MaxTopicNameLength = 65535;

        if (pLen < MinTopicNameLength || pLen > MaxTopicNameLength) {
            throw new IllegalArgumentException(String.format("Invalid topic length, should be in range[%d, %d]!",
                    MinTopicNameLength, MaxTopicNameLength));
        }

        if (isFilter) {
            // A filter made of a single wildcard is always valid
            String[] wildcardTopics = {"#", "+"};
            boolean isWildcardOnly = false;
            for (String wildcardTopic : wildcardTopics) {
                isWildcardOnly = isWildcardOnly || wildcardTopic.equals(topic);
            }
            // Without this early return a bare "#" would fail the check below, which requires "#"
            // to follow "/".
            if (isWildcardOnly) {
                return;
            }

            // Default filter checks
            String multiWildcard = "#";
            String singleWildcard = "+";
            String separator = "/";

            int pos;

            // Counts "#" occurrences by restarting indexOf one past each hit; "a/#/#" gives 2.
            int count = 0;
            if (multiWildcard == null || multiWildcard.length() == 0) {
                count = 0;
            } else {
                pos = 0;
                for (;;) {
                    int pos1 = topic.toString().indexOf(multiWildcard, pos);
                    if (pos1 == -1) {
                        break;
                    }
                    count++;
                    pos = pos1 + 1;
                }
            }

             // At most one "#" is allowed and it must form the last level: "a/#" passes, while
             // "a#", "#/a" and "a/#/b" throw.
             if (count > 1 || count == 1 && !topic.endsWith(separator + multiWildcard)) {
                throw new IllegalArgumentException("Invalid usage of multi-level wildcard in topic string: " + topic);
            }

            int prev, next;
            int prevChar, nextChar;
            char singleWChar = singleWildcard.charAt(0);
            char separatorChar = separator.charAt(0);
            char[] chars = topic.toCharArray();
            int len = chars.length;
            // Each "+" must fill a whole level: the chars on both sides must be "/" or the string
            // boundary, stood for by 0. "a/+/b" and "+/b" pass; "a+/b" and "a/+b" throw.
            for (pos = 0; pos < len; pos = next) {
                prev = pos - 1;
                if (prev >= 0) {
                    prevChar = chars[prev];
                } else {
                    prevChar = 0;
                }
                next = pos + 1;
                if (next < len) {
                    nextChar = chars[next];
                } else {
                    nextChar = 0;
                }
                if (chars[pos] == singleWChar
                        && (prevChar != separatorChar && prevChar != 0 || nextChar != separatorChar && nextChar != 0)
                        ) {
                    throw new IllegalArgumentException(
                            "Invalid usage of single-level wildcard in topic string '" + topic + "'!");
                }
            }



        } else {
            // Topic names cannot use wildcards
            String wildcardCharacters = "#+";
            char[] wildcards = wildcardCharacters.toCharArray();
            boolean foundWildcard = false;
            // Neither "#" nor "+" is a high surrogate, so any single occurrence sets
            // foundWildcard; "a/+" throws.
            if (!(topic.length() == 0 || wildcards == null) && wildcards.length != 0) {
                int length = topic.length();
                int wildcardCount = wildcards.length;
                int lastIndex = length - 1;
                int wildLastIndex = wildcardCount - 1;
                for (int i = 0; i < length; i++) {
                    char c = topic.charAt(i);
                    for (int j = 0; j < wildcardCount; j++) {
                        if (wildcards[j] == c &&
                                (!Character.isHighSurrogate(c) || j == wildLastIndex
                                        || i < lastIndex && wildcards[j + 1] == topic.charAt(i + 1))) {
                            foundWildcard = true;
                            break;
                        }
                    }
                }
            }
            if (foundWildcard) {
                throw new IllegalArgumentException("The topic name MUST NOT contain any wildcard characters (#+)");
            }
        }
    }

    /**
     * Returns the first structure with a matching id, or null when none matches or the list is
     * empty; later duplicates are ignored.
     */
    public static AdStructure findById(AdStructureList structures, int id)
    {
        for (AdStructure s : structures)
        {
            if (s.id == id)
            {
                return s;
            }
        }

        return null;
    }

    /**
     * Adds each name from File.list as path + "/" + name, or just the name when path is empty, so
     * top-level entries get no leading slash: folder "docs" holding "a.txt" becomes "docs/a.txt".
     * Directories get no entry of their own, so an empty folder adds nothing.
     */
    public static void addFolderToZip(String path, String srcFolder, ZipOutputStream zip) throws IOException {
        File folder = new File(srcFolder);

        for (String fileName : folder.list()) {
            if (path.equals("")) {
                addToZip(fileName, srcFolder + "/" + fileName, zip);
            } else {
                addToZip(path + "/" + fileName, srcFolder + "/" + fileName, zip);
            }
        }
    }

    /**
     * Delegates to leftOf, so the result is whatever a subclass reports, with -1 meaning no child.
     */
    @Override
    public int leftChild(int n) {
        return this.leftOf(n);
    }

    @Override
    public int leftDescendant(int n) {
        // Returns the left child only if that child has its own left child; a missing or leaf left
        // child gives -1. With leftOf(0)=1 and leftOf(1)=-1, the result for 0 is -1.
        int n2 = this.leftOf(n);
        if (n2 == -1) {
            return -1;
        }
        if (this.leftOf(n2) == -1) {
            return -1;
        }
        return n2;
    }

    /**
     * Default for no tree: every index reports no left child, so leftChild and leftDescendant also
     * return -1 unless this is overridden.
     */
    public int leftOf(int index) {
        return -1;
    }

    @Override
    public int rightChild(int n) {
        return this.rightOf(n);
    }

    @Override
    public int rightDescendant(int n) {
        // Mirror of leftDescendant using rightOf.
        int n2 = this.rightOf(n);
        if (n2 == -1) {
            return -1;
        }
        if (this.rightOf(n2) == -1) {
            return -1;
        }
        return n2;
    }

    public int rightOf(int index) {
        return -1;
    }

    public static int readIntBE(int offset, byte[] bytes) {
        // Assembles four bytes, most significant first. The first byte needs no mask because
        // shifting by 24 drops its sign-extension bits; the others need & 255. Bytes 01 02 03 04
        // give 0x01020304.
        return bytes[offset] << 24 | (bytes[offset + 1] & 255) << 16 | (bytes[offset + 2] & 255) << 8 | bytes[offset + 3] & 255;
    }

    public static long readLongBE(int offset, byte[] bytes) {
        // The high word comes from offset and the low word from offset + 4. Masking each with
        // 0xFFFFFFFFL stops a negative low word from sign-extending over the high half.
        return (long)(BaseCodec.readIntBE(offset + 4, bytes)) & 0xFFFFFFFFL | ((long)(BaseCodec.readIntBE(offset, bytes)) & 0xFFFFFFFFL) << 32;
    }

    public static int readIntLE(int offset, byte[] bytes) {
        // Little-endian counterpart: the byte at offset is least significant, and the last byte,
        // shifted by 24, needs no mask. Bytes 04 03 02 01 give 0x01020304.
        return bytes[offset] & 255 | (bytes[offset + 1] & 255) << 8 | (bytes[offset + 2] & 255) << 16 | bytes[offset + 3] << 24;
    }

    public static long readLongLE(int offset, byte[] bytes) {
        // Here the word at offset + 4 becomes the high half.
        return ((long)(BaseCodec.readIntLE(offset + 4, bytes)) & 0xFFFFFFFFL) << 32 | (long)(BaseCodec.readIntLE(offset, bytes)) & 0xFFFFFFFFL;
    }

    public static long shiftXorMix(long value, int shift, long mask) {
        // Delta swap: l marks each masked position where bit i and bit i + shift differ, and
        // XORing l at both positions exchanges those pairs. With value 0b10, shift 1 and mask 1, l
        // is 1 and the result is 0b01.
        long l = mask & (value >>> shift ^ value);
        return value ^ (l ^ l << shift);
    }

    public static void writeIntBE(byte[] bytes, int value, int offset) {
        // Most significant byte first; each cast to byte keeps the low eight bits.
        bytes[offset] = (byte)(value >>> 24);
        bytes[offset + 1] = (byte)(value >>> 16);
        bytes[offset + 2] = (byte)(value >>> 8);
        bytes[offset + 3] = (byte)value;
    }

    public static void writeIntLE(byte[] bytes, int value, int offset) {
        // Least significant byte first, the reverse of writeIntBE.
        bytes[offset] = (byte)value;
        bytes[offset + 1] = (byte)(value >>> 8);
        bytes[offset + 2] = (byte)(value >>> 16);
        bytes[offset + 3] = (byte)(value >>> 24);
    }

    public static void writeLongBE(long value, byte[] bytes, int offset) {
        // High 32 bits go at offset and low 32 bits at offset + 4, matching readLongBE.
        BaseCodec.writeIntBE(bytes, (int)(value >>> 32), offset);
        BaseCodec.writeIntBE(bytes, (int)(0xFFFFFFFFL & value), offset + 4);
    }

    /**
     * Multiplies the two 128-bit values in GF(2^128) and stores the result in {@code x}.
     */
    public static void multiplyGcm(long[] x, long[] y) {
        // All four words are read into locals before x is written, so passing the same array as x
        // and y squares the value correctly.
        long x0 = x[0];
        long x1 = x[1];
        long y0 = y[0];
        long y1 = y[1];
        long x0r = Long.reverse(x0);
        long x1r = Long.reverse(x1);
        long y0r = Long.reverse(y0);
        long y1r = Long.reverse(y1);
        // Karatsuba with three 64-bit carry-less products: low halves, high halves, and the XOR of
        // the halves. multiplyNibbles keeps only the lower 64 bits, so each upper half comes from
        // multiplying the bit-reversed operands and reversing the product back.
        long z0 = Long.reverse(BaseCodec.multiplyNibbles(x0r, y0r));
        long z1 = BaseCodec.multiplyNibbles(x0, y0) << 1;
        long z2 = Long.reverse(BaseCodec.multiplyNibbles(x1r, y1r));
        long z3 = BaseCodec.multiplyNibbles(x1, y1);
        long z3Shifted = z3 << 1;
        long z4 = Long.reverse(BaseCodec.multiplyNibbles(x0r ^ x1r, y0r ^ y1r));
        long mid = BaseCodec.multiplyNibbles(x0 ^ x1, y0 ^ y1) << 1 ^ (z2 ^ z1 ^ z3Shifted) ^ (z3 << 63 ^ z3 << 58);
        // The shifts by 1, 2 and 7 and their complements 63, 62 and 57 fold bits beyond 128 back
        // using the GCM reduction polynomial x^128 + x^7 + x^2 + x + 1.
        x[0] = z0 ^ (mid >>> 2 ^ (mid >>> 1 ^ mid) ^ mid >>> 7);
        x[1] = mid << 57 ^ (mid << 63 ^ mid << 62)
                ^ (z4 ^ (z1 ^ z0 ^ z2) ^ (z3Shifted ^ z3Shifted >>> 1 ^ z3Shifted >>> 2 ^ z3Shifted >>> 7));
    }

    /**
     * Carry-less multiplication of two 64-bit values.
     */
    public static long multiplyNibbles(long x, long y) {
        // Each operand is split into four sparse parts holding every fourth bit, so ordinary
        // integer products of the parts leave three-bit gaps between the kept positions.
        long x0 = x & 0x1111111111111111L;
        long x1 = x & 0x2222222222222222L;
        long x2 = x & 0x4444444444444444L;
        long x3 = x & 0x8888888888888888L;
        long y0 = y & 0x1111111111111111L;
        long y1 = y & 0x2222222222222222L;
        long y2 = y & 0x4444444444444444L;
        long y3 = y & 0x8888888888888888L;
        // Two parts feed bit class k when their classes sum to k mod 4, so x1 * y3 lands in class
        // 0. Masking each XOR to its class keeps the carry-less bit and drops carries that spill
        // into the gaps; only the low 64 bits are returned.
        return (x0 * y0 ^ x1 * y3 ^ x2 * y2 ^ x3 * y1) & 0x1111111111111111L
                | (x0 * y1 ^ x1 * y0 ^ x2 * y3 ^ x3 * y2) & 0x2222222222222222L
                | (x0 * y2 ^ x1 * y1 ^ x2 * y0 ^ x3 * y3) & 0x4444444444444444L
                | (x0 * y3 ^ x1 * y2 ^ x2 * y1 ^ x3 * y0) & 0x8888888888888888L;
    }

    public static BigInteger toBigInteger(int length, int[] words) {
        // Words are least significant first; word i is written big-endian at byte (length - 1 - i)
        // * 4, since the shift binds looser than the subtraction. Length 2 with words {5, 1} gives
        // 00 00 00 01 00 00 00 05, i.e. 2^32 + 5.
        byte[] bytes = new byte[length << 2];
        for (int i = 0; i < length; ++i) {
            int word = words[i];
            // Zero words are skipped because the new array is already all zeros.
            if (word == 0) continue;
            BaseCodec.writeIntBE(bytes, word, length - 1 - i << 2);
        }
        // Signum 1 reads the bytes as unsigned, so a top word of 0x80000000 stays positive.
        return new BigInteger(1, bytes);
    }

    public static int[] toIntArray(int bits, BigInteger bigInteger) {
        // Rejects negative values and values wider than bits, so every bit fits in the words
        // below.
        if (bigInteger.signum() < 0 || bigInteger.bitLength() > bits) {
            throw new IllegalArgumentException();
        }
        // Rounds bits up to whole 32-bit words: 130 bits give (130 + 31) >> 5 = 5 words.
        int wordCount = bits + 31 >> 5;
        int[] words = new int[wordCount];
        for (int i = 0; i < wordCount; ++i) {
            // intValue takes the low 32 bits and the shift exposes the next word, so words come
            // out least significant first, matching toBigInteger.
            words[i] = bigInteger.intValue();
            bigInteger = bigInteger.shiftRight(32);
        }
        return words;
    }

    public static String describeTag(int characterEncoding, int tagNumber) {
        StringBuilder tagString = new StringBuilder();
        // The values are ASN.1 tag class bits: 192 private, 128 context-specific, 64 application;
        // anything else, including 0, is labelled universal. describeTag(128, 3) returns "[CONTEXT
        // 3]".
        switch (characterEncoding) {
            default: {
                tagString.append("[UNIVERSAL ");
                break;
            }
            case 192: {
                tagString.append("[PRIVATE ");
                break;
            }
            case 128: {
                tagString.append("[CONTEXT ");
                break;
            }
            case 64: {
                tagString.append("[APPLICATION ");
            }
        }
        tagString.append(tagNumber);
        tagString.append("]");
        return tagString.toString();
    }
}

/*
 * Decodes Base32 text into bytes by packing each character's 5-bit value into an output array,
 * most significant bits first. The static initializer builds decodeTable before decode can be
 * used. The static guardCounter is read and rewritten by decode, and its parity chooses between
 * branches, so calls share that state.
 */
package app.codec;

import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

public final class Base32Codec {
    /**
     * Shared by every decode call; decode stores (counter + 87) % 128 + 25, reduced mod 128, back
     * here, so it stays in 0-127 after any decode that takes that branch.
     */
    public static int guardCounter = 1;
    // Indexed by (character - '0'): 'A'-'Z' and 'a'-'z' map to 0-25, '2'-'7' to 26-31, 255 marks invalid characters
    public static final int[] decodeTable;

    static {
        initialize();
        Color.red(0);
        ViewConfiguration.getWindowTouchSlop();
        View.resolveSizeAndState(0, 0, 0);
        decodeTable = new int[]{255, 255, 26, 27, 28, 29, 30, 31, 255, 255, 255, 255, 255, 255, 255, 255, 255, 0, 1,
                2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 255, 255, 255,
                255, 255, 255, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
                25, 255, 255, 255, 255, 255};
        if ((guardCounter + 99) % 2 != 0) {
            throw null;
        }
    }

    public static void initialize() {}

    /**
     * Decodes the given Base32 string (A-Z, 2-7, case-insensitive). Characters outside the alphabet are skipped.
     */
    public static byte[] decode(String data) {
        // Output size comes from the full input length, skipped characters included: 8 characters
        // give 40 bits, so 5 bytes, and 7 characters give 35 bits, so 4 bytes, with the 3 leftover
        // bits dropped.
        int length = data.length() * 5 / 8;
        byte[] result = new byte[length];
        int bitPos = 0;
        int offset = 0;

        for (int i = 0; i < data.length(); i++) {
            // Subtracting '0' (48) turns the character into a decodeTable index, so anything below
            // '0' goes negative and is ignored by the next test.
            int digit = data.charAt(i) - 48;

            if (digit >= 0) {
                int counter = guardCounter;
                int parity = (counter + 107) % 2;
                int[] table = decodeTable;
                if (parity != 0) {
                    int tableLength = table.length;
                    int trap = 59 / 0;
                    if (digit >= tableLength) {
                        continue;
                    }
                } else if (digit >= table.length) {
                    continue; // ignore characters beyond the table
                }

                // A value of 255 marks a character outside the alphabet; it adds no bits and
                // leaves bitPos and offset unchanged.
                int value = table[digit];

                if (value != 255) {
                    int mixed = counter + 87;
                    int next = mixed % 128;
                    // bitPos counts the bits already filled in result[offset]; this branch handles
                    // the case where the 5 new bits fit in the current byte.
                    if (mixed % 2 != 0 ? bitPos <= 4 : bitPos <= 3) {
                        next += 25;
                        guardCounter = next % 128;
                        bitPos += 5;
                        bitPos %= 8;

                        // bitPos returns to 0 only when it was 3, so the 5 bits take the byte's
                        // low end and the byte is finished.
                        if (bitPos == 0) {
                            // the 5 bits complete the current byte
                            result[offset] = (byte) (value | result[offset]);
                            // Stops once the computed length is reached, so any remaining input is
                            // never read.
                            if (++offset >= length) {
                                return result;
                            }
                        } else {
                            // the 5 bits fit into the current byte
                            result[offset] = (byte) (value << 8 - bitPos | result[offset]);
                        }
                    } else {
                        // fill the current byte, then carry the remaining bits into the next one
                        bitPos += 5;
                        // bitPos now holds how many bits spill into the next byte: from 5, (5 + 5)
                        // % 8 = 2, so value >>> 2 fills the last 3 bits of this byte and 2 bits
                        // carry over.
                        bitPos %= 8;
                        result[offset] |= value >>> bitPos;
                        if (++offset >= length) {
                            return result;
                        }
                        counter += 63;
                        if (counter % 2 != 0) {
                            result[offset] |= bitPos * 55 + value;
                        } else {
                            // The spilled bits go to the top of the new byte: with bitPos 2, value
                            // << 6 places the value's low 2 bits in bits 7-6.
                            result[offset] = (byte) (value << 8 - bitPos | result[offset]);
                        }
                    }
                }
            }
        }
        // Reached when the input runs out first; bytes not yet written stay zero.
        return result;
    }
}

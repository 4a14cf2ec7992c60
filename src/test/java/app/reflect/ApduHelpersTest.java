package app.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The rules of the card-runtime byte and system helpers. */
public class ApduHelpersTest {
    @Test
    public void copyHandlesOverlapAndReturnsTheEndOffset() {
        byte[] data = {1, 2, 3, 4, 5};
        assertEquals(4, ByteArrays.copyBytes((short) 0, (short) 1, (short) 3, data, data));
        assertArrayEquals(new byte[] {1, 1, 2, 3, 5}, data);
    }

    @Test
    public void compareRangeOrdersBytesUnsignedAndChecksBounds() {
        byte[] a = {0x10, (byte) 0x80};
        byte[] b = {0x10, 0x7f};
        assertEquals(0, ByteArrays.compareRange((short) 0, (short) 0, (short) 1, a, b));
        assertEquals(1, ByteArrays.compareRange((short) 0, (short) 0, (short) 2, a, b));
        assertEquals(-1, ByteArrays.compareRange((short) 0, (short) 0, (short) 2, b, a));
        try {
            ByteArrays.compareRange((short) 1, (short) 0, (short) 2, a, b);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        try {
            ByteArrays.fill(a, (short) 1, (short) 2, (byte) 0);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void transientArraysAreClearedOnlyByTheirEvent() {
        byte[] onDeselect = ApduUtil.allocate(ApduUtil.CLEAR_ON_DESELECT, (short) 2);
        byte[] onReset = ApduUtil.allocate(ApduUtil.CLEAR_ON_RESET, (short) 2);
        onDeselect[0] = 7;
        onReset[0] = 7;
        ApduUtil.setMode(ApduUtil.CLEAR_ON_DESELECT);
        assertEquals(0, onDeselect[0]);
        assertEquals(7, onReset[0]);
        ApduUtil.setMode(ApduUtil.CLEAR_ON_RESET);
        assertEquals(0, onReset[0]);
    }

    @Test
    public void transactionsDoNotNestAndCommitOnlyWhenBegun() {
        ApduUtil.lock();
        try {
            ApduUtil.lock();
            fail();
        } catch (IllegalStateException expected) {
        }
        ApduUtil.unlock();
        try {
            ApduUtil.unlock();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}

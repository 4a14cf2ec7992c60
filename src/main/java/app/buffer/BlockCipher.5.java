package app.buffer;

import app.reflect.AbstractCommand;
import app.reflect.ApduUtil;
import app.reflect.ByteArrays;
import app.reflect.LookupException;
import app.reflect.ProtocolState;
import app.crypto.ApduMessage;
import app.crypto.MessageWriter;
import app.security.StringDecoder;
import com.elmetix.codec.TlvUtil;
import com.lorrivel.util.SessionRegistry;

/**
 * Pages live in blocks at slots 1 to size; slot 0 is never filled or removed here, and the slot
 * after size is where a new page is placed.
 */
public class BlockCipher extends AbstractCommand implements Codec {
    // Control-flow counters, updated on almost every call
    private static int flowCounter;
    private static int flowToggle;

    private final StringDecoder chainedTransform;
    private final StringDecoder delegate;
    private final ApduMessage channel;
    private Object[] blocks;
    private short base;
    private short index;
    private short checksum;
    private short size;
    private short capacity;
    private short mode;
    private short blockSize;
    private short headerSize;
    private boolean active;

    @Override
    public final short getPosition() {
        return (Short) invoke(new Object[]{this}, 1300679007, -1300679006, System.identityHashCode(this));
    }

    @Override
    public final short writeShort(short idx, short off, short value) {
        int flow = flowToggle = (flowCounter + 75) % 128;
        byte[] buffer = (byte[]) blocks[idx];
        // Stored big-endian, high byte first: writing 0x1234 at offset 5 puts 0x12 at 5 and 0x34
        // at 6, and the call returns 7.
        buffer[off] = (byte) (value >> 8);
        buffer[off + 1] = (byte) value;
        flowCounter = (flow + 71) % 128;
        return (short) (off + 2);
    }

    @Override
    public final void process(ProtocolState state) {
        flowToggle = (flowCounter + 37) % 128;
    }

    @Override
    public final void write(byte[] data, short length) {
        int flow = flowToggle;
        flowCounter = (flow + 39) % 128;
        // Without a channel the data is dropped and neither decoder is dispatched.
        if (channel == null) {
            return;
        }
        flow += 79;
        flowCounter = flow % 128;
        ((MessageWriter) channel).write(data, length);
        // The delegate is dispatched with 2 before the chained transform with 1, after the data
        // has been written to the channel.
        delegate.dispatch(channel, (byte) 2);
        chainedTransform.dispatch(channel, (byte) 1);
        flowToggle = (flowCounter + 77) % 128;
    }

    @Override
    public final short transform(short srcPage, short srcOffset, short destPage, short destOffset, short length) {
        int flow = flowCounter + 23;
        flowToggle = flow % 128;
        byte[] page = (byte[]) blocks[srcPage];
        byte[] target = (byte[]) blocks[destPage];
        if (flow % 2 == 0) {
            ByteArrays.copyBytes(srcOffset, destOffset, length, page, target);
            throw null;
        }
        // Returns whatever copyBytes reports for the copy from the source page to the destination
        // page.
        return ByteArrays.copyBytes(srcOffset, destOffset, length, page, target);
    }

    @Override
    public final byte checksum(byte[] source, short sourceOffset, short pageIndex, short targetIdx, short length) {
        flowToggle = (flowCounter + 9) % 128;
        byte[] page = (byte[]) blocks[pageIndex];
        // The result is compareRange's outcome for the source bytes against the page bytes.
        byte result = ByteArrays.compareRange(sourceOffset, targetIdx, length, source, page);
        int flow = flowToggle + 27;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final void move(short from, short to) {
        // Moving to the slot named by getSize2 appends a new empty page instead of swapping.
        if (to == getSize2()) {
            // Growth stops with a status once size reaches two below the array length, since the
            // new page goes into slot size + 1.
            if (size == (short) (blocks.length - 2)) {
                int flow = flowToggle + 95;
                flowCounter = flow % 128;
                LookupException.fail(flow % 2 != 0 ? (short) 27409 : (short) 27268);
                flowToggle = (flowCounter + 27) % 128;
            }
            // The size change and the new page are stored together between lock and unlock.
            ApduUtil.lock();
            size++;
            blocks[(short) (size + 1)] = new byte[32767];
            ApduUtil.unlock();
        } else {
            byte[] temp = (byte[]) blocks[to];
            // The two references are exchanged under the lock so that neither slot is left
            // pointing at the same page.
            ApduUtil.lock();
            blocks[to] = blocks[from];
            blocks[from] = temp;
            ApduUtil.unlock();
        }
    }

    @Override
    public final short readShort2(short idx, short off) {
        flowToggle = (flowCounter + 45) % 128;
        byte[] buffer = (byte[]) blocks[idx];
        short value = TlvUtil.readTagNumber(buffer, off);
        int flow = flowToggle + 45;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return value;
    }

    // Stores the layout values passed in through the dispatcher
    private static Object initFields(Object[] args) {
        BlockCipher target = (BlockCipher) args[0];
        short indexValue = (Short) args[1];
        short checksumValue = (Short) args[2];
        short blockSizeValue = (Short) args[3];
        short capacityValue = (Short) args[4];
        short headerSizeValue = (Short) args[5];
        short baseValue = (Short) args[6];
        int counter = flowCounter;
        flowToggle = (counter + 67) % 128;
        target.index = indexValue;
        target.checksum = checksumValue;
        target.blockSize = blockSizeValue;
        target.base = baseValue;
        // mode starts out equal to base.
        target.mode = baseValue;
        target.capacity = capacityValue;
        target.headerSize = headerSizeValue;
        // The object counts as active only after every layout value has been stored.
        target.active = true;
        int flow = counter + 25;
        flowToggle = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public void flush(short objectAddress, short condition, short readIndex) {
        flowCounter = (flowToggle + 115) % 128;
        if (delegate != null) {
            // The same page is passed as both source and destination, so the transform works in
            // place.
            delegate.transformFirst(condition, readIndex, condition, (byte[]) blocks[objectAddress], (byte[]) blocks[objectAddress]);
        }
        int flow = flowToggle + 17;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final short readRecord(byte[] source, short sourceOffset, short targetOffset) {
        flowCounter = (flowToggle + 109) % 128;
        short headerLen = TlvUtil.readTagLength(source, sourceOffset);
        // The whole record spans the tag and length header plus its value; a header of 2 and a
        // value of 10 give 12.
        short recordLen = (short) (headerLen + TlvUtil.readTagValue(source, sourceOffset));
        decryptChunk(source, sourceOffset, (short) 0, targetOffset, recordLen);
        // Returns the offset just past the record, where the next one begins.
        short next = (short) (sourceOffset + recordLen);
        int flow = flowCounter + 33;
        flowToggle = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        return next;
    }

    public final short appendPage(short index, byte[] page) {
        return (Short) invoke(new Object[]{this, Short.valueOf(index), page}, -664340752, 664340755, System.identityHashCode(this));
    }

    @Override
    public final void removeAt(short index) {
        int flow = flowToggle + 53;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            int trap = 52 / 0;
        }
        // Valid indexes run from 1 to size; 0 and anything above size fail with a status.
        if (index == 0 || index > size) {
            LookupException.fail((short) 27266);
        }
        byte transactionState = SessionRegistry.getState();
        // The lock is taken only when the registry reports state 0; otherwise the caller's state
        // is left alone.
        if (transactionState == 0) {
            flowToggle = (flowCounter + 97) % 128;
            ApduUtil.lock();
        }
        // Shift the following blocks down by one and clear the freed slot
        while (true) {
            short next = (short) (index + 1);
            blocks[index] = blocks[next];
            int lastIndex = size;
            // Once the last used slot has been moved down, the old top slot is cleared and size
            // drops by one.
            if (next > lastIndex) {
                int step = flowCounter + 9;
                flowToggle = step % 128;
                blocks[next] = null;
                if (step % 2 == 0) {
                    size = 0;
                } else {
                    size = (short) (lastIndex - 1);
                }
                if (transactionState == 0) {
                    ApduUtil.unlock();
                    flowCounter = (flowToggle + 119) % 128;
                }
                return;
            }
            index = next;
        }
    }

    @Override
    public final short getSize() {
        int flow = flowToggle + 99;
        flowCounter = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return size;
    }
}

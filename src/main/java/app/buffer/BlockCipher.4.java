package app.buffer;

import app.reflect.AbstractCommand;
import app.crypto.ApduMessage;
import app.reflect.ByteArrays;
import app.reflect.StringDecoder;
import base.core.Context;
import com.elmetix.codec.TlvUtil;

/**
 * Provides methods for accessing and manipulating block data in a buffer.
 * This class handles operations on blocks of data including reading,
 * writing, copying, and comparing memory regions.
 */

public class BlockCipher extends AbstractCommand implements Codec
{
	// Rolling counters updated on every call; some of their parity states throw.
	private static int baseIndex;
	private static int currentPhase;
	private short offset;
	private short size;
	private short length;
	private short position;
	private short limit;
	private short mark;
	private short start;
	private short end;
	private byte[] buffer = new byte[17];
	private final Context context;
	private Object[] blocks;

	/**
	 * If the first byte of the buffer is zero, stores the decoder data in the buffer
	 * after a length byte and returns this instance. Otherwise returns this instance
	 * only if the decoder data has the stored length and matches the stored bytes.
	 *
	 * @param decoder the StringDecoder containing the data
	 * @return this instance, or null if the data does not match
	 */

	@Override
	public final ApduMessage lookup(final StringDecoder decoder)
	{
		byte[] buffer = this.buffer;
		// A stored length of zero marks the buffer as empty, so the first call records the decoder
		// data and every later call only checks against it.
		byte storedLength = buffer[0];
		if (storedLength != 0)
		{
			// The counters are kept in 0..127 by the modulo. For example, a currentPhase of 100
			// gives (100 + 69) % 128 = 41.
			int phase = (currentPhase + 69) % 128;
			baseIndex = phase;
			byte[] data = decoder.data;
			// The stored length is a signed byte, so only data shorter than 128 bytes can ever
			// match here.
			if (storedLength == data.length)
			{
				phase += 9;
				currentPhase = phase % 128;
				// The parity of the phase picks the offset into the decoder data: 1 when even, 0
				// when odd. The buffer side always starts at offset 1, after the length byte.
				if (phase % 2 == 0 ?
						ByteArrays.compareRange(((short)1), ((short)1), (short)storedLength, buffer, data) == 0 :
						ByteArrays.compareRange(((short)1), ((short)0), (short)storedLength, buffer, data) == 0)
				{
					currentPhase = (baseIndex + 39) % 128;
					return this;
				}
			}
			// A length mismatch and a content mismatch both return null, and neither one changes
			// the stored bytes.
			return null;
		}

		byte[] data = decoder.data;
		// The data goes in at offset 1, so the 17-byte buffer holds at most 16 data bytes.
		ByteArrays.copyBytes(((short)0), ((short)1), (short)data.length, data, buffer);
		// The length is written after the copy, so buffer[0] stays zero until the data is in
		// place.
		buffer[0] = (byte)decoder.data.length;                  // set stored length
		return this;
	}

	/**
	 * Copies a range of bytes within one block, depending on the counter state
	 * it may throw instead of returning.
	 *
	 * @param index00 index of the block
	 * @param index10 source offset in the block
	 * @param index20 destination offset in the block
	 * @param index30 number of bytes to copy
	 * @return the result of ByteArrays.copyBytes
	 */

	@Override
	public final short hashRange(short index00, short index10, short index20, short index30)
	{
		// This method reads baseIndex and writes currentPhase. The later step works the other way
		// round, so both counters change on each call.
		int phase = baseIndex + 93;
		currentPhase = phase % 128;
		if (phase % 2 == 0)
		{
			byte[] block = (byte[])blocks[index00];
			// Source and destination are the same block, so overlapping ranges depend on how
			// ByteArrays.copyBytes orders its reads and writes.
			ByteArrays.copyBytes(index10, index20, index30, block, block);
			throw null;
		}

		byte[] block = (byte[])blocks[index00];
		short result = ByteArrays.copyBytes(index10, index20, index30, block, block);
		int next = currentPhase + 105;
		baseIndex = next % 128;
		// The returned result is only reached when currentPhase + 105 is even.
		if (next % 2 != 0)
		{
			throw null;
		}
		return result;
	}

	/**
	 * Gets the length value from a TLV (Tag-Length-Value) structure at the specified position.
	 * Depending on the counter state it may throw instead of returning.
	 *
	 * @param blocksIndex     the index of the block containing TLV data
	 * @param startIndex      the starting position in the block
	 * @return               the length value from the TLV structure
	 */

	@Override
	public final short lookupValue(short blocksIndex, short startIndex)
	{
		int phase = currentPhase + 61;
		baseIndex = phase % 128;
		if (phase % 2 != 0)
		{
			TlvUtil.readTlvLength((byte[])blocks[blocksIndex], startIndex);
			throw null;
		}

		// The length is read from the same position in the block as the tag would be. The reading
		// itself is left to TlvUtil.
		return TlvUtil.readTlvLength((byte[])blocks[blocksIndex], startIndex);
	}

	/**
	 * Reads a tag value from a TLV structure at the specified position.
	 * Depending on the counter state it may throw instead of returning.
	 *
	 * @param blocksIndex the index of the block containing the TLV data
	 * @param startIndex the starting position within the block
	 * @return the tag value at the specified position
	 */

	@Override
	public final short lookupStatus(short blocksIndex, short startIndex)
	{
		int phase = currentPhase + 125;
		baseIndex = phase % 128;
		short result;
		if (phase % 2 != 0)
		{
			// On an odd phase the tag is still read before the division by zero, so any exception
			// from reading the tag comes first.
			result = TlvUtil.readTagValue((byte[])blocks[blocksIndex], startIndex);
			int trap = 73 / 0;
		}

		else
		{
			result = TlvUtil.readTagValue((byte[])blocks[blocksIndex], startIndex);
		}
		return result;
	}

	/**
	 * Gets the size value, or the size incremented by 1, depending on the counter state.
	 * Depending on the counter state it may throw instead of returning.
	 *
	 * @return the size value, possibly incremented by 1
	 */

	@Override
	public final short getSize2()
	{
		int phase = baseIndex + 37;
		int next = phase % 128;
		currentPhase = next;
		// For example, a baseIndex of 10 gives phase 47. That is odd, so size + 1 is used, and the
		// next value is 47 % 128 + 69 = 116. It is even, so the result is returned.
		short result = (short)(phase % 2 == 0 ? (int)size : size + 1);
		next += 69;
		baseIndex = next % 128;
		if (next % 2 != 0)
		{
			throw null;
		}
		return result;
	}

	/**
	 * Dispatch target that copies bytes from a block into a target array.
	 *
	 * @param params the instance, block index, source offset, target array, target offset and length
	 * @return the result of ByteArrays.copyBytes
	 */

	private static Object copyOutImpl(Object[] params)
	{
		BlockCipher cipher = (BlockCipher)params[0];
		short blockIndex = (Short)params[1];
		short sourceOffset = (Short)params[2];
		byte[] target = (byte[])params[3];
		short targetOffset = (Short)params[4];
		short count = (Short)params[5];
		// The parity decides the outcome: an even phase copies and then throws, and an odd phase
		// returns the copy result.
		int phase = baseIndex + 87;
		currentPhase = phase % 128;
		int parity = phase % 2;
		Object[] blocks = cipher.blocks;
		if (parity == 0)
		{
			ByteArrays.copyBytes(sourceOffset, targetOffset, count, (byte[])blocks[blockIndex], target);
			throw null;
		}

		return ByteArrays.copyBytes(sourceOffset, targetOffset, count, (byte[])blocks[blockIndex], target);
	}

	/**
	 * Copies bytes from the start of a source array to the start of a block.
	 *
	 * @param sourceArray Array containing the source data
	 * @param sourceStart Index of the block that receives the data
	 * @param destStart Number of bytes to copy
	 * @return the result of ByteArrays.copyBytes
	 */

	public final short hashSpan(byte[] sourceArray, short sourceStart, short destStart)
	{
		currentPhase = (baseIndex + 89) % 128;
		// Copying starts at offset 0 in both arrays. Here sourceStart selects the block and
		// destStart is the byte count.
		short shortResult = ByteArrays.copyBytes((short)0, (short)0, destStart, sourceArray, (byte[])this.blocks[sourceStart]);
		int phase = currentPhase + 51;
		baseIndex = phase % 128;
		if (phase % 2 != 0)
		{
			// The copy has already happened when this division runs, so the block is changed even
			// if the method does not return.
			int trap = 0 / 0;
		}
		return shortResult;
	}

	/**
	 * Resets the BlockCipher instance by invoking the internal dispatch method,
	 * passing its identity hash code.
	 */

	@Override
	public final void reset()
	{
		// The two constants and the identity hash are passed to dispatch unchanged. The instance
		// travels alone in the parameter array.
		dispatch(new Object[]{this}, -1924102363, 1924102363, System.identityHashCode(this));
	}

	/**
	 * Dispatch target that copies a whole block into a target array.
	 *
	 * @param params object array containing the instance, the block index and the target array
	 * @return the result of ByteArrays.copyBytes
	 */

	private static Object runCopy(Object[] params)
	{
		BlockCipher buffer = (BlockCipher)params[0];
		short data = (Short)params[1];
		byte[] target = (byte[])params[2];

		baseIndex = (currentPhase + 95) % 128;
		byte[] block = (byte[])buffer.blocks[data];
		// The whole source block is copied, so target must be at least block.length long from
		// offset 0.
		short result = ByteArrays.copyBytes((short)0, (short)0, (short)block.length, block, target);

		int phase = currentPhase + 27;
		baseIndex = phase % 128;
		if (phase % 2 != 0)
		{
			int trap = 72 / 0;
			return result;
		}
		return result;
	}

	/**
	 * Reads the tag length from a specified block in the blocks array.
	 *
	 * @param blocksIndex the index of the block in the blocks array to read from
	 * @param startIndex the position within the block to start reading the tag length
	 * @return the length of the tag read from the specified block
	 */

	@Override
	public final short checksumBlock(short blocksIndex, short startIndex)
	{
		baseIndex = (currentPhase + 97) % 128;
		short result = TlvUtil.readTagLength((byte[])blocks[blocksIndex], startIndex);

		// This counter update does not affect the result. Both updates use the same currentPhase
		// because nothing in between changes it.
		baseIndex = (currentPhase + 59) % 128;
		return result;
	}

	/**
	 * Gets the number of blocks. Depending on the counter state it may throw instead of returning.
	 *
	 * @return the length of the blocks array as a short integer
	 */

	@Override
	public final short getBlockCount()
	{
		int phase = baseIndex;
		// The value written here is replaced a few lines later, because next is computed from the
		// original baseIndex and not from this result.
		currentPhase = (phase + 69) % 128;
		short shortReturn = (short)blocks.length;
		int next = phase + 29;
		currentPhase = next % 128;
		// Unlike most methods here, an even value throws and an odd value returns.
		if (next % 2 == 0)
		{
			throw null;
		}
		return shortReturn;
	}

	/**
	 * Compares two memory regions by calling ByteArrays.compareRange with the given parameters.
	 *
	 * @param firstMemoryRegion the index of the first block
	 * @param firstRegionOffset the offset within the first block
	 * @param secondMemoryRegionIndex the index of the second block
	 * @param secondRegionOffset the offset within the second block
	 * @param regionSize the number of bytes to compare
	 * @return the result of ByteArrays.compareRange
	 */

	@Override
	public final byte verifyRange(short firstMemoryRegion, short firstRegionOffset, short secondMemoryRegionIndex, short secondRegionOffset, short regionSize)
	{
		currentPhase = (baseIndex + 71) % 128;
		Object[] blocks = this.blocks;
		// The two blocks may be the same block. The offsets are applied to the first and second
		// block in order.
		byte result = ByteArrays.compareRange(firstRegionOffset, secondRegionOffset, regionSize, (byte[])blocks[firstMemoryRegion], (byte[])blocks[secondMemoryRegionIndex]);
		currentPhase = (baseIndex + 83) % 128;

		return result;
	}

	/**
	 * Copies bytes from a block into a target array through the internal dispatch method.
	 *
	 * @param blockIndex index of the source block
	 * @param sourceOffset offset within the source block
	 * @param messageResult the array receiving the data
	 * @param targetOffset offset within the target array
	 * @param count number of bytes to copy
	 * @return the result of the copy as a short value
	 */

	@Override
	public final short computeDigest(short blockIndex, short sourceOffset, byte[] messageResult, short targetOffset, short count)
	{
		// The cast to Short requires dispatch to return a Short for these keys. Each argument is
		// boxed in the order copyOutImpl unpacks it.
		return (Short)dispatch(new Object[]{this, Short.valueOf(blockIndex), Short.valueOf(sourceOffset), messageResult, Short.valueOf(targetOffset),
				Short.valueOf(count)}, 1436209586, -1436209582, System.identityHashCode(this));
	}

	/**
	 * Writes a byte value to a block and returns the offset after it.
	 * Depending on the counter state it may throw instead of returning.
	 *
	 * @param bufferId index number of the block to write to
	 * @param offset offset position where the byte will be written
	 * @param value byte value to be written
	 * @return the offset position after the written byte
	 */

	@Override
	public final short writeByte(short bufferId, short offset, byte value)
	{
		int phase = baseIndex;
		currentPhase = (phase + 25) % 128;
		byte[] block = (byte[])blocks[bufferId];
		// The offset after the write is returned so callers can chain writes. It is computed as a
		// short and wraps past 32767.
		short next = (short)(offset + 1);
		// The byte is stored before the counter check, so the write stays in place even on the
		// path that throws.
		block[offset] = value;
		int after = phase + 59;
		currentPhase = after % 128;
		if (after % 2 == 0)
		{
			throw null;
		}
		return next;
	}

}

/*
 * Locates the emoji metadata flatbuffer inside a memory-mapped font. It walks the big-endian table
 * directory to the meta table, then walks that table's data maps to the emoji record. A missing
 * table or record, or a table count above 100, raises IOException.
 */
package app.emoji;

import androidx.emoji2.text.flatbuffer.MetadataList;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public final class FontMetadataReader {
    public static MetadataList readMetadata(MappedByteBuffer buffer) throws IOException {
        // A duplicate shares the bytes but has its own position and order, so the caller's buffer
        // position is left where it was.
        ByteBuffer byteBuffer = buffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        // Skips the 4-byte version that precedes the unsigned 16-bit table count.
        byteBuffer.position(byteBuffer.position() + 4);
        int numTables = byteBuffer.getShort() & 65535;
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the three 16-bit search fields. Each 16-byte table record that follows holds a
        // tag, checksum, offset and length; only the tag and offset are kept.
        byteBuffer.position(byteBuffer.position() + 6);
        long metadataOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = byteBuffer.getInt();
            byteBuffer.position(byteBuffer.position() + 4);
            long tableOffset = byteBuffer.getInt() & 4294967295L;
            byteBuffer.position(byteBuffer.position() + 4);
            // 'meta' table tag
            if (1835365473 == tag) {
                metadataOffset = tableOffset;
                break;
            }
        }
        if (metadataOffset == -1) {
            throw new IOException("Cannot read metadata.");
        }
        // Net effect is moving to absolute position metadataOffset.
        byteBuffer.position(byteBuffer.position() + ((int) (metadataOffset - ((long) byteBuffer.position()))));
        // Skips 12 header bytes to reach the count of data maps. Each map is 12 bytes: tag, offset
        // and a length that is read and discarded.
        byteBuffer.position(byteBuffer.position() + 12);
        long numRecords = byteBuffer.getInt() & 4294967295L;
        long emojiOffset = -1;
        for (int i2 = 0; i2 < numRecords; i2++) {
            int tag2 = byteBuffer.getInt();
            long recordOffset = 4294967295L & byteBuffer.getInt();
            byteBuffer.getInt();
            // 'Emji' or 'emji' record tag
            if (1164798569 == tag2 || 1701669481 == tag2) {
                // Data map offsets are relative to the meta table, hence the addition.
                emojiOffset = metadataOffset + recordOffset;
                break;
            }
        }
        if (emojiOffset != -1) {
            byteBuffer.position((int) emojiOffset);
            // The FlatBuffer data is little-endian, unlike the font tables; its root is a 32-bit
            // offset relative to its own position.
            return MetadataList.getRootAsMetadataList(byteBuffer);
        }
        throw new IOException("Cannot read metadata.");
    }
}

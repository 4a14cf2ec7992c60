package app.emoji;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;
import java.nio.ByteBuffer;

public final class EmojiEntry {
    /**
     * One reusable MetadataItem per thread. getTable returns the same object each time, so a later
     * call on the same thread overwrites what an earlier caller holds.
     */
    public static final ThreadLocal<MetadataItem> bufferCache = new ThreadLocal<>();
    public final EmojiMetadata metadata;
    public final int index;
    public volatile int cachedIndex = 0;

    public EmojiEntry(EmojiMetadata metadata, int index) {
        this.metadata = metadata;
        this.index = index;
    }

    /**
     * The vector's first int is its element count.
     */
    public final int getCodepointCount() {
        MetadataItem item = getTable();
        int offset = item.a(16);
        if (offset != 0) {
            return item.b.getInt(item.b.getInt(item.a + offset) + offset + item.a);
        }
        return 0;
    }

    /**
     * i must be below getCodepointCount(). The +4 skips the count word, so i = 2 reads 12 bytes
     * past it.
     */
    public final int codepointAt(int i) {
        MetadataItem item = getTable();
        int offset = item.a(16);
        if (offset != 0) {
            int vectorOffset = item.b.getInt(item.a + offset);
            return item.b.getInt(((i * 4) + ((offset + item.a) + vectorOffset)) + 4);
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(", id:");
        MetadataItem item = getTable();
        int idOffset = item.a(4);
        builder.append(Integer.toHexString(idOffset != 0 ? item.b.getInt(idOffset + item.a) : 0));
        builder.append(", codepoints:");
        int count = getCodepointCount();
        for (int i = 0; i < count; i++) {
            builder.append(Integer.toHexString(codepointAt(i)));
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * Locates this.index in the list vector. Each element is a 4-byte offset relative to its own
     * slot.
     */
    public final MetadataItem getTable() {
        ThreadLocal<MetadataItem> cache = bufferCache;
        MetadataItem tableCache = cache.get();
        if (tableCache == null) {
            tableCache = new MetadataItem();
            cache.set(tableCache);
        }
        MetadataList table = this.metadata.table;
        int listOffset = table.a(6);
        if (listOffset != 0) {
            int vectorStart = listOffset + table.a;
            // The +4 skips the vector's length word.
            int elementsStart = table.b.getInt(vectorStart) + vectorStart + 4;
            int entryPosition = this.index * 4 + elementsStart;
            int itemPosition = table.b.getInt(entryPosition) + entryPosition;
            ByteBuffer buffer = table.b;
            tableCache.b = buffer;
            if (buffer != null) {
                tableCache.a = itemPosition;
                int vtableStart = tableCache.c = itemPosition - buffer.getInt(itemPosition);
                tableCache.d = tableCache.b.getShort(vtableStart);
            } else {
                tableCache.a = 0;
                tableCache.c = 0;
                tableCache.d = 0;
            }
        }
        return tableCache;
    }

}

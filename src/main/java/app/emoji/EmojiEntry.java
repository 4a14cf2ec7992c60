/*
 * Represents one emoji as an index into an EmojiMetadata's flatbuffer list, and reads its id,
 * codepoints and glyph size on demand. Every read goes through getTable, which moves a single
 * per-thread MetadataItem to this index rather than allocating an item for each entry.
 */
package app.emoji;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

public final class EmojiEntry {
    /**
     * There is one accessor per thread, and each getTable call on that thread rebinds it. An item
     * returned earlier therefore reflects whichever entry called most recently.
     */
    public static final ThreadLocal<MetadataItem> bufferCache = new ThreadLocal<>();
    public final EmojiMetadata metadata;
    public final int index;
    public volatile int cachedIndex = 0;

    public EmojiEntry(EmojiMetadata metadata, int index) {
        this.metadata = metadata;
        this.index = index;
    }

    public final int getCodepointCount() {
        return getTable().codepointsLength();
    }

    public final int codepointAt(int i) {
        return getTable().codepoints(i);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append(", id:");
        builder.append(Integer.toHexString(getTable().id()));
        builder.append(", codepoints:");
        // The count is read once. Each codepointAt call then rebinds the shared accessor to this
        // same index, so the loop reads consistent data, e.g. "1f44d 1f3fb " for a two-codepoint
        // emoji.
        int count = getCodepointCount();
        for (int i = 0; i < count; i++) {
            builder.append(Integer.toHexString(codepointAt(i)));
            builder.append(" ");
        }
        return builder.toString();
    }

    public final MetadataItem getTable() {
        ThreadLocal<MetadataItem> cache = bufferCache;
        MetadataItem tableCache = cache.get();
        if (tableCache == null) {
            tableCache = new MetadataItem();
            cache.set(tableCache);
        }
        MetadataList table = this.metadata.table;
        // Points the thread's item at this entry of the list vector.
        table.list(tableCache, this.index);
        return tableCache;
    }

    /** Width of the emoji's glyph in the metadata's units. */
    public final short getWidth() {
        return getTable().width();
    }

    /** Height of the emoji's glyph in the metadata's units. */
    public final short getHeight() {
        return getTable().height();
    }

}

/*
 * Indexes every emoji of a flatbuffer metadata list for drawing and lookup. For each entry it
 * writes the emoji id as UTF-16 into a two-char slot of chars, and it inserts the entry's
 * codepoint sequence into a trie of SparseArray nodes keyed by codepoint.
 */
package app.emoji;

import android.graphics.Typeface;
import android.util.SparseArray;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.core.util.Preconditions;

public final class EmojiMetadata {
    public final Typeface typeface;
    public final MetadataList table;
    public final TrieNode trie;
    public final char[] chars;

    public EmojiMetadata(Typeface typeface, MetadataList table) {
        this.typeface = typeface;
        this.table = table;
        this.trie = new TrieNode(1024);
        // length of the metadata list vector
        int count = table.listLength();
        // Two chars are reserved per entry, so entry i always starts at i*2. An id in the Basic
        // Multilingual Plane fills only the first of the two chars.
        this.chars = new char[2 * count];
        for (int i = 0; i < count; i++) {
            EmojiEntry emoji = new EmojiEntry(this, i);
            MetadataItem item = emoji.getTable();
            Character.toChars(item.id(), this.chars, i * 2);
            // An entry with no codepoints throws IllegalArgumentException and aborts construction;
            // its chars slot has already been written by then.
            Preconditions.checkArgument(emoji.getCodepointCount() > 0, "invalid metadata codepoint length");
            this.trie.addEntry(emoji, 0, emoji.getCodepointCount() - 1);
        }
    }

    public static final class TrieNode {

        public EmojiEntry entry;
        public final SparseArray<TrieNode> children;

        public TrieNode(int size) {
            this.children = new SparseArray<>(size);
        }

        public TrieNode() {
            this(1);
        }

        /**
         * Walks codepoints start..end inclusive, creating any missing children, and stores the
         * entry on the node of the last codepoint. For example, 1F44D,1F3FB builds root, then
         * 1F44D, then 1F3FB holding the entry. A repeated sequence replaces the earlier entry.
         */
        public final void addEntry(EmojiEntry emoji, int start, int end) {
            int key = emoji.codepointAt(start);
            TrieNode node = this.children == null ? null : this.children.get(key);
            if (node == null) {
                node = new TrieNode();
                this.children.put(emoji.codepointAt(start), node);
            }
            if (end > start) {
                node.addEntry(emoji, start + 1, end);
            } else {
                node.entry = emoji;
            }
        }

    }
}

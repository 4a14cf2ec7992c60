package app.collections;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.ranges.RangesKt;

/**
 * Supplies map capacities for enum keys and, as a text field's visual transformation, shows the
 * text unchanged (the identity offset mapping), as the booking form's text fields pass it.
 */
public final class EnumMapFactory implements VisualTransformation {

    public static int enumMapCapacity(EnumEntries enumEntries, int i) {
        // Never returns less than i, even when the enum has no entries or few of them.
        return RangesKt.coerceAtLeast(MapsKt.mapCapacity(enumEntries.size()), i);
    }

    @Override // androidx.compose.ui.text.input.VisualTransformation
    public final TransformedText filter(AnnotatedString source) {
        // Each call builds a new result over the same text with the shared identity mapping.
        return new TransformedText(source, OffsetMapping.Companion.getIdentity());
    }
}

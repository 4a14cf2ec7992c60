package app.emoji;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Span that replaces an emoji's characters with its glyph from the emoji font: it is as tall as
 * the text's font and as wide as the glyph scaled to that height.
 */
public abstract class EmojiSpanBase extends ReplacementSpan {
    private final Paint.FontMetricsInt tmpFontMetrics = new Paint.FontMetricsInt();
    public final EmojiEntry entry;
    /** Width computed by the last {@link #getSize}, used when drawing. */
    public short width = -1;
    public short height = -1;
    public float ratio = 1.0f;

    protected EmojiSpanBase(@NonNull EmojiEntry entry) {
        this.entry = entry;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
            @Nullable Paint.FontMetricsInt fm) {
        paint.getFontMetricsInt(tmpFontMetrics);
        int fontHeight = Math.abs(tmpFontMetrics.descent - tmpFontMetrics.ascent);
        ratio = fontHeight * 1.0f / entry.getHeight();
        height = (short) (entry.getHeight() * ratio);
        width = (short) (entry.getWidth() * ratio);
        if (fm != null) {
            fm.ascent = tmpFontMetrics.ascent;
            fm.descent = tmpFontMetrics.descent;
            fm.top = tmpFontMetrics.top;
            fm.bottom = tmpFontMetrics.bottom;
        }
        return width;
    }
}

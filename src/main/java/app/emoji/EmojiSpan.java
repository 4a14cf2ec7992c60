/*
 * Draws an emoji span by painting its glyph in the emoji typeface, using a paint that reflects the
 * text's other character styles. It first settles on the paint, then fills the optional background
 * rectangle, then draws the entry's two-char slot from EmojiMetadata.chars and restores the
 * paint's typeface.
 */
package app.emoji;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiSpan extends EmojiSpanBase {
    public TextPaint textPaint;

    public EmojiSpan(EmojiEntry entry) {
        super((EmojiEntry)entry);
    }

    @Override
    public final void draw(Canvas canvas, @SuppressLint("UnknownNullness") CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint workPaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] spans = ((Spanned)text).getSpans(start, end, CharacterStyle.class);
            // A private paint is built only when the range carries spans other than this span
            // alone. It copies the caller's paint and lets every listed span apply its draw state.
            if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                if (this.textPaint == null) {
                    this.textPaint = new TextPaint();
                }
                workPaint = this.textPaint;
                workPaint.set(paint);
                for (CharacterStyle span : spans) {
                    span.updateDrawState(workPaint);
                }
            } else if (paint instanceof TextPaint) {
                workPaint = (TextPaint)paint;
            }
        } else {
            if (paint instanceof TextPaint) {
                workPaint = (TextPaint)paint;
            }
        }
        // A zero bgColor means no background. Otherwise the rectangle runs from x to x + width and
        // from top to bottom, and the color and style are restored afterwards so later users of
        // the paint see it unchanged.
        if (workPaint != null && workPaint.bgColor != 0) {
            float right = x + width;
            int originalColor = workPaint.getColor();
            Paint.Style s = workPaint.getStyle();
            workPaint.setColor(workPaint.bgColor);
            workPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, (float)top, right, (float)bottom, workPaint);
            workPaint.setStyle(s);
            workPaint.setColor(originalColor);
        }
        EmojiCompat.get();
        if (workPaint != null) {
            paint = workPaint;
        }
        EmojiMetadata metadata = this.entry.metadata;
        Typeface emojiFace = metadata.typeface;
        // The previous typeface is put back after drawing because the paint may be the caller's
        // own.
        Typeface prevTypeface = paint.getTypeface();
        paint.setTypeface(emojiFace);
        int indx = this.entry.index;
        canvas.drawText(metadata.chars, indx * 2, 2, x, (float)y, paint);
        paint.setTypeface(prevTypeface);
    }
}

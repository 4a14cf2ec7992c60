/*
 * Makes part of a TextView's text clickable. linkify attaches a LinkClickableSpan, which forwards
 * clicks to a listener and sets underlining, and makes sure the view routes touches to spans.
 */
package app.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class LinkClickableSpan(
    val underline: Boolean,
    val clickListener: View.OnClickListener,
) : ClickableSpan() {

    object LinkSpanHelper {
        fun linkify(
            view: TextView,
            clickableText: String,
            underline: Boolean,
            listener: View.OnClickListener,
        ) {
            val text = view.text

            // Only the first occurrence is linked; absent text leaves the view unchanged.
            val start = text.toString().indexOf(clickableText)
            if (start == -1) return

            val end = start + clickableText.length

            val span = LinkClickableSpan(underline, listener)

            // Spannable text gets the span in place; other text is copied into a SpannableString
            // that replaces the view's text.
            if (text is Spannable) {
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val spannable = SpannableString.valueOf(text)
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = spannable
            }

            // Without LinkMovementMethod, touches never reach ClickableSpan.onClick; an existing
            // one is kept.
            if (view.movementMethod !is LinkMovementMethod) {
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun onClick(widget: View) {
        clickListener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the link colour and underline, and the flag then overrides only the
        // underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = underline
    }

    companion object {
        const val FLAG_NONE = 0
    }
}

/*
 * Shows a read-only Material text field whose value is picked by tapping rather than typed:
 * keyboard input is off and each tap on the field calls onClickListener. The init block inflates
 * the layout, finds the TextInputLayout and its edit text, reads the XML attributes and applies
 * them through the TextInputView setters, whose order decides where the hint ends up and which
 * line limits hold. Callers then set selectedItems, which writes the items as one joined string
 * into the field, or call setText directly.
 */
package com.jalletia.one.viewxt

import mu.KotlinLogging

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import app.ui.bindClickAction
import app.util.getTintMode
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TextInputSelection @JvmOverloads constructor(
    private val context: Context,
    private val attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0, R.style.Widget_H1_TextInputSelection),
    TextInputView {

    /**
     * Same style the constructor passes; init uses it as the default style when reading
     * attributes.
     */
    val defStyleRes = R.style.Widget_H1_TextInputSelection

    /**
     * Assigned once in init from the inflated children.
     */
    override val textInputLayout: TextInputLayout
    override val textInputEditText: TextInputEditText

    /**
     * Gets and sets the drawable of the clickable input end icon.
     */
    var selectionIconDrawable: Drawable?
        get() = textInputLayout.endIconDrawable
        set(value) {
            textInputLayout.setEndIconDrawable(value)
        }

    /**
     * Declared above init because properties and init blocks run in written order and init logs
     * through this.
     */
    private val stateUpdaters = KotlinLogging.logger {}
    init {
        inflate(context, R.layout.blviewxt_text_input_selection, this)

        // Takes the first TextInputLayout child; the cast fails if the layout has none, and
        // likewise below if its edit text is not a TextInputEditText.
        textInputLayout = children.firstOrNull { it is TextInputLayout } as TextInputLayout
        textInputEditText = textInputLayout.editText as TextInputEditText

        stateUpdaters.debug { "textInputLayout: $textInputLayout" }
        stateUpdaters.debug { "textInputEditText: $textInputEditText" }

        // Disable keyboard input; the value is chosen through the click action.
        textInputEditText.inputType = InputType.TYPE_NULL

        // Load all the styleables available
        val ts = context.obtainStyledAttributes(
            attrs,
            R.styleable.TextInputSelection,
            0, defStyleRes
        )

        val helperText = ts.getString(R.styleable.TextInputSelection_helperText)
        val error = ts.getString(R.styleable.TextInputSelection_error)
        val hint = ts.getString(R.styleable.TextInputSelection_android_hint)

        val placeholderText = ts.getString(R.styleable.TextInputSelection_placeholderText)
        // Unset attributes keep what the inflated edit text already has for single-line, minLines
        // and maxLines.
        val singleLine =
            ts.getBoolean(R.styleable.TextInputSelection_isSingleLine, textInputEditText.isSingleLine)
        val text = ts.getString(R.styleable.TextInputSelection_android_text)
        val hasIconDrawable = ts.hasValue(R.styleable.TextInputSelection_selectionIconDrawable)
        stateUpdaters.debug { "selectionIconDrawable set: $hasIconDrawable" }
        val endIconDrawable = ts.getDrawable(R.styleable.TextInputSelection_selectionIconDrawable)
        stateUpdaters.debug { "selectionIconDrawable: $endIconDrawable" }
        val hasIconTint = ts.hasValue(R.styleable.TextInputSelection_selectionIconTint)
        stateUpdaters.debug { "selectionIconTint set: $hasIconTint" }
        val endIconTintList = ts.getColorStateList(R.styleable.TextInputSelection_selectionIconTint)
        stateUpdaters.debug { "selectionIconTint: $endIconTintList" }
        val hasIconTintMode = ts.hasValue(R.styleable.TextInputSelection_selectionIconTintMode)
        stateUpdaters.debug { "selectionIconTintMode set: $hasIconTintMode" }
        // -1 stands for an unset tint mode and is passed to getTintMode as is.
        val tintModeIndex = ts.getInt(R.styleable.TextInputSelection_selectionIconTintMode, -1)
        val endIconTintMode = getTintMode(tintModeIndex)
        stateUpdaters.debug { "selectionIconTintMode: $endIconTintMode" }
        // -9999 marks lines or maxLength as absent, so those setters are skipped below.
        val lines = ts.getInt(R.styleable.TextInputSelection_android_lines, -9999)
        val minLines =
            ts.getInt(R.styleable.TextInputSelection_android_minLines, textInputEditText.minLines)
        val maxLines =
            ts.getInt(R.styleable.TextInputSelection_android_maxLines, textInputEditText.maxLines)
        // Only a given lines or maxLines is put back after single-line is turned off.
        val hasLineLimit = lines != -9999 || ts.hasValue(R.styleable.TextInputSelection_android_maxLines)
        val maxLength = ts.getInt(R.styleable.TextInputSelection_android_maxLength, -9999)

        // Important to recycle
        ts.recycle()

        selectionIconDrawable = endIconDrawable
        setSelectionIconTintList(endIconTintList)
        setSelectionIconTintMode(endIconTintMode)
        setHelperText(helperText)
        setError(error)
        // The placeholder goes in before setHint, which reads it, together with the text and the
        // expanded-hint flag, to pick between the edit text and the layout.
        setPlaceholderText(placeholderText)
        setHint(hint)
        textInputEditText.minLines = minLines
        textInputEditText.maxLines = maxLines
        if (lines != -9999) setLines(lines)
        if (maxLength != -9999) setMaxLength(maxLength)
        setText(text)

        // Disable animation
        setExpandedHintEnabled(false)

        // Applied after setLines, setMinLines and setMaxLines, so this call has the last word on
        // line behaviour; turning single-line off lifts the max lines, so a given limit is put back.
        setSingleLine(singleLine)
        if (!singleLine && hasLineLimit) textInputEditText.maxLines = if (lines != -9999) lines else maxLines

        // The lambda reads onClickListener on each click, so assigning it after construction takes
        // effect.
        textInputEditText.bindClickAction { onClickListener() }

    }

    /**
     * Setting this writes the items as text, each through textTransformation and joined by
     * itemSeparator; listOf(1, 2) becomes "1,2" and null clears the text. Set the transformation
     * and separator first, since later changes do not rewrite the shown text.
     */
    var selectedItems: List<Any?>? = null
        set(value) {
            field = value
            setText(value?.joinToString(itemSeparator) {
                textTransformation(it)
            })
        }

    /**
     * The default turns a null item into the string "null".
     */
    var textTransformation: (Any?) -> String = { it.toString() }
    var itemSeparator = ","

    override fun isExpandedHintEnabled(): Boolean = textInputLayout.isExpandedHintEnabled

    /* ----- DELEGATES TO TEXT INPUT EDIT TEXT ----- */
    override val text: CharSequence?
        get() = textInputEditText.text
    override fun setText(value: CharSequence?) = textInputEditText.setText(value)


    /* ----- DELEGATES TO TEXT INPUT LAYOUT ----- */
    override val error: CharSequence?
        get() = textInputLayout.error
    override fun setError(value: CharSequence?) { textInputLayout.error = value }
    override val helperText: CharSequence?
        get() = textInputLayout.helperText
    override fun setHelperText(value: CharSequence?) = TextInputView.Defaults.applyHelperText(this, value)
    override val hint: CharSequence?
        get() = textInputLayout.hint
    override fun setHint(value: CharSequence?) = TextInputView.Defaults.applyHint(this, value)

    override val placeholderText: CharSequence?
        get() = textInputLayout.placeholderText
    override fun setPlaceholderText(value: CharSequence?) { textInputLayout.placeholderText = value }
    override fun setLines(value: Int) = textInputEditText.setLines(value)
    override var minLines: Int
        get() = textInputEditText.minLines
        set(value) { textInputEditText.minLines = value }
    override var maxLines: Int
        get() = textInputEditText.maxLines
        set(value) { textInputEditText.maxLines = value }
    override fun setMaxLength(value: Int) = TextInputView.Defaults.applyMaxLength(this, value)
    override fun setEnabled(value: Boolean) = TextInputView.Defaults.applyEnabled(this, value)
    override fun isEnabled(): Boolean = textInputLayout.isEnabled
    override fun setSingleLine(value: Boolean) = textInputEditText.setSingleLine(value)
    override fun setExpandedHintEnabled(value: Boolean) = TextInputView.Defaults.applyExpandedHint(this, value)
    /**
     * Tints the end icon that shows selectionIconDrawable.
     */
    fun setSelectionIconTintList(colorStateList: ColorStateList?) = textInputLayout.setEndIconTintList(colorStateList)
    fun setSelectionIconTintMode(mode: PorterDuff.Mode?) = textInputLayout.setEndIconTintMode(mode)

    /**
     * Set the listener to listen for clicks to see whether we should go for choosing option.
     */
    @JvmField
    var onClickListener: (() -> Unit) = {}

    companion object {
         @JvmField
         val DEFAULT_FLAG = 0

         @JvmField
         val INIT_TRIGGER = 0
    }
}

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

/**
 * A read-only picker field: the edit text takes no keyboard input and clicks go to
 * onClickListener, so the shown value comes from selectedItems or setText.
 */
class TextInputSelection @JvmOverloads constructor(
    private val context: Context,
    private val attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0, R.style.Widget_H1_TextInputSelection),
    TextInputView {

    /**
     * Repeated here because the constructor argument cannot be read back; obtainStyledAttributes
     * uses it for defaults.
     */
    private val defStyleRes = R.style.Widget_H1_TextInputSelection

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

    private val stateUpdaters = KotlinLogging.logger {}
    init {
        inflate(context, R.layout.blviewxt_text_input_selection, this)

        // The cast throws if the inflated layout has no TextInputLayout child, so the layout must
        // keep one at the top level.
        textInputLayout = children.firstOrNull { it is TextInputLayout } as TextInputLayout
        // Throws if the layout's edit text is not a TextInputEditText or is missing.
        textInputEditText = textInputLayout.editText as TextInputEditText

        stateUpdaters.b { "textInputLayout: $textInputLayout" }
        stateUpdaters.b { "textInputEditText: $textInputEditText" }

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
        // Falls back to the edit text's current setting when the attribute is absent.
        val singleLine =
            ts.getBoolean(R.styleable.TextInputSelection_isSingleLine, textInputEditText.isSingleLine)
        val text = ts.getString(R.styleable.TextInputSelection_android_text)
        val hasIconDrawable = ts.hasValue(R.styleable.TextInputSelection_selectionIconDrawable)
        stateUpdaters.b { "selectionIconDrawable set: $hasIconDrawable" }
        val endIconDrawable = ts.getDrawable(R.styleable.TextInputSelection_selectionIconDrawable)
        stateUpdaters.b { "selectionIconDrawable: $endIconDrawable" }
        val hasIconTint = ts.hasValue(R.styleable.TextInputSelection_selectionIconTint)
        stateUpdaters.b { "selectionIconTint set: $hasIconTint" }
        val endIconTintList = ts.getColorStateList(R.styleable.TextInputSelection_selectionIconTint)
        stateUpdaters.b { "selectionIconTint: $endIconTintList" }
        val hasIconTintMode = ts.hasValue(R.styleable.TextInputSelection_selectionIconTintMode)
        stateUpdaters.b { "selectionIconTintMode set: $hasIconTintMode" }
        // -1 when the attribute is absent; getTintMode decides what that index maps to.
        val tintModeIndex = ts.getInt(R.styleable.TextInputSelection_selectionIconTintMode, -1)
        val endIconTintMode = getTintMode(tintModeIndex)
        stateUpdaters.b { "selectionIconTintMode: $endIconTintMode" }
        // -9999 marks "not set", so setLines is skipped and the edit text keeps its own line
        // settings.
        val lines = ts.getInt(R.styleable.TextInputSelection_android_lines, -9999)
        val minLines =
            ts.getInt(R.styleable.TextInputSelection_android_minLines, textInputEditText.minLines)
        val maxLines =
            ts.getInt(R.styleable.TextInputSelection_android_maxLines, textInputEditText.maxLines)
        // Same -9999 marker: no length filter is added unless the attribute is present.
        val maxLength = ts.getInt(R.styleable.TextInputSelection_android_maxLength, -9999)

        // Important to recycle
        ts.recycle()

        // Applied only after recycle, since nothing here reads the typed array any more.
        selectionIconDrawable = endIconDrawable
        setSelectionIconTintList(endIconTintList)
        setSelectionIconTintMode(endIconTintMode)
        setHelperText(helperText)
        this.error = error
        setPlaceholderText(placeholderText)
        // Runs after the placeholder is set because applyHint checks the placeholder to pick where
        // the hint goes.
        setHint(hint)
        if (lines != -9999) setLines(lines)
        setMinLines(minLines)
        setMaxLines(maxLines)
        if (maxLength != -9999) setMaxLength(maxLength)
        // Text is set last among the content values, so the earlier hint placement saw no text.
        setText(text)

        // Disable animation
        setExpandedHintEnabled(false)

        // Applied after setLines, setMinLines and setMaxLines, so this call has the last word on
        // line behaviour.
        setSingleLine(singleLine)

        // The lambda reads onClickListener at click time, so assigning a new listener later still
        // takes effect.
        bindClickAction(textInputEditText) { onClickListener() }

    }

    /**
     * Setting a list rewrites the text; null clears it, and an empty list gives an empty string.
     */
    var selectedItems: List<Any?>? = null
        set(value) {
            field = value
            // Example: [a, b] with the default separator and transformation shows "a,b".
            setText(value?.joinToString(itemSeparator) {
                textTransformation(it)
            })
        }

    /**
     * Changing this or itemSeparator does not redraw the text until selectedItems is set again.
     */
    var textTransformation: (Any?) -> String = { it.toString() }
    var itemSeparator = ","

    override fun isExpandedHintEnabled(): Boolean = textInputLayout.isExpandedHintEnabled

    /* ----- DELEGATES TO TEXT INPUT EDIT TEXT ----- */
    override fun getText(): CharSequence? = textInputEditText.text
    fun setText(text: CharSequence?) = textInputEditText.setText(text)


    /* ----- DELEGATES TO TEXT INPUT LAYOUT ----- */
    var error: CharSequence?
        get() = textInputLayout.error
        set(value) { textInputLayout.error = value }
    fun getHelperText(): CharSequence? = textInputLayout.helperText
    /**
     * Routed through the shared defaults so every TextInputView handles helper text the same way.
     */
    fun setHelperText(text: CharSequence?) = TextInputView.Defaults.applyHelperText(this, text)
    override fun getHint(): CharSequence? = textInputLayout.hint
    fun setHint(text: CharSequence?) = TextInputView.Defaults.applyHint(this, text)

    override fun getPlaceholderText(): CharSequence? = textInputLayout.placeholderText
    fun setPlaceholderText(text: CharSequence?) { textInputLayout.placeholderText = text }
    fun setLines(lines: Int) = textInputEditText.setLines(lines)
    fun getMinLines(): Int = textInputEditText.minLines
    fun setMinLines(minLines: Int) { textInputEditText.minLines = minLines }
    fun getMaxLines(): Int = textInputEditText.maxLines
    fun setMaxLines(maxLines: Int) { textInputEditText.maxLines = maxLines }
    fun setMaxLength(maxLength: Int) = TextInputView.Defaults.applyMaxLength(this, maxLength)
    /**
     * Enables or disables both the layout and the edit text together.
     */
    override fun setEnabled(value: Boolean) = TextInputView.Defaults.applyEnabled(this, value)
    override fun isEnabled(): Boolean = textInputLayout.isEnabled
    fun setSingleLine(isSingleLine: Boolean) = textInputEditText.setSingleLine(isSingleLine)
    fun setExpandedHintEnabled(isExpandedHintEnabled: Boolean) = TextInputView.Defaults.applyExpandedHint(this, isExpandedHintEnabled)
    fun setSelectionIconTintList(colorStateList: ColorStateList?) = textInputLayout.setEndIconTintList(colorStateList)
    fun setSelectionIconTintMode(mode: PorterDuff.Mode?) = textInputLayout.setEndIconTintMode(mode)

    /**
     * Set the listener to listen for clicks to see whether we should go for choosing option.
     */
    var onClickListener: (() -> Unit) = {}

    companion object {
         @JvmField
         val DEFAULT_FLAG = 0
    }
}

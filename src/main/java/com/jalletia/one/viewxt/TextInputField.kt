/*
 * Builds an editable text field. It inflates a layout holding a TextInputLayout and keeps that
 * layout and its TextInputEditText as the children that the accessors delegate to. XML or style
 * attributes are applied once, in the init block, which comes after every property initializer
 * because it reads defStyleRes and actions and must assign the two child properties. Attributes
 * are read into locals and the TypedArray is recycled. Only then are the values applied through
 * the class's own setters, with single-line applied last.
 */
package com.jalletia.one.viewxt

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.children

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import mu.KLogger
import mu.KotlinLogging

class TextInputField @JvmOverloads constructor(
    private val context: Context,
    private val attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs, 0, R.style.Widget_H1_TextInputField),
    TextInputView {

    /**
     * Same style resource that the FrameLayout constructor receives; init reads from it any
     * attribute the XML does not set.
     */
    @JvmField
    val defStyleRes: Int = R.style.Widget_H1_TextInputField

    private val actions: KLogger = KotlinLogging.logger { TextInputField::class.java.simpleName }

    override val textInputLayout: TextInputLayout
    override val textInputEditText: TextInputEditText

    override val hint: CharSequence?
        get() = textInputLayout.hint

    override val placeholderText: CharSequence?
        get() = textInputLayout.placeholderText

    override val text: CharSequence?
        get() = textInputEditText.text

    /**
     * Reports the inner layout's enabled state, not this FrameLayout's own flag.
     */
    override fun isEnabled(): Boolean {
        return textInputLayout.isEnabled
    }

    override fun setEnabled(value: Boolean) {
        super<TextInputView>.setEnabled(value)
    }

    /**
     * Error and helper text are read from the inner layout, so values set directly on it are what
     * these report.
     */
    override val error: CharSequence?
        get() = textInputLayout.error

    override val helperText: CharSequence?
        get() = textInputLayout.helperText

    override var maxLines: Int
        get() = textInputEditText.maxLines
        set(value) {
            textInputEditText.maxLines = value
        }

    override var minLines: Int
        get() = textInputEditText.minLines
        set(value) {
            textInputEditText.minLines = value
        }

    override fun setError(value: CharSequence?) {
        textInputLayout.error = value
    }

    override fun isExpandedHintEnabled(): Boolean {
        return textInputLayout.isExpandedHintEnabled
    }

    override fun setExpandedHintEnabled(value: Boolean) {
        super<TextInputView>.setExpandedHintEnabled(value)
    }

    override fun setHelperText(value: CharSequence?) {
        super<TextInputView>.setHelperText(value)
    }

    override fun setHint(value: CharSequence?) {
        super<TextInputView>.setHint(value)
    }

    override fun setLines(value: Int) {
        textInputEditText.setLines(value)
    }

    override fun setMaxLength(value: Int) {
        super<TextInputView>.setMaxLength(value)
    }

    override fun setPlaceholderText(value: CharSequence?) {
        textInputLayout.placeholderText = value
    }

    override fun setSingleLine(value: Boolean) {
        textInputEditText.isSingleLine = value
    }

    override fun setText(value: CharSequence?) {
        textInputEditText.setText(value)
    }

    init {
        inflate(context, R.layout.blviewxt_text_input_field, this)
        // The inflated layout must have a TextInputLayout as a direct child whose editText is a
        // TextInputEditText; otherwise a cast here throws during construction.
        textInputLayout = children.firstOrNull { it is TextInputLayout } as TextInputLayout
        textInputEditText = textInputLayout.editText as TextInputEditText
        actions.debug { "textInputLayout=$textInputLayout" }
        actions.debug { "textInputEditText=$textInputEditText" }
        // defStyleAttr is 0, so each value comes from the XML attributes first and then from
        // defStyleRes.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TextInputField, 0, defStyleRes)

        val helperText = array.getString(R.styleable.TextInputField_helperText)
        val error = array.getString(R.styleable.TextInputField_error)
        val hint = array.getString(R.styleable.TextInputField_android_hint)
        val placeholderText = array.getString(R.styleable.TextInputField_placeholderText)
        // The expanded hint comes from an attribute here and otherwise keeps the layout's current
        // setting.
        val isExpandedHintEnabled = array.getBoolean(
            R.styleable.TextInputField_isExpandedHintEnabled,
            textInputLayout.isExpandedHintEnabled
        )
        val isSingleLine = array.getBoolean(
            R.styleable.TextInputField_isSingleLine,
            textInputEditText.isSingleLine
        )
        val text = array.getString(R.styleable.TextInputField_android_text)
        // -9999 marks "attribute absent", so setLines runs only when lines is given; min and max
        // lines fall back to lines when given, else to the edit text's current values.
        val lines = array.getInt(R.styleable.TextInputField_android_lines, -9999)
        // Example: lines=2 with neither minLines nor maxLines gives minLines 2 and maxLines 2;
        // lines=2 with maxLines=4 gives 2 and 4.
        val minLines = array.getInt(
            R.styleable.TextInputField_android_minLines,
            if (lines != -9999) lines else textInputEditText.minLines
        )
        val maxLines = array.getInt(
            R.styleable.TextInputField_android_maxLines,
            if (lines != -9999) lines else textInputEditText.maxLines
        )
        // maxLength reuses the -9999 marker, so setMaxLength is called only when the attribute is
        // given.
        val maxLength =
            array.getInt(R.styleable.TextInputField_android_maxLength, -9999)
        // Every attribute is copied into locals above because the array must not be read after
        // recycle.
        array.recycle()

        this.setHelperText(helperText)
        this.setError(error)
        this.setPlaceholderText(placeholderText)
        this.setHint(hint)
        this.setExpandedHintEnabled(isExpandedHintEnabled)
        // setLines runs before minLines and maxLines, so an explicit minLines or maxLines
        // overrides the count it set.
        if (lines != -9999) {
            this.setLines(lines)
        }
        this.minLines = minLines
        this.maxLines = maxLines
        if (maxLength != -9999) {
            this.setMaxLength(maxLength)
        }
        this.setText(text)

        this.setSingleLine(isSingleLine)
        // Turning single-line off resets the edit text's maximum line count, so maxLines is always
        // put back; with neither lines nor maxLines given, this is the edit text's earlier value
        // read in the fallback above.
        if (!isSingleLine) {
            this.maxLines = maxLines
        }
    }

    companion object {
        @JvmField
        val INIT_TRIGGER = 0
    }
}

/*
 * Builds a read-only dropdown field. It inflates a layout holding a TextInputLayout and keeps that
 * layout and its TextInputEditText as the two children that the accessors delegate to. XML or
 * style attributes are applied once, in the init block. Typing is turned off, so the text changes
 * only through setText or through a PopupMenu that setListItems fills from a list of arbitrary
 * values rendered by textTransformation. Choosing a menu entry stores the matching item in value,
 * shows its text and then calls onItemSelectedListener. The init block sits after every property
 * initializer because it reads defStyleRes and actions and must assign the two child properties.
 */
package com.jalletia.one.viewxt

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.PopupMenu
import androidx.core.view.children

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import mu.KLogger
import mu.KotlinLogging

import app.util.getTintMode

import app.ui.bindClickAction

/**
 * A dropdown text input view built on a [TextInputLayout].
 */
class TextInputDropDown @JvmOverloads constructor(
    private val context: Context,
    private val attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs, 0, R.style.Widget_H1_TextInputDropDown),
    TextInputView {

    /**
     * Same style resource that the FrameLayout constructor receives; init reads from it any
     * attribute the XML does not set.
     */
    @JvmField
    val defStyleRes: Int = R.style.Widget_H1_TextInputDropDown

    private val actions: KLogger = KotlinLogging.logger { TextInputDropDown::class.java.simpleName }

    /**
     * Set this to customize the way that values are represented as Strings in the dropdown.
     */
    var textTransformation: (Any?) -> String = { it.toString() }

    /**
     * Set this to be notified when the selection changes.
     */
    var onItemSelectedListener: (value: Any?, text: Any?) -> Unit = { _, _ -> }

    /**
     * Both are assigned only in init, the layout first because the edit text is taken from its
     * editText.
     */
    override val textInputLayout: TextInputLayout
    override val textInputEditText: TextInputEditText

    /**
     * Setting this property will replace the end icon.
     */
    var dropDownIconDrawable: Drawable?
        get() = textInputLayout.endIconDrawable
        set(value) {
            textInputLayout.endIconDrawable = value
        }

    /**
     * Sets the [ColorStateList] used to tint the dropdown icon.
     */
    fun setDropDownIconTintList(colors: ColorStateList?) {
        // The tint targets the inner layout's end icon, so it affects whatever drawable
        // dropDownIconDrawable currently holds.
        textInputLayout.setEndIconTintList(colors)
    }

    /**
     * Sets the [PorterDuff.Mode] used to tint the dropdown icon.
     */
    fun setDropDownIconTintMode(mode: PorterDuff.Mode?) {
        textInputLayout.setEndIconTintMode(mode)
    }

    /**
     * Error, helper text, hint and placeholder are read from the inner layout, while lines and
     * text are read from the edit text, so values set directly on those children are what these
     * report.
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

    override val hint: CharSequence?
        get() = textInputLayout.hint

    override val placeholderText: CharSequence?
        get() = textInputLayout.placeholderText

    override val text: CharSequence?
        get() = textInputEditText.text

    /**
     * Holds the item last picked from the popup, not the displayed text; setText does not touch
     * it, so after a direct setText it can disagree with text.
     */
    var value: Any? = null

    /**
     * Reports the inner layout's enabled state, not this FrameLayout's own flag.
     */
    override fun isEnabled(): Boolean {
        return textInputLayout.isEnabled
    }

    override fun setEnabled(value: Boolean) {
        super<TextInputView>.setEnabled(value)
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

    /**
     * Each call builds a new PopupMenu anchored to the edit text, with one entry per item in list
     * order, and hands bindClickAction a block that shows it; an empty list gives a menu with no
     * entries.
     */
    fun setListItems(items: List<Any?>) {
        val popup = PopupMenu(context, textInputEditText)
        items.forEach {
            popup.menu.add(textTransformation(it))
        }
        // Focus is cleared on every dismiss, whether or not an entry was chosen.
        popup.setOnDismissListener {
            textInputEditText.clearFocus()
        }
        // Maps the chosen menu entry back to the item it was rendered from
        popup.setOnMenuItemClickListener { item ->
            val selected = items.firstOrNull { textTransformation(it) == item.title.toString() }
            // Matching is by rendered text, so items with equal textTransformation results resolve
            // to the first of them: with items [1, "1"] and the default toString, picking either
            // entry stores 1. If textTransformation changes after this call, a title can match
            // nothing and value becomes null.
            value = selected
            // value is stored before the text is set and the listener runs last, so the listener
            // sees both already updated.
            setText(item.title)
            onItemSelectedListener(selected, item.title)
            // Returning true marks the menu click as handled.
            true
        }

        textInputEditText.bindClickAction {
            popup.show()
        }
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
        inflate(context, R.layout.blviewxt_text_input_dropdown, this)
        // The inflated layout must have a TextInputLayout as a direct child whose editText is a
        // TextInputEditText; otherwise a cast here throws during construction.
        textInputLayout = children.firstOrNull { it is TextInputLayout } as TextInputLayout
        textInputEditText = textInputLayout.editText as TextInputEditText
        actions.debug { "textInputLayout=$textInputLayout" }
        actions.debug { "textInputEditText=$textInputEditText" }
        // TYPE_NULL keeps the input method from editing the field, so text comes only from setText
        // or a menu choice.
        textInputEditText.inputType = InputType.TYPE_NULL
        // defStyleAttr is 0, so each value comes from the XML attributes first and then from
        // defStyleRes.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.TextInputDropDown,
            0,
            defStyleRes
        )

        val helperText = array.getString(R.styleable.TextInputDropDown_helperText)
        val error = array.getString(R.styleable.TextInputDropDown_error)
        val hint = array.getString(R.styleable.TextInputDropDown_android_hint)
        val placeholderText =
            array.getString(R.styleable.TextInputDropDown_placeholderText)
        val isSingleLine = array.getBoolean(
            R.styleable.TextInputDropDown_isSingleLine,
            textInputEditText.isSingleLine
        )
        val text = array.getString(R.styleable.TextInputDropDown_android_text)
        val hasDropDownIconDrawable =
            array.hasValue(R.styleable.TextInputDropDown_dropDownIconDrawable)
        actions.debug { "hasDropDownIconDrawable=$hasDropDownIconDrawable" }
        val dropDownIconDrawable =
            array.getDrawable(R.styleable.TextInputDropDown_dropDownIconDrawable)
        actions.debug { "dropDownIconDrawable=$dropDownIconDrawable" }
        val hasDropDownIconTint = array.hasValue(R.styleable.TextInputDropDown_dropDownIconTint)
        actions.debug { "hasDropDownIconTint=$hasDropDownIconTint" }
        val dropDownIconTintList =
            array.getColorStateList(R.styleable.TextInputDropDown_dropDownIconTint)
        actions.debug { "dropDownIconTintList=$dropDownIconTintList" }
        val hasDropDownIconTintMode =
            array.hasValue(R.styleable.TextInputDropDown_dropDownIconTintMode)
        actions.debug { "hasDropDownIconTintMode=$hasDropDownIconTintMode" }
        // -1 is handed to getTintMode when no tint mode attribute is set.
        val dropDownIconTintMode = getTintMode(
            array.getInt(
                R.styleable.TextInputDropDown_dropDownIconTintMode,
                -1
            )
        )
        actions.debug { "dropDownIconTintMode=$dropDownIconTintMode" }
        // -9999 marks "attribute absent", so setLines runs only when the XML or style sets lines;
        // min and max lines instead fall back to lines when given, else to the edit text's current
        // values.
        val lines = array.getInt(R.styleable.TextInputDropDown_android_lines, -9999)
        // Example: lines=3 with neither minLines nor maxLines gives minLines 3 and maxLines 3;
        // lines=3 with maxLines=5 gives 3 and 5.
        val minLines = array.getInt(
            R.styleable.TextInputDropDown_android_minLines,
            if (lines != -9999) lines else textInputEditText.minLines
        )
        val maxLines = array.getInt(
            R.styleable.TextInputDropDown_android_maxLines,
            if (lines != -9999) lines else textInputEditText.maxLines
        )
        // Only a given lines or maxLines is put back after single-line is turned off.
        val hasMaxLines = lines != -9999 || array.hasValue(R.styleable.TextInputDropDown_android_maxLines)
        // maxLength reuses the -9999 marker, so setMaxLength is called only when the attribute is
        // given.
        val maxLength =
            array.getInt(R.styleable.TextInputDropDown_android_maxLength, -9999)
        // Every attribute is copied into locals above because the array must not be read after
        // recycle.
        array.recycle()

        this.dropDownIconDrawable = dropDownIconDrawable
        this.setDropDownIconTintList(dropDownIconTintList)
        this.setDropDownIconTintMode(dropDownIconTintMode)
        this.setHelperText(helperText)
        this.setError(error)
        this.setPlaceholderText(placeholderText)
        this.setHint(hint)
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

        // The expanded hint is turned off here whatever the attributes say; this class reads no
        // attribute for it.
        this.setExpandedHintEnabled(false)
        // Set after the line counts because turning single-line off on a TextView resets its
        // maximum line count, which the next step can put back.
        this.setSingleLine(isSingleLine)
        if (!isSingleLine && hasMaxLines) {
            this.maxLines = maxLines
        }
    }

    companion object {
        @JvmField
        val DEFAULT_POSITION = 0
    }
}

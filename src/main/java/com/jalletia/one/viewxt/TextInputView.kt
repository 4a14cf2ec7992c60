/*
 * Describes a view built from a Material TextInputLayout and its TextInputEditText, and supplies
 * default setters that write to one or both of them. Defaults holds the shared logic, so a class
 * that overrides a setter can still call it; applyHint and applyExpandedHint apply one rule for
 * where the hint shows, in the edit text while the field is empty and the expanded hint is on,
 * otherwise on the layout.
 */
package com.jalletia.one.viewxt

import mu.KotlinLogging

import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

interface TextInputView {
    val textInputLayout: TextInputLayout
    val textInputEditText: TextInputEditText
    val text: CharSequence?
    val placeholderText: CharSequence?
    val hint: CharSequence?
    fun isExpandedHintEnabled(): Boolean

    val error: CharSequence?
        get() = textInputLayout.error

    val helperText: CharSequence?
        get() = textInputLayout.helperText

    var maxLines: Int
        get() = textInputEditText.maxLines
        set(value) {
            textInputEditText.maxLines = value
        }

    var minLines: Int
        get() = textInputEditText.minLines
        set(value) {
            textInputEditText.minLines = value
        }

    /**
     * Switches layout and edit text together.
     */
    fun setEnabled(value: Boolean) = Defaults.applyEnabled(this, value)

    fun setError(value: CharSequence?) {
        textInputLayout.error = value
    }

    fun setExpandedHintEnabled(value: Boolean) = Defaults.applyExpandedHint(this, value)

    fun setHelperText(value: CharSequence?) = Defaults.applyHelperText(this, value)

    fun setHint(value: CharSequence?) = Defaults.applyHint(this, value)

    fun setLines(value: Int) = textInputEditText.setLines(value)

    fun setMaxLength(value: Int) = Defaults.applyMaxLength(this, value)

    fun setPlaceholderText(value: CharSequence?) {
        textInputLayout.placeholderText = value
    }

    fun setSingleLine(value: Boolean) {
        textInputEditText.isSingleLine = value
    }

    fun setText(value: CharSequence?) = textInputEditText.setText(value)

    object Defaults {
        private val logger = KotlinLogging.logger {}

        fun applyHelperText(view: TextInputView, text: CharSequence?) {
            logger.debug { "helperText: $text" }
            view.textInputLayout.helperText = text
        }

        fun applyMaxLength(view: TextInputView, maxLength: Int) {
            // A null filter array counts as empty.
            val allFilters = view.textInputEditText.filters.orEmpty()
            // Holds every LengthFilter already set, which is what gets removed.
            val filtersWithoutMaxCount = allFilters.filterIsInstance<InputFilter.LengthFilter>()
            // Other filters keep their order and one new LengthFilter goes last; for example
            // [AllCaps, LengthFilter(10)] with maxLength 5 becomes [AllCaps, LengthFilter(5)].
            val updatedFilters = allFilters.toMutableList().apply {
                removeAll(filtersWithoutMaxCount.toSet())
                add(InputFilter.LengthFilter(maxLength))
            }.toTypedArray()
            view.textInputEditText.filters = updatedFilters
        }

        fun applyHint(view: TextInputView, text: CharSequence?) {
            // The hint moves into the edit text only when text and placeholder are both null and
            // the expanded hint is on; otherwise the layout shows it.
            if (view.text == null && view.placeholderText == null && view.isExpandedHintEnabled()) {
                view.textInputEditText.hint = text
                view.textInputLayout.hint = null
            } else {
                view.textInputEditText.hint = null
                view.textInputLayout.hint = text
            }
        }

        fun applyExpandedHint(view: TextInputView, isEnabled: Boolean) {
            view.textInputLayout.isExpandedHintEnabled = isEnabled

            // Same rule as applyHint, tested with the new flag and applied to the view's current
            // hint.
            if (view.text == null && view.placeholderText == null && isEnabled) {
                view.textInputEditText.hint = view.hint
                view.textInputLayout.hint = null
            } else {
                view.textInputEditText.hint = null
                view.textInputLayout.hint = view.hint
            }
        }

        fun applyEnabled(view: TextInputView, isEnabled: Boolean) {
            view.textInputLayout.isEnabled = isEnabled
            view.textInputEditText.isEnabled = isEnabled
        }
    }
}

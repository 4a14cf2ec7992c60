package com.jalletia.one.viewxt

import mu.KotlinLogging

import android.text.InputFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Shared contract that lets Defaults work on any view wrapping a TextInputLayout and its edit
 * text.
 */
interface TextInputView {
    val textInputLayout: TextInputLayout
    val textInputEditText: TextInputEditText
    fun getText(): CharSequence?
    fun getPlaceholderText(): CharSequence?
    fun getHint(): CharSequence?
    fun isExpandedHintEnabled(): Boolean

    object Defaults {
        private val logger = KotlinLogging.logger {}

        fun applyHelperText(view: TextInputView, text: CharSequence?) {
            logger.debug { "helperText: $text" }
            view.textInputLayout.helperText = text
        }

        fun applyMaxLength(view: TextInputView, maxLength: Int) {
            // Keeps any filters already on the edit text; a null array counts as empty.
            val allFilters = view.textInputEditText.filters.orEmpty()
            val filtersWithoutMaxCount = allFilters.filterIsInstance<InputFilter.LengthFilter>()
            val updatedFilters = allFilters.toMutableList().apply {
                // Takes out every existing LengthFilter first, so repeated calls leave exactly one
                // length limit.
                removeAll(filtersWithoutMaxCount.toSet())
                add(InputFilter.LengthFilter(maxLength))
            }.toTypedArray()
            view.textInputEditText.filters = updatedFilters
        }

        fun applyHint(view: TextInputView, text: CharSequence?) {
            // While empty, with no placeholder and expanded hints on, the hint sits on the edit
            // text; otherwise the layout shows it as a floating label.
            if (view.getText() == null && view.getPlaceholderText() == null && view.isExpandedHintEnabled()) {
                view.textInputEditText.hint = text
                view.textInputLayout.hint = null
            } else {
                view.textInputEditText.hint = null
                view.textInputLayout.hint = text
            }
        }

        /**
         * The flag is stored first, then the current hint is placed under the same rule applyHint
         * uses.
         */
        fun applyExpandedHint(view: TextInputView, isEnabled: Boolean) {
            view.textInputLayout.isExpandedHintEnabled = isEnabled

            if (view.getText() == null && view.getPlaceholderText() == null && isEnabled) {
                view.textInputEditText.hint = view.getHint()
                view.textInputLayout.hint = null
            } else {
                view.textInputEditText.hint = null
                view.textInputLayout.hint = view.getHint()
            }
        }

        fun applyEnabled(view: TextInputView, isEnabled: Boolean) {
            view.textInputLayout.isEnabled = isEnabled
            view.textInputEditText.isEnabled = isEnabled
        }
    }
}

/*
 * Read-only text field: a FrameLayout that inflates a TextInputLayout with its TextInputEditText
 * and exposes their hint, helper, error, placeholder, text and line settings through
 * TextInputView. The init block inflates the layout, finds both views and sets the input type to
 * 0. It then reads the XML attributes, using the widget style as the default, and applies them in
 * a fixed order because setLines, setSingleLine and the min and max line setters overwrite each
 * other. After init, getters and setters forward to the two inner views, some through
 * TextInputView.Defaults.
 */
package com.jalletia.one.viewxt

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import app.ui.ConnectionActionSupplier
import app.ui.ListLogSupplier
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import mu.KotlinLogging

/**
 * [FrameLayout] hosting a [TextInputLayout] and a non-editable [TextInputEditText].
 */
class TextInputDisplay @JvmOverloads constructor(
    private val context: Context,
    private val attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0, R.style.Widget_H1_TextInputDisplay), TextInputView {

  /**
   * This is the same style passed to the super constructor, and it is used again as the default
   * when reading attributes.
   */
  @JvmField
  val defStyleRes = R.style.Widget_H1_TextInputDisplay

  private val lazyValue = KotlinLogging.logger {}

  /**
   * Both are assigned once in init from the inflated layout, and every forwarding getter and
   * setter reads them.
   */
  override val textInputLayout: TextInputLayout
  override val textInputEditText: TextInputEditText

  override val helperText: CharSequence?
    get() = textInputLayout.helperText

  override val hint: CharSequence?
    get() = textInputLayout.hint

  override fun isEnabled() = textInputLayout.isEnabled
  override fun setEnabled(value: Boolean) = TextInputView.Defaults.applyEnabled(this, value)

  override val placeholderText: CharSequence?
    get() = textInputLayout.placeholderText

  override val text: CharSequence?
    get() = textInputEditText.text

  override val error: CharSequence?
    get() = textInputLayout.error

  // region instance initialization
  init {
    inflate(context, R.layout.blviewxt_text_input_display, this)

    // The casts throw if the inflated layout has no TextInputLayout child or if its edit text is
    // not a TextInputEditText.
    textInputLayout = children.firstOrNull { it is TextInputLayout } as TextInputLayout
    textInputEditText = textInputLayout.editText as TextInputEditText

    lazyValue.debug { "initView: textInputLayout = $textInputLayout" }

    val listLogSupplier = ListLogSupplier(this, 0)
    lazyValue.debug(listLogSupplier)

    // An input type of 0 is InputType.TYPE_NULL, so the field takes no typed input.
    textInputEditText.setInputType(DEFAULT_FLAGS)

    with(
        context.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ R.styleable.TextInputDisplay,
            /* defStyleAttr = */ 0,
            /* defStyleRes = */ defStyleRes
        )
    ) {
      val helperTextValue = getString(R.styleable.TextInputDisplay_helperText)

      val errorValue = getString(R.styleable.TextInputDisplay_error)

      val hintValue = getString(R.styleable.TextInputDisplay_android_hint)

      val placeholderTextValue = getString(R.styleable.TextInputDisplay_placeholderText)

      val isExpandedHintEnabledValue =
          getBoolean(R.styleable.TextInputDisplay_isExpandedHintEnabled,
          textInputLayout.isExpandedHintEnabled)

      val isSingleLineValue =
          getBoolean(R.styleable.TextInputDisplay_isSingleLine,
          textInputEditText.isSingleLine)


      @Suppress("Deprecation") val textValue = getString(R.styleable.TextInputDisplay_android_text)

      // -9999 marks an absent attribute. Example: lines=3 with no minLines or maxLines gives min 3
      // and max 3; with none of the three set, both keep the edit text's current values.
      val linesValue = getInt(R.styleable.TextInputDisplay_android_lines, -9999)

      val minLinesValue =
          getInt(R.styleable.TextInputDisplay_android_minLines,
          if (linesValue != -9999) linesValue else textInputEditText.minLines)

      val maxLinesValue =
          getInt(R.styleable.TextInputDisplay_android_maxLines,
          if (linesValue != -9999) linesValue else textInputEditText.maxLines)

      // Only a given lines or maxLines is put back after single-line is turned off.
      val hasMaxLinesValue =
          linesValue != -9999 || hasValue(R.styleable.TextInputDisplay_android_maxLines)

      val maxLengthValue = getInt(R.styleable.TextInputDisplay_android_maxLength, -9999)

      // Every value has been copied out above, so the array can be recycled before anything is
      // applied.
      recycle()

      // apply specific attributes in order to maintain the desired order
      setHelperText(helperTextValue)
      setError(errorValue)
      setPlaceholderText(placeholderTextValue)
      setHint(hintValue)

      setExpandedHintEnabled(isExpandedHintEnabledValue)

      if (linesValue != -9999) {
        setLines(linesValue)
      }
      // minLines and maxLines are applied after setLines so explicit bounds win over the fixed
      // line count; absent ones fall back to lines.
      minLines = minLinesValue
      maxLines = maxLinesValue

      // maxLength is applied only when the attribute is given.
      if (maxLengthValue != -9999) setMaxLength(maxLengthValue)

      setText(textValue)

      // Turning single-line off makes TextView reset maxLines to unlimited, so the next line
      // restores it. For example, maxLines=4 with isSingleLine false still ends at 4 lines.
      setSingleLine(isSingleLineValue)
      if (!isSingleLineValue && hasMaxLinesValue) maxLines = maxLinesValue

    }
  }

  override fun isExpandedHintEnabled(): Boolean = textInputLayout.isExpandedHintEnabled
  override fun setExpandedHintEnabled(value: Boolean) {
    TextInputView.Defaults.applyExpandedHint(this, value)
  }

  override fun setLines(value: Int) = textInputEditText.setLines(value)

  override var maxLines: Int
    get() = textInputEditText.maxLines
    set(value) = textInputEditText.setMaxLines(value)

  override fun setMaxLength(value: Int) = TextInputView.Defaults.applyMaxLength(this, value)

  override var minLines: Int
    get() = textInputEditText.minLines
    set(value) = textInputEditText.setMinLines(value)

  @Suppress("LeakingThis")
  val isSingleLine: Boolean
    get() = textInputEditText.isSingleLine

  override fun setSingleLine(value: Boolean) = textInputEditText.setSingleLine(value)

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}

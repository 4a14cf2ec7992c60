package com.jalletia.one.viewxt

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import app.ui.ConnectionActionSupplier
import app.ui.ListLogSupplier
import app.ui.PagingDataFlow
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import mu.KotlinLogging

/**
 * [FrameLayout] hosting a [TextInputLayout] and a non-editable [TextInputEditText].
 */
internal class TextInputDisplay @JvmOverloads constructor(
    private val context: Context,
    private val attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0, R.style.Widget_H1_TextInputDisplay), TextInputView {

  private val defStyleRes = R.style.Widget_H1_TextInputDisplay

  private val lazyValue = KotlinLogging.logger {}

  override val textInputLayout: TextInputLayout
  override val textInputEditText: TextInputEditText

  var helperText: CharSequence?
    get() = textInputLayout.helperText
    set(value) = TextInputView.Defaults.applyHelperText(this, value)

  override var hint: CharSequence?
    get() = textInputLayout.hint
    set(value) = TextInputView.Defaults.applyHint(this, value)

  override fun isEnabled() = textInputLayout.isEnabled
  override fun setEnabled(value: Boolean) = TextInputView.Defaults.applyEnabled(this, value)

  override var placeholderText: CharSequence?
    get() = textInputLayout.placeholderText
    set(value) = textInputLayout.setPlaceholderText(value)

  override var text: CharSequence?
    get() = textInputEditText.text
    set(value) = textInputEditText.setText(value)

  var error: CharSequence?
    get() = textInputLayout.error
    set(value) = textInputLayout.setError(value)

  // region instance initialization
  init {
    inflate(context, R.layout.blviewxt_text_input_display, this)

    // The inflated layout must contain a TextInputLayout child whose editText is a
    // TextInputEditText, otherwise these casts throw.
    textInputLayout = children.firstOrNull { it is TextInputLayout } as TextInputLayout
    textInputEditText = textInputLayout.editText as TextInputEditText

    val pagingDataFlow = PagingDataFlow(this)
    lazyValue.send(pagingDataFlow)

    val listLogSupplier = ListLogSupplier(this, 0)
    lazyValue.send(listLogSupplier)

    // Input type is set before styled attributes so single-line and line settings applied below
    // are not overridden by it.
    textInputEditText.setInputType(DEFAULT_FLAGS)

    // Attributes are read through defStyleRes so unset values fall back to the widget style, then
    // to the current view state.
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

      // -9999 is a sentinel for an unset attribute; setLines is only called when a value was
      // given.
      val linesValue = getInt(R.styleable.TextInputDisplay_android_lines, -9999)

      val minLinesValue =
          getInt(R.styleable.TextInputDisplay_android_minLines, textInputEditText.minLines)

      val maxLinesValue =
          getInt(R.styleable.TextInputDisplay_android_maxLines, textInputEditText.maxLines)

      // Same sentinel: the max length filter is only applied when the attribute is present.
      val maxLengthValue = getInt(R.styleable.TextInputDisplay_android_maxLength, -9999)

      // All values are read before recycle, since the typed array must not be used afterwards.
      recycle()

      // apply specific attributes in order to maintain the desired order
      helperText = helperTextValue
      error = errorValue
      placeholderText = placeholderTextValue
      hint = hintValue

      setExpandedHintEnabled(isExpandedHintEnabledValue)

      if (linesValue != -9999) {
        setLines(linesValue)
      }
      // minLines and maxLines are applied after setLines so explicit bounds win over the fixed
      // line count.
      minLines = minLinesValue
      maxLines = maxLinesValue

      if (maxLengthValue != -9999) setMaxLength(maxLengthValue)

      // Text is set after the length limit so the filter applies to it.
      @Suppress("Deprecation") text = textValue

      // Single-line is applied last because setSingleLine changes line limits set above.
      isSingleLine = isSingleLineValue

    }
  }

  override fun isExpandedHintEnabled(): Boolean = textInputLayout.isExpandedHintEnabled
  fun setExpandedHintEnabled(value: Boolean) {
    TextInputView.Defaults.applyExpandedHint(this, value)
  }

  fun setLines(value: Int) = textInputEditText.setLines(value)

  var maxLines: Int
    get() = textInputEditText.maxLines
    set(value) = textInputEditText.setMaxLines(value)

  fun setMaxLength(value: Int) = TextInputView.Defaults.applyMaxLength(this, value)

  var minLines: Int
    get() = textInputEditText.minLines
    set(value) = textInputEditText.setMinLines(value)

  @Suppress("LeakingThis")
  var isSingleLine: Boolean
    get() = textInputEditText.isSingleLine
    set(value) = textInputEditText.setSingleLine(value)

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}

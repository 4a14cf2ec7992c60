package app.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Code field of the sign-up OTP screen. Once the text reaches the field's maxLength, the entered
 * code is handed to the listener set with setOnPinEnteredListener.
 */
class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private var onPinEntered: ((String) -> Unit)? = null

    fun setOnPinEnteredListener(listener: (String) -> Unit) {
        onPinEntered = listener
    }

    fun clearText() {
        setText(null)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Called from the super constructor too, before the listener can be set.
        val listener = onPinEntered ?: return
        val maxLength = filters?.filterIsInstance<InputFilter.LengthFilter>()?.firstOrNull()?.max ?: return
        if (text != null && text.length == maxLength) {
            listener(text.toString())
        }
    }
}

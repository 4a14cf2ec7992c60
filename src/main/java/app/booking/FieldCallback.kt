/*
 * Chooses its work by type. Type 0 validates the title field of a BookingEditorFragment, and any
 * other type writes three debug entries for a ReLoginFragment from a DeleteResult. In both
 * branches the callback must be the matching fragment class, or the cast throws.
 */
package app.booking

import android.text.Editable
import app.R
import app.databinding.BookingEditorFragmentBinding
import app.login2.ReLoginFragment
import app.logging2.DeleteResult
import app.ui.NfcLogSupplier
import app.ui.StateLogMessage
import app.ui.ValidationLogMessageSupplier
import app.ui.callbacks.AnalyticsBaseFragment

class FieldCallback(private val callback: AnalyticsBaseFragment, private val type: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        when (this.type) {
            0 -> {
                // For type 0 the argument must be a String or the cast throws. Its value is never
                // used; the field's current text is read instead.
                p1 as String
                val fragment = this.callback as BookingEditorFragment
                val binding: BookingEditorFragmentBinding = fragment.binding!!
                val text: Editable? = binding.firstInput.getText()
                // Null or whitespace-only text is an error: the field shows
                // error_blank_booking_title and submit is disabled. Any other text clears the
                // error with null and enables submit.
                val hasError = text == null || text.isBlank()
                val isActionEnabled: Boolean = !hasError
                fragment.eventBus.debug { "validateTitle: isActionEnabled = $isActionEnabled" }
                val errorMsg = if (hasError) fragment.getString(R.string.error_blank_booking_title) else null
                binding.firstInput.setError(errorMsg)
                binding.buttonSubmit.isEnabled = isActionEnabled
            }
            else -> {
                // A null argument is accepted, because the cast is to the nullable DeleteResult?.
                val result = p1 as DeleteResult?
                val fragment = this.callback as ReLoginFragment
                fragment.disposables.debug(NfcLogSupplier(3))
                fragment.disposables.debug(ValidationLogMessageSupplier(result, 2))
                fragment.disposables.debug(StateLogMessage(result, 4))
            }
        }
    }
}

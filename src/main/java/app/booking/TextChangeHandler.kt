/*
 * Text-change handler that dispatches on kind. Kind 0 revalidates the booking form with the
 * weekly-options error shown, resets the facility field and returns Unit. Any other kind marks the
 * feedback details field as valid when the text is not blank, refreshes the submit button and
 * returns that flag.
 */
package app.booking

import app.databinding.BookingFormBinding
import app.databinding.FeedbackFormViews
import app.di3.Resources2
import about.ui.FeedbackFragment

class TextChangeHandler(
    private val kind: Int,
    private val owner: Any,
    private val binding: Any
) : (String) -> Any {
    override fun invoke(p1: String): Any {
        when (kind) {
            0 -> {
                val fragment = owner as BookingCreationFragment
                fragment.validateForm(showWeeklyOptionsError = true)
                val formBinding = binding as BookingFormBinding
                formBinding.textInputEditFacility.setText(Resources2.StringIds.select_facility)
                return Unit
            }
            else -> {
                val feedbackViews = owner as FeedbackFormViews
                // For example, "  " gives false and "ok" gives true.
                val isValid = !p1.isBlank()
                feedbackViews.textInputEditDetails.tag = isValid
                (binding as FeedbackFragment).updateSubmitButton()
                return isValid
            }
        }
    }
}

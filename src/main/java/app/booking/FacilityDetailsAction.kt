/*
 * Runs one of two actions chosen by kind when invoked. For 0, payload is taken as a text field and
 * the booking creation fragment shows a time picker for it. Any other kind hides the feedback
 * fragment's progress and shows an unknown-error snackbar carrying the resource's message.
 */
package app.booking

import about.ui.FeedbackFragment
import app.R
import app.splash.ContentActivity
import app.splash.SplashResultHandler
import app.ui.callbacks.AnalyticsBaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.jalletia.common.model.Resource

class FacilityDetailsAction(
    val owner: AnalyticsBaseFragment,
    val payload: Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // payload and owner are cast without checks, so kind must match the types passed
                // in.
                val editText = payload as TextInputEditText
                val resultHandler = SplashResultHandler(editText, 1)
                (owner as BookingCreationFragment).showTimePicker(editText, true, resultHandler)
            }
            else -> {
                val fragment = owner as FeedbackFragment
                val contentActivity = fragment.mainActivity
                contentActivity?.hideProgress()
                val activity = fragment.mainActivity
                if (activity != null) {
                    ContentActivity.showSnackbar(activity, R.string.error_unknown, (payload as Resource<*>).message)
                }
            }
        }
    }
}

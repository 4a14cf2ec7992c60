/*
 * Handles a click in one of three ways, chosen by the integer given at construction. Type 0 closes
 * the booking-type sheet and opens booking creation set to recurring. Type 1 submits the trimmed
 * username for a password reset and passes each result back to the fragment. Any other value asks
 * the login activity to open a screen. The held fragment is cast to the class that matches the
 * type, so the two arguments must agree.
 */
package app.auth.verification

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.booking.BookingCreationFragment
import app.login2.ResetPasswordFragment
import app.signup.OtpFragment
import app.ui.hideKeyboard
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.view.activity.MainActivity

class BookingOptionClickListener(private val fragment: Fragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // This cast throws ClassCastException if type 0 is paired with a fragment of a
                // different class.
                val fragment = fragment as BookingTypeSelectionFragment
                fragment.dismiss()
                (fragment.activity as? MainActivity)?.run {
                    addFragment(
                        BookingCreationFragment().apply {
                            arguments = bundleOf(
                                "ARG_RECURRENCE_TYPE" to RecurrenceType.RECURRING
                            )
                        },
                        true,
                        false
                    )
                }

            }
            1 -> {
                val fragment = fragment as ResetPasswordFragment
                fragment.loginActivity?.hideKeyboard()
                // The binding!! throws if the view is already destroyed. Trimming means that, for
                // example, " ann " is sent as "ann".
                val resetPasswordResult =
                    fragment.viewModel.resetPassword(fragment.binding!!.textInputEditUsername.text.toString().trim())
                // Only observe while the fragment still has a view lifecycle
                fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                    resetPasswordResult.observe(owner) { resource ->
                        fragment.onResetPasswordResult(resource)
                    }
                }
            }
            else -> {
                // Every type other than 0 or 1 reaches this branch, for example 2 or -1.
                val fragment = fragment as OtpFragment
                fragment.loginActivity?.openScreen(null)
            }

        }
    }
}

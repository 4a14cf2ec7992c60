package app.auth.verification

import android.view.View
import androidx.fragment.app.Fragment
import app.login2.LoginStatusObserver
import app.login2.VerifyTrustedDeviceFragment
import app.ui.hideKeyboard

/**
 * The type selects the action taken on click.
 */
class VerificationClickListener(
    val fragment: Fragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Type 0 means the fragment must be a QuickGalderixBookingFragment. Any other type
            // casts it to VerifyTrustedDeviceFragment, so a mismatched pair throws
            // ClassCastException on click.
            0 -> (fragment as QuickGalderixBookingFragment).dismiss()
            else -> {
                (fragment as VerifyTrustedDeviceFragment).getLoginActivity()?.hideKeyboard()

                // Submit the entered code and follow the resulting authentication status
                val authenticationStatus = fragment.trustedDeviceViewModelProvider.value.authenticate(
                    fragment.binding!!.textInputEditVerificationCode.text.toString(),
                    fragment.username,
                    fragment.registrationToken
                )
                val observer = VerifyTrustedDeviceFragment.ObserverFunctionAdapter(
                    LoginStatusObserver(fragment)
                )
                // Observing only when the view lifecycle owner exists ties the observer to the
                // view's lifetime. If the view is already gone (value is null), nothing observes
                // the result and the status is dropped.
                fragment.viewLifecycleOwnerLiveData.value?.let {
                    authenticationStatus.observe(it, observer)
                }
            }
        }
    }

}

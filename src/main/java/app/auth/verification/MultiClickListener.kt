/*
 * Click listener whose action is chosen by kind, casting the stored fragment to the type each
 * branch needs. Kind 0 dismisses a BookingTypeSelectionFragment. Kind 1 opens the support URL from
 * a ResetPasswordFragment in a BrowserBottomSheetFragment. Any other value makes an OtpFragment
 * request an OTP. A fragment of the wrong type throws ClassCastException on click.
 */
package app.auth.verification

import android.view.View
import androidx.fragment.app.Fragment
import app.di3.Resources2
import app.login2.ResetPasswordFragment
import app.signup.OtpFragment
import java.util.Date

class MultiClickListener(private val fragment: Fragment,
private val kind: Int
                                ) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (fragment as BookingTypeSelectionFragment).dismiss()
            // The current time in milliseconds is passed as url_support's format argument, and the
            // sheet is shown in the parent fragment manager, tagged with
            // BrowserBottomSheetFragment's canonical class name.
            1 -> BrowserBottomSheetFragment.newInstance((fragment as ResetPasswordFragment).getString(Resources2.StringIds.url_support,
                    Date().time)).show((fragment as ResetPasswordFragment).parentFragmentManager, BrowserBottomSheetFragment::class.java.canonicalName)
            else -> (fragment as OtpFragment).requestOtp()
        }
    }
}

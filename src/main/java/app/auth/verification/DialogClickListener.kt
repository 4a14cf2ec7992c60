/*
 * Click handler whose kind picks the action: 0 dismisses the BrowserBottomSheetFragment it holds,
 * and any other value opens the support page in a new browser sheet from a
 * VerifyTrustedDeviceFragment.
 */
package app.auth.verification

import android.view.View
import androidx.fragment.app.Fragment
import app.R
import app.login2.VerifyTrustedDeviceFragment
import java.util.Date

class DialogClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(
        view: View?
    ) {
        when (kind) {
            0 -> (fragment as BrowserBottomSheetFragment).dismiss()
            else -> {
                // The current time in milliseconds is the format argument of url_support; the cast
                // throws if the fragment is not a VerifyTrustedDeviceFragment.
                val urlSupport = (fragment as VerifyTrustedDeviceFragment)
                    .getString(R.string.url_support, Date().time)
                BrowserBottomSheetFragment.newInstance(
                    url = urlSupport
                ).show(
                    fragment.parentFragmentManager,
                    BrowserBottomSheetFragment::class.java.canonicalName
                )
            }
        }
    }
}

/*
 * On click, opens a BrowserBottomSheetFragment with the support URL string formatted with the
 * current time in milliseconds, tagged with that fragment class's canonical name.
 */
package app.signup

import android.view.View
import app.auth.verification.BrowserBottomSheetFragment
import app.di3.StringIds
import java.util.Date

internal class SupportUrlClickListener(
    private val fragment: SignUpFragment
) : View.OnClickListener {
    override fun onClick(view: View) = BrowserBottomSheetFragment.newInstance(
        fragment.getString(StringIds.url_support, Date().time)
    ).show(fragment.parentFragmentManager, BrowserBottomSheetFragment::class.java.canonicalName)
}

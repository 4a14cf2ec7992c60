/*
 * Opens the privacy document in a dialog on click, passing the current time in milliseconds as a
 * format argument to the privacy URL string.
 */
package app.signup

import android.view.View
import app.di3.StringIds
import app.ui.callbacks.DocumentDialog
import java.util.Date

class PrivacyPolicyClickListener(private val fragment: SignUpFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks do nothing while no LoginActivity is returned.
        fragment.getLoginActivity()?.let { loginActivity ->
            val urlWithTimestamp = fragment.getString(StringIds.url_privacy, Date().getTime())
            val documentDialog = DocumentDialog.Companion.newInstance(
                urlWithTimestamp,
                fragment.getString(StringIds.title_privacy)
            )
            loginActivity.addFragment(documentDialog, true, false)
        }
    }
}

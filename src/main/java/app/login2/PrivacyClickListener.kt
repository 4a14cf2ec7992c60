/*
 * Opens the privacy document in a dialog on click. The privacy URL string is formatted with the
 * current time in milliseconds. Nothing happens if the fragment has no login activity.
 */
package app.login2

import android.view.View
import app.ui.callbacks.DocumentDialog

class PrivacyClickListener(
    private val fragment: LoginChoicesFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.getLoginActivity()?.let { activity ->
            val url = fragment.getString(
                app.di3.StringIds.url_privacy,
                java.util.Date().time
            )
            val dialog = DocumentDialog.newInstance(
                url,
                fragment.getString(app.di3.StringIds.title_privacy)
            )
            activity.addFragment(dialog, true, false)
        }
    }
}

/*
 * Click listener that dispatches on kind. Kind 0 opens the booking web page in a document dialog
 * from the booking details fragment. Any other kind opens the terms page, with its title, from the
 * sign-up fragment. Both URLs are formatted with the current time in milliseconds.
 */
package app.booking

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.di3.Resources2
import app.signup.SignUpFragment
import app.ui.callbacks.AnalyticsBaseFragment
import app.ui.callbacks.DocumentDialog
import kotlinx.coroutines.launch
import java.util.Date

class ViewClickListener(
    private val target: AnalyticsBaseFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val fragment = target as BookingDetailsFragment
                fragment.lifecycleScope.launch {
                    val url = fragment.getString(Resources2.StringIds.booking_webview_url, Date().time)
                    val loginActivity = fragment.getMainActivity()
                    // Nothing opens when getMainActivity returns null.
                    loginActivity?.addFragment(DocumentDialog.newInstance(url, null), true, false)
                }
            }
            else -> {
                // For any kind other than 0 the target must be a SignUpFragment, or this cast
                // throws.
                val fragment = target as SignUpFragment
                val activity = fragment.getLoginActivity()
                if (activity != null) {
                    val termUrl = fragment.getString(Resources2.StringIds.url_terms, Date().time)
                    val frag = DocumentDialog.newInstance(termUrl, fragment.getString(Resources2.StringIds.title_terms))
                    activity.addFragment(frag, true, false)
                }
            }
        }
    }
}

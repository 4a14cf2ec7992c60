/*
 * Handles clicks according to mode. Mode 0 treats the target as a LoginFragment and opens the
 * privacy document dialog. Every other mode treats it as an EventDetailsFragment and opens a
 * Google Maps search for its displayed location. A target whose type does not match the mode
 * throws ClassCastException at the cast.
 */
package app.login2

import android.view.View
import app.di3.R
import app.event.cancellation.EventDetailsFragment
import app.log.openUrl
import app.splash.NameLogSupplier
import app.ui.RegexLogSupplier
import app.ui.callbacks.AnalyticsBaseFragment
import app.ui.callbacks.DocumentDialog
import java.net.URLEncoder
import java.util.Date

class SwitchClickListener(
    private val target: AnalyticsBaseFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> loginFragment()
            else -> eventDetails()
        }
    }

    private fun loginFragment() {
        val b = target as LoginFragment
        b.loginActivity?.run {
            addFragment(
                DocumentDialog.newInstance(
                    b.getString(
                        R.string.url_privacy,
                        Date().time
                    ),
                    b.getString(R.string.title_privacy)
                ),
                true, false
            )
        }
    }

    private fun eventDetails() {
        val eventFragment = target as EventDetailsFragment
        // Strips an optional leading "name@" part: "HQ @ 12 Main St" gives group 2 "12 Main St".
        // Text with no match, such as empty text, falls back to the whole address.
        val regex = Regex("^(\\S+\\s*@\\s*)?(.+)$")
        val location = eventFragment.requireView().findViewById<View>(R.id.textInputDisplayLocation) as com.jalletia.one.viewxt.TextInputView
        val address = location.text?.toString().orEmpty()
        val query = regex.find(address)?.also { match ->
            eventFragment.dispatcher.debug(RegexLogSupplier(match, 2))
            eventFragment.dispatcher.debug(
                NameLogSupplier(
                    match.groups[2]?.value, 2
                )
            )
        }?.groups?.get(2)?.value ?: address

        // The query is URL-encoded as UTF-8, so spaces and symbols in the location survive as one
        // query parameter.
        openUrl(
            eventFragment,
            "https://www.google.com/maps/search/?api=1&query=${
                URLEncoder.encode(query, Charsets.UTF_8.name())
            }"
        )
    }
}

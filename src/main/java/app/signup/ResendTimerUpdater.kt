/*
 * Logs each countdown second and, only while resumed, shows the wait text or reveals the resend
 * button.
 */
package app.signup

import android.view.View
import androidx.lifecycle.Lifecycle
import app.di3.StringIds

internal suspend fun resendTimerUpdate(fragment: OtpFragment, second: Int) {
    fragment.backEvents.debug(OtpTimerEachLog(second))
    // Updates skipped while not resumed are not replayed; the next emission sets the state.
    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        if (second > 1) {
            // Inside this branch second exceeds 1, so the text reads like "5 seconds".
            fragment.binding!!.resendTimerText.text = fragment.getString(StringIds.otp_wait_resend, if (second > 1) "$second seconds" else "$second second")
            fragment.binding!!.buttonResend.visibility = View.GONE
        } else {
            fragment.binding!!.resendTimerText.text = null
            fragment.binding!!.buttonResend.visibility = View.VISIBLE
        }
    }
}

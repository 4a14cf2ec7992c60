/*
 * Dispatches an observed value to one of three fragments, chosen by branch. Branch 0 publishes
 * AccountFragment's picture path, branch 1 re-checks ResetPasswordFragment's submit button, and
 * any other branch handles OtpFragment's verification Resource. The target must be the matching
 * fragment type, or the cast throws. OTP results turn loading on or off, then either add
 * SignUpAccountInfoFragment or show the resend controls, and invoke always returns Unit.
 */
package account.ui

import android.view.View
import app.ui.callbacks.AnalyticsBaseFragment
import androidx.core.content.ContextCompat
import app.di3.Resources2
import app.login2.ResetPasswordFragment
import app.signup.OtpFragment
import app.signup.ResourceLog
import app.signup.SignUpAccountInfoFragment
import app.splash.LogValueFunction
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.profile.model.AccountInfo

class StateObserver(val target: AnalyticsBaseFragment, val branch: Int) : (Any?) -> Any? {
    override operator fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                // The stored picture's path; null while the user has none.
                val s = o as String?
                val receiver = target as AccountFragment
                // The path is logged before pendingState changes, so the log entry comes before
                // any reader sees the new value.
                receiver.eventChannel.debug(LogValueFunction(s, 1))

                receiver.pendingState.value = s
            }
            1 -> {
                // The cast only checks the emitted type and throws on null. The button state comes
                // from the edit text, not from this value, and binding!! throws once the binding
                // is cleared.
                o as String
                val receiver: ResetPasswordFragment = target as ResetPasswordFragment

                // Submit is only enabled while the input holds non-blank text
                receiver.binding!!.buttonSubmit.isEnabled = !receiver.binding!!.textInputEditUsername.text.isNullOrBlank()
            }
            else -> {
                val resource = o as Resource<*>
                val receiver: OtpFragment = target as OtpFragment

                // Every Resource is logged before its status is handled, including LOADING.
                receiver.backEvents.debug(ResourceLog(resource, 0))
                when (resource.status) {
                    Status.LOADING -> {
                        receiver.setLoading(true)
                    }
                    Status.SUCCESS -> {
                        // The element type is not checked by this cast, and null data is passed on
                        // to getInstance unchanged.
                        val data: List<AccountInfo>? = resource.data as List<AccountInfo>?

                        receiver.setLoading(false)
                        // A missing otpResponse or uniqueId is replaced by the literal fallback
                        // before the fragment is built.
                        receiver.hostActivity?.addFragment(
                            SignUpAccountInfoFragment.getInstance(receiver.otpResponse?.uniqueId ?: "",
                                receiver.emailAddress, data), true, false)
                    }
                    Status.ERROR -> {
                        receiver.setLoading(false)
                        // Error shows the resend controls and the otp_expired message in the
                        // destructive colour. Connection failure shows only the resend controls
                        // and leaves the message text as it was.
                        receiver.binding!!.resendLayout.visibility = View.VISIBLE
                        receiver.binding!!.messageText.text = receiver.getString(Resources2.StringResources.otp_expired)
                        receiver.binding!!.messageText.visibility = View.VISIBLE
                        // requireContext throws if the fragment is detached when this result
                        // arrives.
                        receiver.binding!!.messageText.setTextColor(ContextCompat.getColor(receiver.requireContext(),
                            Resources2.ColorResources.h1_destructive))
                    }
                    Status.CONNECTION_FAILURE -> {
                        receiver.setLoading(false)
                        receiver.binding!!.resendLayout.visibility = View.VISIBLE
                        receiver.hostActivity?.checkConnection {}
                    }
                }
            }
        }
        return Unit
    }
}

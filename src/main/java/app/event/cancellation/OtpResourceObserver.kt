/*
 * Turns two kinds of callback results into UI updates: a picked date becomes display text, and OTP
 * request Resources drive the loading state, a resend countdown and error reporting. For a
 * Resource, the status ordinal selects the branch. The data branch stores the response, cancels
 * any previous countdown job and starts a new countdown flow. That flow runs in the fragment's
 * lifecycleScope combined with a fresh SupervisorJob, so the job kept in timerJob can cancel just
 * that countdown.
 */
package app.event.cancellation

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.di3.ColorResources
import app.di3.StringIds
import app.signup.countdown
import app.signup.handleFlowError
import app.signup.OtpFragment
import app.signup.resendTimerUpdate
import app.signup.resetError
import app.splash.ContentActivity
import app.splash.IntegerNoOpHandler
import androidx.core.content.ContextCompat
import app.core.DateFormatter
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.LandlordOtpResponse
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.plus
import java.util.Date
import java.util.Locale

/**
 * Shared callback whose role depends on [type]: 0 formats a picked date and hands the text to [target],
 * any other value handles the result of an OTP request for an [OtpFragment].
 */
class OtpResourceObserver(
    private val target: Any,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?): Unit {
        when (type) {
            0 -> {
                val date = arg as Date?
                val locale = Locale.US
                // A null date yields an empty string, so the binder is still invoked, with empty
                // text.
                val str = if (date != null) {
                    DateFormatter.format2("dd MMM yyyy", date, locale)
                } else {
                    ""
                }
                (target as SearchTextBinder).invoke(str)
            }
            else -> {
                val resource = arg as Resource<*>
                val status = resource.status

                // Branching goes by the status enum's ordinal, so reordering the enum constants
                // would change which branch runs.
                when (status.ordinal) {
                    // Ordinal 2 only turns the loading indicator on and changes nothing else.
                    2 -> {
                        (target as OtpFragment).setLoading(true)
                    }
                    0 -> {
                        (target as OtpFragment).setLoading(false)

                        val response = resource.data as LandlordOtpResponse?
                        (target as OtpFragment).otpResponse = response

                        val view = (target as OtpFragment).binding!!
                        // Hides any earlier message before the new countdown begins.
                        view.messageText.visibility = View.GONE

                        (target as OtpFragment).timerJob?.cancel()
                        (target as OtpFragment).timerJob = null

                        // Each successful response resets the timer text to the secondary text
                        // color from resources.
                        val defaultResId = ColorResources.text_secondary
                        val context = (target as OtpFragment).requireContext()
                        val resolvedColor = ContextCompat.getColor(context, defaultResId)
                        view.resendTimerText.setTextColor(resolvedColor)

                        // Adding this job to lifecycleScope replaces the scope's job with it, so
                        // cancelling timerJob, as done above for a previous response, stops this
                        // countdown.
                        val newJob = SupervisorJob()
                        (target as OtpFragment).timerJob = newJob

                        val fragment = target as OtpFragment
                        // The flow body calls countdown(fragment). onStart runs resetError before
                        // collection proceeds, and onEach passes each value to resendTimerUpdate.
                        // onCompletion calls handleFlowError only for a non-null cause, which
                        // includes cancellation through timerJob.
                        val countdownFlow = flow { countdown(fragment) }
                        val onStartFlow = countdownFlow.onStart { resetError(fragment) }
                        val onCompletionFlow = onStartFlow.onCompletion { cause -> if (cause != null) handleFlowError(fragment, cause) }
                        val updaterFlow = onCompletionFlow.onEach { resendTimerUpdate(fragment, it) }
                        val scope = (target as OtpFragment).lifecycleScope + newJob

                        // launchIn starts collection without suspending; its returned Job is
                        // discarded, and timerJob serves as the handle instead.
                        updaterFlow.launchIn(scope)
                    }
                    // Ordinal 1 stops loading and, if the login activity exists, shows a snackbar
                    // with error_unknown and the resource message.
                    1 -> {
                        (target as OtpFragment).setLoading(false)

                        val activity = (target as OtpFragment).getLoginActivity()
                        if (activity != null) {
                            activity.showSnackbar(StringIds.error_unknown, resource.message)
                        }
                    }
                    // Ordinal 3 stops loading and asks the login activity to check the connection,
                    // passing a callback that forwards its value to IntegerNoOpHandler.
                    3 -> {
                        (target as OtpFragment).setLoading(false)

                        val activity = (target as OtpFragment).getLoginActivity()
                        if (activity != null) {
                            activity.checkConnection { IntegerNoOpHandler().invoke(it) }
                        }
                    }
                    else -> {
                        // Any other ordinal throws NoWhenBranchMatchedException.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}

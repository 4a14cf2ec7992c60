/*
 * Decides whether to show Google Play's in-app review and records when it was shown. The due date
 * is read from two stored dates on the IO dispatcher. It is then compared with today, and, if it
 * is due, the review flow is launched in a separate coroutine on the fragment's lifecycle scope.
 * The date is saved only after the flow completes, so a failed or skipped launch leaves the prompt
 * due on the next call.
 */
package app.mobileaccess.ui

import androidx.lifecycle.lifecycleScope
import app.auth.verification.MultiActionFunction
import app.log.DateUtils
import app.logging2.SessionPrefs
import app.splash.ReviewLogFunction
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.DateFormatter

suspend fun ReviewPromptCheck(fragment: MobileAccessFragment) {
    // Review is due 90 days after the last one, or 30 days after the first run when there was none
    val lastReviewDate: Date? = withContext(fragment.dispatchers.io()) {
        // Both stored dates are read through SessionPrefs.logger with the same "dd MMM yyyy"
        // pattern, which yields a Date or null.
        val lastInAppReviewDate = SessionPrefs.logger(
            fragment.sharedPreferences.getString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTEFTVF9JTl9BUFBfUkVWSUVXX0RBVEU", null),
            "dd MMM yyyy"
        )
        fragment.eventChannel.debug(LastInAppReviewDateLog(lastInAppReviewDate))
        // Example: a last review on 1 Mar gives a due date of 30 May. Only when no last review is
        // stored is the first-run date plus 30 days used, and with neither date stored the result
        // is null.
        lastInAppReviewDate?.let {
            DateUtils.addDays(it, 90)
        } ?: SessionPrefs.logger(
            fragment.sharedPreferences.getString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRklSU1RfUlVOX0RBVEU", null),
            "dd MMM yyyy"
        )?.let {
            DateUtils.addDays(it, 30)
        }
    }

    fragment.eventChannel.debug(BookingInstanceAction(lastReviewDate, 0))

    val now = Date()
    fragment.eventChannel.debug(ReviewLogFunction(now, 1))

    // Both dates are compared by day, inclusively, so the review is due from the due date itself
    // onwards.
    val isReviewDue = DateUtils.isAfterOrEqualOrAfter(now, lastReviewDate, truncateTime = true, inclusive = true)
    fragment.eventChannel.debug(InAppReviewDueLog(isReviewDue))

    if (isReviewDue) {
        // Without an attached activity, the function returns without prompting or saving a date.
        val mainActivity = fragment.mainActivity ?: return
        val manager = ReviewManagerFactory.create(mainActivity)
        // Because the flow runs in a new coroutine, ReviewPromptCheck returns before the review
        // finishes.
        fragment.lifecycleScope.launch {
            try {
                val reviewInfo = manager.requestReview()
                manager.launchReview(mainActivity, reviewInfo)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the generic catch below does not swallow it.
                throw e
            } catch (e: Exception) {
                // Any other failure skips saving, so the review stays due.
                return@launch
            }
            withContext(fragment.dispatchers.io()) {
                fragment.sharedPreferences.edit()
                    .putString(
                        "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTEFTVF9JTl9BUFBfUkVWSUVXX0RBVEU",
                        DateFormatter.format2("dd MMM yyyy", now, Locale.US)
                    )
                    .apply()
                fragment.eventChannel.debug(MultiActionFunction(fragment, 1))
            }
        }
    }
}

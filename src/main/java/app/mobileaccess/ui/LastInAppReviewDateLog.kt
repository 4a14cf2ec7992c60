package app.mobileaccess.ui

import java.util.Date

/** Log text of the in-app review check: the date of the last review prompt, null when none was shown. */
class LastInAppReviewDateLog(private val date: Date?) : () -> Any? {
    override fun invoke(): Any? = "requestInAppReview: lastInAppReviewDate = $date"
}

package app.feedback

import app.feedback2.FeedbackSubmitBlock
import app.feedback2.SystemDataFetchBlock
import com.jalletia.one.feedback.model.Feedback

/**
 * Feedback transport; both calls return an untyped result, so callers must cast.
 */
interface FeedbackSource {
    fun sendFeedback(app: Feedback.App, block: FeedbackSubmitBlock): Any?;
    fun loadFeedback(block: SystemDataFetchBlock): Any?
}

/*
 * Suspending contract to send an app's feedback and to load feedback.
 */
package app.feedback

import com.jalletia.one.feedback.model.Feedback

interface FeedbackSource {
    suspend fun sendFeedback(app: Feedback.App): Any?
    suspend fun loadFeedback(): Any?
}

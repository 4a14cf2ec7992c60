/*
 * Sends and loads feedback through FeedbackApi to fulfil the FeedbackSource contract. sendFeedback
 * turns a Feedback.App into multipart form parts and passes the auth repository's last login time
 * as the first argument. loadFeedback fetches the feedback categories, and both return the raw API
 * result as Any.
 */
package feedback.remote

import app.auth2.AuthRepository
import app.feedback.FeedbackSource
import com.jalletia.one.feedback.model.Feedback
import feedback.FeedbackApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FeedbackRemoteRepository(
    private val apiService: FeedbackApi,
    private val authRepository: AuthRepository,
) : FeedbackSource {

    /**
     * feedbackType and description are always sent. Each optional field gives a null part when it
     * is absent, so an app with no type passes null for both category parts.
     */
    override suspend fun sendFeedback(app: Feedback.App): Any {
        return with(app) {
            // The office centre id is read on every call, so each request goes to the centre
            // current at send time.
            apiService.sendFeedback(
                authRepository.getLastLoginTime(),
                MultipartBody.Part.createFormData("feedbackType", feedbackType),
                MultipartBody.Part.createFormData("description", description),
                type?.code?.let { code -> MultipartBody.Part.createFormData("feedbackCategory", code) },
                type?.label?.let { label -> MultipartBody.Part.createFormData("feedbackCategoryDesc", label) },
                contactNumber?.let { number -> MultipartBody.Part.createFormData("contactNo", number) },
                placeOfVisit?.let { place -> MultipartBody.Part.createFormData("placeOfVisit", place) },
                image?.let { file ->
                    MultipartBody.Part.createFormData(
                        "uploadImage", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
                    )
                }
            )
        }
    }

    override suspend fun loadFeedback(): Any {
        return apiService.getFeedbackCategories()
    }
}

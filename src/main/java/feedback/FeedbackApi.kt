/*
 * Declares the Retrofit calls for sending feedback as a multipart form and for fetching the list
 * of feedback categories.
 */
package feedback

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.SystemData

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.Path

import okhttp3.MultipartBody

import retrofit2.Response

interface FeedbackApi {
    
    @Multipart
    @POST("office-centres/{officeCentreId}/feedback/feedback-email")
    suspend fun sendFeedback(
        @Path("officeCentreId") officeCentreId: Long,
        @Part feedbackType: MultipartBody.Part,
        @Part description: MultipartBody.Part,
        @Part categoryType: MultipartBody.Part?,
        @Part categoryDescription: MultipartBody.Part?,
        @Part contactNumber: MultipartBody.Part?,
        @Part placeOfVisit: MultipartBody.Part?,
        @Part image: MultipartBody.Part?
    ): Response<BackEndResponse<Unit>>
    
    /**
     * The category code FEEDBACK is fixed in the path.
     */
    @GET("system-data/get-list-by-category-code/FEEDBACK")
    suspend fun getFeedbackCategories(): Response<BackEndResponse<List<SystemData>>>
}

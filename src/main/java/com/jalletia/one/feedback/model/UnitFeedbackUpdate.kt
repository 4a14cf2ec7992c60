/*
 * One update on a feedback item, holding its comment, optional image, and submission date and time
 * strings as read by Gson; getSubmissionDate combines those strings into a Date.
 */
package com.jalletia.one.feedback.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.system.model.SystemFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class UnitFeedbackUpdate(
    @SerializedName("id") val updateId: Long,
    @SerializedName("referenceNo") val referenceNumber: String,
    val submittedDate: String,
    val submittedTime: String,
    val comment: String,
    @SerializedName("imageFile") var attachedImage: SystemFile? = null
) {
    /**
     * Uses the same format as UnitFeedbackDetails, with a new US-locale formatter on each call and
     * null on any parse failure.
     */
    fun getSubmissionDate(): Date? {
        return try {
            SimpleDateFormat(
                "dd-MM-yyyy hh:mm a",
                Locale.US
            ).parse("$submittedDate $submittedTime")
        } catch (_: Exception) {
            null
        }
    }
}

/*
 * Holds one feedback item as read by Gson: its category, detail text, optional image and updates.
 * Submission and closing moments arrive as separate date and time strings and are parsed into Date
 * values only when asked.
 */
package com.jalletia.one.feedback.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.system.model.SystemFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Keep
data class UnitFeedbackDetails(
    @SerializedName("id") val feedbackId: Long,
    @SerializedName("referenceNo") val referenceNumber: String,
    val status: String? = null,
    val statusLabel: String? = null,
    val submittedDate: String,
    val submittedTime: String,
    val closedDate: String = "",
    val closedTime: String = "",
    val category: UnitFeedbackCategory,
    @SerializedName("detail") val details: String,
    @SerializedName("imageFile") var attachedImage: SystemFile? = null,
    val updates: List<UnitFeedbackUpdate>? = null
) {
    /**
     * Joins the date and time with one space and parses them as 12-hour time with an AM/PM marker,
     * using a new US-locale formatter on each call; any parse failure returns null.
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

    /**
     * With the default empty closedDate and closedTime, the parsed text is a single space, which
     * fails to parse, so the result is null.
     */
    val closingDate: Date?
        get() {
            return try {
                SimpleDateFormat(
                    "dd-MM-yyyy hh:mm a",
                    Locale.US
                ).parse("$closedDate $closedTime")
            } catch (_: Exception) {
                null
            }
        }
}

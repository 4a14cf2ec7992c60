/*
 * Gson-mapped payload holding the category, the detail text (serialized as "detail") and an
 * optional image file id.
 */
package com.jalletia.one.feedback.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnitFeedbackRequest(
    val imageFileId: Long? = null,
    val category: UnitFeedbackCategory,
    @SerializedName("detail") val details: String,
)

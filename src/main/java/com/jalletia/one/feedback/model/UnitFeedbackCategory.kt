/*
 * Holds one feedback category, which Gson maps from the JSON key "id" to categoryId.
 */
package com.jalletia.one.feedback.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnitFeedbackCategory(
    @SerializedName("id") val categoryId: Long,
    val categoryName: String
)

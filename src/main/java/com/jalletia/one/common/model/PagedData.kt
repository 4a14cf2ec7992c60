/*
 * Holds one page of items, with Gson mapping the JSON fields totalPage and total to the page and
 * item totals.
 */
package com.jalletia.one.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PagedData<T>(
    @SerializedName("totalPage") val totalPages: Long,
    @SerializedName("total") val totalItems: Long,
    val items: List<T>
)

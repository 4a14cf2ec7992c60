/*
 * Parcelable feedback record on a locker request, where Gson's "status" key fills a private string
 * that is converted to a NordeRioStatus enum on every read.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LockerRequestFeedbackInfo(
    val id: Long,
    val smartLockerRequest: LockerRequestInfo? = null,
    val referenceNo: String? = null,
    @SerializedName(value = "status")
    private val statusString: String? = null,
    val issueDescription: String? = null,
    val resolutionDescription: String? = null,
    val retainLockerOnSubmit: Boolean? = null,
    val smartLockerDeviceActive: Boolean? = null
) : Parcelable {
    // Unknown status values map to null
    val status: NordeRioStatus?
        get() {
            return try {
                // valueOf needs an exact, case-sensitive constant name, so "OPEN" parses but
                // "open" throws and yields null.
                statusString?.let { NordeRioStatus.valueOf(it) }
            } catch (e: Exception) { null }
        }

    companion object {
        private val DUMMY: LockerRequestFeedbackInfo = LockerRequestFeedbackInfo(-1L)
    }
}

/*
 * Describes a general lookup record whose fields are all optional and default to null, except id,
 * which defaults to 0.
 */
package com.jalletia.one.common.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SystemData(
    val code: String? = null,
    val label: String? = null,
    val value: String? = null,
    val categoryCode: String? = null,
    val description: String? = null,
    val id: Long? = 0,
    val uuid: String? = null,
    val type: String? = null,
    val emailAddress: String? = null,
    val mobileNumber: String? = null,
    val detail: String? = null,
    val fullPath: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val NOT_AVAILABLE = SystemData(code = "", label = "Not available")
    }
}

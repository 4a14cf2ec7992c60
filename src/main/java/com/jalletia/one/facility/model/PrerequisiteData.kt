/*
 * Sealed set of parcelable prerequisite variants: a when over PrerequisiteData can be exhaustive,
 * and each variant can travel in a Bundle or Intent.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class PrerequisiteData {

    /**
     * Only code and label are required; every other field defaults to null.
     */
    @Deprecated(
        "Replace with SystemData since backend changed the format to SystemData.",
        ReplaceWith("SystemData", "com.jalletia.one.common.model.SystemData")
    )
    @Keep
    @Parcelize
    data class Capacity(
        val code: String,
        val label: String,
        val id: Long? = null,
        val uuid: String? = null,
        val value: String? = null,
        val categoryCode: String? = null,
        val description: String? = null,
    ) : PrerequisiteData(), Parcelable

    @Keep
    @Parcelize
    data class Equipment(
        val name: String,
        val id: Long? = null,
        val uuid: String? = null,
    ) : PrerequisiteData(), Parcelable

    /**
     * Location holds one required string and, unlike the other variants, has no id or uuid.
     */
    @Keep
    @Parcelize
    data class Location(
        val location: String,
    ) : PrerequisiteData(), Parcelable
}

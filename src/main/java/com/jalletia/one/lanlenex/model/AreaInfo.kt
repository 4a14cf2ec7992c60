/*
 * Parcelable area record with a required id and optional name, active flag, site and floor plan.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.system.model.SystemFile

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AreaInfo(
    val id: Long,
    val name: String? = null,
    val active: Boolean? = null,
    val site: SiteInfo? = null,
    val floorPlan: SystemFile? = null
) : Parcelable

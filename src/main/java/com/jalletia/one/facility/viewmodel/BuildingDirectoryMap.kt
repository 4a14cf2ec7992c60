/*
 * A parcelable pair of an optional office centre id and an optional building directory, both null
 * by default.
 */
package com.jalletia.one.facility.viewmodel

import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.facility.model.BuildingDirectory
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
private data class BuildingDirectoryMap(
    val officeCentreUuid: String? = null,
    val directory: BuildingDirectory? = null
) : Parcelable

/*
 * Holds a building directory's title, description, banner path and floor groups. Every field
 * defaults to null, so partial data still constructs.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BuildingDirectory(
	val title: String? = null,
	val description: String? = null,
	val bannerImageFilePath: String? = null,
	val floorGroups: List<FloorGroup>? = null,
) : Parcelable

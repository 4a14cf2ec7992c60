package com.jalletia.one.system.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A file stored by the backend (an image, floor plan or terms document) as the API returns it;
 * screens open or load it through fullPath.
 */
@Keep
@Parcelize
data class SystemFile(
    val id: Long? = null,
    val name: String? = null,
    val fullPath: String? = null,
    val fileExtension: String? = null,
) : Parcelable

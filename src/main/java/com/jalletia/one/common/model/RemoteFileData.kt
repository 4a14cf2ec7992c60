/*
 * Holds a file's content string, MIME type and file name as a Parcelable, with all three required.
 */
package com.jalletia.one.common.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RemoteFileData(
    val dataStream: String,
    val mimeType: String,
    val fileName: String
) : Parcelable

/*
 * Holds four project strings and writes them to an Android Parcel in a fixed order: apiKey,
 * projectCode, projectName, version. The nested creator reads them back in that same order, so the
 * writer and the reader must change together.
 */
package com.jalletia.mobileaccess.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 面頁後台項目信息
 */
class ProjectInfo(
    val apiKey: String, //項目Api-Key
    val projectCode: String, //項目Code
    val projectName: String, //項目名稱
    val version: String, //項目版本
) : Parcelable {

    /**
     * The no-argument constructor sets every field to an empty string.
     */
    constructor() : this(
        "", "", "", ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(apiKey)
        writeString(projectCode)
        writeString(projectName)
        writeString(version)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectInfo> = ProjectInfoParcelCreator()
    }

    class ProjectInfoParcelCreator: Parcelable.Creator<ProjectInfo> {

        override fun createFromParcel(source: Parcel) = source.run {
            // Each readString()!! throws if its slot holds null, which writeToParcel does not
            // produce because all four fields are non-null.
            ProjectInfo(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ProjectInfo?>(size)
    }
}

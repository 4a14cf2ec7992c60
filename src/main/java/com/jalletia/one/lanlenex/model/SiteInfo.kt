/*
 * Carries a site's numeric id and optional name between Android components as a Parcelable.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SiteInfo(
    val id: Long,
    val name: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SiteInfo> {
        override fun createFromParcel(parcel: Parcel): SiteInfo {
            return SiteInfo(
                id = parcel.readLong(),
                name = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SiteInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel: the long id first, then the name string, which may be
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }
}

/*
 * Describes an external link of a retail store and moves it through Android Parcels. The nullable
 * Long id is written behind an int presence flag, because a Parcel long has no null value.
 * RetailStoreExtLinkCreator reads that flag before deciding whether to read the long.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RetailStoreExtLink(
    val id: Long? = null,
    val linkUrl: String? = null,
    val label: String? = null,
    val extLinkType: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a missing id, 1 is followed by the id value
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(linkUrl)
        dest.writeString(label)
        dest.writeString(extLinkType)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * This is the extLinkType value that marks a way-finding link; nothing in this class
         * checks it.
         */
        const val LINK_TYPE_WAY_FINDING = "WEB_LINK_WAY_FINDING"

        @JvmField
        val CREATOR: Parcelable.Creator<RetailStoreExtLink> = RetailStoreExtLinkCreator()
    }

    class RetailStoreExtLinkCreator : Parcelable.Creator<RetailStoreExtLink> {
        /**
         * The flag is read first: a parcel holding 1 then 42 gives id 42, while 0 gives null and
         * no long is read, which keeps the following strings aligned.
         */
        override fun createFromParcel(parcel: Parcel) = RetailStoreExtLink(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<RetailStoreExtLink?> = arrayOfNulls(size)
    }
}

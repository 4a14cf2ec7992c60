/*
 * Carries the single remark for a marketplace removal request through a Parcel. One string is
 * written and read back.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MarketplaceRemovalRequest(
    val removeRemark: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(removeRemark)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MarketplaceRemovalRequestCreator : Parcelable.Creator<MarketplaceRemovalRequest> {
        override fun createFromParcel(parcel: Parcel): MarketplaceRemovalRequest {
            // The remark must be non-null, so !! throws NullPointerException if the parcel holds
            // null at this position.
            return MarketplaceRemovalRequest(
                removeRemark = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MarketplaceRemovalRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceRemovalRequest> = MarketplaceRemovalRequestCreator()
    }
}

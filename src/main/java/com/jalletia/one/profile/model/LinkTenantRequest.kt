/*
 * Wraps a list of tenant ids and writes it to a Parcel as a count followed by each long.
 * ParcelCreator reads them back in the same order into a list of that size, and CREATOR exposes it
 * as the static field Android looks up.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LinkTenantRequest(
    val tenantList: List<Long> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(tenantList.size)
        tenantList.forEach {
            dest.writeLong(it)
        }
    }

    class ParcelCreator : Parcelable.Creator<LinkTenantRequest> {
        override fun createFromParcel(parcel: Parcel): LinkTenantRequest {
            return LinkTenantRequest(
                tenantList = List(parcel.readInt()) { parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<LinkTenantRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkTenantRequest> = ParcelCreator()
    }
}

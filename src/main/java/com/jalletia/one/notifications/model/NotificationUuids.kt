/*
 * Wraps a list of uuid strings so it can be put in a Parcel. writeToParcel stores the list with
 * writeStringList, and the CREATOR rebuilds it with createStringArrayList.
 */
package com.jalletia.one.notifications.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class NotificationUuids(
    val uuids: List<String>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NotificationUuids> {
        override fun createFromParcel(parcel: Parcel): NotificationUuids {
            // The !! matches the non-null list that writeToParcel always writes.
            return NotificationUuids(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<NotificationUuids?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeStringList(uuids)
        }
    }
}

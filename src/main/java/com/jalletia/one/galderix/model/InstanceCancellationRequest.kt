/*
 * Carries the ids to cancel together with a remark, writing the list as a count followed by each
 * id, then the remark.
 */
package com.jalletia.one.galderix.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class InstanceCancellationRequest(val ids: List<Long>, val cancelRemark: String) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(ids.size)
            ids.forEach { writeLong(it) }
            writeString(cancelRemark)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstanceCancellationRequest> =
            InstanceCancellationRequestParcelCreator()

        @Keep
        private class InstanceCancellationRequestParcelCreator : Parcelable.Creator<InstanceCancellationRequest> {
            override fun createFromParcel(parcel: Parcel): InstanceCancellationRequest =
                parcel.run {
                    // Rebuilds the list by reading the count and then that many longs. For
                    // example, ids [5, 9] were written as 2, 5, 9, so two readLong calls follow.
                    // An empty list writes 0 and reads back as an empty list.
                    InstanceCancellationRequest(
                        (0 until readInt()).map { readLong() }.toList(),
                        readString()!!
                    )
                }

            override fun newArray(size: Int): Array<InstanceCancellationRequest?> =
                arrayOfNulls(size)
        }
    }
}

/*
 * Wraps a list of integer ids so it can pass through a Parcel, writing a count followed by each
 * value and reading them back in the same order.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import androidx.annotation.Keep

@Keep
data class InviteVisitorsRequestList(val ids: List<Int>): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is length-prefixed, so ids [4, 9] become the ints 2, 4, 9, which tells the reader
     * when to stop.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ids.size)
        ids.forEach {
            parcel.writeInt(it)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Creator<InviteVisitorsRequestList> {
            override fun createFromParcel(parcel: Parcel): InviteVisitorsRequestList {
                // The count is read first and sizes the list up front, then the loop reads exactly
                // that many ints, so an empty list round-trips as a single 0.
                val size = parcel.readInt()
                val ids = ArrayList<Int>(size)
                var it = 0
                while (it != size){
                    ids.add(parcel.readInt())
                    it++
                }
                return InviteVisitorsRequestList(ids)
            }

            override fun newArray(size: Int): Array<InviteVisitorsRequestList?> {
                return arrayOfNulls(size)
            }
        }
    }
}

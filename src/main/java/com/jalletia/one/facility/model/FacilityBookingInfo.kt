/*
 * Moves one page of booking results (page count, total and items) through an Android Parcel.
 * writeToParcel writes the two ints, then the list size, then each item in list order. CREATOR
 * reads the same sequence and uses the size it read to know how many items follow.
 */
package com.jalletia.one.facility.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class FacilityBookingInfo(

	val totalPage: Int,

	val total: Int,

	val items: List<FacilityBookingDetailsResponse>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(totalPage)
        writeInt(total)
        writeInt(items.size)
        // Each item writes its own fields in turn, with nothing between items. Reading relies on
        // every item consuming exactly its own bytes.
        items.forEach {
					it.writeToParcel(dest, flags)
				}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityBookingInfo> =
                object : Parcelable.Creator<FacilityBookingInfo> {
                    override fun createFromParcel(source: Parcel): FacilityBookingInfo =
                            FacilityBookingInfo(
                                    source.readInt(),
                                    source.readInt(),
                                    // Item count followed by each item
                                    source.readInt().let { size ->
                                        ArrayList<FacilityBookingDetailsResponse>(size).apply {
                                            repeat(size) {
                                                // Each item is rebuilt by the creator that
                                                // parcelableCreator returns for
                                                // FacilityBookingDetailsResponse. If it reads a
                                                // different amount than it.writeToParcel wrote,
                                                // every later item is misread. A size of 0 yields an
                                                // empty list.
                                                add(parcelableCreator<FacilityBookingDetailsResponse>().createFromParcel(source))
                                            }
                                        }
                                    }
                            )

                    override fun newArray(size: Int): Array<FacilityBookingInfo?> =
                            arrayOfNulls(size)
                }
    }
}

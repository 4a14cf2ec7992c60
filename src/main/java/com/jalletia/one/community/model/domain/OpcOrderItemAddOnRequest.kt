/*
 * Carries an add-on id and an optional list of option requests through an Android Parcel, with the
 * serialization written by hand. writeToParcel and createFromParcel must agree on order: the id as
 * a long, an int flag, and when the flag is set the list size and then each option written by its
 * own writeToParcel. A null list and an empty list stay distinct: null writes only the flag 0,
 * while an empty list writes 1 and a size of 0.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OpcOrderItemAddOnRequest(
    val opcItemAddOnId: Long,
    val opcOrderItemAddOnOptions: List<OpcOrderItemAddOnOptionRequest>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(opcItemAddOnId)
        val options = opcOrderItemAddOnOptions
        // Presence flag, then size and the items themselves
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<OpcOrderItemAddOnRequest> {
        override fun createFromParcel(parcel: Parcel): OpcOrderItemAddOnRequest {
            val opcItemAddOnId = parcel.readLong()
            // A 0 flag means nothing else was written for the list, so the read stops there; flag
            // 1 then size 2 leads to exactly two option reads.
            val options = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OpcOrderItemAddOnOptionRequest>(size)
                repeat(size) {
                    // Each option continues reading from the shared parcel position, so its reads
                    // must consume exactly what its write produced.
                    list.add(OpcOrderItemAddOnOptionRequest.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return OpcOrderItemAddOnRequest(
                opcItemAddOnId = opcItemAddOnId,
                opcOrderItemAddOnOptions = options
            )
        }

        override fun newArray(size: Int): Array<OpcOrderItemAddOnRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a store's opening and closing times as nullable strings (a start/end pair for each weekday
 * plus a ph pair), together with an id and uuid, and lets the object pass through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel form a matched pair: the parcel carries no
 * field names, so the reader takes values in exactly the order the writer emits them. Adding,
 * removing or reordering a field must be done in both places.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RetailStoreOpenHour(
    val id: Long? = 0,
    val uuid: String? = null,
    val monStartTime: String? = null,
    val monEndTime: String? = null,
    val tueStartTime: String? = null,
    val tueEndTime: String? = null,
    val wedStartTime: String? = null,
    val wedEndTime: String? = null,
    val thuStartTime: String? = null,
    val thuEndTime: String? = null,
    val friStartTime: String? = null,
    val friEndTime: String? = null,
    val satStartTime: String? = null,
    val satEndTime: String? = null,
    val sunStartTime: String? = null,
    val sunEndTime: String? = null,
    val phStartTime: String? = null,
    val phEndTime: String? = null,
) : Parcelable {

    /**
     * Writes id first, then uuid, then the sixteen time strings from Monday to Sunday and finally
     * the ph pair. writeString accepts null, so the strings need no presence flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable id is written as a presence flag followed by the value
        if (id == null) {
            // A 0 flag tells the reader to skip the long and rebuild id as null. The constructor
            // default is 0, not null, so this branch only runs when null is passed explicitly.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(uuid)
        parcel.writeString(monStartTime)
        parcel.writeString(monEndTime)
        parcel.writeString(tueStartTime)
        parcel.writeString(tueEndTime)
        parcel.writeString(wedStartTime)
        parcel.writeString(wedEndTime)
        parcel.writeString(thuStartTime)
        parcel.writeString(thuEndTime)
        parcel.writeString(friStartTime)
        parcel.writeString(friEndTime)
        parcel.writeString(satStartTime)
        parcel.writeString(satEndTime)
        parcel.writeString(sunStartTime)
        parcel.writeString(sunEndTime)
        parcel.writeString(phStartTime)
        parcel.writeString(phEndTime)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable contract
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<RetailStoreOpenHour> {
        override fun createFromParcel(parcel: Parcel): RetailStoreOpenHour {
            // Reads the flag int and optional long for id, then seventeen strings (uuid plus the
            // sixteen times), in writer order.
            return RetailStoreOpenHour(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size with all slots null.
         */
        override fun newArray(size: Int): Array<RetailStoreOpenHour?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Carries one special rate entry with optional hour bounds and flags, and converts it to and from
 * an Android Parcel. Every field is nullable, so each one is written as a presence int followed by
 * the value only when present, and the companion CREATOR reads them back in the same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SpecialRate(
    val id: Long? = null,
    val specialRate: Double? = null,
    val fromHour: Int? = null,
    val toHour: Int? = null,
    val upcoming: Boolean? = null,
    val moreThanHour: Int? = null,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An all-null instance writes six zeros; an id of 7 writes 1 followed by the long 7.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (specialRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(specialRate)
        }
        if (fromHour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fromHour)
        }
        if (toHour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(toHour)
        }
        if (upcoming == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // upcoming true is written as 1, 1 and false as 1, 0.
            dest.writeInt(if (upcoming) 1 else 0)
        }
        if (moreThanHour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(moreThanHour)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SpecialRate> {
        /**
         * Each read advances the parcel position, so the argument order here must match
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = SpecialRate(
            id = if (parcel.readInt() == 0) null else parcel.readLong(),
            specialRate = if (parcel.readInt() == 0) null else parcel.readDouble(),
            fromHour = if (parcel.readInt() == 0) null else parcel.readInt(),
            toHour = if (parcel.readInt() == 0) null else parcel.readInt(),
            upcoming = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            moreThanHour = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<SpecialRate>(size)
    }
}

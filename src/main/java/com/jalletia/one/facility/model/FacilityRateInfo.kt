/*
 * A parcelable facility rate record holding a base rate, deposit, special and customised base rate
 * lists, and a rate type string. writeToParcel writes every field in a fixed order.
 * FacilityRateInfoCreator reads them back in that same order, so the two must always change
 * together. The nested list items are written through their own writeToParcel and read back
 * through SpecialRate.CREATOR and CustomizedBaseRate.CREATOR.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FacilityRateInfo (

        val id: Long? = null,
        val facilityName: String? = null,
        val baseRate: Double? = null,
        val specialRates: List<SpecialRate>? = null,
        val deposit: Double? = null,
        val customisedBasedRateFlag: Boolean? = null,
        val facilitySpecialRateType: String? = null,
        val customisedBaseRates: List<CustomizedBaseRate>? = null,
        private val frId: Long? = null,
) : Parcelable {
    companion object {
        private val NA = FacilityRateInfo(frId = 421774996)
        const val SPECIAL_RATE_TYPE_ENTIRE_DURATION = "ENTIRE_DURATION"

        @JvmField
        val CREATOR: Parcelable.Creator<FacilityRateInfo> = FacilityRateInfoCreator()
    }

    override fun describeContents() = 0

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) = with (dest) {
        if (id == null) writeInt(0)
        else { writeInt(1); writeLong(id) }
        // writeString accepts null on its own, so the two String fields get no presence flag.
        writeString(facilityName)
        if (baseRate == null) writeInt(0)
        else { writeInt(1); writeDouble(baseRate) }
        if (specialRates == null) writeInt(0)
        else { writeInt(1); writeInt(specialRates.size); specialRates.forEach { it.writeToParcel(this, flags) } }
        if (deposit == null) writeInt(0)
        else { writeInt(1); writeDouble(deposit) }
        if (customisedBasedRateFlag == null) writeInt(0)
        else { writeInt(1); writeInt(if (customisedBasedRateFlag) 1 else 0) }
        writeString(facilitySpecialRateType)
        if (customisedBaseRates == null) writeInt(0)
        else { writeInt(1); writeInt(customisedBaseRates.size); customisedBaseRates.forEach { it.writeToParcel(this, flags) } }
        if (frId == null) writeInt(0)
        else { writeInt(1); writeLong(frId) }
    }

    class FacilityRateInfoCreator : Parcelable.Creator<FacilityRateInfo> {
        override fun createFromParcel(parcel: Parcel) = with (parcel) {
            // Arguments are positional and must match the constructor order and the write order; a
            // mismatch shifts every later read onto the wrong bytes.
            FacilityRateInfo(
                    if (readInt() != 0) readLong() else null,
                    readString(),
                    if (readInt() != 0) readDouble() else null,
                    if (readInt() != 0) readItems(SpecialRate.CREATOR) else null,
                    if (readInt() != 0) readDouble() else null,
                    if (readInt() != 0) readInt() != 0 else null,
                    readString(),
                    if (readInt() != 0) readItems(CustomizedBaseRate.CREATOR) else null,
                    if (readInt() != 0) readLong() else null
            )
        }

        // Reads an item count followed by that many items
        private fun <T> Parcel.readItems(creator: Parcelable.Creator<T>): ArrayList<T> {
            val size = readInt()
            // A negative count read from a corrupt parcel makes the ArrayList constructor throw
            // IllegalArgumentException.
            val list = ArrayList<T>(size)
            repeat(size) { list.add(creator.createFromParcel(this)) }
            return list
        }

        override fun newArray(size: Int) = arrayOfNulls<FacilityRateInfo>(size)
    }
}

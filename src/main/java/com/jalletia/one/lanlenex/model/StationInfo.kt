/*
 * Describes a station with its label, category, locker plan file, availability flags and area, and
 * flattens it into a Parcel for passing between Android components. writeToParcel and
 * createFromParcel must handle the fields in the same order. Nullable primitives and the nested
 * availability object each get a leading presence int. The private raw value is exposed only as a
 * number, through smartLockerStationId.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.system.model.SystemFile

@Keep
data class StationInfo(
    val label: String? = null,
    private val value: String? = null,
    val categoryCode: String? = null,
    val lockerPlan: SystemFile? = null,
    val isLockerAvailable: Boolean? = null,
    val areaId: Long? = null,
    val lockerTypesAvailability: LockerTypesAvailability? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<StationInfo> {
        override fun createFromParcel(parcel: Parcel): StationInfo {
            return StationInfo(
                label = parcel.readString(),
                value = parcel.readString(),
                categoryCode = parcel.readString(),
                lockerPlan = parcel.readParcelable(StationInfo::class.java.classLoader),
                isLockerAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                areaId = if (parcel.readInt() == 0) null else parcel.readLong(),
                lockerTypesAvailability = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested fields are read inline rather than through readParcelable,
                    // because writeToParcel stores them without a class name, right after the
                    // presence flag.
                    LockerTypesAvailability.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<StationInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
        dest.writeString(categoryCode)
        dest.writeParcelable(lockerPlan, flags)
        if (isLockerAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isLockerAvailable) 1 else 0)
        }
        if (areaId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(areaId)
        }
        if (lockerTypesAvailability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lockerTypesAvailability.writeToParcel(dest, flags)
        }
    }

    /**
     * Parses value as a Long; a null value or non-numeric text such as "A12" gives null, and "42"
     * gives 42.
     */
    val smartLockerStationId: Long?
        get() = this.value?.toLongOrNull()
}

/*
 * Holds one facility category, filled by Gson from JSON and passed between Android components as a
 * Parcelable. Because every field is nullable, writeToParcel and CREATOR.createFromParcel share
 * one fixed layout. Each nullable primitive is preceded by an int flag, while strings and nested
 * Parcelables are written directly. The reader must consume fields in exactly the write order.
 * Adding, removing or reordering a constructor field means changing both methods together, or
 * every later field will be read from the wrong bytes.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.OfficeCentreInfo
import com.jalletia.one.system.model.SystemFile

/**
 * Gson fills the fields by reflection, and the "id" JSON key lands in categoryId, not in a
 * property named id.
 */
@Keep
data class FacilityCategory(
    @SerializedName("id")
    val categoryId: Long? = null,
    val uuid: String? = null,
    val categoryName: String? = null,
    val officeCentre: OfficeCentreInfo? = null,
    val enableSecuredAccess: Boolean? = null,
    val imageFile: SystemFile? = null,
    val tcFile: SystemFile? = null,
    val timeSlotDuration: Long? = null,
    val startFromPrice: Double? = null,
    val location: String? = null,
    val minDurationPerSession: Long? = null,
    val maxDurationPerSession: Long? = null,
    val allowCurrentTimeSlot: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Nullable primitives use this layout: 0 alone means null, and 1 is followed by the
            // value. So categoryId = 42 writes 1 then 42L, and null writes just 0.
            when(categoryId) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(categoryId)
                }
            }
            writeString(uuid)
            writeString(categoryName)
            writeParcelable(officeCentre, flags)
            // Booleans take two ints: the presence flag, then 1 or 0 for the value. So false
            // writes 1, 0, and null writes only 0.
            when(enableSecuredAccess) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (enableSecuredAccess) 1 else 0)
                }
            }
            writeParcelable(imageFile, flags)
            writeParcelable(tcFile, flags)
            when(timeSlotDuration) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(timeSlotDuration)
                }
            }
            // The price follows the same flag scheme, but its value is written as a double, so the
            // reader must use readDouble here.
            when(startFromPrice) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeDouble(startFromPrice)
                }
            }
            writeString(location)
            when(minDurationPerSession) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(minDurationPerSession)
                }
            }
            when(maxDurationPerSession) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(maxDurationPerSession)
                }
            }
            when(allowCurrentTimeSlot) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(if (allowCurrentTimeSlot) 1 else 0)
                }
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<FacilityCategory> {
        override fun createFromParcel(parcel: Parcel): FacilityCategory {
            // Arguments are read in constructor order, which matches the write order above. Each
            // flag check reads an int before deciding whether to read the value that follows.
            return FacilityCategory(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(FacilityCategory::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(FacilityCategory::class.java.classLoader),
                parcel.readParcelable(FacilityCategory::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FacilityCategory?> {
            return arrayOfNulls(size)        }
    }
}

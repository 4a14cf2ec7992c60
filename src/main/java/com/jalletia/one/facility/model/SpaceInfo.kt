/*
 * Holds the details of one bookable space and converts them to and from an Android Parcel so
 * instances can pass between components. writeToParcel writes the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence, so both sides must change
 * together. Nullable numbers and booleans are preceded by a presence int, strings go straight
 * through writeString, and each tag is written inline through Tag's own parcel methods. The raw
 * booking type string stays private and is exposed only as a parsed value.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SpaceInfo(
    val id: Long,
    val uuid: String? = null,
    val categoryName: String? = null,
    val description: String? = null,
    val timeSlotDuration: Int? = null,
    val enableSecuredAccess: Boolean? = null,
    val allowFreeAccess: Boolean? = null,
    val tags: List<Tag>? = null,
    val bookingWindow: Int? = null,
    private val appBookingType: String? = null,
): Parcelable {
    // Unknown booking type names map to null
    val bookingType: BookingType?
        get() = appBookingType?.let {
            // The getter has no backing field, so the string is parsed again on every access.
            try {
                BookingType.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(categoryName)
        dest.writeString(description)
        // The presence flag comes first: null writes a single 0, while 30 writes 1 then 30, so the
        // reader consumes one or two ints depending on the flag.
        if (timeSlotDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timeSlotDuration)
        }
        if (enableSecuredAccess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are stored as ints, so a present false becomes the pair 1, 0.
            dest.writeInt(if (enableSecuredAccess) 1 else 0)
        }
        if (allowFreeAccess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowFreeAccess) 1 else 0)
        }
        // Tags are written as a flag, a count, then each tag's fields with no per-item marker, so
        // reading works only while Tag's read order matches its write order.
        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(dest, flags)
            }
        }
        if (bookingWindow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bookingWindow)
        }
        // writeString accepts null, so the booking type needs no presence flag.
        dest.writeString(appBookingType)
    }

    companion object {
        private val NOT_AVAILABLE = SpaceInfo(-1)

        @JvmField
        val CREATOR: Parcelable.Creator<SpaceInfo> = object : Parcelable.Creator<SpaceInfo> {
            // Kotlin evaluates named arguments in the order written here, and that order must
            // mirror writeToParcel field for field; swapping two lines would misread every later
            // value.
            override fun createFromParcel(parcel: Parcel) = SpaceInfo(
                id = parcel.readLong(),
                uuid = parcel.readString(),
                categoryName = parcel.readString(),
                description = parcel.readString(),
                timeSlotDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
                enableSecuredAccess = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                allowFreeAccess = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                tags = if (parcel.readInt() == 0) {
                    null
                } else {
                    // A present but empty list writes a count of 0 and comes back as an empty
                    // list, not null.
                    val size = parcel.readInt()
                    val list = ArrayList<Tag>(size)
                    repeat(size) { list.add(Tag.CREATOR.createFromParcel(parcel)) }
                    list
                },
                bookingWindow = if (parcel.readInt() == 0) null else parcel.readInt(),
                appBookingType = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SpaceInfo>(size)
        }
    }
}

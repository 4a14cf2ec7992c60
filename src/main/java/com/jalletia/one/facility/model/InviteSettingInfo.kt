/*
 * Holds the invite limits (creation time bounds, the most days allowed for recurring and one-time
 * events, and two on/off flags) and flattens them into an Android Parcel. writeToParcel writes
 * each nullable number or boolean as a presence int (0 absent, 1 present), followed by the value
 * only when present. The two strings go straight through writeString, which accepts null.
 * InviteSettingInfoCreator reads the fields back in the same order, so adding or reordering a
 * field means changing both sides together.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class InviteSettingInfo(
    val id: Long? = null,
    val minCreationTime: String? = null,
    val maxCreationTime: String? = null,
    val maxDayRecurringEvent: Int? = null,
    val maxDayOneTimeEvent: Int? = null,
    val allowAllDay: Boolean? = null,
    val recurringEventEnabled: Boolean? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<InviteSettingInfo> = InviteSettingInfoCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, id = 42 writes 1 and then 42L, while a null id writes only 0, so the reader
        // must not consume a long in that case.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(minCreationTime)
        dest.writeString(maxCreationTime)
        if (maxDayRecurringEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxDayRecurringEvent)
        }
        if (maxDayOneTimeEvent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxDayOneTimeEvent)
        }
        // Booleans become a presence flag plus 1 or 0, so allowAllDay = false writes 1, 0 and null
        // writes just 0.
        if (allowAllDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowAllDay) 1 else 0)
        }
        if (recurringEventEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (recurringEventEnabled) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class InviteSettingInfoCreator: Creator<InviteSettingInfo> {
        override fun createFromParcel(parcel: Parcel): InviteSettingInfo {
            // Kotlin evaluates these arguments left to right, so their order here is the read
            // order and must match writeToParcel field for field.
            return InviteSettingInfo(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<InviteSettingInfo?> {
            return arrayOfNulls(size)
        }
    }
}

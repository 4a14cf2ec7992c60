/*
 * Holds a guest option's identifiers, label and type, whether it is mandatory, numeric limits, a
 * time range and a list of EventCommonOption selections, and copies it to and from an Android
 * Parcel field by field. Every nullable value that isn't a string is preceded by an int presence
 * flag, 0 for null and 1 for present. So writeToParcel and GuestOptionsCreator.createFromParcel
 * must agree exactly on field order and flags. Selections are written as a flag, then a count,
 * then each element's own parcel form, and are read back through EventCommonOption.CREATOR.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class GuestOptions(
    val id: Long? = null,
    val uuid: String? = null,
    val label: String? = null,
    val type: String? = null,
    val isMandatory: Boolean? = null,
    val minInt: Int? = null,
    val maxInt: Int? = null,
    val textLimit: Int? = null,
    val fromTime: String? = null,
    val toTime: String? = null,
    val minInt2: Int? = null,
    val selections: List<EventCommonOption>? = null
) : Parcelable {
    class GuestOptionsCreator : Parcelable.Creator<GuestOptions> {
        override fun createFromParcel(parcel: Parcel): GuestOptions {
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val uuid = parcel.readString()
            val label = parcel.readString()
            val type = parcel.readString()
            // Reads two ints: the presence flag, then 1 for true or 0 for false. For example,
            // false is written as 1, 0 and comes back as false, not null.
            val isMandatory = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val minInt = if (parcel.readInt() == 0) null else parcel.readInt()
            val maxInt = if (parcel.readInt() == 0) null else parcel.readInt()
            val textLimit = if (parcel.readInt() == 0) null else parcel.readInt()
            val fromTime = parcel.readString()
            val toTime = parcel.readString()
            val minInt2 = if (parcel.readInt() == 0) null else parcel.readInt()
            // A flag of 0 gives null, which differs from an empty list. An empty list is written
            // as 1 followed by a count of 0.
            val selections: ArrayList<EventCommonOption>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val result = ArrayList<EventCommonOption>(count)
                var i = 0
                // Each element reads its own fields in sequence, so count must equal the number of
                // elements that were written.
                while (i != count) {
                    result.add(EventCommonOption.CREATOR.createFromParcel(parcel))
                    i++
                }
                result
            }
            return GuestOptions(id, uuid, label, type, isMandatory, minInt, maxInt, textLimit, fromTime, toTime, minInt2, selections)
        }

        override fun newArray(size: Int): Array<GuestOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(uuid)
        dest.writeString(label)
        dest.writeString(type)
        // Both ints are written only for a non-null value, which matches the two reads in
        // createFromParcel.
        if (isMandatory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMandatory) 1 else 0)
        }
        if (minInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minInt)
        }
        if (maxInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxInt)
        }
        if (textLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textLimit)
        }
        dest.writeString(fromTime)
        dest.writeString(toTime)
        if (minInt2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minInt2)
        }
        if (selections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selections.size)
            val iterator: Iterator<EventCommonOption> = selections.iterator()
            while (iterator.hasNext()) {
                // Each element writes itself with the same flags, matching the per-element
                // createFromParcel call on the read side.
                iterator.next().writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuestOptions> = GuestOptionsCreator()
    }
}

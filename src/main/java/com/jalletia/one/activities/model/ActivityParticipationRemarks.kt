/*
 * Carries an optional remark text and an optional list of file ids through a Parcel. The writer
 * puts the remark first, then a flag, and only when the list exists its size and each Long. The
 * creator reads that same sequence, so a null list and an empty list stay distinct after the round
 * trip.
 */
package com.jalletia.one.activities.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class ActivityParticipationRemarks(val remark: String?, val remarkFileIds: List<Long>?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(remark)
        // Presence flag, then size and elements
        if (remarkFileIds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, ids [7, 9] write 1, 2, 7, 9; a null list writes only 0; an empty list
            // writes 1, 0.
            writeInt(remarkFileIds.size)
            remarkFileIds.forEach { writeLong(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityParticipationRemarks> = ActivityParticipationRemarksParcelCreator()
    }

    class ActivityParticipationRemarksParcelCreator: Parcelable.Creator<ActivityParticipationRemarks> {

        override fun createFromParcel(source: Parcel): ActivityParticipationRemarks {
            return source.run {
                val remark = readString()
                // Only 0 means the list is absent; any nonzero flag is read as present.
                val remarkFileIds = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    ArrayList<Long>(size).apply {
                        repeat(size) { add(readLong()) }
                    }
                }
                ActivityParticipationRemarks(remark, remarkFileIds)
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<ActivityParticipationRemarks?>(size)
    }
}

/*
 * Bundles a Long date with a list of timeslot sessions so they can travel in a Parcel. The writer
 * puts the date, then a count, then each session's own parcel data in order. The creator reads the
 * date and the count, then calls the session creator that many times.
 */
package com.jalletia.one.activities.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.community.model.EventTimeslotParticipationInfo

import java.util.ArrayList

@Keep
data class EventSessionList(val date: Long, val sessions: List<EventTimeslotParticipationInfo> = emptyList()) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(date)
        // Each session is written inline with no separator, so the reader depends on this count to
        // know how many follow; a count of zero reads back as an empty list.
        writeInt(sessions.size)
        sessions.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventSessionList> = EventSessionListParcelCreator()
    }

    class EventSessionListParcelCreator: Parcelable.Creator<EventSessionList> {

        override fun createFromParcel(source: Parcel) = source.run {
            val date = readLong()
            val size = readInt()
            val sessions = ArrayList<EventTimeslotParticipationInfo>(size)
            repeat(size) { sessions.add(EventTimeslotParticipationInfo.CREATOR.createFromParcel(source)) }
            EventSessionList(date, sessions)
        }

        override fun newArray(size: Int) = arrayOfNulls<EventSessionList?>(size)
    }
}

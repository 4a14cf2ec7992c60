/*
 * Models an entry that is either a date string or a timeslot session, as a sealed hierarchy in
 * which each case implements Parcelable on its own. The parcel carries no marker for which case
 * was written, so the reader must already know the case and use that case's CREATOR. Session has
 * no fields of its own and hands both writing and reading to EventTimeslotParticipationInfo.
 */
package com.jalletia.one.activities.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalletia.one.community.model.EventTimeslotParticipationInfo

@Keep
sealed class EventSessionData {

    @Keep
    data class Date(val date: String) : EventSessionData(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(date)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Date> = EventSessionDateParcelCreator()
        }

        class EventSessionDateParcelCreator: Parcelable.Creator<Date> {

            override fun createFromParcel(source: Parcel): Date {
                return source.run {
                    Date(readString()!!)
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<Date?>(size)
        }
    }

    @Keep
    data class Session(val session: EventTimeslotParticipationInfo) : EventSessionData(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            // Writes the wrapped info straight into dest, so the layout of a Session is whatever
            // EventTimeslotParticipationInfo writes.
            session.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Session> = EventSessionSessionParcelCreator()
        }

        class EventSessionSessionParcelCreator: Parcelable.Creator<Session> {

            override fun createFromParcel(source: Parcel): Session {
                return Session(EventTimeslotParticipationInfo.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int) = arrayOfNulls<Session?>(size)
        }
    }
}

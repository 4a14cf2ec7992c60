/*
 * Holds only an event's id, mapped from the JSON key "id" by Gson. As a Parcelable, it writes that
 * single long, and the private constructor reads it back.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EventInfo(
    @field:SerializedName("id")
    val eventId: Long,
) : Parcelable {

    private constructor(source: Parcel) : this(
        eventId = source.readLong(),
    )

    override fun describeContents() = 0

    /**
     * Writes one long and no flag because eventId is non-null, so the constructor's single
     * readLong must stay in step with this.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(eventId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventInfo> = object : Parcelable.Creator<EventInfo> {
            override fun createFromParcel(source: Parcel): EventInfo = EventInfo(source)

            override fun newArray(size: Int): Array<EventInfo?> = arrayOfNulls(size)
        }
    }
}

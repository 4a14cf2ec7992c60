package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The current user's participation in an event time slot, as the activity-event API returns it.
 */
@Keep
data class EventTimeslotParticipationInfo(
    val id: Long? = null,
    val uuid: String? = null,
    val status: String? = null,
    val statusLabel: String? = null,
) : Parcelable {

    /** Participation states the server sends in status; mapName looks them up by constant name. */
    enum class ParticipationStatus {
        REGISTERED,
        WAITLISTED,
        ATTENDED,
        CANCELLED;

        companion object {
            @JvmField
            val mapName: Map<String?, ParticipationStatus> = entries.associateBy { it.name }
        }
    }

    override fun describeContents(): Int = 0

    /** Written without a leading marker; read back only through CREATOR, in this order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(uuid)
        dest.writeString(status)
        dest.writeString(statusLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTimeslotParticipationInfo> =
            object : Parcelable.Creator<EventTimeslotParticipationInfo> {
                override fun createFromParcel(parcel: Parcel) = EventTimeslotParticipationInfo(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    uuid = parcel.readString(),
                    status = parcel.readString(),
                    statusLabel = parcel.readString(),
                )

                override fun newArray(size: Int): Array<EventTimeslotParticipationInfo?> = arrayOfNulls(size)
            }
    }
}

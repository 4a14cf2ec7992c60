/*
 * Holds one event or invitation record that Gson fills from JSON and Android passes between
 * components as a Parcelable. The SerializedName keys such as "id", "title", "fromDate" and
 * "noOfVisitor" map to differently named properties. The parcel has no keys, so writeToParcel and
 * ParcelCreator.createFromParcel must handle the same fields in the same order. The record nests
 * copies of itself in invitations and data, so writing and reading both recurse through these same
 * two methods. The companion supplies the creator, two ready-made instances and three status
 * strings.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the properties without SerializedName by their field names, so shrinking must leave
 * those names unchanged.
 */
@Keep
data class EventInvitationDetailsResponse(
    @SerializedName("id")val eventId: Long? = null,
    val uuid: String? = null,
    val createdDate: String? = null,
    val createdTime: String? = null,
    val isNotifyHost: Boolean? = null,
    val isNotifyVisitorArrived: Boolean? = null,
    @SerializedName("title") val eventTitle: String? = null,
    val description: String? = null,
    val floors: List<String>? = null,
    val visitType: String? = null,
    val visitTypeLabel: String? = null,
    val shareUrl: String? = null,
    @SerializedName("fromDate") val startDate: String? = null,
    @SerializedName("toDate") val endDate: String? = null,
    @SerializedName("fromTime") var startTime: String? = null,
    @SerializedName("toTime") var endTime: String? = null,
    val cancelledDate: String? = null,
    val cancelledTime: String? = null,
    val cancelledByUserFullName: String? = null,
    val invitations: List<EventInvitationDetailsResponse>? = null,
    val eventStatus: String? = null,
    val eventStatusDesc: String? = null,
    val hostName: String? = null,
    @SerializedName("noOfVisitor") val maxVisitors: Int? = null,
    val noOfRegisteredVisitor: Int? = null,
    val invitationStatus: String? = null,
    var fullName: String? = null,
    var email: String? = null,
    var companyName: String? = null,
    var lastSentDate: String? = null,
    val lastEntryDate: String? = null,
    val data: List<EventInvitationDetailsResponse>? = null,
    val isAvailable: Boolean? = null,
    val bookingDate: String? = null,
    val isCancellable: Boolean? = null,
    val isEditable: Boolean? = null,
    val isAddVisitorAble: Boolean? = null,
    val displayStatusLabel: String? = null,
):Parcelable{
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventInvitationDetailsResponse> = ParcelCreator()

        /**
         * Built from the defaults alone, so every property is null.
         */
        val NA = EventInvitationDetailsResponse()

        /**
         * Only eventId (-1) and uuid are set; every other property stays null.
         */
        val DUMMY = EventInvitationDetailsResponse(
            eventId = -1L,
            uuid = "DUMMY"
        )

        /**
         * Plain strings; nothing in this class compares them with eventStatus or any other field.
         */
        const val STATUS_UPCOMING = "UPCOMING"
        const val STATUS_ONGOING = "ONGOING"
        const val STATUS_HISTORY = "HISTORY"
    }

    // Reads values in exactly the order writeToParcel writes them, so one misplaced read shifts
    // every later field. Nested lists call CREATOR again, so each child consumes its own full run
    // of values from the same parcel.
    class ParcelCreator : Parcelable.Creator<EventInvitationDetailsResponse> {
        // Nullable values are preceded by a marker int: 0 for null, otherwise the value follows
        override fun createFromParcel(parcel: Parcel): EventInvitationDetailsResponse = EventInvitationDetailsResponse(
            eventId = if (parcel.readInt() == 0) null else parcel.readLong(),
            uuid = parcel.readString(),
            createdDate = parcel.readString(),
            createdTime = parcel.readString(),
            isNotifyHost = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isNotifyVisitorArrived = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            eventTitle = parcel.readString(),
            description = parcel.readString(),
            floors = parcel.createStringArrayList(),
            visitType = parcel.readString(),
            visitTypeLabel = parcel.readString(),
            shareUrl = parcel.readString(),
            startDate = parcel.readString(),
            endDate = parcel.readString(),
            startTime = parcel.readString(),
            endTime = parcel.readString(),
            cancelledDate = parcel.readString(),
            cancelledTime = parcel.readString(),
            cancelledByUserFullName = parcel.readString(),
            invitations = if (parcel.readInt() == 0) null else List(parcel.readInt()) { CREATOR.createFromParcel(parcel) },
            eventStatus = parcel.readString(),
            eventStatusDesc = parcel.readString(),
            hostName = parcel.readString(),
            maxVisitors = if (parcel.readInt() == 0) null else parcel.readInt(),
            noOfRegisteredVisitor = if (parcel.readInt() == 0) null else parcel.readInt(),
            invitationStatus = parcel.readString(),
            fullName = parcel.readString(),
            email = parcel.readString(),
            companyName = parcel.readString(),
            lastSentDate = parcel.readString(),
            lastEntryDate = parcel.readString(),
            data = if (parcel.readInt() == 0) null else List(parcel.readInt()) { CREATOR.createFromParcel(parcel) },
            isAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            bookingDate = parcel.readString(),
            isCancellable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isEditable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isAddVisitorAble = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            displayStatusLabel = parcel.readString(),
        )
        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<EventInvitationDetailsResponse?> {
            return arrayOfNulls(
                size
            )
        }
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Inside with(parcel), the bare writeString calls target the same parcel as the explicit
    // parcel.writeInt calls.
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // An eventId of 42 writes 1 and then 42L, while null writes only 0, so the reader skips
        // readLong.
        if (eventId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(eventId)
        }
        writeString(uuid)
        writeString(createdDate)
        writeString(createdTime)
        // Booleans take two ints: true writes 1,1, false writes 1,0 and null writes 0. A lone int
        // could not tell false apart from null.
        if (isNotifyHost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNotifyHost) 1 else 0)
        }
        if (isNotifyVisitorArrived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNotifyVisitorArrived) 1 else 0)
        }
        writeString(eventTitle)
        writeString(description)
        // writeStringList stores its own null marker, so floors needs no presence int, and
        // createStringArrayList returns null for it.
        writeStringList(floors)
        writeString(visitType)
        writeString(visitTypeLabel)
        writeString(shareUrl)
        writeString(startDate)
        writeString(endDate)
        writeString(startTime)
        writeString(endTime)
        writeString(cancelledDate)
        writeString(cancelledTime)
        writeString(cancelledByUserFullName)
        // Writes the presence int, then the size, then each child in full. An empty list writes
        // 1,0 and reads back as an empty list, which stays distinct from null.
        if (invitations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(invitations.size)
            // Each child passes on the same flags and writes its entire field sequence, including
            // any nested lists of its own.
            for (invitation in invitations) {
                invitation.writeToParcel(parcel, flags)
            }
        }
        writeString(eventStatus)
        writeString(eventStatusDesc)
        writeString(hostName)
        // Written with the same presence-int scheme as eventId, but with writeInt, to match the
        // reader's readInt.
        if (maxVisitors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxVisitors)
        }
        if (noOfRegisteredVisitor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(noOfRegisteredVisitor)
        }
        writeString(invitationStatus)
        writeString(fullName)
        writeString(email)
        writeString(companyName)
        writeString(lastSentDate)
        writeString(lastEntryDate)
        // Uses the same layout as invitations: presence int, then size, then each item written
        // recursively.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (isAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAvailable) 1 else 0)
        }
        // bookingDate sits between isAvailable and isCancellable on both sides, so moving it on
        // one side alone would misread every field after it.
        writeString(bookingDate)
        if (isCancellable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCancellable) 1 else 0)
        }
        if (isEditable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEditable) 1 else 0)
        }
        if (isAddVisitorAble == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAddVisitorAble) 1 else 0)
        }
        // The last value written. Any new property needs a matching write and read at the same
        // position.
        writeString(displayStatusLabel)
    }
}

/*
 * A data record for one session of an event, filled by Gson from JSON and passed between Android
 * components as a Parcelable. It holds the session's registration flags, slot counts, timestamps,
 * guest tickets and options. Gson matches fields by name, and the @SerializedName annotations map
 * the JSON keys that differ, such as activityEvent to event and eventSlot to totalSlots. The
 * private Parcel constructor and writeToParcel must read and write the same fields in the same
 * order. Most nullable values travel as a 1/0 presence int followed by the value, strings go
 * through writeString alone, and lists add a size after the flag. participationStatus turns the
 * raw status string into a status value through a lookup map.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.OfficeCentreInfo
import java.util.ArrayList

@Keep
data class EventTimeslotInfo(
    val id: Long? = null,
    val uuid: String? = null,
    val status: String? = null,
    val statusLabel: String? = null,
    val officeCentre: OfficeCentreInfo? = null,
    @SerializedName("activityEvent")
    val event: EventInfo? = null,
    @SerializedName("referenceNo")
    val referenceNumber: String? = null,
    val sessionName: String? = null,
    val location: String? = null,
    val sessionDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    @SerializedName("activityEventParticipantId")
    val participantId: Long? = null,
    val registered: Boolean? = false,
    val registrable: Boolean? = false,
    val cancellable: Boolean? = false,
    val fullyBooked: Boolean? = false,
    val attended: Boolean? = false,
    val price: Float? = null,
    val priceWithCurrency: String? = null,
    val availableQuantity: Long? = null,
    val guestsLimitPerUserPerSession: Long? = null,
    val activityEventBookingUuid: String? = null,
    val startTimeTimeStamp: Long? = null,
    val endTimeTimeStamp: Long? = null,
    val guestTickets: List<EventGuestTickets>? = null,
    val options: List<EventCommonOption>? = null,
    val guestOptions: List<GuestOptions>? = null,
    @SerializedName("eventSlot")
    val totalSlots: Int? = null,
    @SerializedName("availableEventSlot")
    val availableSlots: Int? = null,
    val eventWaitlistSlot: Int? = null,
    val registeredSlots: Int? = null,
    val registeredWaitlistSlots: Int? = null,
    val activityEventParticipant: EventTimeslotParticipationInfo? = null,
    val isOpenForRegistration: Boolean? = null,
    val sessionDateTimestamp: Long? = null,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
    val tnc: String? = null,
    val isExceededRegistrationLimit: Boolean? = null,
    val registerStartDate: String? = null,
    val registerEndDate: String? = null,
    val bookedLimitedRegistrationEvent: Int? = 0,
    val activityEventLimitedRegistrationLimit: Int? = null,
    val detailUrl: String? = null,
    val registrationOpenDateTimestamp: Long? = null,
    val registrationCloseDateTimestamp: Long? = null
) : Parcelable {

    companion object {
        /**
         * An instance with every field at its default: the five flags registered through attended
         * are false, bookedLimitedRegistrationEvent is 0, and all other fields are null.
         */
        private val NA = EventTimeslotInfo()

        @JvmField
        val CREATOR: Parcelable.Creator<EventTimeslotInfo> = object : Parcelable.Creator<EventTimeslotInfo> {
            // Hands the whole parcel to the private constructor, which consumes the values in
            // exactly the order writeToParcel produced them.
            override fun createFromParcel(source: Parcel): EventTimeslotInfo = EventTimeslotInfo(
                source)

            // The framework uses this to allocate typed arrays when a parcel carries an array of
            // these records; every slot starts as null.
            override fun newArray(size: Int): Array<EventTimeslotInfo?> = arrayOfNulls(size)

        }
    }

    // Lists are read as: presence flag, size, then each element without a per-element marker
    private constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readLong(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable(EventTimeslotInfo::class.java.classLoader),
        if (source.readInt() == 0) null else EventInfo.CREATOR.createFromParcel(source),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readFloat(),
        source.readString(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong(),
        source.readString(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else {
            // The size is read only after the presence flag was non-zero. For two guest tickets
            // the stream holds 1, then 2, then the two ticket bodies back to back.
            val size = source.readInt()
            // The capacity comes straight from the stream. If the reads fall out of step with the
            // writes, a garbage negative size makes ArrayList throw IllegalArgumentException.
            ArrayList<EventGuestTickets>(size).apply {
                // No class name is stored per element, so each element is rebuilt with
                // EventGuestTickets.CREATOR and must have been written by that type's own
                // writeToParcel.
                repeat(size) { add(EventGuestTickets.CREATOR.createFromParcel(source)) }
            }
        },
        if (source.readInt() == 0) null else {
            // Same flag, size and elements layout as guestTickets, here for the common options
            // list.
            val size = source.readInt()
            ArrayList<EventCommonOption>(size).apply {
                repeat(size) { add(EventCommonOption.CREATOR.createFromParcel(source)) }
            }
        },
        if (source.readInt() == 0) null else {
            // Same layout again for guestOptions; this list comes last of the three, matching the
            // write order.
            val size = source.readInt()
            ArrayList<GuestOptions>(size).apply {
                repeat(size) { add(GuestOptions.CREATOR.createFromParcel(source)) }
            }
        },
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else EventTimeslotParticipationInfo.CREATOR.createFromParcel(
            source),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong())

    // Returns 0 because none of the fields written to the parcel is a file descriptor.
    override fun describeContents() = 0

    // with(dest) turns this into an expression body whose value is its last expression, so the
    // trailing Unit keeps the return type Unit. Any field added, removed or reordered here must
    // change the constructor in the same way, or every later read shifts and gets the wrong
    // values.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Pattern for nullable numbers: id = 42 writes the ints 1 then the long 42, while null
        // writes only 0, so the reader knows whether to read a value.
        if (id == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(id)
        }
        writeString(uuid)
        writeString(status)
        writeString(statusLabel)
        // writeParcelable records the class name itself and handles null, so there is no separate
        // presence flag here. The reader matches it with readParcelable using this class's class
        // loader.
        writeParcelable(officeCentre, flags)
        // The nested event is written inline with no class name, so the reader must rebuild it
        // with EventInfo.CREATOR directly after seeing the 1 flag.
        if (event == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            event.writeToParcel(this, flags)
        }
        writeString(referenceNumber)
        writeString(sessionName)
        writeString(location)
        writeString(sessionDate)
        writeString(startTime)
        writeString(endTime)
        if (participantId == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(participantId)
        }
        // A nullable Boolean takes two ints. registered = false writes 1 then 0, true writes 1
        // then 1, and null writes a single 0.
        if (registered == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(if (registered) 1 else 0)
        }
        if (registrable == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(if (registrable) 1 else 0)
        }
        if (cancellable == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(if (cancellable) 1 else 0)
        }
        if (fullyBooked == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(if (fullyBooked) 1 else 0)
        }
        if (attended == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(if (attended) 1 else 0)
        }
        // The price goes as a 32-bit float after its flag. priceWithCurrency is a separate string
        // written right after it.
        if (price == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeFloat(price)
        }
        writeString(priceWithCurrency)
        if (availableQuantity == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(availableQuantity)
        }
        if (guestsLimitPerUserPerSession == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(guestsLimitPerUserPerSession)
        }
        writeString(activityEventBookingUuid)
        if (startTimeTimeStamp == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(startTimeTimeStamp)
        }
        if (endTimeTimeStamp == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(endTimeTimeStamp)
        }
        // Each list is written as a presence flag, then its size, then each element's own parcel
        // body. Three tickets become 1, 3 and three bodies.
        if (guestTickets == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(guestTickets.size)
            for (ticket in guestTickets) {
                ticket.writeToParcel(this, flags)
            }
        }
        if (options == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(options.size)
            for (option in options) {
                option.writeToParcel(this, flags)
            }
        }
        if (guestOptions == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(guestOptions.size)
            for (guestOption in guestOptions) {
                guestOption.writeToParcel(this, flags)
            }
        }
        // totalSlots is the field Gson fills from the JSON key eventSlot. Its parcel layout is the
        // same flag-plus-int as the other slot counts.
        if (totalSlots == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(totalSlots)
        }
        if (availableSlots == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(availableSlots)
        }
        if (eventWaitlistSlot == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(eventWaitlistSlot)
        }
        if (registeredSlots == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(registeredSlots)
        }
        if (registeredWaitlistSlots == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(registeredWaitlistSlots)
        }
        // The participant record is written inline like event, so the reader must use
        // EventTimeslotParticipationInfo.CREATOR in this same position.
        if (activityEventParticipant == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            activityEventParticipant.writeToParcel(this, flags)
        }
        if (isOpenForRegistration == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(if (isOpenForRegistration) 1 else 0)
        }
        if (sessionDateTimestamp == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(sessionDateTimestamp)
        }
        if (startTimestamp == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(startTimestamp)
        }
        if (endTimestamp == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(endTimestamp)
        }
        // tnc is written with writeString, which handles null by itself, so no presence flag comes
        // before it.
        writeString(tnc)
        if (isExceededRegistrationLimit == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(if (isExceededRegistrationLimit) 1 else 0)
        }
        writeString(registerStartDate)
        writeString(registerEndDate)
        // The field defaults to 0 but is still nullable, so it keeps the presence flag; a null
        // value still writes only 0.
        if (bookedLimitedRegistrationEvent == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(bookedLimitedRegistrationEvent)
        }
        if (activityEventLimitedRegistrationLimit == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeInt(activityEventLimitedRegistrationLimit)
        }
        writeString(detailUrl)
        if (registrationOpenDateTimestamp == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(registrationOpenDateTimestamp)
        }
        // registrationCloseDateTimestamp is the last value written, matching the final read in the
        // constructor.
        if (registrationCloseDateTimestamp == null) {
            writeInt(0)
        }
        else {
            writeInt(1)
            writeLong(registrationCloseDateTimestamp)
        }
        // Gives the with block, and so writeToParcel, a Unit value.
        Unit
    }

    // The status is worked out again on each access, by looking up the current status string in
    // ParticipationStatus.mapName. It is null when status has no entry in that map, and nothing is
    // cached or written to the parcel.
    val participationStatus: EventTimeslotParticipationInfo.ParticipationStatus?
        get() = EventTimeslotParticipationInfo.ParticipationStatus.mapName[status]
}

/*
 * Carries the data for creating or editing an event, read and written as JSON by Gson and passed
 * between Android components as a Parcelable. Gson uses the SerializedName keys "id", "title",
 * "from", "to" and "noOfVisitor" for five properties and the property names for the rest. The
 * parcel layout is defined twice: once in writeToParcel and once in the private Parcel
 * constructor, which CREATOR calls. Both must list the fields in the same order. Nullable
 * primitives, the enum and the visitor list each get an int presence flag before their value.
 */
package com.jalletia.one.event.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.event.constants.RecurrenceFrequency

@Keep
data class EventDetailsRequest(
    @field:SerializedName("id")
    val eventId: Long? = null,

    val imageFileId: Long? = null,

    @field:SerializedName("title")
    val eventTitle: String,

    val description: String? = null,

    val recurrenceFrequency: RecurrenceFrequency? = null,

    val daysOfWeek: List<String>? = null,

    val monthlyRecurrenceOption: String? = null,

    val allDay: Boolean? = null,

    @field:SerializedName("from")
    val startTimestamp: Long? = null,

    @field:SerializedName("to")
    val endTimestamp: Long? = null,

    val venue: String? = null,

    @field:SerializedName("noOfVisitor")
    val maxVisitors: Int? = null,

    val issueVisitorPass: Boolean? = null,

    val blockAddress: String? = null,

    val officeCentreUnit: UnitInfo? = null,

    val purpose: SystemData? = null,

    val invitations: List<Visitor>? = null,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any new field must go at the
     * same position in both; otherwise every later read misaligns. The title is force-unwrapped
     * because it is always written from a non-null property. The frequency is restored by enum
     * name through valueOf, so renaming a constant makes older parcels throw
     * IllegalArgumentException.
     */
    @Suppress("DEPRECATION")
    private constructor(source: Parcel) : this(
        eventId = if (source.readInt() == 0) null else source.readLong(),
        imageFileId = if (source.readInt() == 0) null else source.readLong(),
        eventTitle = source.readString()!!,
        description = source.readString(),
        recurrenceFrequency =
        if (source.readInt() == 0) null
        else RecurrenceFrequency.valueOf(source.readString()!!),
        daysOfWeek = source.createStringArrayList(),
        monthlyRecurrenceOption = source.readString(),
        allDay =
        if (source.readInt() == 0) null
        else source.readInt() != 0,
        startTimestamp = if (source.readInt() == 0) null else source.readLong(),
        endTimestamp = if (source.readInt() == 0) null else source.readLong(),
        venue = source.readString(),
        maxVisitors = if (source.readInt() == 0) null else source.readInt(),
        issueVisitorPass =
        if (source.readInt() == 0) null
        else source.readInt() != 0,
        blockAddress = source.readString(),
        officeCentreUnit = source.readParcelable(EventDetailsRequest::class.java.classLoader),
        purpose = source.readParcelable(EventDetailsRequest::class.java.classLoader),
        // presence flag, then size, then the visitors without per-item markers
        invitations =
        if (source.readInt() == 0) null
        else {
            // A list that was present but empty arrives as flag 1 and size 0, and comes back as an
            // empty list rather than null.
            val size = source.readInt()
            val list = ArrayList<Visitor>(size)
            // Each Visitor is read by its own CREATOR, matching the writeToParcel loop that writes
            // the visitors one after another.
            repeat(size) { list.add(Visitor.CREATOR.createFromParcel(source)) }
            list
        }
    )


    /**
     * No file descriptors or other special objects are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable primitive is written as the int 1 followed by its value, or as a single 0 for
     * null. For example, allDay = false writes 1, 0, and allDay = null writes only 0. Booleans are
     * stored as ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (eventId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(eventId)
        }
        if (imageFileId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(imageFileId)
        }
        writeString(eventTitle)
        writeString(description)
        if (recurrenceFrequency == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(recurrenceFrequency.name)
        }
        // Parcel's string-list and string writers encode null themselves, and
        // createStringArrayList reads that back, so these fields need no separate flag.
        writeStringList(daysOfWeek)
        writeString(monthlyRecurrenceOption)
        if (allDay == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (allDay) 1 else 0)
        }
        if (startTimestamp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(startTimestamp)
        }
        if (endTimestamp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(endTimestamp)
        }
        writeString(venue)
        if (maxVisitors == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maxVisitors)
        }
        if (issueVisitorPass == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (issueVisitorPass) 1 else 0)
        }
        writeString(blockAddress)
        // writeParcelable stores the class name with the object, which lets readParcelable rebuild
        // it through the supplied class loader. A null value is also handled here.
        writeParcelable(officeCentreUnit, flags)
        writeParcelable(purpose, flags)
        if (invitations == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size comes before the items so the reader knows how many Visitor records follow
            // and can size its list up front.
            writeInt(invitations.size)
            for (visitor in invitations) {
                visitor.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventDetailsRequest> = object : Parcelable.Creator<EventDetailsRequest> {
            override fun createFromParcel(source: Parcel): EventDetailsRequest = EventDetailsRequest(source)

            override fun newArray(size: Int): Array<EventDetailsRequest?> = arrayOfNulls(size)
        }
    }
}

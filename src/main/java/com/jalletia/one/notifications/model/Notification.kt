/*
 * Holds one notification as read from JSON by Gson, where each @SerializedName maps a JSON key
 * onto a differently named property, and makes it Parcelable. The CREATOR rebuilds an instance by
 * reading values in exactly the order writeToParcel writes them. Booleans travel as ints, and
 * nullable Longs go through the presence-flag helpers at the end of the file. LinkType turns the
 * raw buttonLinkType string into a typed value by exact name lookup.
 */
package com.jalletia.one.notifications.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.jalletia.one.system.model.SystemFile

@Keep
data class Notification(

    @SerializedName("id")
    val notificationId: Long,

    val uuid: String? = null,

    @SerializedName("acknowledge")
    var isAcknowledged: Boolean = false,

    val subject: String,

    val message: String? = null,

    @SerializedName("pushMessageType")
    val pushMessageType: String? = null,

    @SerializedName("messageType")
    val messageType: String? = null,

    @SerializedName("messageTypeDesc")
    val messageTypeDescription: String? = null,

    @SerializedName("createdDateTimestamp")
    val timestamp: Long? = null,

    @SerializedName("updateDateTimestamp")
    val updateTimestamp: Long? = null,

    val sourceId: Long? = null,

    val sourceUuid: String? = null,

    @SerializedName("systemFile")
    val attachment: SystemFile? = null,

    val userFlagged: Boolean = false,

    val adminFlagged: Boolean = false,

    val buttonLinkType: String? = null,

    val buttonLabel: String? = null,

    val buttonValue: String? = null

) : Parcelable {

    /**
     * Computed again on every access from buttonLinkType; null or any string that is not an exact
     * constant name, such as "deeplink" in lowercase, gives null.
     */
    val linkType: LinkType?
        get() = LinkType.fromName(buttonLinkType)
    enum class MessageType {
        UNIT_SUB_USER_REQUEST,
        INVITATION_REGISTRATION,
        VISITOR_ARRIVAL,
        FEEDBACK,
        DOCUMENT,
        ANNOUNCEMENT,
        PASSWORD_EXPIRY_REMINDER,
        BOOKING,
        BOOKING_KEEP_CANCEL,
        BOOKING_PERIOD,
        VEHICLE,
        GYM_MEMBERSHIP_REMINDER,
        PROMOTION_EXPIRY_REMINDER,
        PROMOTION_CLAIM,
        EVENT,
        ACTIVITY_EVENT_SLOT_CONFIRMED,
        ACTIVITY_EVENT_BOOKING,
        OPC_ORDER,
        TABLE_BOOKING_REMINDER,
        THIRD_PARTY_PASS,
        TEMPORARY_PASS,
        FR_PASS,
        PERMANENT_SMART_LOCKER,
        AGILE_SMART_LOCKER,
        VISITOR_SMART_LOCKER,
        ACCESS_REQUEST;

        companion object {
            @JvmField
            val map: Map<String, MessageType> = values().associateBy(MessageType::name)

        }
    }

    enum class LinkType {
        WEB_LINK_IN_APP,
        WEB_LINK_EXT_BROWSER,
        DEEPLINK,
        EMAIL_ADDRESS,
        PHONE;

        companion object {
            private val mapName: Map<String, LinkType> = values().associateBy(LinkType::name)

            /**
             * No key in mapName is null, so a null name returns null instead of throwing.
             */
            fun fromName(name: String?): LinkType? = mapName[name]
        }
}

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Arguments are positional and follow the constructor order, which must match the
            // write order in writeToParcel. The !! on subject matches the non-null subject that
            // writeToParcel writes. Each readInt() != 0 turns the 1 or 0 written for a Boolean
            // back into true or false.
            return Notification(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableLong(),
                parcel.readNullableLong(),
                parcel.readNullableLong(),
                parcel.readString(),
                parcel.readParcelable<SystemFile>(Notification::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            // Returns an array of nulls for the framework to fill.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a write here without the same change in createFromParcel
     * shifts every later read onto the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(notificationId)
            writeString(uuid)
            writeInt(if (isAcknowledged) 1 else 0)
            writeString(subject)
            writeString(message)
            writeString(pushMessageType)
            writeString(messageType)
            writeString(messageTypeDescription)
            writeParcel(timestamp)
            writeParcel(updateTimestamp)
            writeParcel(sourceId)
            writeString(sourceUuid)
            writeParcelable(attachment, flags)
            writeInt(if (userFlagged) 1 else 0)
            writeInt(if (adminFlagged) 1 else 0)
            writeString(buttonLinkType)
            writeString(buttonLabel)
            writeString(buttonValue)
        }
    }
}

// A nullable Long is written as a presence flag (0 or 1) followed by the value when present.
private fun Parcel.writeParcel(value: Long?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value)
    }
}

/**
 * Reads the flag written by writeParcel and reads a long only when the flag is not 0. For a null
 * timestamp and an updateTimestamp of 5, the stream is 0, 1, 5, and both values come back
 * correctly.
 */
private fun Parcel.readNullableLong(): Long? {
    return if (readInt() == 0) null else readLong()
}

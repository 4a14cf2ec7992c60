/*
 * Holds a chat message with its token, marketplace post id and recipient id as a Parcelable, so it
 * can be passed between Android components.
 */
package com.jalletia.one.community.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChatMessageDto(
    val chatToken: String,
    val marketplacePostId: Long,
    val toUserId: Long,
    val message: String
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: string, long, long, string. Each !!
     * makes unparcelling throw if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chatToken)
        parcel.writeLong(marketplacePostId)
        parcel.writeLong(toUserId)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessageDto> {
        override fun createFromParcel(parcel: Parcel): ChatMessageDto {
            return ChatMessageDto(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessageDto?> {
            return arrayOfNulls(size)
        }
    }
}

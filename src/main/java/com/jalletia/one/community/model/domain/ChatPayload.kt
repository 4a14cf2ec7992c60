/*
 * Carries a chat's context between Android components, either as a Parcel or as a Gson JSON
 * string: the marketplace post it concerns, the applicant, the sending and receiving users, and
 * the message text. All eleven fields are optional. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class ChatPayload(
    val marketplacePostId: Long? = null,
    val marketplacePostTitle: String? = null,
    val postCategory: String? = null,
    val price: String? = null,
    val imageFileFullPath: String? = null,
    val applicantUserId: Long? = null,
    val fromUserId: Long? = null,
    val fromUserFullName: String? = null,
    val toUserId: Long? = null,
    val toUserFullName: String? = null,
    val message: String? = null,
) : Parcelable {

    /**
     * Returns null instead of throwing if Gson serialization fails; a new Gson instance is created
     * on each call.
     */
    fun toJson(): String? {
        return try {
            val gson = Gson()
            gson.toJson(this)
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * The write order must match the constructor argument order in CREATOR. For example, a null
     * fromUserId writes only an int 0, so the reader takes that one int and no long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable longs are written as a presence flag (0 or 1) followed by the value
        if (marketplacePostId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(marketplacePostId)
        }
        dest.writeString(marketplacePostTitle)
        dest.writeString(postCategory)
        dest.writeString(price)
        dest.writeString(imageFileFullPath)
        if (applicantUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(applicantUserId)
        }
        if (fromUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(fromUserId)
        }
        dest.writeString(fromUserFullName)
        if (toUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(toUserId)
        }
        dest.writeString(toUserFullName)
        dest.writeString(message)
    }

    /**
     * Returns 0 because the payload holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatPayload> {
            override fun createFromParcel(parcel: Parcel): ChatPayload {
                // Arguments are positional and each read takes exactly what writeToParcel wrote
                // for that field. Reordering either side shifts every later field.
                return ChatPayload(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<ChatPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds one gym user's id and text fields and flattens them into an Android Parcel and back, so
 * the object can pass between components. writeToParcel and GymUserParcelCreator must agree on one
 * fixed order: a presence flag with an optional long for id, then uuid, username, fullName and
 * emailAddress as strings.
 */
package com.jalletia.one.gym.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GymUser(val id:Long? = 0,
                   val uuid: String? = null,
                   val username:String? = null,
                   val fullName: String? = null,
                   val emailAddress:String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GymUser> = GymUserParcelCreator()
    }
    class GymUserParcelCreator: android.os.Parcelable.Creator<GymUser> {
        override fun createFromParcel(parcel: Parcel): GymUser {
            // a leading 0 marks a missing id
            return GymUser(if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }
        override fun newArray(size: Int): Array<GymUser?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel carries no field names, so any change to this order must be mirrored in
     * createFromParcel. For example, id 7 writes 1 then 7, while a null id writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(uuid)
        dest.writeString(username)
        dest.writeString(fullName)
        dest.writeString(emailAddress)
    }
}

/*
 * Holds an intercom server's domain, port, protocol and STUN server as nullable strings and lets
 * them be passed between Android components as a Parcelable. writeToParcel writes the four strings
 * in declaration order, and the creator reads them back in that same order, because Parcel data
 * carries no field names.
 */
package com.jalletia.one.config.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class IntercomServerInfo(
    val domain: String? = null,
    val port: String? = null,
    val protocol: String? = null,
    val stunServer: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(domain)
        dest.writeString(port)
        dest.writeString(protocol)
        dest.writeString(stunServer)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntercomServerInfo> = IntercomServerInfoCreator()
    }

    class IntercomServerInfoCreator : Parcelable.Creator<IntercomServerInfo> {
        override fun createFromParcel(parcel: Parcel): IntercomServerInfo {
            // The reads must follow the exact write order of writeToParcel, and a null string
            // written there comes back as null here.
            return IntercomServerInfo(
                domain = parcel.readString(),
                port = parcel.readString(),
                protocol = parcel.readString(),
                stunServer = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<IntercomServerInfo?> {
            return arrayOfNulls(size)
        }
    }
}

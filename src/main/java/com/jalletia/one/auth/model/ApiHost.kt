/*
 * Pairs a host name with its URL and parcels both as strings, name first, which createFromParcel
 * reads back in the same order.
 */
package com.jalletia.one.auth.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ApiHost(

        val name: String,
        val hostUrl: String

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(name)
        writeString(hostUrl)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiHost> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {

                // Each !! throws a NullPointerException if the parcel holds a null string.
                // writeToParcel never writes null here, because both properties are non-null.
                ApiHost(
                        name = readString()!!,
                        hostUrl = readString()!!
                )
            }

            override fun newArray(size: Int): Array<ApiHost?> {

                return arrayOfNulls(size)
            }
        }

        const val CUSTOM_NAME = "Custom"
    }
}

/*
 * Holds a popup's title, message, button labels, and error and dialog flags, and implements
 * Parcelable by hand so it can travel in an Intent or Bundle.
 */
package com.jalletia.one.common.javascript

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class JsPopupMessage(
    val title: String?,
    val message: String,
    val confirmButton: String?,
    val cancelButton: String?,
    val isError: Boolean,
    val isDialog: Boolean
) : Parcelable {

    /**
     * Writes the fields in the fixed order that createFromParcel reads them, with booleans stored
     * as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(confirmButton)
        parcel.writeString(cancelButton)
        parcel.writeInt(if (isError) 1 else 0)
        parcel.writeInt(if (isDialog) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JsPopupMessage> {
            // Reads in write order, so any non-zero int means true, and !! throws if message reads
            // back null.
            override fun createFromParcel(parcel: Parcel) = JsPopupMessage(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<JsPopupMessage>(size)
        }
    }
}

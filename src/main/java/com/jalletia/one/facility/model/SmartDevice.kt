package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.jalletia.one.facility.constants.SmartDeviceType

/**
 * Every field has a default so Gson can build it from partial JSON and NOT_AVAILABLE needs no
 * arguments.
 */
@Keep // Prevents obfuscation
data class SmartDevice(
    var id: Long = 0L,
    val deviceId: String = "",
    @SerializedName("deviceType")
    val deviceTypeString: String? = null,

    val name: String? = null,

    @SerializedName("data") // This maps the JSON "data" string to dataString
    val dataString: String? = null,
    val dataLastUpdatedDate: String? = null

) : Parcelable {
    companion object {
        @JvmField
        val NOT_AVAILABLE = SmartDevice()

        @JvmField
        val CREATOR: Parcelable.Creator<SmartDevice> = object : Parcelable.Creator<SmartDevice> {
            override fun createFromParcel(parcel: Parcel): SmartDevice {
                return SmartDevice(parcel)
            }

            override fun newArray(size: Int): Array<SmartDevice?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Parses dataString into a SmartDeviceData, or null if it cannot be parsed
    fun getDataObject(): SmartDeviceData? {
        return try {
            // Gson returns null for a null dataString. Malformed JSON throws and falls to the
            // catch, so callers see null either way.
            Gson().fromJson(dataString, SmartDeviceData::class.java)
        } catch (e: Exception) {
            e.printStackTrace() // Print the stack trace for more info on the exception
            null
        }
    }

    // Helper to get the deviceType enum from the string
    fun getDeviceTypeObject(): SmartDeviceType? {
        // The lookup uses the raw string, so a null or unknown type gives null rather than
        // throwing.
        return SmartDeviceType.mapName[deviceTypeString]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(deviceId)
        parcel.writeString(deviceTypeString)
        parcel.writeString(name)
        parcel.writeString(dataString)
        parcel.writeString(dataLastUpdatedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reads must match writeToParcel's order exactly. The !! on deviceId holds because the
     * property is non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(), // id
        parcel.readString()!!, // deviceId
        parcel.readString(), // deviceTypeString
        parcel.readString(), // name
        parcel.readString(), // dataString
        parcel.readString()  // dataLastUpdatedDate
    )
}

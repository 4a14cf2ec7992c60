/*
 * Holds one smart device record as parsed by Gson. The serialized deviceType and status keys land
 * in raw strings, which the two computed properties resolve to SmartDeviceType and
 * SmartDeviceStatus through their lookup maps. The class is Parcelable by hand: writeToParcel and
 * CREATOR must handle the same fields in the same order, so adding a field means changing both.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.facility.constants.SmartDeviceStatus
import com.jalletia.one.facility.constants.SmartDeviceType

@Keep
data class SmartDeviceData(
    var id: String = "",
    val hubId: String? = null,
    @SerializedName("deviceType")
    val deviceTypeString: String? = null,
    val name: String? = null,
    @SerializedName("status")
    val deviceStatusString: String? = null,
    val healthStatus: String? = null,
    val level: Int? = 0
) : Parcelable {

    /**
     * Resolved on each access by an exact-key map lookup; a null or unknown type string yields
     * null.
     */
    val deviceTypeObject: SmartDeviceType?
        get() {
            if (deviceTypeString != null) {
                return SmartDeviceType.mapName[deviceTypeString]
            }
            return null
        }

    val deviceStatusObject: SmartDeviceStatus?
        get() {
            if (deviceStatusString != null) {
                // The status is lowercased before lookup, so "ON" and "on" fetch the same entry,
                // unlike the case-sensitive type lookup.
                return SmartDeviceStatus.mapStringValue[deviceStatusString.lowercase()]
            }
            return null
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmartDeviceData> {
            override fun createFromParcel(parcel: Parcel): SmartDeviceData {
                return SmartDeviceData(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // a leading 0 marks a null level, otherwise the value follows
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SmartDeviceData?> {
                return arrayOfNulls(size)
            }
        }
        @JvmField
        val NOT_AVAILABLE = SmartDeviceData("")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(hubId)
        parcel.writeString(deviceTypeString)
        parcel.writeString(name)
        parcel.writeString(deviceStatusString)
        parcel.writeString(healthStatus)
        // A flag int comes before the level so that null and 0 stay distinct after unparcelling.
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
    }

    override fun describeContents() = 0
}

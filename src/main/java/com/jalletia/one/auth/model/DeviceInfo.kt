/*
 * Describes the device and app installation as a Parcelable value, so it can pass between Android
 * components and also sit inside a login request. The hand-written parcel methods write and read
 * its fields in declaration order.
 */
package com.jalletia.one.auth.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DeviceInfo(
    val installationId: String = "",
    val modelName: String = "",
    val modelNumber: String = "",
    val osName: String = "",
    val osVersion: String = "",
    val deviceRegistrationId: String? = null,
    val registeredNotificationService: String = "FCM",
    val appId: String? = null,
    var appType: String? = null) : Parcelable {

    /**
     * Writes all nine fields in declaration order, and createFromParcel reads them back by
     * position, so any reordering or new field here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(installationId)
        parcel.writeString(modelName)
        parcel.writeString(modelNumber)
        parcel.writeString(osName)
        parcel.writeString(osVersion)
        parcel.writeString(deviceRegistrationId)
        parcel.writeString(registeredNotificationService)
        parcel.writeString(appId)
        parcel.writeString(appType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        /**
         * The !! reads match the non-null properties, which always write a string; only
         * deviceRegistrationId, appId and appType may come back null.
         */
        override fun createFromParcel(parcel: Parcel): DeviceInfo = DeviceInfo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<DeviceInfo?> = arrayOfNulls(size)
    }
}

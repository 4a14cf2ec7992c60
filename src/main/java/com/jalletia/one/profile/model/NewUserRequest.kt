/*
 * Holds the data for creating a new user account and carries it both through Gson JSON and an
 * Android Parcel. In JSON, the password appears under the key passwordDto. In the parcel, each
 * field is written in a fixed order, and the parcel constructor must read them back in exactly
 * that order. The nested password goes inline through its own writeToParcel and
 * PasswordInfo.createFromParcel, with no class marker, while the country code and device info use
 * writeParcelable.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.common.model.SystemData

@Keep
data class NewUserRequest(
  val fullName: String,
  val mobileNumberCountryCode: SystemData,
  val mobileNumber: String,
  val emailAddress: String,
  @SerializedName("passwordDto")
  val passwordInfo: PasswordInfo,
  val deviceInfo: DeviceInfo,
  val registrationToken: String
) : Parcelable {

  /**
   * Each readString result is cast to String, so a null string in the parcel throws instead of
   * giving a null field.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString() as String,
    parcel.readParcelable<SystemData>(NewUserRequest::class.java.classLoader) as SystemData,
    parcel.readString() as String,
    parcel.readString() as String,
    PasswordInfo.createFromParcel(parcel),
    parcel.readParcelable<DeviceInfo>(NewUserRequest::class.java.classLoader) as DeviceInfo,
    parcel.readString() as String
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(fullName)
    parcel.writeParcelable(mobileNumberCountryCode, flags)
    parcel.writeString(mobileNumber)
    parcel.writeString(emailAddress)
    passwordInfo.writeToParcel(parcel, flags)
    parcel.writeParcelable(deviceInfo, flags)
    parcel.writeString(registrationToken)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NewUserRequest> {
    override fun createFromParcel(parcel: Parcel): NewUserRequest {
      return NewUserRequest(parcel)
    }

    override fun newArray(size: Int): Array<NewUserRequest?> {
      return arrayOfNulls(size)
    }
  }
}

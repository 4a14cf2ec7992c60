/*
 * Carries a password and its confirmation, stored in a Parcel as two strings.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PasswordInfo(val pwd: String, val confirmPwd: String) : Parcelable {
  /**
   * NewUserRequest writes these two strings inline into its own parcel, so changing this order
   * also changes that layout.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString() as String,
    parcel.readString() as String
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(pwd)
    parcel.writeString(confirmPwd)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PasswordInfo> {
    override fun createFromParcel(parcel: Parcel): PasswordInfo {
      return PasswordInfo(parcel)
    }

    override fun newArray(size: Int): Array<PasswordInfo?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Bundles an email, an ID, a password pair and three consent choices, and copies them to and from
 * an Android Parcel in one fixed order.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SetupPasswordRequest(
  val emailAddress: String,
  val uniqueId: String,
  val pwd: String,
  val confirmPwd: String,
  val tcConsent: Boolean,
  val marketingConsent: Boolean,
  val dataTransferConsent: Boolean
) : Parcelable {

  /**
   * Reads four strings and then three ints in the order tc, marketing, data transfer. Any nonzero
   * int reads as true, and a null string makes its cast throw.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString() as String,
    parcel.readString() as String,
    parcel.readString() as String,
    parcel.readString() as String,
    parcel.readInt() != 0,
    parcel.readInt() != 0,
    parcel.readInt() != 0
  ) {
  }

  /**
   * Each non-null Boolean is stored as 1 or 0. For example, tcConsent true and marketingConsent
   * false write 1 and then 0 after the four strings.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(emailAddress)
    parcel.writeString(uniqueId)
    parcel.writeString(pwd)
    parcel.writeString(confirmPwd)
    parcel.writeInt(if (tcConsent) 1 else 0)
    parcel.writeInt(if (marketingConsent) 1 else 0)
    parcel.writeInt(if (dataTransferConsent) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SetupPasswordRequest> {
    override fun createFromParcel(parcel: Parcel): SetupPasswordRequest {
      return SetupPasswordRequest(parcel)
    }

    override fun newArray(size: Int): Array<SetupPasswordRequest?> {
      return arrayOfNulls(size)
    }
  }
}

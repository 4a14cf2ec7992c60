/*
 * Carries what a member entered to sign up for a gym membership and copies it through an Android
 * Parcel. The start date and the SystemData type are required; the phone and emergency contact
 * fields may be null. The type is written as a nested Parcelable, so reading it back needs a class
 * loader.
 */
package com.jalletia.one.gym.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.common.model.SystemData

@Keep
data class GymMembershipSignupInfo(
  val startDate: String,
  val type: SystemData,
  val mobileNumber : String?,
  val emergencyContactName: String?,
  val emergencyContactNumber: String?,
  val emergencyContactRelationship: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(startDate)
      // SystemData is written with its own Parcelable code and read back with readParcelable in
      // createFromParcel.
      writeParcelable(type, flags)
      writeString(mobileNumber)
      writeString(emergencyContactName)
      writeString(emergencyContactNumber)
      writeString(emergencyContactRelationship)
    }
  }

  class ParcelCreator : Parcelable.Creator<GymMembershipSignupInfo> {
    override fun createFromParcel(parcel: Parcel): GymMembershipSignupInfo = with(parcel) {
        // The !! calls throw NullPointerException if startDate or type read back as null. This
        // cannot happen for parcels written by writeToParcel, because it only ever has non-null
        // values for those two fields.
        GymMembershipSignupInfo(
          readString()!!,
          readParcelable<SystemData>(GymMembershipSignupInfo::class.java.classLoader)!!,
          readString(),
          readString(),
          readString(),
          readString()
        )
      }

    override fun newArray(size: Int): Array<GymMembershipSignupInfo?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GymMembershipSignupInfo> = ParcelCreator()
  }
}

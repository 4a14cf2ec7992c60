/*
 * Holds a gym membership plan's code, name and two text lines, and copies them through an Android
 * Parcel as four strings in a fixed order. The plan type is looked up from the code rather than
 * stored.
 */
package com.jalletia.one.gym.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GymMembershipPlan(
    val code: String? = null,
    val name: String? = null,
    val line1: String? = null,
    val line2: String? = null
) : Parcelable {
  /**
   * Null when PlanType.mapCode has no entry for code; computed on each access and not parceled.
   */
  val planType: PlanType?
    get() = PlanType.mapCode[code]

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order must match createFromParcel's four readString calls exactly.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(code)
      writeString(name)
      writeString(line1)
      writeString(line2)
    }
  }

  class ParcelCreator : Parcelable.Creator<GymMembershipPlan> {
    override fun createFromParcel(parcel: Parcel): GymMembershipPlan = with(parcel) {
      GymMembershipPlan(
        readString(),
        readString(),
        readString(),
        readString()
      )
    }

    override fun newArray(size: Int): Array<GymMembershipPlan?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GymMembershipPlan> = ParcelCreator()
  }
}

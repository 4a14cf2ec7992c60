/*
 * Holds one gym membership plan offer, with nullable fields so a partial record can be built, and
 * copies it through an Android Parcel by hand. The price field is bound to the JSON key "price"
 * for Gson. Every nullable Boolean and Long is written with a presence flag so a missing value
 * stays null after the copy. CREATOR's ParcelCreator must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.jalletia.one.gym.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EligibleGymMembershipPlan(
  val code: String? = null,
  val name: String? = null,
  val isFirstTimeGymMember: Boolean? = false,
  val startDate: String? = null,
  val endDate: String? = null,
  @SerializedName("price") val price: String? = null,
  val promoPrice: String? = null,
  val promoPriceReason: String? = null,
  val startDateTimeStamp: Long? = null,
  val endDateTimeStamp: Long? = null,
) : Parcelable {

  /**
   * Resolved on each access by looking up code in PlanType.mapCode, so it is null whenever that
   * map has no entry for code; it has no backing field and is not parceled.
   */
  val planType: PlanType?
    get() = PlanType.mapCode[code]

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(code)
    writeString(name)
    // Presence flag before the value: null writes just 0, true writes 1 then 1, false writes 1
    // then 0; the same 0 or 1 prefix guards both timestamps below.
    if (isFirstTimeGymMember == null)
      writeInt(0)
    else {
      writeInt(1)
      writeInt(if (isFirstTimeGymMember) 1 else 0)
    }
    writeString(startDate)
    writeString(endDate)
    writeString(price)
    writeString(promoPrice)
    writeString(promoPriceReason)
    if (startDateTimeStamp == null)
      writeInt(0)
    else {
      writeInt(1)
      writeLong(startDateTimeStamp)
    }
    if (endDateTimeStamp == null)
      writeInt(0)
    else {
      writeInt(1)
      writeLong(endDateTimeStamp)
    }
  }

  class ParcelCreator : Parcelable.Creator<EligibleGymMembershipPlan> {
    /**
     * Kotlin evaluates these arguments left to right, so each flag readInt runs before the value
     * it guards; any change to field order here or in writeToParcel misaligns every later field.
     */
    override fun createFromParcel(parcel: Parcel): EligibleGymMembershipPlan = with (parcel) {
      EligibleGymMembershipPlan (
        readString(),
        readString(),
        if (readInt() == 0) null else readInt() != 0,
        readString(),
        readString(),
        readString(),
        readString(),
        readString(),
        if (readInt() == 0) null else readLong(),
        if (readInt() == 0) null else readLong()
      )
    }

    override fun newArray(size: Int): Array<EligibleGymMembershipPlan?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EligibleGymMembershipPlan> = ParcelCreator()
  }
}

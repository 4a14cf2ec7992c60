/*
 * Holds an optional agreement flag and text, sent in JSON with the flag under isAgree.
 */
package com.jalletia.one.profile.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PdpaClause(
  @SerializedName("isAgree")
  val agreed: Boolean? = null,
  val agreement: String? = null
) : Parcelable {

  // A nullable Boolean is stored as a presence flag followed by its value
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    parcel.readString()
  ) {
  }

  /**
   * A null flag writes 0 alone, and a set flag writes 1 and then 1 or 0. For example, agreed =
   * false writes 1, 0, then the agreement string, which may be null.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (agreed == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (agreed) 1 else 0)
    }
    parcel.writeString(agreement)
  }

  /**
   * A result of 0 marks no special contents, such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PdpaClause> {
    override fun createFromParcel(parcel: Parcel): PdpaClause {
      return PdpaClause(parcel)
    }

    override fun newArray(size: Int): Array<PdpaClause?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Holds a button text and three optional sets of link fields for an activity event, and makes the
 * value Parcelable so it can pass through a Parcel. writeToParcel writes all sixteen nullable
 * strings in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActivityEventExtLink(
    val buttonText: String? = null,

    val link1Text: String? = null,
    val link1Type: String? = null,
    val link1TypeLabel: String? = null,
    val link1Url: String? = null,
    val link1Url2: String? = null,

    val link2Text: String? = null,
    val link2Type: String? = null,
    val link2TypeLabel: String? = null,
    val link2Url: String? = null,
    val link2Url2: String? = null,

    val link3Text: String? = null,
    val link3Type: String? = null,
    val link3TypeLabel: String? = null,
    val link3Url: String? = null,
    val link3Url2: String? = null
) : Parcelable {
  override fun describeContents(): Int  = 0

  /**
   * The order of these writes is the parcel format. Adding, removing or reordering a writeString
   * without the same change in createFromParcel shifts every later value into the wrong property.
   * A null property is written as null and read back as null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(buttonText)

      dest.writeString(link1Text)
      dest.writeString(link1Type)
      dest.writeString(link1TypeLabel)
      dest.writeString(link1Url)
      dest.writeString(link1Url2)

      dest.writeString(link2Text)
      dest.writeString(link2Type)
      dest.writeString(link2TypeLabel)
      dest.writeString(link2Url)
      dest.writeString(link2Url2)

      dest.writeString(link3Text)
      dest.writeString(link3Type)
      dest.writeString(link3TypeLabel)
      dest.writeString(link3Url)
      dest.writeString(link3Url2)
  }

  /**
   * Naming the companion CREATOR exposes it as the static CREATOR field that the platform looks up
   * when unparcelling.
   */
  companion object CREATOR : Parcelable.Creator<ActivityEventExtLink> {
      override fun createFromParcel(parcel: Parcel): ActivityEventExtLink = ActivityEventExtLink(
              buttonText = parcel.readString(),

              link1Text = parcel.readString(),
              link1Type = parcel.readString(),
              link1TypeLabel = parcel.readString(),
              link1Url = parcel.readString(),
              link1Url2 = parcel.readString(),

              link2Text = parcel.readString(),
              link2Type = parcel.readString(),
              link2TypeLabel = parcel.readString(),
              link2Url = parcel.readString(),
              link2Url2 = parcel.readString(),

              link3Text = parcel.readString(),
              link3Type = parcel.readString(),
              link3TypeLabel = parcel.readString(),
              link3Url = parcel.readString(),
              link3Url2 = parcel.readString()
      )

      override fun newArray(size: Int): Array<ActivityEventExtLink?> = arrayOfNulls(size)
  }
}

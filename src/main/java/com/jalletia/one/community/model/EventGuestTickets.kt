/*
 * Holds a single guest ticket entry and converts it to and from a Parcel, nesting an optional
 * EventCommonOption inside it. The field order in writeToParcel must match GuestTicketsCreator.
 * The nullable numbers and the nested option each carry a leading Int presence flag, and Strings
 * are written as they are.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * This is the dataModel which holds a guest ticket
 */
@Keep
data class EventGuestTickets(
    val uuid: String? = null,
    val value: Int? = null,
    val type: String? = null,
    val price: Double? = null,
    val priceWithCurrency: String? = null,
    val commonOptionSelection: EventCommonOption? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(uuid)
    if (value == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeInt(value)
    }
    dest.writeString(type)
    if (price == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      // The price uses writeDouble, so the reader must call readDouble after the flag. For
      // example, 12.5 writes 1 and then 12.5.
      dest.writeDouble(price)
    }
    dest.writeString(priceWithCurrency)

    if (commonOptionSelection == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      // The nested option writes its full field sequence inline, and EventCommonOption.CREATOR
      // reads it back from the same position in the Parcel.
      commonOptionSelection.writeToParcel(dest, flags)
    }
  }

  companion object {

    private class GuestTicketsCreator : Parcelable.Creator<EventGuestTickets> {
      override fun createFromParcel(parcel: Parcel) = EventGuestTickets(
        uuid = parcel.readString(),
        value = if (parcel.readInt() == 0) null else parcel.readInt(),
        type = parcel.readString(),
        price = if (parcel.readInt() == 0) null else parcel.readDouble(),
        priceWithCurrency = parcel.readString(),
        commonOptionSelection = if (parcel.readInt() == 0) null else EventCommonOption.CREATOR.createFromParcel(
          parcel
        ),
      )

      override fun newArray(size: Int): Array<EventGuestTickets?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EventGuestTickets> = GuestTicketsCreator()
  }
}

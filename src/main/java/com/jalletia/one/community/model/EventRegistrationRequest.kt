/*
 * Carries the event time slot IDs to register for, an optional mobile number and an optional
 * updateToProfile flag, and parcels them between components. The parcel layout is the slot count
 * followed by each ID as a long, then the number string, then a presence flag and a 0 or 1 value
 * for the nullable Boolean.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class EventRegistrationRequest(
  val activityEventTimeSlotIds: List<Long>,
  val mobileNumber: String?,
  val updateToProfile: Boolean?
) : Parcelable {
  /**
   * The ID list is non-null, so it has no presence flag and starts with its size; for example, IDs
   * 5 and 9 are read as 2, 5, 9.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readInt().let { size ->
      ArrayList<Long>(size).apply {
        for (index in 0 until size) {
          add(parcel.readLong())
        }
      }
    },
    parcel.readString(),
    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(activityEventTimeSlotIds.size)
    for (id in activityEventTimeSlotIds) {
      parcel.writeLong(id)
    }

    parcel.writeString(mobileNumber)
    if (updateToProfile == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (updateToProfile) 1 else 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<EventRegistrationRequest> {
      override fun createFromParcel(parcel: Parcel): EventRegistrationRequest {
        return EventRegistrationRequest(parcel)
      }

      override fun newArray(size: Int): Array<EventRegistrationRequest?> {
        return arrayOfNulls(size)
      }
    }
  }
}

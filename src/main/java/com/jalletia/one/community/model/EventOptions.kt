/*
 * Holds one event option entry (a common option, remark, date and time inputs, an uploaded image,
 * selection lists and participant tickets) and passes it between Android components as a
 * Parcelable. writeToParcel and the private parcel constructor must handle fields in the same
 * order. Each nullable object, list and timestamp is preceded by an int flag, 0 for null and 1 for
 * present. inputDateObj and inputTimeObj use the millisecond timestamps when they are set and
 * otherwise parse the string fields.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.log.DateUtils
import com.jalletia.one.system.model.SystemFile
import java.util.ArrayList
import java.util.Date
import java.util.Locale

@Keep
data class EventOptions(
  val uuid: String? = null,
  val commonOption: EventCommonOption? = null,
  val remark: String? = null,
  val inputDate: String? = null,
  val inputTime: String? = null,
  val uploadImage: SystemFile? = null,
  var order: Int = 0,
  var isValid: Boolean = false,
  val commonOptionSelectionList: List<CommonOptionSelection>? = null,
  val activityEventParticipantOptionSelectionList: List<EventGuestTickets>? = null,
  var inputDateTimeStamp: Long? = null,
  var inputTimeTimeStamp: Long? = null,
  var uploadImageData: String? = null
) : Parcelable {

  /**
   * Reads fields in the exact order writeToParcel writes them, so any change to one side must be
   * mirrored in the other or every later field is read from the wrong position.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readInt().let { if (it == 0) null else EventCommonOption.CREATOR.createFromParcel(parcel) },
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readParcelable(EventOptions::class.java.classLoader),
    parcel.readInt(),
    parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
      ArrayList<CommonOptionSelection>(size).apply {
        for (index in 0 until size) {
          add(CommonOptionSelection.CREATOR.createFromParcel(parcel))
        }
      }
    },
    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
      ArrayList<EventGuestTickets>(size).apply {
        for (index in 0 until size) {
          add(EventGuestTickets.CREATOR.createFromParcel(parcel))
        }
      }
    },
    parcel.readInt().let { if (it == 0) null else parcel.readLong() },
    parcel.readInt().let { if (it == 0) null else parcel.readLong() },
    parcel.readString()
  )

  /**
   * Gives priority to inputDateTimeStamp as epoch milliseconds and falls back to parsing inputDate
   * with DateUtils in US locale; it returns null when both are absent.
   */
  val inputDateObj: Date?
    get() {
      return if (inputDateTimeStamp != null) {
        Date(inputDateTimeStamp ?: 0L)
      } else {
        inputDate?.let { DateUtils.parseDate(it, Locale.US) }
      }
    }

  /**
   * Same rule as inputDateObj, applied to inputTimeTimeStamp and inputTime.
   */
  val inputTimeObj: Date?
    get() {
      return if (inputTimeTimeStamp != null) {
        Date(inputTimeTimeStamp ?: 0L)
      } else {
        inputTime?.let { DateUtils.parseDate(it, Locale.US) }
      }
    }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uuid)
    if (commonOption == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      commonOption.writeToParcel(parcel, flags)
    }
    parcel.writeString(remark)
    parcel.writeString(inputDate)
    parcel.writeString(inputTime)
    // uploadImage goes through writeParcelable, which records its class, unlike commonOption and
    // the list elements, which are written inline after a flag and read back with their own
    // CREATOR.
    parcel.writeParcelable(uploadImage, flags)
    parcel.writeInt(order)
    // Parcel has no boolean write here, so isValid is stored as 1 or 0, and any nonzero value is
    // read back as true.
    parcel.writeInt(if (isValid) 1 else 0)
    if (commonOptionSelectionList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(commonOptionSelectionList.size)
      for (selection in commonOptionSelectionList) {
        selection.writeToParcel(parcel, flags)
      }
    }
    if (activityEventParticipantOptionSelectionList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(activityEventParticipantOptionSelectionList.size)
      for (tickets in activityEventParticipantOptionSelectionList) {
        tickets.writeToParcel(parcel, flags)
      }
    }
    if (inputDateTimeStamp == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(inputDateTimeStamp!!)
    }
    if (inputTimeTimeStamp == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(inputTimeTimeStamp!!)
    }
    parcel.writeString(uploadImageData)
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<EventOptions> {
      override fun createFromParcel(parcel: Parcel): EventOptions {
        return EventOptions(parcel)
      }

      override fun newArray(size: Int): Array<EventOptions?> {
        return arrayOfNulls(size)
      }
    }
  }
}

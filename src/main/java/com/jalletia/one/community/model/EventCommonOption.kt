/*
 * Holds one configurable option for an event (label, type, mandatory flag, numeric bounds, text
 * limit, a time range and a list of Selection items) and converts it to and from an Android
 * Parcel. writeToParcel and CommonOptionCreator.createFromParcel must handle the fields in exactly
 * the same order. Each nullable Int is preceded by an Int presence flag (0 means absent, 1 means
 * present), while Strings are written directly. Selections use Selection's own writeToParcel and
 * CREATOR, so that format must stay symmetric as well.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

/**
 * This is the dataModel which holds the common options
 */
@Keep
data class EventCommonOption(
    val uuid: String? = null,
    val label: String? = null,
    val type: String? = null,
    val isMandatory: Boolean = false,
    val minInt: Int? = null,
    val maxInt: Int? = null,
    val textLimit: Int? = null,
    val fromTime: String? = null,
    val toTime: String? = null,
    val minInt2: Int? = null,
    val selections: List<Selection>? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(uuid)
    dest.writeString(label)
    dest.writeString(type)
    dest.writeInt(if (isMandatory) 1 else 0)
    // For example, minInt = 5 writes 1 and then 5, while null writes only 0, so the reader must
    // read the value only when the flag is non-zero.
    if (minInt == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeInt(minInt)
    }
    if (maxInt == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeInt(maxInt)
    }
    if (textLimit == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeInt(textLimit)
    }
    dest.writeString(fromTime)
    dest.writeString(toTime)
    if (minInt2 == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeInt(minInt2)
    }
    // Presence flag, then the size, then each selection without per-item flags
    if (selections == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      dest.writeInt(selections.size)
      for (selection in selections) {
        selection.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    private class CommonOptionCreator : Parcelable.Creator<EventCommonOption> {
      override fun createFromParcel(parcel: Parcel) = EventCommonOption(
        uuid = parcel.readString(),
        label = parcel.readString(),
        type = parcel.readString(),
        isMandatory = parcel.readInt() != 0,
        minInt = if (parcel.readInt() == 0) null else parcel.readInt(),
        maxInt = if (parcel.readInt() == 0) null else parcel.readInt(),
        textLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
        fromTime = parcel.readString(),
        toTime = parcel.readString(),
        minInt2 = if (parcel.readInt() == 0) null else parcel.readInt(),
        selections = if (parcel.readInt() == 0) null else {
          // The size is read before any item so the loop knows how many Selection records follow.
          // An empty list comes back as flag 1 and size 0, not as null.
          val size = parcel.readInt()
          val list = ArrayList<Selection>(size)
          repeat(size) { list.add(Selection.CREATOR.createFromParcel(parcel)) }
          list
        },
      )

      override fun newArray(size: Int): Array<EventCommonOption?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EventCommonOption> = CommonOptionCreator()
  }
}

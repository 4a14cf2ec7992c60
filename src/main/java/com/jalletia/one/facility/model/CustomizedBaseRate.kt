/*
 * Describes a base rate for some days of the week between two times. The times are stored as
 * strings counting minutes, and the startTime and endTime getters turn them into Date values on
 * demand by adding those minutes to today's date after DateUtils strips the time. The parcel code
 * writes each nullable field behind an int flag, and createFromParcel must read them back in
 * exactly the same order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.log.DateUtils
import com.google.gson.annotations.SerializedName

import java.time.DayOfWeek
import java.util.ArrayList
import java.util.Date

@Keep
data class CustomizedBaseRate(
	val id: Long? = null,
	val baseRate: Double? = null,
	val daysOfWeek: List<DayOfWeek>? = null,
	val upcoming: Boolean? = null,
	@SerializedName("startTime")
	val startTimeInMinutes: String? = null,
	@SerializedName("endTime")
	val endTimeInMinutes: String? = null
): Parcelable {
	val startTime: Date?
		get() {
			return if(startTimeInMinutes != null) {
				val epochTimeToday = DateUtils.resetToEpoch(Date())
				val today = DateUtils.stripTime(epochTimeToday)
				// A string that is not a whole number, such as "9:30", falls back to 0 minutes
				// instead of throwing; "90" adds 90 minutes.
				DateUtils.addMinutes(today, startTimeInMinutes.toIntOrNull() ?: 0)
			} else {
				null
			}
		}

	val endTime: Date?
		get() {
			return if(endTimeInMinutes != null) {
				val epochTimeToday = DateUtils.resetToEpoch(Date())
				val today = DateUtils.stripTime(epochTimeToday)
				DateUtils.addMinutes(today, endTimeInMinutes.toIntOrNull() ?: 0)
			} else {
				null
			}
		}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable values are written as a presence flag followed by the value
		if (id == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(id)
		}
		if (baseRate == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(baseRate)
		}
		if (daysOfWeek == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(daysOfWeek.size)
			for (day in daysOfWeek) {
				// Days are written as enum names after the count, so three days give the size 3
				// followed by three strings.
				dest.writeString(day.name)
			}
		}
		if (upcoming == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The Boolean takes two ints: the presence flag, then 1 or 0 for the value.
			dest.writeInt(if (upcoming) 1 else 0)
		}
		dest.writeString(startTimeInMinutes)
		dest.writeString(endTimeInMinutes)
	}

	companion object CREATOR: Parcelable.Creator<CustomizedBaseRate> {
		override fun createFromParcel(parcel: Parcel): CustomizedBaseRate {
			val id = if (parcel.readInt() == 0) null else parcel.readLong()
			val baseRate = if (parcel.readInt() == 0) null else parcel.readDouble()
			val daysOfWeek = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = ArrayList<DayOfWeek>(size)
				repeat(size) {
					// valueOf throws if the string is not an exact DayOfWeek name, and the
					// non-null assertion throws if the string read is null.
					list.add(DayOfWeek.valueOf(parcel.readString()!!))
				}
				list
			}
			val upcoming = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			val startTimeInMinutes = parcel.readString()
			val endTimeInMinutes = parcel.readString()
			return CustomizedBaseRate(id, baseRate, daysOfWeek, upcoming, startTimeInMinutes, endTimeInMinutes)
		}

		override fun newArray(size: Int): Array<CustomizedBaseRate?> {
			return arrayOfNulls(size)
		}
	}
}

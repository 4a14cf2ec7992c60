/*
 * Identifies a piece of equipment by id, name and uuid, with the id read from the JSON field "id",
 * and passes it between Android components as a Parcelable. CREATOR reads the id flag, then the
 * optional id, then name and uuid, matching the order used by writeToParcel.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EquipmentInfo(
	@SerializedName("id")
	val equipmentId: Long? = null,
	val name: String? = null,
	val uuid: String? = null
): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable Long is written as a presence flag followed by the value
		if (equipmentId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(equipmentId)
		}
		dest.writeString(name)
		dest.writeString(uuid)
	}

	companion object CREATOR: Parcelable.Creator<EquipmentInfo> {
		override fun createFromParcel(parcel: Parcel): EquipmentInfo {
			return EquipmentInfo(
				if (parcel.readInt() == 0) null else parcel.readLong(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<EquipmentInfo?> {
			return arrayOfNulls(size)
		}
	}
}

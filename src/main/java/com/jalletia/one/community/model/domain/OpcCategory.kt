/*
 * Holds one category record that Gson builds from JSON keys such as "active" and
 * "noOfRetailStore", and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and createFromParcel reads them back in that same order.
 * Each nullable Boolean or Int is preceded by an int flag: 0 for null, 1 for present.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpcCategory(
    val id: Long,
    val uuid: String? = null,
    val name: String? = null,
    @SerializedName("active") val isActive: Boolean? = null,
    @SerializedName("recommended") val isRecommended: Boolean? = null,
    @SerializedName("referenceNo") val referenceNumber: String? = null,
    @SerializedName("noOfRetailStore") val retailStoreCount: Int? = null,
    @SerializedName("noOfExternalRetailStore") val externalRetailStoreCount: Int? = null,
    @SerializedName("noOfOpcRetailStore") val opcRetailStoreCount: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(name)

        // For example, a null isActive writes only the flag 0, while true writes the flag 1 and
        // then the value, so the reader must check the flag before reading any value.
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeByte(if (isActive) 1 else 0)
        }

        if (isRecommended == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeByte(if (isRecommended) 1 else 0)
        }

        // Strings need no flag because writeString records null itself.
        dest.writeString(referenceNumber)

        if (retailStoreCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(retailStoreCount)
        }

        if (externalRetailStoreCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(externalRetailStoreCount)
        }

        if (opcRetailStoreCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(opcRetailStoreCount)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through this exact name, CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<OpcCategory> {
        override fun createFromParcel(parcel: Parcel): OpcCategory {
            // Named arguments run in written order, so moving one would shift every later read.
            return OpcCategory(
                id = parcel.readLong(),
                uuid = parcel.readString(),
                name = parcel.readString(),
                isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isRecommended = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                referenceNumber = parcel.readString(),
                retailStoreCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                externalRetailStoreCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                opcRetailStoreCount = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Parcel calls this when reading typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<OpcCategory?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models a named section with an id, an optional active flag, optional retail stores and an
 * optional reference number. Gson maps the JSON keys "active" and "referenceNo" onto isActive and
 * referenceNumber. writeToParcel and SectionCreator.createFromParcel share one fixed layout: id,
 * name, the nullable boolean as flag plus value, the nullable store list as flag plus count plus
 * records, then the reference string.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OpcSection(
    val id: Long,
    val name: String,
    @SerializedName("active")
    val isActive: Boolean? = null,
    val retailStores: List<OpcRetailStore>? = null,
    @SerializedName("referenceNo")
    val referenceNumber: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire layout that SectionCreator reads, so reordering either side
     * desynchronizes the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // Boolean? takes two ints: null writes 0, true writes 1,1 and false writes 1,0.
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive) 1 else 0)
        }

        if (retailStores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(retailStores.size)
            val storeIterator = retailStores.iterator()

            while (storeIterator.hasNext()) {
                storeIterator.next().writeToParcel(dest, flags)
            }
        }

        // writeString accepts null, so referenceNumber needs no separate presence flag.
        dest.writeString(referenceNumber)
    }

    class SectionCreator : Parcelable.Creator<OpcSection> {

        override fun createFromParcel(parcel: Parcel): OpcSection {
            val id = parcel.readLong()
            // The name is asserted non-null, so a null string in the parcel throws a
            // NullPointerException here.
            val name = parcel.readString()!!
            val activeFlag = parcel.readInt()
            val active = if (activeFlag == 0) {
                null as Boolean?
            } else {
                // The second int is read only after a nonzero flag, and any nonzero value becomes
                // true.
                val activeValue = parcel.readInt()
                if (activeValue != 0) {
                    true
                } else {
                    false
                }
            }

            val stores: ArrayList<OpcRetailStore>?
            if (parcel.readInt() != 0) {
                val storeCount = parcel.readInt()
                val storeList = ArrayList<OpcRetailStore>(storeCount)
                var storeIndex = 0

                while (storeIndex != storeCount) {
                    storeList.add(OpcRetailStore.CREATOR.createFromParcel(parcel))
                    storeIndex++
                }

                stores = storeList
            } else {
                stores = null
            }

            // The reference string is read last, after the store records, which matches its place
            // in writeToParcel.
            return OpcSection(id, name, active, stores, parcel.readString())
        }

        override fun newArray(size: Int): Array<OpcSection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpcSection> = SectionCreator()
    }
}

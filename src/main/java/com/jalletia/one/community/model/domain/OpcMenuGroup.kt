/*
 * Holds one menu group with its items and copies it to and from an Android Parcel. @Keep and the
 * SerializedName keys tie the properties to the JSON fields active, opcItems, noOfOpcItem and
 * referenceNo. A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order. Each item is written and read by OpcItem's own
 * writeToParcel and CREATOR.
 */
package com.jalletia.one.community.model.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpcMenuGroup(
    val id: Long,
    val uuid: String? = null,
    val name: String,
    @SerializedName("active")
    val isActive: Boolean? = false,
    @SerializedName("opcItems")
    val items: List<OpcItem>? = null,
    @SerializedName("noOfOpcItem")
    val itemCount: Int? = null,
    @SerializedName("referenceNo")
    val referenceNumber: String? = null,
) : Parcelable {

    // Nullable values are written behind a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // writeString carries a null string itself, so uuid and referenceNumber need no presence
        // flag.
        dest.writeString(uuid)
        dest.writeString(name)
        // Example: true is written as 1 then 1, false as 1 then 0, and null as a lone 0.
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive) 1 else 0)
        }
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements so the reader knows how many OpcItem records
            // to pull back. An empty list is written as 1 then 0, and it reads back as an empty
            // list rather than null.
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }
        if (itemCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(itemCount)
        }
        dest.writeString(referenceNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpcMenuGroup> {
        override fun createFromParcel(parcel: Parcel): OpcMenuGroup {
            val id = parcel.readLong()
            val uuid = parcel.readString()
            // name is non-null in the constructor, so a null string in this slot throws at !!.
            val name = parcel.readString()!!
            // The second readInt runs only when the flag is nonzero, which matches the writer and
            // keeps later fields aligned.
            val isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val menuItems: ArrayList<OpcItem>?
            if (parcel.readInt() == 0) {
                menuItems = null
            } else {
                val size = parcel.readInt()
                menuItems = ArrayList(size)
                for (i in 0 until size) {
                    menuItems.add(OpcItem.CREATOR.createFromParcel(parcel))
                }
            }
            val itemCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val referenceNumber = parcel.readString()
            return OpcMenuGroup(
                id = id,
                uuid = uuid,
                name = name,
                isActive = isActive,
                items = menuItems,
                itemCount = itemCount,
                referenceNumber = referenceNumber,
            )
        }

        override fun newArray(size: Int): Array<OpcMenuGroup?> {
            return arrayOfNulls(size)
        }
    }
}

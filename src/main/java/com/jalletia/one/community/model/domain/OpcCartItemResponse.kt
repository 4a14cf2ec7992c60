/*
 * Carries one cart line, made up of an item, its quantity and its chosen option groups, and turns
 * it into a Parcel by hand. The fields go out as id, uuid, a flagged OpcItemWithUuid, quantity,
 * then a flagged and counted list of OpcCartItemOptionGroup. createFromParcel reads them back in
 * the same order, so any change to one side must also be made on the other.
 */
package com.jalletia.one.community.model.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class OpcCartItemResponse(
        val id                          : Long,
        val uuid                        : String? = null,
        val opcItem: OpcItemWithUuid? = null,
        val quantity: Int,
        val opcCartItemOptionGroups: List<OpcCartItemOptionGroup>? = null
        ): Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(uuid)
                if (opcItem != null) {
                        parcel.writeInt(1)
                        opcItem.writeToParcel(parcel, flags)
                } else {
                        parcel.writeInt(0)
                }
                // quantity sits between the optional item and the group list, so the reader must
                // take it after the item record and before the list flag.
                parcel.writeInt(quantity)
                // presence flag, then the size, then each item
                if (opcCartItemOptionGroups != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(opcCartItemOptionGroups.size)
                        for (group in opcCartItemOptionGroups) {
                                group.writeToParcel(parcel, flags)
                        }
                } else {
                        parcel.writeInt(0)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object Companion {
                @JvmField
                val CREATOR: Parcelable.Creator<OpcCartItemResponse> =
                    object : Parcelable.Creator<OpcCartItemResponse> {
                            override fun createFromParcel(parcel: Parcel): OpcCartItemResponse {
                                val id = parcel.readLong()
                                val uuid = parcel.readString()
                                val opcItem = if (parcel.readInt() == 0) null else OpcItemWithUuid.CREATOR.createFromParcel(parcel)
                                val quantity = parcel.readInt()
                                var groups: ArrayList<OpcCartItemOptionGroup>? = null
                                if (parcel.readInt() != 0) {
                                        val size = parcel.readInt()
                                        // For example, a flag of 1 and a size of 3 give an
                                        // ArrayList with capacity 3 and three group reads. A flag
                                        // of 0 leaves groups null.
                                        groups = ArrayList(size)
                                        repeat(size) {
                                                // Groups are rebuilt with the creator that
                                                // kotlinx.parcelize's parcelableCreator returns for
                                                // OpcCartItemOptionGroup, while writing calls each
                                                // group's writeToParcel. Both must agree on the
                                                // group layout, or every read after the first group
                                                // falls out of step.
                                                groups.add(parcelableCreator<OpcCartItemOptionGroup>().createFromParcel(parcel))
                                        }
                                }
                                return OpcCartItemResponse(id, uuid, opcItem, quantity, groups)
                            }

                            override fun newArray(size: Int): Array<OpcCartItemResponse?> {
                                return arrayOfNulls(size)
                            }
                    }
}
}

/*
 * Keeps one locker request as a Room row keyed by its own id, and lets the same object pass
 * between Android components as a Parcelable. Enum fields travel through the parcel as their
 * constant names and come back through valueOf, while jsonData stays nullable both in the table
 * and in the parcel.
 */
package com.jalletia.one.lanlenex.db.locker

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType

@Entity(
    tableName = LockerRequestInfoDbEntity.tableName
)
@Keep
data class LockerRequestInfoDbEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Long,
    val userId: Long,
    val officeCentreId: Long,
    val type: LockerType,
    val status: LockerRequestStatus,
    val excludeStatus: LockerRequestStatus,
    val jsonData: String?
) : Parcelable {

    companion object {
        const val tableName = "locker_request_info_db_entity"

        @JvmField
        val CREATOR = object : Parcelable.Creator<LockerRequestInfoDbEntity> {
            override fun createFromParcel(parcel: Parcel): LockerRequestInfoDbEntity {
                // Reads fields in the order writeToParcel writes them; a name that is not a
                // constant of the enum makes valueOf throw.
                return LockerRequestInfoDbEntity(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    LockerType.valueOf(parcel.readString()!!),
                    LockerRequestStatus.valueOf(parcel.readString()!!),
                    LockerRequestStatus.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LockerRequestInfoDbEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes three longs, then the three enum names, then jsonData, which may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(userId)
        dest.writeLong(officeCentreId)
        dest.writeString(type.name)
        dest.writeString(status.name)
        dest.writeString(excludeStatus.name)
        dest.writeString(jsonData)
    }
}

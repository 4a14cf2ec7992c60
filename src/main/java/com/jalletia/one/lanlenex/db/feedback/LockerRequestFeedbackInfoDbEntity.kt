/*
 * Room row type for the feedback table that can also pass through a Parcel; writeToParcel writes
 * fields in a fixed order that the nested creator reads back in the same order.
 */
package com.jalletia.one.lanlenex.db.feedback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalletia.one.lanlenex.model.NordeRioStatus

@Keep
data class LockerRequestFeedbackInfoDbEntity(
    val id: Long,
    val userId: Long,
    val officeCentreId: Long,
    val status: NordeRioStatus?,
    val jsonData: String?
): Parcelable {

    class ParcelCreator : Parcelable.Creator<LockerRequestFeedbackInfoDbEntity> {
        override fun createFromParcel(parcel: Parcel): LockerRequestFeedbackInfoDbEntity =
            LockerRequestFeedbackInfoDbEntity(
                id = parcel.readLong(),
                userId = parcel.readLong(),
                officeCentreId = parcel.readLong(),
                status = if (parcel.readInt() == 0) null else NordeRioStatus.valueOf(parcel.readString()!!),
                jsonData = parcel.readString(),
            )

        override fun newArray(size: Int): Array<LockerRequestFeedbackInfoDbEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(userId)
        dest.writeLong(officeCentreId)
        status?.let { status ->
            dest.writeInt(1)
            dest.writeString(status.name)
        } ?: dest.writeInt(0)
        dest.writeString(jsonData)
    }

    companion object {
        /**
         * Same table name the generated database uses in its CREATE TABLE and validation.
         */
        const val tableName = "locker_request_feedback_info_db_entity"

        /**
         * Exposed as a static field, where Android's Parcelable machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LockerRequestFeedbackInfoDbEntity> =
            ParcelCreator()
    }
}

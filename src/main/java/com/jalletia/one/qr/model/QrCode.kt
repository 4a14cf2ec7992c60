/*
 * Holds one QR code record with nullable validity times in milliseconds and nullable owner ids,
 * and carries it across Android Parcels. writeToParcel and CREATOR work as a pair: fields go out
 * and come back in one fixed order, with an int flag before each nullable Long. toDecryptedString
 * passes the record through decodeContent and prints the decoded fields with readable dates.
 * toString prints the stored values unchanged.
 */
package com.jalletia.one.qr.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.decodeContent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Keep
data class QrCode(
    val id: Long,
    val qrCode: String?,
    val validFrom: Long? = null,
    val validTo: Long? = null,
    val userId: Long? = null,
    val officeCentreId: Long? = null
): Parcelable {

    companion object {
        const val tableName = "qrcode"

        @JvmField
        val CREATOR: Parcelable.Creator<QrCode> = object : Parcelable.Creator<QrCode> {
            override fun createFromParcel(parcel: Parcel): QrCode {
                // Each nullable value is preceded by a presence flag
                return QrCode(
                    parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<QrCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel carries no file descriptors.
        return 0
    }

    fun toDecryptedString(): String {
        // Every value printed below comes from this decoded copy, not from this instance's own
        // fields.
        val decodedValue = this.decodeContent()
        val decodedId = decodedValue.id
        val decodedOffice = decodedValue.officeCentreId
        val decodedUser = decodedValue.userId

        val decodedValidFrom = decodedValue.validFrom
        var validFromTemp: String? = null

        if(decodedValidFrom != null) {
            val millisecond = decodedValidFrom
            val format = "yyyy.MM.dd-HH:mm:ss.SSS"
            // A zero timestamp prints as empty parentheses, so 0 gives "validFrom=0 ()", while
            // null gives "validFrom=null (null)".
            validFromTemp = if(millisecond != 0L) {
                // Calendar uses the device's default time zone, so 1500 ms prints
                // "1970.01.01-00:00:01.500" only in UTC; Locale.US fixes the digits.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = millisecond
                SimpleDateFormat(format, Locale.US)
                    .format(calendar.time)
            } else ""
        }

        val decodedValidTo = decodedValue.validTo
        var validToTemp: String? = null

        if(decodedValidTo != null) {
            val millisecond = decodedValidTo
            val format = "yyyy.MM.dd-HH:mm:ss.SSS"
            // Same rules as validFrom: null stays null, zero becomes empty, and any other value is
            // formatted.
            validToTemp = if(millisecond != 0L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = millisecond

                SimpleDateFormat(format, Locale.US)
                    .format(calendar.time)
            } else ""
        }

        val decodedCode = decodedValue.qrCode

        // The output order differs from the constructor: office and user come first, and qrCode
        // comes last.
        return "QrCode(" +
                "id=${decodedId}, " +
                "officeCentreId=${decodedOffice}, " +
                "userId=${decodedUser}, " +
                "validFrom=${decodedValidFrom} ($validFromTemp), " +
                "validTo=${decodedValidTo} ($validToTemp), " +
                "qrCode=${decodedCode}" +
                ")"
    }

    override fun toString(): String {
        // Prints the raw stored values in constructor order, with no decoding or date formatting.
        return "QrCode(" +
                "id=$id, " +
                "qrCode=$qrCode, " +
                "validFrom=$validFrom, " +
                "validTo=$validTo, " +
                "userId=$userId, " +
                "officeCentreId=$officeCentreId" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is id, qrCode, then each nullable Long behind a 1 or 0 flag; reordering
        // breaks CREATOR.
        dest.writeLong(id)
        // writeString accepts null and readString returns it, so qrCode needs no flag.
        dest.writeString(qrCode)
        if (validFrom != null) {
            dest.writeInt(1)
            dest.writeLong(validFrom)
        } else dest.writeInt(0)

        if (validTo != null) {
            dest.writeInt(1)
            dest.writeLong(validTo)
        } else dest.writeInt(0)

        if (userId != null) {
            dest.writeInt(1)
            dest.writeLong(userId)
        } else dest.writeInt(0)

        if (officeCentreId != null) {
            dest.writeInt(1)
            dest.writeLong(officeCentreId)
        } else dest.writeInt(0)
    }
}

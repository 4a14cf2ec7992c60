/*
 * Carries one QR code record, with validity bounds, user id and office centre id, and moves it
 * through an Android Parcel field by field. The qrCode text is kept as stored, and
 * toDecryptedString decrypts it only to build a description, working on a copy so this instance is
 * unchanged. writeToParcel and QrCodeParcelCreator share one fixed layout: id as a plain long,
 * then the qrCode string, then each nullable long behind a 0/1 flag, with each date string written
 * right after its long.
 */
package com.jalletia.one.gym.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.log.SecureJson
import app.log.getStringValue

@Keep
data class QrCode(val id:Long,
                  val qrCode: String?,
                  val validFrom: Long? = null,
                  val validFromDate: String? = null,
                  val validTo: Long? = null,
                  val validToDate: String? = null,
                  val userId: Long? = null,
                  val officeCentreId: Long? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrCode> = QrCodeParcelCreator()
        const val tableName = "qrcode"
    }

    /**
     * Builds a toString-style text in which qrCode is replaced by the value recovered through
     * SecureJson. When qrCode is null, the parse step is skipped and decryptToJson receives null.
     */
    fun toDecryptedString(): String {

        val decryptedObject =
            SecureJson.decryptToJson(qrCode?.run {
                SecureJson.parseEncrypted(this)
            })
        // getStringValue runs only on a non-null decrypted object; otherwise newCode stays null
        // and the output shows qrCode=null.
        val newCode = decryptedObject?.let { getStringValue(it) }
        val decrypted = this.copy(qrCode = newCode)
        return "QrCode(id=${decrypted.id}, officeCentreId=${decrypted.officeCentreId}, userId=${decrypted.userId}" +
            ", validFrom=${decrypted.validFrom}, validFromDate=${decrypted.validFromDate}, validTo=${decrypted.validTo}" +
            ", validToDate=${decrypted.validToDate}, qrCode=${decrypted.qrCode})"
    }

    class QrCodeParcelCreator: android.os.Parcelable.Creator<QrCode> {
        override fun createFromParcel(parcel: Parcel): QrCode {
            // nullable longs are preceded by a 0/1 presence flag
            val id = parcel.readLong()
            val qrCode = parcel.readString()
            val validFrom = if (parcel.readInt() == 0) null else parcel.readLong()
            val validFromDate = parcel.readString()
            val validTo = if (parcel.readInt() == 0) null else parcel.readLong()
            val validToDate = parcel.readString()
            val userId = if (parcel.readInt() == 0) null else parcel.readLong()
            val officeCentreId = if (parcel.readInt() == 0) null else parcel.readLong()
            val qrcode =  QrCode(id, qrCode, validFrom, validFromDate, validTo, validToDate, userId,
                officeCentreId)
            return  qrcode
        }
        override fun newArray(size: Int): Array<QrCode?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly. For example, a null
     * validFrom and a validTo of 5 write 0, then validFromDate, then 1 and 5, then validToDate.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(qrCode)
        if (validFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validFrom)
        }
        dest.writeString(validFromDate)
        if (validTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validTo)
        }
        dest.writeString(validToDate)
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }
        if (officeCentreId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(officeCentreId)
        }
    }
}

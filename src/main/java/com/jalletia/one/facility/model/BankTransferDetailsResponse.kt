/*
 * Carries five nullable strings that describe a bank account for a transfer, and moves them
 * through an Android Parcel. writeToParcel writes them in declaration order and CREATOR reads them
 * back in that same order. The two must be changed together, because the parcel holds no field
 * names.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BankTransferDetailsResponse(
    val accountNo: String? = null,
    val accountType: String? = null,
    val accountTypeLabel: String? = null,
    val bankName: String? = null,
    val accountRecipientName: String? = null
): Parcelable {

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankTransferDetailsResponse> = object : Parcelable.Creator<BankTransferDetailsResponse> {
            override fun createFromParcel(parcel: Parcel): BankTransferDetailsResponse {
                // Kotlin evaluates these named arguments top to bottom, so each readString takes
                // the next written string. Reordering these lines would swap values between
                // fields.
                return BankTransferDetailsResponse(
                    accountNo = parcel.readString(),
                    accountType = parcel.readString(),
                    accountTypeLabel = parcel.readString(),
                    bankName = parcel.readString(),
                    accountRecipientName = parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<BankTransferDetailsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No presence flags are needed, because writeString encodes null itself. The order here
     * mirrors the reads in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountNo)
        dest.writeString(accountType)
        dest.writeString(accountTypeLabel)
        dest.writeString(bankName)
        dest.writeString(accountRecipientName)
    }
}

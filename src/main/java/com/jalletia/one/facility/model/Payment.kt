/*
 * Carries whether credit is used and how much, so Android can pass it in a Parcel. writeToParcel
 * and PaymentCreator must keep the same field order: each value follows an int flag, 0 for null,
 * and the reader checks that flag first.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Payment(
    val useCredit: Boolean? = null,
    val usedCredit: Double? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(this.useCredit == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The Boolean travels as an int, so useCredit=false writes 1 then 0 and reads back as
            // false, not null.
            dest.writeInt(if (this.useCredit) 1 else 0)
        }
        if(this.usedCredit == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(this.usedCredit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = PaymentCreator()
    }

    class PaymentCreator : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}

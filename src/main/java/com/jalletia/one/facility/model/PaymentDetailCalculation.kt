/*
 * Holds one charged period, with its hourly rate, hours, date and times, in a form Android can
 * pass in a Parcel; lists of it also travel inside PaymentDetailRateCalculator. The numbers carry
 * a 0/1 presence flag and the strings do not, so the creator must read in exactly the write order.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentDetailCalculation(
    val hourlyCharge: Double? = null,
    val hours: Double? = null,
    val chargedDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number is written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(this.hourlyCharge == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(this.hourlyCharge)
        }
        if(this.hours == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(this.hours)
        }
        // writeString accepts null and readString returns it, so the strings need no separate
        // flag.
        dest.writeString(this.chargedDate)
        dest.writeString(this.startTime)
        dest.writeString(this.endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetailCalculation> = PaymentDetailCalculationCreator()
    }

    class PaymentDetailCalculationCreator : Parcelable.Creator<PaymentDetailCalculation> {
        override fun createFromParcel(parcel: Parcel): PaymentDetailCalculation {
            return PaymentDetailCalculation(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PaymentDetailCalculation?> {
            return arrayOfNulls(size)
        }
    }
}

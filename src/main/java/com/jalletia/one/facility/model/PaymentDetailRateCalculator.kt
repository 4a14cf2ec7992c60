/*
 * Holds two ids, a flag, date and time strings, deposit and total amounts, and a list of
 * PaymentDetailCalculation entries, and lets Android pass them in a Parcel. writeToParcel writes
 * every field in declaration order, with the numbers and the Boolean behind a 0/1 presence flag,
 * and the creator reads them back in that same order. The list is written inline through each
 * entry's own writeToParcel, so this layout depends on PaymentDetailCalculation's format staying
 * in step.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentDetailRateCalculator(
    val officeCentreId: Long? = null,
    val facilityRateId: Long? = null,
    val isUpcoming: Boolean? = null,
    val startDate: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val deposit: Double? = null,
    val totalPayable: Double? = null,
    val detailCalculationDtoList: List<PaymentDetailCalculation>? = null,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is written as a presence flag (0 or 1) followed by the value;
    // the list additionally carries its size before the items.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(this.officeCentreId == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(this.officeCentreId)
        }
        if(this.facilityRateId == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(this.facilityRateId)
        }
        if(this.isUpcoming == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // isUpcoming is stored as an int after its flag, so false gives 1 then 0.
            dest.writeInt(if (this.isUpcoming) 1 else 0)
        }
        // Strings carry no extra flag because writeString already encodes null.
        dest.writeString(this.startDate)
        dest.writeString(this.startTime)
        dest.writeString(this.endTime)
        if(this.deposit == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(this.deposit)
        }
        if(this.totalPayable == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(this.totalPayable)
        }
        if(this.detailCalculationDtoList == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The count goes first so the reader knows how many entries to rebuild; an empty list
            // writes 1 then 0 and reads back as an empty list, not null.
            dest.writeInt(this.detailCalculationDtoList.size)
            val iterator = this.detailCalculationDtoList.iterator()
            while(iterator.hasNext()){
                // Entries are written with no type marker, so the reader must decode them with
                // PaymentDetailCalculation.CREATOR.
                iterator.next().writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetailRateCalculator> = PaymentDetailRateCalculatorCreator()
    }

    class PaymentDetailRateCalculatorCreator : Parcelable.Creator<PaymentDetailRateCalculator> {
        override fun createFromParcel(parcel: Parcel): PaymentDetailRateCalculator {
            // Arguments follow the constructor order, which matches the write order; swapping two
            // reads would misplace every later field.
            return PaymentDetailRateCalculator(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<PaymentDetailCalculation>(size)
                    var i = 0
                    // Each pass consumes one entry's fields; for example, size 2 makes two
                    // createFromParcel calls before the list is returned.
                    while (i != size) {
                        list.add(PaymentDetailCalculation.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentDetailRateCalculator?> {
            return arrayOfNulls(size)
        }
    }
}

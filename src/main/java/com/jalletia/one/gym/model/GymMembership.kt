/*
 * Defines a gym membership record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Raw server strings such as status and fee are kept as they arrive,
 * and computed properties turn them into typed values on each access. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Nullable longs, the user
 * and the blacklist flag are each written as a presence int followed by the value.
 */
package com.jalletia.one.gym.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.OfficeCentreInfo
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.stripe.model.PaymentInfo

@Keep
data class GymMembership(
    val id: Long? = null,
    val uuid: String? = null,
    val user: GymUser? = null,
    val landlord: OfficeCentreInfo? = null,
    val startDate: String? = null,
    val startDateTimeStamp: Long? = null,
    val endDate: String? = null,
    val endDateTimeStamp: Long? = null,
    val type: SystemData? = null,
    @SerializedName("status") val statusString: String? = null,
    val statusLabel: String? = null,
    @SerializedName("membershipFee") val membershipFeeString: String? = null,
    val blacklistStartDate: String? = null,
    val blacklistStartDateTimeStamp: Long? = null,
    val blacklistEndDate: String? = null,
    val blacklistEndDateTimeStamp: Long? = null,
    val isCurrentlyBlacklisted: Boolean? = null,
    val accessPassNo: String? = null,
    val accessPassQrCode: String? = null,
    val qrValidFromDate: String? = null,
    val qrValidFromDateTimeStamp: Long? = null,
    val qrValidToDate: String? = null,
    val qrValidToDateTimeStamp: Long? = null,
    val paymentAccountId: String? = null,
    val paymentCustomerId: String? = null,
    val paymentIntentClientSecret: String? = null,
    val ephemeralKey: String? = null,
    val publishableKey: String? = null,
) : Parcelable {

    enum class Status {
        ACTIVE,
        PENDING,
        EXPIRED,
        ;

        companion object {
            private val mapName: Map<String, Status> = entries.associateBy { it.name }

            /**
             * Lookup is an exact, case-sensitive match on the constant name, so "ACTIVE" gives
             * ACTIVE while "active" or an unknown value gives null.
             */
            fun fromName(name: String): Status? = mapName[name]
        }
    }

    /**
     * Parsed again on every read: "12.50" gives 12.5, while null, "" or "abc" gives null.
     */
    val membershipFee: Double?
        get() = membershipFeeString?.toDoubleOrNull()

    val paymentInfo: PaymentInfo
        get() = PaymentInfo(
            paymentCustomerId,
            paymentIntentClientSecret,
            ephemeralKey,
            publishableKey,
        )

    /**
     * Null when type or its code is null; otherwise the code is looked up in PlanType.mapCode.
     */
    val planType: PlanType?
        get() = type?.code?.let { PlanType.mapCode[it] }

    val status: Status?
        get() = statusString?.let { Status.fromName(it) }

    /**
     * Compares the raw string, so a null or unknown status gives false here, whereas status gives
     * null for the same input.
     */
    val isActive: Boolean
        get() = statusString == STATUS_ACTIVE

    /**
     * Each write here is matched by a read in createFromParcel at the same position; adding,
     * removing or reordering a field in only one of them shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableLong(id)
        parcel.writeString(uuid)
        // The user is written inline through its own writeToParcel after a 0/1 flag, with no class
        // name, so the reader must call GymUser.CREATOR directly.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        // writeParcelable stores the class name along with the data, so the reader can rebuild it
        // with readParcelable and a class loader.
        parcel.writeParcelable(landlord, flags)
        parcel.writeString(startDate)
        parcel.writeNullableLong(startDateTimeStamp)
        parcel.writeString(endDate)
        parcel.writeNullableLong(endDateTimeStamp)
        parcel.writeParcelable(type, flags)
        parcel.writeString(statusString)
        parcel.writeString(statusLabel)
        parcel.writeString(membershipFeeString)
        parcel.writeString(blacklistStartDate)
        parcel.writeNullableLong(blacklistStartDateTimeStamp)
        parcel.writeString(blacklistEndDate)
        parcel.writeNullableLong(blacklistEndDateTimeStamp)
        // Stored as two ints, so null becomes 0, true becomes 1,1 and false becomes 1,0.
        if (isCurrentlyBlacklisted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCurrentlyBlacklisted) 1 else 0)
        }
        parcel.writeString(accessPassNo)
        parcel.writeString(accessPassQrCode)
        parcel.writeString(qrValidFromDate)
        parcel.writeNullableLong(qrValidFromDateTimeStamp)
        parcel.writeString(qrValidToDate)
        parcel.writeNullableLong(qrValidToDateTimeStamp)
        parcel.writeString(paymentAccountId)
        parcel.writeString(paymentCustomerId)
        parcel.writeString(paymentIntentClientSecret)
        parcel.writeString(ephemeralKey)
        parcel.writeString(publishableKey)
    }

    /**
     * Returns 0 because none of the written fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val STATUS_ACTIVE = "ACTIVE"

        // Nullable values are written as a presence flag (0 or 1) followed by the value.
        private fun Parcel.writeNullableLong(value: Long?) {
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(value)
            }
        }

        /**
         * A leading 0 means null, and no long follows it, so this must mirror writeNullableLong
         * exactly.
         */
        private fun Parcel.readNullableLong(): Long? =
            if (readInt() == 0) null else readLong()

        @JvmField
        val CREATOR = object : Parcelable.Creator<GymMembership> {
            override fun createFromParcel(parcel: Parcel): GymMembership {
                return GymMembership(
                    parcel.readNullableLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GymUser.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(GymMembership::class.java.classLoader),
                    parcel.readString(),
                    parcel.readNullableLong(),
                    parcel.readString(),
                    parcel.readNullableLong(),
                    parcel.readParcelable(GymMembership::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableLong(),
                    parcel.readString(),
                    parcel.readNullableLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableLong(),
                    parcel.readString(),
                    parcel.readNullableLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Used by the framework when it unparcels arrays, and returns an array of nulls of the
            // requested size.
            override fun newArray(size: Int): Array<GymMembership?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Parcelable holder for a gym sign-up message, remarks and an optional list of membership plans;
 * writeToParcel and CREATOR must use the same field order.
 */
package com.jalletia.one.gym.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AvailableGymMembershipPlans(
        val signupMessage: String? = null,
        val remarks: String? = null,
        val plans: List<GymMembershipPlan>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(signupMessage)
        dest.writeString(remarks)
        // A leading 0/1 flag tells whether the list is present.
        if (plans == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: two plans write 1, then 2, then each plan's fields in turn; an empty list
            // writes 1, 0 and reads back as an empty list, not null.
            dest.writeInt(plans.size)
            for (plan in plans) {
                // Plans are written inline with no class tag, so reading must call
                // GymMembershipPlan.CREATOR directly.
                plan.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvailableGymMembershipPlans> {
            override fun createFromParcel(source: Parcel) = with(source) {
                AvailableGymMembershipPlans(
                        readString(),
                        readString(),
                        if (readInt() == 0) {
                            null
                        } else {
                            // Reads the count written after the flag, then exactly that many
                            // plans.
                            val size = readInt()
                            val list = ArrayList<GymMembershipPlan>(size)
                            for (i in 0 until size) {
                                list.add(GymMembershipPlan.CREATOR.createFromParcel(source))
                            }
                            list
                        }
                )
            }

            override fun newArray(size: Int): Array<AvailableGymMembershipPlans?> = arrayOfNulls(
                    size
            )
        }
    }
}

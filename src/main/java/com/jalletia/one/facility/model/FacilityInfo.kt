/*
 * Holds one facility's details as they come from JSON and as they pass between Android components
 * in a Parcel. Gson fills the properties; three JSON keys are renamed by `@SerializedName`, and
 * every property is nullable with a null default. `writeToParcel` and `CREATOR.createFromParcel`
 * form a pair that must write and read fields in exactly the same order. Each nullable number,
 * boolean or nested object is preceded by an int presence flag. `getAvailableTillDateObj` builds a
 * closing time for a chosen day from the `availableTill` text.
 */
package com.jalletia.one.facility.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.core.formatDate
import app.core.parseDate
import app.parcel.ParcelListHelper
import app.parcel.ParcelListWriter
import com.google.gson.annotations.SerializedName
import com.jalletia.one.system.model.SystemFile
import java.util.ArrayList
import java.util.Date
import java.util.Locale

@Keep
data class FacilityInfo(

    @SerializedName("id")
    val facilityId: Long? = null,
    val uuid: String? = null,          // "uuid"
    val facilityName: String? = null,
    val facilityFloorDisplayName: String? = null,
    val facilityFloorShortDisplayName: String? = null,
    val facilityDescription: String? = null,
    val description: String? = null,   // "description"
    val facilityCategory: FacilityCategory? = null,
    val capacity: Long? = null,
    val equipments: List<EquipmentInfo>? = null,
    val imageFile: SystemFile? = null,
    val floorPlanFile: SystemFile? = null,
    val location: String? = null,
    val tags: List<Tag>? = null,
    val facilityAddress: String? = null,
    val bookingWindow: Long? = null,
    @SerializedName("fromTime")
    val availableFrom: String? = null,
    @SerializedName("toTime")
    val availableTill: String? = null,
    val facilityImageFile: String? = null,
    val usageFee: String? = null,
    val deposit: String? = null,
    val isAvailable: Boolean? = null,
    val type: String? = null,
    val typeLabel: String? = null,
    val baseRate: Double? = null,
    val tcFile: SystemFile? = null,
    val minDurationPerSession: Long? = null,
    val maxDurationPerSession: Long? = null,
    val timeSlotDuration: Long? = null
) : Parcelable {

    // Combines the day of the given date with the availableTill time of day
    fun getAvailableTillDateObj(date: Date): Date {
        // Only an empty string is caught here. A null `availableTill` falls through and is put
        // into the text as the word "null".
        if (availableTill != null && availableTill.isEmpty()) {
            return Date()
        }
        // The day is formatted with `Locale.US` so that month names match the English pattern used
        // in parsing below. For example, `availableTill` "06:30 PM" gives a string of the
        // formatted day, a comma, a space and "06:30 PM".
        val bookingDateStr = formatDate("dd MMM yyyy", date, Locale.US)
        val validTillDate = "$bookingDateStr, $availableTill"
        // The pattern uses a 12-hour clock with an AM/PM marker, so `availableTill` must follow
        // that form. When `parseDate` returns null, the current time is used instead.
        return parseDate(validTillDate, "dd MMM yyyy, hh:mm a") ?: Date()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * The write order below is the contract with `createFromParcel`, so adding, removing or moving
     * a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // id
        if (facilityId == null) dest.writeInt(0)
        else {
            // Nullable numbers are written as an int flag: 0 for null, or 1 followed by the value.
            // The reader checks the flag before it reads a value.
            dest.writeInt(1); dest.writeLong(facilityId)
        }

        dest.writeString(uuid)
        dest.writeString(facilityName)
        dest.writeString(facilityFloorDisplayName)
        dest.writeString(facilityFloorShortDisplayName)
        dest.writeString(facilityDescription)
        dest.writeString(description)

        if (facilityCategory == null) dest.writeInt(0)
        else {
            // The category is written inline with no class name, so the reader must call
            // `FacilityCategory.CREATOR` directly rather than `readParcelable`.
            dest.writeInt(1); facilityCategory.writeToParcel(dest, flags)
        }

        if (capacity == null) dest.writeInt(0)
        else {
            dest.writeInt(1); dest.writeLong(capacity)
        }

        if (equipments == null) dest.writeInt(0)
        else {
            // When the list is present, the reader expects a flag of 1, then an element count,
            // then each element written inline. The loop writes the elements that `writeList`
            // returns.
            for (equipmentInfo in ParcelListWriter.writeList(dest, 1, equipments)) {
                (equipmentInfo as EquipmentInfo).writeToParcel(dest, flags)
            }
        }

        // `writeParcelable` records the class along with the object and accepts null, so no
        // separate presence flag is written for these files.
        dest.writeParcelable(imageFile, flags)
        dest.writeParcelable(floorPlanFile, flags)
        dest.writeString(location)

        // Tags are handled the same way as the equipment list above.
        if (tags == null) dest.writeInt(0)
        else {
            for (tag in ParcelListWriter.writeList(dest, 1, tags)) {
                (tag as Tag).writeToParcel(dest, flags)
            }
        }

        dest.writeString(facilityAddress)

        if (bookingWindow == null) dest.writeInt(0)
        else {
            dest.writeInt(1); dest.writeLong(bookingWindow)
        }

        dest.writeString(availableFrom)
        dest.writeString(availableTill)
        dest.writeString(facilityImageFile)
        dest.writeString(usageFee)
        dest.writeString(deposit)

        if (isAvailable == null) dest.writeInt(0)
        else {
            // A present boolean is stored as a second int, 1 for true and 0 for false.
            dest.writeInt(1); dest.writeInt(if (isAvailable) 1 else 0)
        }

        dest.writeString(type)
        dest.writeString(typeLabel)

        if (baseRate == null) dest.writeInt(0)
        else {
            // `baseRate` is a Double, so it is written with `writeDouble` and must be read with
            // `readDouble`.
            dest.writeInt(1); dest.writeDouble(baseRate)
        }

        // The three session fields that follow end the parcel, so new fields appended after them
        // must also be read last.
        dest.writeParcelable(tcFile, flags)
        if (minDurationPerSession == null) dest.writeInt(0)
        else {
            dest.writeInt(1); dest.writeLong(minDurationPerSession)
        }
        if (maxDurationPerSession == null) dest.writeInt(0)
        else {
            dest.writeInt(1); dest.writeLong(maxDurationPerSession)
        }
        if (timeSlotDuration == null) dest.writeInt(0)
        else {
            dest.writeInt(1); dest.writeLong(timeSlotDuration)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityInfo> = object : Parcelable.Creator<FacilityInfo> {

            // Each read mirrors one write in `writeToParcel` and must stay in the same order. A
            // single missed or extra read shifts every field that follows it.
            override fun createFromParcel(parcel: Parcel): FacilityInfo {
                // id
                val facilityId = if (parcel.readInt() == 0) null else parcel.readLong()
                val uuid = parcel.readString()
                val facilityName = parcel.readString()
                val facilityFloorDisplayName = parcel.readString()
                val facilityFloorShortDisplayName = parcel.readString()
                val facilityDescription = parcel.readString()
                val description = parcel.readString()
                val facilityCategory = if (parcel.readInt() == 0) null
                else FacilityCategory.CREATOR.createFromParcel(parcel)

                val capacity = if (parcel.readInt() == 0) null else parcel.readLong()

                val equipments = if (parcel.readInt() == 0) null
                else {
                    // The count read here sets the list's starting capacity and is the position at
                    // which the loop stops.
                    val readInt = parcel.readInt()
                    ArrayList<EquipmentInfo>(readInt).also {
                        var position = 0
                        while (position != readInt) {
                            // `addParcelableToList` returns the position from which the next
                            // element is read. The loop repeats until that position equals the
                            // count.
                            position = ParcelListHelper.addParcelableToList(
                                EquipmentInfo.CREATOR, parcel, it, position, 1
                            )
                        }
                    }
                }

                // The class loader of `FacilityInfo` is passed so that `readParcelable` can load
                // the `SystemFile` class recorded by `writeParcelable`.
                val imageFile = parcel.readParcelable<SystemFile>(
                    FacilityInfo::class.java.classLoader)
                val floorPlanFile = parcel.readParcelable<SystemFile>(
                    FacilityInfo::class.java.classLoader)
                val location = parcel.readString()

                val tags = if (parcel.readInt() == 0) null
                else {
                    val readInt2 = parcel.readInt()
                    ArrayList<Tag>(readInt2).also {
                        var position2 = 0
                        while (position2 != readInt2) {
                            position2 = ParcelListHelper.addParcelableToList(
                                Tag.CREATOR, parcel, it, position2, 1
                            )
                        }
                    }
                }

                val facilityAddress = parcel.readString()
                val bookingWindow = if (parcel.readInt() == 0) null else parcel.readLong()
                val availableFrom = parcel.readString()
                val availableTill = parcel.readString()
                val facilityImageFile = parcel.readString()
                val usageFee = parcel.readString()
                val deposit = parcel.readString()
                // Any nonzero second int reads back as true, matching the 1 or 0 written for
                // `isAvailable`.
                val isAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val type = parcel.readString()
                val typeLabel = parcel.readString()
                // Read with `readDouble` to match the `writeDouble` call used for `baseRate`.
                val baseRate = if (parcel.readInt() == 0) null else parcel.readDouble()
                val tcFile = parcel.readParcelable<SystemFile>(
                    FacilityInfo::class.java.classLoader)
                val minDurationPerSession =
                    if (parcel.readInt() == 0) null else parcel.readLong()
                val maxDurationPerSession =
                    if (parcel.readInt() == 0) null else parcel.readLong()
                val timeSlotDuration = if (parcel.readInt() == 0) null else parcel.readLong()

                // Named arguments keep each value tied to its property, even if the constructor's
                // parameter order changes.
                return FacilityInfo(
                    facilityId = facilityId,
                    uuid = uuid,
                    facilityName = facilityName,
                    facilityFloorDisplayName = facilityFloorDisplayName,
                    facilityFloorShortDisplayName = facilityFloorShortDisplayName,
                    facilityDescription = facilityDescription,
                    description = description,
                    facilityCategory = facilityCategory,
                    capacity = capacity,
                    equipments = equipments,
                    imageFile = imageFile,
                    floorPlanFile = floorPlanFile,
                    location = location,
                    tags = tags,
                    facilityAddress = facilityAddress,
                    bookingWindow = bookingWindow,
                    availableFrom = availableFrom,
                    availableTill = availableTill,
                    facilityImageFile = facilityImageFile,
                    usageFee = usageFee,
                    deposit = deposit,
                    isAvailable = isAvailable,
                    type = type,
                    typeLabel = typeLabel,
                    baseRate = baseRate,
                    tcFile = tcFile,
                    minDurationPerSession = minDurationPerSession,
                    maxDurationPerSession = maxDurationPerSession,
                    timeSlotDuration = timeSlotDuration
                )
            }

            // Supplies an empty array of nullable entries for Parcel code that reads arrays of
            // this type.
            override fun newArray(size: Int) = arrayOfNulls<FacilityInfo>(size)
        }

        @JvmField
        val NOT_AVAILABLE = FacilityInfo(
            facilityId = -1L,
            facilityName = "",
            facilityCategory = FacilityCategory(0L, "", null, null, false),
            capacity = 0L
        )
    }
}

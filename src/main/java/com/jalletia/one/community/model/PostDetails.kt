/*
 * Holds one community post as Gson builds it from JSON keys given by SerializedName, and lets the
 * same object move between Android components as a Parcelable. writeToParcel writes every field in
 * one fixed sequence, and CREATOR.createFromParcel reads them back in that exact sequence, so the
 * two lists must change together. Strings rely on Parcel's own null handling, nested models go
 * through writeParcelable and readParcelable, and nullable Long and Boolean values carry a leading
 * int flag. The image list is written as a flag, a count and then each element. @Keep stops
 * shrinking tools from removing or renaming the class and its fields.
 */
package com.jalletia.one.community.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.OfficeCentreInfo
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.system.model.SystemFile

/**
 * Every property except id defaults to null, so Kotlin callers can build a post from only the
 * fields they have. As a data class, its equals and hashCode compare all properties, including the
 * nested objects and the image list.
 */
@Keep
data class PostDetails(
    @SerializedName("id") val id: Long,
    @SerializedName("officeCentre") val officeCentre: OfficeCentreInfo? = null,
    @SerializedName("createdByLandlord") val createdByLandlord: Boolean? = null,
    @SerializedName("referenceNo") val referenceNo: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("targetUserGroup") val targetUserGroup: String? = null,
    @SerializedName("targetUserGroupLabel") val targetUserGroupLabel: String? = null,
    @SerializedName("tenant") val tenant: OfficeCentreInfo? = null,
    @SerializedName("tenantCentreCode") val tenantCentreCode: String? = null,
    @SerializedName("tenantCompanyName") val tenantCompanyName: String? = null,
    @SerializedName("applicantUserId") val applicantUserId: Long? = null,
    @SerializedName("applicantUserFullName") val applicantUserFullName: String? = null,

    @SerializedName("postCategory") val postCategory: String? = null,
    @SerializedName("postCategoryLabel") val postCategoryLabel: String? = null,
    @SerializedName("itemCondition") val itemCondition: String? = null,
    @SerializedName("itemConditionLabel") val itemConditionLabel: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageFiles") val imageFiles: List<SystemFile>? = null,

    @SerializedName("status") val status: String? = null,
    @SerializedName("statusLabel") val statusLabel: String? = null,
    @SerializedName("submittedDate") val submittedDate: String? = null,
    @SerializedName("submittedByUserId") val submittedByUserId: Long? = null,
    @SerializedName("submittedByUserFullName") val submittedByUserFullName: String? = null,
    @SerializedName("updatedOnDate") val updatedOnDate: String? = null,
    @SerializedName("updatedByUserId") val updatedByUserId: Long? = null,
    @SerializedName("updatedByUserFullName") val updatedByUserFullName: String? = null,
    @SerializedName("reportedDate") val reportedDate: String? = null,
    @SerializedName("reportedByUserId") val reportedByUserId: Long? = null,
    @SerializedName("reportedByUserFullName") val reportedByUserFullName: String? = null,
    @SerializedName("reportReason") val reportReason: SystemData? = null,
    @SerializedName("reportDetail") val reportDetail: String? = null,
    @SerializedName("approvedDate") val approvedDate: String? = null,
    @SerializedName("approvedByUserId") val approvedByUserId: Long? = null,
    @SerializedName("approvedByUserFullName") val approvedByUserFullName: String? = null,
    @SerializedName("removedDate") val removedDate: String? = null,
    @SerializedName("removedByUserId") val removedByUserId: Long? = null,
    @SerializedName("removedByUserFullName") val removedByUserFullName: String? = null,
    @SerializedName("removedReason") val removedReason: String? = null,
    @SerializedName("removedAfterReview") val removedAfterReview: Boolean? = null,
    @SerializedName("removedReasonForApp") val removedReasonForApp: String? = null,
    @SerializedName("soldDate") val soldDate: String? = null,
    @SerializedName("soldByUserId") val soldByUserId: Long? = null,
    @SerializedName("soldByUserFullName") val soldByUserFullName: String? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // id is a non-null Long, so it is written bare with no presence flag. The reader takes it
        // with a plain readLong as the very first value.
        dest.writeLong(id)
        // writeParcelable writes the object's class name and then its contents, or a null marker.
        // That lets readParcelable restore null without any extra flag here.
        dest.writeParcelable(officeCentre, flags)
        // A Boolean takes one or two ints. true writes 1,1, false writes 1,0, and null writes only
        // 0. The reader uses the same layout.
        createdByLandlord?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        // writeString encodes null by itself, so plain String fields need no flag. readString
        // returns the same null on the other side.
        dest.writeString(referenceNo)
        dest.writeString(token)
        dest.writeString(targetUserGroup)
        dest.writeString(targetUserGroupLabel)
        dest.writeParcelable(tenant, flags)
        dest.writeString(tenantCentreCode)
        dest.writeString(tenantCompanyName)
        // A nullable Long follows the same pattern. For example, 42 writes int 1 and then long 42,
        // while null writes a single int 0 and no long.
        applicantUserId?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeString(applicantUserFullName)
        dest.writeString(postCategory)
        dest.writeString(postCategoryLabel)
        dest.writeString(itemCondition)
        dest.writeString(itemConditionLabel)
        dest.writeString(price)
        dest.writeString(title)
        dest.writeString(description)
        // The list is written as a flag, then its size, then each file. For example, two files
        // give 1, 2, file, file. An empty list gives 1, 0, and null gives 0, so the reader can
        // tell null apart from empty.
        imageFiles?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (file in it) {
                // Each element carries its own class name through writeParcelable, so the reader
                // can rebuild it with readParcelable.
                dest.writeParcelable(file, flags)
            }
        } ?: dest.writeInt(0)
        dest.writeString(status)
        dest.writeString(statusLabel)
        dest.writeString(submittedDate)
        submittedByUserId?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeString(submittedByUserFullName)
        dest.writeString(updatedOnDate)
        updatedByUserId?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeString(updatedByUserFullName)
        dest.writeString(reportedDate)
        reportedByUserId?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeString(reportedByUserFullName)
        // reportReason is a SystemData written with its class name. The reader at the matching
        // position resolves it with PostDetails' class loader.
        dest.writeParcelable(reportReason, flags)
        dest.writeString(reportDetail)
        dest.writeString(approvedDate)
        approvedByUserId?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeString(approvedByUserFullName)
        dest.writeString(removedDate)
        removedByUserId?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeString(removedByUserFullName)
        dest.writeString(removedReason)
        // Uses the same one-or-two-int Boolean layout as createdByLandlord.
        removedAfterReview?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
        dest.writeString(removedReasonForApp)
        dest.writeString(soldDate)
        soldByUserId?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        // This is the last value written. A new field has to be added at the same relative
        // position here and in createFromParcel, or every value after it is read from the wrong
        // bytes.
        dest.writeString(soldByUserFullName)
    }

    // Returns 0 because none of the written values is a file descriptor, so the
    // CONTENTS_FILE_DESCRIPTOR bit stays clear.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostDetails> {
            // Silences the warning for the list cast further down, which the compiler cannot check
            // because of type erasure.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PostDetails {
                // Reads must follow writeToParcel one for one. Reading one value too many or too
                // few shifts every later field onto the wrong data.
                val id = parcel.readLong()
                // readParcelable resolves the class name stored in the parcel through this class
                // loader, and it returns null when a null marker was written.
                val officeCentre = parcel.readParcelable<OfficeCentreInfo>(PostDetails::class.java.classLoader)
                // Kotlin evaluates the first readInt, the flag, before the branch. The second int
                // is consumed only when the flag is nonzero, and any nonzero value becomes true.
                val createdByLandlord = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val referenceNo = parcel.readString()
                val token = parcel.readString()
                val targetUserGroup = parcel.readString()
                val targetUserGroupLabel = parcel.readString()
                val tenant = parcel.readParcelable<OfficeCentreInfo>(PostDetails::class.java.classLoader)
                val tenantCentreCode = parcel.readString()
                val tenantCompanyName = parcel.readString()
                // When the flag is 0, no long follows, so nothing more is read for this field.
                val applicantUserId = if (parcel.readInt() == 0) null else parcel.readLong()
                val applicantUserFullName = parcel.readString()
                val postCategory = parcel.readString()
                val postCategoryLabel = parcel.readString()
                val itemCondition = parcel.readString()
                val itemConditionLabel = parcel.readString()
                val price = parcel.readString()
                val title = parcel.readString()
                val description = parcel.readString()
                // A flag of 0 gives null. Otherwise the list is rebuilt even when its size is 0,
                // which keeps empty and null distinct.
                val imageFiles = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count written before the elements tells repeat how many readParcelable
                    // calls to make.
                    val size = parcel.readInt()
                    // The list is sized up front to the count, and its element type is nullable
                    // because readParcelable can return null.
                    val files = ArrayList<SystemFile?>(size)
                    repeat(size) {
                        // Each element is read with the same class loader as the other nested
                        // models.
                        files.add(parcel.readParcelable<SystemFile>(PostDetails::class.java.classLoader))
                    }
                    // Generics are erased, so this cast only checks at runtime that the object is
                    // a List. The elements stay exactly as readParcelable returned them.
                    files as List<SystemFile>
                }
                val status = parcel.readString()
                val statusLabel = parcel.readString()
                val submittedDate = parcel.readString()
                val submittedByUserId = if (parcel.readInt() == 0) null else parcel.readLong()
                val submittedByUserFullName = parcel.readString()
                val updatedOnDate = parcel.readString()
                val updatedByUserId = if (parcel.readInt() == 0) null else parcel.readLong()
                val updatedByUserFullName = parcel.readString()
                val reportedDate = parcel.readString()
                val reportedByUserId = if (parcel.readInt() == 0) null else parcel.readLong()
                val reportedByUserFullName = parcel.readString()
                // Mirrors the writeParcelable of reportReason, which sits between
                // reportedByUserFullName and reportDetail.
                val reportReason = parcel.readParcelable<SystemData>(PostDetails::class.java.classLoader)
                val reportDetail = parcel.readString()
                val approvedDate = parcel.readString()
                val approvedByUserId = if (parcel.readInt() == 0) null else parcel.readLong()
                val approvedByUserFullName = parcel.readString()
                val removedDate = parcel.readString()
                val removedByUserId = if (parcel.readInt() == 0) null else parcel.readLong()
                val removedByUserFullName = parcel.readString()
                val removedReason = parcel.readString()
                // Decoded the same way as createdByLandlord: the flag first, then the value int.
                val removedAfterReview = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val removedReasonForApp = parcel.readString()
                val soldDate = parcel.readString()
                val soldByUserId = if (parcel.readInt() == 0) null else parcel.readLong()
                // This is the final read, matching the last writeString in writeToParcel.
                val soldByUserFullName = parcel.readString()
                // Named arguments tie each local to its property, so the constructor's parameter
                // order does not matter here. Only the read order above has to match the writer.
                return PostDetails(
                    id = id,
                    officeCentre = officeCentre,
                    createdByLandlord = createdByLandlord,
                    referenceNo = referenceNo,
                    token = token,
                    targetUserGroup = targetUserGroup,
                    targetUserGroupLabel = targetUserGroupLabel,
                    tenant = tenant,
                    tenantCentreCode = tenantCentreCode,
                    tenantCompanyName = tenantCompanyName,
                    applicantUserId = applicantUserId,
                    applicantUserFullName = applicantUserFullName,
                    postCategory = postCategory,
                    postCategoryLabel = postCategoryLabel,
                    itemCondition = itemCondition,
                    itemConditionLabel = itemConditionLabel,
                    price = price,
                    title = title,
                    description = description,
                    imageFiles = imageFiles,
                    status = status,
                    statusLabel = statusLabel,
                    submittedDate = submittedDate,
                    submittedByUserId = submittedByUserId,
                    submittedByUserFullName = submittedByUserFullName,
                    updatedOnDate = updatedOnDate,
                    updatedByUserId = updatedByUserId,
                    updatedByUserFullName = updatedByUserFullName,
                    reportedDate = reportedDate,
                    reportedByUserId = reportedByUserId,
                    reportedByUserFullName = reportedByUserFullName,
                    reportReason = reportReason,
                    reportDetail = reportDetail,
                    approvedDate = approvedDate,
                    approvedByUserId = approvedByUserId,
                    approvedByUserFullName = approvedByUserFullName,
                    removedDate = removedDate,
                    removedByUserId = removedByUserId,
                    removedByUserFullName = removedByUserFullName,
                    removedReason = removedReason,
                    removedAfterReview = removedAfterReview,
                    removedReasonForApp = removedReasonForApp,
                    soldDate = soldDate,
                    soldByUserId = soldByUserId,
                    soldByUserFullName = soldByUserFullName,
                )
            }

            // The framework uses this to allocate typed arrays of posts. All slots start as null
            // until they are filled.
            override fun newArray(size: Int): Array<PostDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}

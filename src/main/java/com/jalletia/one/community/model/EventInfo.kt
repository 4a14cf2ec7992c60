/*
 * Holds one event as parsed by Gson and copies it field by field into and out of an Android
 * Parcel. The SerializedName annotations map JSON keys to different property names, for example
 * the key "tc" to termsAndConditions. writeToParcel writes the fields in declaration order, and
 * ParcelCreator.createFromParcel reads them back in that same order, so adding, removing or
 * reordering a field in one must be mirrored exactly in the other. linkType and linkUrl turn the
 * raw button strings into an enum value and the URL to open.
 */
package com.jalletia.one.community.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.common.model.OfficeCentreInfo
import com.jalletia.one.system.model.SystemFile

/**
 * Keep stops code shrinking from renaming or removing this class, which Gson's reflection relies
 * on to match JSON keys to field names.
 */
@Keep
data class EventInfo(
	val id: Long? = null,
	val uuid: String? = null,
	val officeCentre: OfficeCentreInfo? = null,
	@SerializedName("referenceNo") val referenceNumber: String? = null,
	val bannerImageFilePaths: List<String>? = null,
	val bannerImageFiles: List<SystemFile>? = null,
	val name: String? = null,
	val location: String? = null,
	val eventStartDate: String? = null,
	val eventEndDate: String? = null,
	val publishStartDate: String? = null,
	val publishEndDate: String? = null,
	@SerializedName("eventStartTime") val startTime: String? = null,
	@SerializedName("eventEndTime") val endTime :String? = null,
	val websiteUrl: String? = null,
	val registrationUrl: String? = null,
	val mapUrl: String? = null,
	val description: String? = null,
	@SerializedName("tc") val termsAndConditions: String? = null,
	val tags: List<String>? = null,
	val enableRegistrationLimit: Boolean? = null,
	val registrationLimitPerUser: Int? = null,
	val status: String? = null,
	val statusLabel: String? = null,
	val price: Float? = null,
	val priceWithCurrency: String? = null,
	val tagline: String? = null,
	val eventPeriod: String? = null,
	val eventTimeSlot: String? = null,
	val type: String? = null,
	val typeLabel: String? = null,
	val buttonText: String? = null,
	val buttonLinkType: String? = null,
	val buttonLinkUrl: String? = null,
	val buttonLinkUrl2: String? = null,
	val isLimitedEvent: Boolean? = null,
	val activityEventExtLink: ExtensionLinks? = null,
	val shareUrl: String? = null,
	val eventStartDateTimestamp: Long? = null,
	val eventEndDateTimestamp: Long? = null,
	val videoLinkUrl: String? = null,
	val isMultipleLocation: Boolean? = null,
	val isTbcEventPeriod: Boolean? = null,
	val isTbcEventTimeSlot: Boolean? = null,
	val isMultipleEventTimeSlot: Boolean? = null,
	val isMobileNumberRequired: Boolean? = null
) : Parcelable {

	// Exact, case-sensitive lookup by enum name, so "DEEPLINK" gives DEEPLINK while "deeplink", an
	// unknown string or a null buttonLinkType gives null.
	val linkType: LinkType?
		get() = LinkType.mapName[buttonLinkType]

	// Deep links use the second url; any other or unmapped link type uses the first
	val linkUrl: String?
		get() = if (linkType != LinkType.DEEPLINK) buttonLinkUrl else buttonLinkUrl2

	// The constant names double as the accepted buttonLinkType strings, so renaming a constant
	// changes which values are recognised.
	enum class LinkType {
		WEB_LINK_IN_APP, WEB_LINK_EXT_BROWSER, DEEPLINK, EMAIL_ADDRESS, PHONE;

		companion object {
			/**
			 * Built once from entries, keyed by each constant's name; this map is the only source
			 * linkType consults.
			 */
			internal val mapName = LinkType.entries.associateBy({ it.name }, { it })
		}
	}

	// Returns 0, declaring no special objects such as file descriptors in what writeToParcel
	// writes.
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A nullable primitive is written as a presence int followed by the value only when
		// present: id 42 writes 1 then 42, while a null id writes just 0, and the reader must then
		// skip the long.
		if (id == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(id)
		}
		dest.writeString(uuid)
		// writeParcelable records the object's class name before its content and accepts null,
		// which is why createFromParcel needs a class loader to read it back.
		dest.writeParcelable(officeCentre, flags)
		dest.writeString(referenceNumber)
		// writeStringList encodes null itself, so no presence flag is written here;
		// createStringArrayList on the reading side restores null or the list.
		dest.writeStringList(bannerImageFilePaths)
		// The list is written as a flag, then its size, then each element; two files produce 1, 2,
		// file, file, while a null list writes only 0.
		if (bannerImageFiles == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(bannerImageFiles.size)
			for (element in bannerImageFiles) {
				dest.writeParcelable(element, flags)
			}
		}
		dest.writeString(name)
		dest.writeString(location)
		dest.writeString(eventStartDate)
		dest.writeString(eventEndDate)
		dest.writeString(publishStartDate)
		dest.writeString(publishEndDate)
		dest.writeString(startTime)
		dest.writeString(endTime)
		dest.writeString(websiteUrl)
		dest.writeString(registrationUrl)
		dest.writeString(mapUrl)
		dest.writeString(description)
		dest.writeString(termsAndConditions)
		dest.writeStringList(tags)
		if (enableRegistrationLimit == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Booleans use the same flag and then 1 or 0, so true writes 1,1, false writes 1,0 and
			// null writes 0.
			dest.writeInt((if (enableRegistrationLimit) 1 else 0))
		}
		if (registrationLimitPerUser == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(registrationLimitPerUser)
		}
		dest.writeString(status)
		dest.writeString(statusLabel)
		if (price == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Floats keep their exact bits through the parcel, so price comes back unchanged.
			dest.writeFloat(price)
		}
		dest.writeString(priceWithCurrency)
		dest.writeString(tagline)
		dest.writeString(eventPeriod)
		dest.writeString(eventTimeSlot)
		dest.writeString(type)
		dest.writeString(typeLabel)
		dest.writeString(buttonText)
		dest.writeString(buttonLinkType)
		dest.writeString(buttonLinkUrl)
		dest.writeString(buttonLinkUrl2)
		if (isLimitedEvent == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt((if (isLimitedEvent) 1 else 0))
		}
		if (activityEventExtLink == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The extension links are written inline through their own writeToParcel with no class
			// name, so the reader must call the ExtensionLinks creator directly rather than
			// readParcelable.
			activityEventExtLink.writeToParcel(dest, flags)
		}
		dest.writeString(shareUrl)
		if (eventStartDateTimestamp == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(eventStartDateTimestamp)
		}
		if (eventEndDateTimestamp == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(eventEndDateTimestamp)
		}
		dest.writeString(videoLinkUrl)
		if (isMultipleLocation == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt((if (isMultipleLocation) 1 else 0))
		}
		if (isTbcEventPeriod == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt((if (isTbcEventPeriod) 1 else 0))
		}
		if (isTbcEventTimeSlot == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt((if (isTbcEventTimeSlot) 1 else 0))
		}
		if (isMultipleEventTimeSlot == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt((if (isMultipleEventTimeSlot) 1 else 0))
		}
		if (isMobileNumberRequired == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt((if (isMobileNumberRequired) 1 else 0))
		}
	}

	// Private, so callers reach it only through CREATOR, the field Android looks up when
	// unparcelling.
	private class ParcelCreator : Parcelable.Creator<EventInfo> {
		@Suppress("UNCHECKED_CAST")
		override fun createFromParcel(parcel: Parcel): EventInfo {
			// Each read consumes the bytes of the matching write in writeToParcel; reading one
			// field out of order shifts every field after it.
			val id = if (parcel.readInt() == 0) null else parcel.readLong()
			val uuid = parcel.readString()
			// Uses the class loader of EventInfo to resolve the class name written by
			// writeParcelable.
			val officeCentre: OfficeCentreInfo? = parcel.readParcelable(EventInfo::class.java.classLoader)
			val referenceNumber = parcel.readString()
			val bannerImageFilePaths = parcel.createStringArrayList()
			// Elements are collected as nullable because readParcelable may return null; the list
			// is cast to List<SystemFile> when the object is built, which is why the
			// unchecked-cast warning is suppressed.
			val bannerImageFiles: MutableList<SystemFile?>? = if (parcel.readInt() == 0) null else ArrayList<SystemFile?>().apply {
				val size = parcel.readInt()
				for (i in 0 until size) {
					add(parcel.readParcelable(EventInfo::class.java.classLoader))
				}
			}
			val name = parcel.readString()
			val location = parcel.readString()
			val eventStartDate = parcel.readString()
			val eventEndDate = parcel.readString()
			val publishStartDate = parcel.readString()
			val publishEndDate = parcel.readString()
			val startTime = parcel.readString()
			val endTime = parcel.readString()
			val websiteUrl = parcel.readString()
			val registrationUrl = parcel.readString()
			val mapUrl = parcel.readString()
			val description = parcel.readString()
			val termsAndConditions = parcel.readString()
			val tags = parcel.createStringArrayList()
			// Any nonzero value after the flag reads as true, matching the 1 or 0 writeToParcel
			// emits.
			val enableRegistrationLimit: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val registrationLimitPerUser: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
			val status = parcel.readString()
			val statusLabel = parcel.readString()
			val price: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
			val priceWithCurrency = parcel.readString()
			val tagline = parcel.readString()
			val eventPeriod = parcel.readString()
			val eventTimeSlot = parcel.readString()
			val type = parcel.readString()
			val typeLabel = parcel.readString()
			val buttonText = parcel.readString()
			val buttonLinkType = parcel.readString()
			val buttonLinkUrl = parcel.readString()
			val buttonLinkUrl2 = parcel.readString()
			val isLimitedEvent: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val activityEventExtLink: ExtensionLinks? =
				if (parcel.readInt() == 0) null else parcelableCreator<ExtensionLinks>().createFromParcel(parcel)
			val shareUrl = parcel.readString()
			val eventStartDateTimestamp: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
			val eventEndDateTimestamp: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
			val videoLinkUrl = parcel.readString()
			val isMultipleLocation: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val isTbcEventPeriod: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val isTbcEventTimeSlot: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val isMultipleEventTimeSlot: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val isMobileNumberRequired: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0

			// Named arguments bind each local to its property, so a value cannot land in the wrong
			// slot even though the reads follow the order of the parcel.
			return EventInfo(
				id = id,
				uuid = uuid,
				officeCentre = officeCentre,
				referenceNumber = referenceNumber,
				bannerImageFilePaths = bannerImageFilePaths,
				bannerImageFiles = bannerImageFiles as List<SystemFile>?,
				name = name,
				location = location,
				eventStartDate = eventStartDate,
				eventEndDate = eventEndDate,
				publishStartDate = publishStartDate,
				publishEndDate = publishEndDate,
				startTime = startTime,
				endTime = endTime,
				websiteUrl = websiteUrl,
				registrationUrl = registrationUrl,
				mapUrl = mapUrl,
				description = description,
				termsAndConditions = termsAndConditions,
				tags = tags,
				enableRegistrationLimit = enableRegistrationLimit,
				registrationLimitPerUser = registrationLimitPerUser,
				status = status,
				statusLabel = statusLabel,
				price = price,
				priceWithCurrency = priceWithCurrency,
				tagline = tagline,
				eventPeriod = eventPeriod,
				eventTimeSlot = eventTimeSlot,
				type = type,
				typeLabel = typeLabel,
				buttonText = buttonText,
				buttonLinkType = buttonLinkType,
				buttonLinkUrl = buttonLinkUrl,
				buttonLinkUrl2 = buttonLinkUrl2,
				isLimitedEvent = isLimitedEvent,
				activityEventExtLink = activityEventExtLink,
				shareUrl = shareUrl,
				eventStartDateTimestamp = eventStartDateTimestamp,
				eventEndDateTimestamp = eventEndDateTimestamp,
				videoLinkUrl = videoLinkUrl,
				isMultipleLocation = isMultipleLocation,
				isTbcEventPeriod = isTbcEventPeriod,
				isTbcEventTimeSlot = isTbcEventTimeSlot,
				isMultipleEventTimeSlot = isMultipleEventTimeSlot,
				isMobileNumberRequired = isMobileNumberRequired
			)
		}

		/**
		 * Array size comes from the caller; every slot starts as null.
		 */
		override fun newArray(size: Int): Array<EventInfo?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a public static field, the form the Android Parcelable
		 * lookup expects, rather than a getter.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<EventInfo> = ParcelCreator()
		private val NA = EventInfo()
	}
}

/*
 * Carries an item received as JSON through Gson between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two must change together. The private Parcel extensions below put a
 * presence flag before each nullable value. Lists add a count after the flag.
 */
package com.jalletia.one.community.model.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalletia.one.system.model.SystemFile

/**
 * Keep stops the shrinker from renaming or removing the class, so Gson can still match JSON keys
 * to these fields by reflection; SerializedName gives the key where it differs from the property
 * name.
 */
@Keep
data class OpcItem(
  val id: Long,
  val uuid: String?,
  val name: String,
  val description: String?,
  @SerializedName("imageFiles")
  val images: List<SystemFile>?,
  val imageFilePaths: List<String>?,
  @SerializedName("recommended")
  val isRecommended: Boolean? = false,
  @SerializedName("available")
  val isAvailable: Boolean? = false,
  val quantity: Int? = null,
  val basePrice: Double? = null,
  val preparationTime: Int? = null,
  val allowCustomisation: Boolean? = false,
  @SerializedName("opcItemAddOns")
  val addOns: List<OpcItemAddOn>? = null,
  @SerializedName("opcOptionGroups")
  val addOnsGroup: List<OpcItemAddOn>? = null,
  @SerializedName("referenceNo")
  val referenceNumber: String? = null,
  val retailStore: OpcRetailStoreName? = null,
  val orderQuantity: Int? = null,
  val remainingQuantity: Int? = null,
) : Parcelable {
  /**
   * Each write has a matching read at the same position in createFromParcel; inserting, removing
   * or reordering one field shifts every value after it.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(uuid)
    dest.writeString(name)
    dest.writeString(description)
    // images goes through writeParcelable, which records each element's class, while addOns and
    // retailStore below write only their fields and depend on the reader naming the creator.
    dest.writeFlaggedParcelableList(images, flags)
    dest.writeStringList(imageFilePaths)
    dest.writeFlaggedBoolean(isRecommended)
    dest.writeFlaggedBoolean(isAvailable)
    dest.writeFlaggedInt(quantity)
    dest.writeFlaggedDouble(basePrice)
    dest.writeFlaggedInt(preparationTime)
    dest.writeFlaggedBoolean(allowCustomisation)
    dest.writeTypedFlaggedObjectList(addOns, flags)
    dest.writeTypedFlaggedObjectList(addOnsGroup, flags)
    dest.writeString(referenceNumber)
    dest.writeTypedFlaggedObject(retailStore, flags)
    dest.writeFlaggedInt(orderQuantity)
    dest.writeFlaggedInt(remainingQuantity)
  }

  /**
   * Zero means the flattened data holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<OpcItem> {
    override fun createFromParcel(parcel: Parcel): OpcItem {
      val id = parcel.readLong()
      val uuid = parcel.readString()
      // name is non-null in the constructor, so a null string here throws instead of building an
      // item.
      val name = parcel.readString()!!
      val description = parcel.readString()
      // The class loader resolves the class name that writeParcelable stored before each element.
      val images = parcel.readFlaggedParcelableList(OpcItem::class.java.classLoader)
      val imageFilePaths = parcel.createStringArrayList()
      val isRecommended = parcel.readFlaggedBoolean()
      val isAvailable = parcel.readFlaggedBoolean()
      val quantity = parcel.readFlaggedInt()
      val basePrice = parcel.readFlaggedDouble()
      val preparationTime = parcel.readFlaggedInt()
      val allowCustomisation = parcel.readFlaggedBoolean()
      val addOns = parcel.createTypedFlaggedObjectArrayList(parcelableCreator<OpcItemAddOn>())
      val addOnsGroup = parcel.createTypedFlaggedObjectArrayList(parcelableCreator<OpcItemAddOn>())
      val referenceNo = parcel.readString()
      val retailStore = parcel.readTypedFlaggedObject(OpcRetailStoreName.CREATOR)
      val orderQuantity = parcel.readFlaggedInt()
      val remainingQuantity = parcel.readFlaggedInt()
      return OpcItem(
        id,
        uuid,
        name,
        description,
        images,
        imageFilePaths,
        isRecommended,
        isAvailable,
        quantity,
        basePrice,
        preparationTime,
        allowCustomisation,
        addOns,
        addOnsGroup,
        referenceNo,
        retailStore,
        orderQuantity,
        remainingQuantity,
      )
    }

    /**
     * Used when unmarshalling arrays of items; every slot starts as null.
     */
    override fun newArray(size: Int): Array<OpcItem?> {
      return arrayOfNulls(size)
    }
  }
}

// Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.

private fun Parcel.writeFlaggedBoolean(value: Boolean?) {
  // For example true writes ints 1, 1, false writes 1, 0 and null writes a single 0, so false and
  // null stay distinct after a round trip.
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeInt(if (value) 1 else 0)
  }
}

private fun Parcel.writeFlaggedInt(value: Int?) {
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeInt(value)
  }
}

private fun Parcel.writeFlaggedDouble(value: Double?) {
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeDouble(value)
  }
}

/**
 * Layout is flag, count, then each element; an empty list writes 1, 0 and reads back as an empty
 * list, not null.
 */
private fun Parcel.writeFlaggedParcelableList(list: List<Parcelable>?, flags: Int) {
  if (list == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeInt(list.size)
    for (item in list) {
      writeParcelable(item, flags)
    }
  }
}

/**
 * No class name is written, so every element must be readable by the single creator given to
 * createTypedFlaggedObjectArrayList.
 */
private fun Parcel.writeTypedFlaggedObjectList(list: List<Parcelable>?, flags: Int) {
  if (list == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeInt(list.size)
    for (item in list) {
      item.writeToParcel(this, flags)
    }
  }
}

private fun Parcel.writeTypedFlaggedObject(value: Parcelable?, flags: Int) {
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    value.writeToParcel(this, flags)
  }
}

private fun Parcel.readFlaggedBoolean(): Boolean? {
  // A second int is consumed only when the flag is non-zero, and any non-zero value there counts
  // as true.
  return if (readInt() == 0) null else readInt() != 0
}

private fun Parcel.readFlaggedInt(): Int? {
  return if (readInt() == 0) null else readInt()
}

private fun Parcel.readFlaggedDouble(): Double? {
  return if (readInt() == 0) null else readDouble()
}

private fun Parcel.readFlaggedParcelableList(loader: ClassLoader?): ArrayList<SystemFile>? {
  if (readInt() == 0) {
    return null
  }
  val size = readInt()
  val list = ArrayList<SystemFile?>(size)
  for (i in 0 until size) {
    list.add(readParcelable(loader))
  }
  @Suppress("UNCHECKED_CAST")
  return list as ArrayList<SystemFile>
}

/**
 * The count presizes the list, and the creator rebuilds each element directly from the bytes that
 * follow.
 */
private fun <T> Parcel.createTypedFlaggedObjectArrayList(creator: Parcelable.Creator<T>): ArrayList<T>? {
  if (readInt() == 0) {
    return null
  }
  val size = readInt()
  val list = ArrayList<T>(size)
  for (i in 0 until size) {
    list.add(creator.createFromParcel(this))
  }
  return list
}

/**
 * After the flag, the creator consumes the object's fields in the order its writeToParcel wrote
 * them.
 */
private fun <T> Parcel.readTypedFlaggedObject(creator: Parcelable.Creator<T>): T? {
  return if (readInt() == 0) null else creator.createFromParcel(this)
}

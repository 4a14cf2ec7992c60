package app.parcel

import android.os.Parcel

/**
 * Writes the head of a non-null list to a parcel (the presence flag, then the size) and hands the
 * list back, so the caller writes each item right after; ParcelListHelper reads them back.
 */
object ParcelListWriter {

    @JvmStatic
    fun <T> writeListHeader(dest: Parcel, presentFlag: Int, list: List<T>): List<T> {
        dest.writeInt(presentFlag)
        dest.writeInt(list.size)
        return list
    }

    @JvmStatic
    fun <T> writeList(dest: Parcel, presentFlag: Int, list: List<T>): List<T> =
        writeListHeader(dest, presentFlag, list)
}

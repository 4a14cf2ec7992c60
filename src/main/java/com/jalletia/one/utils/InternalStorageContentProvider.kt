/*
 * Exposes one fixed JPEG file in the app's internal files directory through a content URI, so
 * another app given that URI can read and write it through a file descriptor. onCreate makes sure
 * the file exists and notifies observers of contentUri when it has to create it. openFile then
 * opens that same file whatever URI is asked for. getType maps a URI's ending to a MIME type
 * through the shared mimeTypes table, while query, insert, delete and update do nothing.
 */
package com.jalletia.one.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

@Suppress("IMPLICIT_CAST_TO_ANY", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class InternalStorageContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {

        // Any failure while creating the file, including a null context hitting the !! operator,
        // makes onCreate return false instead of throwing.
        return try {
            // create the file you want to send
            val file = File(context!!.filesDir, "tempfile.jpeg")
            if (!file.exists()) {
                file.createNewFile()
                context!!.contentResolver.notifyChange(contentUri, null)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val file = File(context!!.filesDir, "tempfile.jpeg")
        // The file is made in onCreate; if it has been deleted since, callers get
        // FileNotFoundException carrying the requested URI's path rather than an empty file.
        if (!file.exists()) {
            throw FileNotFoundException(uri.path)
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
    }

    /**
     * Matching is by suffix of the whole URI string, so a URI ending in photo.jpeg gives
     * image/jpeg, while one ending in .png or followed by a query string gives null.
     */
    override fun getType(uri: Uri): String? {
        val path = uri.toString()
        for (e in mimeTypes.keys) {
            if (path.endsWith(e!!)) return mimeTypes[e]
        }
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    companion object {
        val contentUri = Uri.parse("content://com.jalletia.one.marinaone.image/")
        val mimeTypes: HashMap<String, String> = hashMapOf()

        init {
            mimeTypes[".jpg"] = "image/jpeg"
            mimeTypes[".jpeg"] = "image/jpeg"
        }
    }
}

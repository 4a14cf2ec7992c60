/*
 * Turns a Uri into a File only when it names an absolute local path that isContentUri does not
 * flag, and returns null for anything else.
 */
package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options as ConstantHolder
import java.io.File
import util.isContentUri

class FileMapper : Mapper<Uri, File> {

    override fun map(data: Uri, holder: ConstantHolder): File? {
        val uri = data
        if (!uri.isContentUri &&
            (uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == null) &&
            (uri.path ?: "").startsWith('/') &&
            uri.pathSegments.firstOrNull() != null &&
            !(uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset")
        ) {
            return if (uri.scheme == ContentResolver.SCHEME_FILE) {
                uri.path?.let(::File)
            } else {
                File(uri.toString())
            }
        }
        return null
    }
}

package uris

import android.net.Uri
import java.io.File

/** Turns image Uris into the files behind them. */
object UriFiles {
    /**
     * The file a file-scheme [uri] points at, or null for any other scheme, whose data has no
     * path of its own on this device.
     */
    @JvmStatic
    fun toFile(uri: Uri): File? =
        if (uri.scheme == "file") uri.path?.let { File(it) } else null
}

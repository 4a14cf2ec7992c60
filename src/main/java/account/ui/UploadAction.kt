/*
 * Handles two callback results, chosen by branch. Branch 0 takes an optional file Uri for a
 * UserProfileFragment owner, and any other branch takes a Logger2 that logs an AccountInfo owner.
 */
package account.ui

import android.net.Uri
import androidx.core.net.toFile
import app.initialization.ErrorLogMessage
import app.logging2.Logger2
import com.jalletia.one.profile.model.AccountInfo

class UploadAction(val owner: Any, val branch: Int) : (Any?) -> Unit {
    override operator fun invoke(o: Any?) {
        when (branch) {
            0 -> {
                // A null Uri does nothing. toFile accepts only file-scheme Uris and throws
                // IllegalArgumentException for others, such as content Uris.
                val it = o as Uri?
                if (it != null) {
                    val file = it.toFile()
                    owner as UserProfileFragment
                    // The file's byte length is logged before its absolute path goes to the view
                    // model.
                    owner.pendingActions.debug(ImageCropperSizeLog(file.length()))
                    owner.viewModel.storeSelectedImagePath(file.absolutePath)
                }
            }

            else -> {
                val f = o as Logger2

                val info = owner as AccountInfo
                // Four identifying fields are sent as name-value pairs, along with an
                // ErrorLogMessage for the same info.
                f.logWithItems(arrayOf("AccountInfo.id" to info.id,
                    "AccountInfo.officeCentreCode" to info.officeCentreCode,
                    "AccountInfo.landlordId" to info.landlordId,
                    "AccountInfo.landlordCentreCode" to info.landlordCentreCode), ErrorLogMessage(info, 4))
            }
        }
    }
}

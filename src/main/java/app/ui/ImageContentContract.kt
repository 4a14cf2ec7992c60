/*
 * Lets the user pick one openable image and returns its content Uri. The result is null when no
 * image is chosen. Because getSynchronousResult returns null, the picker is always launched, and
 * parseResult logs the raw intent before reading it.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.booking.ParseResultLogger
import com.jalletia.one.viewxt.ResultLaunchers
import androidx.activity.result.contract.ActivityResultContract

class ImageContentContract : ActivityResultContract<Void?, Uri?>() {

    override fun createIntent(context: Context, ignored: Void?) =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")

    override fun getSynchronousResult(context: Context, ignored: Void?) = null

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        ResultLaunchers.logger.debug(LogMessageSupplier2(intent, 0))

        // Only an OK result with an intent yields a Uri, and intent.data may itself be null; a
        // cancel or a missing intent gives null.
        val result: Uri? =
            if (intent != null && resultCode == Activity.RESULT_OK) {
                val uri: Uri? = intent.data
                ResultLaunchers.logger.debug(ParseResultLogger(uri, 3))
                uri
            } else null

        return result
    }
}

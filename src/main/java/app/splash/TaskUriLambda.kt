/*
 * Kind 0 logs the given Task through the Logger2 argument. Any other kind handles a Uri for the
 * feedback fragment: it always logs the Uri, then launches the crop launcher with the Uri and a
 * null second value, and only when the Uri is non-null.
 */
package app.splash

import android.net.Uri
import about.ui.FeedbackFragment
import app.logging2.Logger2
import app.ui.LogMessageSupplier2
import com.google.android.gms.tasks.Task

class TaskUriLambda(private val side_effect: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as Logger2).logWithItems(arrayOf<Any?>(), elements_generator = TaskVCardLog(side_effect as Task<*>, 0))
            else -> {
                val uri = p1 as Uri?
                val fragment = side_effect as FeedbackFragment
                fragment.uploadQueue.debug(LogMessageSupplier2(uri, 5))
                if (uri != null) {
                    fragment.cropImageLauncher.launch(
                        Pair(
                            uri,
                            null,
                        ),
                    )
                }
            }
        }
    }
}

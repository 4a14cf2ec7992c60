/*
 * Kind 0 logs a dialog action through the given Logger2. Any other kind handles FeedbackFragment's
 * permission result: if everything is granted it opens the image picker with the temporary camera
 * URI, and otherwise it shows a denial snackbar.
 */
package app.splash

import about.ui.FeedbackFragment
import app.booking.ui.DialogActionLambda
import app.di3.StringIds
import app.lambdas.CameraImageUris
import app.logging2.Logger2
import com.jalletia.one.view.activity.MainActivity

class SplashPermissionHandler(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, target is the update result (an Int, or null), passed on to the logged action.
                val logger = arg as Logger2
                logger.logWithItems(
                    items = arrayOf(),
                    elements_generator = DialogActionLambda(target as Int?, 2)
                )
            }

            else -> {
                val permissions = arg as Map<*, *>
                val fragment = target as FeedbackFragment
                // An empty map passes all() and opens the picker. A non-Boolean value throws
                // ClassCastException.
                if (permissions.values.all { it as Boolean }) {
                    fragment.pickImageLauncher.launch(CameraImageUris.cameraTempUri)
                } else {
                    // When hostActivity returns null, the denial is silent and no snackbar is
                    // shown.
                    val activity = fragment.hostActivity<MainActivity>()
                    if (activity != null) {
                        activity.showSnackbar(StringIds.permission_denied)
                    }
                }
            }
        }
    }
}

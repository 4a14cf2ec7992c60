package ssoresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the browser (Custom Tab) intent of the SSO login started from [activity] and hands back the result
 * code it returns with; the login's own answer arrives as a new intent to the activity.
 */
class BrowserResultContract(@Suppress("unused") private val activity: Activity) : ActivityResultContract<Intent, Int>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}

/*
 * Handles the answer to a connection error dialog. It logs the answer and opens the wireless
 * settings screen when the positive button is pressed. It then records in preferences that the
 * dialog was answered and passes the button to the callback.
 */
package app.splash

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import app.R

class WirelessSettingsDialogListener(
    @JvmField val activity: ContentActivity,
    @JvmField val callback: (Int) -> Unit,
    @JvmField val eventCategory: String,
    @JvmField val eventLabel: String,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val activity = activity

        activity.eventQueue.debug(ConnectionErrorAlertTask(0, eventCategory, eventLabel))
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                // A missing settings activity is caught, logged and reported in a snackbar, so the
                // flag and callback below still run.
                activity.permissionLauncher.launch(Intent("android.settings.WIRELESS_SETTINGS"))
            } catch (e: ActivityNotFoundException) {
                activity.eventQueue.error(e, WirelessSettingsLog(0))
                activity.showSnackbar(R.string.error_wireless_settings)
            }
        }
        // Remembers that the connection error dialog has been answered.
        val preferences = activity.prefs
        // The flag is stored for every button, and apply saves it in the background without
        // blocking the click.
        val editor = preferences.edit()
        editor.putBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfQ09OTkVDVElPTl9FUlJPUl9ESUFMT0dfU0hPV04", true)
        editor.apply()
        callback.invoke(which)
    }
}

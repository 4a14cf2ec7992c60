/*
 * Finishes the scanner activity with an OK result carrying a scan intent whose result-format extra
 * is FORMAT_PIN_ENTRY, handing that intent back to the caller.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.jalletia.one.viewxt.BarcodeScannerActivity

class ScanResultCoroutine(private val activity: BarcodeScannerActivity) {
    fun run() {
        val i = Intent("com.google.zxing.client.android.SCAN").apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            putExtra("SCAN_RESULT_FORMAT", "FORMAT_PIN_ENTRY")
        }
        activity.setResult(Activity.RESULT_OK, i)
        activity.finish()
    }
}

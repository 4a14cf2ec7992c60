/*
 * Mirrors page load progress in the sheet's progress bar, hiding the bar at 100 and showing it for
 * any lower value.
 */
package app.auth.verification

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient(
    private val dialog: BrowserBottomSheetFragment
) : WebChromeClient() {
    override fun onProgressChanged(
        webView: WebView?,
        progress: Int
    ) {
        dialog.binding.progressBar.run {
            visibility = if (progress == 100) View.GONE else View.VISIBLE
            this.progress = progress
        }
    }
}

/*
 * Mirrors WebView load progress into the dialog's progress bar, hiding it at 100. While
 * blockWhileRefreshing is set, it also shows the overlay until loading completes.
 */
package app.ui.callbacks

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient(
    val dialog: DocumentDialog
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (dialog.blockWhileRefreshing) {
            dialog.binding.overlay.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }
        dialog.binding.progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
        dialog.binding.progressBar.progress = newProgress
    }
}

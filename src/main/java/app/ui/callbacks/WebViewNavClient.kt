/*
 * Routes links opened inside the dialog's WebView. Mailto and tel links go to the host activity's
 * email and dialer helpers and are consumed. Other links may first switch the dialog to its inner
 * target and then get default handling. Each loaded resource is logged along with the view's
 * certificate.
 */
package app.ui.callbacks

import android.net.http.SslCertificate
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.LazySchemeLog

class WebViewNavClient(
    val dialog: DocumentDialog
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val scheme = request?.url?.scheme.orEmpty()
        dialog.events.debug(LazySchemeLog(scheme, 1))

        return when {
            scheme.equals("mailto", ignoreCase = true) -> {
                val email = request?.url?.toString()
                    ?.lowercase()
                    ?.removePrefix("mailto:")
                    ?.trim()
                    .orEmpty()
                dialog.events.debug { "shouldOverrideUrlLoading: email = $email" }
                dialog.hostActivity()?.sendEmail(email)

                // Returning true stops the WebView from loading the link itself.
                true
            }

            scheme.equals("tel", ignoreCase = true) -> {
                val telephoneNumber = request?.url?.toString()
                    ?.lowercase()
                    ?.removePrefix("tel:")
                    ?.trim()
                    .orEmpty()

                dialog.events.debug { "shouldOverrideUrlLoading: phoneNumber = $telephoneNumber" }
                dialog.hostActivity()?.dialPhoneNumber(telephoneNumber)

                true
            }

            else -> {
                // Handle other URLs or potentially pass on to other handlers
                if (dialog.allowBack && view?.canGoBackOrForward(0) == true) {
                    dialog.navigateTo(DocumentDialog.NavTarget.INNER)
                }
                // Leaves the load to WebViewClient's default decision.
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        val certificate: SslCertificate? = view?.certificate
        dialog.events.debug(UrlOrHubLogMessage(url, 0))
        dialog.events.debug { "certificate: $certificate" }
    }
}

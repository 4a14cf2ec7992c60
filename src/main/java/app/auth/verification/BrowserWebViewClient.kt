/*
 * Routes link taps from the sheet's web view: mailto and tel links go to the hosting
 * ContentActivity, and all other links get the default WebViewClient behaviour. Every loaded
 * resource is logged with its URL and the page certificate through the fragment's events logger.
 */
package app.auth.verification

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.splash.ContentActivity

class BrowserWebViewClient(
    private val dialog: BrowserBottomSheetFragment
) : WebViewClient() {
    override fun onLoadResource(
        webView: WebView?,
        url: String?
    ) {
        super.onLoadResource(webView, url)
        val sslCert = webView?.certificate
        dialog.events.debug { "onLoadResource: url = $url" }
        dialog.events.debug { "onLoadResource: certificate = $sslCert" }
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A missing request or URL gives an empty scheme, which matches neither branch and falls
        // through to the default.
        val scheme = request?.url?.scheme ?: ""
        dialog.events.debug { "shouldOverrideUrlLoading: scheme = $scheme" }
        // mailto: and tel: links are handed to the hosting activity instead of the web view
        return when {
            scheme.equals("mailto", ignoreCase = true) -> {
                val emailUrl = request?.url?.toString()
                val email = emailUrl?.lowercase()?.replaceFirst("mailto:", "")?.trim() ?: ""
                dialog.events.debug { "shouldOverrideUrlLoading: email = $email" }
                (dialog.activity as? ContentActivity)?.sendEmail(email)
                // Returning true stops the web view from loading the link, even when the activity
                // is not a ContentActivity.
                true
            }
            scheme.equals("tel", ignoreCase = true) -> {
                val phoneUrl = request?.url?.toString()
                // Same stripping as for mail, e.g. "TEL:+1 555 0100" becomes "+1 555 0100".
                val phoneNumber = phoneUrl?.lowercase()?.replaceFirst("tel:", "")?.trim() ?: ""
                dialog.events.debug { "shouldOverrideUrlLoading: phoneNumber = $phoneNumber" }
                (dialog.activity as? ContentActivity)?.dialPhoneNumber(phoneNumber)
                true
            }
            else -> super.shouldOverrideUrlLoading(webView, request)
        }
    }
}

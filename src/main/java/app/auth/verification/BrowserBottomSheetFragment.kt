/*
 * Shows a web page inside a bottom sheet that is stretched to the full screen height when shown.
 * newInstance puts the URL into the arguments. onCreateView inflates the layout and hooks the
 * close button and both web clients to this fragment. onViewCreated enables JavaScript, sets the
 * title and starts loading. The clients reach back through binding and events, so binding must be
 * set before any page loads.
 */
package app.auth.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.databinding.BrowserBottomSheetBinding
import mu.KLogger
import mu.KotlinLogging

class BrowserBottomSheetFragment : HiltBottomSheetFragment() {
    lateinit var binding: BrowserBottomSheetBinding

    /**
     * Shared logger that BrowserWebViewClient writes its URL, certificate and link details to.
     */
    val events: KLogger = KotlinLogging.logger {}

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ) = super.onCreateDialog(savedInstanceState).apply {
        setOnShowListener(SheetSizeListener(this@BrowserBottomSheetFragment))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BrowserBottomSheetBinding.inflate(
        inflater,
        container,
        false
    ).apply {
        // Set before the clients are attached, because ProgressWebChromeClient reads
        // binding.progressBar on each progress callback.
        binding = this

        imageViewClose.setOnClickListener(
            DialogClickListener(
                fragment = this@BrowserBottomSheetFragment,
                kind = 0
            )
        )
        webView.webViewClient = BrowserWebViewClient(this@BrowserBottomSheetFragment)
        webView.webChromeClient = ProgressWebChromeClient(this@BrowserBottomSheetFragment)
    }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.settings.javaScriptEnabled = true

        binding.textViewTitle.text = arguments?.getString(ARG_TITLE)?.let { title -> title }

        // JavaScript is enabled above, before this call, so scripts run on the first load; with no
        // URL argument nothing is loaded.
        arguments?.getString(ARG_URL)?.let { url -> binding.webView.loadUrl(url) }
    }

    companion object {
        private const val ARG_URL = "ARG_URL"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Stores only the URL; the title entry is null, so onViewCreated sets the title text to
         * null.
         */
        fun newInstance(
            url: String
        ) = BrowserBottomSheetFragment().apply { arguments = bundleOf(ARG_URL to url, ARG_TITLE to null) }
    }
}

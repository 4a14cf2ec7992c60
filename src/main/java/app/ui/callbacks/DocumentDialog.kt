package app.ui.callbacks

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import app.databinding.InternalBrowserFragmentBinding
import app.splash.ContentActivity
import mu.KLogger
import mu.KotlinLogging

/**
 * Full-screen page showing a web document (terms, privacy policy, help) under the host's title
 * bar. Mail and phone links go to the host activity; with [allowBack], back steps through the
 * pages opened inside the document before it closes the screen.
 */
class DocumentDialog : AnalyticsBaseFragment() {

    /** Where back goes: [NavTarget.ROOT] closes the screen, [NavTarget.INNER] goes to the previous page. */
    enum class NavTarget { ROOT, INNER }

    val events: KLogger = KotlinLogging.logger {}

    lateinit var binding: InternalBrowserFragmentBinding

    /** Whether links followed inside the document can be stepped back through. */
    var allowBack: Boolean = true

    /** Whether the overlay blocks the page while it loads. */
    var blockWhileRefreshing: Boolean = true

    private val backToPreviousPage = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val webView = binding.webView
            if (webView.canGoBack()) webView.goBack()
            if (!webView.canGoBack()) navigateTo(NavTarget.ROOT)
        }
    }

    fun hostActivity(): ContentActivity? = activity as? ContentActivity

    fun navigateTo(target: NavTarget) {
        events.debug { "navigateTo: target = $target" }
        backToPreviousPage.isEnabled = target == NavTarget.INNER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, backToPreviousPage)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InternalBrowserFragmentBinding.inflate(inflater, container, false)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewNavClient(this@DocumentDialog)
            webChromeClient = ProgressChromeClient(this@DocumentDialog)
        }
        binding.swipeRefresh.setOnRefreshListener(GuestRefreshListener(this))
        arguments?.getString(ARG_URL)?.let { url ->
            events.debug { "onCreateView: url = $url" }
            binding.webView.loadUrl(url)
        }
        return binding.root
    }

    override fun onConfigureTitleBar() {
        hostActivity()?.apply {
            showTitleBar()
            setTitleText(arguments?.getString(ARG_TITLE))
        }
    }

    override fun onConfigureBottomBar() {}

    companion object {
        private const val ARG_URL = "ARG_URL"
        private const val ARG_TITLE = "ARG_TITLE"

        @JvmStatic
        fun newInstance(url: String, title: String?): DocumentDialog =
            DocumentDialog().apply { arguments = bundleOf(ARG_URL to url, ARG_TITLE to title) }

        @JvmStatic
        fun create(url: String, title: String?): DocumentDialog = newInstance(url, title)
    }
}

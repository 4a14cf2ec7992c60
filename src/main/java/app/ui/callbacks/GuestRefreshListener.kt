/*
 * Handles swipe-to-refresh on a DocumentDialog by stopping the spinner at once and reloading the
 * web view's current URL, skipping the reload when there is no URL.
 */
package app.ui.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class GuestRefreshListener(
    private val guestListFragment: DocumentDialog
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        guestListFragment.binding!!.swipeRefresh.isRefreshing = false
        guestListFragment.binding!!.webView.apply {
            loadUrl(url ?: return@apply)
        }
    }

}

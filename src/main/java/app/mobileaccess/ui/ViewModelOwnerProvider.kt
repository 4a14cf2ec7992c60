/*
 * Returns the fragment from the wrapped FragmentProvider2 as a ViewModelStoreOwner. The fragment
 * is fetched again on each call.
 */
package app.mobileaccess.ui

import androidx.lifecycle.ViewModelStoreOwner

// Provider for view model owner
class ViewModelOwnerProvider(private val provider: FragmentProvider2) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}

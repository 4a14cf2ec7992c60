/*
 * Returns the fragment from the wrapped ReceiverProvider as a ViewModelStoreOwner. The fragment is
 * fetched again on each call.
 */
package app.mobileaccess.ui

import androidx.lifecycle.ViewModelStoreOwner

// Provider for view model owner
class ActivityViewModelOwnerProvider(private val provider: ReceiverProvider) :
    () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}

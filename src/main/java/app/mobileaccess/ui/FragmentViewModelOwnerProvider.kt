package app.mobileaccess.ui

import androidx.lifecycle.ViewModelStoreOwner

// Provider for fragment view model owner
class FragmentViewModelOwnerProvider(private val provider: FragmentOwnerProvider) :
    () -> ViewModelStoreOwner {
    /**
     * The fragment itself serves as the owner, so view models share its lifetime.
     */
    override operator fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}

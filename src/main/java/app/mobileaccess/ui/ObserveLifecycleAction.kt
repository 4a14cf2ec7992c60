/*
 * Loads the user profile and forwards each emitted value to a SplashCallbackLambda for the
 * fragment. It observes only when a view lifecycle owner currently exists, so delivery stays tied
 * to the view's lifecycle.
 */
package app.mobileaccess.ui

import androidx.lifecycle.Observer
import app.splash.SplashCallbackLambda

// Observes the user profile with the current view lifecycle owner
class ObserveLifecycleAction(private val receiver: MobileAccessFragment) : () -> Unit {
    override operator fun invoke() {
        val liveData = receiver.userProfileViewModel.loadUserProfile()
        val callback = Observer<Any?> { SplashCallbackLambda(receiver, 1).invoke(it) }
        val owner = receiver.viewLifecycleOwnerLiveData.value
        if (owner != null) {
            liveData.observe(owner, callback)
        }
    }
}

package app.splash

import com.jalletia.one.view.activity.SplashActivity

/** Posted once the start-up sign-in succeeded: hides the progress shown while it loaded. */
class SplashCallback(private val activity: SplashActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.hideProgress()
    }
}

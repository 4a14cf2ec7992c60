package app.login2

import android.view.View
import app.splash.SignInCallback

/**
 * The "Microsoft" choice: fetches the push registration token, then starts the Microsoft sign-in
 * with it; the progress shown here is hidden when the sign-in starts.
 */
class ContinueClickListener(private val fragment: LoginChoicesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.getLoginActivity() ?: return
        activity.showProgress()
        activity.fetchRegistrationToken(SignInCallback(fragment, 2))
    }
}

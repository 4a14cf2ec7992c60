package app.login2

import android.view.View

/**
 * The "Login" choice: opens the e-mail sign-in, or the quick re-login when a user is stored.
 */
class ActionClickListener(private val fragment: LoginChoicesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        StartupNavigationTask(fragment).run()
    }
}

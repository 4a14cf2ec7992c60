/*
 * Picks the first login screen: ReLoginFragment when a non-empty username is stored and a stored
 * preference flag is false or absent, otherwise LoginFragment.
 */
package app.login2

class StartupNavigationTask(
    private val fragment: LoginChoicesFragment
) {
    fun run() {
        if (fragment.authViewModel.getUsername()?.isNotEmpty() == true 
            && !fragment.sharedPreferences.getBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfSVNfTVNfQVVUSA", false)
        ) {
            fragment.loginActivity?.addFragment(ReLoginFragment(), true, false)
        } else {
            fragment.loginActivity?.addFragment(LoginFragment(), true, false)
        }
    }
}

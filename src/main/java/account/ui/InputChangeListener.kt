/*
 * Triggers the fragment's validateInputs on every call, ignoring the string it receives.
 */
package account.ui

class InputChangeListener(private val fragment: ChangePasswordFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.validateInputs()
    }
}

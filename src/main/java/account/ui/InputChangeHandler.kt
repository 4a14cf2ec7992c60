/*
 * Re-runs the fragment's input validation whenever it is invoked; the passed string is not read.
 */
package account.ui

class InputChangeHandler(private val fragment: ChangePasswordFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.validateInputs()
    }
}

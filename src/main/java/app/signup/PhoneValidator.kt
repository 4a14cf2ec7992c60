/*
 * Accepts an empty phone number or one matching Android's phone pattern, and refreshes the submit
 * button either way.
 */
package app.signup

import android.util.Patterns

class PhoneValidator(private val fragment: SignUpAccountInfoFragment) : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        val result: Boolean = Patterns.PHONE.matcher(text).matches() || text.isEmpty()
        fragment.updateSubmitButton()
        return result
    }
}

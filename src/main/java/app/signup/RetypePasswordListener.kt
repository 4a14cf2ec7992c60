/*
 * On each change to the retype field, this compares the two passwords through the fragment, stores
 * the result in the confirm field's tag and refreshes the submit button.
 */
package app.signup

import app.databinding.AccountBinding

class RetypePasswordListener(
        private val binding: AccountBinding,
        private val fragment: SignUpAccountInfoFragment
) : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        val matchesPassword: Boolean = fragment.passwordsMatch()

        fragment.eventBus.debug { "Passwords match: $matchesPassword" }

        binding.textInputEditConfirmPassword.tag = matchesPassword

        fragment.updateSubmitButton()
        return matchesPassword
    }
}

/*
 * Records whether the edited text is non-blank in the office field's tag, then refreshes the
 * submit button and returns that flag; whitespace-only text counts as blank.
 */
package app.signup

import app.databinding.AccountBinding

class NonBlankTextHandler(
    private val binding: AccountBinding,
    private val fragment: SignUpAccountInfoFragment
) : Function1<String, Boolean> {
    override fun invoke(text: String): Boolean {
        val upperCasePattern = SignUpAccountInfoFragment.upperCasePattern
        val isNotBlank = !text.isBlank()

        binding.textInputEditOffice.tag = isNotBlank

        fragment.updateSubmitButton()

        return isNotBlank
    }
}

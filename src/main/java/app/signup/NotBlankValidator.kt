/*
 * Marks the full-name field valid in its view tag when the text has any non-whitespace character,
 * then refreshes the submit button.
 */
package app.signup

import app.databinding.AccountBinding

class NotBlankValidator(
        private val binding: AccountBinding,
        private val fragment: SignUpAccountInfoFragment
) : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        val result: Boolean = text.isNotBlank()
        binding.textInputEditFullName.tag = result
        fragment.updateSubmitButton()
        return result
    }
}

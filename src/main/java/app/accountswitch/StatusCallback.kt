package app.accountswitch

import app.login2.ReLoginFragment

/**
 * Text-change callback of a sign-in field; [kind] 1 is the re-login password field, whose every
 * edit re-checks whether the login button may be enabled.
 */
class StatusCallback(private val owner: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            1 -> {
                val fragment = owner as ReLoginFragment
                fragment.logger.debug { "onTextChanged: length: ${text.length}" }
                fragment.updateLoginButtonEnabled()
            }
            else -> Unit
        }
    }
}

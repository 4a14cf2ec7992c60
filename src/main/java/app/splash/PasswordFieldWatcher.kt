/*
 * Serves two callbacks chosen by kind: kind 0 treats value as an Int and logs it through the
 * Logger2 argument; any other kind expects a String argument, ignores its content and asks the
 * LoginFragment in value to refresh its login button state.
 */
package app.splash

import app.login2.LoginFragment
import app.logging2.Logger2
import kotlin.jvm.functions.Function1

internal class PasswordFieldWatcher(
    private val value: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val logger = p1 as Logger2
                val arg = value as Int
                logger.info(ValidationLogMessage(arg, 0))
                Unit
            }
            else -> {
                // The cast only checks the argument type, so a non-String throws before the button
                // update.
                p1 as String
                (value as LoginFragment).updateLoginButtonState()
                Unit
            }
        }
    }
}

/*
 * Runs the password validator on each input and sets its result as the EditText's error.
 */
package app.signup

import android.widget.EditText

internal class EditTextErrorSetter(
    private val editText: EditText,
    private val validator: PasswordValidator,
) : (String) -> Unit {
    override fun invoke(password: String) {
        editText.setError(validator.invoke(password))
    }
}

/*
 * For each password, sets the validator's result as the TextInputLayout's error, like
 * EditTextErrorSetter does for an EditText.
 */
package app.signup

import com.google.android.material.textfield.TextInputLayout

internal class TextInputErrorSetter(
    private val inputLayout: TextInputLayout,
    private val validator: PasswordValidator,
) : (String) -> Unit {
    override fun invoke(password: String) {
        inputLayout.setError(validator.invoke(password))
    }
}

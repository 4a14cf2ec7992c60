package app.splash

import app.login2.ReLoginFragment

/** Log text of the re-login screen; kind 4 is logged when the entered text changes (its length only). */
class InputLogMessage(private val fragment: ReLoginFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> "onTextChanged: inputText length = ${fragment.inputText.length}"
        else -> Unit
    }
}

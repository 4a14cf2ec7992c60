/*
 * Adapts a string callback to a text watcher; only the finished edit is reported, as the full
 * current text after each change.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(private val callback: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}

    override fun afterTextChanged(s: Editable) {
        callback(s.toString())
    }
}

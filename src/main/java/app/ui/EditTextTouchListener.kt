/*
 * Turns a finger lift on the wrapped edit text into a click and consumes it; other touches pass
 * through unhandled.
 */
package app.ui

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class EditTextTouchListener(private val editText: EditText) :
    View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == editText && event!!.actionMasked == MotionEvent.ACTION_UP) {
            editText.performClick()
            return true
        }
        return false
    }
}

package app.ui

import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.y0_2
import app.result.ResultCallback
import app.splash.ContentActivity
import com.jalletia.one.viewxt.TextInputDropDown

class DropDownResultListener(val target: KeyEvent.Callback): y0_2.a_2, ResultCallback {

    override fun onResult(result: Any) {

        // The result is only logged. The cast throws if it is not an ActivityResult.
        result as ActivityResult
        (target as ContentActivity).eventQueue.send {
            "${::onResult.name}:  result = $result"
        }

    }

    /**
     * Focus moves to the root view, taking it off the dropdown field.
     */
    override fun onDismiss() {
        (target as TextInputDropDown).textInputLayout.rootView.requestFocus()
    }

}

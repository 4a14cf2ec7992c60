/*
 * Serves two callbacks on one object. As an activity-result callback it logs the result through
 * the content activity's event queue, and as a dismiss listener it moves focus to the drop-down
 * layout's root view.
 */
package app.ui

import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.PopupMenu
import androidx.activity.result.ActivityResultCallback
import app.splash.ContentActivity
import com.jalletia.one.viewxt.TextInputDropDown

class DropDownResultListener(val target: KeyEvent.Callback): PopupMenu.OnDismissListener, ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {

        result as ActivityResult
        (target as ContentActivity).eventQueue.debug {
            "${::onActivityResult.name}:  result = $result"
        }

    }

    /**
     * Each role casts the target to a different class, so one instance fits only one role.
     */
    override fun onDismiss(menu: PopupMenu) {
        (target as TextInputDropDown).textInputLayout.rootView.requestFocus()
    }

}

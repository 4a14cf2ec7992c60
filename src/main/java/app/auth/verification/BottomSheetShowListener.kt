/*
 * Expands the booking-credits sheet to the display height and locks it once its dialog is shown.
 * onShow gives the dialog's design_bottom_sheet container the full display height. It then sets
 * that container's behaviour, and the behaviour on the fragment's contentLayout, to expanded and
 * non-draggable with the same peek height. It needs the owner's binding, which onCreateView sets
 * before the dialog shows.
 */
package app.auth.verification

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    private val owner: BookingCreditsFragment
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val d = di as BottomSheetDialog
        // The cast requires a BottomSheetDialog whose content sits in Material's
        // design_bottom_sheet FrameLayout.
        val b = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        // Height in pixels from the system display metrics, not from this window's size.
        val h = Resources.getSystem().displayMetrics.heightPixels
        b.run {
            val layoutParams = b.layoutParams
            layoutParams?.height = h
            b.layoutParams = layoutParams
        }
        val bb = BottomSheetBehavior.from(b)
        bb.run {
            peekHeight = h
            state = BottomSheetBehavior.STATE_EXPANDED
            // Without dragging, the user cannot swipe the sheet collapsed or away.
            isDraggable = false
        }

        val view = owner.binding
        // BottomSheetBehavior.from throws unless contentLayout's layout params carry a
        // BottomSheetBehavior, so the layout must declare one on it.
        val bv = BottomSheetBehavior.from(view!!.contentLayout)
        bv.run {
            peekHeight = h
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }
    }
}

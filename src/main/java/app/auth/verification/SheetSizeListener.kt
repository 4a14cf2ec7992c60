/*
 * When the browser dialog is shown, sizes its bottom sheet container to the full display height
 * and opens it expanded.
 */
package app.auth.verification

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetSizeListener(
    private val dialog: BrowserBottomSheetFragment,
) : DialogInterface.OnShowListener {
    override fun onShow(
        dialogInterface: DialogInterface?
    ) {
        (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )!!.let { frameLayout ->
            val heightPixels = Resources.getSystem().displayMetrics.heightPixels
            // The height comes from the whole display, not the window, and is only set when the
            // container already has layout params.
            frameLayout.layoutParams?.height = heightPixels
            // Assigning the params back makes the view request a new layout, so the changed height
            // takes effect.
            frameLayout.layoutParams = frameLayout.layoutParams
            BottomSheetBehavior.from(frameLayout).apply {
                // Peek height equals the full height, so even a collapsed sheet would still fill
                // the screen.
                peekHeight = heightPixels
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // The dialog's own sheet behaviour is expanded too, so its content fills the sheet.
            dialogInterface.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

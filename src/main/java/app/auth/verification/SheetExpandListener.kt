/*
 * When the dialog is shown, expands both the dialog's standard design_bottom_sheet container and
 * the owner's own bottomSheet view, so both open fully rather than at their peek height.
 */
package app.auth.verification

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetExpandListener(
    private val owner: CardDetailsFragment
) : DialogInterface.OnShowListener {
    override fun onShow(
        dialogInterface: DialogInterface?
    ) {
        val sheetDialog = dialogInterface as BottomSheetDialog

        sheetDialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )!!.let { frameLayout ->
            BottomSheetBehavior.from(frameLayout).setState(
                BottomSheetBehavior.STATE_EXPANDED
            )
            // Needs the owner's binding to be non-null at the moment the dialog shows.
            BottomSheetBehavior.from(owner.binding!!.bottomSheet).setState(
                BottomSheetBehavior.STATE_EXPANDED
            )
        }
    }
}

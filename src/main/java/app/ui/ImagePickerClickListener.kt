/*
 * Opens the system content picker for any openable image; the scanner activity receives the choice
 * under request code 1.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.jalletia.one.viewxt.BarcodeScannerActivity

class ImagePickerClickListener(private val activity: BarcodeScannerActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val i = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
        activity.startActivityForResult(i, 1)
    }
}

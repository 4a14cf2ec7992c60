/*
 * On click, runs the scan-result step on an IO-dispatched coroutine in a new scope that no
 * lifecycle owns.
 */
package app.ui

import android.view.View
import com.jalletia.one.viewxt.BarcodeScannerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanResultClickListener(private val activity: BarcodeScannerActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { ScanResultCoroutine(activity).run() }
    }
}

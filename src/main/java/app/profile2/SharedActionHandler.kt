package app.profile2

import androidx.compose.runtime.MutableState
import app.ui.EndPickerLogSupplier
import app.ui.NfcLogSupplier
import app.ui.launchInLifecycle
import app.qr.logging.ResultLogSupplier
import app.logging2.DeleteResult
import app.galderix.ui.GalderixListFragment
import app.login2.LoginChoicesFragment

/**
 * The value of kind selects the branch and the required types of target and the argument.
 */
class SharedActionHandler(val target: Any, val kind: Int) :
  Function1<Any?, Unit> {
  override fun invoke(o: Any?) {
    val captured = this.target
    when (this.kind) {
      0 -> (captured as MutableState<String>).value = o as String
      1 -> {
        val qrCode = o as String
        captured as GalderixListFragment
        // The check-in is tied to the fragment lifecycle, so it ends together with the fragment.
        captured.launchInLifecycle(
          block = GalderixListFragment.CheckInCoroutine(captured, qrCode, null))
      }
      else -> {
        // The result may be null. All three events are posted either way, always in this order.
        val result = o as DeleteResult?
        captured as LoginChoicesFragment
        captured.events.post(NfcLogSupplier(3))
        captured.events.post(EndPickerLogSupplier(result, 3))
        captured.events.post(ResultLogSupplier(result, 4))
      }
    }
  }
}

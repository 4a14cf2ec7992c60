package app.profile2

import androidx.compose.runtime.MutableState
import app.ui.EndPickerLogSupplier
import app.ui.NfcLogSupplier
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
        // The scanned code is the booking number to check in with.
        captured.checkIn(qrCode)
      }
      else -> {
        // The result may be null. All three events are logged either way, always in this order.
        val result = o as DeleteResult?
        captured as LoginChoicesFragment
        captured.events.debug(NfcLogSupplier(3))
        captured.events.debug(EndPickerLogSupplier(result, 3))
        captured.events.debug(ResultLogSupplier(result, 4))
      }
    }
  }
}

/*
 * Dispatches a callback value by kind. Kind 0 stores a string in a MutableState; the password
 * field in PasswordDialogs uses this. Kind 1 reacts to a booking cancellation Resource. Any other
 * kind logs a scan result on a GalderixListFragment and, when the result is present, starts
 * check-in with it.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.ui.DateLogSupplier
import com.jalletia.common.model.Resource
import com.jalletia.one.viewxt.ScanResult2
import com.jalletia.one.viewxt.onQrCode
import app.log.UiAction
import app.booking.BookingCancellationFragment
import app.booking.BookingTabsFragment
import app.galderix.ui.GalderixListFragment

class ResultHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    val captured = this.target
    when (this.kind) {
      0 -> (captured as MutableState<String>).value = p1 as String
      1 -> {
        val r = p1 as Resource<*>
        val f = captured as BookingCancellationFragment
        // Branches on the status ordinal; on ordinal 0 it opens BookingTabsFragment, where
        // BookingEventStatusHandler passes null to openScreen.
        when (r.status.ordinal) {
          2 -> f.mainActivity?.showProgress()
          0 -> {
            f.mainActivity?.hideProgress()
            f.mainActivity?.openScreen(BookingTabsFragment::class.java)
          }
          1 -> f.mainActivity?.handleResourceError(r) { UiAction(1, f, r).invoke() }
          3 -> {
            f.mainActivity?.hideProgress()
            f.mainActivity?.checkConnection {}
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      else -> {
        // A null scan result is still logged. Only a non-null result reaches
        // onQrCode.
        val sr2 = p1 as ScanResult2?
        captured as GalderixListFragment
        captured.lazyLogger.debug(DateLogSupplier(sr2, 4))
        if (sr2 != null) {
          // SharedActionHandler kind 1 casts what it receives to String and calls checkIn with it.
          sr2.onQrCode(SharedActionHandler(captured, 1))
        }
      }
    }
  }
}

/*
 * Acts as a callable whose kind chooses one of four fixed actions on an untyped receiver and
 * payload. The receiver and payload are cast to the types each kind expects, so a mismatched
 * pairing throws ClassCastException when invoked. Kind 0 only formats a log string. Kinds 1 and 2
 * show an error snackbar from a Resource message after restoring the screen, and any other kind
 * opens the barcode scanner. Kinds 1 to 3 return Unit.
 */
package app.log

import android.view.View
import app.booking.BookingCancellationFragment
import app.booking.DeviceDetailFragment
import app.di3.ColorResources
import app.di3.StringIds
import app.galderix.ui.GalderixListFragment
import com.jalletia.common.model.Resource
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.BarcodeScannerActivity
import com.jalletia.one.viewxt.launchBarcodeScanner

class UiAction(
    val kind: Int,
    val receiver: Any,
    val payload: Any,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Expects a String key and a String payload, and is used as a debug message in
        // PrefsMigrationCoroutine.
        0 -> "ef: encoded ${receiver as String} => ${payload as String}"

        1 -> {
            val fragment = receiver as BookingCancellationFragment
            // Both calls are skipped when mainActivity is null.
            fragment.mainActivity?.hideProgress()
            fragment.mainActivity?.showSnackbar(StringIds.error_unknown, (payload as Resource<*>).message)
            Unit
        }

        2 -> {
            val fragment = receiver as DeviceDetailFragment
            // binding!! throws if the fragment's view has been destroyed, so this kind must run
            // only while the view exists.
            fragment.binding!!.run {
                itemContainer.visibility = View.VISIBLE
                contentPlaceholder.visibility = View.GONE
            }
            fragment.mainActivity?.showSnackbar(StringIds.error_unknown, (payload as Resource<*>).message)
            // Starts a refresh after the error so the detail screen tries to load again.
            fragment.launchRefreshJob()
            Unit
        }

        else -> {
            val fragment = receiver as GalderixListFragment
            // The payload supplies the strings and colours; it is not used as the launcher.
            val host = payload as MainActivity
            fragment.resultLauncher.launchBarcodeScanner(
                BarcodeScannerActivity.Options(
                    headerText = host.getString(StringIds.scan_galderix_qr_to_check_in),
                    headerTextColor = host.getColor(ColorResources.text_primary),
                    headerBackgroundColor = host.getColor(ColorResources.jalletia_muted_stone),
                    closeButtonColor = host.getColor(ColorResources.app_primary)
                )
            )
            Unit
        }
    }
}

package app.mobileaccess.ui

import android.content.Context
import android.view.View
import app.booking.BookingListFragment
import app.di3.ColorResources
import app.di3.StringIds
import app.splash.ContentActivity
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.BarcodeScannerActivity
import com.jalletia.one.viewxt.ResultLaunchers

/**
 * Deferred UI actions.
 *
 *  - kind 0 ([FloorListFragment]): hides the loader and the content, shows the error message
 *    (or the default floor-list error) and shows an error on the main activity.
 *  - other kinds ([BookingListFragment]): launches the barcode scanner for check-in.
 */
class ScanAction(
    /** The fragment instance (FloorListFragment or BookingListFragment). */
    val owner: AnalyticsBaseFragment,
    /** The Resource whose message is shown, or the MainActivity used for the scanner. */
    val arg: Any?,
    /** Which handler this serves (see the class doc). */
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = owner as FloorListFragment
                val binding = fragment._binding!!
                binding.recyclerViewPlaceholder.visibility = View.GONE
                binding.recyclerViewFloors.visibility = View.GONE
                binding.textViewNoFloors.visibility = View.VISIBLE

                // For kind 0, arg must be a Resource. For other kinds it must be a MainActivity,
                // or the cast throws.
                val resource = arg as Resource<*>
                // A null message falls back to the default floor-list error text.
                binding.textViewNoFloors.text = resource.message ?: fragment.getString(StringIds.error_floor_list)

                fragment.getMainActivity()?.let {
                    // The snackbar receives the raw message, which may be null, while its title is
                    // always the floor-list error.
                    ContentActivity.showSnackbar(
                        it,
                        resId = 0,
                        message = resource.message,
                        titleResId = StringIds.error_floor_list,
                    )
                }
            }
            else -> {
                // Scanner results are delivered to the BookingListFragment's resultLauncher.
                val launcher = (owner as BookingListFragment).resultLauncher
                // Strings and colours are resolved from the activity passed in arg.
                val context: Context = arg as MainActivity
                ResultLaunchers.launchScanner(
                    launcher,
                    BarcodeScannerActivity.Options(
                        headerText = context.getString(StringIds.booking_check_in_header),
                        headerTextColor = context.getColor(ColorResources.text_primary),
                        headerBackgroundColor = context.getColor(ColorResources.jalletia_muted_stone),
                        torchButtonColor = context.getColor(ColorResources.app_primary),
                    ),
                )
            }
        }
    }

}

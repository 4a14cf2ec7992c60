/*
 * Turns a galderix lookup result into UI. A success with data opens a booking screen carrying that
 * info, and a success without data shows a snackbar. Any other status except loading shows an
 * alert dialog. As an observer function it runs once for each resource emitted.
 */
package app.auth.verification

import androidx.core.os.bundleOf
import app.R
import app.dialog.AlertDialogFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.galderix.model.GalderixInfo
import com.jalletia.one.view.activity.MainActivity

/**
 * Observer for the galderix lookup. Every status except LOADING hides the progress indicator that
 * was shown before the fetch.
 */
class GalderixInfoResultHandler(
    val activity: MainActivity,
    val quickBookingFragment: QuickGalderixBookingFragment
) : Function1<Resource<GalderixInfo>, Unit> {
    override fun invoke(resource: Resource<GalderixInfo>) {
        when (resource.status) {
            // Returning here leaves the progress indicator visible until a later status arrives.
            Status.LOADING -> return
            Status.SUCCESS -> {
                activity.hideProgress()
                val info = resource.data
                // The lambda runs only if debug logging is enabled for the fragment's logger.
                quickBookingFragment.eventChannel.debug { info }
                if (info == null) {
                    activity.showSnackbar(
                        R.string.unable_to_fetch_galderix,
                        resource.message
                    )
                } else {
                    // The full name points to the class in app.galderix.ui, not to the same-named
                    // class in this package that is held as quickBookingFragment.
                    val fragment = app.galderix.ui.QuickGalderixBookingFragment()
                    fragment.arguments = bundleOf("ARG_GALDERIX" to info)
                    activity.addFragment(fragment, true, false)
                }
            }
            else -> {
                activity.hideProgress()
                // When resource.message is null, the dialog body falls back to the unable-to-fetch
                // string.
                AlertDialogFragment.Factory.createWithOptions(
                    activity.getString(R.string.invalid_qr),
                    resource.message ?: activity.getString(R.string.unable_to_fetch_galderix),
                    activity.getString(R.string.okay)
                )
                    .show(
                        activity.supportFragmentManager,
                        "QuickGalderixBookingFragment.fetchGalderixInfo"
                    )
            }
        }
    }
}

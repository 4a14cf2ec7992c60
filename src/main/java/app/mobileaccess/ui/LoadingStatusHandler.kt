package app.mobileaccess.ui

import account.ui.AccountFragment
import account.ui.ShowResourceErrorLambda
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

/**
 * Reacts to resource status changes.
 *
 *  - kind 0 ([MobileAccessFragment]): LOADING -> nothing; any other status -> isLaunchingQr = false.
 *  - other kinds ([AccountFragment]): SUCCESS -> observeProfileConfig(); ERROR -> error handling
 *    on the main activity; LOADING -> showProgress(); CONNECTION_ERROR -> hideProgress() and
 *    the connection error.
 */
class LoadingStatusHandler(
    /** The MobileAccessFragment or AccountFragment instance. */
    val owner: AnalyticsBaseFragment,
    /** Which fragment/branch this serves. */
    val kind: Int,
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        when (kind) {
            // The cast assumes kind 0 is only paired with a MobileAccessFragment. Any other owner
            // throws ClassCastException.
            0 -> when (resource.status) {
                // LOADING leaves isLaunchingQr untouched; any finished status clears it.
                Status.LOADING -> Unit
                else -> (owner as MobileAccessFragment).isFetchingQr = false
            }

            else -> {
                // The same pairing rule applies here: kinds other than 0 require an
                // AccountFragment.
                val fragment = owner as AccountFragment
                val status = resource.status
                when (status) {
                    Status.SUCCESS -> fragment.observeUserConfig()
                    // With no main activity attached, ERROR, LOADING and CONNECTION_ERROR do
                    // nothing.
                    Status.ERROR -> fragment.getMainActivity()?.handleResourceError(
                        resource,
                    ) { ShowResourceErrorLambda(fragment, resource).invoke() }
                    Status.LOADING -> fragment.getMainActivity()?.showProgress()
                    Status.CONNECTION_FAILURE -> {
                        // The progress shown on LOADING is hidden before the connection error is
                        // reported, so it does not stay on screen.
                        fragment.getMainActivity()?.hideProgress()
                        fragment.getMainActivity()?.let { com.selbevia.origo.api.logger.ConnectionErrors.show(it) }
                    }
                }
            }
        }
    }
}

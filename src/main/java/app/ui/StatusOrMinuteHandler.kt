/*
 * Handles one value in one of two ways, chosen by kind. Kind 0 stores a string as the picker's
 * hour and logs it. Any other kind reads a Resource and drives the GuestDetailsFragment's host
 * activity through progress, navigation and error display by status.
 */
package app.ui

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.viewxt.TimePicker
import app.ui.callbacks.GuestDetailsFragment
import app.ui.callbacks.ShowUnknownErrorAction
import com.selbevia.origo.api.logger.ConnectionErrors

class StatusOrMinuteHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return  when (kind) {
            0 -> {
                (target as TimePicker.IntervalTimePickerLayout).apply {

                    // padStart only fills up to two characters: "7" becomes "07", "12" stays "12",
                    // and a longer string is kept as is.
                    selectedHour = (value as String).padStart(2, '0')

                    TimePicker.actionQueue.debug(LazyCertificateLog(this, 0))
                }
                Unit
            }

            else -> {
                val result = value as Resource<*>
                val fragment = target as GuestDetailsFragment
                when (result.status) {
                    // Each step is skipped when getHostActivity() returns null; on success,
                    // progress is hidden before navigating back.
                    Status.SUCCESS -> {
                        fragment.getHostActivity()?.hideProgress()
                        fragment.getHostActivity()?.apply {
                            navigateBack(null)
                        }
                    }

                    Status.ERROR -> {
                        // The lambda is the fallback given to handleResourceError; it builds and
                        // runs a ShowUnknownErrorAction for this fragment and result.
                        fragment.getHostActivity()?.handleResourceError(
                            result,
                            { ShowUnknownErrorAction(fragment, result).invoke() },
                        )
                    }

                    Status.LOADING -> {
                        fragment.getHostActivity()?.showProgress()
                    }

                    Status.CONNECTION_FAILURE -> {
                        // CONNECTION_FAILURE also hides progress first, then hands the activity to ConnectionErrors.show.
                        fragment.getHostActivity()?.hideProgress()
                        fragment.getHostActivity()?.apply {
                            ConnectionErrors.show(this)
                        }
                    }
                }
                Unit
            }
        }
    }
}

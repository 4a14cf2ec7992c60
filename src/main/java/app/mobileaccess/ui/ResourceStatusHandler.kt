/*
 * Reacts to a Resource's status by writing debug events to the fragment's eventChannel. A VALID
 * resource also subscribes a nested status observer to the view model's qrState, tied to the
 * fragment's view lifecycle. Any status other than VALID or IN_PROGRESS resets the fragment's
 * isLaunchingQr flag.
 */
package app.mobileaccess.ui

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import app.account.SwitchingAccountLog
import app.locker.data.QrReplenishLogMessage

/**
 * Implements a function type, so an instance can be passed wherever a (Resource<*>) -> Unit
 * callback is expected.
 */
class ResourceStatusHandler(
    val fragment: MobileAccessFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.VALID -> {
                fragment.eventChannel.debug(ReplenishedQrCodesLog())
                val qrState = fragment.qrViewModel.qrState
                // The nested observer logs each later qrState status; its parameter resource
                // shadows the outer one.
                val observer = MobileAccessFragment.ObserverAdapter(fun(resource) {
                    when (resource.status) {
                        Status.IN_PROGRESS -> {
                            fragment.eventChannel.debug(LoadingReplenishLog())
                        }
                        Status.INVALID -> {
                            fragment.eventChannel.debug(SwitchingAccountLog())
                        }
                        Status.VALID -> {
                            fragment.eventChannel.debug(LogAfterReplenishing())
                        }
                    }
                })
                // Only observe while the fragment currently has a view lifecycle.
                val owner = fragment.viewLifecycleOwnerLiveData.value
                if (owner != null) {
                    qrState.observe(owner, observer)
                }
            }
            Status.IN_PROGRESS -> {
                fragment.eventChannel.debug(QrReplenishLogMessage())
            }
            else -> {
                fragment.eventChannel.debug(SwitchingAccountLog())
                fragment.isLaunchingQr = false
            }
        }
    }
}

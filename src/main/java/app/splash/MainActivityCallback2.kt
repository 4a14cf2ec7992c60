/*
 * Runs one of several zero-argument callbacks chosen by kind, casting captured for each branch.
 * Kinds 0 and 2 return debug strings for a notification id and an office centre id, and kind 1
 * sets a Boolean state to false. Any other kind opens a cancel screen for the selected event
 * instances and then clears the selection.
 */
package app.splash

import app.event.cancellation.CancelEventFragment
import app.event.cancellation.EventInstanceListFragment
import app.lambdas.MultiMessage
import app.login2.VerifyTrustedDeviceFragment
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf

class MainActivityCallback2(
    private val captured: Any,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> "onNewIntent: notificationId = ${captured as Long}"
        1 -> {
            (captured as MutableState<Boolean>).value = false
            Unit
        }
        2 -> "showMainScreen: officeCentreId = ${(captured as VerifyTrustedDeviceFragment).authViewModelProvider.value.getOfficeCentreId()}"
        else -> {
            val f = captured as EventInstanceListFragment
            f.uiQueue.debug(MultiMessage(f, 4))
            f.mainActivity?.apply {
                val event = f.event
                val selected = f.selectedEvents.toList()
                addFragment(CancelEventFragment().apply {
                    arguments = bundleOf(
                        "ARG_EVENT" to event,
                        "ARG_INSTANCES" to selected,
                        "ARG_CANCEL_ALL" to false,
                    )
                }, true, false)
            }
            // The selection is cleared after toList has copied it into the arguments, so the
            // cancel screen keeps the chosen instances.
            f.selectedEvents.clear()
            f.eventInstancesAdapter.checkedStates.clear()
            f.eventInstancesAdapter.notifyDataSetChanged()
            Unit
        }
    }
}

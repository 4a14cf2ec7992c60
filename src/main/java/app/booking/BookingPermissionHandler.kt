/*
 * Reacts to each load state of the booking list by toggling the fragment's loading indicator,
 * passing errors to the activity, and deciding after a finished load whether to show the
 * no-connection view or the booking UI. The booking tabs appear only when the cached
 * initialization grants both the BOOK_FACILITY permission and the facility booking add-on;
 * otherwise a message explains which one is missing.
 */
package app.booking

import account.ui.LoadStateAction
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.di3.StringIds
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.config.viewmodel.ConfigViewModel
import com.jalletia.one.facility.constants.ApprovalStatus
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.launch

class BookingPermissionHandler(private val fragment: BookingListFragment) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        val messageBus = fragment.messageBus
        messageBus.debug(LoadStateAction(resource, 1))
        // The pair is (hasError, showNoConnection); hasError is false only for LOADING, so the
        // block below runs after every finished load, whether it succeeded or not.
        val (hasError, showNoConnection) = when (resource.status) {
            Status.LOADING -> {
                fragment.setLoading(true)
                Pair(false, false)
            }
            Status.ERROR -> {
                fragment.setLoading(false)
                fragment.mainActivity?.handleResourceError(
                    resource,
                    ShowErrorAction(fragment, resource)
                )
                // A missing error code counts as 500, so a null code or any code of 500 or more
                // shows the no-connection view, while a 404 falls through to the permission check.
                Pair(true, (resource.errorCode ?: 500) >= 500)
            }
            Status.SUCCESS -> {
                fragment.setLoading(false)
                Pair(true, false)
            }
            Status.CONNECTION_FAILURE -> {
                fragment.setLoading(false)
                fragment.mainActivity?.let { ConnectionErrors.show(it) }
                Pair(true, true)
            }
        }
        if (hasError) {
            messageBus.debug(LoadingAction(showNoConnection))
            if (showNoConnection) {
                fragment.showNoConnection()
            } else {
                // Any other finished state hides the no-connection text and rebuilds the booking
                // UI from the repository's initialization data.
                fragment.binding!!.textViewNoConnection.visibility = View.GONE
                val configViewModel = fragment.configViewModel
                val permissionRights = configViewModel.repository.getInitialization().permissionStates
                // The permission is the enabled flag of the first BOOK_FACILITY entry; a null list
                // or a missing entry gives false.
                val hasPermission = permissionRights.permissions?.firstOrNull { 
                    it.code == "BOOK_FACILITY"
                }?.enabled ?: false
                val hasAddOn = configViewModel.repository.getInitialization().addOnStates.facilityBookingEnabled
                messageBus.debug(BookingEnabledAction(hasPermission))
                messageBus.debug(AddOnEnabledAction(hasAddOn, 0))
                // Toolbar actions are enabled only when both the permission and the add-on are on.
                fragment.setToolbarActions(hasPermission && hasAddOn)
                if (hasPermission && hasAddOn) {
                    val binding = fragment.binding!!
                    binding.textViewNoBookings.visibility = View.GONE
                    binding.viewPagerBookings.visibility = View.VISIBLE
                    binding.tabBookings.visibility = View.VISIBLE
                    // A booking waiting for approval opens the Pending tab, only when booking is fully enabled.
                    if (fragment.approvalStatus == ApprovalStatus.PENDING) {
                        fragment.lifecycleScope.launch { DelayedTabSwitch(fragment).switchTab() }
                    }
                } else {
                    val binding = fragment.binding!!
                    binding.textViewNoBookings.visibility = View.VISIBLE
                    // A missing add-on takes priority: booking_not_enabled is shown even when the
                    // permission is also missing, and booking_no_rights appears only when the
                    // add-on is on but the permission is not.
                    binding.textViewNoBookings.text = if (!hasAddOn) {
                        fragment.getString(StringIds.booking_not_enabled)
                    } else {
                        fragment.getString(StringIds.booking_no_rights)
                    }
                    binding.viewPagerBookings.visibility = View.GONE
                    binding.tabBookings.visibility = View.GONE
                }
            }
        }
    }
}

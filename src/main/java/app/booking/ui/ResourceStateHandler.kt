/*
 * Dispatches one callback value according to kind. Kind 0 copies a focus state into a boolean
 * state. Kind 1 drives the facility selection screen from a loading resource, and any other kind
 * drives the login screen from one. Both resource paths switch on the status: LOADING shows
 * progress, SUCCESS updates the UI and state, ERROR and CONNECTION_FAILURE hand off to the hosting
 * activity. If target or value does not match the kind, the casts throw a ClassCastException.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.core.content.edit
import app.adapters.TimeSlotAdapter
import app.booking.AvailableEvent
import app.booking.CallbackEvent
import app.booking.EndIndexEvent
import app.booking.FacilitySelectionFragment
import app.booking.HideProgressAndShowError
import app.booking.DialogNullClickListener
import app.booking.NegativeDialogListener
import app.booking.StartIndexEvent
import app.di3.StringIds
import app.dialog.AlertDialogFragment
import app.log.JsonLogAction
import app.logging2.SessionPrefs
import app.galderix.ui.DeferredAction
import app.login2.LoginChoicesFragment
import app.login2.ProductLoginHandler
import app.splash.IntegerNoOpHandler
import app.splash.LogMessageSupplier
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.facility.model.FacilityTimeSlotInfo
import com.jalletia.one.view.activity.MainActivity
import java.util.Date

class ResourceStateHandler(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = (value as FocusState).isFocused
            }
            // Every binding!! below throws if the fragment's binding is null when the result
            // arrives.
            1 -> {
                val resource = value as Resource<*>
                val fragment = target as FacilitySelectionFragment
                when (resource.status) {
                    Status.LOADING -> {
                        fragment.binding!!.progressBar.visibility = View.VISIBLE
                    }
                    // The adapter gets the full list even if no facility passes the availability
                    // check below.
                    Status.SUCCESS -> {
                        @Suppress("UNCHECKED_CAST")
                        val data = resource.data as List<FacilityTimeSlotInfo>?
                        if (!data.isNullOrEmpty()) {
                            fragment.binding!!.recyclerViewFacilities.visibility = View.VISIBLE
                            fragment.binding!!.recyclerViewFacilities.adapter = TimeSlotAdapter(data, fragment)
                            // A facility qualifies when every slot in the requested range is available
                            val hasAvailableFacility = data.any { info ->
                                val events = fragment.eventBus
                                events.debug(LogMessageSupplier(info, 2))
                                // If startTime matches no slot, indexOfFirst gives -1 and the
                                // facility is rejected below. If timeSlots is null, the index
                                // falls back to 0.
                                val startIndex = if (!fragment.criteria.allDay) {
                                    info.timeSlots?.indexOfFirst { it.fromTime == fragment.criteria.startTime } ?: 0
                                } else {
                                    0
                                }
                                events.debug(StartIndexEvent(startIndex))
                                // All-day uses the last slot. An empty or null slot list gives -1,
                                // which rejects the facility.
                                val endIndex = if (fragment.criteria.allDay) {
                                    (info.timeSlots?.size ?: 0) - 1
                                } else {
                                    info.timeSlots?.indexOfLast { it.toTime == fragment.criteria.endTime } ?: 0
                                }
                                events.debug(EndIndexEvent(endIndex))
                                // For example, with slots 09-10, 10-11 and 11-12, a start of 10
                                // and an end of 12 give indices 1 and 2, and subList(1, 3) checks
                                // two slots. subList needs startIndex <= endIndex + 1 or it
                                // throws, and when they are equal the empty range passes all().
                                val slots = if (startIndex >= 0 && endIndex >= 0) {
                                    info.timeSlots?.subList(startIndex, endIndex + 1)
                                } else {
                                    null
                                }
                                if (slots != null) {
                                    // all stops at the first unavailable slot.
                                    val available = slots.all { slot ->
                                        events.debug(CallbackEvent(slot, 0))
                                        slot.available
                                    }
                                    events.debug(AvailableEvent(available))
                                    available
                                } else {
                                    false
                                }
                            }
                            // The dialog is only informational here: the list stays visible, and
                            // the negative button goes to NegativeDialogListener.
                            if (!hasAvailableFacility) {
                                AlertDialogFragment.Factory.createWithOptions(
                                    fragment.getString(StringIds.no_timeslots_title),
                                    fragment.getString(StringIds.no_timeslots_message),
                                    fragment.getString(StringIds.no_timeslots_positive_button),
                                    fragment.getString(StringIds.no_timeslots_negative_button),
                                    0,
                                    0,
                                    clickListener = NegativeDialogListener(fragment)
                                ).show(fragment.childFragmentManager, "FacilitySelectionFragment.updateList.noTimeSlots")
                            }
                        } else {
                            AlertDialogFragment.Factory.createWithOptions(
                                fragment.getString(StringIds.no_facilities_title),
                                fragment.getString(StringIds.no_facilities_message),
                                fragment.getString(StringIds.no_facilities_positive_button),
                                null,
                                0,
                                0,
                                clickListener = DialogNullClickListener(fragment)
                            ).show(fragment.childFragmentManager, "FacilitySelectionFragment.updateList.noFacilities")
                        }
                        // Runs after both the list branch and the empty-data branch. The ERROR
                        // branch leaves the progress bar untouched here.
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }
                    Status.ERROR -> {
                        fragment.mainActivity?.handleResourceError(resource, HideProgressAndShowError(fragment, resource))
                    }
                    Status.CONNECTION_FAILURE -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        // The connection check's integer result is passed to a handler that
                        // ignores it.
                        fragment.mainActivity?.checkConnection { IntegerNoOpHandler().invoke(it) }
                    }
                }
            }
            else -> {
                // Login path: every result is logged twice before the status is handled.
                val resource = value as Resource<*>
                val fragment = target as LoginChoicesFragment
                val events = fragment.events
                events.debug(JsonLogAction(resource, 2))
                events.debug(CallbackEvent(resource, 1))
                when (resource.status) {
                    Status.LOADING -> {
                        fragment.loginActivity?.showProgress()
                    }
                    // Order on success: hide progress, request the registration token, mark the
                    // session logged in, set a fixed boolean flag, clear the attempt count and the
                    // failure time, then log. If loginActivity is null, the preferences are still
                    // updated but no navigation happens.
                    Status.SUCCESS -> {
                        fragment.loginActivity?.hideProgress()
                        fragment.loginActivity?.fetchRegistrationToken(ProductLoginHandler(fragment))
                        SessionPrefs.setLoggedIn(fragment.sharedPreferences, true)
                        fragment.sharedPreferences.edit {
                            putBoolean("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfSVNfTVNfQVVUSA", true)
                        }
                        SessionPrefs.setLoginAttempts(fragment.sharedPreferences, 0)
                        SessionPrefs.setFailedLoginTime(fragment.sharedPreferences, 0L)
                        events.debug(DeferredAction(fragment, 1))
                        val activity = fragment.loginActivity
                        if (activity != null) {
                            // MainActivity is started before the login activity finishes, so the
                            // login screen is not left on the back stack.
                            activity.startActivity(Intent(activity.applicationContext, MainActivity::class.java))
                            activity.finish()
                        }
                    }
                    // Stores the failure time as milliseconds since the epoch. The login attempt
                    // count is not changed on this path.
                    Status.ERROR -> {
                        fragment.authViewModel.resetLoginState()
                        SessionPrefs.setLoggedIn(fragment.sharedPreferences, false)
                        SessionPrefs.setFailedLoginTime(fragment.sharedPreferences, Date().time)
                        fragment.loginActivity?.hideProgress()
                        fragment.loginActivity?.showSnackbar(StringIds.error_unknown, resource.message)
                    }
                    Status.CONNECTION_FAILURE -> {
                        fragment.loginActivity?.hideProgress()
                        fragment.loginActivity?.checkConnection { IntegerNoOpHandler().invoke(it) }
                    }
                }
            }
        }
        // Every kind returns Unit, so callers get no result.
        return Unit
    }
}

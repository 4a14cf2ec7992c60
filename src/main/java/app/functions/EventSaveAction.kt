/*
 * Bundles several unrelated bodies into one zero-argument function chosen by selector. Selector 3
 * is the main path. It reads the event editor form and derives start and end timestamps,
 * recurrence settings and a venue label. It logs each intermediate value through the fragment's
 * actionQueue, builds an EventDetailsRequest, and then creates or updates the event. The returned
 * LiveData is observed with the fragment's view lifecycle owner. parseDate is used only by that
 * path.
 */
package app.functions

import androidx.appcompat.widget.PopupMenu
import app.booking.logging.StateChangeLogMessage
import app.event.cancellation.EventEditorFragment
import app.event.cancellation.ResourceHandler
import app.event.cancellation.ScannerActions
import app.event.cancellation.getInviteSetting
import app.galderix.ui.ResourceCallback
import app.login2.TimeStampMessage
import app.logging.AccountSwitchAction
import app.logging.AppDataManager
import app.logging.BuildingAction
import app.logging.EventSaveLog
import app.mobileaccess.ui.MobileAccessFragment
import app.splash.DateSetAction
import app.ui.LazyResourceLog
import app.ui.TimeLogAction
import com.jalletia.mobileaccess.LorvoTorSession
import com.jalletia.one.common.model.UnitInfo
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.event.constants.RecurrenceType
import com.jalletia.one.event.model.EventDetailsRequest
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.view.utils.EventEditorMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared function object; [selector] picks which body runs against [target].
class EventSaveAction(val target: Any, val selector: Int) : () -> Any? {

    /**
     * Turns a date text and a time text, joined with a comma, into one Date. Null input or any
     * parse failure returns null, and a null here later collapses both timestamps to 0.
     */
    private fun parseDate(dateString: String?): Date? {
        if (dateString == null) return null
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe. The
        // expected text is a day, an abbreviated month and a year, then a 12-hour time with AM or
        // PM.
        val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)
        return try {
            sdf.parse(dateString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Selectors 0–2 build log strings, 3 saves the event form, and any other value dismisses the PopupMenu;
     * each branch casts target, so a mismatched pair throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (selector) {
            0 -> return ">>>>>HID .startScanning() - init done? ${(target as LorvoTorSession).lorvoTorFactory.isInitialized}"
            1 -> return "checkPendingActivation: init data = ${(target as MobileAccessFragment).configViewModel.stateFlow.value.configData}"
            2 -> return "clearAppData: new registrationToken = ${(target as AppDataManager).deviceId}"
            3 -> {
                val fragment = target as EventEditorFragment
                // Throws NullPointerException if the fragment's binding is null.
                val binding = fragment.binding!!
                val invite = getInviteSetting(fragment.cacheViewModel)

                // Timings
                val (startDateRaw, endDateRaw) = if (fragment.recurrenceType == RecurrenceType.ONE_TIME) {
                    val raw = binding.editFive.text?.toString()
                    raw to raw
                } else {
                    val raw = binding.editSeven.text?.toString()
                    val parts = raw?.split("\\s+-\\s+".toRegex())
                    parts?.firstOrNull() to parts?.lastOrNull()
                }

                // With firstSwitch on, which is also sent as allDay, the times come from the
                // invite setting's min and max creation times instead of the time fields. A null
                // invite puts the text null into the string, so parsing fails.
                val startTime = if (binding.firstSwitch.isChecked) {
                    parseDate("$startDateRaw, ${invite?.minCreationTime}")
                } else {
                    parseDate("$startDateRaw, ${binding.editEight.text?.toString()}")
                }
                fragment.actionQueue.debug(DateSetAction(startTime, 3))

                val endTime = if (binding.firstSwitch.isChecked) {
                    parseDate("$endDateRaw, ${invite?.maxCreationTime}")
                } else {
                    parseDate("$endDateRaw, ${binding.editTwo.text?.toString()}")
                }
                fragment.actionQueue.debug(TimeStampMessage(endTime?.time ?: 0L, 2))

                // Both timestamps fall back to 0 unless both parsed and end is strictly after
                // start. So a start equal to its end also sends 0 and 0.
                val (timeStart, timeEnd) = if (startTime != null && endTime != null && endTime.after(startTime)) {
                    startTime.time to endTime.time
                } else {
                    0L to 0L
                }
                fragment.actionQueue.debug(EventSaveLog(timeStart, 1))
                fragment.actionQueue.debug(ScannerActions(timeEnd))

                // Occurrence
                val (recurrenceFreq, daysOfWeek, occurrenceOn) = if (fragment.recurrenceType == RecurrenceType.ONE_TIME) {
                    Triple(RecurrenceFrequency.ONE_TIME, null, null)
                } else {
                    val label = binding.editSix.text?.toString()
                    val freq = RecurrenceFrequency[label]
                    fragment.actionQueue.debug(AccountSwitchAction(freq, 5))

                    var days: List<String>? = null
                    if (freq == RecurrenceFrequency.WEEKLY) {
                        val dayStr = binding.editTen.text?.toString()
                        // Weekly only: a comma list such as "mon, Tue" becomes MON and TUE. The
                        // regex strips spaces around commas, and trim strips them at the ends.
                        days = dayStr?.split("\\s*,\\s*".toRegex())?.map { it.trim().uppercase() }
                    }
                    fragment.actionQueue.debug(StateChangeLogMessage(1, days?.let { ArrayList(it) }))

                    // Only monthly recurrence carries fragment.systemData, whose code becomes
                    // monthlyRecurrenceOption. Other frequencies send null.
                    val building = if (freq == RecurrenceFrequency.MONTHLY) fragment.systemData else null
                    fragment.actionQueue.debug(BuildingAction(building, 4))
                    Triple(freq, days, building)
                }

                // Event details
                val confirmAuto = binding.firstSwitch.isChecked
                // Blank labels are dropped before joining. A unit U and an address A give "U @ A",
                // and either one alone gives just that label.
                val unitLabel = fragment.getUnitSelection().second?.takeIf { it.isNotBlank() }
                val addressLabel = fragment.buildingAddress.takeIf { it.isNotBlank() }
                val unitAddress = listOfNotNull(unitLabel, addressLabel).joinToString(" @ ")

                // Create and edit build the same request, except that edit also sets eventId from
                // the EventDetailsResponse in the fragment arguments, or 0 when it is absent. In
                // both, maxVisitors applies toInt to editThree, which throws NumberFormatException
                // for empty or non-numeric text.
                if (fragment.mode == EventEditorMode.CREATE_NEW_EVENT) {
                    val request = EventDetailsRequest(
                        description = binding.editNine.text.toString(),
                        eventTitle = binding.editOne.text.toString(),
                        recurrenceFrequency = recurrenceFreq,
                        daysOfWeek = daysOfWeek,
                        monthlyRecurrenceOption = occurrenceOn?.code,
                        allDay = confirmAuto,
                        startTimestamp = timeStart,
                        endTimestamp = timeEnd,
                        venue = unitAddress,
                        maxVisitors = binding.editThree.text.toString().toInt(),
                        issueVisitorPass = binding.secondSwitch.isChecked,
                        officeCentreUnit = if (fragment.unitCount > 0) fragment.getUnitSelection().let { (unit, label) -> unit ?: UnitInfo(fullUnitNumber = label) } else null
                    )
                    fragment.actionQueue.debug(LazyResourceLog(request, 5))

                    val userType = EventApiService.EventPath.USERS
                    val token = fragment.authViewModel.repository.getTokenExpiry()
                    val liveData = fragment.eventViewModel.createEvent(userType, token, request)
                    val obs = EventEditorFragment.ConsumerObserver(ResourceHandler(fragment))
                    // An observer is attached only if a view lifecycle owner exists. Otherwise the
                    // request LiveData is created but its result goes unobserved.
                    fragment.viewLifecycleOwnerLiveData.value?.let { liveData.observe(it, obs) }
                } else {
                    val id = fragment.arguments?.getParcelable<EventDetailsResponse>("ARG_EVENT_DETAILS")?.eventId ?: 0L
                    val request = EventDetailsRequest(
                        eventId = id,
                        description = binding.editNine.text.toString(),
                        eventTitle = binding.editOne.text.toString(),
                        recurrenceFrequency = recurrenceFreq,
                        daysOfWeek = daysOfWeek,
                        monthlyRecurrenceOption = occurrenceOn?.code,
                        allDay = confirmAuto,
                        startTimestamp = timeStart,
                        endTimestamp = timeEnd,
                        venue = unitAddress,
                        maxVisitors = binding.editThree.text.toString().toInt(),
                        issueVisitorPass = binding.secondSwitch.isChecked,
                        officeCentreUnit = if (fragment.unitCount > 0) fragment.getUnitSelection().let { (unit, label) -> unit ?: UnitInfo(fullUnitNumber = label) } else null
                    )
                    fragment.actionQueue.debug(TimeLogAction(request, 5))
                    val userType = EventApiService.EventPath.USERS
                    val token = fragment.authViewModel.repository.getTokenExpiry()
                    val liveData = fragment.eventViewModel.updateEvent(userType, token, request)
                    val obs = EventEditorFragment.ConsumerObserver(ResourceCallback(fragment, 1))
                    fragment.viewLifecycleOwnerLiveData.value?.let { liveData.observe(it, obs) }
                }
                return Unit
            }
            else -> {
                (target as PopupMenu).dismiss()
                return Unit
            }
        }
    }
}

/*
 * Bundles six behaviours behind one no-argument function, chosen by a variant fixed at
 * construction and applied to an untyped payload. Most variants only format a message, one lists
 * pinned certificates, and one sends a MainActivity back. Variant 2 drives a one-time booking
 * availability request. It checks the fragment's zone, builds a TimeSlotCriteria from the selected
 * date and time slots, asks the view model for availability, and observes the result with
 * GalderixSelectionHandler.
 */
package app.ui;

import com.jalletia.one.event.constants.RecurrenceFrequency;
import com.jalletia.one.event.model.EventDetailsResponse;
import com.jalletia.one.galderix.model.GalderixZoneInfo;
import com.jalletia.one.galderix.model.TimeSlotCriteria;
import com.jalletia.one.galderix.model.TimeSlotInfo;
import com.jalletia.one.galderix.viewmodel.GalderixViewModel;
import com.jalletia.one.view.activity.MainActivity;

import java.util.ArrayList;

import app.galderix.ui.GalderixSelectionHandler;
import app.galderix.ui.OneTimeBookingFragment;
import app.login2.LoginFragment;
import app.splash.ContentActivity;

import app.config.BuildConfigWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public ScreenLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String date;
        String time;
        Object obj = this.payload;
        switch (variant) {
            case 0:
                return "onResumeFromPoppedFragment: fragment = " + ((PopResultFragment) obj);
            case 1:
                BuildConfigWrapper buildConfigWrapper = (BuildConfigWrapper) obj;
                // The array is copied into an ArrayList so the message lists its elements in
                // brackets, for example [a, b], rather than the array's type-and-hash text.
                String[] content = buildConfigWrapper.getPinnedHostCertificates();
                ArrayList arrayList = new ArrayList(content.length);
                for (String item : content) {
                    arrayList.add(item);
                }
                return "pinning: api-office.example -> " + arrayList;
            case 2:
                // Requests galderix availability for the chosen zone and slot, showing progress
                // while the result is observed.
                OneTimeBookingFragment fragment = (OneTimeBookingFragment) obj;
                ContentActivity contentAct = fragment.getMainActivity();
                GalderixZoneInfo zone = fragment.getZone();
                // Without a zone no request is made. A please-select-zone snackbar is shown when a
                // main activity exists, and the branch still returns Unit.
                if (zone == null) {
                    MainActivity mainActivity = fragment.getMainActivity();
                    if (mainActivity != null) {
                        ContentActivity.showSnackbar(mainActivity, com.jalletia.one.R.string.please_select_zone);
                    }
                } else {
                    String selectedDate = fragment.getSelectedDate();
                    // A missing date becomes the empty string, so the criteria always receive a
                    // non-null date.
                    if (selectedDate == null) {
                        selectedDate = "";
                    }
                    String recurrenceStart = selectedDate;
                    long zoneId = zone.getId();
                    TimeSlotInfo startTime = fragment.getStartTime();
                    // A missing start or end slot passes a null time to the criteria rather than
                    // failing.
                    if (startTime != null) {
                        date = startTime.getTime();
                    } else {
                        date = null;
                    }
                    TimeSlotInfo endTime = fragment.getEndTime();
                    if (endTime != null) {
                        time = endTime.getTime();
                    } else {
                        time = null;
                    }
                    RecurrenceFrequency recurrenceFrequency = RecurrenceFrequency.ONE_TIME;
                    boolean allDay = fragment.isAllDay();
                    // The positional arguments are the zone id, null, the date twice, the ONE_TIME
                    // frequency, three nulls, the all-day flag, and the start and end times.
                    TimeSlotCriteria criteria = new TimeSlotCriteria(Long.valueOf(zoneId), null, recurrenceStart, recurrenceStart, recurrenceFrequency, null, null, null, allDay, date, time);
                    GalderixViewModel viewModel = fragment.getViewModel();
                    androidx.lifecycle.LiveData availability = viewModel.getAvailability(zone.getId(), criteria);
                    // The handler gets the same fragment, zone and criteria used for the request,
                    // so it can act on the result with those inputs.
                    GalderixSelectionHandler onComplete = new GalderixSelectionHandler(fragment, zone, criteria);
                    // getValue returns null while the fragment has no view. The availability
                    // LiveData is then not observed and no progress is shown.
                    androidx.lifecycle.LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwnerLiveData().getValue();
                    if (lifecycleOwner != null) {
                        if (contentAct != null) {
                            contentAct.showProgress();
                        }
                        // Observation is tied to the view lifecycle, so updates stop when the
                        // fragment's view is destroyed. Each emitted value is cast to Resource
                        // before reaching the handler.
                        availability.observe(lifecycleOwner, value -> onComplete.invoke((com.jalletia.common.model.Resource) value));
                    }
                }
                return Unit.INSTANCE;
            case 3:
                return ("onResume: loginPromptShown = " + ((LoginFragment) obj).getLoginTriggered());
            case 4:
                EventDetailsResponse eventDetailsResponse = (EventDetailsResponse) obj;
                return "cancelBooking: recurrenceFrequency = " + eventDetailsResponse.getRecurrenceFrequency();
            default:
                MainActivity mainActivity2 = (MainActivity) obj;
                int marginPx = ContentActivity.marginPx;
                mainActivity2.goBack(null);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Builds a log line chosen by kind from the captured object. The object can be a Date, a
 * Fragment's visibility, an InitializationRepository's cached response, a phone-number String,
 * booking details, or, for any other kind, an event request. Kinds 1 and 2 call methods on the
 * object, so their output reflects its state at invoke time.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.initialization.InitializationRepository;

import com.jalletia.one.event.model.EventDetailsRequest;
import com.jalletia.one.facility.model.BookingDetailsResponse;
import com.jalletia.one.view.activity.MainActivity;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class TimeLogAction implements Function0 {
    public final Object param;
    public final int kind;
    public TimeLogAction(final Object par, final int k) {
        kind = k;
        param = par;
    }
    
    @Override
    public final Object invoke() {
        Object par = param;
        switch (kind) {
            /* adjustInitialTime: tentativeTime = */
            case 0: return "adjustInitialTime: tentativeTime = " + (Date) par;
            /* getVisibleTabFragment: */
            case 1: int defaultValue = MainActivity.DEFAULT_STATE;
                boolean vis = ((Fragment) par).isVisible();
                return ("getVisibleTabFragment: " + vis);
            /* saveInitializationData: cachedInitData = */
            case 2:
                final Object cachedInitData = ((InitializationRepository) par).getInitializationResponse();
                return "saveInitializationData: cachedInitData = " + cachedInitData;
            /* shouldOverrideUrlLoading: phoneNumber = */
            case 3: return "shouldOverrideUrlLoading: phoneNumber = " + ((String) par);
            /* subscribeToRtdb: details = */
            case 4: final BookingDetailsResponse details = (BookingDetailsResponse) par;
                return "subscribeToRtdb: details = " + details;
            /* saveChanges: meeting = */
            default: return "saveChanges: meeting = " + (EventDetailsRequest) par;
        }
    }
}

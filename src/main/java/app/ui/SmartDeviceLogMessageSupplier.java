/*
 * Function0 that turns the captured value into a log message for most kinds, and for kind 3 sends
 * a re-login fragment on to the main activity.
 */
package app.ui;

import com.jalletia.one.viewxt.TimePicker;

import app.booking.BookingDetailsFragment;

import app.login2.ReLoginFragment;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class SmartDeviceLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public SmartDeviceLogMessageSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TimePicker.MinuteIntervals minuteIntervals = (TimePicker.MinuteIntervals) this.value;
                return "onCreate: minuteView = " + minuteIntervals;
            case 1:
                Object progress = this.value;
                // The progress value is appended without a cast, so any object, null included, is
                // accepted.
                return ">>>>>HID +++++ handleLorvoTorTransactionProgress ++++++" + progress;
            case 2:
                // getDeviceJob is read at invoke time, so the message reflects the fragment's job
                // at that moment.
                return "unsubscribeFromRtdb: rtdbSubscriberJob = " + ((BookingDetailsFragment) this.value).getDeviceJob();
            // Kind 3 navigates on each invoke and returns Unit.
            case 3:
                ((ReLoginFragment) this.value).navigateToMainActivity();
                return Unit.INSTANCE;
            default:
                Response response = (Response) this.value;
                return "getSmartDeviceInfo: initialResult = " + response;
        }
    }
}

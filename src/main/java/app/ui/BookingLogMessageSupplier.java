/*
 * Function0 whose kind number chooses between building a log message from the captured value and,
 * for kind 1, finishing a ContentActivity. Each branch casts the value to its own type, so the
 * value passed in must match the kind.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import app.splash.ContentActivity;

import com.jalletia.one.galderix.model.GalderixBookingRequest;
import com.jalletia.one.viewxt.TextInputDropDown;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BookingLogMessageSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public BookingLogMessageSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = TextInputDropDown.DEFAULT_POSITION;
                Drawable drawable = (Drawable) this.value;
                return "initView: iconDrawable = " + drawable;
            case 1:
                ContentActivity contentActivity = (ContentActivity) this.value;
                // Kind 1 has a side effect rather than producing text: every invoke calls finish
                // on the activity and returns Unit.
                contentActivity.finish();
                return Unit.INSTANCE;
            case 2:
                GalderixBookingRequest galderixBookingRequest = (GalderixBookingRequest) this.value;
                return "confirmBooking: request = " + galderixBookingRequest;
            default:
                Date date = (Date) this.value;
                return "validateInputs: toTime = " + date;
        }
    }
}

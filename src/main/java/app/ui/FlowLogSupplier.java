/*
 * Builds a message string from one captured object whose expected type depends on the id. Ids 0 to
 * 5 take a Drawable, SharedFlow, OpeningResult, String, ArrayList and Date, in that order. Each
 * branch only concatenates, so a null object prints as "null", while an object of the wrong type
 * fails with ClassCastException when invoke runs.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.jalletia.one.galderix.model.GalderixBookingRequest;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharedFlow;

public final class FlowLogSupplier implements Function0 {
    public final int $r8$classId;
    public final Object f$0;

    public FlowLogSupplier(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                return "initView: iconDrawable = " + (Drawable) obj;
            case 1:
                return "getPagedBookingInstanceStream: flow = " + (SharedFlow) obj;
            case 2:
                return "onConnectionClosed: openingResult = " + (OpeningResult) obj;
            case 3:
                return "goBack: name = " + (String) obj;
            case 4:
                return "returnSelection: selection = " + (ArrayList) obj;
            case 5:
                return "showDatePicker: date = " + (Date) obj;
            default:
                // Every id above 5 expects a GalderixBookingRequest.
                return "confirmBooking: request = " + (GalderixBookingRequest) obj;
        }
    }
}

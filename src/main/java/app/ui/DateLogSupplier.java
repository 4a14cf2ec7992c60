/*
 * Builds one of five message strings from an untyped payload when invoke runs. The variant chosen
 * at construction decides which prefix is used and which type the payload is cast to. Values 0 to
 * 3 pick specific branches, and every other value formats the payload as a scan result.
 */
package app.ui;

import android.app.Activity;

import com.jalletia.common.utils.InAppUpdateHelper;
import com.jalletia.one.view.activity.SplashActivity;
import com.jalletia.one.viewxt.ScanResult2;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class DateLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public DateLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        // A payload of the wrong type throws ClassCastException, while a null payload casts fine
        // and is printed as null.
        switch (variant) {
            case 0:
                return "showDatePicker: selectedDate = " + ((Date) obj);
            case 1:
                return "load: response = " + ((Response) obj);
            case 2:
                int i = SplashActivity.INIT_TRIGGER;
                return "onStart: updateType = " + ((InAppUpdateHelper.UpdateType) obj);
            case 3:
                return "onActivityPaused: activity = " + ((Activity) obj);
            default:
                return "registerBarcodeScanner: QR code = " + ((ScanResult2) obj);
        }
    }
}

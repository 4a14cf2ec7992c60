/*
 * Builds one of seven message strings from an untyped payload, selected by the variant given at
 * construction. It prints a picker's AM/PM value, the tab being returned to, a QR code, a login
 * type, a status or a zone. For any other value it prints a device id.
 */
package app.ui;


import com.jalletia.common.model.Status;
import com.jalletia.one.galderix.model.GalderixZoneInfo;
import com.jalletia.one.qr.model.QrCode;
import com.jalletia.one.utils.LoginType;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.activity.TabFragment;
import com.jalletia.one.viewxt.TimePicker;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class SetupLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public SetupLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        switch (variant) {
            case 0:
                // selectedAmPm is read from the layout when invoke runs, not captured at
                // construction.
                return MessageFormatter.concat("setupUi: selectedAmPm = ", ((TimePicker.IntervalTimePickerLayout) obj).selectedAmPm);
            case 1:
                TabFragment child = (TabFragment) obj;
                int i = MainActivity.DEFAULT_STATE;
                // Only the simple name of the tab's fragment class is printed, and a null tab
                // throws NullPointerException.
                return MessageFormatter.concat("goBack: switching to tab ", child.getFragmentClass().getSimpleName());
            case 2:
                QrCode qrCode = (QrCode) obj;
                return "updateQrImage: qrCode = " + qrCode;
            case 3:
                return "setupState: loginType = " + ((LoginType) obj);
            case 4:
                return "getUpdatedUserProfileAndAccountList: getUserProfile -> " + ((Status) obj);
            case 5:
                return "setupGalderixListener: zone = " + ((GalderixZoneInfo) obj);
            default:
                StringBuilder sb = new StringBuilder("getSmartDeviceInfo: Flow completed. (device = ");
                // The device string is wrapped in parentheses, so device abc gives
                // getSmartDeviceInfo: Flow completed. (device = abc).
                return sb.append((String) obj).append(")").toString();
        }
    }
}

/*
 * Builds one of seven message strings from an untyped payload, selected by the variant passed at
 * construction. It prints a picker's minute, a security type, account info, galderix info, a login
 * type or a device id. For any other value it prints an item view.
 */
package app.ui;

import android.view.View;


import com.jalletia.one.galderix.model.GalderixInfo;
import com.jalletia.one.profile.model.AccountInfo;
import com.jalletia.one.utils.LoginType;
import com.jalletia.one.view.utils.SecurityGuardManager;
import com.jalletia.one.viewxt.TimePicker;

import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class ViewHolderLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public ViewHolderLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.payload;
        // A payload whose type does not match the chosen variant throws ClassCastException.
        switch (variant) {
            case 0:
                // selectedMinute is read from the layout when invoke runs and joined to the prefix
                // by MessageFormatter.concat.
                return MessageFormatter.concat("setupUi: selectedMinute = ", ((TimePicker.IntervalTimePickerLayout) obj).selectedMinute);
            case 1:
                SecurityGuardManager.SecurityType securityType = (SecurityGuardManager.SecurityType) obj;
                return "setupState: securityType = " + securityType;
            case 2:
                return "getUpdatedUserProfileAndAccountList: fetchAccountList -> " + ((AccountInfo) obj);
            case 3:
                return "setupGalderixListener: galderix = " + ((GalderixInfo) obj);
            case 4:
                return "checkAppLock: loginType = " + ((LoginType) obj);
            case 5:
                StringBuilder sb = new StringBuilder("getSmartDeviceInfo: Flow started. (device = ");
                // The device string goes in parentheses, so device abc gives getSmartDeviceInfo:
                // Flow started. (device = abc).
                return sb.append((String) obj).append(")").toString();
            default:
                return "onCreateViewHolder: itemView = " + ((View) obj);
        }
    }
}

/*
 * Lazily builds one of two debug lines, chosen by kind. Kind 0 expects the account switcher
 * delegate, and any other kind expects a retrofit Response, which is printed whole.
 */
package app.accountswitch;

import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class SmartDeviceLogSupplier implements Function0 {
    public final int kind;
    public final Object value;

    public SmartDeviceLogSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 reads the current office centre id from the stored initialization only
                // when the logger invokes the supplier, so the line shows the value at log time.
                return "currentAccount: officeCentreId = "
                        + ((AccountSwitcherDelegate) value).getConfigViewModel().repository.getInitialization().getCurrentOfficeCentreId();
            default:
                return "getSmartDeviceInfo: result = " + (Response) value;
        }
    }
}

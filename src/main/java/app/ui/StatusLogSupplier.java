/*
 * Turns an untyped payload into one of six results picked by variant. Five branches return
 * messages for an icon tint mode, a locker request entity, a reader opening result, a selected
 * account or a centre id. Variant 4 instead sends a MainActivity back and returns Unit.
 */
package app.ui;

import android.graphics.PorterDuff;

import com.assaabloy.mobilekeys.api.ble.OpeningResult;
import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity;
import com.jalletia.one.view.activity.MainActivity;
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate;
import com.jalletia.one.viewxt.TextInputSelection;

import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.text.MessageFormatter;

public final class StatusLogSupplier implements Function0 {

    /**
     * <p>Selects the branch that {@link #invoke()} runs.</p>
     */
    public final int variant;

    /**
     * <p>The value the selected branch works on.</p>
     */
    public final Object payload;

    public StatusLogSupplier(Object obj, int i) {
        this.variant = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String openingStatus;
        Object obj = this.payload;
        switch (variant) {
            case 0:
                int trigger = TextInputSelection.INIT_TRIGGER;
                return "initView: iconTintMode = " + ((PorterDuff.Mode) obj);
            case 1:
                LockerRequestInfoDbEntity lockerRequestInfoDbEntity = (LockerRequestInfoDbEntity) obj;
                return "toLockerRequestInfoDbEntity: object = " + lockerRequestInfoDbEntity;
            case 2:
                OpeningResult openingResult = (OpeningResult) obj;
                String str = null;
                // A null result and a null status are both tolerated and yield a null name;
                // otherwise the enum constant's name is logged.
                if (openingResult != null) {
                    OpeningStatus openingStatus2 = openingResult.getOpeningStatus();
                    if (openingStatus2 != null) {
                        openingStatus = openingStatus2.name();
                    } else {
                        openingStatus = null;
                    }
                    str = openingStatus;
                }
                return MessageFormatter.concat(">>>>>HID ++ Reader Connection ++", str);
            case 3:
                // The selected account is looked up when invoke runs, so it reflects the
                // delegate's state at that time.
                return "setCurrentAccount: currentAccount = " + ((AccountSwitcherDelegate) obj).findSelectedAccount();
            case 4:
                MainActivity mainActivity = (MainActivity) obj;
                int i = ContentActivity.marginPx;
                // This branch returns Unit rather than text, so callers cannot assume that every
                // invoke result is a String.
                mainActivity.goBack(null);
                return Unit.INSTANCE;
            default:
                Long l = (Long) obj;
                // A null Long prints as officeCentreId = null, and a value such as 12 prints as
                // officeCentreId = 12.
                return "handleLoginSuccess: officeCentreId = " + l;
        }
    }
}

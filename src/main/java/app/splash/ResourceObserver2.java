/*
 * Observer for a Resource holding a collection, driving MainActivity's progress indicator and the
 * choice between NFC and BLE access. Status ordinal 2 shows progress. Ordinal 0 hides it and, for
 * non-empty data, checks NFC support, permission and enablement, then BLE enablement, logging each
 * result and falling back to BLE scanning when NFC is unusable or off. Any other status logs and
 * hides progress.
 */
package app.splash;

import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper;
import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.view.activity.MainActivity;

import java.util.Collection;

import app.dialog.AlertDialogFragment;
import app.di3.StringIds;
import app.functions.StringRes;
import app.resources2.ColorRes;
import app.ui.AccountLogSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResourceObserver2 implements Function1 {
    public final MainActivity activity;

    public ResourceObserver2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        Resource resource = (Resource) arg;
        int state = MainActivity.DEFAULT_STATE;
        Status status = resource.getStatus();
        int ordinal = status.ordinal();
        MainActivity mainActivity = this.activity;
        // Dispatch uses the enum's declaration order, so reordering Status constants changes which
        // branch runs.
        switch (ordinal) {
            case 2:
                mainActivity.showProgress();
                break;
            default:
                mu.KLogger logger = mainActivity.getLogger();
                switch (ordinal) {
                    case 0:
                        mainActivity.hideProgress();
                        Collection data = (Collection) resource.getData();
                        // A null or empty collection skips every radio check and only logs.
                        if (data != null && !data.isEmpty()) {
                            boolean supportsNfc = NfcSupportHelper.supportsNfc(mainActivity);
                            logger.debug(new NfcStateLogSupplier(supportsNfc));
                            boolean hasNfcPermission = NfcSupportHelper.hasNfcPermission(mainActivity);
                            logger.debug(new BooleanLogSupplier(hasNfcPermission, 0));
                            // NFC is considered only if the device supports it and the app holds
                            // the permission; otherwise control drops to the BLE-only path below.
                            if (supportsNfc && hasNfcPermission) {
                                boolean nfcEnabled = NfcSupportHelper.isNfcEnabled(mainActivity);
                                logger.debug(new NfcOnLogSupplier(nfcEnabled));
                                boolean bleEnabled = BleSupportHelper.isBleEnabled(mainActivity);
                                System.currentTimeMillis();
                                System.currentTimeMillis();
                                logger.debug(new BleStateLogSupplier(bleEnabled, 0));
                                // With both radios off the user sees one alert; its dialog tag
                                // keeps it apart from the BLE-only alert further down.
                                if (!nfcEnabled && !bleEnabled) {
                                    AlertDialogFragment.Factory.createWithOptions(mainActivity.getString(StringIds.title_alert),
                                            mainActivity.getString(StringRes.error_ble_or_nfc_turned_off),
                                            mainActivity.getString(StringIds.okay), null, 0, ColorRes.blcompose_dark_red, true, null)
                                            .show(mainActivity.getSupportFragmentManager(),
                                            "MainActivity.checkBleOrNfcStateInternal.1");
                                }
                                // BLE mode and scanning start whenever NFC is off, even right
                                // after the alert above; with NFC on the method returns without
                                // scanning.
                                if (!nfcEnabled) {
                                    mainActivity.switchToBleMode();
                                    mainActivity.startBleScanning();
                                }
                                return Unit.INSTANCE;
                            }
                            // Reached when NFC is unsupported or not permitted: scanning is
                            // requested before BLE is checked, so the alert below comes after the
                            // scan request.
                            mainActivity.switchToBleMode();
                            mainActivity.startBleScanning();
                            boolean bleOnlyEnabled = BleSupportHelper.isBleEnabled(mainActivity);
                            System.currentTimeMillis();
                            System.currentTimeMillis();
                            // Only BLE state matters here; NFC is not consulted again on this
                            // path.
                            if (!bleOnlyEnabled) {
                                AlertDialogFragment.Factory.createWithOptions(mainActivity.getString(StringIds.title_alert),
                                        mainActivity.getString(StringRes.error_ble_turned_off),
                                        mainActivity.getString(StringIds.okay), null, 0, ColorRes.blcompose_dark_red, true, null)
                                        .show(mainActivity.getSupportFragmentManager(),
                                        "MainActivity.checkBleOrNfcStateInternal.2");
                            }
                            return Unit.INSTANCE;
                        }
                        // Empty data: nothing is switched or scanned.
                        logger.debug(new AccountLogSupplier(2));
                        return Unit.INSTANCE;
                    default:
                        // Every status other than ordinals 0 and 2 ends here, logging before
                        // hiding progress.
                        logger.debug(new CheckInLogSupplier(0));
                        mainActivity.hideProgress();
                        return Unit.INSTANCE;
                }
        }
        // Only the ordinal 2 branch breaks out of the switch to reach this return.
        return Unit.INSTANCE;
    }
}

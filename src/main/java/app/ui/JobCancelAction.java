package app.ui;

import androidx.work.impl.WorkManagerImpl;

import app.splash.ContentActivity;

import com.jalletia.one.view.activity.MainActivity;

import com.jalletia.one.viewxt.BluetoothEnableContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns log text; kind 1 cancels all scheduled jobs and reschedules work; other kinds
 * go back on the main activity.
 */
public final class JobCancelAction implements Function0 {
    public final int kind;
    public final Object value;

    public JobCancelAction(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BluetoothEnableContract bluetoothEnableContract = (BluetoothEnableContract) this.value;
                return "launchEnableBluetoothRequest: contract = " + bluetoothEnableContract;
            case 1:
                // WorkManager's own step: cancels its scheduled jobs (all namespaces from API 34),
                // resets the scheduled state and schedules the eligible work again.
                ((WorkManagerImpl) this.value).rescheduleEligibleWork();
                return Unit.INSTANCE;
            // Kinds 2 and above go back on the main activity (openScreen with no class).
            default:
                MainActivity mainActivity = (MainActivity) this.value;
                int i2 = ContentActivity.marginPx;
                mainActivity.openScreen(null);
                return Unit.INSTANCE;
        }
    }
}

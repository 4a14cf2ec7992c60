/*
 * Arms a one-shot wake-up alarm that broadcasts a beacon-lost check after periodMs, and registers
 * a Bluetooth state receiver the first time scheduling starts. getInstance creates one shared
 * instance lazily from the first Context passed and ignores later contexts. The constructor builds
 * the PendingIntent that startScheduling arms and stopScheduling cancels, so both act on the same
 * alarm. Above API level R, the broadcast goes to WakeUpReceiver with action "beacon_check_lost"
 * instead of BeaconCheckLostAlarmReceiver.
 */
package app.sensing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.telmeno.helpers.Log;
import com.telmeno.models.BeaconCheckLostAlarmReceiver;
import com.telmeno.naosdk.controllers.WakeUpReceiver;

import java.util.Calendar;

public final class BeaconCheckScheduler {
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    public static BeaconCheckScheduler instance;

    public final String tag = BeaconCheckScheduler.class.getSimpleName();
    public final AlarmManager alarmManager;
    public final Context context;
    public final PendingIntent alarmIntent;
    /**
     * Delay before the alarm fires, read each time startScheduling arms it; 90000 ms is 90
     * seconds.
     */
    public int periodMs = 90000;
    /**
     * Non-null once startScheduling has registered a receiver, which stops later calls from
     * registering another.
     */
    private BeaconCheckLostAlarmReceiver bluetoothStateReceiver;

    public BeaconCheckScheduler(Context context) {
        Log.restricted(tag,"Create CheckExitSiteScheduler");
        Intent intent = new Intent(context, BeaconCheckLostAlarmReceiver.class);
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R)
            intent = new Intent(context, WakeUpReceiver.class).setAction("beacon_check_lost");
        this.context = context.getApplicationContext();
        // Built with request code 1 and FLAG_IMMUTABLE; the alarm is set and cancelled with this
        // intent.
        this.alarmIntent = PendingIntent.getBroadcast(context, 1, intent,PendingIntent.FLAG_IMMUTABLE);
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static BeaconCheckScheduler getInstance(Context context) {
        if (instance == null)
            instance = new BeaconCheckScheduler(context);

        return instance;
    }

    /**
     * Registers a receiver for Bluetooth state changes and, unless a matching
     * {@link PendingIntent} already exists, schedules the beacon check alarm
     * {@link #periodMs} milliseconds from now.
     */
    public final void startScheduling() {
        try {

            int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            if (bluetoothStateReceiver == null) {
                BeaconCheckLostAlarmReceiver receiver = new BeaconCheckLostAlarmReceiver();
                // From TIRAMISU on, a receiver registered at runtime must state whether it is
                // exported, so the flagged overload is used there.
                if (currentApiVersion >= android.os.Build.VERSION_CODES.TIRAMISU)
                    context.getApplicationContext().registerReceiver(receiver,
                            new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Context.RECEIVER_EXPORTED);
                else
                    context.getApplicationContext().registerReceiver(receiver,
                            new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                bluetoothStateReceiver = receiver;
            }

            Intent intent = new Intent(context, BeaconCheckLostAlarmReceiver.class);
            if (currentApiVersion > android.os.Build.VERSION_CODES.R)
                intent = new Intent(context, WakeUpReceiver.class).setAction("beacon_check_lost");

            // FLAG_NO_CREATE makes getBroadcast return null instead of creating an intent when no
            // match exists; this probe uses request code 0, and a non-null result skips arming the
            // alarm.
            PendingIntent jobAlarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
            boolean alarmIsScheduled = jobAlarmIntent != null;

            Log.restricted(tag,"startSchedulingCheckExitJob period (ms): " + periodMs + ", alarmUp? " + alarmIsScheduled);
            if (!alarmIsScheduled) {
                // RTC_WAKEUP expects an absolute wall-clock time, so the trigger is now plus
                // periodMs.
                long delay = Calendar.getInstance().getTimeInMillis() + periodMs;
                // setAndAllowWhileIdle fires once, even in Doze, and wakes the device; another
                // startScheduling call is needed to arm it again.
                this.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, delay, this.alarmIntent);
            }
        } catch (Exception exception){
            // Any failure, such as a registration error, is logged and swallowed; callers get no
            // signal.
            Log.alwaysWarn(tag,exception.getMessage());
        }
    }

    /**
     * Cancels the scheduled beacon check alarm, if any.
     */
    public final void stopScheduling() {
        // Only the alarm is cancelled; the Bluetooth receiver stays registered and its field stays
        // set.
        if (this.alarmManager != null && this.alarmIntent != null)
            this.alarmManager.cancel(this.alarmIntent);
        Log.restricted(tag,"stopScheduling");
    }
}

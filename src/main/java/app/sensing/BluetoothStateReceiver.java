/*
 * Reacts to Bluetooth adapter state broadcasts by stopping or restarting background scanning
 * through a BluetoothListenerRegistry built for each broadcast. Nothing is done unless the
 * registry reports registered listeners. When Bluetooth comes back on, cleared weak references are
 * pruned from the shared pendingReferences list before the scan restarts.
 */
package app.sensing;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmeno.helpers.Log;

import app.location2.BluetoothListenerRegistry;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Integer.MIN_VALUE is the fallback for a missing extra and ends up in the default case.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            BluetoothListenerRegistry blReg = new BluetoothListenerRegistry(context);
            Log.restricted(BluetoothStateReceiver.class.getSimpleName(),
                    "Action: " + action + ", State: " + state + " >> listeners ? " + blReg.hasRegisteredListeners());
            switch (state) {
                case 13:
                    // Bluetooth is turning off while listeners are registered
                    if (blReg.hasRegisteredListeners())
                        blReg.stopBackgroundScan(true);
                    break;
                case 12:
                    // Bluetooth is on: drop collected listeners and restart the wake-up scan
                    if (blReg.hasRegisteredListeners()) {
                        Log.restricted(blReg.tag, "startWakeUpBackgroundScan >> new listener: null");
                        ArrayList listeners = BluetoothListenerRegistry.pendingReferences;
                        Iterator iterator = listeners.iterator();
                        while (iterator.hasNext()) {
                            Reference reference = (WeakReference) iterator.next();
                            // The condition reduces to reference.get() != null, so live references
                            // are kept and only those whose referent was collected are removed,
                            // through the iterator so the list can change during the walk.
                            if (reference.get() != null && reference.get() == null || reference.get() != null) {
                                continue;
                            }
                            iterator.remove();
                        }
                        blReg.startBackgroundScan();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

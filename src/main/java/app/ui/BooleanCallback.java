/*
 * Bridges one activity result to a second launch: when the incoming result is true, it launches
 * the held Bluetooth-enable launcher with the contract's NoInput singleton, and otherwise it does
 * nothing.
 */
package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.jalletia.one.viewxt.BluetoothEnableContract;

public final class BooleanCallback implements ActivityResultCallback<Object> {

    /**
     * <p>Launcher that is sent the request when the result is true.</p>
     */
    public final ActivityResultLauncher<BluetoothEnableContract.NoInput> delegate;

    public BooleanCallback(ActivityResultLauncher<BluetoothEnableContract.NoInput> delegate) {
        this.delegate = delegate;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result is unboxed directly, so a null or non-Boolean result throws instead of
        // counting as false.
        if (((Boolean) obj).booleanValue()) {
            BluetoothEnableContract.NoInput noInput = BluetoothEnableContract.NoInput.INSTANCE;
            this.delegate.launch(noInput);
        }
    }
}

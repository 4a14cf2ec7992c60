/*
 * Builds a message reporting the stored enabled flag when invoked; false gives
 * "enableBluetoothRequestLauncher: enabled = false".
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class BluetoothLogMessage implements Function0<Object>
{

		public final boolean enabled;

		public BluetoothLogMessage(boolean z)
		{
				this.enabled = z;
		}

		@Override
		public final Object invoke()
		{
				int flag = MainActivity.defaultFlag;
				boolean z = this.enabled;
				return "enableBluetoothRequestLauncher: enabled = ".concat(String.valueOf(z));
		}
}

/*
 * Returns a fixed result chosen by kind when invoked: Unit for 0, then for 1, 2 and any other
 * value a message about unregistering, SEOS activation, or waiting for an offline QR code.
 */
package splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashLogMessage implements Function0<Object>
{

		public final int kind;

		public SplashLogMessage(int i)
		{
				this.kind = i;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								return Unit.INSTANCE;
						case 1:
								int i = SplashActivity.defaultFlag;
								return "onDestroy: unregistering update listener";
						case 2:
								return ">>>>HID .handleLorvoTorTransactionCompleted() SEOS_ACTIVATING";
						default:
								return "getQrCode: Waiting for offline QR code...";
				}
		}
}

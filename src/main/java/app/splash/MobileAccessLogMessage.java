/*
 * Returns a fixed result chosen by kind when invoked. Kind 0 gives a mobile-key retrieval message
 * and kind 2 a biometrics-cancelled message; every other value, including 1, 3 and 4, gives
 * Kotlin's Unit.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MobileAccessLogMessage implements Function0<Object>
{

		public final int kind;

		public MobileAccessLogMessage(int i)
		{
				this.kind = i;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								int flag = MainActivity.defaultFlag;
								return "startMobileAccessManager: Retrieving mobile keys...";
						case 1:
								return Unit.INSTANCE;
						case 2:
								return "setupBiometrics: user cancelled";
						case 3:
								return Unit.INSTANCE;
						case 4:
								return Unit.INSTANCE;
						default:
								return Unit.INSTANCE;
				}
		}
}

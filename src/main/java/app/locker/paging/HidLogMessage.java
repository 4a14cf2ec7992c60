/*
 * Supplies one of three fixed results, chosen by kind, when invoked: Kotlin's Unit for 0, a
 * mobile-key exception message for 1, and a background message for any other value.
 */
package app.locker.paging;

import com.jalletia.one.JalletiaApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HidLogMessage implements Function0<Object>
{

		public final int kind;

		public HidLogMessage(int i)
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
								return ">>>>HID Mobile key exception when attempting to get seosId";
						default:
								int i3 = JalletiaApp.defaultFlag;
								return "onPause: App in background";
				}
		}
}

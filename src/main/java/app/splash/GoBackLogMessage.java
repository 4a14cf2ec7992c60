/*
 * Returns a fixed result chosen by kind when invoked: kinds 0 and 1 give fixed message texts,
 * while 2 and every other value give Kotlin's Unit.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GoBackLogMessage implements Function0<Object>
{

		public final int kind;

		public GoBackLogMessage(int i)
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
								return "goBack: popping";
						case 1:
								return "refreshOnlineQrCode: No offline QR code available while refreshing.";
						case 2:
								return Unit.INSTANCE;
						default:
								return Unit.INSTANCE;
				}
		}
}

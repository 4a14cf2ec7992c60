/*
 * A no-argument function that returns Kotlin's Unit on every call, with nothing else produced.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashUnitLambda implements Function0<Object>
{

		public SplashUnitLambda()
		{
		}

		@Override
		public final Object invoke()
		{
				int flag = SplashActivity.DEFAULT_FLAG;
				return Unit.INSTANCE;
		}
}

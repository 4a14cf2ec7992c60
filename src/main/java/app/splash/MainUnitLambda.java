/*
 * A no-argument function that gives back Kotlin's Unit each time it is invoked and produces no
 * other result.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainUnitLambda implements Function0<Object>
{

		public MainUnitLambda()
		{
		}

		@Override
		public final Object invoke()
		{
				int flag = MainActivity.defaultFlag;
				return Unit.INSTANCE;
		}
}

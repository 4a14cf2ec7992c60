/*
 * Builds a message holding the stored max value when invoked; a max of 100 gives
 * "handleUpdateProgress: max = 100".
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class ProgressLogMessage implements Function0<Object>
{

		public final int max;

		public ProgressLogMessage(int i)
		{
				this.max = i;
		}

		@Override
		public final Object invoke()
		{
				int i = this.max;
				int flag = SplashActivity.DEFAULT_FLAG;
				return "handleUpdateProgress: max = " + i;
		}
}

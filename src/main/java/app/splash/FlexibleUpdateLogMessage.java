/*
 * Builds a message holding the stored long difference when invoked; a difference of 3 gives the
 * prefix, its padding spaces, then 3.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class FlexibleUpdateLogMessage implements Function0<Object>
{

		public final long difference;

		public FlexibleUpdateLogMessage(long j)
		{
				this.difference = j;
		}

		@Override
		public final Object invoke()
		{
				long j = this.difference;
				int flag = SplashActivity.DEFAULT_FLAG;
				return "handleFlexibleUpdate:         difference = " + j;
		}
}

/*
 * Builds a message holding the stored integer update type when invoked; type 1 gives
 * "checkPendingUpdate: updateType = 1".
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class PendingUpdateLogMessage implements Function0<Object>
{

		public final int updateType;

		public PendingUpdateLogMessage(int i)
		{
				this.updateType = i;
		}

		@Override
		public final Object invoke()
		{
				int i = this.updateType;
				int flag = SplashActivity.DEFAULT_FLAG;
				return "checkPendingUpdate: updateType = " + i;
		}
}

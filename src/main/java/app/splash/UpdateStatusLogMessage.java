/*
 * Builds a message holding the stored integer status when invoked; status 2 gives "updateListener:
 * status = 2".
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class UpdateStatusLogMessage implements Function0<Object>
{

		public final int status;

		public UpdateStatusLogMessage(int i)
		{
				this.status = i;
		}

		@Override
		public final Object invoke()
		{
				int i = this.status;
				int flag = SplashActivity.DEFAULT_FLAG;
				return "updateListener: status = " + i;
		}
}

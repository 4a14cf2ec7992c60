/*
 * Builds a message holding the stored integer update type when invoked; type 0 gives "startUpdate:
 * updateType = 0". The type is fixed when the object is constructed.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class StartUpdateLogMessage implements Function0<Object>
{

		public final int updateType;

		public StartUpdateLogMessage(int i)
		{
				this.updateType = i;
		}

		@Override
		public final Object invoke()
		{
				int i = this.updateType;
				int flag = SplashActivity.DEFAULT_FLAG;
				return "startUpdate: updateType = " + i;
		}
}

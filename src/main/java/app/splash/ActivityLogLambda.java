/*
 * Holds a MainActivity and, when invoked, does one of two things. Kind 0 builds a message with the
 * back-stack count; any other kind opens a screen with a null argument and returns Unit.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

import app.format.LogFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityLogLambda implements Function0<Object>
{

		public final int kind;

		public final MainActivity activity;

		public ActivityLogLambda(MainActivity mainActivity, int i)
		{
				this.kind = i;
				this.activity = mainActivity;
		}

		@Override
		public final Object invoke()
		{
				MainActivity mainActivity = this.activity;
				switch (kind)
				{
						case 0:
								// The count is read at invoke time, so it shows the back stack at
								// that moment.
								return LogFormatter.format(mainActivity.getSupportFragmentManager().getBackStackEntryCount(), "backStackEntryCount: ");
						default:
								int n = ContentActivity.marginPx;
								mainActivity.openScreen(null);
								return Unit.INSTANCE;
				}
		}
}

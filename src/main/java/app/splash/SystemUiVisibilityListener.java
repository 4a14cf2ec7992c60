/*
 * Runs on each system UI visibility change. It updates the activity's pending flag from keyboard
 * visibility, writes debug entries, and stores the top system window inset in the static
 * ContentActivity.marginPx.
 */
package app.splash;

import android.view.View;

import app.ui.LazyPreferenceLog;
import app.ui.SystemUiLogAction;

import mu.KLogger;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener
{

		public final ContentActivity activity;

		public SystemUiVisibilityListener(ContentActivity activity)
		{
				this.activity = activity;
		}

		@Override
		public final void onSystemUiVisibilityChange(int visibility)
		{
				int n = ContentActivity.marginPx;
				ContentActivity activity = this.activity;

				activity.setPendingFlag(activity.isKeyboardVisible());
				LazyPreferenceLog log = new LazyPreferenceLog(activity, 1);
				KLogger channel = activity.getEventQueue();
				channel.debug(log);

				// marginPx is static, so every ContentActivity sees this value, not just this one.
				ContentActivity.marginPx = activity.getWindow().getDecorView().getRootWindowInsets().getSystemWindowInsetTop();

				channel.debug(new SystemUiLogAction(2));
		}
}

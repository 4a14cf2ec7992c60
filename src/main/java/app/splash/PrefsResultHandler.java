/*
 * Handles an integer result for the splash screen. Any value other than -1 starts navigation using
 * the stored resource's error code and the login state. A result of -1 instead stores a flag in
 * preferences.
 */
package app.splash;

import android.content.SharedPreferences;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.SplashActivity;

import app.logging2.SessionPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrefsResultHandler implements Function1
{

		public final SplashActivity activity;

		public final Resource resource;

		public PrefsResultHandler(SplashActivity splashActivity, Resource resource)
		{
				this.activity = splashActivity;
				this.resource = resource;
		}

		@Override
		public final Object invoke(Object obj)
		{
				// The cast throws if the argument is not an Integer, and unboxing throws if it is
				// null.
				int result = (Integer) obj;

				int flag = SplashActivity.DEFAULT_FLAG;

				SplashActivity splashActivity = this.activity;

				if (result != -1)
				{
						// The second argument is true when the preferences show no logged-in
						// session.
						splashActivity.navigateNext(this.resource.getErrorCode(), !SessionPrefs.isLoggedIn(splashActivity.getPrefs()));
				}
				else
				{
						SharedPreferences sharedPreferences = splashActivity.getPrefs();
						SharedPreferences.Editor edit = sharedPreferences.edit();

						edit.putBoolean("KEY_SHOW_NEXT_SCREEN_ON_RESUME", true);
						edit.commit();
				}

				return Unit.INSTANCE;
		}
}

/*
 * Builds a message reporting the stored refresh-token-expired flag when invoked; true gives
 * "checkLoginStatus: isRefreshTokenExpired = true". The flag is captured at construction, so later
 * changes to it are not reflected.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class LoginStatusLogMessage implements Function0<Object>
{

		public final boolean refreshTokenExpired;

		public LoginStatusLogMessage(boolean z)
		{
				this.refreshTokenExpired = z;
		}

		@Override
		public final Object invoke()
		{
				boolean z = this.refreshTokenExpired;
				int flag = SplashActivity.DEFAULT_FLAG;
				return "checkLoginStatus: isRefreshTokenExpired = ".concat(String.valueOf(z));
		}
}

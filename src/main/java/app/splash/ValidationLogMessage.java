/*
 * Builds a message from one stored value when invoked, with kind choosing the cast and the prefix.
 * Kind 0 expects an Integer error code, kind 1 a Date, and any other kind a CharSequence username.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import app.signup.SignUpAccountInfoFragment;

import java.util.Date;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class ValidationLogMessage implements Function0<Object>
{

		public final int kind;

		public final Object value;

		public ValidationLogMessage(Object obj, int i)
		{
				this.kind = i;
				this.value = obj;
		}

		@Override
		public final Object invoke()
		{
				Object obj = this.value;
				switch (kind)
				{
						case 0:
								int flag = SplashActivity.DEFAULT_FLAG;
								// A null Integer prints as null, but a value of another type
								// throws ClassCastException.
								return "showLoginScreen: errorCode = " + (Integer) obj;
						case 1:
								return "validateInputs: now = ".concat(String.valueOf((Date) obj));
						default:
								Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
								return "isValidUsername: username = ".concat(String.valueOf((CharSequence) obj));
				}
		}
}

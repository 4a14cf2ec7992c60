/*
 * Builds a message from one stored boolean when invoked, with kind picking the wording. Kind 0
 * reports an update-cancelled flag; any other value reports a username-validity flag.
 */
package app.splash;

import com.jalletia.one.view.activity.SplashActivity;

import app.signup.SignUpAccountInfoFragment;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class BoolLogMessage implements Function0<Object>
{

		public final int kind;

		/**
		 * Both branches read this same flag; only the text prefix differs between them.
		 */
		public final boolean value;

		public BoolLogMessage(boolean z, int i)
		{
				this.kind = i;
				this.value = z;
		}

		@Override
		public final Object invoke()
		{
				boolean z = this.value;
				switch (kind)
				{
						case 0:
								int flag = SplashActivity.DEFAULT_FLAG;
								return "handleImmediateUpdate: updateCanceled = ".concat(String.valueOf(z));
						default:
								Pattern pattern = SignUpAccountInfoFragment.upperCasePattern;
								return "checkInputs: validUsername = ".concat(String.valueOf(z));
				}
		}
}

/*
 * Builds a message from one stored value when invoked. Kind 0 expects a String tag, kind 1 a
 * Retrofit Response, and any other kind a Date; a null value prints as null.
 */
package app.splash;

import java.util.Date;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class ValueLogMessage implements Function0<Object>
{

		public final int kind;

		public final Object value;

		public ValueLogMessage(Object obj, int i)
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
								return "swapFragment: tag = ".concat(String.valueOf((String) obj));
						case 1:
								return "verifyTenant: auth = ".concat(String.valueOf((Response) obj));
						default:
								return "  today = ".concat(String.valueOf((Date) obj));
				}
		}
}

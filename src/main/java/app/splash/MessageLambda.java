/*
 * Returns a fixed result chosen by kind when invoked: a fragment-already-shown message for 0, a
 * tenant authentication refresh message for 1, and Unit for all others.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageLambda implements Function0<Object>
{

		public final int kind;

		public MessageLambda(int i)
		{
				this.kind = i;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								return "Fragment to be shown is already the currently showing fragment.";
						case 1:
								return "verifyTenant: Refreshing authentication info...";
						default:
								return Unit.INSTANCE;
				}
		}
}

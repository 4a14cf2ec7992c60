/*
 * Returns the tab-selection message when kind is 0, and Kotlin's Unit for every other kind.
 */
package app.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwapTabLambda implements Function0<Object>
{

		public final int kind;

		public SwapTabLambda(int i)
		{
				this.kind = i;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								return "swapFragment: selecting tab";
						default:
								return Unit.INSTANCE;
				}
		}
}

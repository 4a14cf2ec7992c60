/*
 * Returns Kotlin's Unit whenever it is invoked, whatever its kind, so the stored kind never
 * changes the result.
 */
package galderix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyResultLambda implements Function0<Object>
{

		public final int kind;

		public EmptyResultLambda(int i)
		{
				this.kind = i;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								return Unit.INSTANCE;
						default:
								return Unit.INSTANCE;
				}
		}
}

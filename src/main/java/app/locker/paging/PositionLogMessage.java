/*
 * Builds a message holding the stored position when invoked; position 7 gives "load: position =
 * 7".
 */
package app.locker.paging;

import kotlin.jvm.functions.Function0;

public final class PositionLogMessage implements Function0<Object>
{

		public final long position;

		public PositionLogMessage(long j)
		{
				this.position = j;
		}

		@Override
		public final Object invoke()
		{
				long j = this.position;
				return "load: position = ".concat(String.valueOf(j));
		}
}

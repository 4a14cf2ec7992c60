/*
 * Maps a boxed Long to its decimal text, so 42 gives "42"; unboxing a null argument throws.
 */
package app.locker.paging;

import kotlin.jvm.functions.Function1;

public final class LongToStringMapper implements Function1<Long, String>
{

		public LongToStringMapper()
		{
		}

		@Override
		public final String invoke(Long p)
		{
				return String.valueOf(p.longValue());
		}
}

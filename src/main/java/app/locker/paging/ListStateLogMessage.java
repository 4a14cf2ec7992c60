/*
 * Builds a message string on demand from a stored value, with kind choosing both the prefix and
 * the cast applied to the value.
 */
package app.locker.paging;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

public final class ListStateLogMessage implements Function0<Object>
{

		public final int kind;

		public final Object value;

		public ListStateLogMessage(Object obj, int i)
		{
				this.kind = i;
				this.value = obj;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								// A null list prints as null, but a value that is not a List
								// throws ClassCastException.
								return "load: dataList = ".concat(String.valueOf((List) value));
						default:
								return "subscribeToRtdb: flow = ".concat(String.valueOf((StateFlow) value));
				}
		}
}

/*
 * Returns a fixed message chosen by kind when invoked: an error text for 0, and a walk-in setup
 * text for every other value.
 */
package app.locker.paging;

import kotlin.jvm.functions.Function0;

public final class WalkInLogMessage implements Function0<Object>
{

		public final int kind;

		public WalkInLogMessage(int i)
		{
				this.kind = i;
		}

		@Override
		public final Object invoke()
		{
				switch (kind)
				{
						case 0:
								return "load: ERROR!";
						default:
								return ">>>>HID TYPE_WALK_IN calling backend to inform of seosid setup is done";
				}
		}
}

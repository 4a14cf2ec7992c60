/*
 * Builds a message from the stored flag when invoked; true gives "Add to back stack: true".
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class BackStackLogMessage implements Function0<Object>
{

		public final boolean addToBackStack;

		public BackStackLogMessage(boolean z)
		{
				this.addToBackStack = z;
		}

		@Override
		public final Object invoke()
		{
				boolean z = this.addToBackStack;
				return "Add to back stack: ".concat(String.valueOf(z));
		}
}

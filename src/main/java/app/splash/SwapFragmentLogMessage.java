/*
 * Builds a message from a stored tag and flag when invoked; tag "Main" with true gives
 * "Main.swapFragment: pushToBackStack = true".
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class SwapFragmentLogMessage implements Function0<Object>
{

		public final String tag;

		public final boolean value;

		public SwapFragmentLogMessage(String str, boolean z)
		{
				this.tag = str;
				this.value = z;
		}

		@Override
		public final Object invoke()
		{
				String str = this.tag;
				boolean z = this.value;
				int n = ContentActivity.marginPx;
				return str + ".swapFragment: pushToBackStack = " + z;
		}
}

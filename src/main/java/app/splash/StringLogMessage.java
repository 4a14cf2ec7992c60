/*
 * Builds a message from one stored string when invoked. Kind 0 puts the string before a fixed
 * swap-fragment suffix; any other kind puts it after a web-view url prefix.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class StringLogMessage implements Function0<Object>
{

		public final int kind;

		public final String value;

		public StringLogMessage(String str, int i)
		{
				this.kind = i;
				this.value = str;
		}

		@Override
		public final Object invoke()
		{
				String str = this.value;
				switch (kind)
				{
						case 0:
								int n = ContentActivity.marginPx;
								return new StringBuilder().append(str).append(".swapFragment: sharedElements = null").toString();
						default:
								return "setupWebView: url = " + str;
				}
		}
}

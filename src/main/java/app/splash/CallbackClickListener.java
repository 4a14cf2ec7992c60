/*
 * Adapts a Kotlin Function0 to a dialog click listener. Each click runs the callback and ignores
 * the dialog, the button index and the callback's result.
 */
package app.splash;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements DialogInterface.OnClickListener
{

		public final Function0 callback;

		public CallbackClickListener(Function0 function0)
		{
				this.callback = function0;
		}

		@Override
		public final void onClick(DialogInterface dialog, int i)
		{
				this.callback.invoke();
		}
}

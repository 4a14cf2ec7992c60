/*
 * Builds a message naming one back-stack entry and its index when invoked. Index 2 gives "goBack:
 * entry[2] = " followed by the entry's text, or null.
 */
package app.splash;

import androidx.fragment.app.FragmentManager;

import com.jalletia.one.view.activity.MainActivity;

import kotlin.jvm.functions.Function0;

public final class EntryLogMessage implements Function0<Object>
{

		public final int index;

		public final FragmentManager.BackStackEntry tag;

		public EntryLogMessage(int i, FragmentManager.BackStackEntry entry)
		{
				this.index = i;
				this.tag = entry;
		}

		@Override
		public final Object invoke()
		{
				int i = this.index;
				FragmentManager.BackStackEntry entry = this.tag;
				int flag = MainActivity.defaultFlag;
				return "goBack:    entry[" + i + "] = " + entry;
		}
}

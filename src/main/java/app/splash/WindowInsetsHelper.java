/*
 * Returns the insets that getInsets reports for type mask 1 on the given WindowInsets.
 */
package app.splash;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper
{

		public static Insets getStatusBarInsets(WindowInsets windowInsets)
		{
				return windowInsets.getInsets(1);
		}
}

/*
 * Handles a view click by calling openScreen with null on the held ContentActivity; the clicked
 * view itself is never read.
 */
package app.splash;

import android.view.View;

public final class BackClickListener implements View.OnClickListener
{

		public final ContentActivity activity;

		public BackClickListener(ContentActivity contentActivity)
		{
				this.activity = contentActivity;
		}

		@Override
		public final void onClick(View view)
		{
				ContentActivity contentActivity = this.activity;
				int n = ContentActivity.marginPx;
				contentActivity.openScreen(null);
		}
}

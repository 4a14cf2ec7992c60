/*
 * A callback type whose single method receives a HidAlertActivity.
 */
package app.splash;

import com.jalletia.one.view.activity.HidAlertActivity;

public interface HidAlertListener
{
		void onHidAlert(HidAlertActivity activity);
}

/*
 * A callback type whose single method is handed the ContentActivity.
 */
package app.splash;

public interface HostAttachListener
{
		void onHostAttached(ContentActivity activity);
}

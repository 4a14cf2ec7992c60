/*
 * Contract with a single method that is handed a MainActivity instance.
 */
package app.splash;

import com.jalletia.one.view.activity.MainActivity;

public interface MainActivityCallback {
    void onAttach(MainActivity activity);
}

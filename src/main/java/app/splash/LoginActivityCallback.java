/*
 * Callback interface whose single method receives the LoginActivity when it is ready.
 */
package app.splash;

import com.jalletia.one.view.activity.LoginActivity;

public interface LoginActivityCallback {
    void onLoginReady(LoginActivity loginActivity);
}

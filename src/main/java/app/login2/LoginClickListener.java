/*
 * Handles the sign-in click on ReLoginFragment. It hides the keyboard, reads the username from the
 * auth ViewModel and, when one is present, asks TrustedDeviceViewModel to load device data for the
 * device token, a fixed package string and that username. LoginResultHandler then watches the
 * resulting LiveData for the fragment's view lifetime. Without a username it logs an error and
 * shows a fresh LoginFragment instead.
 */
package app.login2;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.jalletia.common.model.Resource;
import com.jalletia.one.auth.model.DeviceInfo;

import app.splash.ContentActivity;
import app.ui.KeyboardUtilsKt;

import com.jalletia.one.trusteddevice.viewmodel.TrustedDeviceViewModel;
import com.jalletia.one.view.activity.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final ReLoginFragment fragment;

    public LoginClickListener(ReLoginFragment reLoginFragment) {
        this.fragment = reLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        ReLoginFragment reLoginFragment = this.fragment;
        LoginActivity loginActivity = reLoginFragment.getLoginActivity();
        // Each getLoginActivity call can return null when the fragment is not hosted by a
        // LoginActivity, so every use is guarded.
        if (loginActivity != null) {
            KeyboardUtilsKt.hideKeyboard(loginActivity);
        }
        String username = reLoginFragment.getAuthViewModel().getUsername();
        // Null and "" are treated alike: both log ValidationMessage(0) and never reach the device
        // lookup.
        if (username == null || username.length() == 0) {
            ValidationMessage validationMessage = new ValidationMessage(0);
            reLoginFragment.logger.error(validationMessage);
            ContentActivity loginActivity2 = reLoginFragment.getLoginActivity();
            if (loginActivity2 != null) {
                LoginFragment loginFragment = new LoginFragment();
                int containerId = ContentActivity.containerId;
                // Both flags are false here, whereas the reset-password listeners pass true for
                // the first one.
                loginActivity2.addFragment(loginFragment, false, false);
                return;
            }
            return;
        }
        TrustedDeviceViewModel trustedDeviceViewModel = reLoginFragment.getTrustedDeviceViewModel();
        String deviceToken = reLoginFragment.getDeviceToken();
        reLoginFragment.getBuildConfigWrapper().getClass();
        MutableLiveData<Resource<DeviceInfo>> liveData = trustedDeviceViewModel.loadData(deviceToken, "com.example.portal.estate", username);
        // With the device registered, the password in the field signs the stored user in.
        LoginResultHandler handler = new LoginResultHandler(reLoginFragment, username);
        // Null while the fragment has no view. In that case nothing observes the LiveData, so the
        // load result is never handled.
        LifecycleOwner lifecycleOwner = reLoginFragment.getViewLifecycleOwnerLiveData().getValue();
        if (lifecycleOwner != null) {
            // Because observation is tied to the view's lifecycle owner, the handler stops
            // receiving updates once that view is destroyed.
            liveData.observe(lifecycleOwner, handler::invoke);
        }
    }
}

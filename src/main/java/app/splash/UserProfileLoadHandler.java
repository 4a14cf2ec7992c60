package app.splash;

import app.di3.StringIds;
import app.ui.ProfileLoadedAction;

import com.jalletia.common.model.Resource;
import com.jalletia.common.model.Status;
import com.jalletia.one.profile.model.UserProfile;
import com.jalletia.one.view.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reacts to each Resource emitted while loading the user profile by switching on the status
 * ordinal. Ordinal 0 stores the profile's account type on the splash activity, or null if there is
 * no data, and then runs the loaded callback. Ordinal 2 does nothing. Any other ordinal shows a
 * snackbar with the resource message and passes its error code to the ErrorCodeHandler.
 */
public final class UserProfileLoadHandler implements Function1 {
    public final SplashActivity activity;
    public final ProfileLoadedAction onProfileLoaded;
    public final ErrorCodeHandler onProfileError;

    public UserProfileLoadHandler(SplashActivity splashActivity, ProfileLoadedAction listener, ErrorCodeHandler listener2) {
        this.activity = splashActivity;
        this.onProfileLoaded = listener;
        this.onProfileError = listener2;
    }

    @Override
    public final Object invoke(Object obj) {
        int tag;
        Resource resource = (Resource) obj;
        tag = SplashActivity.DEFAULT_STATE;
        Status status = resource.getStatus();
        // The branches depend on the declaration order of Status, so reordering its constants
        // changes which branch runs.
        int i = status.ordinal();
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                UserProfile data = (UserProfile) resource.getData();
                // The account type is set before onProfileLoaded runs, so the callback sees the
                // updated value.
                splashActivity.setAccountType(data != null ? data.getAccountType() : null);
                onProfileLoaded.invoke();
                break;
            case 2:
                break;
            default:
                ContentActivity.showSnackbar(splashActivity, StringIds.unable_to_get_updated_user_profile, resource.getMessage());
                Integer errorCode = resource.getErrorCode();
                // A null code is forwarded unchanged; ErrorCodeHandler then passes it to
                // handleAuthError or shows "Error code null".
                this.onProfileError.invoke(errorCode);
                break;
        }
        return Unit.INSTANCE;
    }
}

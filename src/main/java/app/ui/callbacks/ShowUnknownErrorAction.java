/*
 * Runs when loading guest details fails. It hides the activity's progress indicator and then shows
 * a snackbar with a generic error string and the resource's message.
 */
package app.ui.callbacks;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.di3.StringIds;
import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowUnknownErrorAction implements Function0 {

    public final GuestDetailsFragment fragment;
    public final Resource error;

    public ShowUnknownErrorAction(GuestDetailsFragment guestDetailsFragment, Resource resource) {
        fragment = guestDetailsFragment;
        error = resource;
    }

    @Override
    public final Object invoke() {
        GuestDetailsFragment fragment = this.fragment;
        // getMainActivity can return null, so the progress step is skipped when no activity is
        // available.
        ContentActivity mainActivity = fragment.getMainActivity();
        if (mainActivity != null) {
            mainActivity.hideProgress();
        }
        // The activity is fetched again rather than reused, and this second lookup gets its own
        // null check before the snackbar is shown.
        ContentActivity unknownError = fragment.getMainActivity();
        if (unknownError != null) {
            int error_unknown = StringIds.error_unknown;
            String message = error.getMessage();
            ContentActivity.showSnackbar(unknownError, error_unknown, message);
        }
        return Unit.INSTANCE;
    }
}

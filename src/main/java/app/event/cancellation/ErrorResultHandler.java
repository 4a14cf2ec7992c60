/*
 * Runs as a no-argument callback that clears the progress indicator on the owning fragment's
 * activity and then shows an error snackbar built from the captured resource.
 */
package app.event.cancellation;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.di3.StringIds;
import app.splash.ContentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hides the progress indicator and shows an error snackbar with the resource's message.
 */
public final class ErrorResultHandler implements Function0 {
    public final EventEditorFragment owner;
    public final Resource resource;

    public ErrorResultHandler(final EventEditorFragment owner, final Resource errorResource) {
        this.owner = owner;
        this.resource = errorResource;
    }

    @Override
    public final Object invoke() {
        ContentActivity mainActivity = this.owner.getMainActivity();
        if (mainActivity != null) {
            mainActivity.hideProgress();
        }
        // Each step checks the fragment's activity for null separately, so a detached fragment
        // gets neither call.
        MainActivity mainActivity2 = this.owner.getMainActivity();
        if (mainActivity2 != null) {
            // The resource's message goes with the unknown-error string.
            ContentActivity.showSnackbar(mainActivity2, StringIds.error_unknown, resource.getMessage());
        }
        // Unit is the value a Kotlin Function0 returns when it has no result of its own.
        return Unit.INSTANCE;
    }
}

/*
 * Handles a failed Resource for the account fragment by hiding the activity's progress indicator,
 * then showing a snackbar with a generic error string id and the resource's message.
 */
package account.ui;

import app.di3.StringIds;
import app.splash.ContentActivity;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResourceErrorAction implements Function0 {
    public final AccountFragment owner;
    public final Resource resource;

    public ResourceErrorAction(AccountFragment owner, Resource resource) {
        this.owner = owner;
        this.resource = resource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The activity is fetched and null-checked before each step, so when getMainActivity
        // returns null both steps are skipped without error.
        ContentActivity mainActivity = this.owner.getMainActivity();
        if (mainActivity != null) {
            mainActivity.hideProgress();
        }
        MainActivity activity = this.owner.getMainActivity();
        if (activity != null) {
            ContentActivity.showSnackbar(activity, StringIds.error_unknown, this.resource.getMessage());
        }
        return Unit.INSTANCE;
    }
}

/*
 * Error callback that first hides progress and then shows a snackbar pairing the unknown-error
 * string with the resource's message. Each step is skipped when the fragment has no main activity.
 */
package account.ui;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.di3.StringIds;
import app.splash.ContentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowResourceErrorLambda implements Function0 {
    public final AccountFragment fragment;
    public final Resource resource;

    public ShowResourceErrorLambda(AccountFragment fr, Resource r) {
        this.fragment = fr;
        this.resource = r;
    }

    @Override
    public final Object invoke() {
        AccountFragment fragment = this.fragment;
        ContentActivity contentActivity = fragment.getMainActivity();
        if (contentActivity != null) {
            contentActivity.hideProgress();
        }
        // Fetches the activity again instead of reusing contentActivity, so the snackbar step
        // makes its own null check on a MainActivity-typed result.
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            ContentActivity.showSnackbar(activity, StringIds.error_unknown, this.resource.getMessage());
        }
        return Unit.INSTANCE;
    }
}

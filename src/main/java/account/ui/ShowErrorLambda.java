/*
 * Error callback that hides the progress indicator, then shows a snackbar with the unknown-error
 * string and the resource's message. Each step runs only when the fragment currently has a main
 * activity.
 */
package account.ui;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.di3.StringIds;
import app.splash.ContentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowErrorLambda implements Function0 {
    public final AccountFragment fragment;
    public final Resource resource;

    public ShowErrorLambda(AccountFragment fr, Resource r) {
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
        // getMainActivity is read twice: once as a ContentActivity for hideProgress and once as a
        // MainActivity for the snackbar. Each result is null-checked on its own.
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            ContentActivity.showSnackbar(activity, StringIds.error_unknown, this.resource.getMessage());
        }
        return Unit.INSTANCE;
    }
}

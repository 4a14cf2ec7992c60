/*
 * Failure handler tied to a BookingSummaryFragment. It hides the host activity's progress
 * indicator, then shows a snackbar pairing the unknown-error text with the Resource's message.
 */
package app.booking;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.di3.Resources2.StringIds;
import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Action used to show the unknown error and hide progress
public final class ShowUnknownErrorForOwner implements Function0 {
    public final BookingSummaryFragment owner;
    public final Resource resource;

    public ShowUnknownErrorForOwner(BookingSummaryFragment bookingSummaryFragment, Resource resource) {
        this.owner = bookingSummaryFragment;
        this.resource = resource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BookingSummaryFragment bookingSummaryFragment = this.owner;
        // The activity is fetched separately for each step; a null result skips that step instead
        // of throwing.
        ContentActivity mainActivity = bookingSummaryFragment.getMainActivity();
        if (mainActivity != null) {
            mainActivity.hideProgress();
        }
        MainActivity mainActivity2 = bookingSummaryFragment.getMainActivity();
        if (mainActivity2 != null) {
            ContentActivity.showSnackbar(mainActivity2, StringIds.error_unknown, this.resource.getMessage());
        }
        // Unit satisfies the Function0 return type; nothing uses the value.
        return Unit.INSTANCE;
    }
}

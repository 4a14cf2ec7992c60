/*
 * Handles a failed booking request by logging two error entries built from the resource, then
 * hiding the progress indicator and showing an error snackbar. The owner's host activity is looked
 * up separately for each of the two UI steps. Each step is skipped when that lookup returns null,
 * so logging still happens when the fragment has no host activity.
 */
package app.booking;

import app.di3.StringIds;
import mu.KLogger;
import app.mobileaccess.ui.AccountBuildingLog;
import app.splash.ContentActivity;
import com.jalletia.common.model.Resource;
import com.jalletia.one.facility.viewmodel.MessageBuilderLambda;
import com.jalletia.one.view.activity.MainActivity;
import kotlin.Unit;

public final class ShowErrorAction2 implements kotlin.jvm.functions.Function0 {
    public final BookingCreationFragment owner;

    public final com.jalletia.common.model.Resource resource;

    public ShowErrorAction2(BookingCreationFragment bookingCreationFragment, com.jalletia.common.model.Resource resource) {
        this.owner = bookingCreationFragment;
        this.resource = resource;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        BookingCreationFragment owner = this.owner;
        Resource resource = this.resource;
        AccountBuildingLog log = new AccountBuildingLog(resource, 2);
        // getValidationState supplies the KLogger that receives both entries, in this order.
        KLogger eventChannel = owner.getValidationState();
        eventChannel.error(log);
        eventChannel.error(new MessageBuilderLambda(resource, 5));
        ContentActivity contentActivity = owner.getMainActivity();
        if (contentActivity != null) {
            contentActivity.hideProgress();
        }
        MainActivity activity = owner.getMainActivity();
        if (activity != null) {
            // The snackbar gets both error_unknown and the resource's message; which of them is
            // displayed is decided inside showSnackbar.
            ContentActivity.showSnackbar(activity, StringIds.error_unknown, resource.getMessage());
        }
        // Unit is returned to satisfy Function0; callers get no result.
        return Unit.INSTANCE;
    }
}

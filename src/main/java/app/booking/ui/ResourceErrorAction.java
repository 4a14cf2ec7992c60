/*
 * Runs one of three error reactions chosen by type, each reading its own target and data. Type 0
 * builds an image-load failure log string. Type 1 and every other type treat target as a fragment:
 * they hide its progress indicator, show an unknown-error snackbar carrying the Resource's
 * message, and then return Unit.
 */
package app.booking.ui;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.booking.BookingPaymentDetailsFragment;
import app.galderix.ui.GalderixCancellationFragment;
import coil.compose.AsyncImagePainter;
import app.di3.StringIds;
import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResourceErrorAction implements Function0 {
    public final int type;
    public final Object target;
    public final Object data;


    public ResourceErrorAction(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // data must be a failed image load state (AsyncImagePainter.State.Error). Its error message is put in the log line next
                // to target.
                String message = ((AsyncImagePainter.State.Error) data).getResult().getThrowable().getMessage();
                return "OpcItem: Cannot load " + target + " (" + message + ")";
            // Type 1 requires target to be a BookingPaymentDetailsFragment and data to be a
            // Resource; a mismatched target fails at the cast below.
            case 1:
                BookingPaymentDetailsFragment fragment = (BookingPaymentDetailsFragment) target;
                // getMainActivity is called separately for each step, and each result is
                // null-checked, so when it returns null that step is skipped without error and
                // Unit is still returned.
                ContentActivity contentActivity = fragment.getMainActivity();
                if (contentActivity != null) {
                    contentActivity.hideProgress();
                }
                MainActivity mainActivity = fragment.getMainActivity();
                if (mainActivity != null) {
                    // The Resource's message is the text shown.
                    ContentActivity.showSnackbar(mainActivity, StringIds.error_unknown, ((Resource) data).getMessage());
                }
                return Unit.INSTANCE;
            // Any type other than 0 and 1 lands here and requires target to be a
            // GalderixCancellationFragment; the steps match case 1.
            default:
                GalderixCancellationFragment galderixCancellationFragment = (GalderixCancellationFragment) target;
                ContentActivity contentActivity2 = galderixCancellationFragment.getMainActivity();
                if (contentActivity2 != null) {
                    contentActivity2.hideProgress();
                }
                MainActivity mainActivity2 = galderixCancellationFragment.getMainActivity();
                if (mainActivity2 != null) {
                    ContentActivity.showSnackbar(mainActivity2, StringIds.error_unknown, ((Resource) data).getMessage());
                }
                return Unit.INSTANCE;
        }

    }
}

/*
 * Restores a smart-device row after an error Resource: it clears the dim on the adapter row at
 * position, sets the row's status override to flag, shows an error_unknown snackbar with the
 * resource's message, then reloads the booking details.
 */
package app.booking;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.adapters.SmartDeviceAdapter;
import app.di3.StringIds;
import app.splash.ContentActivity;

public final class SaveFailureTask implements Function0 {

    public final SmartDeviceAdapter adapter;
    public final int position;
    public final boolean flag;
    public final BookingDetailsFragment fragment;
    public final Resource resource;

    public SaveFailureTask(SmartDeviceAdapter repository, int position, boolean flag, BookingDetailsFragment fragment, Resource resource) {
        this.adapter = repository;
        this.position = position;
        this.flag = flag;
        this.fragment = fragment;
        this.resource = resource;
    }

    @Override
    public final Object invoke() {
        SmartDeviceAdapter repository = this.adapter;
        int position = this.position;
        // The row is undimmed before its status override is applied, so it shows with the restored
        // state.
        repository.setDimmed(position, false);
        repository.setStatusOverride(position, this.flag);
        BookingDetailsFragment fragment = this.fragment;
        MainActivity hostActivity = fragment.getMainActivity();
        if (hostActivity != null) {
            ContentActivity.showSnackbar(hostActivity, StringIds.error_unknown, this.resource.getMessage());
        }
        // Runs whether or not a host activity exists, so the details are reloaded even when the
        // snackbar is skipped.
        fragment.loadBookingDetails();
        return Unit.INSTANCE;
    }
}

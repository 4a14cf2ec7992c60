/*
 * Produces one of two values by kind when invoked: a log string giving one day check box's checked
 * state, or a new booking paging source built from a repository's API service and auth repository.
 */
package app.ui.callbacks;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.facility.impl.FacilityRepositoryImpl;
import booking.paging.BookingPagingSource;

import com.jalletia.one.facility.constants.BookingStatus;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class CheckBoxMapLogMessage implements Function0 {

    /**
     * Kind 0 reads first as the map key and second as the day-selection state; every other kind
     * reads first as the repository and second as the booking status.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CheckBoxMapLogMessage(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                LinkedHashMap linkedHashMap = ((DaySelectionState) second).getDayViews();
                String key = (String) first;
                CompoundButton checkBox = (CheckBox) linkedHashMap.get(key);
                return "onResume: checkBoxMap[" + key + "].isChecked = "
                        + String.valueOf(checkBox != null ? Boolean.valueOf(checkBox.isChecked()) : null);
            }
            default: {
                FacilityRepositoryImpl repository = (FacilityRepositoryImpl) first;
                // Each invoke builds a fresh paging source; none is cached.
                return new BookingPagingSource(repository.getApiService(), repository.getAuthRepo(), (BookingStatus) second);
            }
        }
    }
}

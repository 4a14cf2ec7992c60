package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout recurring_galderix_booking_fragment (written by hand, as the ViewBinding generator would): the recurring hot-desk booking form. RecurringGalderixBookingFragment looks the views up itself and builds it through the constructor.
 */
public final class RecurringBookingBinding {
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowTime;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemContainer;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial switchAllDay;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownRecurrenceFreq;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownRecurrenceOptions;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownZone;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputSelection textInputSelectionDaysOfWeek;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputSelection textInputSelectionEndDate;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputSelection textInputSelectionGalderix;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputSelection textInputSelectionStartDate;

    public RecurringBookingBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
            @NonNull androidx.constraintlayout.helper.widget.Flow flowTime,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout itemContainer,
            @NonNull com.google.android.material.switchmaterial.SwitchMaterial switchAllDay,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownRecurrenceFreq,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownRecurrenceOptions,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownZone,
            @NonNull com.jalletia.one.viewxt.TextInputSelection textInputSelectionDaysOfWeek,
            @NonNull com.jalletia.one.viewxt.TextInputSelection textInputSelectionEndDate,
            @NonNull com.jalletia.one.viewxt.TextInputSelection textInputSelectionGalderix,
            @NonNull com.jalletia.one.viewxt.TextInputSelection textInputSelectionStartDate) {
        this.rootView = rootView;
        this.flowTime = flowTime;
        this.itemContainer = itemContainer;
        this.switchAllDay = switchAllDay;
        this.textInputDropdownEndTime = textInputDropdownEndTime;
        this.textInputDropdownRecurrenceFreq = textInputDropdownRecurrenceFreq;
        this.textInputDropdownRecurrenceOptions = textInputDropdownRecurrenceOptions;
        this.textInputDropdownStartTime = textInputDropdownStartTime;
        this.textInputDropdownZone = textInputDropdownZone;
        this.textInputSelectionDaysOfWeek = textInputSelectionDaysOfWeek;
        this.textInputSelectionEndDate = textInputSelectionEndDate;
        this.textInputSelectionGalderix = textInputSelectionGalderix;
        this.textInputSelectionStartDate = textInputSelectionStartDate;
    }

    @NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecurringBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecurringBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.recurring_galderix_booking_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecurringBookingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flowTime;
            androidx.constraintlayout.helper.widget.Flow flowTime = rootView.findViewById(id);
            if (flowTime == null) break missingId;
            id = R.id.itemContainer;
            androidx.constraintlayout.widget.ConstraintLayout itemContainer = rootView.findViewById(id);
            if (itemContainer == null) break missingId;
            id = R.id.switchAllDay;
            com.google.android.material.switchmaterial.SwitchMaterial switchAllDay = rootView.findViewById(id);
            if (switchAllDay == null) break missingId;
            id = R.id.textInputDropdownEndTime;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime = rootView.findViewById(id);
            if (textInputDropdownEndTime == null) break missingId;
            id = R.id.textInputDropdownRecurrenceFreq;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownRecurrenceFreq = rootView.findViewById(id);
            if (textInputDropdownRecurrenceFreq == null) break missingId;
            id = R.id.textInputDropdownRecurrenceOptions;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownRecurrenceOptions = rootView.findViewById(id);
            if (textInputDropdownRecurrenceOptions == null) break missingId;
            id = R.id.textInputDropdownStartTime;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime = rootView.findViewById(id);
            if (textInputDropdownStartTime == null) break missingId;
            id = R.id.textInputDropdownZone;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownZone = rootView.findViewById(id);
            if (textInputDropdownZone == null) break missingId;
            id = R.id.textInputSelectionDaysOfWeek;
            com.jalletia.one.viewxt.TextInputSelection textInputSelectionDaysOfWeek = rootView.findViewById(id);
            if (textInputSelectionDaysOfWeek == null) break missingId;
            id = R.id.textInputSelectionEndDate;
            com.jalletia.one.viewxt.TextInputSelection textInputSelectionEndDate = rootView.findViewById(id);
            if (textInputSelectionEndDate == null) break missingId;
            id = R.id.textInputSelectionGalderix;
            com.jalletia.one.viewxt.TextInputSelection textInputSelectionGalderix = rootView.findViewById(id);
            if (textInputSelectionGalderix == null) break missingId;
            id = R.id.textInputSelectionStartDate;
            com.jalletia.one.viewxt.TextInputSelection textInputSelectionStartDate = rootView.findViewById(id);
            if (textInputSelectionStartDate == null) break missingId;
            return new RecurringBookingBinding((androidx.core.widget.NestedScrollView) rootView, flowTime, itemContainer, switchAllDay, textInputDropdownEndTime, textInputDropdownRecurrenceFreq, textInputDropdownRecurrenceOptions, textInputDropdownStartTime, textInputDropdownZone, textInputSelectionDaysOfWeek, textInputSelectionEndDate, textInputSelectionGalderix, textInputSelectionStartDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

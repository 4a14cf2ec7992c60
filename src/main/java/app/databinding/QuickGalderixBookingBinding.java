package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout quick_galderix_booking_fragment (written by hand, as the ViewBinding generator would): the quick desk booking form.
 */
public final class QuickGalderixBookingBinding {
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemContainer;

    @NonNull
    public final com.jalletia.one.viewxt.TextInputDisplay textInputDisplayDate;

    @NonNull
    public final com.jalletia.one.viewxt.TextInputDisplay textInputDisplayGalderix;

    @NonNull
    public final com.jalletia.one.viewxt.TextInputDisplay textInputDisplayZone;

    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime;

    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonClose;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonOneTime;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonQuick;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonRecurring;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flowTime;

    @NonNull
    public final androidx.constraintlayout.widget.Group groupAdvancedBooking;

    private QuickGalderixBookingBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout itemContainer,
            @NonNull com.jalletia.one.viewxt.TextInputDisplay textInputDisplayDate,
            @NonNull com.jalletia.one.viewxt.TextInputDisplay textInputDisplayGalderix,
            @NonNull com.jalletia.one.viewxt.TextInputDisplay textInputDisplayZone,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime,
            @NonNull com.google.android.material.button.MaterialButton buttonClose,
            @NonNull com.google.android.material.button.MaterialButton buttonOneTime,
            @NonNull com.google.android.material.button.MaterialButton buttonQuick,
            @NonNull com.google.android.material.button.MaterialButton buttonRecurring,
            @NonNull androidx.constraintlayout.helper.widget.Flow flowTime,
            @NonNull androidx.constraintlayout.widget.Group groupAdvancedBooking) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.textInputDisplayDate = textInputDisplayDate;
        this.textInputDisplayGalderix = textInputDisplayGalderix;
        this.textInputDisplayZone = textInputDisplayZone;
        this.textInputDropdownEndTime = textInputDropdownEndTime;
        this.textInputDropdownStartTime = textInputDropdownStartTime;
        this.buttonClose = buttonClose;
        this.buttonOneTime = buttonOneTime;
        this.buttonQuick = buttonQuick;
        this.buttonRecurring = buttonRecurring;
        this.flowTime = flowTime;
        this.groupAdvancedBooking = groupAdvancedBooking;
    }

    @NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickGalderixBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickGalderixBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.quick_galderix_booking_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickGalderixBookingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.itemContainer;
            androidx.constraintlayout.widget.ConstraintLayout itemContainer = rootView.findViewById(id);
            if (itemContainer == null) break missingId;
            id = R.id.textInputDisplayDate;
            com.jalletia.one.viewxt.TextInputDisplay textInputDisplayDate = rootView.findViewById(id);
            if (textInputDisplayDate == null) break missingId;
            id = R.id.textInputDisplayGalderix;
            com.jalletia.one.viewxt.TextInputDisplay textInputDisplayGalderix = rootView.findViewById(id);
            if (textInputDisplayGalderix == null) break missingId;
            id = R.id.textInputDisplayZone;
            com.jalletia.one.viewxt.TextInputDisplay textInputDisplayZone = rootView.findViewById(id);
            if (textInputDisplayZone == null) break missingId;
            id = R.id.textInputDropdownEndTime;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime = rootView.findViewById(id);
            if (textInputDropdownEndTime == null) break missingId;
            id = R.id.textInputDropdownStartTime;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime = rootView.findViewById(id);
            if (textInputDropdownStartTime == null) break missingId;
            id = R.id.buttonClose;
            com.google.android.material.button.MaterialButton buttonClose = rootView.findViewById(id);
            if (buttonClose == null) break missingId;
            id = R.id.buttonOneTime;
            com.google.android.material.button.MaterialButton buttonOneTime = rootView.findViewById(id);
            if (buttonOneTime == null) break missingId;
            id = R.id.buttonQuick;
            com.google.android.material.button.MaterialButton buttonQuick = rootView.findViewById(id);
            if (buttonQuick == null) break missingId;
            id = R.id.buttonRecurring;
            com.google.android.material.button.MaterialButton buttonRecurring = rootView.findViewById(id);
            if (buttonRecurring == null) break missingId;
            id = R.id.flowTime;
            androidx.constraintlayout.helper.widget.Flow flowTime = rootView.findViewById(id);
            if (flowTime == null) break missingId;
            id = R.id.groupAdvancedBooking;
            androidx.constraintlayout.widget.Group groupAdvancedBooking = rootView.findViewById(id);
            if (groupAdvancedBooking == null) break missingId;
            return new QuickGalderixBookingBinding((androidx.core.widget.NestedScrollView) rootView, itemContainer, textInputDisplayDate, textInputDisplayGalderix, textInputDisplayZone, textInputDropdownEndTime, textInputDropdownStartTime, buttonClose, buttonOneTime, buttonQuick, buttonRecurring, flowTime, groupAdvancedBooking);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

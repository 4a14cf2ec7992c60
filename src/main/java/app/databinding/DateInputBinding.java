package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout onetime_galderix_booking_fragment (written by hand, as the ViewBinding generator would): the one-time hot-desk booking form (zone, date, all day, start and end time, desk).
 */
public final class DateInputBinding {
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial switchAllDay;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownZone;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputSelection textInputSelectionDate;
    @NonNull
    public final com.jalletia.one.viewxt.TextInputSelection textInputSelectionGalderix;

    private DateInputBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
            @NonNull android.widget.LinearLayout container,
            @NonNull com.google.android.material.switchmaterial.SwitchMaterial switchAllDay,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownZone,
            @NonNull com.jalletia.one.viewxt.TextInputSelection textInputSelectionDate,
            @NonNull com.jalletia.one.viewxt.TextInputSelection textInputSelectionGalderix) {
        this.rootView = rootView;
        this.container = container;
        this.switchAllDay = switchAllDay;
        this.textInputDropdownEndTime = textInputDropdownEndTime;
        this.textInputDropdownStartTime = textInputDropdownStartTime;
        this.textInputDropdownZone = textInputDropdownZone;
        this.textInputSelectionDate = textInputSelectionDate;
        this.textInputSelectionGalderix = textInputSelectionGalderix;
    }

    @NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DateInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.onetime_galderix_booking_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            android.widget.LinearLayout container = rootView.findViewById(id);
            if (container == null) break missingId;
            id = R.id.switchAllDay;
            com.google.android.material.switchmaterial.SwitchMaterial switchAllDay = rootView.findViewById(id);
            if (switchAllDay == null) break missingId;
            id = R.id.textInputDropdownEndTime;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime = rootView.findViewById(id);
            if (textInputDropdownEndTime == null) break missingId;
            id = R.id.textInputDropdownStartTime;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime = rootView.findViewById(id);
            if (textInputDropdownStartTime == null) break missingId;
            id = R.id.textInputDropdownZone;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownZone = rootView.findViewById(id);
            if (textInputDropdownZone == null) break missingId;
            id = R.id.textInputSelectionDate;
            com.jalletia.one.viewxt.TextInputSelection textInputSelectionDate = rootView.findViewById(id);
            if (textInputSelectionDate == null) break missingId;
            id = R.id.textInputSelectionGalderix;
            com.jalletia.one.viewxt.TextInputSelection textInputSelectionGalderix = rootView.findViewById(id);
            if (textInputSelectionGalderix == null) break missingId;
            return new DateInputBinding((androidx.core.widget.NestedScrollView) rootView, container, switchAllDay, textInputDropdownEndTime, textInputDropdownStartTime, textInputDropdownZone, textInputSelectionDate, textInputSelectionGalderix);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

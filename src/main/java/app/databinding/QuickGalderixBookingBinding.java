package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/**
 * View binding of layout quick_galderix_booking_fragment (written by hand, as the ViewBinding generator would): the quick hot-desk booking of one desk (zone, date and desk shown, start and end time chosen). QuickGalderixBookingFragment looks the views up itself and builds it through the constructor.
 */
public final class QuickGalderixBookingBinding {
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;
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

    public QuickGalderixBookingBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
            @NonNull com.jalletia.one.viewxt.TextInputDisplay textInputDisplayDate,
            @NonNull com.jalletia.one.viewxt.TextInputDisplay textInputDisplayGalderix,
            @NonNull com.jalletia.one.viewxt.TextInputDisplay textInputDisplayZone,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownEndTime,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownStartTime) {
        this.rootView = rootView;
        this.textInputDisplayDate = textInputDisplayDate;
        this.textInputDisplayGalderix = textInputDisplayGalderix;
        this.textInputDisplayZone = textInputDisplayZone;
        this.textInputDropdownEndTime = textInputDropdownEndTime;
        this.textInputDropdownStartTime = textInputDropdownStartTime;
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
            return new QuickGalderixBookingBinding((androidx.core.widget.NestedScrollView) rootView, textInputDisplayDate, textInputDisplayGalderix, textInputDisplayZone, textInputDropdownEndTime, textInputDropdownStartTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout galderix_selection_fragment (written by hand, as the ViewBinding generator would): the desk picker with its floor plan.
 */
public final class GalderixSelectionBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.jalletia.one.viewxt.TextInputDropDown textInputDropdownGalderix;

    @NonNull
    public final android.widget.TextView textViewDate;

    @NonNull
    public final android.widget.TextView textViewNoHotdesks;

    @NonNull
    public final android.widget.TextView textViewPeriod;

    @NonNull
    public final android.widget.TextView textViewZone;

    @NonNull
    public final android.webkit.WebView webViewFloorPlan;

    private GalderixSelectionBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull com.jalletia.one.viewxt.TextInputDropDown textInputDropdownGalderix,
            @NonNull android.widget.TextView textViewDate,
            @NonNull android.widget.TextView textViewNoHotdesks,
            @NonNull android.widget.TextView textViewPeriod,
            @NonNull android.widget.TextView textViewZone,
            @NonNull android.webkit.WebView webViewFloorPlan) {
        this.rootView = rootView;
        this.textInputDropdownGalderix = textInputDropdownGalderix;
        this.textViewDate = textViewDate;
        this.textViewNoHotdesks = textViewNoHotdesks;
        this.textViewPeriod = textViewPeriod;
        this.textViewZone = textViewZone;
        this.webViewFloorPlan = webViewFloorPlan;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalderixSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalderixSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.galderix_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalderixSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textInputDropdownGalderix;
            com.jalletia.one.viewxt.TextInputDropDown textInputDropdownGalderix = rootView.findViewById(id);
            if (textInputDropdownGalderix == null) break missingId;
            id = R.id.textViewDate;
            android.widget.TextView textViewDate = rootView.findViewById(id);
            if (textViewDate == null) break missingId;
            id = R.id.textViewNoHotdesks;
            android.widget.TextView textViewNoHotdesks = rootView.findViewById(id);
            if (textViewNoHotdesks == null) break missingId;
            id = R.id.textViewPeriod;
            android.widget.TextView textViewPeriod = rootView.findViewById(id);
            if (textViewPeriod == null) break missingId;
            id = R.id.textViewZone;
            android.widget.TextView textViewZone = rootView.findViewById(id);
            if (textViewZone == null) break missingId;
            id = R.id.webViewFloorPlan;
            android.webkit.WebView webViewFloorPlan = rootView.findViewById(id);
            if (webViewFloorPlan == null) break missingId;
            return new GalderixSelectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, textInputDropdownGalderix, textViewDate, textViewNoHotdesks, textViewPeriod, textViewZone, webViewFloorPlan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

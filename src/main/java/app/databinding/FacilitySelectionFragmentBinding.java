package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;

/** Views of the facility_selection_fragment layout that its screen binds. */
public final class FacilitySelectionFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewFacilities;
    @NonNull
    public final TextView textViewTimeslot;

    private FacilitySelectionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewFacilities, @NonNull TextView textViewTimeslot) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerViewFacilities = recyclerViewFacilities;
        this.textViewTimeslot = textViewTimeslot;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FacilitySelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.facility_selection_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static FacilitySelectionFragmentBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.progressBar, ViewIds.recyclerViewFacilities, ViewIds.textViewTimeslot};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new FacilitySelectionFragmentBinding((ConstraintLayout) root, (ProgressBar) views[0], (RecyclerView) views[1], (TextView) views[2]);
    }
}

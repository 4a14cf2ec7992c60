package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;
import com.google.android.material.button.MaterialButton;

/** Views of the facility_details_fragment layout that its screen binds. */
public final class FacilityDetailsFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewImage;
    @NonNull
    public final TextView textViewCapacity;
    @NonNull
    public final TextView textViewCategory;
    @NonNull
    public final TextView textViewDate;
    @NonNull
    public final TextView textViewDescription;
    @NonNull
    public final TextView textViewEquipment;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final MaterialButton buttonFloorPlan;
    @NonNull
    public final RecyclerView recyclerViewTimeslots;

    private FacilityDetailsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewImage, @NonNull TextView textViewCapacity, @NonNull TextView textViewCategory, @NonNull TextView textViewDate, @NonNull TextView textViewDescription, @NonNull TextView textViewEquipment, @NonNull TextView textViewName, @NonNull MaterialButton buttonFloorPlan, @NonNull RecyclerView recyclerViewTimeslots) {
        this.rootView = rootView;
        this.imageViewImage = imageViewImage;
        this.textViewCapacity = textViewCapacity;
        this.textViewCategory = textViewCategory;
        this.textViewDate = textViewDate;
        this.textViewDescription = textViewDescription;
        this.textViewEquipment = textViewEquipment;
        this.textViewName = textViewName;
        this.buttonFloorPlan = buttonFloorPlan;
        this.recyclerViewTimeslots = recyclerViewTimeslots;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FacilityDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.facility_details_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static FacilityDetailsFragmentBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.imageViewImage, ViewIds.textViewCapacity, ViewIds.textViewCategory, ViewIds.textViewDate, ViewIds.textViewDescription, ViewIds.textViewEquipment, ViewIds.textViewName, ViewIds.buttonFloorPlan, ViewIds.recyclerViewTimeslots};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new FacilityDetailsFragmentBinding((ConstraintLayout) root, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (MaterialButton) views[7], (RecyclerView) views[8]);
    }
}
